/*
 * Serializable bean holding one FormTraffic row: start and end place, start and end time, a
 * vehicle code and its name, an order number, a special flag, an amount, an attachment count and a
 * memo. Every field is a boxed type, so each one is null until it is set. The row points to its
 * PaySheetUsage only through the Long usageId, not through an object. ExpenseTest finds it with
 * "from FormTraffic where usageId = ?" using the id of a sheet's first usage line.
 */
package org.britenor.cp.domain;

import java.io.Serializable;
import java.util.Date;

public class FormTraffic implements Serializable {

	private Long id;

	private String begPlace;

	private String endPlace;

	private Date begTime;

	private Date endTime;

	/**
	 * The Integer code and vehicleName are set separately, and nothing here keeps the two in step.
	 */
	private Integer vehicle;

	private String vehicleName;

	private Integer orderNo;

	private Boolean isSpecial;

	/**
	 * This is a nullable binary Double, so decimal amounts such as 0.1 are not held exactly.
	 */
	private Double money;

	private Integer attachNum;

	private String memo;

	/**
	 * Holds the id of the owning PaySheetUsage row, and it is the only link between the two.
	 */
	private Long usageId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBegPlace() {
		return begPlace;
	}

	public void setBegPlace(String begPlace) {
		this.begPlace = begPlace;
	}

	public String getEndPlace() {
		return endPlace;
	}

	public void setEndPlace(String endPlace) {
		this.endPlace = endPlace;
	}

	public Date getBegTime() {
		return begTime;
	}

	public void setBegTime(Date begTime) {
		this.begTime = begTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getVehicle() {
		return vehicle;
	}

	public void setVehicle(Integer vehicle) {
		this.vehicle = vehicle;
	}

	public String getVehicleName() {
		return vehicleName;
	}

	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	public Boolean getIsSpecial() {
		return isSpecial;
	}

	public void setIsSpecial(Boolean isSpecial) {
		this.isSpecial = isSpecial;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public Integer getAttachNum() {
		return attachNum;
	}

	public void setAttachNum(Integer attachNum) {
		this.attachNum = attachNum;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Long getUsageId() {
		return usageId;
	}

	public void setUsageId(Long usageId) {
		this.usageId = usageId;
	}
}

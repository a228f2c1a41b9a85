/*
 * Persistent form row holding a start time, an end time, a Double day count, a place, a Double
 * amount, an attachment count, a memo, an order number and a special flag. usageId is a raw Long
 * value, not an object link.
 */
package org.britenor.cp.domain;

import java.io.Serializable;
import java.util.Date;

public class FormHotel implements Serializable {

	private Long id;

	private Date begTime;

	private Date endTime;

	/**
	 * The day count is a separate Double and is not computed from begTime and endTime in this
	 * class. Callers must keep the two consistent, and fractional counts such as 1.5 are allowed.
	 */
	private Double dayNum;

	private String place;

	private Integer orderNo;

	/**
	 * A boxed Boolean can be null; the accessors are named getIsSpecial and setIsSpecial, so
	 * bean-based tools see the property as isSpecial.
	 */
	private Boolean isSpecial;

	private Double money;

	private Integer attachNum;

	private String memo;

	private Long usageId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Double getDayNum() {
		return dayNum;
	}

	public void setDayNum(Double dayNum) {
		this.dayNum = dayNum;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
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

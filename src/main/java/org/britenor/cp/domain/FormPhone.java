/*
 * Persistent form row holding a month, a receipt date, an order number, a special flag, a Double
 * amount, an attachment count and a memo. usageId is a raw Long value, not an object link.
 */
package org.britenor.cp.domain;

import java.io.Serializable;
import java.util.Date;

public class FormPhone implements Serializable {

	private Long id;

	/**
	 * The month is a Short with no range check in this class, so any short value can be stored.
	 */
	private Short month;

	private Date receiptDate;

	private Integer orderNo;

	/**
	 * A boxed Boolean can be null; the accessors getIsSpecial and setIsSpecial expose it as the
	 * property isSpecial.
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

	public Short getMonth() {
		return month;
	}

	public void setMonth(Short month) {
		this.month = month;
	}

	public Date getReceiptDate() {
		return receiptDate;
	}

	public void setReceiptDate(Date receiptDate) {
		this.receiptDate = receiptDate;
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

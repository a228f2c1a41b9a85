/*
 * Serializable bean for one usage line of a pay sheet: a category id and name, an amount, an
 * attachment count, a form type and an order number. It refers to its sheet only by paySheetId.
 * FormTraffic rows in turn refer to it by its id, so sheet, line and form rows are joined through
 * ids rather than object references. ExpenseTest reads a sheet's lines sorted by orderNo and
 * expects a FormTraffic row under the first line and a FormPhone row under the second.
 */
package org.britenor.cp.domain;

import java.io.Serializable;

public class PaySheetUsage implements Serializable {

	private Long id;

	private Integer categoryId;

	private String categoryName;

	private Double usageMoney;

	private Integer usageAttach;

	/**
	 * This is a plain Integer code, and no range is checked here.
	 */
	private Integer formType;

	private Integer orderNo;

	private Long paySheetId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Double getUsageMoney() {
		return usageMoney;
	}

	public void setUsageMoney(Double usageMoney) {
		this.usageMoney = usageMoney;
	}

	public Integer getUsageAttach() {
		return usageAttach;
	}

	public void setUsageAttach(Integer usageAttach) {
		this.usageAttach = usageAttach;
	}

	public Integer getFormType() {
		return formType;
	}

	public void setFormType(Integer formType) {
		this.formType = formType;
	}

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	public Long getPaySheetId() {
		return paySheetId;
	}

	public void setPaySheetId(Long paySheetId) {
		this.paySheetId = paySheetId;
	}
}

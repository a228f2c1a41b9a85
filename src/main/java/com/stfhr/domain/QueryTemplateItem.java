/*
 * One stored query condition. toHQL joins its connector, property, operator and value into an HQL
 * fragment. Because the fragment begins with the connector, it is meant to follow an existing
 * condition.
 */
package com.stfhr.domain;

import java.io.Serializable;

/**
 * 查询模板条件项：连接词(and/or) 属性名 比较符 值
 */
public class QueryTemplateItem implements Serializable {

	private Integer itemId;

	private String joinType;

	private String propertyName;

	private String operator;

	private String itemValue;

	/**
	 * 拼成HQL条件片段，以连接词开头，值两边加单引号，值中的单引号转义为两个
	 */
	public String toHQL() {
		// Example: joinType and, propertyName amount, operator >= and itemValue 5'0 give " and
		// amount >= '5''0'". A null itemValue throws NullPointerException, while a null in any of
		// the other three fields prints as null.
		return " " + joinType + " " + propertyName + " " + operator + " '"
				+ itemValue.replace("'", "''") + "'";
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public String getJoinType() {
		return joinType;
	}

	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getItemValue() {
		return itemValue;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}
}

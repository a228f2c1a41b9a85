/*
 * Records one grant linking a logged-in employee id to a query template id. It also keeps the
 * create and modify times, the modifying employee's id and two short codes whose values are
 * assigned outside this class. QueryAuthorizeDAO persists it. The bean only holds these values and
 * checks none of them.
 */
package org.britenor.cp.domain;

import java.io.Serializable;
import java.util.Date;

public class QueryAuthorize implements Serializable {

	/**
	 * The key is a Long, while the employee and template ids are Integers.
	 */
	private Long authorizeId;

	/**
	 * 登陆员工对应的员工id
	 */
	private Integer authorizeEmpId;

	/**
	 * 查询模板id
	 */
	private Integer queryTemplateId;

	private Date createTime;

	/**
	 * This id and modifyTime are set on their own; changing one does not touch the other.
	 */
	private Integer modifyEmpId;

	/**
	 * Both short codes accept any value, including null, because no allowed values are defined
	 * here.
	 */
	private Short dataAuthorityFlag;

	private Date modifyTime;

	private Short authorizeType;

	public Long getAuthorizeId() {
		return authorizeId;
	}

	public void setAuthorizeId(Long authorizeId) {
		this.authorizeId = authorizeId;
	}

	public Integer getAuthorizeEmpId() {
		return authorizeEmpId;
	}

	public void setAuthorizeEmpId(Integer authorizeEmpId) {
		this.authorizeEmpId = authorizeEmpId;
	}

	public Integer getQueryTemplateId() {
		return queryTemplateId;
	}

	public void setQueryTemplateId(Integer queryTemplateId) {
		this.queryTemplateId = queryTemplateId;
	}

	public Integer getModifyEmpId() {
		return modifyEmpId;
	}

	public void setModifyEmpId(Integer modifyEmpId) {
		this.modifyEmpId = modifyEmpId;
	}

	public Short getDataAuthorityFlag() {
		return dataAuthorityFlag;
	}

	public void setDataAuthorityFlag(Short dataAuthorityFlag) {
		this.dataAuthorityFlag = dataAuthorityFlag;
	}

	public Short getAuthorizeType() {
		return authorizeType;
	}

	public void setAuthorizeType(Short authorizeType) {
		this.authorizeType = authorizeType;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

}

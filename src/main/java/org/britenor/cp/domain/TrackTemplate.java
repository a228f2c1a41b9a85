/*
 * Serializable bean for a TrackTemplate: owner and admin employee ids, a name, a template type, a
 * flow type, a use status, a track string, a string of related employees, and created and modified
 * times. Track and TrackInstance hold Employee objects, but this bean keeps employees as plain
 * Integer ids. It holds no reference to any Track or TrackInstance. No values are checked or
 * converted in it; each setter just stores what it is given, null included.
 */
package org.britenor.cp.domain;

import java.io.Serializable;
import java.util.Date;

public class TrackTemplate implements Serializable {

	private Long templateId;

	private Integer empId;

	private Integer adminEmpId;

	private String templateName;

	private Short templateType;

	private Short flowType;

	/**
	 * This is a Short code with no range enforced.
	 */
	private Short useStatus;

	/**
	 * It shares its name with Track.trackStr. Both are free String values, and this class reads no
	 * format into them.
	 */
	private String trackStr;

	/**
	 * Any number of employees must fit in this one String, and nothing here parses or checks it.
	 */
	private String relaEmps;

	private Date createTime;

	private Date modifyTime;

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public Integer getEmpId() {
		return empId;
	}

	public void setEmpId(Integer empId) {
		this.empId = empId;
	}

	public Integer getAdminEmpId() {
		return adminEmpId;
	}

	public void setAdminEmpId(Integer adminEmpId) {
		this.adminEmpId = adminEmpId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public Short getTemplateType() {
		return templateType;
	}

	public void setTemplateType(Short templateType) {
		this.templateType = templateType;
	}

	public Short getFlowType() {
		return flowType;
	}

	public void setFlowType(Short flowType) {
		this.flowType = flowType;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public String getTrackStr() {
		return trackStr;
	}

	public void setTrackStr(String trackStr) {
		this.trackStr = trackStr;
	}

	public String getRelaEmps() {
		return relaEmps;
	}

	public void setRelaEmps(String relaEmps) {
		this.relaEmps = relaEmps;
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

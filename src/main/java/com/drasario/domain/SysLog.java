/*
 * Persistent log entry holding an id, a relation id that groups related entries, a timestamp, a
 * Short type code, the owning employee, a client IP, free text and a system code. SysLogDAO
 * filters on logType, logSysCode, logRelaId and the employee's empId, and it orders results by
 * logTime and then logId.
 */
package com.drasario.domain;

import java.io.Serializable;
import java.util.Date;

public class SysLog implements Serializable {

	private Integer logId;

	/**
	 * Text key shared by entries that belong together. findLastOut pairs entries only by an exact
	 * match on this value.
	 */
	private String logRelaId;

	private Date logTime;

	private Short logType;

	/**
	 * HQL reaches the employee through this property name, as in oaTblEmployee.empId in SysLogDAO.
	 */
	private Employee oaTblEmployee;

	private String logIp;

	private String logContent;

	/**
	 * Kept as a String, so SysLogDAO compares it with Constants.SYSTEM_CONTRACT_ID after calling
	 * toString().
	 */
	private String logSysCode;

	public Integer getLogId() {
		return logId;
	}

	public void setLogId(Integer logId) {
		this.logId = logId;
	}

	public String getLogRelaId() {
		return logRelaId;
	}

	public void setLogRelaId(String logRelaId) {
		this.logRelaId = logRelaId;
	}

	public Date getLogTime() {
		return logTime;
	}

	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}

	public Short getLogType() {
		return logType;
	}

	public void setLogType(Short logType) {
		this.logType = logType;
	}

	public Employee getOaTblEmployee() {
		return oaTblEmployee;
	}

	public void setOaTblEmployee(Employee oaTblEmployee) {
		this.oaTblEmployee = oaTblEmployee;
	}

	public String getLogIp() {
		return logIp;
	}

	public void setLogIp(String logIp) {
		this.logIp = logIp;
	}

	public String getLogContent() {
		return logContent;
	}

	public void setLogContent(String logContent) {
		this.logContent = logContent;
	}

	public String getLogSysCode() {
		return logSysCode;
	}

	public void setLogSysCode(String logSysCode) {
		this.logSysCode = logSysCode;
	}
}

/*
 * Persistent system record with an id and four Short status and type codes that this class does
 * not interpret. The class name hides java.lang.System in this package and in any file that
 * imports it, so code there must write java.lang.System in full to use the standard class.
 */
package com.zalrovia.domain;

import java.io.Serializable;

public class System implements Serializable {

	private Integer systemId;

	private Short securityStatus;

	private Short useStatus;

	private Short lockStatus;

	private Short authorizeType;

	public Integer getSystemId() {
		return systemId;
	}

	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	public Short getSecurityStatus() {
		return securityStatus;
	}

	public void setSecurityStatus(Short securityStatus) {
		this.securityStatus = securityStatus;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public Short getLockStatus() {
		return lockStatus;
	}

	public void setLockStatus(Short lockStatus) {
		this.lockStatus = lockStatus;
	}

	public Short getAuthorizeType() {
		return authorizeType;
	}

	public void setAuthorizeType(Short authorizeType) {
		this.authorizeType = authorizeType;
	}
}

/*
 * Persistent employee record. It holds identity fields (empId, empCode, empName), login fields
 * (loginId, password, authorizeKey), two Short status codes, a role group id and a Department
 * reference. SysLogDAO.findLastLog queries log rows by this record's empId, and OnlineUserManager
 * stores the same empId as the value for a session.
 */
package com.drasario.domain;

import java.io.Serializable;

public class Employee implements Serializable {

	/**
	 * The key that other code reads through getEmpId. A null value here makes
	 * OnlineUserManager.addUserForLogin throw, because ConcurrentHashMap rejects null values.
	 */
	private Integer empId;

	private String empCode;

	private String empName;

	private String loginId;

	private String password;

	private String authorizeKey;

	/**
	 * The two status codes are Short values that this class stores without checking or
	 * interpreting them.
	 */
	private Short useStatus;

	private Short empStatus;

	private Integer roleGroupId;

	/**
	 * The property is named oaTblDepartment, so HQL or Criteria queries that navigate to the
	 * department must use this name.
	 */
	private Department oaTblDepartment;

	public Integer getEmpId() {
		return empId;
	}

	public void setEmpId(Integer empId) {
		this.empId = empId;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAuthorizeKey() {
		return authorizeKey;
	}

	public void setAuthorizeKey(String authorizeKey) {
		this.authorizeKey = authorizeKey;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public Short getEmpStatus() {
		return empStatus;
	}

	public void setEmpStatus(Short empStatus) {
		this.empStatus = empStatus;
	}

	public Integer getRoleGroupId() {
		return roleGroupId;
	}

	public void setRoleGroupId(Integer roleGroupId) {
		this.roleGroupId = roleGroupId;
	}

	public Department getOaTblDepartment() {
		return oaTblDepartment;
	}

	public void setOaTblDepartment(Department oaTblDepartment) {
		this.oaTblDepartment = oaTblDepartment;
	}
}

/*
 * Persistent department record holding a numeric id, a name, a link to a SellCorp and the parent
 * department's id. The parent is kept as a plain Integer, not as an object reference.
 */
package com.drasario.domain;

import com.zalrovia.domain.SellCorp;

import java.io.Serializable;

public class Department implements Serializable {

	private Integer deptId;

	private String deptName;

	/**
	 * The parent is stored as a raw id, so loading the parent department takes a separate lookup
	 * by this value, for example through DepartmentDAO.findById.
	 */
	private Integer parentId;

	private SellCorp sellCorp;

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public SellCorp getSellCorp() {
		return sellCorp;
	}

	public void setSellCorp(SellCorp sellCorp) {
		this.sellCorp = sellCorp;
	}
}

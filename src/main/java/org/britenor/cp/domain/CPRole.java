/*
 * Persistent role record with an id and its actions held in a single String. This class does not
 * split or parse that text.
 */
package org.britenor.cp.domain;

import java.io.Serializable;

public class CPRole implements Serializable {

	private Integer roleId;

	private String roleActions;

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getRoleActions() {
		return roleActions;
	}

	public void setRoleActions(String roleActions) {
		this.roleActions = roleActions;
	}
}

/*
 * Persistent link row under its own id that ties together a role group id, a system id and a role
 * id. All three are plain Integer values, not object references, so following them takes separate
 * lookups by id.
 */
package com.zalrovia.domain;

import java.io.Serializable;

public class RolegroupAction implements Serializable {

	private Integer id;

	private Integer rolegroupId;

	private Integer systemId;

	private Integer roleId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getRolegroupId() {
		return rolegroupId;
	}

	public void setRolegroupId(Integer rolegroupId) {
		this.rolegroupId = rolegroupId;
	}

	public Integer getSystemId() {
		return systemId;
	}

	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}
}

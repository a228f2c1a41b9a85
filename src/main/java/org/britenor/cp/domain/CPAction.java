/*
 * Persistent action record holding an Integer id and a description text; it has no behavior beyond
 * its accessors.
 */
package org.britenor.cp.domain;

import java.io.Serializable;

public class CPAction implements Serializable {

	private Integer actionId;

	private String actionDesc;

	public Integer getActionId() {
		return actionId;
	}

	public void setActionId(Integer actionId) {
		this.actionId = actionId;
	}

	public String getActionDesc() {
		return actionDesc;
	}

	public void setActionDesc(String actionDesc) {
		this.actionDesc = actionDesc;
	}
}

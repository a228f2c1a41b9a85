/*
 * Serializable holder of a single nullable Integer, payTypeId, with a getter and setter and no
 * other state.
 */
package org.britenor.cp.domain;

import java.io.Serializable;

public class PayType implements Serializable {

	private Integer payTypeId;

	public Integer getPayTypeId() {
		return payTypeId;
	}

	public void setPayTypeId(Integer payTypeId) {
		this.payTypeId = payTypeId;
	}
}

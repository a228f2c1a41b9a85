/*
 * Serializable seller record that pairs an integer id and a short status code with a ProvCorp.
 * ContractMain points to it as the contract's seller side, and SellerDAO persists it; the class
 * holds values only.
 */
package org.britenor.cp.domain;

import com.zalrovia.domain.ProvCorp;

import java.io.Serializable;

public class Seller implements Serializable {

	private Integer sellerId;

	private ProvCorp provCorp;

	private Short sellerStatus;

	public Integer getSellerId() {
		return sellerId;
	}

	public void setSellerId(Integer sellerId) {
		this.sellerId = sellerId;
	}

	public ProvCorp getProvCorp() {
		return provCorp;
	}

	public void setProvCorp(ProvCorp provCorp) {
		this.provCorp = provCorp;
	}

	public Short getSellerStatus() {
		return sellerStatus;
	}

	public void setSellerStatus(Short sellerStatus) {
		this.sellerStatus = sellerStatus;
	}
}

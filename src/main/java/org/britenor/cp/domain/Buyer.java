/*
 * Serializable buyer record that pairs an integer id and a short status code with a SellCorp.
 * ContractMain points to it as the contract's buyer side, and BuyerDAO persists it; the class
 * holds values only.
 */
package org.britenor.cp.domain;

import com.zalrovia.domain.SellCorp;

import java.io.Serializable;

public class Buyer implements Serializable {

	private Integer buyerId;

	private SellCorp sellCorp;

	private Short buyerStatus;

	public Integer getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(Integer buyerId) {
		this.buyerId = buyerId;
	}

	public SellCorp getSellCorp() {
		return sellCorp;
	}

	public void setSellCorp(SellCorp sellCorp) {
		this.sellCorp = sellCorp;
	}

	public Short getBuyerStatus() {
		return buyerStatus;
	}

	public void setBuyerStatus(Short buyerStatus) {
		this.buyerStatus = buyerStatus;
	}
}

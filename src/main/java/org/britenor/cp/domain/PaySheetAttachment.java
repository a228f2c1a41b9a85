/*
 * Serializable bean for one file attached to a PaySheet: its stored location, its name and when it
 * was added. Unlike the usage and FormTraffic beans, it holds the PaySheet object itself, so HQL
 * can navigate paySheet.trackId, as ExpenseTest does.
 */
package org.britenor.cp.domain;

import java.io.Serializable;
import java.util.Date;

public class PaySheetAttachment implements Serializable {

	private Long id;

	/**
	 * ExpenseTest opens this value as a file system path and expects the uploaded bytes back.
	 */
	private String attachUrl;

	private String attachName;

	private Date createTime;

	private PaySheet paySheet;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAttachUrl() {
		return attachUrl;
	}

	public void setAttachUrl(String attachUrl) {
		this.attachUrl = attachUrl;
	}

	public String getAttachName() {
		return attachName;
	}

	public void setAttachName(String attachName) {
		this.attachName = attachName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public PaySheet getPaySheet() {
		return paySheet;
	}

	public void setPaySheet(PaySheet paySheet) {
		this.paySheet = paySheet;
	}
}

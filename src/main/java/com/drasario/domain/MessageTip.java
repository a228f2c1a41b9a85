/*
 * Holds one instant message sent between OA subsystems as a plain serializable bean with a
 * no-argument constructor and a getter and setter for each of its ten fields. Status, type, send
 * count and last send time track delivery progress, while sender, receiver and systemCode record
 * who sent it, who receives it and which subsystem it belongs to. The field names and types match
 * MessageTipHistory one for one, so a record can be copied across by pairing the same-named
 * accessors.
 */
package com.drasario.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * MessageTip entity. 用于保存OA之间即时消息发送内容
 * 
 */

public class MessageTip implements Serializable {

	// Fields

	private Integer messageTipId;
	private Date tipCreateTime;			//消息产生时间
	private Date lastSendTime;			//上次发送时间
	private Integer tipSendCount;		//当前消息发送次数
	/**
	 * Because this is a primitive short, a new instance starts at 0, the first listed state, while
	 * tipSendCount and the other boxed or Date fields start as null.
	 */
	private short tipStatus;			//消息状态 0: 未发送Online 1: 正在发送 2: 发送失败Failed 9: 已接受Recieved
	private short tipType;				//消息分类 0: 在线Online即时消息(短消息) 1:邮件提醒 2:短信提醒 3:手机Push消息提醒
	private String tipContent;			//消息内容
	private Integer tipSenderId;		//消息发送方Id
	private Integer tipRecieverId;		//消息接受方Id
	private String systemCode; 			//OA子系统标识码
	
	

	// Constructors

	/** default constructor */
	public MessageTip() {
	}

	public String getSystemCode() {
		return systemCode;
	}

	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}

	public Integer getMessageTipId() {
		return messageTipId;
	}

	public void setMessageTipId(Integer messageTipId) {
		this.messageTipId = messageTipId;
	}

	public Date getTipCreateTime() {
		return tipCreateTime;
	}

	public void setTipCreateTime(Date tipCreateTime) {
		this.tipCreateTime = tipCreateTime;
	}

	public Date getLastSendTime() {
		return lastSendTime;
	}

	public void setLastSendTime(Date lastSendTime) {
		this.lastSendTime = lastSendTime;
	}

	public Integer getTipSendCount() {
		return tipSendCount;
	}

	public void setTipSendCount(Integer tipSendCount) {
		this.tipSendCount = tipSendCount;
	}

	/**
	 * Returns the primitive directly, so callers never see null here, unlike getTipSendCount.
	 */
	public short getTipStatus() {
		return tipStatus;
	}

	public void setTipStatus(short tipStatus) {
		this.tipStatus = tipStatus;
	}

	public short getTipType() {
		return tipType;
	}

	public void setTipType(short tipType) {
		this.tipType = tipType;
	}

	public String getTipContent() {
		return tipContent;
	}

	public void setTipContent(String tipContent) {
		this.tipContent = tipContent;
	}

	public Integer getTipSenderId() {
		return tipSenderId;
	}

	public void setTipSenderId(Integer tipSenderId) {
		this.tipSenderId = tipSenderId;
	}

	public Integer getTipRecieverId() {
		return tipRecieverId;
	}

	public void setTipRecieverId(Integer tipRecieverId) {
		this.tipRecieverId = tipRecieverId;
	}

}

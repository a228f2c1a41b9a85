/*
 * Describes a party-B company with exactly the fields of ProvCorp: identity and contact details,
 * registered capital, tax and bank data, registration date, use status and legal representative. A
 * default constructor, a sixteen-value minimal constructor and an eighteen-value full constructor
 * fill the fields, and each field has a getter and setter. Neither field-assigning constructor
 * sets sellCorpId, so the id stays null until setSellCorpId is called. The two classes share no
 * supertype, so a field added to one has to be added to the other by hand to keep them alike.
 */
package com.zalrovia.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * SellCorp entity. 乙方公司
 * 
 */

public class SellCorp implements Serializable {

	// Fields

	private Integer sellCorpId;			//乙方公司Id
	private String corpCode;			//乙方代号
	private String corpName;			//公司名称
	private String corpUrl;				//公司网址
	private String email;				//公司邮箱
	private String phoneCode;			//联系电话
	private String faxCode;				//公司传真
	private String corpAddr;			//公司地址
	private String postcode;			//公司邮编
	private String contactor;			//联系人
	private String mphoneCode;			//联系人手机
	/**
	 * A boxed Double, so a missing registered capital is null, not 0.0.
	 */
	private Double corpRegFund;			//注册资金
	private String taxNo;				//纳税登记号
	private String account;				//银行账户
	private String openBank;			//开户银行
	private Date regDate;				//注册时间
	/**
	 * A boxed Short, so null is possible as well as 0 and 1, and the class stores any value it is
	 * given.
	 */
	private Short useStatus;			//使用状态 0-限制使用 1-正常使用
	private String juriPerson;			//法人代表
	private String corpGovNo;			//营业执照号

	// Constructors

	/** default constructor */
	public SellCorp() {
	}

	/** minimal constructor */
	public SellCorp(String corpCode,String corpName, String corpUrl, String email, String phoneCode, String faxCode,
			String corpAddr, String contactor, String mphoneCode,
			 Double corpRegFund, String taxNo, String account,
			String openBank, Short useStatus, String juriPerson, String corpGovNo) {
		// Leaves postcode, regDate and sellCorpId null. The other sixteen fields come from the
		// arguments, which follow field declaration order with those two left out.
		super();
		this.corpCode = corpCode;
		this.corpName = corpName;
		this.corpUrl = corpUrl;
		this.email = email;
		this.phoneCode = phoneCode;
		this.faxCode = faxCode;
		this.corpAddr = corpAddr;
		this.contactor = contactor;
		this.mphoneCode = mphoneCode;
		this.corpRegFund = corpRegFund;
		this.taxNo = taxNo;
		this.account = account;
		this.openBank = openBank;
		this.useStatus = useStatus;
		this.juriPerson = juriPerson;
		this.corpGovNo = corpGovNo;
	}
	
	/** full constructor */
	public SellCorp(String corpCode,String corpName, String corpUrl, String email, String phoneCode, String faxCode,
			String corpAddr, String postcode, String contactor,
			String mphoneCode, Double corpRegFund, String taxNo, String account,
			String openBank, Date regDate, Short useStatus, String juriPerson, String corpGovNo) {
		// Parameters follow field declaration order exactly, with postcode right after corpAddr
		// and regDate right after openBank. Most parameters are String, so swapping two of them
		// still compiles without error.
		super();
		this.corpCode = corpCode;
		this.corpName = corpName;
		this.corpUrl = corpUrl;
		this.email = email;
		this.phoneCode = phoneCode;
		this.faxCode = faxCode;
		this.corpAddr = corpAddr;
		this.postcode = postcode;
		this.contactor = contactor;
		this.mphoneCode = mphoneCode;
		this.corpRegFund = corpRegFund;
		this.taxNo = taxNo;
		this.account = account;
		this.openBank = openBank;
		this.regDate = regDate;
		this.useStatus = useStatus;
		this.juriPerson = juriPerson;
		this.corpGovNo = corpGovNo;
	}

	// Property accessors

	public Integer getSellCorpId() {
		// Null for an object built by either field-assigning constructor until an id is set.
		return this.sellCorpId;
	}

	public void setSellCorpId(Integer sellCorpId) {
		this.sellCorpId = sellCorpId;
	}
	
	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}


	public String getCorpName() {
		return this.corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getCorpUrl() {
		return this.corpUrl;
	}

	public void setCorpUrl(String corpUrl) {
		this.corpUrl = corpUrl;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneCode() {
		return this.phoneCode;
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}

	public String getFaxCode() {
		return this.faxCode;
	}

	public void setFaxCode(String faxCode) {
		this.faxCode = faxCode;
	}

	public String getCorpAddr() {
		return this.corpAddr;
	}

	public void setCorpAddr(String corpAddr) {
		this.corpAddr = corpAddr;
	}

	public String getPostcode() {
		return this.postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getContactor() {
		return this.contactor;
	}

	public void setContactor(String contactor) {
		this.contactor = contactor;
	}

	public String getMphoneCode() {
		return this.mphoneCode;
	}

	public void setMphoneCode(String mphoneCode) {
		this.mphoneCode = mphoneCode;
	}

	public Double getCorpRegFund() {
		return this.corpRegFund;
	}

	public void setCorpRegFund(Double corpRegFund) {
		this.corpRegFund = corpRegFund;
	}

	public String getTaxNo() {
		return this.taxNo;
	}

	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}

	public String getAccount() {
		return this.account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getOpenBank() {
		return this.openBank;
	}

	public void setOpenBank(String openBank) {
		this.openBank = openBank;
	}

	public Date getRegDate() {
		// Returns the same Date reference that was stored, so changing it changes this object's
		// registration date.
		return this.regDate;
	}

	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}

	public Short getUseStatus() {
		return this.useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public String getJuriPerson() {
		return this.juriPerson;
	}

	public void setJuriPerson(String juriPerson) {
		this.juriPerson = juriPerson;
	}

	public String getCorpGovNo() {
		return this.corpGovNo;
	}

	/**
	 * Stores the value as given; no format check is made on the licence number.
	 */
	public void setCorpGovNo(String corpGovNo) {
		this.corpGovNo = corpGovNo;
	}

}

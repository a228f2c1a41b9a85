/*
 * Holds one payment sheet: title and number, payee bank details, amount in both written and
 * numeric form, purpose, type and status codes, the creator and payer with their departments, and
 * the review, payment, void and recall steps, each with its own employee id, time and opinion. It
 * also carries sets of PaySheetUsage rows and PaySheetAttachment files. The class is a
 * serializable bean with no logic: each getter returns the stored reference and each setter
 * overwrites it, so moving through the status codes and filling the matching fields is left to
 * callers.
 */
package org.britenor.cp.domain;

import com.drasario.domain.Department;
import com.drasario.domain.Employee;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class PaySheet implements Serializable {

	/**
	 * The key is a Long set from outside; the class generates none.
	 */
	private Long paysheetId;
	private String paysheetTitle; // 付款标题
	private String paysheetCode;// 单号
	private PayType payType; // 支付方式
	private String payAccount; // 款项账户
	private String payBank; // 收款银行
	/**
	 * The written amount and the numeric amount in the next field are stored separately; setting
	 * one does not update the other.
	 */
	private String payMoneyDx; // 付款金额。大写
	private Double payMoneyXx; // 付款金额。小写
	private String payUsage; // 付款用途
	private String payMemo; // 付款备注
	/**
	 * payStatus follows the payment flow from generated through review and cashier to paid;
	 * checkStatus and realPayStatus track their own steps and are not updated by changes to this
	 * field.
	 */
	private Short payStatus;// 付款状态 0：已生成 1：待审核 2：待出纳付款 3：已付款
	private String paySellerName; // 收款方名称(供应商、外包合同、备用金、非外包合同)
	private String createDeptName; // 创建部门名称，冗余字段
	private Short paySheetType; // 付款单类型 0:外包；1：非外包；2：供应商；3：备用金；4：日常报销
	/**
	 * The contract line is held as a bare id rather than a ContractSub reference, so loading the
	 * sheet does not bring the contract line with it.
	 */
	private Long contractSubId;// 合同子表id
	/**
	 * Two payer fields exist: this Employee object and the integer payEmpId; nothing here keeps
	 * them equal.
	 */
	private Employee employee; // 付款人
	private Employee createEmployee; // 创建人
	/**
	 * corpId is a bare Integer, while the department fields below are full Department objects.
	 */
	private Integer corpId; // 采购人所属分公司
	private Department department; // 付款人部门
	private Department createDepartment; // 创建人部门
	private Date createTime; // 创建时间
	private Date planPayDate; // 计划付款日期
	/**
	 * Marked as a redundant copy, so it must be rewritten whenever the cashier changes elsewhere.
	 */
	private Integer cashierEmpId; // 出纳 (冗余)
	private Integer checkEmpId; // 审核人
	private Date checkTime; // 审核时间
	/**
	 * Review has its own status, with 2 meaning rejected; payStatus does not change when this
	 * changes.
	 */
	private Short checkStatus;// 审核状态 0:未审核,1:审核通过,2:审核不通过
	private Integer payEmpId; // 付款人
	private Date realPayTime; // 实际付款时间
	private Short realPayStatus; // 实际付款状态：0：未确认 1：已确认
	/**
	 * Void and recall each keep a trio of employee id, time and opinion; a sheet can hold both,
	 * and the fields do not show which came last.
	 */
	private Integer undoEmpId; // 作废用户id
	private Date undoTime; // 作废时间
	private Integer repayEmpId; // 撤回用户id
	private Date repayTime; // 撤回时间
	private String checkOpinion; // 审核意见
	private String undoOpinion; // 作废意见
	private String repayOpinion; // 撤回意见
	private String payOpinion; // 付款意见
	// 审批单子表冗余
	private Set<PaySheetUsage> paySheetUsages = new HashSet<PaySheetUsage>();
	// 付款单附件
	private Set<PaySheetAttachment> paySheetAttachments = new HashSet<PaySheetAttachment>();
	// 纪录对应付款批次的参数
	private Long trackId;

	public Long getPaysheetId() {
		return paysheetId;
	}

	public void setPaysheetId(Long paysheetId) {
		this.paysheetId = paysheetId;
	}

	public String getPaysheetCode() {
		return paysheetCode;
	}

	public void setPaysheetCode(String paysheetCode) {
		this.paysheetCode = paysheetCode;
	}

	public PayType getPayType() {
		return payType;
	}

	public void setPayType(PayType payType) {
		this.payType = payType;
	}

	public String getPayAccount() {
		return payAccount;
	}

	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}

	public String getPayBank() {
		return payBank;
	}

	public void setPayBank(String payBank) {
		this.payBank = payBank;
	}

	public String getPayMoneyDx() {
		return payMoneyDx;
	}

	public void setPayMoneyDx(String payMoneyDx) {
		this.payMoneyDx = payMoneyDx;
	}

	public Double getPayMoneyXx() {
		return payMoneyXx;
	}

	public void setPayMoneyXx(Double payMoneyXx) {
		this.payMoneyXx = payMoneyXx;
	}

	public String getPayUsage() {
		return payUsage;
	}

	public void setPayUsage(String payUsage) {
		this.payUsage = payUsage;
	}

	public String getPayMemo() {
		return payMemo;
	}

	public void setPayMemo(String payMemo) {
		this.payMemo = payMemo;
	}

	public Short getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(Short payStatus) {
		this.payStatus = payStatus;
	}

	public String getPaySellerName() {
		return paySellerName;
	}

	public void setPaySellerName(String paySellerName) {
		this.paySellerName = paySellerName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getCashierEmpId() {
		return cashierEmpId;
	}

	public void setCashierEmpId(Integer cashierEmpId) {
		this.cashierEmpId = cashierEmpId;
	}

	public Integer getCheckEmpId() {
		return checkEmpId;
	}

	public void setCheckEmpId(Integer checkEmpId) {
		this.checkEmpId = checkEmpId;
	}

	public Integer getPayEmpId() {
		return payEmpId;
	}

	public void setPayEmpId(Integer payEmpId) {
		this.payEmpId = payEmpId;
	}

	public String getCreateDeptName() {
		return createDeptName;
	}

	public void setCreateDeptName(String createDeptName) {
		this.createDeptName = createDeptName;
	}

	public Short getPaySheetType() {
		return paySheetType;
	}

	public void setPaySheetType(Short paySheetType) {
		this.paySheetType = paySheetType;
	}

	public Date getPlanPayDate() {
		return planPayDate;
	}

	public void setPlanPayDate(Date planPayDate) {
		this.planPayDate = planPayDate;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	public Date getRealPayTime() {
		return realPayTime;
	}

	public void setRealPayTime(Date realPayTime) {
		this.realPayTime = realPayTime;
	}

	public Long getContractSubId() {
		return contractSubId;
	}

	public void setContractSubId(Long contractSubId) {
		this.contractSubId = contractSubId;
	}

	public Date getUndoTime() {
		return undoTime;
	}

	public void setUndoTime(Date undoTime) {
		this.undoTime = undoTime;
	}

	public Integer getUndoEmpId() {
		return undoEmpId;
	}

	public void setUndoEmpId(Integer undoEmpId) {
		this.undoEmpId = undoEmpId;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public Employee getCreateEmployee() {
		return createEmployee;
	}

	public void setCreateEmployee(Employee createEmployee) {
		this.createEmployee = createEmployee;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public Department getCreateDepartment() {
		return createDepartment;
	}

	public void setCreateDepartment(Department createDepartment) {
		this.createDepartment = createDepartment;
	}

	/**
	 * Returns the live set, not a copy; adding or removing entries changes this sheet's own usage
	 * set.
	 */
	public Set<PaySheetUsage> getPaySheetUsages() {
		return paySheetUsages;
	}

	/**
	 * Replaces the whole set reference; passing null drops the empty default, and later getters
	 * then return null.
	 */
	public void setPaySheetUsages(Set<PaySheetUsage> paySheetUsages) {
		this.paySheetUsages = paySheetUsages;
	}

	/**
	 * Also returns the live attachment set; changes made through it apply to this sheet.
	 */
	public Set<PaySheetAttachment> getPaySheetAttachments() {
		return paySheetAttachments;
	}

	public void setPaySheetAttachments(
			Set<PaySheetAttachment> paySheetAttachments) {
		this.paySheetAttachments = paySheetAttachments;
	}

	public Long getTrackId() {
		return trackId;
	}

	public void setTrackId(Long trackId) {
		this.trackId = trackId;
	}

	public String getPaysheetTitle() {
		return paysheetTitle;
	}

	public void setPaysheetTitle(String paysheetTitle) {
		this.paysheetTitle = paysheetTitle;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public Integer getRepayEmpId() {
		return repayEmpId;
	}

	public void setRepayEmpId(Integer repayEmpId) {
		this.repayEmpId = repayEmpId;
	}

	public Date getRepayTime() {
		return repayTime;
	}

	public void setRepayTime(Date repayTime) {
		this.repayTime = repayTime;
	}

	public String getCheckOpinion() {
		return checkOpinion;
	}

	public void setCheckOpinion(String checkOpinion) {
		this.checkOpinion = checkOpinion;
	}

	public String getUndoOpinion() {
		return undoOpinion;
	}

	public void setUndoOpinion(String undoOpinion) {
		this.undoOpinion = undoOpinion;
	}

	public String getRepayOpinion() {
		return repayOpinion;
	}

	public void setRepayOpinion(String repayOpinion) {
		this.repayOpinion = repayOpinion;
	}

	public String getPayOpinion() {
		return payOpinion;
	}

	public void setPayOpinion(String payOpinion) {
		this.payOpinion = payOpinion;
	}

	public Short getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(Short checkStatus) {
		this.checkStatus = checkStatus;
	}

	public Short getRealPayStatus() {
		return realPayStatus;
	}

	public void setRealPayStatus(Short realPayStatus) {
		this.realPayStatus = realPayStatus;
	}
}

/*
 * Holds one contract's header: codes, amounts, text sections, signing and ending dates, status
 * codes, and links to Seller, Buyer, ContractCategory, PayType, employees and departments, plus
 * sets of ContractSub lines and ContractAttachment files. It is a plain serializable bean with no
 * logic. Each getter returns the stored reference and each setter overwrites it. Any rule that
 * ties fields together, such as status against the draft flag or the numeric total against its
 * written form, has to be kept by the code that fills the bean.
 */
package org.britenor.cp.domain;

import com.drasario.domain.Department;
import com.drasario.domain.Employee;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Both collections start as empty HashSets with zero initial capacity, so a new contract has no
 * sub-lines or attachments but its sets are not null until a setter passes null.
 */
public class ContractMain implements Serializable {
	private Long contractMainId; // 合同主键
	private String contractTitle; // 合同标题
	private String contractCode; // 合同编号
	/**
	 * The numeric total and the written total in the next field are separate values; setting one
	 * does not update the other.
	 */
	private Double contractTotal; // 合同总金额（数字）
	private String contractTotalCap; // 合同总金额（大写）
	private Date createTime; // 创建时间
	/**
	 * Only the codes 0 and 1 are named; the field is a Short, so null is also possible.
	 */
	private Short contractType; // 合同类型：0：采购合同；1：收款合同；
	private PayType payType; // 支付方式
	private Date modifyTime; // 最后更新时间,可放新增及修改时间
	private String contractContent1; // 合同内容（简述）
	private String contractContent2; // 合同内容（主要设备）
	private String contractContent3; // 合同内容（主要功能或服务）
	private String contractContentTotal; // 合同内容（合计）
	private String contractContent4; // 合同其它条款
	private String contractAttachContent; // 附件说明
	private Date buyerConfirmDate; // 甲方签章日期
	private Date contractValidDate; // 合同生效日期(包括甲方签字和乙方签字)
	private Date contractStopDate; // 合同终止日期
	private Date sellerConfirmDate; // 乙方签章日期
	/**
	 * Status codes are not in lifecycle order: 1 drafting and 2 awaiting approval come before 0
	 * executing, so a test such as status > 0 does not mean "further along".
	 */
	private Short status; // 合同状态：1：起草中 2：待审批 0：执行中(审批完成)3：已终止 4：已作废
	/**
	 * One timestamp serves both termination (status 3) and voiding (status 4), so status is needed
	 * to tell which event it records.
	 */
	private Date contractUndoTime; // 终止/作废时间

	// 关联对象：销售分公司信息
	private Seller seller;

	// 合同类型
	private ContractCategory contractCategory;

	// 关联对象：购货分公司信息
	private Buyer buyer;

	// 关联对象：分管员工信息
	private Employee employee;

	// 关联对象：创建人员工信息
	private Employee createEmployee;

	// 关联对象：部门，可根据员工获取
	private Department department;

	// 关联对象：创建人部门，可根据员工获取
	private Department createDepartment;

	// 草稿状态： 0：草稿，1：非草稿
	private Short isDraft;
	// 模板类型
	private Short modelType;
	// 纪录对应合同批次的参数
	private Long trackId;

	// 合同子表对象
	private Set<ContractSub> contractSubs = new HashSet<ContractSub>(0);
	// 合同附件
	private Set<ContractAttachment> contractAttachments = new HashSet<ContractAttachment>(
			0);

	public Long getContractMainId() {
		return contractMainId;
	}

	/**
	 * The key is supplied from outside; this class generates no id.
	 */
	public void setContractMainId(Long contractMainId) {
		this.contractMainId = contractMainId;
	}

	public String getContractTitle() {
		return contractTitle;
	}

	public void setContractTitle(String contractTitle) {
		this.contractTitle = contractTitle;
	}

	public String getContractCode() {
		return contractCode;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	public Double getContractTotal() {
		return contractTotal;
	}

	public void setContractTotal(Double contractTotal) {
		this.contractTotal = contractTotal;
	}

	public String getContractTotalCap() {
		return contractTotalCap;
	}

	public void setContractTotalCap(String contractTotalCap) {
		this.contractTotalCap = contractTotalCap;
	}

	public Short getContractType() {
		return contractType;
	}

	public void setContractType(Short contractType) {
		this.contractType = contractType;
	}

	public PayType getPayType() {
		return payType;
	}

	public void setPayType(PayType payType) {
		this.payType = payType;
	}

	public String getContractContent1() {
		return contractContent1;
	}

	public void setContractContent1(String contractContent1) {
		this.contractContent1 = contractContent1;
	}

	public String getContractContent2() {
		return contractContent2;
	}

	public void setContractContent2(String contractContent2) {
		this.contractContent2 = contractContent2;
	}

	public String getContractContent3() {
		return contractContent3;
	}

	public void setContractContent3(String contractContent3) {
		this.contractContent3 = contractContent3;
	}

	public String getContractContentTotal() {
		return contractContentTotal;
	}

	public void setContractContentTotal(String contractContentTotal) {
		this.contractContentTotal = contractContentTotal;
	}

	public Date getBuyerConfirmDate() {
		return buyerConfirmDate;
	}

	public void setBuyerConfirmDate(Date buyerConfirmDate) {
		this.buyerConfirmDate = buyerConfirmDate;
	}

	public Date getContractValidDate() {
		return contractValidDate;
	}

	public void setContractValidDate(Date contractValidDate) {
		this.contractValidDate = contractValidDate;
	}

	public Date getContractStopDate() {
		return contractStopDate;
	}

	public void setContractStopDate(Date contractStopDate) {
		this.contractStopDate = contractStopDate;
	}

	public Date getSellerConfirmDate() {
		return sellerConfirmDate;
	}

	public void setSellerConfirmDate(Date sellerConfirmDate) {
		this.sellerConfirmDate = sellerConfirmDate;
	}

	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public String getContractAttachContent() {
		return contractAttachContent;
	}

	public void setContractAttachContent(String contractAttachContent) {
		this.contractAttachContent = contractAttachContent;
	}

	/**
	 * The department is stored on its own; setting the employee does not change it, so callers
	 * must keep the two in step.
	 */
	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public Department getCreateDepartment() {
		return createDepartment;
	}

	/**
	 * As with department, setting createEmployee does not update createDepartment.
	 */
	public void setCreateDepartment(Department createDepartment) {
		this.createDepartment = createDepartment;
	}

	public String getContractContent4() {
		return contractContent4;
	}

	public void setContractContent4(String contractContent4) {
		this.contractContent4 = contractContent4;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Date getContractUndoTime() {
		return contractUndoTime;
	}

	public void setContractUndoTime(Date contractUndoTime) {
		this.contractUndoTime = contractUndoTime;
	}

	/**
	 * Returns the live set, not a copy: adding or removing ContractSub entries through it changes
	 * this contract's own set.
	 */
	public Set<ContractSub> getContractSubs() {
		return contractSubs;
	}

	/**
	 * Replaces the whole set reference; passing null drops the empty default, and later callers of
	 * getContractSubs then receive null.
	 */
	public void setContractSubs(Set<ContractSub> contractSubs) {
		this.contractSubs = contractSubs;
	}

	public Seller getSeller() {
		return seller;
	}

	public void setSeller(Seller seller) {
		this.seller = seller;
	}

	public ContractCategory getContractCategory() {
		return contractCategory;
	}

	public void setContractCategory(ContractCategory contractCategory) {
		this.contractCategory = contractCategory;
	}

	public Buyer getBuyer() {
		return buyer;
	}

	public void setBuyer(Buyer buyer) {
		this.buyer = buyer;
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

	/**
	 * isDraft (0 draft, 1 not draft) is kept apart from status, whose code 1 also means drafting;
	 * nothing here keeps the two consistent.
	 */
	public Short getIsDraft() {
		return isDraft;
	}

	public void setIsDraft(Short isDraft) {
		this.isDraft = isDraft;
	}

	/**
	 * Like getContractSubs, this returns the live attachment set, so changes through it apply to
	 * this contract.
	 */
	public Set<ContractAttachment> getContractAttachments() {
		return contractAttachments;
	}

	public void setContractAttachments(
			Set<ContractAttachment> contractAttachments) {
		this.contractAttachments = contractAttachments;
	}

	/**
	 * trackId is a plain Long, with no link to any object that it names.
	 */
	public Long getTrackId() {
		return trackId;
	}

	public void setTrackId(Long trackId) {
		this.trackId = trackId;
	}

	public Short getModelType() {
		return modelType;
	}

	public void setModelType(Short modelType) {
		this.modelType = modelType;
	}
}

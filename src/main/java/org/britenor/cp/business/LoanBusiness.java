/*
 * Handles a loan application's life cycle for one web request. It creates or replaces an
 * application as a draft or sends it for approval, records an approver's decision, lets the
 * applicant withdraw or delete it, and answers through renderText with "success", "fail" or a
 * message. Each action reads the logged-in employee from the session attribute "session_employee"
 * and does its writes in one Hibernate transaction opened on a DAO session. A PaySheet and its
 * Track point at each other (track relaObjectId holds the sheet id, sheet trackId holds the track
 * id). Approval moves along TrackInstance nodes linked by parentId, with MessageTip rows telling
 * the next person to act.
 */
package org.britenor.cp.business;

import com.welvitor.Constants;
import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.components.upload.UploadFile;
import com.welvitor.common.components.upload.UploadSessionManager;
import com.welvitor.common.sequence.SequenceNumberException;
import com.welvitor.common.util.FormatUtil;
import com.welvitor.common.util.UUIDUtil;
import com.welvitor.common.util.ValidateUtil;
import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.domain.Employee;
import com.drasario.domain.MessageTip;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.time.DateUtils;
import org.britenor.cp.dao.hibernate.PaySheetDAO;
import org.britenor.cp.dao.hibernate.PayTypeDAO;
import org.britenor.cp.dao.hibernate.TrackDAO;
import org.britenor.cp.dao.hibernate.TrackInstanceDAO;
import org.britenor.cp.domain.PaySheet;
import org.britenor.cp.domain.PaySheetAttachment;
import org.britenor.cp.domain.PayType;
import org.britenor.cp.domain.Track;
import org.britenor.cp.domain.TrackInstance;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Each instance serves one request/response pair, passed to the superclass; every method reads
 * parameters from the inherited request field.
 */
public class LoanBusiness extends AbstractBusiness {

	public LoanBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	/**
	 * Saves a loan application. saveType "send" gives status 1 (in approval) to both the track and
	 * the sheet's payStatus; any other value, or none, saves a draft with status 0. When trackId
	 * is present, the earlier track and its sheet are deleted in the same transaction before new
	 * ones with fresh ids are saved, so a resubmission replaces the old records rather than
	 * updating them.
	 */
	public void approvenew() {
		try {
			String saveType = request.getParameter("saveType");
			short trackStatus = 0;
			if ("send".equals(saveType))
				trackStatus = 1;
			String trackId = request.getParameter("trackId");
			Employee self = (Employee) request.getSession().getAttribute(
					"session_employee");
			Date now = new Date();
			TrackDAO trackdao = new TrackDAO();
			PaySheetDAO sheetdao = new PaySheetDAO();
			EmployeeDAO empdao = new EmployeeDAO();
			Session session = trackdao.getSession();
			Transaction tx = session.beginTransaction();
			if(!ValidateUtil.isNull(trackId)){
				// 是草稿，删除原来的草稿
				Track _track = trackdao.findById(Long.valueOf(trackId));
				// Only the creator may replace an existing track, and not while it is in approval
				// (1) or at status 3; drafts (0), returned (4) and withdrawn (12) tracks pass, the
				// same rule approvedel applies.
				if (_track.getCreateEmp().getEmpId() != self.getEmpId().intValue()
						|| _track.getTrackStatus() == 1
						|| _track.getTrackStatus() == 3) {
					renderText("您无权删除此申请！");
					return;
				}
				PaySheet _sheet = sheetdao.findById(_track.getRelaObjectId());
				session.delete(_sheet);
				session.delete(_track);
			}
			String trackTitle = request.getParameter("trackTitle");
			String trackStr = request.getParameter("trackStr");
			String adminTrackStr = request.getParameter("adminTrackStr");
			String payMemo = request.getParameter("payMemo");
			String payUsage = request.getParameter("payUsage");
			String payDate = request.getParameter("payDate");
			// Dates are compared as yyyy-MM-dd strings, whose fixed width makes text order equal
			// calendar order. Both ends are inclusive: today and today plus 90 days are accepted,
			// while yesterday or day 91 is rejected.
			if (payDate.compareTo(FormatUtil.formatDate("yyyy-MM-dd", now)) < 0) {
				renderText("计划借款日期不允许早于今天，也不允许超过今天之后90天！");
				return;
			}
			if(payDate.compareTo(FormatUtil.formatDate("yyyy-MM-dd", DateUtils.addDays(now, 90))) > 0){
				renderText("计划借款日期不允许早于今天，也不允许超过今天之后90天！");
				return;
			}
			String payMoneyXx = request.getParameter("payMoneyXx");
			String payMoneyDx = request.getParameter("payMoneyDx");
			String payAccount = request.getParameter("payAccount");
			String payBank = request.getParameter("payBank");
			String paySellerName = request.getParameter("paySellerName");
			String payTypeId = request.getParameter("payType");
			PayTypeDAO paytypedao = new PayTypeDAO();
			PayType payType = paytypedao.findById(Integer.valueOf(payTypeId));
			PaySheet paysheet = new PaySheet();
			paysheet.setPaysheetId(UUIDUtil.getLongId());
			paysheet.setCashierEmpId(0);
			paysheet.setContractSubId(0L);
			paysheet.setCreateDepartment(self.getOaTblDepartment());
			paysheet.setCreateDeptName(self.getOaTblDepartment().getDeptName());
			paysheet.setDepartment(self.getOaTblDepartment());
			paysheet.setEmployee(self);
			paysheet.setCreateEmployee(self);
			paysheet.setCreateTime(now);
			// java.sql.Date.valueOf needs the yyyy-mm-dd form; any other text throws
			// IllegalArgumentException, which the general catch reports as "fail".
			paysheet.setPlanPayDate(java.sql.Date.valueOf(payDate));
			paysheet.setPayMemo(payMemo);
			paysheet.setPayAccount(payAccount);
			paysheet.setPayBank(payBank);
			paysheet.setPayMoneyDx(payMoneyDx);
			// The numeric amount is parsed here, so non-numeric input also ends in "fail". The Dx
			// amount is stored exactly as sent.
			paysheet.setPayMoneyXx(Double.valueOf(payMoneyXx));
			paysheet.setPaySellerName(paySellerName);
			paysheet.setPayStatus(trackStatus);
			paysheet.setPayType(payType);
			paysheet.setPayUsage(payUsage);
			paysheet.setPaySheetType((short) 3);
			// The code generator can throw SequenceNumberException, which the first catch turns
			// into the daily-limit message instead of "fail".
			paysheet.setPaysheetCode(sheetdao.generatePaySheetCode());
			paysheet.setPaysheetTitle(trackTitle);
			paysheet.setCashierEmpId(0);
			paysheet.setCheckEmpId(0);
			paysheet.setRepayEmpId(0);
			paysheet.setPayEmpId(0);
			paysheet.setUndoEmpId(0);
			paysheet.setCheckStatus((short) 0);
			paysheet.setRealPayStatus((short) 0);
			// 销售方相关，图片信息
			paysheet.setCorpId(self.getOaTblDepartment().getSellCorp()
					.getSellCorpId());
			// Files uploaded earlier in the session are kept under the attribute "upload_" plus
			// this uuid. Each one becomes an attachment that stores the server file's absolute
			// path and points back at the new sheet.
			String uuid = request.getParameter("uuid");
			UploadSessionManager uploadmanager = (UploadSessionManager) request
					.getSession()
					.getAttribute("upload_" + uuid);
			if (uploadmanager != null) {
				List<UploadFile> filelist = uploadmanager.getUploadfilelist();
				if (filelist.size() > 0) {
					for (UploadFile uploadFile : filelist) {
						PaySheetAttachment attach = new PaySheetAttachment();
						attach.setId(UUIDUtil.getLongId());
						attach.setAttachUrl(uploadFile.getServerFile()
								.getAbsolutePath());
						attach.setAttachName(uploadFile.getRealFileName());
						attach.setCreateTime(now);
						attach.setPaySheet(paysheet);
						paysheet.getPaySheetAttachments().add(attach);
					}
				}
			}
			// relaObject "loan" and relaObjectId tie the track to the sheet; the later steps of
			// the workflow find the sheet through relaObjectId.
			Track track = new Track();
			track.setCreateEmp(self);
			track.setCreateTime(now);
			track.setModifyTime(now);
			track.setTrackStr(trackStr);
			track.setAdminTrackStr(adminTrackStr);
			track.setRelaObject("loan");
			track.setTrackId(UUIDUtil.getLongId());
			track.setRelaObjectId(paysheet.getPaysheetId());
			track.setTrackTitle(paysheet.getPaysheetTitle());
			track.setTrackDesc(payMemo);
			track.setTrackStatus(trackStatus);
			track.setTagFlag((short) 0);
			if(trackStatus == 1){
				/****** 新建审批中的事项，增加审批跟踪流程 *****/
				// 先设置流程跟踪
				String[] trackStrs = trackStr.split(",");
				int trackNo = 1;
				long parentId = 0;
				for (String empId : trackStrs) {
					empId = empId.substring(1);
					TrackInstance instance = new TrackInstance();
					instance.setInstanceId(UUIDUtil.getLongId());
					instance.setCreateTime(now);
					instance.setModifyTime(now);
					instance.setInstanceEmp(empdao.findById(Integer
							.valueOf(empId)));
					instance.setIsAdmin((short) 0);
					instance.setTrack(track);
					instance.setTrackNo(trackNo);
					instance.setParentId(parentId);
					instance.setTagFlag((short) 0);
					// The chain is linked by parentId: the first node has parent 0 and each later
					// node points at the node before it. approvereply walks forward by looking up
					// the node whose parentId equals the approved node's id.
					parentId = instance.getInstanceId();
					// 第一个需要处理的要设置，并发送待办
					if (instance.getParentId() == 0
							&& instance.getTrackNo() == 1) {
						instance.setInstanceStatus((short) 1);
						MessageTip msgtip = new MessageTip();
						msgtip.setLastSendTime(now);
						msgtip.setTipContent(self.getEmpName()
								+ "给您发送了借款申请【"
								+ track.getTrackTitle() + "】，请处理");
						msgtip.setTipCreateTime(now);
						msgtip.setTipRecieverId(instance.getInstanceEmp()
								.getEmpId());
						msgtip.setTipSendCount(0);
						msgtip.setTipSenderId(self.getEmpId());
						msgtip.setTipStatus((short) 0);
						msgtip.setTipType((short) 1);
						msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
						session.save(msgtip);
					} else
						instance.setInstanceStatus((short) 0);
					track.getTrackInstances().add(instance);
					++trackNo;
				}
				// 管理组不在跟踪列表中，需要单独设置
				String adminId = adminTrackStr.substring(1);
				TrackInstance instance = new TrackInstance();
				instance.setInstanceId(UUIDUtil.getLongId());
				instance.setCreateTime(now);
				instance.setModifyTime(now);
				instance.setInstanceEmp(empdao.findById(Integer.valueOf(adminId)));
				instance.setIsAdmin((short) 1);
				instance.setInstanceStatus((short) 0);
				instance.setTrack(track);
				instance.setTrackNo(trackNo);
				instance.setParentId(parentId);
				instance.setTagFlag((short) 0);
				track.getTrackInstances().add(instance);
			}
			session.save(track);
			// The sheet takes the track's id before it is saved, so both links are set in the
			// commit.
			paysheet.setTrackId(track.getTrackId());
			session.save(paysheet);
			tx.commit();
			renderText("success");
		} catch (SequenceNumberException sex) {
			renderText("每天提交的付款审批单数量不能超过999999个");
		} catch (Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}
	}

	/**
	 * Records the current approver's decision on the node named by instanceId. opinionStatus "3"
	 * approves it and "4" returns the whole application; any other value only updates the node's
	 * modify time, because the checks below leave the node at status 1 or 2.
	 */
	public void approvereply() {
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			Date now = new Date();
			String instanceId = request.getParameter("instanceId");
			TrackInstanceDAO instancedao = new TrackInstanceDAO();
			Session session = instancedao.getSession();
			Transaction tx = session.beginTransaction();
			TrackInstance instance = instancedao.findById(Long.valueOf(instanceId));
			if(instance == null){
				renderText("此申请已撤销后被删除！");
				return;
			}
			// A node still at status 0 has not been reached yet, so its approver may not reply.
			if(instance.getInstanceEmp().getEmpId() != self.getEmpId().intValue()
					|| instance.getInstanceStatus() == 0){
				renderText("您无权处理此申请！");
				return;
			}
			// Statuses 3 and 4 mean this node has already been answered, so a second reply is
			// refused.
			if(instance.getInstanceStatus() > 2){
				renderText("此申请已处理完成，不允许重复处理！");
				return;
			}
			Track track = instance.getTrack();
			// Only tracks still in approval can be acted on, which stops replies after a
			// withdrawal (12) or a return (4).
			if(track.getTrackStatus() != 1){
				renderText("该申请已被申请人撤销，不可以再处理！");
				return;
			}
			String opinionStatus = request.getParameter("opinionStatus");
			String opinion = request.getParameter("opinion");
			if ("3".equals(opinionStatus)) {
				// 同意申请
				instance.setOpinion(opinion);
				instance.setInstanceStatus((short) 3);
				MessageTip msgtip = new MessageTip();
				msgtip.setLastSendTime(now);
				msgtip.setTipContent(self.getEmpName()
						+ "审批通过了您的借款申请【" + track.getTrackTitle()
						+ "】，请查阅 ");
				msgtip.setTipCreateTime(now);
				msgtip.setTipRecieverId(track.getCreateEmp().getEmpId());
				msgtip.setTipSendCount(0);
				msgtip.setTipSenderId(self.getEmpId());
				msgtip.setTipStatus((short) 0);
				// An approval by the admin node tells the applicant with tip type 23; an approval
				// by an ordinary approver uses type 0.
				if(instance.getIsAdmin() == 1)
					msgtip.setTipType((short) 23);
				else
					msgtip.setTipType((short) 0);
				msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
				session.save(msgtip);
			} else if ("4".equals(opinionStatus)) {
				// 退回申请
				instance.setOpinion(opinion);
				instance.setInstanceStatus((short) 4);
				// A return ends the whole track at status 4 and sets the sheet's payStatus back to
				// 0. The creator may then replace it through approvenew or delete it through
				// approvedel.
				track.setTrackStatus((short) 4);
				track.setModifyTime(now);
				session.save(track);
				PaySheetDAO sheetdao = new PaySheetDAO();
				PaySheet paysheet = sheetdao.findById(track.getRelaObjectId());
				paysheet.setPayStatus((short) 0);
				session.save(paysheet);
				MessageTip msgtip = new MessageTip();
				msgtip.setLastSendTime(now);
				msgtip.setTipContent(self.getEmpName() + "退回了您的借款申请【"
						+ track.getTrackTitle() + "】 ");
				msgtip.setTipCreateTime(now);
				msgtip.setTipRecieverId(track.getCreateEmp().getEmpId());
				msgtip.setTipSendCount(0);
				msgtip.setTipSenderId(self.getEmpId());
				msgtip.setTipStatus((short) 0);
				msgtip.setTipType((short) 24);
				msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
				session.save(msgtip);
			} 
			instance.setModifyTime(now);
			session.save(instance);			// 保存当前节点
			// After an approval, the admin node hands the sheet to a cashier, while an ordinary
			// node makes its successor pending.
			if(instance.getInstanceStatus() == 3){
				// 已处理，产生下一节点的待办；向出纳发送放款请求
				if(instance.getIsAdmin() == 1){
					// 向出纳发送放款申请
					PaySheetDAO sheetdao = new PaySheetDAO();
					PaySheet paysheet = sheetdao.findById(track.getRelaObjectId());
					// 设置出纳
					String cashierEmpId = request.getParameter("cashierEmpId");
					// The cashierEmpId parameter is read only on this path, and its value becomes
					// the receiver of the payout tip below.
					paysheet.setCashierEmpId(Integer.valueOf(cashierEmpId));
					session.save(paysheet);
					MessageTip msgtip = new MessageTip();
					msgtip.setLastSendTime(now);
					msgtip.setTipContent(track.getCreateEmp().getEmpName() + "给您发送了借款申请【"
						+ track.getTrackTitle() + "】，请处理。 ");
					msgtip.setTipCreateTime(now);
					msgtip.setTipRecieverId(paysheet.getCashierEmpId());
					msgtip.setTipSendCount(0);
					msgtip.setTipSenderId(self.getEmpId());
					msgtip.setTipStatus((short) 0);
					msgtip.setTipType((short) 5);
					msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
					session.save(msgtip);
				}else if(instance.getIsAdmin() == 0){
					// 发送下一级申请
					TrackInstance nextinstance = instancedao.findByUnique("parentId", instance.getInstanceId());
					nextinstance.setCreateTime(now);
					nextinstance.setInstanceStatus((short) 1);
					session.save(nextinstance);
					MessageTip msgtip = new MessageTip();
					msgtip.setLastSendTime(now);
					msgtip.setTipContent(track.getCreateEmp().getEmpName() + "给您发送了借款申请【"
						+ track.getTrackTitle() + "】，请处理。 ");
					msgtip.setTipCreateTime(now);
					msgtip.setTipRecieverId(nextinstance.getInstanceEmp().getEmpId());
					msgtip.setTipSendCount(0);
					msgtip.setTipSenderId(self.getEmpId());
					msgtip.setTipStatus((short) 0);
					msgtip.setTipType((short) 1);
					msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
					session.save(msgtip);
				}
			}
			tx.commit();
			renderText("success");
		} catch (Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Lets the creator withdraw an application that is in approval. The track becomes status 12
	 * and the sheet's payStatus goes back to 0. Everyone whose node was reached (status 1, 2 or 3)
	 * gets a notice; nodes still at 0 never heard of the application and get none.
	 */
	public void approveundo() {
		try {
			Employee self = (Employee) request.getSession().getAttribute(
					"session_employee");
			Date now = new Date();
			String trackId = request.getParameter("trackId");
			TrackDAO trackdao = new TrackDAO();
			Track track = trackdao.findById(Long.valueOf(trackId));
			if (track.getCreateEmp().getEmpId() != self.getEmpId().intValue()) {
				renderText("您无权撤销此申请！");
				return;
			}
			// Each status other than 1 gets its own refusal: 3 cannot be withdrawn, 12 is already
			// withdrawn, and any other status is not in approval.
			if (track.getTrackStatus() != 1) {
				if (track.getTrackStatus() == 3) {
					renderText("出纳已审批通过，不能撤销！");
					return;
				} else if (track.getTrackStatus() == 12) {
					renderText("该申请已被撤销不能重复撤销！");
					return;
				} else {
					renderText("仅审批中的事项允许撤销！");
					return;
				}
			}
			// The transaction starts only after all checks pass, so a refused withdrawal changes
			// nothing.
			Session session = trackdao.getSession();
			Transaction tx = session.beginTransaction();
			track.setTrackStatus((short) 12);
			track.setModifyTime(now);
			session.save(track);
			PaySheetDAO sheetdao = new PaySheetDAO();
			PaySheet paysheet = sheetdao.findById(track.getRelaObjectId());
			paysheet.setPayStatus((short) 0);
			session.save(paysheet);
			for(TrackInstance instance : track.getTrackInstances()){
				if(instance.getInstanceStatus() == 1 
						|| instance.getInstanceStatus() == 2
								|| instance.getInstanceStatus() == 3){
					// 向待处理和已处理的人员发送撤销通知
					MessageTip msgtip = new MessageTip();
					msgtip.setLastSendTime(now);
					msgtip.setTipContent(track.getCreateEmp().getEmpName()
							+ "撤销了借款申请【" + track.getTrackTitle() + "】 ");
					msgtip.setTipCreateTime(now);
					msgtip.setTipRecieverId(instance.getInstanceEmp().getEmpId());
					msgtip.setTipSendCount(0);
					msgtip.setTipSenderId(self.getEmpId());
					msgtip.setTipStatus((short) 0);
					// Approvers who still had the item pending (1 or 2) get tip type 1, and those
					// who had already approved (3) get type 0.
					if(instance.getInstanceStatus() < 3)
						msgtip.setTipType((short) 1);
					else
						msgtip.setTipType((short) 0);
					msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
					session.save(msgtip);
				}
			}
			tx.commit();
			renderText("success");
			return;
		} catch (Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}
	}

	/**
	 * Deletes an application and its sheet. It follows the creator-only rule from approvenew, and
	 * a track in approval (1) or at status 3 cannot be deleted.
	 */
	public void approvedel() {
		try {
			Employee self = (Employee) request.getSession().getAttribute(
					"session_employee");
			String trackId = request.getParameter("trackId");
			TrackDAO trackdao = new TrackDAO();
			Track track = trackdao.findById(Long.valueOf(trackId));
			if (track.getCreateEmp().getEmpId() != self.getEmpId().intValue()) {
				renderText("您无权删除此申请！");
				return;
			}
			if (track.getTrackStatus() == 1
					|| track.getTrackStatus() == 3) {
				renderText("您无权删除此申请！");
				return;
			}
			PaySheetDAO sheetdao = new PaySheetDAO();
			PaySheet paysheet = sheetdao.findById(track.getRelaObjectId());
			Session session = trackdao.getSession();
			Transaction tx = session.beginTransaction();
			session.delete(paysheet);
			session.delete(track);
			tx.commit();
			renderText("success");
		} catch (Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}

	}

}

/*
 * Handles the requests for a direct expense payment application. approvenew builds a pay sheet
 * with its usage lines, typed expense items and attachments, plus an approval track. When sent,
 * the track gets an ordered chain of approver instances ending in one admin instance. approvereply
 * records one approver's decision and moves the chain on, approvedel removes a draft, returned or
 * withdrawn application, and approveundo withdraws one that is under approval. Each method reads
 * the employee stored under "session_employee" and request parameters, then writes through one
 * Hibernate session and transaction from a DAO. The result goes back as plain text: "success",
 * "fail" or a readable message.
 */
package org.britenor.cp.business;

import com.welvitor.Constants;
import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.components.upload.UploadFile;
import com.welvitor.common.components.upload.UploadSessionManager;
import com.welvitor.common.sequence.SequenceNumberException;
import org.json.JSONArray;
import org.json.JSONObject;
import com.welvitor.common.util.FormatUtil;
import com.welvitor.common.util.UUIDUtil;
import com.welvitor.common.util.ValidateUtil;
import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.domain.Employee;
import com.drasario.domain.MessageTip;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.time.DateUtils;
import org.britenor.cp.dao.hibernate.PaySheetDAO;
import org.britenor.cp.dao.hibernate.PayTypeDAO;
import org.britenor.cp.dao.hibernate.TrackDAO;
import org.britenor.cp.dao.hibernate.TrackInstanceDAO;
import org.britenor.cp.domain.FormEntertainment;
import org.britenor.cp.domain.FormHotel;
import org.britenor.cp.domain.FormOther;
import org.britenor.cp.domain.FormPhone;
import org.britenor.cp.domain.FormTraffic;
import org.britenor.cp.domain.PaySheet;
import org.britenor.cp.domain.PaySheetAttachment;
import org.britenor.cp.domain.PaySheetUsage;
import org.britenor.cp.domain.PayType;
import org.britenor.cp.domain.Track;
import org.britenor.cp.domain.TrackInstance;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Actions run against the request and response held by AbstractBusiness, and replies go out
 * through renderText. The track status values the code relies on are 0 for saved without sending,
 * 1 for under approval, 4 once returned and 12 once withdrawn; 3 blocks editing, deleting and
 * withdrawing. Instance status 0 is waiting, 1 is active, 3 is approved and 4 is returned.
 */
public class ExpenseBusiness extends AbstractBusiness {

	
	
	
 	/**
 	 * The request and response passed here are the ones each action reads parameters from and
 	 * writes its text reply to.
 	 */
 	public ExpenseBusiness(final HttpServletRequest request, final HttpServletResponse response ) {
		super( request, response );
	}

 	/**
 	 * Creates a pay sheet and its track from the submitted form. When trackId is given, the old
 	 * sheet and track are deleted in the same transaction and replaced by new records with fresh
 	 * ids, so a resubmission never keeps the old ids.
 	 */
 	public void approvenew() {

 		try {
 			
 			// Any saveType other than "send" leaves status 0, so the sheet and track are stored
 			// with no approver instances and no notification.
 			String saveType = request.getParameter("saveType");
			short trackStatus = 0;
			if( "send".equals(saveType) ) {
				trackStatus = 1;
			}
 			
 			String trackId = request.getParameter("trackId");
 			Employee self = (Employee) request.getSession().getAttribute("session_employee");
 			Date now = new Date();
 			
 			TrackDAO trackdao = new TrackDAO();
			EmployeeDAO empdao = new EmployeeDAO();
 			PaySheetDAO sheetdao = new PaySheetDAO();

 			// Every save and delete below goes through this one session, so the commit at the end
 			// writes the sheet, usages, items, track and messages together.
 			Session session = trackdao.getSession();
			Transaction tx = session.beginTransaction();
			
 			Track _track = null;
 			PaySheet _sheet = null;
 			
 			
 			// Only the creator may replace an existing application, and not while it is under
 			// approval (1) or in state 3.
 			if( !ValidateUtil.isNull(trackId) ) {
 			
 				_track = trackdao.findById(Long.valueOf(trackId));

 				if( _track.getCreateEmp().getEmpId().intValue() != self.getEmpId().intValue() ) {
 					renderText("您无权修改此申请！");
 					return ;
 				}

 				if( (_track.getTrackStatus() == 1) || (_track.getTrackStatus() == 3) ) {
 					renderText("您无权修改此申请！");
 					return ;
 				}

 				_sheet = sheetdao.findById(_track.getRelaObjectId());
 				
	 			// The old records are removed before the new ones are built, so a later failure in
	 			// this request rolls back nothing already committed, because nothing is committed
	 			// until tx.commit.
	 			session.delete(_sheet);
	 			session.delete(_track);
 			}			
 			String trackTitle = request.getParameter("trackTitle");
			
			String trackStr = request.getParameter("trackStr");
			String adminTrackStr = request.getParameter("adminTrackStr");
 			

			String payMemo = request.getParameter("payMemo") ;
			String payUsage = request.getParameter("payUsage") ;
			
			String payDate = request.getParameter("payDate") ;
			
			// Plain string comparison works because both sides are zero-padded yyyy-MM-dd text, so
			// lexical order matches date order. Today and the 90th day after it are both accepted;
			// anything earlier or later is rejected with the same message.
			if( payDate.compareTo(FormatUtil.formatDate("yyyy-MM-dd", now)) < 0 ) {
			
				renderText("计划付款日期不允许早于今天，也不允许超过今天之后90天！");

				return ;
			}
			
			if( payDate.compareTo(FormatUtil.formatDate("yyyy-MM-dd", DateUtils.addDays(now, 90))) > 0 ) {
				
				renderText("计划付款日期不允许早于今天，也不允许超过今天之后90天！");

				return ;
			}
			
			String payMoneyXx = request.getParameter("payMoneyXx") ;
			String payMoneyDx = request.getParameter("payMoneyDx") ;
			
			String payAccount = request.getParameter("payAccount") ;
			String payBank = request.getParameter("payBank") ;
			

			String paySellerName = request.getParameter("paySellerName");
			
 			String payTypeId = request.getParameter("payType") ;
			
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
			// A payDate that is not in yyyy-mm-dd form makes valueOf throw
			// IllegalArgumentException, which the general catch turns into "fail".
			paysheet.setPlanPayDate(java.sql.Date.valueOf(payDate));
			paysheet.setPayMemo(payMemo);
			paysheet.setPayAccount(payAccount);
			paysheet.setPayBank(payBank);
			paysheet.setPayMoneyDx(payMoneyDx);
			// The amount in figures must parse as a double, while the amount in words (payMoneyDx)
			// is stored as given.
			paysheet.setPayMoneyXx(Double.valueOf(payMoneyXx));
			paysheet.setPaySellerName(paySellerName);
			paysheet.setPayStatus(trackStatus);
			paysheet.setPayType(payType);
			paysheet.setPayUsage(payUsage);
			paysheet.setPaySheetType((short) 2);
			
			// Zero stands for "no one assigned yet"; approvereply later fills in the cashier once
			// the admin instance approves.
			paysheet.setCashierEmpId(0);
			paysheet.setCheckEmpId(0);
			paysheet.setRepayEmpId(0);
			paysheet.setPayEmpId(0);
			paysheet.setUndoEmpId(0);
			paysheet.setCheckStatus((short)0);
			paysheet.setRealPayStatus((short)0);
			
			// The code generator can throw SequenceNumberException, which is caught below and
			// reported as the daily limit of 999999 sheets.
			paysheet.setPaysheetCode(sheetdao.generatePaySheetCode());
			
			
			paysheet.setPaysheetTitle(trackTitle);
			paysheet.setCorpId(self.getOaTblDepartment().getSellCorp().getSellCorpId());
			
			
			
			
			
			// Uploaded files are staged in the HTTP session under "upload_" plus the form's uuid.
			// Each staged file becomes an attachment that stores the absolute server path and the
			// user's file name, linked in both directions to the sheet.
			String uuid = request.getParameter("uuid");
			UploadSessionManager uploadmanager = (UploadSessionManager)request.getSession().getAttribute("upload_" + uuid);
			if( uploadmanager != null ) {
				List<UploadFile> filelist = uploadmanager.getUploadfilelist();
				if( filelist.size() > 0 ) {
					for( UploadFile uploadFile : filelist ) {
						
						PaySheetAttachment attach = new PaySheetAttachment();
						attach.setId(UUIDUtil.getLongId());
						attach.setAttachUrl(uploadFile.getServerFile().getAbsolutePath());
						attach.setAttachName(uploadFile.getRealFileName());
						attach.setCreateTime(now);
						attach.setPaySheet(paysheet);
						paysheet.getPaySheetAttachments().add(attach);
					}
				}
			}
			

			
			
			// usageJSON is expected as {"usageList":[{categoryId, categoryName, usageMoney,
			// usageAttach, formType, orderNo, usageItems:[...]}]}. Any missing key or wrong type
			// throws a JSONException, and the request ends in "fail".
			String usageJSON = request.getParameter("usageJSON");

 			
 			JSONObject jsonObj = new JSONObject(usageJSON);
 			JSONArray jsonArray = jsonObj.getJSONArray("usageList");
 			
 			for( int i = 0;i < jsonArray.length();i++ ) {
 				JSONObject usageobj = (JSONObject)jsonArray.get(i);
 				
 				PaySheetUsage usage = new PaySheetUsage();
 				usage.setCategoryId(usageobj.getInt("categoryId"));
 				usage.setCategoryName(usageobj.getString("categoryName"));
 				// The usage id is generated before its items are read so that each item can point
 				// back to it through setUsageId.
 				usage.setId(UUIDUtil.getLongId());
 				usage.setUsageMoney(usageobj.getDouble("usageMoney"));
 				usage.setUsageAttach(usageobj.getInt("usageAttach"));
 				usage.setFormType(usageobj.getInt("formType"));
 				usage.setPaySheetId(paysheet.getPaysheetId());
 				usage.setOrderNo(usageobj.getInt("orderNo"));
 				
 				
 				JSONArray itemArray = usageobj.getJSONArray("usageItems");
 				for( int j = 0;j < itemArray.length();j++ ) {
 					JSONObject itemobj = (JSONObject)itemArray.get(j);
 					
 					// money, memo and attachNum are common to every form type. Each remaining
 					// field is read by the branch for its type, so an item missing a field of its
 					// own type fails the whole request.
 					double money = itemobj.getDouble("money");
 					String memo = itemobj.getString("memo");
 					int attachNum = itemobj.getInt("attachNum");
					
 					// form type: 1 traffic, 2 entertainment, 3 hotel, 4 phone, otherwise other
 					if( usage.getFormType().intValue() == 1 ) {
	 					
	 					FormTraffic traffic = new FormTraffic();
	 					traffic.setId(UUIDUtil.getLongId());
	 					traffic.setBegPlace(itemobj.getString("begPlace"));
	 					traffic.setEndPlace(itemobj.getString("endPlace"));
	 					// The client sends times without seconds, so ":00" is appended to give the
	 					// hh:mm:ss that Timestamp.valueOf needs; for example, a time ending
	 					// "08:30" becomes "08:30:00".
	 					traffic.setBegTime(Timestamp.valueOf(itemobj.getString("begTime") + ":00"));
	 					traffic.setEndTime(Timestamp.valueOf(itemobj.getString("endTime") + ":00"));
	 					traffic.setVehicle(itemobj.getInt("vehicle"));
	 					traffic.setVehicleName(itemobj.getString("vehicleName"));
	 					traffic.setOrderNo(itemobj.getInt("orderNo"));
	 					traffic.setIsSpecial(itemobj.getBoolean("isSpecial"));
	 					traffic.setMoney(money);
	 					traffic.setAttachNum(attachNum);
	 					traffic.setMemo(memo);
	 					traffic.setUsageId(usage.getId());
	 					
	 					session.save(traffic);
	 					
 					} else if( usage.getFormType().intValue() == 2  ) {
	 					FormEntertainment entertainment = new FormEntertainment();
	 					entertainment.setId(UUIDUtil.getLongId());
	 					entertainment.setCustomers(itemobj.getString("customers"));
	 					entertainment.setTheDate(Timestamp.valueOf(itemobj.getString("theDate") + ":00"));
	 					entertainment.setPlace(itemobj.getString("place"));
	 					entertainment.setOrderNo(itemobj.getInt("orderNo"));
	 					entertainment.setIsSpecial(itemobj.getBoolean("isSpecial"));
	 					entertainment.setMoney(money);
	 					entertainment.setAttachNum(attachNum);
	 					entertainment.setMemo(memo);
	 					entertainment.setUsageId(usage.getId());
	 					
	 					session.save(entertainment);
 					} else if( usage.getFormType().intValue() == 3  ) {
	 					
	 					FormHotel hotel = new FormHotel();
	 					hotel.setId(UUIDUtil.getLongId());
	 					hotel.setBegTime(Timestamp.valueOf(itemobj.getString("begTime") + ":00"));
	 					hotel.setEndTime(Timestamp.valueOf(itemobj.getString("endTime") + ":00"));
	 					hotel.setDayNum(itemobj.getDouble("dayNum"));
	 					hotel.setPlace(itemobj.getString("place"));
	 					hotel.setOrderNo(itemobj.getInt("orderNo"));
	 					hotel.setIsSpecial(itemobj.getBoolean("isSpecial"));
	 					hotel.setMoney(money);
	 					hotel.setAttachNum(attachNum);
	 					hotel.setMemo(memo);
	 					hotel.setUsageId(usage.getId());

	 					session.save(hotel);
 					} else if ( usage.getFormType().intValue() == 4  ) {

	 					FormPhone phone = new FormPhone();
	 					phone.setId(UUIDUtil.getLongId());
	 					phone.setMonth((short) itemobj.getInt("month"));
	 					// The phone receipt is a date only, so it is parsed with
	 					// java.sql.Date.valueOf and no seconds are appended.
	 					phone.setReceiptDate(java.sql.Date.valueOf(itemobj.getString("receiptTime")));
	 					phone.setOrderNo(itemobj.getInt("orderNo"));
	 					phone.setIsSpecial(itemobj.getBoolean("isSpecial"));
	 					phone.setMoney(money);
	 					phone.setAttachNum(attachNum);
	 					phone.setMemo(memo);
	 					phone.setUsageId(usage.getId());

	 					session.save(phone);
 					} else {
 						
	 					FormOther other = new FormOther();
	 					other.setId(UUIDUtil.getLongId());
	 					other.setCause(itemobj.getString("cause"));
	 					other.setOrderNo(itemobj.getInt("orderNo"));
	 					other.setIsSpecial(itemobj.getBoolean("isSpecial"));
	 					other.setMoney(money);
	 					other.setAttachNum(attachNum);
	 					other.setMemo(memo);
	 					other.setUsageId(usage.getId());

	 					session.save(other);
	 				}
					
	 				
 				}
				
				// Each usage is saved after its items; both are in the same transaction, so the
				// order only affects the sequence of inserts.
				session.save(usage);
				
 			}

			// The track points to the sheet through relaObject "expense" and relaObjectId, and
			// takes the sheet's title as its own.
			Track track = new Track();
			
			track.setCreateEmp(self);
			track.setCreateTime(now);
			track.setModifyTime(now);
			track.setTrackStr(trackStr);
			track.setAdminTrackStr(adminTrackStr);
			track.setRelaObject("expense");
			track.setTrackId(UUIDUtil.getLongId()) ;
			track.setRelaObjectId(paysheet.getPaysheetId());
			track.setTrackTitle(paysheet.getPaysheetTitle());
			track.setTrackDesc(payMemo);
			track.setTrackStatus(trackStatus);
			
			track.setTagFlag((short) 0);
			
			if( trackStatus == 1 ) {

				// The approvers in trackStr form a chain: trackNo counts up from 1, and each
				// instance's parentId is the previous instance's id, with 0 for the first. For
				// example, two entries make instances numbered 1 and 2, and the admin then gets
				// number 3 with the second instance as parent. An empty trackStr still yields one
				// empty entry, and substring(1) on it throws, so the request ends in "fail".
				String[] trackStrs = trackStr.split(",");
				int trackNo = 1;
				long parentId = 0;
				for( String empId : trackStrs ) {
					// each entry carries a one-character prefix before the employee id
					empId = empId.substring(1);
					
					TrackInstance instance = new TrackInstance();
					instance.setInstanceId(UUIDUtil.getLongId());
					instance.setCreateTime(now);
					instance.setModifyTime(now);

					instance.setInstanceEmp(empdao.findById(Integer.valueOf(empId)));
					instance.setIsAdmin((short) 0);
					instance.setTrack(track);
					instance.setTrackNo(trackNo);
					instance.setParentId(parentId);
					
					instance.setTagFlag((short) 0);
					// parentId is advanced only after setParentId has been called, so the check
					// below sees the previous value and is true only for the first instance.
					parentId = instance.getInstanceId();
					
					// Only the first approver is activated (status 1) and notified with tip type
					// 1; the others wait at status 0 until approvereply activates them one by one.
					if(instance.getParentId() == 0 && instance.getTrackNo() == 1 ) {
						
						instance.setInstanceStatus((short)1);
						
						MessageTip msgtip = new MessageTip();
						msgtip.setLastSendTime(now);
						
						msgtip.setTipContent(self.getEmpName() + "给您发送了直接支出申请【"  + track.getTrackTitle() + "】，请处理 ");
						msgtip.setTipCreateTime(now);
						msgtip.setTipRecieverId(instance.getInstanceEmp().getEmpId());
						msgtip.setTipSendCount(0);
						msgtip.setTipSenderId(self.getEmpId());
						msgtip.setTipStatus((short)0);
						msgtip.setTipType((short)1);
						msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
						
						session.save(msgtip);
						
					} else {
						instance.setInstanceStatus((short)0);
					}
					
					track.getTrackInstances().add(instance);
					
					trackNo++;
				}
				
				// adminTrackStr holds a single entry with the same one-character prefix. The admin
				// instance is appended last, so every regular instance has exactly one successor
				// for approvereply to find by parentId.
				String adminId = adminTrackStr.substring(1);
				TrackInstance instance = new TrackInstance();
				instance.setInstanceId(UUIDUtil.getLongId());
				instance.setCreateTime(now);
				instance.setModifyTime(now);
				instance.setInstanceEmp(empdao.findById(Integer.valueOf(adminId)));
				instance.setIsAdmin((short) 1);
				instance.setInstanceStatus((short)0);
				instance.setTrack(track);
				instance.setTrackNo(trackNo);
				instance.setParentId(parentId);
				instance.setTagFlag((short) 0);

				// Instances are only added to the track's collection here and are not saved one by
				// one in this method.
				track.getTrackInstances().add(instance);
				
				
			}
			
			
			session.save(track);
			
			
			// The sheet gets its track id only now, after the track has its id, which completes
			// the link in both directions.
			paysheet.setTrackId(track.getTrackId());
			session.save(paysheet);
			
 			tx.commit();
 			
			renderText("success");
			
		} catch (SequenceNumberException sex) {
			renderText("每天提交的付款审批单数量不能超过999999个");
		} catch (Exception ex ) {
			renderText("fail");
			ex.printStackTrace();
		}
 	}
 	
 	
 	
 	
 	/**
 	 * Records the logged-in approver's decision on one track instance. Approving ("3") moves the
 	 * chain forward or, at the admin step, hands the sheet to a cashier. Returning ("4") ends the
 	 * whole application.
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
 			
 			// A missing instance is reported as withdrawn and then deleted, the case that
 			// approvedel produces.
 			if( instance == null ) {
				renderText("此申请已撤销后被删除！");
				return ;
 			}
 			
 			// The caller must be the assigned employee, and the instance must have been activated;
 			// status 0 means the chain has not reached it yet.
 			if( instance.getInstanceEmp().getEmpId().intValue() != self.getEmpId().intValue() || instance.getInstanceStatus() == 0 ) {
    			renderText("您无权处理此申请！");      			
    			return ;
    		}
    		
    		// Statuses 3 and 4 are final decisions, so a second reply on the same instance is
    		// refused.
    		if( instance.getInstanceStatus() > 2 ) {
    			renderText("此申请已处理完成，不允许重复处理！");
    			return ;
    		}
    		
    		Track track = instance.getTrack();
    		
    		// Only a track still under approval (1) can be acted on; withdrawn (12) or returned
    		// (4) tracks are refused.
    		if( track.getTrackStatus() != 1 ) {
    			renderText("该申请已被申请人撤销，不可以再处理！");
    			return ;
    		}
    		
    		
    		String opinionStatus = request.getParameter("opinionStatus");
    		String opinion = request.getParameter("opinion");
    		
    		// Any opinionStatus other than "3" or "4" takes neither branch. The instance keeps its
    		// status and is saved with a new modify time only.
    		if( "3".equals(opinionStatus) ) {
    			
    			instance.setOpinion(opinion);
    			instance.setInstanceStatus((short) 3);

    			MessageTip msgtip = new MessageTip();
				msgtip.setLastSendTime(now);
				
				msgtip.setTipContent(self.getEmpName() + "审批通过了您的直接支出【" + track.getTrackTitle() + "】，请查阅 ");
				msgtip.setTipCreateTime(now);
				msgtip.setTipRecieverId(track.getCreateEmp().getEmpId());
				msgtip.setTipSendCount(0);
				msgtip.setTipSenderId(self.getEmpId());
				msgtip.setTipStatus((short)0);
				
				// The creator's notice has tip type 23 when the admin approved and 0 for an
				// ordinary approver.
				if( instance.getIsAdmin() == 1 ) {
					msgtip.setTipType((short)23);
				} else {
					msgtip.setTipType((short)0);
				}
				
				msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
				
				session.save(msgtip);
				
    		}
    		else if( "4".equals(opinionStatus) ) {
    			instance.setOpinion(opinion);
    			instance.setInstanceStatus((short) 4);
    			
    			// A return closes the whole track with status 4 and resets the sheet's payStatus
    			// to 0. Instances further down the chain stay at status 0.
    			track.setTrackStatus((short) 4);
    			track.setModifyTime(now);
    			session.save(track);
    			
    			PaySheetDAO sheetdao = new PaySheetDAO();
    			PaySheet paysheet = sheetdao.findById(track.getRelaObjectId());
    			paysheet.setPayStatus((short) 0);
    			session.save(paysheet);
    			

    			MessageTip msgtip = new MessageTip();
				msgtip.setLastSendTime(now);
				
				msgtip.setTipContent(self.getEmpName() + "退回了您的直接支出申请【" + track.getTrackTitle() + "】 ");
				msgtip.setTipCreateTime(now);
				msgtip.setTipRecieverId(track.getCreateEmp().getEmpId());
				msgtip.setTipSendCount(0);
				msgtip.setTipSenderId(self.getEmpId());
				msgtip.setTipStatus((short)0);
				msgtip.setTipType((short)24);
				msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
				
				session.save(msgtip);
				
    			
    		}
    		
    		
    		instance.setModifyTime(now);
 			session.save(instance);

 			// The follow-up runs only after an approval. Status 3 here can only come from this
 			// request, because earlier decided instances were turned away above.
 			if( instance.getInstanceStatus() == 3 ) {
 			
	 			if( instance.getIsAdmin() == 1 ) {


 	    			PaySheetDAO sheetdao = new PaySheetDAO();
 	    			PaySheet paysheet = sheetdao.findById(track.getRelaObjectId());

 	    			// The cashier is chosen by the admin in the same request; a missing or
 	    			// non-numeric cashierEmpId throws and the request ends in "fail".
 	    			String cashierEmpId = request.getParameter("cashierEmpId");
 	    			
 	    			paysheet.setCashierEmpId(Integer.valueOf(cashierEmpId));
 	    			session.save(paysheet);
 	    			
 	    			
 	    			MessageTip msgtip = new MessageTip();
					msgtip.setLastSendTime(now);
					
					msgtip.setTipContent(track.getCreateEmp().getEmpName() + "给您发送了直接支出申请【"  + track.getTrackTitle() + "】，请处理 ");
					msgtip.setTipCreateTime(now);
					msgtip.setTipRecieverId(paysheet.getCashierEmpId());
					msgtip.setTipSendCount(0);
					msgtip.setTipSenderId(self.getEmpId());
					msgtip.setTipStatus((short)0);
					msgtip.setTipType((short)5);
					msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
					
					session.save(msgtip);
 	    			
	 				
	 			} else if( instance.getIsAdmin() == 0 ) {
	 				// The successor is the single instance whose parentId is this instance's id,
	 				// as chained by approvenew. Its createTime is reset to the moment it becomes
	 				// active.
	 				TrackInstance nextinstance = instancedao.findByUnique("parentId", instance.getInstanceId());

	 				
	 				nextinstance.setCreateTime(now);
	 				nextinstance.setInstanceStatus((short)1);
	 				
	 				session.save(nextinstance);
	 				
	 				MessageTip msgtip = new MessageTip();
					msgtip.setLastSendTime(now);
					
					// The message names the application's creator as the requester, while the
					// sender id is the approver who just approved it.
					msgtip.setTipContent(track.getCreateEmp().getEmpName() + "给您发送了直接支出申请【"  + track.getTrackTitle() + "】，请处理 ");
					msgtip.setTipCreateTime(now);
					msgtip.setTipRecieverId(nextinstance.getInstanceEmp().getEmpId());
					msgtip.setTipSendCount(0);
					msgtip.setTipSenderId(self.getEmpId());
					msgtip.setTipStatus((short)0);
					msgtip.setTipType((short)1);
					msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
					
					session.save(msgtip);
	 			}
	 			
 			}
    		
 			tx.commit();
 			
 			renderText("success");
 			
 		} catch ( Exception ex) {
 			
 			renderText("fail");
 			ex.printStackTrace();
 			
 		}
 	}
 	
 	
 	
    /**
     * Lets the creator withdraw an application that is still under approval. It marks the track
     * 12, resets the sheet's payStatus to 0 and notifies the approvers already involved.
     */
    public void approveundo() {
    	try {
			
    		Employee self = (Employee) request.getSession().getAttribute("session_employee");
    		Date now = new Date();
    		
			
			String trackId = request.getParameter("trackId");
			
			TrackDAO trackdao = new TrackDAO();
			Track track = trackdao.findById( Long.valueOf(trackId));

			if( track.getCreateEmp().getEmpId().intValue() != self.getEmpId().intValue() ) {
				
				renderText("您无权撤销此申请！");
				
				return ;
			}
			
			// Each refusal message matches the current state: 3 cannot be withdrawn, 12 is already
			// withdrawn, and any other non-1 status gets the general message.
			if( track.getTrackStatus() != 1 ) {
				
				if( track.getTrackStatus() == 3 ) {
					renderText("出纳已审批通过，不能撤销！");
				} else if( track.getTrackStatus() == 12 ) {
					renderText("该申请已被撤销不能重复撤销！");
				} else {
					renderText("仅审批中的事项允许撤销！");
				}
				
				return ;
			}
			
			// The session is opened only after the checks, so a refused withdrawal starts no
			// transaction.
			Session session = trackdao.getSession();
			Transaction tx = session.beginTransaction();
			
			track.setTrackStatus((short) 12);
			track.setModifyTime(now);
			session.save(track);
			
			PaySheetDAO sheetdao = new PaySheetDAO();
			PaySheet paysheet = sheetdao.findById(track.getRelaObjectId());
			paysheet.setPayStatus((short) 0);
			session.save(paysheet);
			
			
			// Instances with status 1, 2 or 3 are notified: those still pending (below 3) with tip
			// type 1, and those that already approved with type 0. Waiting (0) and returned (4)
			// instances get no message.
			for( TrackInstance instance : track.getTrackInstances() ) {
				
				if( instance.getInstanceStatus() == 1 || instance.getInstanceStatus() == 2 || instance.getInstanceStatus() == 3 ) {
					
					MessageTip msgtip = new MessageTip();
					msgtip.setLastSendTime(now);
					
					msgtip.setTipContent(track.getCreateEmp().getEmpName() + "撤销了直接支出申请【" + track.getTrackTitle() + "】 ");
					msgtip.setTipCreateTime(now);
					msgtip.setTipRecieverId(instance.getInstanceEmp().getEmpId());
					msgtip.setTipSendCount(0);
					msgtip.setTipSenderId(self.getEmpId());
					msgtip.setTipStatus((short)0);
					
					if( instance.getInstanceStatus() < 3) {
						msgtip.setTipType((short)1);
					} else {
						msgtip.setTipType((short)0);
					}
					
					msgtip.setSystemCode(Constants.SYSTEM_CONTRACT_ID.toString());
					
					session.save(msgtip);
				}
			}
			
			
			
 			tx.commit();
		
			renderText("success");

		} catch ( Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}
    	
    	
    }
    
    
    /**
     * Deletes an application together with its pay sheet. Only the creator may do so, and only
     * when the track is not under approval (1) or in state 3, so drafts, returned and withdrawn
     * applications qualify.
     */
    public void approvedel() {
    	
    	try {		
    		Employee self = (Employee) request.getSession().getAttribute("session_employee");
    		
			
			String trackId = request.getParameter("trackId");
			
			TrackDAO trackdao = new TrackDAO();
			Track track = trackdao.findById( Long.valueOf(trackId));

			if( track.getCreateEmp().getEmpId().intValue() != self.getEmpId().intValue() ) {
				
				renderText("您无权删除此申请！");
				
				return ;
			}
			
			if( (track.getTrackStatus() == 1) || (track.getTrackStatus() == 3) ) {

				renderText("您无权删除此申请！");
				
				return ;
			}
			
			PaySheetDAO sheetdao = new PaySheetDAO();
			PaySheet paysheet = sheetdao.findById(track.getRelaObjectId());
		
			
			
			Session session = trackdao.getSession();
			Transaction tx = session.beginTransaction();
			
			// The sheet is deleted before the track, the same order approvenew uses when it
			// replaces an application.
			session.delete(paysheet);
			session.delete(track);
			
 			tx.commit();
		
			renderText("success");

		} catch ( Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}
    	
    	
    }
 	

}

/*
 * Drives the expense handler through mocked HTTP sessions for the applicant, approver, cashier and
 * pay admin, then checks the rows left behind. It covers a sent sheet with its usage lines and
 * steps, attachment rows made from an upload, and the refusals, undo and delete paths. Each action
 * is posted through approvenew, reply or action. Track, PaySheet, TrackInstance and MessageTip are
 * then re-read with HQL, so assertions see stored state. Steps are always sorted by trackNo, and
 * their indexes matter: 0 is answered by the approver, 1 by the cashier and 2, the admin step, by
 * the pay admin.
 */
package com.welvitor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drasario.domain.MessageTip;
import com.welvitor.common.util.FormatUtil;

import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import org.britenor.cp.domain.FormTraffic;
import org.britenor.cp.domain.PaySheet;
import org.britenor.cp.domain.PaySheetAttachment;
import org.britenor.cp.domain.PaySheetUsage;
import org.britenor.cp.domain.Track;
import org.britenor.cp.domain.TrackInstance;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPart;

public class ExpenseTest extends WebTestSupport {

	@Test
	public void expenseGoesThroughTheChain() throws Exception {
		// 90 is accepted here as the last argument, while refusalsAndWithdraw shows -1 and 91
		// refused with the date message.
		assertEquals("success", approvenew(login("applicant"), "/expense.do", "直接支出-审批", "send", 90));
		Track track = track("直接支出-审批");
		PaySheet sheet = row("from PaySheet where trackId = ?1", track.getTrackId());
		assertEquals(Short.valueOf((short) 2), sheet.getPaySheetType());
		assertEquals(Short.valueOf((short) 1), sheet.getPayStatus());
		// The code is today's date in yyyyMMdd followed by exactly six digits, so 14 digits in
		// all; LoanTest covers the case where the six-digit range is used up.
		assertTrue(sheet.getPaysheetCode().matches(FormatUtil.formatDate("yyyyMMdd", new Date()) + "\\d{6}"));
		List<PaySheetUsage> usages = rows("from PaySheetUsage where paySheetId = ?1 order by orderNo", sheet.getPaysheetId());
		assertEquals(2, usages.size());
		// The first usage line by orderNo must carry a FormTraffic row whose begPlace is 北京.
		assertEquals("北京", ((FormTraffic) row("from FormTraffic where usageId = ?1", usages.get(0).getId())).getBegPlace());
		// The returned row is not used; this call only looks up the FormPhone row under the second
		// line.
		row("from FormPhone where usageId = ?1", usages.get(1).getId());

		List<TrackInstance> steps = steps(track);
		assertEquals(3, steps.size());
		assertEquals(Short.valueOf((short) 1), steps.get(0).getInstanceStatus());
		// After a send only step 0 is active. The admin step waits at 0, and its parentId names
		// step 1, which chains the steps by id.
		assertEquals(Short.valueOf((short) 0), steps.get(2).getInstanceStatus());
		assertEquals(Short.valueOf((short) 1), steps.get(2).getIsAdmin());
		assertEquals(steps.get(1).getInstanceId(), steps.get(2).getParentId());
		// Employee 2, the approver logged in by LoginTest, must receive a type 1 tip that names
		// the title.
		row("from MessageTip where tipRecieverId = ?1 and tipType = ?2 and tipContent like ?3", 2, (short) 1, "%直接支出-审批%");

		String[] approvers = { "approver", "cashier", "payadmin" };
		// Each user approves their own step with opinionStatus 3. After steps 0 and 1 the
		// following step must have moved to status 1, and the admin step has no follower, so i
		// stops at 2.
		for (int i = 0; i < approvers.length; i++) {
			assertEquals("success", reply(login(approvers[i]), steps.get(i), "3"));
			if (i < 2) {
				assertEquals(Short.valueOf((short) 1), ((TrackInstance) row("from TrackInstance where instanceId = ?1",
						steps.get(i + 1).getInstanceId())).getInstanceStatus());
			}
		}
		// The cashierEmpId 4 sent with every reply ends up on the sheet, and employee 4 receives a
		// type 5 tip.
		assertEquals(Integer.valueOf(4), ((PaySheet) row("from PaySheet where trackId = ?1", track.getTrackId())).getCashierEmpId());
		row("from MessageTip where tipRecieverId = ?1 and tipType = ?2 and tipContent like ?3", 4, (short) 5, "%直接支出-审批%");
	}

	@Test
	public void uploadedFilesBecomeAttachments() throws Exception {
		MockHttpSession applicant = login("applicant");
		// The upload and the later save share uuid u1, which is what links the uploaded files to
		// the saved sheet.
		MockHttpServletRequest upload = request("/upload.do", applicant, "uuid", "u1");
		upload.addPart(new MockPart("file1", "发票.pdf", "pdf".getBytes()));
		upload.addPart(new MockPart("file2", "行程单.txt", "txt".getBytes()));
		assertEquals("success", send(upload).getContentAsString());
		// The sheet is only saved, not sent, yet each uploaded part still becomes an attachment
		// row.
		assertEquals("success", approvenew(applicant, "/expense.do", "直接支出-附件", "save", 0, "uuid", "u1"));
		List<PaySheetAttachment> attachments = rows("from PaySheetAttachment where paySheet.trackId = ?1 order by attachName",
				track("直接支出-附件").getTrackId());
		assertEquals(2, attachments.size());
		assertEquals("发票.pdf", attachments.get(0).getAttachName());
		// attachUrl must point to a file holding exactly the uploaded bytes.
		assertEquals("pdf", new String(Files.readAllBytes(new java.io.File(attachments.get(0).getAttachUrl()).toPath())));
	}

	@Test
	public void refusalsAndWithdraw() throws Exception {
		MockHttpSession applicant = login("applicant");
		MockHttpSession approver = login("approver");
		String dateMessage = "计划付款日期不允许早于今天，也不允许超过今天之后90天！";
		// Both -1 and 91 fall outside the allowed 0 to 90 range and get the same message.
		assertEquals(dateMessage, approvenew(applicant, "/expense.do", "直接支出-日期", "send", -1));
		assertEquals(dateMessage, approvenew(applicant, "/expense.do", "直接支出-日期", "send", 91));
		assertEquals("success", approvenew(applicant, "/expense.do", "直接支出-撤销", "send", 0));
		Track track = track("直接支出-撤销");
		List<TrackInstance> steps = steps(track);
		// Step 0 is not the pay admin's, so the pay admin is refused.
		assertEquals("您无权处理此申请！", reply(login("payadmin"), steps.get(0), "3"));
		// While the track is live, the approver may neither undo nor delete it, and the applicant
		// may not delete it. Posting it again with its trackId to edit it is also refused.
		assertEquals("您无权撤销此申请！", action(approver, "approveundo", track));
		assertEquals("您无权删除此申请！", action(approver, "approvedel", track));
		assertEquals("您无权删除此申请！", action(applicant, "approvedel", track));
		assertEquals("您无权修改此申请！", approvenew(applicant, "/expense.do", "直接支出-撤销", "send", 0, "trackId", track.getTrackId().toString()));
		// The admin step is refused while it still waits at 0, and the refusal must leave that
		// status at 0.
		assertEquals("您无权处理此申请！", reply(login("payadmin"), steps.get(2), "3"));
		assertEquals(Short.valueOf((short) 0), ((TrackInstance) row("from TrackInstance where instanceId = ?1",
				steps.get(2).getInstanceId())).getInstanceStatus());
		assertEquals("success", reply(approver, steps.get(0), "3"));
		// Replaying an answered step is refused, not recorded twice.
		assertEquals("此申请已处理完成，不允许重复处理！", reply(approver, steps.get(0), "3"));

		// After the undo the status is 12 and two tips go out, sorted by receiver. Employee 2, who
		// had already approved, gets type 0, and employee 4 gets type 1.
		assertEquals("success", action(applicant, "approveundo", track));
		assertEquals(Short.valueOf((short) 12), track("直接支出-撤销").getTrackStatus());
		List<MessageTip> tips = rows("from MessageTip where tipContent like ?1 order by tipRecieverId", "%撤销了直接支出申请【直接支出-撤销】%");
		assertEquals(2, tips.size());
		assertEquals(Integer.valueOf(2), tips.get(0).getTipRecieverId());
		assertEquals(0, tips.get(0).getTipType());
		assertEquals(Integer.valueOf(4), tips.get(1).getTipRecieverId());
		assertEquals(1, tips.get(1).getTipType());
		// A second undo is refused, and the pending cashier step can no longer be handled.
		assertEquals("该申请已被撤销不能重复撤销！", action(applicant, "approveundo", track));
		assertEquals("该申请已被申请人撤销，不可以再处理！", reply(login("cashier"), steps.get(1), "3"));

		// Once the track is undone the applicant may delete it, which removes both the Track and
		// its PaySheet.
		assertEquals("success", action(applicant, "approvedel", track));
		assertTrue(rows("from Track where trackId = ?1", track.getTrackId()).isEmpty());
		assertTrue(rows("from PaySheet where trackId = ?1", track.getTrackId()).isEmpty());
	}

	private Track track(String title) {
		return row("from Track where trackTitle = ?1", title);
	}

	private List<TrackInstance> steps(Track track) {
		return rows("from TrackInstance where track.trackId = ?1 order by trackNo", track.getTrackId());
	}

	/**
	 * Every reply also sends cashierEmpId 4 and a fixed opinion, whether or not that step reads
	 * them.
	 */
	private String reply(MockHttpSession session, TrackInstance step, String opinionStatus) throws Exception {
		return call(session, "/expense.do", "method", "approvereply", "instanceId", step.getInstanceId().toString(),
				"opinionStatus", opinionStatus, "opinion", "意见", "cashierEmpId", "4");
	}

	/**
	 * Posts only the method name and the trackId, which is all approveundo and approvedel are
	 * given here.
	 */
	private String action(MockHttpSession session, String method, Track track) throws Exception {
		return call(session, "/expense.do", "method", method, "trackId", track.getTrackId().toString());
	}
}

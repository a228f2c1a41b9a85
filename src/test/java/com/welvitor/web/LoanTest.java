/*
 * Drives the loan handler through a saved draft, its sending, a return by the first approver, and
 * the daily cap on sheet codes. A draft has trackStatus 0 and no steps. Sending it with its
 * trackId produces a different Track with a new id, status 1 and a type 3 PaySheet, and no
 * PaySheet stays under the draft's id. A return with opinionStatus 4 sets the track to 4 and the
 * sheet's payStatus to 0.
 */
package com.welvitor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.welvitor.common.util.FormatUtil;
import com.welvitor.common.util.UUIDUtil;

import java.util.Date;

import org.britenor.cp.domain.PaySheet;
import org.britenor.cp.domain.Track;
import org.britenor.cp.domain.TrackInstance;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class LoanTest extends WebTestSupport {

	@Test
	public void loanDraftSendAndReturn() throws Exception {
		MockHttpSession applicant = login("applicant");
		assertEquals("success", approvenew(applicant, "/loan.do", "借款-草稿", "save", 10));
		Track draft = row("from Track where trackTitle = ?1", "借款-草稿");
		assertEquals(Short.valueOf((short) 0), draft.getTrackStatus());
		assertTrue(draft.getTrackInstances().isEmpty());
		String draftId = draft.getTrackId().toString();
		// The approver posting to the applicant's draft gets the delete refusal text, not an edit
		// one.
		assertEquals("您无权删除此申请！", approvenew(login("approver"), "/loan.do", "借款-草稿", "send", 10, "trackId", draftId));

		assertEquals("success", approvenew(applicant, "/loan.do", "借款-草稿", "send", 10, "trackId", draftId));
		Track sent = row("from Track where trackTitle = ?1", "借款-草稿");
		// Sending replaces the draft rather than updating it, so draft's id no longer names the
		// live track.
		assertNotEquals(draft.getTrackId(), sent.getTrackId());
		assertEquals(Short.valueOf((short) 1), sent.getTrackStatus());
		PaySheet sheet = row("from PaySheet where trackId = ?1", sent.getTrackId());
		assertEquals(Short.valueOf((short) 3), sheet.getPaySheetType());
		assertTrue(rows("from PaySheet where trackId = ?1", draft.getTrackId()).isEmpty());

		TrackInstance first = row("from TrackInstance where track.trackId = ?1 and trackNo = ?2", sent.getTrackId(), 1);
		// The trackNo 3 step is the admin one. The pay admin is refused on it while it waits, and
		// its status must stay 0.
		TrackInstance admin = row("from TrackInstance where track.trackId = ?1 and trackNo = ?2", sent.getTrackId(), 3);
		assertEquals("您无权处理此申请！", call(login("payadmin"), "/loan.do", "method", "approvereply", "instanceId",
				admin.getInstanceId().toString(), "opinionStatus", "3", "opinion", "同意", "cashierEmpId", "4"));
		assertEquals(Short.valueOf((short) 0), ((TrackInstance) row("from TrackInstance where instanceId = ?1",
				admin.getInstanceId())).getInstanceStatus());
		// No cashierEmpId is sent with this return, unlike the approval calls.
		assertEquals("success", call(login("approver"), "/loan.do", "method", "approvereply", "instanceId",
				first.getInstanceId().toString(), "opinionStatus", "4", "opinion", "退回"));
		assertEquals(Short.valueOf((short) 4), ((Track) row("from Track where trackId = ?1", sent.getTrackId())).getTrackStatus());
		assertEquals(Short.valueOf((short) 0), ((PaySheet) row("from PaySheet where trackId = ?1", sent.getTrackId())).getPayStatus());
	}

	@Test
	public void dailyCodeLimit() throws Exception {
		// The stored code is today's date plus 999999, the largest six-digit suffix, so the next
		// send has no code left and gets the limit message. store is called with true in finally,
		// so that call happens even if the assertion fails.
		PaySheet full = new PaySheet();
		full.setPaysheetId(UUIDUtil.getLongId());
		full.setPaysheetCode(FormatUtil.formatDate("yyyyMMdd", new Date()) + "999999");
		store(false, full);
		try {
			assertEquals("每天提交的付款审批单数量不能超过999999个", approvenew(login("applicant"), "/loan.do", "借款-上限", "send", 0));
		} finally {
			store(true, full);
		}
	}
}

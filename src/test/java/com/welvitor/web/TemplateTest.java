/*
 * Tests template permissions through the servlet. One login saves a template. A second login then
 * tries to update, authorize and delete it, gets permission messages, and the stored row stays as
 * saved. Finally the owner's same three calls succeed. Each check rereads the row so it sees what
 * the request committed.
 */
package com.welvitor.web;

import static org.junit.Assert.assertEquals;

import org.britenor.cp.domain.TrackTemplate;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class TemplateTest extends WebTestSupport {

	@Test
	public void templateSaveUpdateAuthorizeDel() throws Exception {
		MockHttpSession applicant = login("applicant");
		assertEquals("success", call(applicant, "/template.do", "method", "save", "flowType", "1", "templateType", "2",
				"templateName", "常用流程", "trackStr", "P2,P4", "adminEmpId", "P3"));
		// The name is the lookup key, so row fails if more than one template has this name.
		TrackTemplate template = row("from TrackTemplate where templateName = ?1", "常用流程");
		// The "P3" admin parameter is expected to be stored as the number 3.
		assertEquals(Integer.valueOf(3), template.getAdminEmpId());
		assertEquals(Short.valueOf((short) 0), template.getUseStatus());
		String templateId = template.getTemplateId().toString();

		MockHttpSession approver = login("approver");
		assertEquals("您无权修改此模板！", call(approver, "/template.do", "method", "update", "templateId", templateId, "templateName", "改名"));
		assertEquals("您无权修改此模板！", call(approver, "/template.do", "method", "authorize", "templateId", templateId, "empstr", "P2,"));
		assertEquals("您无权删除此模板！", call(approver, "/template.do", "method", "del", "templateId", templateId));
		// The refused calls changed nothing: the name, the empty related-employee string, status 0
		// and empId 1 are all as saved.
		TrackTemplate unchanged = reload(template);
		assertEquals("常用流程", unchanged.getTemplateName());
		assertEquals("", unchanged.getRelaEmps());
		assertEquals(Short.valueOf((short) 0), unchanged.getUseStatus());
		assertEquals(Integer.valueOf(1), unchanged.getEmpId());

		assertEquals("success", call(applicant, "/template.do", "method", "update", "templateId", templateId, "templateName", "报销流程"));
		assertEquals("报销流程", reload(template).getTemplateName());
		assertEquals("success", call(applicant, "/template.do", "method", "authorize", "templateId", templateId, "empstr", "P2,P4,"));
		assertEquals("P2,P4,", reload(template).getRelaEmps());
		// Delete keeps the row and only changes useStatus from 0 to 1, which is why reload can
		// still find it.
		assertEquals("success", call(applicant, "/template.do", "method", "del", "templateId", templateId));
		assertEquals(Short.valueOf((short) 1), reload(template).getUseStatus());
	}

	/**
	 * Looks up by id rather than by name, since the update renames the template.
	 */
	private TrackTemplate reload(TrackTemplate template) {
		return row("from TrackTemplate where templateId = ?1", template.getTemplateId());
	}
}

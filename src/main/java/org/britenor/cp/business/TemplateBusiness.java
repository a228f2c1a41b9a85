/*
 * Handles requests to create, soft-delete, share and rename track templates. Each public method
 * reads request parameters and the Employee stored in the session under "session_employee", then
 * builds or loads a TrackTemplate through a new TrackTemplateDAO, saves it and writes "success" or
 * "fail" as plain text. The del, authorize and update methods first load the template by the
 * "templateId" parameter and refuse any caller whose employee id differs from the template's
 * creator. Any exception in a method, such as no session employee or a number that will not parse,
 * ends in "fail" with the stack trace printed.
 */
package org.britenor.cp.business;

import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.util.UUIDUtil;
import com.drasario.domain.Employee;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.britenor.cp.dao.hibernate.TrackTemplateDAO;
import org.britenor.cp.domain.TrackTemplate;

public class TemplateBusiness extends AbstractBusiness {

	public TemplateBusiness(HttpServletRequest request,
			HttpServletResponse response) {
		super(request, response);
	}

	public void save() {
		try {
			Employee self = (Employee) request.getSession().getAttribute(
					"session_employee");
			Date now = new Date();
			String flowType = request.getParameter("flowType");
			String templateType = request.getParameter("templateType");
			String templateName = request.getParameter("templateName");
			String trackStr = request.getParameter("trackStr");
			String adminEmpId = request.getParameter("adminEmpId");

			TrackTemplate template = new TrackTemplate();
			TrackTemplateDAO templatedao = new TrackTemplateDAO();

			// The id is generated here before the save, and createTime and modifyTime share one
			// Date, so a new template shows both times equal.
			template.setTemplateId(UUIDUtil.getLongId());
			template.setEmpId(self.getEmpId());
			template.setCreateTime(now);
			template.setModifyTime(now);
			// relaEmps starts empty; authorize later fills it from the "empstr" parameter.
			template.setRelaEmps("");
			template.setTemplateName(templateName);
			template.setTemplateType(Short.valueOf(templateType));

			template.setFlowType(Short.valueOf(flowType));
			template.setTrackStr(trackStr);
			// useStatus 0 marks a live template; del sets it to 1 instead of removing the row.
			template.setUseStatus((short) 0);
			// Every "P" in the parameter is removed before parsing, so "P1024" becomes 1024; a
			// missing parameter throws here and the client receives "fail".
			template.setAdminEmpId(Integer.valueOf(adminEmpId.replace("P", "")));
			templatedao.save(template);

			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	public void del() {
		try {
			Employee self = (Employee) request.getSession().getAttribute(
					"session_employee");
			Date now = new Date();
			String templateId = request.getParameter("templateId");

			TrackTemplateDAO templatedao = new TrackTemplateDAO();
			// A null or non-numeric templateId makes Long.valueOf throw, which ends in "fail"
			// rather than the permission message.
			TrackTemplate template = templatedao.findById(Long
					.valueOf(templateId));
			// 只有模板的创建人可以删除
			if (template.getEmpId().intValue() != self.getEmpId().intValue()) {
				renderText("您无权删除此模板！");
				return;
			}

			// Deletion is soft: the row stays, with useStatus 1 and a new modifyTime.
			template.setModifyTime(now);
			template.setUseStatus((short) 1);
			templatedao.save(template);

			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	public void authorize() {
		try {
			Employee self = (Employee) request.getSession().getAttribute(
					"session_employee");
			Date now = new Date();
			String empstr = request.getParameter("empstr");
			String templateId = request.getParameter("templateId");

			TrackTemplateDAO templatedao = new TrackTemplateDAO();
			TrackTemplate template = templatedao.findById(Long
					.valueOf(templateId));
			// 只有模板的创建人可以修改
			if (template.getEmpId().intValue() != self.getEmpId().intValue()) {
				renderText("您无权修改此模板！");
				return;
			}

			// empstr replaces the whole relaEmps value; it is not merged with the earlier list.
			template.setRelaEmps(empstr);
			template.setModifyTime(now);
			templatedao.save(template);

			renderText("success");
		} catch (Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}
	}

	public void update() {
		try {
			Employee self = (Employee) request.getSession().getAttribute(
					"session_employee");
			Date now = new Date();
			String templateName = request.getParameter("templateName");
			String templateId = request.getParameter("templateId");

			TrackTemplateDAO templatedao = new TrackTemplateDAO();
			TrackTemplate template = templatedao.findById(Long
					.valueOf(templateId));
			// 只有模板的创建人可以修改
			if (template.getEmpId().intValue() != self.getEmpId().intValue()) {
				renderText("您无权修改此模板！");
				return;
			}

			// Only the name and modifyTime change; type, flow and track string keep their saved
			// values.
			template.setTemplateName(templateName);
			template.setModifyTime(now);
			templatedao.save(template);

			renderText("success");
		} catch (Exception ex) {
			renderText("fail");
			ex.printStackTrace();
		}
	}
}

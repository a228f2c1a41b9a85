/*
 * Covers the login handler and what it leaves in the session and the log: the employee, role,
 * allowed paths and two HQL permission conditions. It also covers logout and the access check, the
 * system settings that gate login, per-employee address and role limits, and building the pay
 * condition from a stored query template. loginRequest builds a /login.do request with password
 * 123456 plus extra name/value pairs. message sends the request and returns the validuser
 * attribute, which holds "success" or the refusal text. Tests that change system row 3 or employee
 * 1 put the old values back in finally.
 */
package com.welvitor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.domain.Employee;
import com.drasario.domain.SysLog;
import com.stfhr.domain.QueryTemplate;
import com.stfhr.domain.QueryTemplateItem;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.dao.hibernate.SystemDAO;

import java.util.List;

import org.britenor.cp.domain.QueryAuthorize;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class LoginTest extends WebTestSupport {

	@Test
	@SuppressWarnings("unchecked")
	public void loginFillsSessionAndWritesLog() throws Exception {
		MockHttpSession session = login("approver");
		assertEquals(Integer.valueOf(2), ((Employee) session.getAttribute("session_employee")).getEmpId());
		assertEquals(2, session.getAttribute("session_roleid"));
		List<String> authlist = (List<String>) session.getAttribute("authlist");
		assertTrue(authlist.contains("/jsp/loan/") && authlist.contains("/jsp/contract/") && authlist.contains("/expense.do"));
		// With no QueryAuthorize rows for this employee, both conditions are (1=0), which matches
		// nothing.
		assertEquals("(1=0)", session.getAttribute("contractauthorizehql"));
		assertEquals("(1=0)", session.getAttribute("payauthorizehql"));
		// A type 1 log row is keyed by the session id and names employee 2 with system code 1003.
		SysLog log = row("from com.drasario.domain.SysLog where logRelaId = ?1 and logType = 1", session.getId());
		assertEquals(Integer.valueOf(2), log.getOaTblEmployee().getEmpId());
		assertEquals("1003", log.getLogSysCode());

		// An empty password is forwarded back to /login.jsp with the error text in validuser.
		MockHttpServletRequest request = request("/login.do", new MockHttpSession(), "loginId", "approver", "password", "");
		assertEquals("/login.jsp", send(request).getForwardedUrl());
		assertEquals("用户名或密码错误，请重试！", request.getAttribute("validuser"));
	}

	@Test
	public void logoutWritesLogAndEndsSession() throws Exception {
		MockHttpSession session = login("cashier");
		// After logout a type 2 log row exists for the session, and the same session is then
		// refused by the access check.
		assertEquals("/login.jsp", send(request("/login.do", session, "method", "logout")).getRedirectedUrl());
		SysLog out = row("from com.drasario.domain.SysLog where logRelaId = ?1 and logType = 2", session.getId());
		assertEquals("/autherror.jsp", send(request("/expense.do", session, "method", "approvedel")).getForwardedUrl());
		// The next login puts the logout row's time into the session as lastLogoutTime.
		assertEquals(out.getLogTime(), login("cashier").getAttribute("lastLogoutTime"));
	}

	@Test
	public void accessCheckWithoutSession() throws Exception {
		// A request with no session at all is forwarded to /autherror.jsp.
		MockHttpServletResponse response = send(request("/expense.do", null, "method", "approvenew"));
		assertEquals("/autherror.jsp", response.getForwardedUrl());
	}

	@Test
	public void systemSettingsGuardLogin() throws Exception {
		try {
			// The setSystem arguments are securityStatus, useStatus, lockStatus and authorizeType.
			// All zeros gives the not-enabled message, and useStatus 1 with lockStatus 1 gives the
			// paused message.
			setSystem(0, 0, 0, 0);
			assertEquals("付款审批及预算系统尚未启用！", message(loginRequest("applicant")));
			setSystem(0, 1, 1, 0);
			assertEquals("付款审批及预算系统已被系统管理员设置为暂停使用，请稍后再试，或与系统管理员联系！", message(loginRequest("applicant")));
			// authorizeType 1 requires an authorizeKey parameter. Without one the error text adds
			// the key to the user name and password, and K001 passes.
			setSystem(0, 1, 0, 1);
			assertEquals("用户名、密码或认证码错误，请重试！", message(loginRequest("applicant")));
			assertEquals("success", message(loginRequest("applicant", "authorizeKey", "K001")));
			// securityStatus 1 requires a validata equal to the rand value that CaptchaServlet
			// stores in the session.
			setSystem(1, 1, 0, 0);
			MockHttpSession session = new MockHttpSession();
			assertEquals("验证码错误，请重新输入！", message(loginRequest(session, "applicant", "validata", "0000")));
			new CaptchaServlet().doGet(request("/common/captcha.jpg", session), new MockHttpServletResponse());
			String rand = (String) session.getAttribute("rand");
			// A wrong password with the right code fails as bad credentials. The same code then
			// fails even with the right password, so a new captcha is fetched before the
			// successful attempt.
			assertEquals("用户名或密码错误，请重试！", message(request("/login.do", session, "loginId", "applicant", "password", "x", "validata", rand)));
			assertEquals("验证码错误，请重新输入！", message(loginRequest(session, "applicant", "validata", rand)));
			new CaptchaServlet().doGet(request("/common/captcha.jpg", session), new MockHttpServletResponse());
			String oldId = session.getId();
			assertEquals("success", message(loginRequest(session, "applicant", "validata", (String) session.getAttribute("rand"))));
			// A successful login gives the session a new id.
			assertNotEquals(oldId, session.getId());
		} finally {
			// Puts back 0, 1, 0, 0, the settings under which the other tests log in without a code
			// or key.
			setSystem(0, 1, 0, 0);
		}
	}

	@Test
	public void employeeGuardsLogin() throws Exception {
		// Only the applicant is refused from this outside address, while the approver logs in from
		// the same address, so the limit applies per employee.
		MockHttpServletRequest outside = loginRequest("applicant");
		outside.setRemoteAddr("203.0.113.9");
		assertEquals("你的终端IP受限，请与管理员联系！", message(outside));
		outside = loginRequest("approver");
		outside.setRemoteAddr("203.0.113.9");
		assertEquals("success", message(outside));

		MockHttpSession session = login("applicant");
		// Logging in again on a session that already holds a user is refused.
		assertTrue(message(loginRequest(session, "applicant")).startsWith("当前窗口已登录了一个用户"));

		EmployeeDAO dao = new EmployeeDAO();
		Employee emp = dao.findById(1);
		// Role group 99 has no access to this system, and employee 1 goes back to group 1 in
		// finally.
		emp.setRoleGroupId(99);
		dao.save(emp);
		try {
			assertEquals("你没有该系统权限，请与管理员联系！", message(loginRequest("applicant")));
		} finally {
			emp.setRoleGroupId(1);
			dao.save(emp);
		}
	}

	@Test
	public void queryAuthorizeConditions() throws Exception {
		QueryTemplate template = new QueryTemplate();
		template.setTemplateId(1);
		// The quote in O'Brien checks that the built condition doubles it.
		QueryTemplateItem title = item(1, "and", "paysheetTitle", "=", "O'Brien");
		QueryTemplateItem usage = item(2, "or", "payUsage", "like", "%差旅%");
		template.getTemplateItems().add(title);
		template.getTemplateItems().add(usage);
		// Both grants are for employee 3. The grant without a template yields (1=1) for contracts.
		// The one with template 1 appends each item as join word, property, operator and quoted
		// value.
		QueryAuthorize contracts = authorize(1L, 1, 1, 0);
		QueryAuthorize sheets = authorize(2L, 2, 2, 1);
		store(false, template, title, usage, contracts, sheets);
		try {
			MockHttpSession session = login("payadmin");
			assertEquals("(1=1)", session.getAttribute("contractauthorizehql"));
			String payhql = (String) session.getAttribute("payauthorizehql");
			// The join words are used as given, so the "or" item is not grouped with the "and"
			// item inside the parentheses.
			assertEquals("(1=1  and paysheetTitle = 'O''Brien' or payUsage like '%差旅%') ", payhql);
			// Running the text as HQL checks that the doubled quote and the percent signs still
			// parse.
			rows("from org.britenor.cp.domain.PaySheet where " + payhql);
		} finally {
			// The grants and items are listed before the template they refer to.
			store(true, contracts, sheets, title, usage, template);
		}
	}

	private MockHttpServletRequest loginRequest(String loginId, String... extra) {
		return loginRequest(new MockHttpSession(), loginId, extra);
	}

	private MockHttpServletRequest loginRequest(MockHttpSession session, String loginId, String... extra) {
		MockHttpServletRequest request = request("/login.do", session, "loginId", loginId, "password", "123456");
		// extra is read as name, value pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException at the last name.
		for (int i = 0; i < extra.length; i += 2) {
			request.addParameter(extra[i], extra[i + 1]);
		}
		return request;
	}

	/**
	 * The response is ignored, and the handler's answer is read from the validuser request
	 * attribute.
	 */
	private String message(MockHttpServletRequest request) throws Exception {
		send(request);
		return (String) request.getAttribute("validuser");
	}

	/**
	 * After saving system row 3, this closes the shared Hibernate session, so later calls start
	 * with a new one.
	 */
	private void setSystem(int securityStatus, int useStatus, int lockStatus, int authorizeType) {
		SystemDAO dao = new SystemDAO();
		com.zalrovia.domain.System sys = dao.findById(3);
		sys.setSecurityStatus((short) securityStatus);
		sys.setUseStatus((short) useStatus);
		sys.setLockStatus((short) lockStatus);
		sys.setAuthorizeType((short) authorizeType);
		dao.save(sys);
		BaseHibernateDAO.closeSession();
	}

	private QueryTemplateItem item(int id, String joinType, String propertyName, String operator, String value) {
		QueryTemplateItem item = new QueryTemplateItem();
		item.setItemId(id);
		item.setJoinType(joinType);
		item.setPropertyName(propertyName);
		item.setOperator(operator);
		item.setItemValue(value);
		return item;
	}

	/**
	 * Every grant is made for employee 3, whom queryAuthorizeConditions then logs in as payadmin.
	 */
	private QueryAuthorize authorize(long id, int authorizeType, int dataAuthorityFlag, int queryTemplateId) {
		QueryAuthorize authorize = new QueryAuthorize();
		authorize.setAuthorizeId(id);
		authorize.setAuthorizeEmpId(3);
		authorize.setAuthorizeType((short) authorizeType);
		authorize.setDataAuthorityFlag((short) dataAuthorityFlag);
		authorize.setQueryTemplateId(queryTemplateId);
		return authorize;
	}
}

/*
 * Handles login and logout for the request and response handed to the superclass. login() refuses
 * a session that OnlineUserManager already knows. It then applies the system record's captcha,
 * enabled and lock flags, and looks up an active employee by login id and hashed password. An IP
 * rule follows, and the employee must hold exactly one role-group grant for the contract system.
 * On success it fills the session with the employee, role id, allowed URL list, data filter
 * fragments, last-login details and timeout, then registers the user and saves a login log;
 * logout() undoes the registration using the "remoteip" that login stored.
 */
package com.welvitor.business;

import com.welvitor.Constants;
import com.welvitor.common.components.onlineuser.OnlineUserManager;
import com.welvitor.common.util.MD5;
import com.welvitor.common.util.SysConfUtil;
import com.welvitor.common.util.ValidateUtil;
import com.welvitor.common.util.WebUtil;
import com.stfhr.dao.hibernate.QueryTemplateDAO;
import com.stfhr.domain.QueryTemplate;
import com.stfhr.domain.QueryTemplateItem;
import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.dao.hibernate.SysLogDAO;
import com.drasario.domain.Employee;
import com.drasario.domain.SysLog;
import com.zalrovia.dao.hibernate.SystemDAO;
import com.zalrovia.domain.RolegroupAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.britenor.cp.dao.hibernate.CPActionDAO;
import org.britenor.cp.dao.hibernate.CPRoleDAO;
import org.britenor.cp.dao.hibernate.QueryAuthorizeDAO;
import org.britenor.cp.domain.CPAction;
import org.britenor.cp.domain.CPRole;
import org.britenor.cp.domain.QueryAuthorize;

/**
 * Each login outcome is the forward name "success" or "fail"; a failure puts its message in
 * request attribute "validuser" and the typed id in "LoginId" so the form can redisplay it.
 */
public class LoginBusiness extends AbstractBusiness {

	public LoginBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	/******************************
	 * 用户登录操作
	 * 
	 * @return
	 */
	public String login() {
		String forward = "success";
		HttpSession httpsession = request.getSession();

		String loginId = request.getParameter("loginId");
		String password = request.getParameter("password");

		OnlineUserManager userManager = OnlineUserManager.getInstance();
		// A session already registered with the manager means this window holds a logged-in user,
		// so this is checked before any database work.
		if (userManager.checkSessionId(httpsession)) {
			forward = "fail";
			request.setAttribute("validuser",
					"当前窗口已登录了一个用户，同一窗口中不允许登录多个用户！可能是已有人在这台电脑上登录了本系统，或者上次使用本系统后未正常退出。您可以重新打开IE，点击“文件>新建会话”，在弹出的新窗口中登录。");
			request.setAttribute("LoginId", loginId);
			return forward;
		} else {
			MD5 md5 = new MD5();
			// The query compares the password column with the text "MD5" followed by this digest,
			// so a match needs the column to hold that same form.
			String encodepassword = "MD5" + md5.getMD5ofStr(password);

			SystemDAO sysdao = new SystemDAO();
			// Record 3 supplies every flag read below; a null result would raise outside the try
			// block, so it would not become the generic server-error message.
			com.zalrovia.domain.System sys = sysdao.findById(3);
			String remoteIp = WebUtil.getRemoteIP(request);

			// 判断是否需要验证码验证
			if (sys.getSecurityStatus().shortValue() == 1) {
				String validata = request.getParameter("validata");
				String rand = (String) httpsession.getAttribute("rand");
				httpsession.removeAttribute("rand"); // 验证码只能使用一次
				// A null stored code, meaning none was generated or it was already consumed, fails
				// even when the field is left empty.
				if (rand == null || !rand.equals(validata)) {
					forward = "fail";
					request.setAttribute("validuser", "验证码错误，请重新输入！");
					request.setAttribute("LoginId", loginId);
					return forward;
				}
			}

			// 判断系统是否已被停用
			if (sys.getUseStatus().shortValue() == 0) {
				forward = "fail";
				request.setAttribute("validuser", "付款审批及预算系统尚未启用！");
				request.setAttribute("LoginId", loginId);
				return forward;
			}

			// 判断系统是否已禁止使用
			if (sys.getLockStatus().shortValue() == 1) {
				forward = "fail";
				request.setAttribute("validuser",
						"付款审批及预算系统已被系统管理员设置为暂停使用，请稍后再试，或与系统管理员联系！");
				request.setAttribute("LoginId", loginId);
				return forward;
			}

			try {

				// Only employees with useStatus 0 can match; login id and authorize key are
				// escaped before being placed inside quoted literals.
				String loginhql = "from com.drasario.domain.Employee as emp "
						+ " where emp.useStatus=0 and emp.loginId='" + escapeHql(loginId)
						+ "' and password='" + encodepassword + "'";
				// 安全认证码认证
				if (sys.getAuthorizeType().shortValue() == 1) {
					String authorizeKey = request
							.getParameter("authorizeKey");
					loginhql += " and emp.authorizeKey='" + escapeHql(authorizeKey) + "'";
				}
				EmployeeDAO empdao = new EmployeeDAO();
				// 将用户名和密码与数据库中的记录比较，验证用户存在性
				List<Employee> emplist = empdao.queryByHQL(loginhql);
				// Exactly one row must match; zero rows or duplicates both fall to the credential
				// error branch.
				if (emplist.size() == 1) {
					Employee emp = emplist.get(0);
					// 判断是否为内网IP,如果是内网IP,不受登录IP限制,直接登录
					// 如果不是内网IP则判断该用户是否拥有外网登录权限
					SysConfUtil su = SysConfUtil.getInstance();
					String ipParas = su.getIpParas();
					// Outside the configured IP ranges, the employee needs the token "P<empId>,"
					// in the out-access list, e.g. "P12," for empId 12; the trailing comma keeps
					// "P12," from matching inside "P123,".
					if (!ValidateUtil.isIpAccessable(ipParas, remoteIp)) {
						if (su.getOutAccessEmpList().indexOf(
								"P" + emp.getEmpId() + ",") < 0) {
							forward = "fail";
							request.setAttribute("validuser",
									"你的终端IP受限，请与管理员联系！");
							request.setAttribute("LoginId", loginId);
							return forward;
						}
					}
					// 取得用户对合同管理子模块访问权限
					String grouphql = "from RolegroupAction as model where model.rolegroupId="
							+ emp.getRoleGroupId()
							+ " and model.systemId = "
							+ Constants.SYSTEM_CONTRACT_ID;
					List<RolegroupAction> actionlist = empdao
							.queryByHQL(grouphql);
					// None or several grant rows both lead to the no-permission message.
					if (actionlist.size() == 1) { // 如果有合同子模块访问权限
						// The same session object is kept with a new id, so the later getId()
						// calls for the login log and online-user registration, and logout's
						// lookup, all see the new id.
						request.changeSessionId(); // 登录成功后更换会话ID，防止会话固定
						Integer roleId = actionlist.get(0).getRoleId(); // 获取角色权限
						httpsession.setAttribute("session_roleid", roleId);
						// 按用户角色初始化权限列表
						initAuth(roleId);
						// 用户名和密码正确
						request.setAttribute("validuser", "success");
						httpsession.setAttribute("session_employee", emp);
						/** ************取出数据查询授权 ************* */
						QueryAuthorizeDAO authorizedao = new QueryAuthorizeDAO();
						String hql = "from org.britenor.cp.domain.QueryAuthorize where authorizeEmpId="
								+ emp.getEmpId();
						List<QueryAuthorize> authorizelist = authorizedao
								.queryByHQL(hql);
						// "(1=0)" matches nothing, so a missing grant type hides all its rows.
						// Flag 1 widens the filter to "(1=1)". Flag 2 with a template gives "(1=1
						// " plus each item's toHQL() plus ") ". A later grant of the same type
						// replaces the earlier string rather than combining with it.
						String contractauthorizehql = "(1=0)";
						String payauthorizehql = "(1=0)";
						for (QueryAuthorize authorize : authorizelist) {
							// 浏览合同数据
							if (authorize.getAuthorizeType().shortValue() == 1) {
								// 浏览全部合同数据
								if (authorize.getDataAuthorityFlag()
										.shortValue() == 1) {
									contractauthorizehql = "(1=1)";
								}
								// 浏览部分合同数据
								else if (authorize.getDataAuthorityFlag()
										.shortValue() == 2
										&& authorize.getQueryTemplateId()
												.intValue() != 0) {
									QueryTemplateDAO templatedao = new QueryTemplateDAO();
									QueryTemplate template = templatedao
											.findById(authorize
													.getQueryTemplateId());
									Iterator<QueryTemplateItem> iter = template
											.getTemplateItems().iterator();
									contractauthorizehql = "(1=1 ";
									while (iter.hasNext()) {
										QueryTemplateItem item = iter.next();
										contractauthorizehql += item.toHQL();
									}
									contractauthorizehql += ") ";
								}
							}
							// 浏览付款申请数据
							else if (authorize.getAuthorizeType()
									.shortValue() == 2) {
								// 浏览全部付款申请数据
								if (authorize.getDataAuthorityFlag()
										.shortValue() == 1) {
									payauthorizehql = "(1=1)";
								}
								// 浏览部分付款申请数据
								else if (authorize.getDataAuthorityFlag()
										.shortValue() == 2
										&& authorize.getQueryTemplateId()
												.intValue() != 0) {
									QueryTemplateDAO templatedao = new QueryTemplateDAO();
									QueryTemplate template = templatedao
											.findById(authorize
													.getQueryTemplateId());
									Iterator<QueryTemplateItem> iter = template
											.getTemplateItems().iterator();
									payauthorizehql = "(1=1 ";
									while (iter.hasNext()) {
										QueryTemplateItem item = iter.next();
										payauthorizehql += item.toHQL();
									}
									payauthorizehql += ") ";
								}
							}
						}
						httpsession.setAttribute("contractauthorizehql",
								contractauthorizehql);
						httpsession.setAttribute("payauthorizehql",
								payauthorizehql);
						// 登记在线用户
						userManager.addUserForLogin(httpsession, emp);
						SysLogDAO syslogdao = new SysLogDAO();
						// The last login is read before this login's log is saved, so the session
						// shows the previous visit.
						SysLog lastlog = syslogdao.findLastLog(emp);
						if (lastlog != null) {
							httpsession.setAttribute("lastLoginTime",
									lastlog.getLogTime());
							httpsession
									.setAttribute("lastLoginIp", lastlog
											.getLogIp());
							SysLog lastout = syslogdao.findLastOut(lastlog);
							if (lastout != null) {
								httpsession.setAttribute("lastLogoutTime",
										lastout.getLogTime());
							}
						}
						// logout reads this attribute back as the IP of its log entry.
						httpsession.setAttribute("remoteip", remoteIp);
						httpsession.setAttribute("session_docnum", 0);
						SysLog syslog = new SysLog();
						syslog.setLogRelaId(httpsession.getId());
						syslog.setLogTime(new Date());
						// Type 1 marks a login; logout writes type 2.
						syslog.setLogType((short) 1);
						syslog.setOaTblEmployee(emp);
						syslog.setLogIp(remoteIp);
						syslog.setLogContent("登录系统");
						syslog.setLogSysCode(Constants.SYSTEM_CONTRACT_ID.toString());
						syslogdao.save(syslog);
						// 记录Cookie,并保存到客户端中
						Cookie namecookie = new Cookie(
								"cookie_sysadmin_loginid", loginId);
						// 365 × 24 × 60 × 60 = 31,536,000 seconds.
						namecookie.setMaxAge(365 * 24 * 60 * 60);// 保存一年
						response.addCookie(namecookie);
						// 设置当前session的超时时间（配置值单位为分钟）
						httpsession.setMaxInactiveInterval(su
								.getMaxInactiveInterval() * 60);
					} else {
						forward = "fail";
						request.setAttribute("validuser", "你没有该系统权限，请与管理员联系！");
						request.setAttribute("LoginId", loginId);
					}
				} else { // 不进入系统
					forward = "fail";
					String result = "用户名或密码错误，请重试！";
					// 安全认证模式下如果用户名、密码等信息不正确,则相对给出比较含糊的提示信息
					if (sys.getAuthorizeType().shortValue() == 1) {
						result = "用户名、密码或认证码错误，请重试！";
					}
					request.setAttribute("validuser", result);
					request.setAttribute("LoginId", loginId);
				}
			} catch (Exception e) {
				forward = "fail";
				request.setAttribute("validuser", "服务器异常！请联系系统管理员！");
				request.setAttribute("LoginId", loginId);
				e.printStackTrace();
			}
			return forward;
		}
	}

	/**
	 * Acts only when the session holds an employee; it removes the entry matching both employee id
	 * and session id and writes a type-2 log. The session itself is not invalidated here, and
	 * errors are printed rather than thrown.
	 */
	public void logout(HttpSession httpsession) {
		try {
			Employee emp = (Employee) httpsession
					.getAttribute("session_employee");
			if (emp != null) {
				OnlineUserManager.getInstance().removeUserForLogout(
						emp.getEmpId(), httpsession.getId());
				// SysLog
				SysLogDAO syslogdao = new SysLogDAO();
				SysLog syslog = new SysLog();
				syslog.setLogRelaId(httpsession.getId());
				syslog.setLogTime(new Date());
				syslog.setLogType((short) 2);
				syslog.setOaTblEmployee(emp);
				syslog.setLogIp((String) httpsession.getAttribute("remoteip"));
				syslog.setLogContent("退出系统");
				syslog.setLogSysCode(Constants.SYSTEM_CONTRACT_ID.toString());
				syslogdao.save(syslog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the session's "authlist" of URL prefixes: fixed shared paths plus, for each id in the
	 * role's comma-separated action list, each comma-separated entry of that action's description.
	 * E.g. context "/app", actions "3,7" and action 3 described as "a.do,b/" yield "/app/a.do" and
	 * "/app/b/". Unknown ids are skipped, but a non-numeric or empty id makes Integer.valueOf
	 * throw, which reaches login's catch.
	 */
	private void initAuth(Integer roleId) {
		List<String> myRes = new ArrayList<String>();
		// The trailing slash lets entries be appended without a separator of their own.
		String ctx = request.getContextPath() + "/";
		myRes.add(ctx + "common/"); // 公共资源
		myRes.add(ctx + "index"); // 框架资源
		myRes.add(ctx + "autherror.jsp");
		myRes.add(ctx + "jsp/desktop/"); // 桌面资源
		myRes.add(ctx + "help/"); // 帮助资源
		myRes.add(ctx + "refresh.do");
		myRes.add(ctx + "relaemp.do");
		myRes.add(ctx + "login.do");
		myRes.add(ctx + "template.do");
		myRes.add(ctx + "cashier.do");
		myRes.add(ctx + "contract.do");
		myRes.add(ctx + "upload.do");
		myRes.add(ctx + "expense.do");
		myRes.add(ctx + "xloadtree.do");
		myRes.add(ctx + "loan.do");
		myRes.add(ctx + "jsp/contract/approve/view/");
		myRes.add(ctx + "jsp/contract/view/");
		myRes.add(ctx + "jsp/contract/pay/view/");
		myRes.add(ctx + "jsp/expense/approve/view/");
		myRes.add(ctx + "jsp/loan/approve/view/");
		myRes.add(ctx + "jsp/messagetip/view/");

		// 由角色读取其相应的权限
		CPRoleDAO roledao = new CPRoleDAO();
		CPActionDAO actiondao = new CPActionDAO();
		CPRole role = roledao.findById(roleId);
		String[] actionIds = role.getRoleActions().split(",");
		for (String actionId : actionIds) {
			CPAction action = actiondao.findById(Integer
					.valueOf(actionId));
			if (action != null) {
				String[] actionAuths = action.getActionDesc().split(",");
				for (String actionAuth : actionAuths) {
					myRes.add(ctx + actionAuth);
				}
			}
		}
		// request.getSession() returns the same session that login already holds, so this lands
		// beside its other attributes.
		request.getSession().setAttribute("authlist", myRes);
	}

	// 转义HQL字符串常量中的单引号
	private static String escapeHql(String value) {
		// Doubling quotes keeps a value such as O'Neil inside its HQL literal as O''Neil; null is
		// returned unchanged, and string concatenation then turns it into the text "null".
		return value == null ? null : value.replace("'", "''");
	}
}

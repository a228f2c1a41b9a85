/*
 * Front controller for .do requests. The last segment of the URI is the action and the method
 * parameter is the operation. login.do is handled without any check. Every other action first
 * needs a session whose authlist holds a prefix of the URI; it then goes either to the upload
 * handler or, for method names on a fixed list, to a business object called by reflection. The
 * finally block closes the thread's Hibernate session after every request, whatever the outcome.
 */
package com.welvitor.web;

import com.welvitor.business.LoginBusiness;
import com.welvitor.common.components.upload.UploadFile;
import com.welvitor.common.components.upload.UploadSessionManager;
import com.welvitor.common.util.SysConfUtil;
import com.welvitor.common.util.UUIDUtil;
import com.welvitor.common.util.ValidateUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;

import org.britenor.cp.business.ExpenseBusiness;
import org.britenor.cp.business.LoanBusiness;
import org.britenor.cp.business.TemplateBusiness;

/**
 * 所有 *.do 请求的入口：除 login.do 外先按会话中的 authlist 检查访问权限，再交给对应的业务类处理，
 * 请求结束时关闭当前线程的Hibernate Session。
 */
public class DispatcherServlet extends HttpServlet {

	/**
	 * Only these names may be called by reflection on the expense and loan handlers; any other
	 * method value falls through to a 404.
	 */
	private static final List<String> APPROVE_METHODS = Arrays.asList("approvenew", "approvereply", "approveundo", "approvedel");

	/**
	 * Only these names may be called by reflection on the template handler.
	 */
	private static final List<String> TEMPLATE_METHODS = Arrays.asList("save", "del", "authorize", "update");

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// This must run before the first getParameter call, or parameters are decoded with the
		// container's default encoding.
		request.setCharacterEncoding("UTF-8");
		String uri = request.getRequestURI();
		// Example: /app/expense.do gives expense.do. getRequestURI excludes the query string, so
		// it never ends up in the action.
		String action = uri.substring(uri.lastIndexOf('/') + 1);
		String method = request.getParameter("method");
		try {
			// login.do is checked before authorization, so a user with no session can still sign
			// in or out.
			if ("login.do".equals(action)) {
				login(request, response, method);
			} else if (!isAuthorized(request.getSession(false), uri)) {
				request.getRequestDispatcher("/autherror.jsp").forward(request, response);
			} else if ("upload.do".equals(action)) {
				upload(request, response);
			} else if ("expense.do".equals(action) && APPROVE_METHODS.contains(method)) {
				invoke(new ExpenseBusiness(request, response), method);
			} else if ("loan.do".equals(action) && APPROVE_METHODS.contains(method)) {
				invoke(new LoanBusiness(request, response), method);
			} else if ("template.do".equals(action) && TEMPLATE_METHODS.contains(method)) {
				invoke(new TemplateBusiness(request, response), method);
			} else {
				// Known actions with a missing method, or a method not on their list, also end
				// here.
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
			}
		} finally {
			// This runs even when a handler throws, so the thread's session and any uncommitted
			// transaction do not carry over to the next request on the same thread.
			BaseHibernateDAO.closeSession();
		}
	}

	private void login(HttpServletRequest request, HttpServletResponse response, String method) throws ServletException, IOException {
		LoginBusiness business = new LoginBusiness(request, response);
		// Logout passes the session to LoginBusiness before invalidating it, because the session
		// cannot be used afterward. With no session, logout only redirects.
		if ("logout".equals(method)) {
			HttpSession session = request.getSession(false);
			if (session != null) {
				business.logout(session);
				session.invalidate();
			}
			response.sendRedirect(request.getContextPath() + "/login.jsp");
		} else if ("success".equals(business.login())) {
			response.sendRedirect(request.getContextPath() + "/index.jsp");
		} else {
			request.getRequestDispatcher("/login.jsp").forward(request, response);
		}
	}

	@SuppressWarnings("unchecked")
	private boolean isAuthorized(HttpSession session, String uri) {
		List<String> authlist = session == null ? null : (List<String>) session.getAttribute("authlist");
		if (authlist != null) {
			for (String res : authlist) {
				// The prefix match uses the full URI, including the context path. For example, an
				// entry /app/expense.do allows /app/expense.do and every URI that starts with it.
				if (uri.startsWith(res)) {
					return true;
				}
			}
		}
		return false;
	}

	private void upload(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// The uuid names the batch, so files from several requests with the same uuid collect in
		// one UploadSessionManager. A missing uuid gives the key upload_null.
		String key = "upload_" + request.getParameter("uuid");
		HttpSession session = request.getSession();
		UploadSessionManager manager = (UploadSessionManager) session.getAttribute(key);
		if (manager == null) {
			manager = new UploadSessionManager();
			session.setAttribute(key, manager);
		}
		File dir = new File(SysConfUtil.getInstance().getUploadPath());
		// mkdirs creates any missing parent directories. Its false result, for example when the
		// directory already exists, is ignored.
		dir.mkdirs();
		for (Part part : request.getParts()) {
			// Parts without a submitted file name, such as plain form fields, are skipped.
			if (!ValidateUtil.isNull(part.getSubmittedFileName())) {
				// The file is stored under a random numeric name, so the submitted name never
				// becomes part of the path on disk; UploadFile keeps the submitted name.
				File file = new File(dir, String.valueOf(UUIDUtil.getLongId()));
				try (InputStream in = part.getInputStream()) {
					// Files.copy throws FileAlreadyExistsException if the generated name is
					// already in use.
					Files.copy(in, file.toPath());
				}
				// The entry is added only after the copy succeeds, so a failed copy leaves the
				// list unchanged.
				manager.getUploadfilelist().add(new UploadFile(file, part.getSubmittedFileName()));
			}
		}
		response.setContentType("text/plain;charset=UTF-8");
		// The plain-text reply success is written only after every part has been stored.
		response.getWriter().write("success");
	}

	private void invoke(Object business, String method) throws ServletException {
		try {
			// getMethod finds only public methods with no parameters, so business methods must
			// read their input from the request held by the business object.
			business.getClass().getMethod(method).invoke(business);
		} catch (InvocationTargetException e) {
			// Unwraps the handler's own exception, so the servlet error carries the real cause
			// instead of the reflection wrapper.
			throw new ServletException(e.getCause());
		} catch (ReflectiveOperationException e) {
			// Missing or inaccessible methods surface as a ServletException.
			throw new ServletException(e);
		}
	}
}

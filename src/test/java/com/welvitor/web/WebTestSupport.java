/*
 * Drives the web layer in tests by building mock POST requests and passing them through one
 * DispatcherServlet. Results are checked by querying the database with Hibernate. A session
 * returned by login carries its login state into later calls. The database helpers close the
 * thread's Hibernate session before reading or writing, so they see committed rows rather than
 * cached objects. The session is also closed after every test.
 */
package com.welvitor.web;

import static org.junit.Assert.assertEquals;

import com.welvitor.common.util.FormatUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;
import org.britenor.cp.dao.hibernate.TrackDAO;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.query.Query;
import org.junit.After;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * 测试辅助：通过 DispatcherServlet 发送请求，读取数据库中的行
 */
public abstract class WebTestSupport {

	/**
	 * Two usages of 100 and 50 totalling 150, which matches the default payMoneyXx.
	 */
	private static final String USAGES = "{usageList:[{categoryId:1,categoryName:'交通',usageMoney:100,usageAttach:1,formType:1,orderNo:1,"
			+ "usageItems:[{money:100,memo:'m',attachNum:1,begPlace:'北京',endPlace:'上海',begTime:'2026-12-01 08:00',"
			+ "endTime:'2026-12-01 10:00',vehicle:1,vehicleName:'飞机',orderNo:1,isSpecial:false}]},"
			+ "{categoryId:2,categoryName:'话费',usageMoney:50,usageAttach:0,formType:4,orderNo:2,"
			+ "usageItems:[{money:50,memo:'p',attachNum:0,month:11,receiptTime:'2026-12-01',orderNo:1,isSpecial:true}]}]}";

	protected final DispatcherServlet servlet = new DispatcherServlet();

	@After
	public void closeSession() {
		BaseHibernateDAO.closeSession();
	}

	/**
	 * params is a flat list of name, value pairs; an odd length throws on the missing value.
	 */
	protected MockHttpServletRequest request(String path, MockHttpSession session, String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", path);
		if (session != null) {
			request.setSession(session);
		}
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return request;
	}

	protected MockHttpServletResponse send(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	protected String call(MockHttpSession session, String path, String... params) throws Exception {
		return send(request(path, session, params)).getContentAsString();
	}

	protected MockHttpSession login(String loginId) throws Exception {
		MockHttpSession session = new MockHttpSession();
		// A successful login redirects to /index.jsp; any other result fails the test here rather
		// than returning a session that is not logged in.
		assertEquals("/index.jsp", send(request("/login.do", session, "loginId", loginId, "password", "123456")).getRedirectedUrl());
		return session;
	}

	/**
	 * 以申请人的身份新建或重存一个直接支出/借款申请：两项用途(交通、话费)，审批流程 P2,P4，管理组 P3，
	 * 计划付款日期为今天之后 days 天；extra 中的参数覆盖默认值
	 */
	protected String approvenew(MockHttpSession session, String path, String title, String saveType, int days, String... extra) throws Exception {
		// payDate is today plus days, so days = 3 gives the date three days ahead as yyyy-MM-dd,
		// and a negative value gives a past date.
		MockHttpServletRequest request = request(path, session, "method", "approvenew", "saveType", saveType, "trackTitle", title,
				"trackStr", "P2,P4", "adminTrackStr", "P3", "payMemo", "备注", "payUsage", "差旅", "payMoneyXx", "150",
				"payMoneyDx", "壹佰伍拾元整", "payAccount", "6222", "payBank", "中国银行", "paySellerName", "张三", "payType", "1",
				"payDate", FormatUtil.formatDate("yyyy-MM-dd", DateUtils.addDays(new Date(), days)), "usageJSON", USAGES);
		for (int i = 0; i < extra.length; i += 2) {
			// setParameter replaces the default value, whereas addParameter would add a second
			// value under the same name.
			request.setParameter(extra[i], extra[i + 1]);
		}
		return send(request).getContentAsString();
	}

	/** 新建或删除一组对象 */
	protected void store(boolean delete, Object... entities) {
		// Closing first gives a fresh session with nothing stale attached, and closing afterwards
		// makes later reads load the entities anew.
		BaseHibernateDAO.closeSession();
		Session session = new TrackDAO().getSession();
		Transaction tx = session.beginTransaction();
		for (Object entity : entities) {
			if (delete) {
				session.delete(entity);
			} else {
				session.save(entity);
			}
		}
		tx.commit();
		BaseHibernateDAO.closeSession();
	}

	/** 以位置参数 ?1、?2… 执行HQL，读取最新的数据库状态 */
	@SuppressWarnings("unchecked")
	protected <T> List<T> rows(String hql, Object... params) {
		BaseHibernateDAO.closeSession();
		Query<?> query = new TrackDAO().getSession().createQuery(hql);
		for (int i = 0; i < params.length; i++) {
			// Positional parameters count from 1, so params[0] binds ?1.
			query.setParameter(i + 1, params[i]);
		}
		return (List<T>) query.list();
	}

	protected <T> T row(String hql, Object... params) {
		List<T> list = rows(hql, params);
		// The HQL text is the failure message; both zero and several matches fail.
		assertEquals(hql, 1, list.size());
		return list.get(0);
	}
}

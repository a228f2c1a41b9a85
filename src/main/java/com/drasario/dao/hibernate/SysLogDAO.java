/*
 * Looks up single SysLog rows on the thread's shared Hibernate session. findLastLog returns an
 * employee's newest entry of type 1 under the system code from Constants, and findLastOut returns
 * the newest entry of type 2 that shares a given entry's logRelaId.
 */
package com.drasario.dao.hibernate;

import com.welvitor.Constants;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Employee;
import com.drasario.domain.SysLog;

public class SysLogDAO extends BaseHibernateDAO<SysLog> {

	/**
	 * 员工在本系统最近一次的登录日志，没有则返回null
	 */
	public SysLog findLastLog(Employee emp) {
		// Sorting by logTime and then logId, with setMaxResults(1), stops uniqueResult from
		// failing when several rows match; rows with equal times are decided by the higher logId.
		return getSession()
				.createQuery("from com.drasario.domain.SysLog where oaTblEmployee.empId = :empId and logType = 1"
						+ " and logSysCode = :sysCode order by logTime desc, logId desc", SysLog.class)
				.setParameter("empId", emp.getEmpId())
				.setParameter("sysCode", Constants.SYSTEM_CONTRACT_ID.toString())
				.setMaxResults(1).uniqueResult();
	}

	/**
	 * 与登录日志同一会话(logRelaId)的退出日志，没有则返回null
	 */
	public SysLog findLastOut(SysLog loginLog) {
		// Only logRelaId is matched here, not employee or system code, so the entry passed in must
		// carry its relation id.
		return getSession()
				.createQuery("from com.drasario.domain.SysLog where logType = 2 and logRelaId = :relaId"
						+ " order by logTime desc, logId desc", SysLog.class)
				.setParameter("relaId", loginLog.getLogRelaId())
				.setMaxResults(1).uniqueResult();
	}
}

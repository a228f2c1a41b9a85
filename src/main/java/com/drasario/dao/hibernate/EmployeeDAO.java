/*
 * Looks up employees of the contract system, identified by Constants.SYSTEM_CONTRACT_ID, through
 * HQL. Every query keeps only employees whose useStatus and empStatus are both 0 and whose role
 * group has a RolegroupAction row for that system. The three constants each narrow this further to
 * roleId 2, 3 or 4. The list methods append an ordering by empCode and call queryByHQL. The
 * is-methods wrap the same constant in a count and test it against one employee id.
 */
package com.drasario.dao.hibernate;

import com.welvitor.Constants;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Employee;

import java.util.List;

public class EmployeeDAO extends BaseHibernateDAO<Employee> {
	
	public static final String HQL_CONTRACTADMIN = "from com.drasario.domain.Employee as emp where emp.useStatus=0 and emp.empStatus=0  and emp.roleGroupId in (select rolegroupId from com.zalrovia.domain.RolegroupAction where systemId=" + Constants.SYSTEM_CONTRACT_ID + " and roleId=2)";
	public static final String HQL_PAYADMIN = "from com.drasario.domain.Employee as emp where emp.useStatus=0 and emp.empStatus=0  and emp.roleGroupId in (select rolegroupId from com.zalrovia.domain.RolegroupAction where systemId=" + Constants.SYSTEM_CONTRACT_ID + " and roleId=3)";
	public static final String HQL_CASHIER = "from com.drasario.domain.Employee as emp where emp.useStatus=0 and emp.empStatus=0  and emp.roleGroupId in (select rolegroupId from com.zalrovia.domain.RolegroupAction where systemId=" + Constants.SYSTEM_CONTRACT_ID + " and roleId=4)";
	
	public List<Employee> getAllCPUser(){
		// Unlike the three constants, this subquery has no roleId filter, so any role in the
		// contract system qualifies.
		String hql = "from com.drasario.domain.Employee as emp where emp.useStatus=0 and emp.empStatus=0  and emp.roleGroupId in (select rolegroupId from com.zalrovia.domain.RolegroupAction where systemId=" + Constants.SYSTEM_CONTRACT_ID + ") order by emp.empCode";
		return queryByHQL(hql);
	}
	
	public List<Employee> getContractAdmin(){
		String hql = HQL_CONTRACTADMIN + " order by emp.empCode";
		return queryByHQL(hql);
	}
	public boolean isContractAdmin(Integer empId){
		// Prefixing select count(*) works because each constant begins with from; no order by is
		// appended, since a count needs none.
		String hql = "select count(*) " + HQL_CONTRACTADMIN + " and emp.empId=" + empId;
		// Only a count of exactly 1 gives true; 0 or any larger count gives false.
		if(queryCountByHQL(hql) == 1){
			return true;
		}
		return false;
	}
	
	public List<Employee> getPayAdmin(){
		String hql = HQL_PAYADMIN + " order by emp.empCode";
		return queryByHQL(hql);
	}
	
	public boolean isPayAdmin(Integer empId){
		String hql = "select count(*) " + HQL_PAYADMIN + " and emp.empId=" + empId;
		if(queryCountByHQL(hql) == 1){
			return true;
		}
		return false;
	}
	
	public List<Employee> getCashier(){
		String hql = HQL_CASHIER + " order by emp.empCode";
		return queryByHQL(hql);
	}
	
	public boolean isCashier(Integer empId){
		String hql = "select count(*) " + HQL_CASHIER + " and emp.empId=" + empId;
		if(queryCountByHQL(hql) == 1){
			return true;
		}
		return false;
	}
}

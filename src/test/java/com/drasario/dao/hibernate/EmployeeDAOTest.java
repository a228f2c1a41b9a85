/*
 * Checks the role queries of EmployeeDAO against the stored employees. All of ids 1 to 4 are
 * expected as system users, while 2, 3 and 4 are each returned by exactly one role query: contract
 * admin, pay admin and cashier, in that order. Each is* check is tried once with the matching id
 * and once with another id.
 */
package com.drasario.dao.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drasario.domain.Employee;
import com.welvitor.web.WebTestSupport;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class EmployeeDAOTest extends WebTestSupport {

	@Test
	public void roleLookups() {
		EmployeeDAO dao = new EmployeeDAO();
		assertEquals(Arrays.asList(1, 2, 3, 4), ids(dao.getAllCPUser()));
		assertEquals(Arrays.asList(2), ids(dao.getContractAdmin()));
		assertEquals(Arrays.asList(3), ids(dao.getPayAdmin()));
		assertEquals(Arrays.asList(4), ids(dao.getCashier()));
		assertTrue(dao.isContractAdmin(2));
		assertFalse(dao.isContractAdmin(3));
		assertTrue(dao.isPayAdmin(3));
		assertFalse(dao.isPayAdmin(4));
		assertTrue(dao.isCashier(4));
		assertFalse(dao.isCashier(1));
	}

	/**
	 * The list keeps the DAO's order of empIds, so the list assertions also pin that order.
	 */
	private List<Integer> ids(List<Employee> employees) {
		return employees.stream().map(Employee::getEmpId).collect(Collectors.toList());
	}
}

/*
 * Exercises ContractUtil, FormatUtil and JDBCUtil. It covers the HTML built for a contract's pay
 * terms and foot, the labels given to status codes, date, string and number formatting, and the
 * WHERE fragments built from department and category trees. The foot and tree tests first add
 * their own rows through store. In a finally block they call store with true on the same objects
 * in reverse order, so that call runs even when an assertion fails.
 */
package com.welvitor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drasario.dao.hibernate.DepartmentDAO;
import com.drasario.domain.Department;
import com.welvitor.web.WebTestSupport;
import com.zalrovia.domain.ProvCorp;
import com.zalrovia.domain.SellCorp;

import java.sql.Date;

import org.britenor.cp.dao.hibernate.BuyerDAO;
import org.britenor.cp.dao.hibernate.ContractCategoryDAO;
import org.britenor.cp.dao.hibernate.SellerDAO;
import org.britenor.cp.domain.Buyer;
import org.britenor.cp.domain.ContractCategory;
import org.britenor.cp.domain.Seller;
import org.junit.Test;

public class UtilTest extends WebTestSupport {

	@Test
	public void contractPayAndLabels() {
		// The pay plan is one string split on <br><br> into lines, each with four fields split on
		// @@@. In the expected text a line becomes field one plus field two, then ￥ and the
		// underlined amount, then 元 and field four. The numbered items use the 5em margin passed
		// in, while plan lines use 7em.
		String pay = ContractUtil.getContractPay("50000.00", "伍万元整", "银行转帐",
				"签订后@@@十日内@@@20000.00@@@首付<br><br>验收后@@@一月内@@@30000.00@@@尾款", "宋体", "12pt", 5, "2");
		assertTrue(pay.contains("margin-left:5em;'><span style='font:12pt 宋体;'>（1）应付总额：￥<u>50000.00</u>元　　大写：<u>伍万元整</u>"));
		assertTrue(pay.contains("（2）结算方式：银行转帐。"));
		assertTrue(pay.contains("margin-left:7em;'><span style='font:12pt 宋体;'>验收后一月内￥<u>30000.00</u>元尾款</span></p></div>"));
		// An empty fourth field leaves nothing after 元, and that line closes the output.
		pay = ContractUtil.getContractPay("1.00", "壹元整", "现金", "签订后@@@十日内@@@1.00@@@", "宋体", "12pt", 5, "1");
		assertTrue(pay.endsWith("签订后十日内￥<u>1.00</u>元</span></p></div>"));
		// With an empty plan the output stops right after the 3．支付形式： heading.
		pay = ContractUtil.getContractPay("1.00", "壹元整", "现金", "", "宋体", "12pt", 5, "1");
		assertTrue(pay.endsWith("3．支付形式：</span></p></div>"));

		// Each parse* helper maps a code to a fixed label, and one code of each kind is pinned
		// here.
		assertEquals("有效合同", ContractUtil.parseContractStatus((short) 3));
		assertEquals("借款审批", ContractUtil.parseTrackType("loan"));
		assertEquals("直接支出", ContractUtil.parsePaySheetType((short) 2));
		assertEquals("已还款", ContractUtil.parsePayStatus((short) 5));
		assertEquals("已撤销", ContractUtil.parseTrackStatus((short) 12));
		assertEquals("退回申请", ContractUtil.parseTrackInstanceStatus((short) 4));
	}

	@Test
	public void contractFootFromBuyerAndSeller() {
		SellCorp sellCorp = new SellCorp();
		sellCorp.setSellCorpId(1);
		Buyer buyer = new Buyer();
		buyer.setBuyerId(1);
		buyer.setSellCorp(sellCorp);
		ProvCorp provCorp = new ProvCorp();
		provCorp.setProvCorpId(1);
		provCorp.setCorpName("供应商甲");
		provCorp.setJuriPerson("李总");
		Seller seller = new Seller();
		seller.setSellerId(1);
		seller.setProvCorp(provCorp);
		// The buyer's corp is given only an id, yet the foot must show 总公司 and 张总, so those values
		// come from the stored corp with id 1.
		store(false, buyer, provCorp, seller);
		try {
			// Both objects are read back through their DAOs, so the foot is built from stored
			// rows, not from the objects above.
			String foot = ContractUtil.getContractFoot(new BuyerDAO().findById(1), new SellerDAO().findById(1));
			assertTrue(foot.contains("甲方：总公司</span></p>"));
			assertTrue(foot.contains("法人代表：张总</span></p>"));
			assertTrue(foot.contains("乙方：供应商甲</span></p>"));
			assertTrue(foot.contains("法人代表：李总</span></p>"));
		} finally {
			store(true, seller, provCorp, buyer);
		}
	}

	@Test
	public void formatting() {
		// A date in year 9999 is printed as "-", and a null date as an empty string.
		assertEquals("-", FormatUtil.formatDate("yyyy-MM-dd", Date.valueOf("9999-01-01")));
		assertEquals("2026-03-05", FormatUtil.formatDate("yyyy-MM-dd", Date.valueOf("2026-03-05")));
		assertEquals("", FormatUtil.formatDate("yyyy-MM-dd", null));
		// The expectations fit a count in which an ASCII letter weighs half a Chinese character.
		// With limit 2, "ab付" is kept and "..." is added, while "abc" weighs 1.5 and comes back
		// whole without dots.
		assertEquals("付款审批...", FormatUtil.formatString("付款审批及预算系统", 4));
		assertEquals("ab付...", FormatUtil.formatString("ab付款审批", 2));
		assertEquals("abc", FormatUtil.formatString("abc", 2));
		// The output always has the given two decimals, so 1234.5 becomes 1234.50.
		assertEquals("1234.50", FormatUtil.formatDouble(1234.5, 2));
	}

	@Test
	public void whereConditions() {
		// "ALL" gives an always-true condition and "NO" compares with -1. Any other value is split
		// on commas, and the blank item after "3," becomes deptId=0.
		assertEquals(" 1 = 1", JDBCUtil.parseDeptWhere("ALL", "deptId"));
		assertEquals(" deptId=-1", JDBCUtil.parseDeptWhere("NO", "deptId"));
		assertEquals(" deptId=3 or  deptId=0", JDBCUtil.parseDeptWhere("3, ", "deptId"));

		// Builds a tree under department 1: departments 10 and 12 are its children, and 11 sits
		// under 10.
		Department sub = department(10, 1);
		Department subsub = department(11, 10);
		Department other = department(12, 1);
		ContractCategory top = category(1, 0);
		ContractCategory child = category(2, 1);
		ContractCategory grandchild = category(3, 2);
		store(false, sub, subsub, other, top, child, grandchild);
		try {
			// Every descendant is collected, grandchild 11 included, and each term starts with "
			// or ", so the root's own condition must come first.
			assertEquals(" or deptId=10 or deptId=11 or deptId=12", JDBCUtil.parseSubDeptWhere(1, "deptId", new DepartmentDAO()));
			// The category walk works the same way: from 1 it finds child 2 and grandchild 3.
			assertEquals(" or categoryId=2 or categoryId=3",
					JDBCUtil.parseSubContractCategoryWhere(1, "categoryId", new ContractCategoryDAO()));
		} finally {
			store(true, grandchild, child, top, other, subsub, sub);
		}
	}

	private Department department(int deptId, int parentId) {
		Department department = new Department();
		department.setDeptId(deptId);
		department.setParentId(parentId);
		return department;
	}

	private ContractCategory category(int categoryId, int parentId) {
		ContractCategory category = new ContractCategory();
		category.setCategoryId(categoryId);
		category.setParentId(parentId);
		return category;
	}
}

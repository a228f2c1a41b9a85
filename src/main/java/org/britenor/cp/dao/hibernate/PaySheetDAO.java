/*
 * Creates the next pay sheet code for the current day. It reads the largest code already stored
 * with today's prefix and adds one to its six-digit serial, rejecting serials above 999999.
 */
package org.britenor.cp.dao.hibernate;

import com.welvitor.common.sequence.SequenceNumberException;
import com.welvitor.common.util.FormatUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import java.util.Date;

import org.britenor.cp.domain.PaySheet;

public class PaySheetDAO extends BaseHibernateDAO<PaySheet> {

	/**
	 * 生成付款单号：当天日期(yyyyMMdd)加6位流水号，流水号为当天已用最大号加1
	 * 
	 * @throws SequenceNumberException 当天流水号超过999999
	 */
	public String generatePaySheetCode() throws SequenceNumberException {
		String today = FormatUtil.formatDate("yyyyMMdd", new Date());
		// max works on text here because every code has the same fixed width, so string order
		// matches numeric order.
		String maxCode = getSession()
				.createQuery("select max(paysheetCode) from org.britenor.cp.domain.PaySheet where paysheetCode like :prefix", String.class)
				.setParameter("prefix", today + "%")
				.uniqueResult();
		// The characters after the eight-digit day prefix are the serial. A largest code ending in
		// 000041 gives 42, which formats back to 000042; when no code exists for today, the serial
		// starts at 1.
		int next = maxCode == null ? 1 : Integer.parseInt(maxCode.substring(8)) + 1;
		if (next > 999999) {
			throw new SequenceNumberException("每天提交的付款审批单数量不能超过999999个");
		}
		return today + String.format("%06d", next);
	}
}

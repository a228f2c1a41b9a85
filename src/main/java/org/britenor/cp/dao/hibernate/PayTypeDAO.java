/*
 * Data access for PayType entities, with no methods beyond those inherited.
 */
package org.britenor.cp.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.britenor.cp.domain.PayType;

public class PayTypeDAO extends BaseHibernateDAO<PayType> {
}

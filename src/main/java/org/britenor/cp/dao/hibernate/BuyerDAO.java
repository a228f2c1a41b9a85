/*
 * Hibernate DAO for Buyer; all of its data access comes from BaseHibernateDAO.
 */
package org.britenor.cp.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.britenor.cp.domain.Buyer;

public class BuyerDAO extends BaseHibernateDAO<Buyer> {
}

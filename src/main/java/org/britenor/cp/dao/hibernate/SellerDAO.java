/*
 * Hibernate DAO for Seller; all of its data access comes from BaseHibernateDAO.
 */
package org.britenor.cp.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.britenor.cp.domain.Seller;

public class SellerDAO extends BaseHibernateDAO<Seller> {
}

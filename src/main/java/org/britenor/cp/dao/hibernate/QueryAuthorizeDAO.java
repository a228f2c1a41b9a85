/*
 * Hibernate DAO for QueryAuthorize; all of its data access comes from BaseHibernateDAO.
 */
package org.britenor.cp.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.britenor.cp.domain.QueryAuthorize;

public class QueryAuthorizeDAO extends BaseHibernateDAO<QueryAuthorize> {
}

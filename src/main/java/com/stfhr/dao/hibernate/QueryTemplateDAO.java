/*
 * Data access for QueryTemplate entities, with no methods beyond those inherited from
 * BaseHibernateDAO.
 */
package com.stfhr.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import com.stfhr.domain.QueryTemplate;

public class QueryTemplateDAO extends BaseHibernateDAO<QueryTemplate> {
}

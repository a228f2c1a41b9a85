/*
 * Data access for CPRole entities, with no methods beyond those inherited.
 */
package org.britenor.cp.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.britenor.cp.domain.CPRole;

public class CPRoleDAO extends BaseHibernateDAO<CPRole> {
}

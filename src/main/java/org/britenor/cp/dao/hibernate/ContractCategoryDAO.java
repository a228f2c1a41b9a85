/*
 * Data access for ContractCategory entities, with no methods beyond those inherited.
 */
package org.britenor.cp.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.britenor.cp.domain.ContractCategory;

public class ContractCategoryDAO extends BaseHibernateDAO<ContractCategory> {
}

/*
 * Data access for CPAction entities, with no methods beyond those inherited.
 */
package org.britenor.cp.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.britenor.cp.domain.CPAction;

public class CPActionDAO extends BaseHibernateDAO<CPAction> {
}

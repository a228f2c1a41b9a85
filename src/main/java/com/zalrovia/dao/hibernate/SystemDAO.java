/*
 * Data access for the System entity of com.zalrovia.domain, with no methods beyond those
 * inherited.
 */
package com.zalrovia.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import com.zalrovia.domain.System;

public class SystemDAO extends BaseHibernateDAO<System> {
}

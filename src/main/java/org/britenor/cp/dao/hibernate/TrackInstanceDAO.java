/*
 * Data access for TrackInstance entities, with no methods beyond those inherited.
 */
package org.britenor.cp.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.britenor.cp.domain.TrackInstance;

public class TrackInstanceDAO extends BaseHibernateDAO<TrackInstance> {
}

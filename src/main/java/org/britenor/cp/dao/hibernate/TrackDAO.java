/*
 * Data access for Track entities, with no methods beyond those inherited.
 */
package org.britenor.cp.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.britenor.cp.domain.Track;

public class TrackDAO extends BaseHibernateDAO<Track> {
}

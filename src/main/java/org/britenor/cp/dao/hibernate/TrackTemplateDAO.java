/*
 * Data access for TrackTemplate entities, with no methods beyond those inherited.
 */
package org.britenor.cp.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.britenor.cp.domain.TrackTemplate;

public class TrackTemplateDAO extends BaseHibernateDAO<TrackTemplate> {
}

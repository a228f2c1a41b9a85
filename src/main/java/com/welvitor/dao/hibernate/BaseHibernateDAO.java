/*
 * Generic DAO base class; each subclass fixes the entity type through its generic superclass. One
 * SessionFactory, built when the class loads from the default Hibernate configuration, supplies
 * one Session per thread. getSession opens that Session only when first needed, and every DAO on
 * the thread shares it. closeSession must run when the request ends to roll back unfinished work,
 * close the session and clear the thread slot. save joins a transaction that is already running or
 * commits its own.
 */
package com.welvitor.dao.hibernate;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Restrictions;

/**
 * DAO基类。所有DAO共用当前线程的Session，请求结束时由closeSession()关闭。
 */
public class BaseHibernateDAO<T> {

	private static final SessionFactory sessionFactory = new Configuration().configure().buildSessionFactory();

	private static final ThreadLocal<Session> threadSession = new ThreadLocal<Session>();

	private final Class<T> entityClass;

	@SuppressWarnings("unchecked")
	public BaseHibernateDAO() {
		// Reads the type argument of the direct superclass, so a subclass must extend
		// BaseHibernateDAO<Entity> directly. Creating the base class itself, or a subclass of a
		// subclass, fails with ClassCastException.
		entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	public Session getSession() {
		Session session = threadSession.get();
		// A session closed elsewhere is replaced instead of returned, so callers receive an open
		// session.
		if (session == null || !session.isOpen()) {
			session = sessionFactory.openSession();
			threadSession.set(session);
		}
		return session;
	}

	/**
	 * 关闭当前线程的Session，未提交的事务回滚
	 */
	public static void closeSession() {
		Session session = threadSession.get();
		// The slot is cleared first, so a rollback or close that throws still leaves a pooled
		// thread with no stale session for its next request.
		threadSession.remove();
		if (session != null && session.isOpen()) {
			// A transaction that was begun but never committed is discarded here.
			if (session.getTransaction().isActive()) {
				session.getTransaction().rollback();
			}
			session.close();
		}
	}

	public T findById(Serializable id) {
		return getSession().get(entityClass, id);
	}

	@SuppressWarnings("unchecked")
	public T findByUnique(String property, Object value) {
		// uniqueResult returns null when no row matches and throws when more than one row matches.
		return (T) createCriteria().add(Restrictions.eq(property, value)).uniqueResult();
	}

	@SuppressWarnings("unchecked")
	public <E> List<E> queryByHQL(String hql) {
		return getSession().createQuery(hql).list();
	}

	public int queryCountByHQL(String hql) {
		// Expects one numeric result, such as from a count query; a null result throws
		// NullPointerException.
		return ((Number) getSession().createQuery(hql).uniqueResult()).intValue();
	}

	/**
	 * 保存对象；已有事务时加入该事务，否则在自己的事务中提交
	 */
	public void save(T obj) {
		Session session = getSession();
		// Joining an active transaction lets a caller group several saves and commit them
		// together. Without one, each save commits at once.
		if (session.getTransaction().isActive()) {
			// saveOrUpdate inserts or updates depending on the object's identifier state.
			session.saveOrUpdate(obj);
		} else {
			Transaction tx = session.beginTransaction();
			session.saveOrUpdate(obj);
			tx.commit();
		}
	}

	public Criteria createCriteria() {
		return getSession().createCriteria(entityClass);
	}
}

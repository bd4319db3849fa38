/*
 * Caches one Hibernate SessionFactory per database name from TeleContext, building it on first
 * request with PostgreSQL settings and the mapping file of the requested kind. Static getters
 * choose the name and kind. getSession then gives each thread its own Session for that database
 * and reopens it after it has been closed. No session is closed here, so closing is left to
 * callers.
 */
package com.zentevel.tele.db.factory;

import com.zentevel.tele.business.common.TeleContext;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个数据库一个SessionFactory；getSession()给出当前线程的Session，调用方关闭后再取时重新打开
 */
public class TeleHbSessionFactory {

	private static final String MID_JNDI = "mid";

	/**
	 * Keyed by database name only, so whichever kind is first requested for a name fixes that
	 * name's mapping; access goes through the synchronized get.
	 */
	private static final Map<String, TeleHbSessionFactory> factories = new HashMap<String, TeleHbSessionFactory>();

	private final SessionFactory sessionFactory;

	/**
	 * Per-instance, per-thread slot: one thread keeps getting the same Session for this database
	 * until that Session is closed.
	 */
	private final ThreadLocal<Session> session = new ThreadLocal<Session>();

	/**
	 * @param strJndi TeleContext中的数据库名
	 * @param strKind 库的种类，映射在资源 hibernate/&lt;strKind&gt;.hbm.xml 中
	 */
	private TeleHbSessionFactory(String strJndi, String strKind) {
		// If TeleContext has no entry for strJndi, info is null and reading the URL throws
		// NullPointerException before any factory is stored.
		TeleContext.DataBaseInfo info = TeleContext.get().getMap().get(strJndi);
		Configuration cfg = new Configuration();
		cfg.addResource("hibernate/" + strKind + ".hbm.xml");
		cfg.setProperty(Environment.DRIVER, "org.postgresql.Driver");
		cfg.setProperty(Environment.DIALECT, "org.hibernate.dialect.PostgreSQLDialect");
		cfg.setProperty(Environment.URL, info.getStrURL());
		cfg.setProperty(Environment.USER, info.getStrUserName());
		cfg.setProperty(Environment.PASS, info.getStrPassword());
		// 事务之外的flush（BaseInfoDaoImpl、LogDaoImpl）直接提交
		cfg.setProperty(Environment.AUTOCOMMIT, "true");
		sessionFactory = cfg.buildSessionFactory();
	}

	/**
	 * Synchronized so that two threads asking for a new name build only one SessionFactory and do
	 * not race on the plain HashMap.
	 */
	private static synchronized TeleHbSessionFactory get(String strJndi, String strKind) {
		TeleHbSessionFactory factory = factories.get(strJndi);
		if (factory == null) {
			factory = new TeleHbSessionFactory(strJndi, strKind);
			factories.put(strJndi, factory);
		}
		return factory;
	}

	public Session getSession() {
		Session s = session.get();
		// The isOpen check lets a caller close its session and still get a fresh one on the next
		// call from the same thread.
		if (s == null || !s.isOpen()) {
			s = sessionFactory.openSession();
			session.set(s);
		}
		return s;
	}

	/** 各级别源库 */
	public static TeleHbSessionFactory getOrgHbSession(byte level) {
		// Level 2, for example, gives the name "org2", so each level gets its own factory while
		// all of them share the org mapping.
		return get(getOrgJndi(level), "org");
	}

	/** 源库之外的附加数据（公交、铁路站点等） */
	public static TeleHbSessionFactory getOrgOtherSession() {
		return get("orgOther", "orgOther");
	}

	/** 中间库 */
	public static TeleHbSessionFactory getMidHbSession() {
		return get(MID_JNDI, "mid");
	}

	/** 任务表在中间库中 */
	public static TeleHbSessionFactory getTaskSession() {
		// Same key as getMidHbSession, so both return the identical factory and, per thread, the
		// identical Session.
		return getMidHbSession();
	}

	/** 街道库，读result.search_street，映射同中间库 */
	public static TeleHbSessionFactory getBottleGeo() {
		// Uses the mid mapping under its own name, so it gets a factory and sessions separate from
		// the mid database.
		return get("bottleGeo", "mid");
	}

	public static String getMidJndi() {
		return MID_JNDI;
	}

	public static String getOrgJndi(byte level) {
		return "org" + level;
	}

	public static String getTaskJndi() {
		return MID_JNDI;
	}
}

/*
 * Opens a plain JDBC connection through DriverManager with the requested auto-commit mode. It uses
 * the URL, user and password stored in TeleContext under the mid JNDI name, and the caller owns
 * the connection and must close it.
 */
package com.zentevel.tele.business.TMC.util;

import com.zentevel.tele.business.common.TeleContext;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * TMC制作用的JDBC连接，连接中间库(TeleContext中的mid)
 */
public class JdbcUtil {

	public static Connection getConnection(boolean autoCommit) throws SQLException {
		// If there is no entry for that name, info is null and the next statement throws
		// NullPointerException.
		TeleContext.DataBaseInfo info = TeleContext.get().getMap().get(TeleHbSessionFactory.getMidJndi());
		Connection connection = DriverManager.getConnection(info.getStrURL(), info.getStrUserName(),
				info.getStrPassword());
		connection.setAutoCommit(autoCommit);
		return connection;
	}
}

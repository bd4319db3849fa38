/*
 * Base for database initialisers: init stores the JNDI name and then calls the subclass's
 * initDataBase, so the instance helpers that read strJndi work only after init. The static helpers
 * open a connector by JNDI name for each call and run DDL, queries or a whole SQL file, and most
 * of them roll back and close on a database failure. The two print helpers stay quiet for the
 * listed SQL states, so re-running setup over existing objects does not flood the output.
 */
package com.zentevel.tele.business.database;

import com.zentevel.tele.db.dataSource.DBException;
import com.zentevel.tele.db.dataSource.DatabaseConnector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 初始化数据库
 * 
 */
public abstract class IInitDatabase {

	// jndi
	protected String strJndi;

	// 已存在的情况
	private static String DUPLICATE_DATABASE = "42P04";
	/**
	 * With DUPLICATE_DATABASE, these states are matched case-insensitively by both print helpers,
	 * and a match suppresses printing.
	 */
	private static String DUPLICATE_DATABASE1 = "42P05";
	private static String DUPLICATE_DATABASE2 = "42P06";
	private static String DUPLICATE_DATABASE3 = "42P07";

	/**
	 * 数据库初始化
	 * 
	 * @throws Exception
	 */
	public void init(String jndi) throws Exception {
		// Set before initDataBase runs, because executeDLL, executeQuery and createTable without a
		// jndi argument read it.
		strJndi = jndi;
		initDataBase();
	}

	/**
	 * 执行SQL语句
	 * 
	 * @throws Exception
	 */
	public static boolean executeSQL(String jndi, String strSql) throws DBException, SQLException, ClassNotFoundException {

		DatabaseConnector databaseConnector = null;
		try {
			// 取得地图库连接
			databaseConnector = DatabaseConnector.getDatabaseConnector(jndi);
			// With no connection nothing runs, yet the method still returns true, so true only
			// means nothing was thrown.
			if (databaseConnector.isConnection()) {
				databaseConnector.executeDLL(strSql);
			}
		} catch (DBException e) {
			// The DBException is rethrown after rollback and close; if rollback or close fails,
			// that SQLException is thrown instead.
			printSqlState(e);
			try {
				databaseConnector.rollback();
				databaseConnector.close();
				throw e;
			} catch (SQLException e1) {
				throw e1;
			}
		} finally {
			try {
				databaseConnector.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * 初始化数据表
	 * 
	 * @param strSQL
	 * @throws Exception
	 */
	protected void executeDLL(String strSQL) throws DBException, SQLException, ClassNotFoundException {
		executeDLL(strSQL, strJndi);
	}

	/**
	 * 初始化数据表
	 * 
	 * @param strSQL
	 * @throws Exception
	 */
	protected static void executeDLL(String strSQL, String jndi) throws DBException, SQLException, ClassNotFoundException {

		DatabaseConnector databaseConnector = null;
		try {
			// 取得地图库连接
			databaseConnector = DatabaseConnector.getDatabaseConnector(jndi);
			if (databaseConnector.isConnection()) {
				databaseConnector.executeDLL(strSQL);
				databaseConnector.close();
			}
		} catch (DBException e) {
			// DBException and SQLException are swallowed after rollback and close, with nothing
			// printed about the original failure, so callers such as executeSqlFile go on to the
			// next statement.
			if (databaseConnector != null)
				try {
					databaseConnector.rollback();
					databaseConnector.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
		} catch (SQLException e) {
			if (databaseConnector != null)
				try {
					databaseConnector.rollback();
					databaseConnector.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 执行SQL查询
	 * 
	 * @param strSQL
	 * @throws Exception
	 */
	protected void executeQuery(String strSQL) throws DBException, ClassNotFoundException, SQLException {
		executeQuery(strSQL, strJndi);
	}

	/**
	 * 执行SQL查询
	 * 
	 * @param strSQL
	 * @throws Exception
	 */
	protected static void executeQuery(String strSQL, String jndi) throws ClassNotFoundException, SQLException, DBException {

		DatabaseConnector databaseConnector = null;
		try {
			// 取得地图库连接
			databaseConnector = DatabaseConnector.getDatabaseConnector(jndi);
			if (databaseConnector.isConnection()) {
				databaseConnector.executeQuery(strSQL);
				databaseConnector.close();
			}
		} catch (DBException e) {
			// After rollback and close the stack trace is printed whatever the state, and the
			// DBException is not rethrown.
			printSqlStatem(e);
			try {
				databaseConnector.rollback();
				databaseConnector.close();
				e.printStackTrace();
			} catch (SQLException e1) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 执行sql文件
	 * 
	 * @param sql
	 * @param jndi
	 * @throws DBException
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 */
	public static void executeSqlFile(InputStream sql, String jndi) throws DBException, SQLException, ClassNotFoundException {

		// A null stream, as getResourceAsStream gives for a missing file, makes this constructor
		// throw NullPointerException.
		InputStreamReader in = new InputStreamReader(sql);
		BufferedReader reader = new BufferedReader(in);
		String line = null;
		StringBuffer buffer = new StringBuffer();

		try {
			// Lines are joined with newlines until one ends exactly in ';': 'CREATE TABLE t(' then
			// 'id int);' run as one statement, while a line like 'x; ' keeps collecting, and text
			// after the last such line never runs.
			while ((line = reader.readLine()) != null) {

				buffer.append(line).append("\n");
				// 以分号结尾的行视为一条语句的结束
				if (line.endsWith(";".trim())) {
					String strSQL = buffer.toString();
					buffer = new StringBuffer();
					// executeDLL swallows failures, so one bad statement does not stop the rest of
					// the file.
					IInitDatabase.executeDLL(strSQL, jndi);
				}
			}
		} catch (IOException e) {
			// A read error ends the file early and is only printed.
			e.printStackTrace();
		}
	}

	/**
	 * 数据库初始化
	 * 
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 * @throws DBException
	 */
	abstract protected void initDataBase() throws DBException, SQLException, ClassNotFoundException;

	/**
	 * 建表语句
	 * 
	 * @param sript
	 * @throws Exception
	 */
	protected void createTable(String sript) throws Exception {

		// 取得数据库连接
		DatabaseConnector databaseConnector = null;

		try {
			databaseConnector = DatabaseConnector.getDatabaseConnector(strJndi);

			// 执行建表语句
			databaseConnector.executeUpdate(sript);
		} catch (DBException e) {
			// Unlike executeDLL, a failure here is printed by state, rolled back, closed and
			// rethrown, so the caller stops.
			printSqlState(e);
			databaseConnector.rollback();
			databaseConnector.close();
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * sql查询语句
	 * 
	 * @param strSQL
	 * @param jndi
	 * @return
	 * @throws DBException
	 */
	public static ResultSet executeSqlQuery(String strSQL, String jndi) throws DBException {
		DatabaseConnector databaseConnector = null;
		ResultSet resultSet = null;

		try {
			// 取得地图库连接
			databaseConnector = DatabaseConnector.getDatabaseConnector(jndi);
			// Returns null when the connector has no connection.
			if (databaseConnector.isConnection()) {
				resultSet = databaseConnector.executeQuery(strSQL);
				databaseConnector.close();
			}
		} catch (ClassNotFoundException e1) {
			// Both checked failures become a fresh DBException, so callers catch one type.
			DBException dbException = new DBException();
			throw dbException;
		} catch (SQLException e1) {
			DBException dbException = new DBException();
			throw dbException;
		}
		return resultSet;
	}

	/**
	 * 打印成功或失败的状态代码
	 * 
	 * @param e
	 */
	public static void printSqlState(Exception e) {

		if (e instanceof DBException) {
			// Precondition: a DBException must wrap a SQLException, otherwise this cast throws
			// ClassCastException.
			SQLException realE = (SQLException) ((DBException) e).getException();
			// 根据SQLState确定是否显示详细错误信息
			String strSQLState = realE.getSQLState();
			// 库文件已存在&函数、C语言处理函数、聚合函数已存在
			if (strSQLState != null && strSQLState.compareToIgnoreCase(IInitDatabase.DUPLICATE_DATABASE) != 0
					&& strSQLState.compareToIgnoreCase(IInitDatabase.DUPLICATE_DATABASE1) != 0
					&& strSQLState.compareToIgnoreCase(IInitDatabase.DUPLICATE_DATABASE2) != 0
					&& strSQLState.compareToIgnoreCase(IInitDatabase.DUPLICATE_DATABASE3) != 0) {
				// Reached only for a non-null state outside the list; a null state prints nothing,
				// and '42p07' matches DUPLICATE_DATABASE3 case-insensitively, so it is silent too.
				System.out.println(strSQLState);
				e.printStackTrace();
			}
		} else {
			e.printStackTrace();
		}
	}

	/**
	 * 打印成功或失败的状态代码
	 * 
	 * @param e
	 */
	public static void printSqlStatem(Exception e) {

		// Same precondition and rules as printSqlState, except that state 42704 is also kept
		// silent.
		if (e instanceof DBException) {
			SQLException realE = (SQLException) ((DBException) e).getException();
			// 根据SQLState确定是否显示详细错误信息
			String strSQLState = realE.getSQLState();
			// 库文件已存在&函数、C语言处理函数、聚合函数已存在&不存在
			if (strSQLState != null && strSQLState.compareToIgnoreCase(IInitDatabase.DUPLICATE_DATABASE) != 0
					&& strSQLState.compareToIgnoreCase(IInitDatabase.DUPLICATE_DATABASE1) != 0
					&& strSQLState.compareToIgnoreCase(IInitDatabase.DUPLICATE_DATABASE2) != 0
					&& strSQLState.compareToIgnoreCase(IInitDatabase.DUPLICATE_DATABASE3) != 0
					&& strSQLState.compareToIgnoreCase("42704") != 0) {
				System.out.println(strSQLState);
				e.printStackTrace();
			}
		} else {
			e.printStackTrace();
		}
	}
}

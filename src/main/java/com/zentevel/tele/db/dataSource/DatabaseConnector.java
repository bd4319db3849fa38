/*
 * Wraps a single JDBC connection together with one plain Statement, one CallableStatement and one
 * PreparedStatement kept in fields. Most helpers turn a SQLException into a DBException that
 * carries a message and, for plain and call SQL, the statement text. Callers prepare a statement
 * first and then set its parameters and execute it, because the setters and execute methods act on
 * whichever statement was prepared last. A static map keeps one instance per database name. The
 * name-based constructor turns auto-commit off, so work stays pending until commit, rollback or
 * close.
 */
package com.zentevel.tele.db.dataSource;

import com.zentevel.tele.business.common.TeleContext;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class DatabaseConnector {
	private Connection c;

	private Statement s;

	private CallableStatement cs;

	private PreparedStatement ps;

	public DatabaseConnector(String databaseName) throws ClassNotFoundException, SQLException
	{
		super();
		 // Loads the PostgreSQL driver; a missing driver jar surfaces here as
		 // ClassNotFoundException.
		 Class.forName("org.postgresql.Driver");

 		Map<String, TeleContext.DataBaseInfo> map = TeleContext.get().getMap();
		// An unknown databaseName makes get return null, so the chained getter throws
		// NullPointerException.
		String strURL = map.get(databaseName).getStrURL();
		String strUserName = map.get(databaseName).getStrUserName();
		String strPassword = map.get(databaseName).getStrPassword();
		c = DriverManager.getConnection(strURL, strUserName, strPassword);

		// With auto-commit off, every statement on this connection stays in one transaction until
		// commit or rollback is called.
		c.setAutoCommit(false);

		// Scroll-insensitive, read-only results let callers move back and forth in a ResultSet
		// from executeQuery. A fetch size of 100 asks the driver for 100 rows per round trip.
		s = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE , ResultSet.CONCUR_READ_ONLY);		

		int iSize = 1;
		iSize = 100;
		s.setFetchSize(100);
	}

	public DatabaseConnector(Connection jdbcConnection) throws SQLException {
		c = jdbcConnection;
		// Uses the given connection with its existing auto-commit setting and a default
		// forward-only statement.
		s = c.createStatement();
	}
	
	public void close()throws SQLException
	{
		// Only commits pending work. The connection and statements stay open, so a cached instance
		// remains usable afterwards.
		if (c != null && !c.isClosed())
		{
			this.commit();
		}
	}

	public boolean executeDLL(String sql) throws DBException
	{
		boolean result = false;
		try
		{
			// Returns true when the first result is a ResultSet, and false for an update count or
			// no result, as JDBC execute defines.
			result = s.execute(sql);
		}
		catch (SQLException e)
		{
			System.out.println(sql);
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("执行sql语句发生异常");
			dbException.setStrSql(sql);
			throw dbException;
		}

		return result;
	}

	public ResultSet executeQuery(String sql) throws DBException
	{
		try
		{
			// The ResultSet belongs to the shared statement s, so running another statement
			// through s closes it; read the results fully first.
			ResultSet rs = s.executeQuery(sql);
			return rs;
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			System.out.println(sql);
			dbException.setException(e);
			dbException.setStrMessage("执行sql语句发生异常");
			dbException.setStrSql(sql);
			throw dbException;
		}
	}

	public int executeUpdate(String sql) throws DBException
	{
		int result = 0;
		try
		{
			// Returns the affected row count, or 0 for statements that return nothing.
			result = s.executeUpdate(sql);
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("执行sql语句发生异常");
			dbException.setStrSql(sql);
			throw dbException;
		}

		return result;
	}

	public void prepareCall(String sql) throws DBException
	{
		try
		{
			// Replaces the held CallableStatement. setIntByCS, setStringByCS, addBatchOfCS and the
			// CS execute methods all use this statement.
			cs = c.prepareCall(sql);
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("执行prepareCall语句发生异常");
			dbException.setStrSql(sql);
			throw dbException;
		}
	}

	public void setIntByCS(int index,int value) throws SQLException
	{
		cs.setInt(index, value);
	}

	public void setStringByCS(int index,String value) throws SQLException
	{
		cs.setString(index, value);
	}

	public void prepareStatement(String sql) throws DBException
	{
		try
		{
			// Replaces the held PreparedStatement. Every set*, addBatch, execute and
			// psExecuteQuery call made afterwards targets it, with 1-based parameter indexes.
			ps = c.prepareStatement(sql);
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("创建prepareStatment");
			throw dbException;
		}
	}

	public void setInt(int iIndex,int value) throws DBException
	{
		try
		{
			ps.setInt(iIndex, value);
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("Int wrong");
			throw dbException;
		}
	}

	public void setShort(int iIndex, short value) throws DBException
	{
		try
		{
			ps.setShort(iIndex, value);
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("设置Int型数据错误");
			throw dbException;
		}
	}

	public void setTimeStamp(int iIndex, Timestamp timeStamp) throws DBException
	{
		try
		{
			ps.setTimestamp(iIndex, timeStamp);
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("设置TimeStamp型数据错误");
			throw dbException;
		}
	}

	public void setDouble(int iIndex,double value) throws DBException
	{
		try
		{
			ps.setDouble(iIndex,value);
		}
		catch(SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("设置Double型数据错误");
			throw dbException;
		}
	}

	public void setBinaryStream(int iIndex, InputStream value, int iLength) throws DBException
	{
		try
		{
			// iLength is the number of bytes taken from the stream.
			ps.setBinaryStream(iIndex, value, iLength);
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("设置BinaryStream型数据错误");
			throw dbException;
		}
	}

	public void setString(int iIndex,String value) throws DBException
	{
		try
		{
			ps.setString(iIndex, value);
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("设置String型数据错误");
			throw dbException;
		}
	}

	public void setByte(int iIndex,byte value) throws DBException
	{
		try
		{
			ps.setByte(iIndex, value);
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("设置Byte型数据错误");
			throw dbException;
		}
	}

	public void setLong(int iIndex,long value) throws DBException
	{
		try
		{
			ps.setLong(iIndex, value);
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("设置long型数据错误");
			throw dbException;
		}
	}

	public void addBatch() throws DBException
	{
		try
		{
			ps.addBatch();
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("addBatch执行错误");
			throw dbException;
		}
	}

	public void clearBatch() throws DBException
	{
		try
		{
			ps.clearBatch();
		}
		catch(SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("addBatch执行错误");
			throw dbException;
		}
	}

	public void psClose() throws DBException
	{
		try
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		catch(SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("addBatch执行错误");
			throw dbException;
		}
	}

	public void statementClose() throws DBException
	{
		try
		{
			if (s != null)
			{
				s.close();
			}
		}
		catch(SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("addBatch执行错误");
			throw dbException;
		}
	}

	public void executeBatch() throws DBException
	{
		try
		{
			ps.executeBatch();
		}
		catch(SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("执行prepareStatement异常");
			throw dbException;
		}
	}

	public void execute() throws DBException
	{
		try
		{
			ps.execute();
		}
		catch(SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("执行prepareStatement异常");
			throw dbException;
		}
	}

	public ResultSet psExecuteQuery() throws DBException
	{
		try
		{
			ResultSet rs = ps.executeQuery();
			return rs;
		}
		catch(SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("执行prepareStatement异常");
			throw dbException;
		}
	}

	public void setDate(int iIndex,Date value) throws DBException
	{
		try
		{
			ps.setDate(iIndex, value);
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("设置Byte型数据错误");
			throw dbException;
		}
	}

	public int executePrepareCallUpdate() throws DBException
	{
		int result=0;
		try
		{
			result = cs.executeUpdate();
			// The call statement is closed after one update, so prepareCall must run again before
			// the next use.
			cs.close();
		}
		catch (SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("执行PL/sql语句发生异常");
			throw dbException;
		}
		return result;
	}

	public void addBatchOfCS() throws DBException
	{
		try
		{
			cs.addBatch();
		}
		catch(SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("添加至批处理异常");
			throw dbException;
		}
	}

	public void addBatchOfS(String sql) throws DBException
	{
		try
		{
			s.addBatch(sql);
		}
		catch(SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("添加至批处理异常");
			throw dbException;
		}
	}

	public void executeBatchOfS() throws DBException
	{
		try
		{
			s.executeBatch();
			// Clearing after a successful run leaves s ready for a new batch; if execution throws,
			// the queued SQL stays in the batch.
			s.clearBatch();
		}
		catch(SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("添加至批处理异常");
			throw dbException;
		}
	}

	public void executeBatchOfCS() throws DBException
	{
		try
		{
			cs.executeBatch();
			cs.clearBatch();
			// As with executePrepareCallUpdate, cs is closed here and needs a new prepareCall.
			cs.close();
		}
		catch(SQLException e)
		{
			DBException dbException = new DBException();
			dbException.setException(e);
			dbException.setStrMessage("添加至批处理异常");
			throw dbException;
		}
	}

	public void setTransactionIsolationLevel() throws SQLException
	{
		//设置事务隔离级别
		if (c.getTransactionIsolation() != Connection.TRANSACTION_SERIALIZABLE)
		{
			// The level is changed only when it is not already SERIALIZABLE.
			c.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
		}
	}

	public void commit() throws SQLException
	{
		c.commit();
	}

	public void rollback() throws SQLException
	{
		c.rollback();
		// Commits after the rollback; with nothing left pending, this simply ends the transaction.
		c.commit();
	}
	
	//用于判断有无进行连接（连接对象是否为null），来进行下一步的操作
	public boolean isConnection(){
		// Reports only whether a connection object exists; it does not test whether the connection
		// is open.
		boolean flag = false;
		if(c != null){
			flag = true;
		}
		return flag;
	}
	
	public void executeSqlFile(InputStream is) throws Exception{
		BufferedReader br = null;
		br = new BufferedReader(new InputStreamReader(is));
		StringBuffer sql = new StringBuffer();
		String line = null;
		String sign = ";";
		while((line = br.readLine()) != null){
			// Skips only lines whose very first characters are "--"; indented comments or trailing
			// "--" text are kept as SQL.
			if(line.startsWith("--")){
				continue;
			}
			sql.append(line);
			// Lines are joined with single spaces until a ';' appears, then everything from the
			// first ';' on is dropped and the rest is run. For example, "CREATE TABLE t ("
			// followed by "id int); -- x" becomes "CREATE TABLE t ( id int)", and " -- x" is lost.
			// Text after the last ';' in the file is never run.
			if(sql.indexOf(sign) != -1) { 
				sql.delete(sql.indexOf(sign), sql.length());
				this.executeUpdate(sql.toString());
				sql = new StringBuffer();
			} else {
				sql.append(" ");
			}
		}
		br.close();
	}
	
	/**
	 * Caches one connector per database name for the life of the process; entries are never
	 * removed.
	 */
	private static Map<String, DatabaseConnector> MDatabaseConnector = new HashMap<String, DatabaseConnector>();
	
	public static DatabaseConnector getDatabaseConnector(String databaseName)
	throws ClassNotFoundException,SQLException{
		if(MDatabaseConnector.get(databaseName) == null){
			// A constructor failure propagates before put, so nothing is cached and the next call
			// tries again.
			MDatabaseConnector.put(databaseName, new DatabaseConnector(databaseName));
		}
		return MDatabaseConnector.get(databaseName);
	}
}

/*
 * Creates and drops the task management tables baseInfo, distriServer, log and
 * baseInfo_distriServer. They live in the database reached through the task JNDI name, and the
 * PostgreSQL DDL is sent through a DatabaseConnector. Both methods run their statements in a fixed
 * order. On failure they call rollback, print the exception and rethrow it, and they close the
 * connector in a finally block whether or not they succeed.
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.db.dao.IInitDBDao;
import com.zentevel.tele.db.dataSource.DatabaseConnector;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

public class InitDBDaoImpl implements IInitDBDao {

	/**
	 * Creates the task management tables.
	 * @throws Exception 
	 */
	@Override
	public void createTable() throws Exception {
		// Each string holds two statements, the CREATE TABLE and an ALTER TABLE that makes
		// postgres the owner, and both are sent together in one executeUpdate call. The serial id
		// makes PostgreSQL generate the key from a sequence.
		String strBaseInfoSQL = 
			"CREATE TABLE baseInfo (" +
				"id serial NOT NULL," +
				"  name character varying(32) NOT NULL," +
				"  userid character varying(16) ," +
				"  dataModel smallint NOT NULL," +
				"  beginPoint smallint  NOT NULL," +
				"  dataType smallint  NOT NULL," +
				"  date timestamp without time zone ," +
				"  status smallint  ," +
				"  schedule smallint ," +
				"  leftTime character varying(16) ," +
				"  CONSTRAINT baseInfo_pkey PRIMARY KEY (id)" +
			") WITH (" +
				"  OIDS=FALSE " +
			");" +
				"  ALTER TABLE baseInfo OWNER TO postgres ; ";
		String strDistriServersInfoSQL = "CREATE TABLE distriServer ("+
			"id serial NOT NULL,"+
			"  ip character varying(32) NOT NULL,"+
			"  date timestamp without time zone NOT NULL,"+
			"  status smallint  NOT NULL,"+
			"  CONSTRAINT distriServer_pkey PRIMARY KEY (id)"+
			") WITH ("+
			"  OIDS=FALSE "+
			");"+
			"  ALTER TABLE distriServer OWNER TO postgres ; ";
		String strLogInfoSQL = "CREATE TABLE log (" +
			"id serial NOT NULL," +
			"  logInfo character varying(32)," +
			"  status smallint ," +
			"  phase smallint ," +
			"  element character varying(32) ," +
			"  level smallint  ," +
			"  mesh character varying(32)  ," +
			"  server character varying(32) ," +
			"  date timestamp without time zone ," +
			"  exception bytea," +
			"  baseInfoID int ," +
			"  classPos character varying(64) ," +
			"  failReason character varying(64) ," +
			"  methodName character varying(32) ," +
			"  resolvent character varying(128) ," +
			"  CONSTRAINT log_pkey PRIMARY KEY (id)" +
			") WITH (" +
			"  OIDS=FALSE " +
			");" +
			"  ALTER TABLE log OWNER TO postgres ; ";
		// Unlike the other tables, the key here is a string of up to 32 characters supplied by the
		// caller, not a serial value, so no id sequence is made for it.
		String strBaseInfoServer = "CREATE TABLE baseInfo_distriServer ("+
			"id character varying(32) NOT NULL,"+
			"  serverid smallint NOT NULL,"+
			"  baseid smallint  NOT NULL,"+
			"  status smallint NOT NULL,"+
			"  CONSTRAINT baseInfo_distriServer_pkey PRIMARY KEY (id)"+
			") WITH ("+
			"  OIDS=FALSE "+
			");"+
			"  ALTER TABLE baseInfo_distriServer OWNER TO postgres ; ";
		
		DatabaseConnector databaseConnector = DatabaseConnector.getDatabaseConnector(TeleHbSessionFactory.getTaskJndi());
		try{
			// A table that already exists makes CREATE TABLE fail. That sends control to the catch
			// block, and the remaining statements are not run.
			databaseConnector.executeUpdate(strBaseInfoSQL);
			databaseConnector.executeUpdate(strDistriServersInfoSQL);
			databaseConnector.executeUpdate(strLogInfoSQL);
			databaseConnector.executeUpdate(strBaseInfoServer);
		}	catch (Exception e){
			databaseConnector.rollback();
			e.printStackTrace();
			throw e;
		} finally{
			databaseConnector.close();
		}
	}

	@Override
	public void dropTable() throws Exception {
		String strBaseInfoSQL = "DROP TABLE if exists baseInfo;";
		// The variable names do not match their tables: this one drops log, and the next drops
		// distriServer.
		String strDistriServersInfoSQL = "DROP TABLE if exists log;";
		String strLogInfoSQL = "DROP TABLE if exists distriServer;";
		String strBaseInfoServer = "DROP TABLE if exists baseInfo_distriServer;";
		// IF EXISTS on every table and sequence lets the method run when some or all of them are
		// already gone.
		String strBaseInfoSequence = "DROP SEQUENCE if exists baseinfo_id_seq;";
		String strLogSequence = "DROP SEQUENCE if exists log_id_seq;";
		String strDistriSequence = "DROP SEQUENCE if exists log_id_seq;";
		DatabaseConnector databaseConnector = DatabaseConnector.getDatabaseConnector(TeleHbSessionFactory.getTaskJndi());
		try{
			databaseConnector.executeUpdate(strBaseInfoSQL);
			databaseConnector.executeUpdate(strDistriServersInfoSQL);
			databaseConnector.executeUpdate(strLogInfoSQL);
			databaseConnector.executeUpdate(strBaseInfoServer);
			databaseConnector.executeUpdate(strBaseInfoSequence);
			databaseConnector.executeUpdate(strLogSequence);
			databaseConnector.executeUpdate(strDistriSequence);
		}	catch (Exception e){
			databaseConnector.rollback();
			e.printStackTrace();
			throw e;
		} finally{
			databaseConnector.close();
		}
	}

}

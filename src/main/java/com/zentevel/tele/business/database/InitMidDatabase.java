/*
 * Initialises the shared mid database on the JNDI name given to init: only the task server creates
 * the telem schema and its task table, then every server runs MidDatabaseInit.sql from this
 * package and finally loads sign codes through InitSignCodeBusinessImpl.
 */
package com.zentevel.tele.business.database;

import com.zentevel.tele.business.taskManager.TaskServer;
import com.zentevel.tele.db.business.InitSignCodeBusiness;
import com.zentevel.tele.db.businessImpl.InitSignCodeBusinessImpl;
import com.zentevel.tele.db.dataSource.DBException;

import java.sql.SQLException;

/**
 * 初始化中间层所需信息数据库
 * 
 */
public class InitMidDatabase extends IInitDatabase {

	/**
	 * 中间层所需信息数据库初始化
	 * 
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 * @throws DBException
	 */
	@Override
	protected void initDataBase() throws DBException, SQLException, ClassNotFoundException {
		if (TaskServer.isThisServer()) {
			// 建立模式
			executeDLL("create schema telem");
			executeDLL(scriptCreateTableTask());
		}
		executeSqlFile(getClass().getResourceAsStream("MidDatabaseInit.sql"), strJndi);
		InitSignCodeBusiness aaBusiness = new InitSignCodeBusinessImpl();
		aaBusiness.initSignCode();
	}

	/**
	 * 任务表建表语句
	 * 
	 * @return
	 */
	private String scriptCreateTableTask() {
		// Two statements in one string, CREATE TABLE then ALTER ... OWNER, sent in a single
		// executeDLL call; task_id is a serial primary key and every column through rect_up is NOT
		// NULL.
		String strBaseInfoSQL = "CREATE TABLE \"telem\".task( " + "task_id serial NOT NULL PRIMARY KEY, "
				+ " base_id integer NOT NULL, " + "run_mode smallint NOT NULL, " + "step_id integer NOT NULL, "
				+ "collection_id integer NOT NULL, " + "min_level smallint NOT NULL, " + "max_level smallint NOT NULL, "
				+ "scale integer NOT NULL, " + "data_kind smallint NOT NULL, " + "unit_no varchar(50) NOT NULL, "
				+ "rect_left integer NOT NULL," + "rect_down integer NOT NULL, " + "rect_right integer NOT NULL, "
				+ "rect_up integer NOT NULL, " + "runner character varying(50), " + "distribute_time timestamp without time zone, "
				+ "start_time timestamp without time zone, " + "finish_time timestamp without time zone, "
				+ "run_status integer " + ")" + "WITH (OIDS=FALSE); " + "ALTER TABLE \"telem\".task OWNER TO postgres ; ";
		return strBaseInfoSQL;
	}
}

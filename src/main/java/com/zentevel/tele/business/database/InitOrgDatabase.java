/*
 * Initialises one org database by running OrgDatabaseInit.sql, loaded relative to this package,
 * against the JNDI name passed to init; failing statements are skipped and the rest still run.
 */
package com.zentevel.tele.business.database;

import com.zentevel.tele.db.dataSource.DBException;

import java.sql.SQLException;

/**
 * 初始化地图库所需信息数据库
 * 
 */
public class InitOrgDatabase extends IInitDatabase {

	/**
	 * 地图库所需信息数据库初始化
	 * 
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 * @throws DBException
	 */
	@Override
	protected void initDataBase() throws DBException, SQLException, ClassNotFoundException {
		executeSqlFile(getClass().getResourceAsStream("OrgDatabaseInit.sql"), strJndi);
	}
}

/*
 * Runs database setup at startup: when TaskServer.isThisServer() holds, an org database is
 * initialised for each configured level, then the shared mid database is initialised on every
 * server. doExecuteUpdate just forwards one SQL update to the given connector.
 */
package com.zentevel.tele.business.database;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.taskManager.TaskServer;
import com.zentevel.tele.db.dataSource.DBException;
import com.zentevel.tele.db.dataSource.DatabaseConnector;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

public class DataManager {

	/**
	 * 初始化数据库
	 * 
	 * @throws Exception
	 */
	public void init() throws Exception {
		// 若此服务器为主服务器,则初始化各级别的底图库
		if (TaskServer.isThisServer()) {
			InitOrgDatabase org = new InitOrgDatabase();
			byte[] alLevelToMake = TeleConfig.get().getLevelToMake();
			// The array holds the inclusive first and last level: {3, 5} initialises levels 3, 4
			// and 5.
			for (byte level = alLevelToMake[0]; level <= alLevelToMake[1]; level++) {
				org.init(TeleHbSessionFactory.getOrgJndi(level));
			}
		}
		// 初始化自建的公共数据表
		InitMidDatabase mid = new InitMidDatabase();
		mid.init(TeleHbSessionFactory.getMidJndi());
	}

	public void doExecuteUpdate(DatabaseConnector databaseConnector, String strSQL) throws DBException {
		databaseConnector.executeUpdate(strSQL);
	}

}

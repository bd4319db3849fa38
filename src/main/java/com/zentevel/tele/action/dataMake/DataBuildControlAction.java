/*
 * Drives a map build through one shared instance: newBuild clears output directories, intermediate
 * files and, when enabled, border data; the continue methods set a run mode in TeleConfig, reset
 * task records and then start or resume one TaskServer thread, which pause and stopBuild suspend.
 */
package com.zentevel.tele.action.dataMake;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.IInitDatabase;
import com.zentevel.tele.business.database.daoImpl.TaskDao;
import com.zentevel.tele.business.taskManager.TaskRunMode;
import com.zentevel.tele.business.taskManager.TaskRunner;
import com.zentevel.tele.db.dataSource.DBException;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.io.File;
import java.sql.SQLException;

public class DataBuildControlAction {

	public static DataBuildControlAction instance = new DataBuildControlAction();
	private static final long serialVersionUID = 1003815065614987288L;
	/**
	 * A Thread can be started only once, so this single object is started on first use and resumed
	 * on every later continue call.
	 */
	Thread server = new Thread(new com.zentevel.tele.business.taskManager.TaskServer());

	private DataBuildControlAction() {

	}

	/*
	 * 开始制图
	 */
	public void newBuild() throws DBException, SQLException,
			ClassNotFoundException {
		deleteResultFile(TeleConfig.get().getDestPath() + "/"
				+ "view");
		deleteResultFile(TeleConfig.get().getDestPath() + "/"
				+ "mm");
		new TaskRunner().deleMidResultFile(
				TeleConfig.get().getiStartStepid(),
				TeleConfig.get().getStrMPath());
		if (TeleConfig.get().isHasMM()) {
			TaskDao.deleteMMBorderInfo();
		}
	}

	public void continueBuild() throws DBException, SQLException {
		TeleConfig.get().setiTaskRunMode(TaskRunMode.BreakPointSequel.ordinal());
		TaskDao.resetTaskStatus();
		// A start step of 0 or less leaves only the bulk status reset; otherwise that step's task
		// is also reset with status byte 0.
		if (TeleConfig.get().getiStartStepid() > 0) {
			TaskDao.resetTask(TeleConfig.get().getiStartStepid(),
					(byte) 0);
		}
		startServer();

	}

	/*
	 * 继续从失败的地方执行
	 */
	public void continueFromFailedBuild() throws DBException, SQLException,
			ClassNotFoundException {

		TeleConfig.get().setiTaskRunMode(TaskRunMode.FROMFailed.ordinal());
		TaskDao.resetFailedTaskStatus();
		startServer();
	}

	/*
	 * 暂停制图
	 */
	public void pause() {

		server.suspend();
	}

	/*
	 * 停止制图
	 */
	public void stopBuild() {

		server.suspend();
	}

	private void startServer() {
		// State NEW means the thread was never started; any other state is treated as suspended
		// and resumed.
		if (server.getState() == Thread.State.NEW) {
			server.start();
		} else {
			server.resume();
		}
	}

	// 删除中间结果数据
	public void deleteMidData() throws DBException, SQLException,
			ClassNotFoundException {
		IInitDatabase.executeSqlFile(this.getClass().getResourceAsStream("DeleteMiddleData.sql"), TeleHbSessionFactory.getMidJndi());
	}

	/**
	 * Children are deleted before the directory itself because File.delete removes only empty
	 * directories; a missing path just makes the final delete return false.
	 */
	public void deleteResultFile(String direct) {
		File[] files = null;
		File file = new File(direct);
		if (file.exists() && file.isDirectory()) {
			files = file.listFiles();
			for (File subfile : files) {
				if (subfile.isDirectory()) {
					deleteResultFile(subfile.getAbsolutePath());
				} else {
					subfile.delete();
				}

			}
		}
		file.delete();
	}

}

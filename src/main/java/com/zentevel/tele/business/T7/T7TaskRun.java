/*
 * Builds and starts a thread pool over GridDataBusiness sized from T7ThreadConfig, and exposes
 * static state shared across threads: a bounded queue of GridTask items and a synchronized map
 * from FileGridInfo to GridFileInfo.
 */
package com.zentevel.tele.business.T7;

import com.zentevel.tele.business.T7.businessImpl.GridDataBusiness;
import com.zentevel.tele.business.T7.util.T7ThreadConfig;
import com.zentevel.tele.business.T7.vo.FileGridInfo;
import com.zentevel.tele.business.T7.vo.gird.GridFileInfo;
import com.zentevel.tele.business.database.bean.GridTask;
import com.zentevel.tele.util.ThreadPoolsTool;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class T7TaskRun {
	// 地图绘制的Task队列
	public static BlockingQueue<GridTask> taskQueue = new ArrayBlockingQueue<GridTask>(T7ThreadConfig.getDrawQueueNum());
	/**
	 * Set only by run(), so it stays null until run() is called; if start() throws, it still holds
	 * the pool the constructor built.
	 */
	public static ThreadPoolsTool makeGridPool;
	public static Map<FileGridInfo, GridFileInfo> gridimagemap = Collections.synchronizedMap(new HashMap<>());

	/**
	 * Returns 0 when the pool was built, named and started, and 1 otherwise.
	 */
	public static int run() {

		Date dtBeginTime = new Date(System.currentTimeMillis());
		// 0: 成功, 1: 失败
		int iRunStatus = 0;
		// 初始化线程池
		try {
			makeGridPool = new ThreadPoolsTool(GridDataBusiness.class, T7ThreadConfig.getDrawThreadNum());
			makeGridPool.setThreadcontext("makeGridThread");
			makeGridPool.start();
		} catch (Exception e) {
			e.printStackTrace();
			// An exception from any of the three pool steps is printed and turned into status 1
			// rather than propagated.
			iRunStatus = 1;
		}

		return iRunStatus;
	}

}

/*
 * Holds the static state shared by the task threads of a single-machine run, plus its entry point.
 * setUp turns on background, road, sign and mm making in TeleConfig. Under the class lock it also
 * builds the shared TaskManagement once. main sets the live-thread count and the latch before
 * starting ClientThreadNum NewTaskRunner threads, then joins them. For grid data, main then waits
 * on the latch and runs the grid drawing stage.
 */
package com.zentevel.tele.action.distriManage;

import com.zentevel.tele.business.T4.TextDispInfor;
import com.zentevel.tele.business.T4.TextTypeSetImpl;
import com.zentevel.tele.business.T7.T7TaskRun;
import com.zentevel.tele.business.T7.util.T7ThreadConfig;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.business.database.bean.TaskManagement;
import com.zentevel.tele.business.database.daoImpl.TaskDao;
import com.zentevel.tele.business.taskManager.NewTaskRunner;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.CollectionBordNode;
import com.zentevel.tele.util.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * 单机制作的运行环境：各任务线程共享的状态
 */
public class TestConServlet {

	/**
	 * Created by the first setUp call under the class lock and reused by later calls, so every
	 * thread works from the same task list.
	 */
	public static TaskManagement taskManager;

	// 已完成的任务数（进度输出用）
	public static int CompleteTask;

	// 还在运行的任务线程数，最后一个线程做mm边界处理
	public static int livedTaskThreadCount;

	/**
	 * Holds one count per task thread; main waits on it before grid drawing, so it blocks until
	 * all counts are released.
	 */
	public static CountDownLatch countDownLatch;

	// level 0 待做mm边界处理的任务数据
	public static List<TaskData> mm_data_mid = Collections.synchronizedList(new ArrayList<TaskData>());

	public static Map<String, List<CollectionBordNode>> collectionBordMap = new HashMap<String, List<CollectionBordNode>>();

	// 共用实例：任务边界上的注记排版在它上面串行进行
	public static TextTypeSetImpl testtypesetimpl = new TextTypeSetImpl();

	// 任务边界上已排版的注记
	public static Map<GeoRect, List<TextDispInfor>> infoTestMap = new HashMap<GeoRect, List<TextDispInfor>>();

	/**
	 * 每个任务线程运行前调用：设置本线程的制作内容；第一次调用时生成任务列表
	 */
	public void setUp() {
		TeleConfig config = TeleConfig.get();
		config.setHasBg(true);
		config.setHasRoad(true);
		config.setHasSign(true);
		config.setHasMM(true);
		// Without the lock, two threads could both see null and each build a separate task list.
		synchronized (TestConServlet.class) {
			if (taskManager == null) {
				taskManager = new TaskManagement();
				// 各任务线程共用的T3结果表（T5TaskRun放入，NewTaskRunner取出）
				taskManager.setData_mid_mapT3(new ConcurrentHashMap<Task, TaskData>());
				taskManager.CreateTask();
				// 从最小制作级别开始
				taskManager.setExecutionLevelNum(config.getLevelToMake()[0]);
				taskManager.setStage("T3");
			}
		}
	}

	/**
	 * 单机制作：启动ThreadConfig.properties中ClientThreadNum个任务线程，等它们结束
	 */
	public static void main(String[] args) throws InterruptedException {
		int threadNum = T7ThreadConfig.getClientThreadNum();
		// Set before any thread starts, so no thread can read it as zero.
		livedTaskThreadCount = threadNum;
		countDownLatch = new CountDownLatch(threadNum);
		Thread[] threads = new Thread[threadNum];
		for (int i = 0; i < threadNum; i++) {
			threads[i] = new Thread(new NewTaskRunner());
			threads[i].start();
		}
		for (Thread thread : threads) {
			// All threads have finished before the grid stage, so the latch wait below normally
			// returns at once.
			thread.join();
		}
		// 格网制作：T3-T6完成后绘制格网图片（先启动绘制线程，再填充有界的任务队列）
		TeleConfig config = TeleConfig.get();
		if (config.getiMakeDataType() == NumberUtil.DATATYPE_GRID) {
			countDownLatch.await();
			T7TaskRun.run();
			TaskDao.createGridTaskList(config.getLevelToMake()[0], config.getLevelToMake()[1]);
			// Waits for TaskDao's own latch to reach zero before the drawing pool is shut down.
			TaskDao.countDownLatch.await();
			T7TaskRun.makeGridPool.shutdownAllThread();
		}
	}
}

/*
 * Splits the map into per-level task cells and hands those cells out to workers in two stages,
 * stepping through levels as they finish. CreateTask walks a grid anchored at
 * Longitude_Min/Latitude_Min, stepping by each level's configured task width and height. It keeps
 * the cells that touch the configured area, appends them level by level in ascending order and
 * counts them per level. In stage "T3", getTaskT3 gives out one level at a time and submitTask
 * counts completions; when a level is done, TaskManageInit moves to the next level, and after the
 * last one switches to "T5T4T6", where getTaskT5T4T6 walks the whole list. Intermediate results
 * per task live in a Task-keyed map that getList and setList reach by class simple name.
 */
package com.zentevel.tele.business.database.bean;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.util.EstimateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 任务管理
public class TaskManagement {

	private static TaskManagement taskmanagement;

	// [184320000, 0]-----> [1363968000, 909312000]   世界地图
	public final static int Longitude_Min = 184320000; // 经度最小值----左
	public final static int Latitude_Min = 0; // 纬度最小值---下
	public final static int Longitude_Max = 1363968000; // 经度最大值-----右
	public final static int Latitude_Max = 909312000;  // 纬度最大值----上

	private int[] eachLevelTasksNum; // 记录每个级别下的任务总数
	/**
	 * Position of the next task to hand out, counted within the current level in stage T3 and
	 * across the whole list in stage T5T4T6; reset to 0 by TaskManageInit.
	 */
	private int currentExecutingNum; // 当前正在执行的任务编号
	/**
	 * Number of tasks submitted at the current level; submitTask compares it with
	 * eachLevelTasksNum to detect that a level is finished.
	 */
	private int currentExecutedNum; // 用以判断当前级别下的任务是否都执行完成
	/**
	 * Level whose tasks getTaskT3 hands out; also the index into eachLevelTasksNum, so it must
	 * stay within that array's length.
	 */
	private int executionLevelNum; // 执行级别编号
	/**
	 * Either "T3" or "T5T4T6"; it must be non-null before submitTask or TaskManageInit run, since
	 * both call stage.equals.
	 */
	private String stage; // 执行阶段
	// 所有任务队列
	private List<Task> allTask_list;

	// 用于保存中间数据。
	private Map<Task, TaskData> data_mid_mapT3 = new HashMap<Task, TaskData>();

	public int[] getEachLevelTasksNum() {
		return eachLevelTasksNum;
	}

	public void setEachLevelTasksNum(int[] eachLevelTasksNum) {
		this.eachLevelTasksNum = eachLevelTasksNum;
	}

	public int getCurrentLevelExecutionNum() {
		return currentExecutingNum;
	}

	public void setCurrentLevelExecutionNum(int currentLevelExecutionNum) {
		this.currentExecutingNum = currentLevelExecutionNum;
	}

	public int getCurrentLevelExecutedNum() {
		return currentExecutedNum;
	}

	public void setCurrentLevelExecutedNum(int currentLevelExecutedNum) {
		this.currentExecutedNum = currentLevelExecutedNum;
	}

	public int getExecutionLevelNum() {
		return executionLevelNum;
	}

	public void setExecutionLevelNum(int executionLevelNum) {
		this.executionLevelNum = executionLevelNum;
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public List<Task> getAllTask_list() {
		return allTask_list;
	}

	public void setAllTask_list(List<Task> allTask_list) {
		this.allTask_list = allTask_list;
	}

	public Map<Task, TaskData> getData_mid_mapT3() {
		return data_mid_mapT3;
	}

	public void setData_mid_mapT3(Map<Task, TaskData> data_mid_map) {
		this.data_mid_mapT3 = data_mid_map;
	}

	// 生成任务对应的MapRect
	// 以[184320000, 0]点为起点，按任务宽高划分全图，只保留与配置区域相交的任务
	public void CreateTask() {
		int count = 1;
		long[] aiTaskArea = new long[2]; // 任务区域的宽高
		/**
		 * 注：abLevel[0]、abLevel[1] 为要生成任务的级别范围　如从级别　５
		 * 生成到６，则abLevel[0]＝５，　abLevel[1]＝６ **/
		byte[] abLevel = TeleConfig.get().getLevelToMake();
		// Sized abLevel[1] + 1 so the array can be indexed by level number directly; for levels 5
		// to 6 the length is 7 and slots 0 to 4 stay 0.
		setEachLevelTasksNum(new int[abLevel[1] + 1]);
		// Starts a fresh empty task list on the manager held in TestConServlet.taskManager.
		TestConServlet.taskManager.setAllTask_list(new ArrayList<Task>());
		for (byte level = abLevel[0]; level <= abLevel[1]; level++) {
			GeoRect taskRect = TeleConfig.get().getMapRectToMake(); // 配置文件中要生成的任务区域
			aiTaskArea[0] = TeleConfig.get().getMapTaskDivInfo(level).getiTaskWidthToGeo();
			aiTaskArea[1] = TeleConfig.get().getMapTaskDivInfo(level).getiTaskHightToGeo();

			// x and y are ints stepped by long sizes through compound assignment, which narrows
			// back to int; anchoring at the world minimum keeps cells on one grid whatever area is
			// configured.
			for (int x = Longitude_Min; x < Longitude_Max; x += aiTaskArea[0]) {
				for (int y = Latitude_Min; y < Latitude_Max; y += aiTaskArea[1]) {
					// 级别6使用固定的任务范围
					if (level == (byte) 6) {
						// Applied on every pass for level 6, so that level is tested against these
						// fixed corners instead of the configured area.
						taskRect.getLeftDown().setiLatitude(25950890);
						taskRect.getLeftDown().setiLongitude(670583137);
						taskRect.getRightUp().setiLatitude(496084805);
						taskRect.getRightUp().setiLongitude(1247673787);
					}

					// Inclusive overlap test, so a cell that only touches the area's edge is kept:
					// with x = 100 and width 50 the cell's right edge is 150, and an area whose
					// left edge is 150 still passes.
					if (taskRect.getLeftDown().getiLongitude() <= x
							+ (int) aiTaskArea[0]
							&& taskRect.getLeftDown().getiLatitude() <= y
									+ (int) aiTaskArea[1]
							&& taskRect.getRightUp().getiLongitude() >= x
							&& taskRect.getRightUp().getiLatitude() >= y) {
						Task task = new Task();
						// IDs run from 1 across all levels in insertion order, and the list stays
						// grouped by ascending level, which getTaskT3's offset arithmetic relies
						// on.
						task.setiTaskID(count++);
						task.setbLevel(level);
						task.setiTaskRectLeft(x);
						task.setiTaskRectDown(y);
						task.setiTaskRectRight(x + (int) aiTaskArea[0]);
						task.setiTaskRectUp(y + (int) aiTaskArea[1]);
						// 把所有任务放入容器
						allTask_list.add(task);

						eachLevelTasksNum[level]++;
					}
				}
			}
		}

	}

	/**
	 * get a rect list. 已知一个范围，划分成多个范围矩形
	 * 
	 * @param newrect
	 *            the new rect.
	 * @param aiTaskArea
	 *            the ai task area.
	 * @param listResult
	 *            the list result.
	 */
	public void getGeoRectList(GeoRect newrect, long[] aiTaskArea,
			List<GeoRect> listResult) {
		// Tiles newrect from its own left-down corner rather than from the world grid; the last
		// column or row may reach past the right or up edge. With left 0, right 250 and width 100,
		// cells start at 0, 100 and 200, the last ending at 300. Nothing is added when left is at
		// least right.
		int iLeftToComplie = newrect.getLeftDown().getiLongitude();
		int iDownToComplie = newrect.getLeftDown().getiLatitude();
		int iRightToComplie = newrect.getRightUp().getiLongitude();
		int iUpToComplie = newrect.getRightUp().getiLatitude();

		for (int x = iLeftToComplie; x < iRightToComplie; x += aiTaskArea[0]) {
			for (int y = iDownToComplie; y < iUpToComplie; y += aiTaskArea[1]) {
				GeoRect collectionRect = new GeoRect();
				collectionRect.getLeftDown().setiLongitude(x);
				collectionRect.getLeftDown().setiLatitude(y);
				collectionRect.getRightUp().setiLongitude(
						(int) (x + aiTaskArea[0]));
				collectionRect.getRightUp().setiLatitude(
						(int) (y + aiTaskArea[1]));

				listResult.add(collectionRect);
			}
		}
	}

	/**
	 * Gets the up task rect range.
	 * 
	 * @param rect
	 *            the rect
	 * @param taskrect
	 *            the task width and height
	 * @return the up task rect range
	 */
	@SuppressWarnings("unused")
	private GeoRect getUpTaskRectRange(GeoRect rect, long[] taskrect) {
		// Widens rect outward to the world grid: left and down drop by their remainder, right and
		// up grow by size minus remainder. With width 100, a left offset of 250 becomes 200 and a
		// right offset of 250 becomes 300, because 250 - (50 - 100) = 300.
		GeoRect rectrange = new GeoRect();
		int iLeftToComplie = rect.getLeftDown().getiLongitude();
		if ((long) 0 != (rect.getLeftDown().getiLongitude() - Longitude_Min)
				% taskrect[0]) {
			iLeftToComplie -= (rect.getLeftDown().getiLongitude() - Longitude_Min)
					% taskrect[0];
		}
		int iDownToComplie = rect.getLeftDown().getiLatitude();
		if ((long) 0 != (rect.getLeftDown().getiLatitude() - Latitude_Min)
				% taskrect[1]) {
			iDownToComplie -= (rect.getLeftDown().getiLatitude() - Latitude_Min)
					% taskrect[1];
		}
		int iRightToComplie = rect.getRightUp().getiLongitude();
		if ((long) 0 != (rect.getRightUp().getiLongitude() - Longitude_Min)
				% taskrect[0]) {
			iRightToComplie -= ((rect.getRightUp().getiLongitude() - Longitude_Min)
					% taskrect[0] - taskrect[0]);
		}
		int iUpToComplie = rect.getRightUp().getiLatitude();
		if ((long) 0 != (rect.getRightUp().getiLatitude() - Latitude_Min)
				% taskrect[1]) {
			iUpToComplie -= ((rect.getRightUp().getiLatitude() - Latitude_Min)
					% taskrect[1] - taskrect[1]);
		}

		rectrange.getLeftDown().setiLongitude(iLeftToComplie);
		rectrange.getLeftDown().setiLatitude(iDownToComplie);
		rectrange.getRightUp().setiLongitude(iRightToComplie);
		rectrange.getRightUp().setiLatitude(iUpToComplie);

		return rectrange;
	}

	/**
	 * Prints the finish time of the level just completed, clears both counters and advances to the
	 * next level.
	 */
	public void TaskManageInit() {
		this.currentExecutedNum = 0;
		this.currentExecutingNum = 0;
		executionLevelNum++;
		System.out.println((executionLevelNum - 1) + "当前运行完时间："
				+ EstimateTime.printTime());
		// Once the last configured level finishes in stage T3, restarts at level 0 in stage T5T4T6
		// and clears TestConServlet.CompleteTask; in other stages the level only keeps increasing.
		if (executionLevelNum > TeleConfig.get().getLevelToMake()[1]
				&& stage.equals("T3")) {
			executionLevelNum = 0;
			setStage("T5T4T6");
			TestConServlet.CompleteTask = 0;
		}

	}

	// 从级别0到级别执行任务
	public synchronized Task getTaskT3() {
		Task task = null;
		int index = 0;
		// Returns null once every task of the current level has been handed out, until the level
		// advances.
		if (currentExecutingNum != eachLevelTasksNum[executionLevelNum]) {
			index = currentExecutingNum;
			// Skips the tasks of all lower levels. With 3 tasks at level 5, a level-6 request at
			// position 1 gives index 3 + 1 = 4, the fifth task overall.
			for (int i = 0; i < executionLevelNum; i++) {
				index += eachLevelTasksNum[i];
			}

			try {
				if (executionLevelNum == 0) {
					task = allTask_list.get(currentExecutingNum);
				} else {
					task = allTask_list.get(index);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			currentExecutingNum++;
			return task;
		}
		return task;
	}

	// 执行任务
	public synchronized Task getTaskT5T4T6() {
		Task task = null;
		// The counter rises even past the end, so every call after the last task returns null.
		if (currentExecutingNum < allTask_list.size()) // 根据任务链表长度来判断是否执行完毕，用于T5T4T6
		{
			task = allTask_list.get(currentExecutingNum);

		}
		currentExecutingNum++; // 拿完是当前运行任务数+1，
		return task;
	}

	public synchronized void submitTask() {
		currentExecutedNum++;
		// Only stage T3 advances the level; in other stages completions just accumulate.
		if (currentExecutedNum == eachLevelTasksNum[executionLevelNum]
				&& stage.equals("T3")) {
			TaskManageInit();
		}
	}

	public <T extends Element> List<T> getMidData(Task task,
			Class<T> clazz, byte byflag, Map<Task, TaskData> data_mid_map) {
		// Returns null when no intermediate data exists at all or none exists for this task;
		// otherwise the element class's simple name chooses the list.
		if (data_mid_map.isEmpty()) {
			System.out.println("没有中间数据");
			return null;
		} else if (data_mid_map.get(task) == null) {
			System.out.println("没有" + clazz.getSimpleName() + "中间数据");
			return null;
		}
		return getList(clazz.getSimpleName(), task, data_mid_map);

	}

	public List getList(String clazzname, Task task,
			Map<Task, TaskData> data_mid_map) {
		// Needs an entry for task in data_mid_map; an unlisted class name yields null.
		if (clazzname.equals("Road_M")) {
			return data_mid_map.get(task).getRoad_list();
		} else if (clazzname.equals("LandUse_M")) {
			return data_mid_map.get(task).getLandUse_list();
		} else if (clazzname.equals("RailWay_M")) {
			return data_mid_map.get(task).getRailWay_list();
		} else if (clazzname.equals("Water_M")) {
			return data_mid_map.get(task).getWater_list();
		} else if (clazzname.equals("Signinfo")) {
			return data_mid_map.get(task).getSigninfo_list();
		} else if (clazzname.equals("AdmArea_M")) {
			return data_mid_map.get(task).getAdmArea_list();
		}
		return null;
	}

	public byte setList(String clazzname, Task task, List list,
			Map<Task, TaskData> data_mid_map) {
		// The return value tells which list was stored, 1 to 5 in the order checked; any other
		// name stores nothing and returns 0. An entry for task must already exist in the map.
		byte blog = 0;
		if (clazzname.equals("Road_M")) {
			blog = 1;
			data_mid_map.get(task).setRoad_list(list);
		}
		if (clazzname.equals("LandUse_M")) {
			blog = 2;
			data_mid_map.get(task).setLandUse_list(list);
		}
		if (clazzname.equals("RailWay_M")) {
			blog = 3;
			data_mid_map.get(task).setRailWay_list(list);
		}
		if (clazzname.equals("Water_M")) {
			blog = 4;
			data_mid_map.get(task).setWater_list(list);
		}
		if (clazzname.equals("Signinfo")) {
			blog = 5;
			data_mid_map.get(task).setSigninfo_list(list);
		}
		return blog;
	}

}

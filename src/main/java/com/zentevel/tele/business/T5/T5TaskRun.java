/*
 * Runs the T5 stage for one task: it first loads the task's T3 middle-file results into a shared
 * map keyed by task, then runs each divide builder enabled in TeleConfig in a fixed order of
 * background, road, MM road and sign marks. Loading must come first, and a load failure is printed
 * and ends the task with no builder run.
 */
package com.zentevel.tele.business.T5;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.T5.Road.MM.MMRoadDivideBuilder;
import com.zentevel.tele.business.T5.Road.RoadDivideBuilder;
import com.zentevel.tele.business.T5.backgroundImpl.BGDivideBuilder;
import com.zentevel.tele.business.T5.mark.MarkBuilder;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.db.bean.elemnet.AdmArea_M;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.Intersection_M;
import com.zentevel.tele.db.bean.elemnet.LandUse_M;
import com.zentevel.tele.db.bean.elemnet.Manoeuver_M;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.db.bean.elemnet.Water_M;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.util.DataLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * T5：把任务的T3结果（中间文件）按Block裁切
 */
public class T5TaskRun {

	public void doTask(Task task, TaskData data) {
		try {
			putMidData(task);
		} catch (DBException e) {
			e.printStackTrace();
			return;
		}
		if (TeleConfig.get().isHasBg()) {
			// Builder statuses are discarded; each enabled builder runs whatever the previous one
			// returned.
			new BGDivideBuilder().divide(task, data);
		}
		if (TeleConfig.get().isHasRoad()) {
			new RoadDivideBuilder().divide(task, data);
		}
		if (TeleConfig.get().isHasMM()) {
			new MMRoadDivideBuilder().divide(task, data);
		}
		if (TeleConfig.get().isHasSign()) {
			new MarkBuilder().divide(task, data);
		}
	}

	/**
	 * 读入任务的T3中间文件，放到taskManager.data_mid_mapT3，T5各builder从那里取
	 */
	private void putMidData(Task task) throws DBException {
		TaskData mid = new TaskData();
		mid.setTask(task);
		// Each list set here is empty rather than null when nothing was loaded, so readers of the
		// map need no null checks.
		mid.setRoad_list(load(task, Road_M.class));
		mid.setAdmArea_list(load(task, AdmArea_M.class));
		mid.setLandUse_list(load(task, LandUse_M.class));
		mid.setRailWay_list(load(task, RailWay_M.class));
		mid.setWater_list(load(task, Water_M.class));
		mid.setSigninfo_list(load(task, Signinfo.class));
		// Node, intersection and manoeuvre lists are loaded only when MM is enabled; otherwise
		// they stay as TaskData initialises them.
		if (TeleConfig.get().isHasMM()) {
			mid.setNodelist(load(task, Node_M.class));
			mid.setInterlist(load(task, Intersection_M.class));
			mid.setManoeuverlist(load(task, Manoeuver_M.class));
		}
		// put replaces any entry already mapped to this task.
		TestConServlet.taskManager.getData_mid_mapT3().put(task, mid);
	}

	private <T extends Element> List<T> load(Task task, Class<T> clazz) throws DBException {
		List<T> list = DataLoadUtil.loadFromMid(task, clazz, (byte) 1);
		return list == null ? new ArrayList<T>() : list;
	}
}

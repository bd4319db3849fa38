package com.zentevel.tele.business.T3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.T3.mark.RoadNameImpl;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.db.bean.elemnet.AdmArea_M;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.Intersection_M;
import com.zentevel.tele.db.bean.elemnet.LandUse_M;
import com.zentevel.tele.db.bean.elemnet.Manoeuver_M;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.db.bean.elemnet.Water_M;
import com.zentevel.tele.util.DataLoadUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/**
 * T3 on the sample data (.ci/sample.sql): level 0 from the source database, level 1 from level 0's intermediate files.
 */
public class T3TaskRunTest {

	static final String SHEET = "00077100478";

	static final Class<?>[] T3_FILES = { Road_M.class, AdmArea_M.class, LandUse_M.class, RailWay_M.class, Water_M.class,
			Signinfo.class, Node_M.class, Intersection_M.class, Manoeuver_M.class };

	/** the task of the sample's level-0 sheet, or the one level above it */
	public static Task task(int level) {
		new TestConServlet().setUp();
		for (Task task : TestConServlet.taskManager.getAllTask_list()) {
			if (task.getbLevel() == level && task.getiTaskRectLeft() <= 1072558080 && 1072558080 < task.getiTaskRectRight()
					&& task.getiTaskRectDown() <= 367764480 && 367764480 < task.getiTaskRectUp()) {
				return task;
			}
		}
		throw new AssertionError("no level " + level + " task over the sample sheet");
	}

	/** deletes the task's T3 files (appended to otherwise), then runs T3 */
	public static void runT3(Task task) throws Exception {
		for (Class<?> clazz : T3_FILES) {
			assertEquals(0, DataLoadUtil.deleteFromMidFile(task, clazz, (byte) 1));
		}
		TaskData data = new TaskData();
		data.setTask(task);
		new T3TaskRun().doTask(task, data);
	}

	static <T extends Element> Map<String, T> byId(List<T> list) {
		Map<String, T> map = new HashMap<String, T>();
		for (T element : list) {
			map.put(element.getStrid(), element);
		}
		assertEquals("ids are unique", list.size(), map.size());
		return map;
	}

	@Test
	public void level0ListsReadBackWithLevel0Ids() throws Exception {
		Task task = task(0);
		runT3(task);
		assertEquals(new HashSet<String>(Arrays.asList(SHEET + "0000001", SHEET + "0000002", SHEET + "0000003",
				SHEET + "0000004", SHEET + "0000005")), byId(DataLoadUtil.loadFromMid(task, Road_M.class, (byte) 1)).keySet());
		assertEquals(Collections.singleton(SHEET + "0000501"),
				byId(DataLoadUtil.loadFromMid(task, LandUse_M.class, (byte) 1)).keySet());
		// new ids: step (2 digits), level (2 digits), kind, task, sequence
		List<Water_M> water = DataLoadUtil.loadFromMid(task, Water_M.class, (byte) 1);
		assertEquals(2, water.size());
		assertEquals("3500", water.get(0).getStrid().substring(0, 4));
		List<RailWay_M> rail = DataLoadUtil.loadFromMid(task, RailWay_M.class, (byte) 1);
		assertEquals(1, rail.size());
		assertEquals("Line 1", rail.get(0).getStrName());
		assertEquals("3500", rail.get(0).getStrid().substring(0, 4));
		Set<String> names = new HashSet<String>();
		for (Signinfo sign : byId(DataLoadUtil.loadFromMid(task, Signinfo.class, (byte) 1)).values()) {
			assertEquals("3500", sign.getStrid().substring(0, 4));
			assertEquals(0, sign.getbBegin_level());
			names.add(sign.getStrName());
		}
		// services (a name over 16 characters is dropped, the short name taken), bus stop with its line, road names
		assertTrue(names.toString(), names.containsAll(Arrays.asList("Beijing Hotel", "Tongren Hospital",
				"Wangfujing Store", "Dongdan(Bus 1)", "Dongchang'an Jie", "Taijichang Dajie")));
		assertTrue(names.toString(), !names.contains("Sinopec Beijing Petrol Station"));
	}

	/**
	 * Road names: at each end of road 1 two roads of its name meet it, one straight on, which it takes in, and one
	 * turning off, met first, which keeps labels of its own
	 */
	@Test
	public void roadNamesLabelEachBranchOfAFork() throws Exception {
		Task task = task(0);
		TaskData data = new TaskData();
		data.setTask(task);
		data.setRoad_list(new ArrayList<Road_M>(Arrays.asList(road("1", "101", "102", 0, 0, 1, 0),
				road("2", "102", "103", 1, 0, 2, 0), road("3", "102", "104", 1, 0, 2, -1),
				road("4", "105", "101", -1, 1, 0, 0), road("5", "106", "101", -1, 0, 0, 0))));
		new RoadNameImpl().build(task, data);
		Set<String> roads = new HashSet<String>();
		for (Signinfo sign : data.getSigninfo_list()) {
			roads.add(sign.getStrOrgId());
		}
		assertEquals(new HashSet<String>(Arrays.asList("1", "3", "4")), roads);
	}

	/** a road named Dongsi Dajie through the points given as x, y steps of 0.02 degrees from node 101 */
	private static Road_M road(String strid, String startNode, String endNode, int... steps) {
		Road_M road = new Road_M();
		road.setStrid(strid);
		road.setStrStartNodeID(startNode);
		road.setStrEndNodeID(endNode);
		road.setName("Dongsi Dajie");
		road.setByfow((byte) 1);
		road.setBynrc((byte) 3);
		List<ShpPoint> points = new ArrayList<ShpPoint>();
		for (int i = 0; i < steps.length; i += 2) {
			points.add(new ShpPoint(1072558080 + 184320 * steps[i], 367764480 + 184320 * steps[i + 1]));
		}
		PolylineShp geom = new PolylineShp();
		geom.setCoordinate(points);
		road.setStGeom(geom);
		return road;
	}

	@Test
	public void level1SelectsAndMergesLevel0Roads() throws Exception {
		runT3(task(0));
		Task task = task(1);
		runT3(task);
		Map<String, Road_M> roads = byId(DataLoadUtil.loadFromMid(task, Road_M.class, (byte) 1));
		// display level 2 roads go up unchanged, Taijichang Dajie (display level 0) stays below, the two
		// Wangfujing Dajie links (display level 1, straight on at their common node) become one road with a new
		// level-1 id
		assertEquals(3, roads.size());
		assertTrue(roads.containsKey(SHEET + "0000001"));
		assertTrue(roads.containsKey(SHEET + "0000002"));
		for (Road_M road : roads.values()) {
			if (!road.getStrid().startsWith(SHEET)) {
				assertEquals("Wangfujing Dajie", road.getName());
				assertEquals("01", road.getStrid().substring(2, 4));
				assertEquals(Arrays.asList(new ShpPoint(1072834560, 367672320), new ShpPoint(1072834560, 367764480),
						new ShpPoint(1072834560, 367828992)), road.getStGeom().getCoordinate());
			}
		}
	}
}

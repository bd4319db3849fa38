/*
 * Loads each configured level's organisation task numbers, in ascending order, from that level's
 * Hibernate session. It turns each number into its rectangle with OrgTaskNo.toRect and keeps the
 * results in a static map keyed by Level. getTaskNoList then returns the numbers whose rectangles
 * GeoRect.relation places in relation 0 to 3 with a given task's bounds. Each new instance
 * rebuilds the shared map.
 */
package com.zentevel.tele.business.database.daoImpl;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.OrgTaskNo;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;

public class OrgTaskNoDao {

	/**
	 * Static, so it is shared by every instance and replaced by each constructor call.
	 */
	private static Map<Level, List<TaskNoInOrg>> TaskRectList;

	public OrgTaskNoDao() {
		TaskRectList = new HashMap<Level, List<TaskNoInOrg>>();
		init();
	}

	/**
	 * Returns null when nothing was loaded for the task's level; otherwise a list in stored order,
	 * possibly empty.
	 */
	public List<String> getTaskNoList(Task task) {
		GeoRect taskRect=new GeoRect();
		taskRect.getLeftDown().setiLongitude(task.getiTaskRectLeft());
		taskRect.getLeftDown().setiLatitude(task.getiTaskRectDown());
		taskRect.getRightUp().setiLongitude(task.getiTaskRectRight());
		taskRect.getRightUp().setiLatitude(task.getiTaskRectUp());
		List<TaskNoInOrg> rectList = TaskRectList.get(new Level(task.getbLevel()));
		if (rectList == null) {
			return null;
		} else {
			return getTaskRectList(taskRect, rectList);
		}

	}

	private List<String> getTaskRectList(GeoRect taskRect,
			List<TaskNoInOrg> rectList) {

		List<String> result = new ArrayList<String>();
		for (TaskNoInOrg rectTemp : rectList) {
			int relation = GeoRect.relation(taskRect, rectTemp.getRectOfTaskNo());
			// 关系为4的范围不加入结果，其余已知关系都加入
			switch (relation) {
			case 0:
			case 2:
				result.add(rectTemp.getStrTaskNoInOrg());
				break;
			case 1:
				result.add(rectTemp.getStrTaskNoInOrg());
				break;
			case 3:
				result.add(rectTemp.getStrTaskNoInOrg());
				break;
			case 4:
				break;
			// A relation code outside 0 to 4 prints a stack trace and the number is left out.
			default:
				Exception e = new Exception();
				e.printStackTrace();
			}
		}
		return result;
	}

	private void init() {

		byte[] alLevelToMake = TeleConfig.get().getLevelToMake();
		for (byte level = alLevelToMake[0]; level <= alLevelToMake[1]; level++) {
			// Each level has its own session, obtained by level number.
			Session session=TeleHbSessionFactory.getOrgHbSession(level).getSession();
			// The projection returns only the ids, sorted by strTaskNo, which is why the list
			// below is treated as strings.
			Criteria criteria = session.createCriteria(OrgTaskNo.class)
			.addOrder( Order.asc("strTaskNo") )
			.setProjection(Projections.id() );
			if(criteria!=null){
			List<?> list=criteria.list();
			if(list!=null){
			List<String> taskList = (List<String>) list;
			// An empty result prints a stack trace but is still stored for the level.
			if (taskList == null || taskList.size() == 0) {
				Exception e = new Exception();
				e.printStackTrace();
			}
			TaskRectList.put(new Level(level), change(taskList));}
			}
		}

	}

	/**
	 * Keeps the query's order, pairing each number with the rectangle OrgTaskNo.toRect derives
	 * from it.
	 */
	private List<TaskNoInOrg> change(List<String> taskList) {

		List<TaskNoInOrg> rectList = new ArrayList<TaskNoInOrg>();
		for (String strNo : taskList) {
			TaskNoInOrg task = new TaskNoInOrg();
			task.setRectOfTaskNo(OrgTaskNo.toRect(strNo));
			task.setStrTaskNoInOrg(strNo);
			rectList.add(task);
		}
		return rectList;
	}
}

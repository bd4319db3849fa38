package com.zentevel.tele.business.T3.Road;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.Intersection_M;
import com.zentevel.tele.db.bean.elemnet.Manoeuver_M;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.Road_M;

import java.util.List;
import java.util.Map;

/**
 * Contract for building an upper road level for a task. The loaders take the task and target
 * level, and the manoeuvre loader can also narrow by the chosen roads. makeRoadLevel turns roads
 * into a String-keyed map of element lists, the shape saveM1 takes along with the TaskData. Every
 * step may throw.
 */
public interface IUpLevelRoadBuiler {

	/**
	 * laod road from database;
	 * 
	 * @param task
	 * @return
	 */
	public List<Road_M> loadRoad(Task task, int targetLvl) throws Exception;

	/**
	 * 按路网的筛选情况仅加载部分Node;
	 * 
	 * @param task
	 * @return
	 */
	public List<Node_M> loadNode(Task task, int targetLvl) throws Exception;

	/**
	 * Simply filter the manoeuver or filter it by road;
	 * 
	 * @param task
	 * @return
	 */
	public List<Manoeuver_M> loadManoeuver(Task task, int targetLevel, List<Road_M> lstRoadMid)
			throws Exception;

	/**
	 * Simply filter the intersection or filter it by manoeuvre;
	 * 
	 * @param task
	 * @return
	 */
	public List<Intersection_M> loadInterseciotn(Task task, int targetLvl) throws Exception;

	/**
	 * Make a road level by condition;just filter arccount and lenth;
	 * 
	 * @param task
	 * @param targetLvl
	 * @return
	 */
	public <T extends Element> Map<String, List<T>> makeRoadLevel(
			List<Road_M> resultOList, int targetLvl, Task task) throws Exception;

	/**
	 * 处理拓扑 , 封装数据并保存
	 * @param resultSet
	 * @return
	 */
	public <T extends Element> int saveM1(Map<String, List<T>> resultSet,
			Task task, TaskData data)
			throws Exception;

}

/*
 * Contract for splitting a task's roads by block. divideRoad drives the work, and
 * arrangeRoadToNewNode groups the new pieces under their source road id. arrange turns those
 * groups into lists keyed by layer name, and saveM2 puts such a map into the task data.
 */
package com.zentevel.tele.business.T5.Road;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;

import java.util.List;
import java.util.Map;

public interface IDivRoadBuiler {

	/**
	 * [T5道路分隔]
	 */
	public abstract void divideRoad(List<Road_M> list, Task task,
			TaskData data) throws TeleException;

	/**
	 * The integer keys of oldIdNewRoadMap are positions in list.
	 */
	public abstract Map<String, List<Road_M>> arrangeRoadToNewNode(
			List<Road_M> list, Task task, List<Node_M> newnodelist,
			Map<String, String> oldnodemap,
			Map<Integer, List<Road_M>> oldIdNewRoadMap);

	public abstract void saveM2(Map<String, ?> map, Task task, TaskData data)
			throws DBException;

	/**
	 * [对分割后的道路和node进行归整]
	 */
	public abstract Map<String, List> arrange(
			Map<String, List<Road_M>> divOneRoadlist, List<Node_M> newnodelist,
			Task task, int[] blockRec, Map<String, String> oldnodemap,
			TaskData data) throws TeleException;

}

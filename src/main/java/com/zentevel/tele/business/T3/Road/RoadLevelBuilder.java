/*
 * Builds the upper road level: each buildLevel call creates a fresh TaskBuilderUplevelRoad and
 * returns the status byte its build gives for the task and data.
 */
package com.zentevel.tele.business.T3.Road;

import com.zentevel.tele.business.T3.ILevelBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;

/**
 * 做上层道路的入口
 */
public class RoadLevelBuilder implements ILevelBuilder {

	@Override
	public byte buildLevel(Task task, TaskData data) {

		TaskBuilderUplevelRoad builder = new TaskBuilderUplevelRoad();

		return builder.build(task, data);
	}

}

/*
 * Divides a task's roads by building a fresh DivRoadBuilerImpl for each call and returning its
 * build status.
 */
package com.zentevel.tele.business.T5.Road;

import com.zentevel.tele.business.T5.IDivideBuilder;
import com.zentevel.tele.business.common.IBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;

/**
 * ClassName: RoadDivideBuilder 
 * @Description: 道路分割
 */
public class RoadDivideBuilder implements IDivideBuilder {

	/* (non-Javadoc)
	 * @see com.zentevel.tele.business.T5.IDivideBuilder#divide(com.zentevel.tele.business.database.bean.Task, com.zentevel.tele.business.database.bean.TaskData)
	 */
	@Override
	public byte divide(Task task, TaskData data) {
		// A new instance per call keeps blog_mm and mstate from carrying over between tasks.
		IBuilder road = new DivRoadBuilerImpl();
		byte bFlag = road.build(task, data);
		return bFlag;
	}

}

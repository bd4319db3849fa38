/*
 * Contract for a T5 step that splits a task's data by block and returns a byte status.
 */
package com.zentevel.tele.business.T5;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;

/**
 * 按任务/Block裁切T3数据
 */
public interface IDivideBuilder {
	byte divide(Task task, TaskData data);
}

package com.zentevel.tele.business.common;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;

/**
 * 某图层数据的制作入口
 */
public interface IBuilder {
	/**
	 * @return 0 成功, 1 失败, 3 无数据
	 */
	byte build(Task task, TaskData data);
}

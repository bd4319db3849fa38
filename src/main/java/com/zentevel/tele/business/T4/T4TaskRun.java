/*
 * Runs the T4 labelling stage: when the configuration enables signs, a TextTypeSetImpl builder
 * runs on the task and its data; otherwise nothing happens.
 */
package com.zentevel.tele.business.T4;

import com.zentevel.tele.business.common.IBuilder;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;

public class T4TaskRun
{
	public void doTask(Task task, TaskData data)
	{
		// 标注
		if (TeleConfig.get().isHasSign())
		{
			IBuilder markITextTypeSet = new TextTypeSetImpl();
			markITextTypeSet.build(task, data);
		}
	}

}

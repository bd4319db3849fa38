/*
 * Runs MarkImpl.build for the task and turns any exception into status 1, printing the stack trace
 * and an error message.
 */
package com.zentevel.tele.business.T5.mark;

import com.zentevel.tele.business.T5.IDivideBuilder;
import com.zentevel.tele.business.common.IBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;

public class MarkBuilder implements IDivideBuilder {

	@Override
	public byte divide(Task task, TaskData data) {
		byte bStatue = 0;
		IBuilder mark = new MarkImpl();
		try{
			bStatue = mark.build(task, data);
		}catch(Exception e){
			e.printStackTrace();
			bStatue = 1;
			System.err.println("T5标记制作失败");
		}
		return bStatue;
	}

}

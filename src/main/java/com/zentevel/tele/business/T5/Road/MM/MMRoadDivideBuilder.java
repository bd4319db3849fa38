package com.zentevel.tele.business.T5.Road.MM;

import com.zentevel.tele.business.T5.IDivideBuilder;
import com.zentevel.tele.business.common.IBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;

/**
 * ClassName: MMRoadDivideBuilder
 * @Description: 道路分割
 */
public class MMRoadDivideBuilder implements IDivideBuilder {

	/* (non-Javadoc)
	 * @see com.zentevel.tele.business.T5.IDivideBuilder#divide(com.zentevel.tele.business.database.bean.Task, com.zentevel.tele.business.database.bean.TaskData)
	 */
	@Override
	public byte divide(Task task, TaskData data) {
		// At any other level the build is skipped and 0 is returned.
		byte bFlag = 0; 
		// A fresh builder is made on every call, so its blog_mm flag starts false.
		IBuilder road = new MMDivRoadBuilerImpl();
		
		// MM roads are only divided at level 0
		if(task.getbLevel()==0){
			bFlag = road.build(task, data);
		}
		return bFlag;
	}

}

/*
 * Builds the T3 railway layer for a task: loads raw railway elements, keeps those whose railway
 * type has a layer, converts each into a RailWay_M and stores the list on the task data; rollback
 * deletes the railway middle-file output.
 */
package com.zentevel.tele.business.T3.backgroundImpl;

import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;
import com.zentevel.tele.db.bean.elemnet.RailWay_O;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class RailWayEleBuilder extends LayerTypeBuilder {

	@Override
	protected byte realBuild(Task task, TaskData data) throws TeleException {
		List<RailWay_O> elements = DataLoadUtil.loadForT3ByLevelAndID(task, RailWay_O.class);
		if (elements == null || elements.size() == 0) {
			// Status 3 covers both no input here and, further down, no railway kept; 0 means the
			// list was stored.
			return (byte) 3;
		}
		List<RailWay_M> result = new ArrayList<RailWay_M>();
		for (int i = 0; i < elements.size(); i++) {
			RailWay_O railWay = elements.get(i);
			// 没有图层的铁路类型不制作
			if (!LayerCollection.RailWay.layerMap.get().containsKey(railWay.getIrailwaytype()))
				continue;
			RailWay_M ele = new RailWay_M();
			ele.convert(railWay, task, (byte) 35);
			result.add(ele);
		}
		if (result.size() == 0) {
			return (byte) 3;
		}
		data.setRailWay_list(result);
		return 0;
	}

	@Override
	public byte rollback(Task task) throws DBException {
		byte status = 0;
		try {
			// A delete failure is printed and reported as status 1 instead of being thrown.
			status = DataLoadUtil.deleteFromMidFile(task, RailWay_M.class, (byte) 1);
		} catch (DBException e) {
			e.printStackTrace();
			status = 1;
		}
		return status;
	}

}

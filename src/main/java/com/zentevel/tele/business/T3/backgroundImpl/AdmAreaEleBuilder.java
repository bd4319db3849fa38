/*
 * Builds the administrative-area background layer for a task. load keeps only province-type areas,
 * executor converts each one into an AdmArea_M, and realBuild stores that list on the TaskData.
 * realBuild returns 3 when nothing is loaded or kept and 0 otherwise, and it rethrows any
 * TeleException. rollback deletes the task's AdmArea_M rows from the mid file.
 */
package com.zentevel.tele.business.T3.backgroundImpl;

import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.db.bean.elemnet.AdmArea_M;
import com.zentevel.tele.db.bean.elemnet.AdmArea_O;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.ExecutorException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class AdmAreaEleBuilder extends LayerTypeBuilder {

	@Override
	public byte realBuild(Task task, TaskData data) throws TeleException {
		byte status = 0;
		try {
			List<AdmArea_O> elements = load(task);

			// load returns null when the query finds nothing and an empty list when no province
			// matched, so both cases end as status 3.
			if(elements == null || elements.size() == 0){
				return (byte) 3;
			}
			
			List<AdmArea_M> resultMap = executor(elements,task);

			if (resultMap != null && resultMap.size() > 0)
			{
				data.setAdmArea_list(resultMap);
			}
			if(resultMap==null || resultMap.size()==0){
				return (byte) 3;
			}

		} catch (TeleException e) {
			e.printStackTrace();
			status = 1;
			throw e;
		}
		return status;
	}

	public List<AdmArea_O> load(Task task) throws DBException{
		
		List<AdmArea_O> elements = DataLoadUtil.loadForT3ByLevelAndID(task, AdmArea_O.class);
		List<AdmArea_O> result =  null;
		if(elements == null || elements.size() <= 0){
			return result;
		}
		result = new ArrayList<>();
		for(int i = 0; i < elements.size(); i++){
			AdmArea_O admArea = elements.get(i);
			// The only filter is on type, so areas of every other administrative type are dropped
			// here.
			if (admArea.getByadmareatype() == LayerCollection.AdmArea.ProvinceAdmArea.iid) {
				result.add(admArea);
			}
		}
				
		return result;
		
	}
	/**
	 * Converts each input into exactly one new AdmArea_M, so the output has the same size and
	 * order as the input.
	 */
	public List<AdmArea_M> executor(List<AdmArea_O> admAreas, Task task) throws ExecutorException {

		List<AdmArea_M> result = new ArrayList<AdmArea_M>();

		for (int i = 0; i < admAreas.size(); i++) {
			AdmArea_O admArea = admAreas.get(i);
			AdmArea_M ele = new AdmArea_M();
			ele.convert(admArea);
			result.add(ele);
		}
		return result;

	}

	/**
	 * A failed delete is printed and reported as status 1 rather than thrown.
	 */
	@Override
	public byte rollback(Task task) throws DBException {
		byte status = 0;
		try {
			status = DataLoadUtil.deleteFromMidFile(task, AdmArea_M.class,(byte)1);
		} catch (DBException e) {
			e.printStackTrace();
			status = 1;
		}
		return status;
	}

}

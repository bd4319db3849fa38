/*
 * Builds the water background layer for a task. load drops type 127, as well as lakes and ponds
 * below the area threshold for the task level. executor drops types whose level range excludes the
 * level and converts the rest to Water_M, and realBuild stores them on TaskData. realBuild returns
 * 3 when nothing is loaded or kept, 0 otherwise, and rethrows TeleException. rollback deletes the
 * task's Water_M rows and returns 1 if that fails.
 */
package com.zentevel.tele.business.T3.backgroundImpl;

import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.AreaFilter;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.db.bean.elemnet.Water;
import com.zentevel.tele.db.bean.elemnet.Water_M;
import com.zentevel.tele.db.bean.elemnet.Water_O;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.ExecutorException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class WaterEleBuilder extends LayerTypeBuilder{

	@Override
	protected byte realBuild(Task task,TaskData data) throws TeleException {
		
		byte status = 0;
		try {
			List<Water_O> elements = load(task);
			

			if(elements == null || elements.size() == 0){
				return (byte) 3;
			}
			
			List<Water_M> resultMap = executor(elements, task);

			if (resultMap != null && resultMap.size() > 0)
			{
				data.setWater_list(resultMap);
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

	private List<Water_M> executor(List<Water_O> elements, Task task)
			throws ExecutorException {

		List<Water_M> result = new ArrayList<Water_M>();

		for (int i = 0; i < elements.size(); i++) {
			Water water = elements.get(i);
			
			// A water type missing from either level map is skipped; the range check below is
			// inclusive at both ends.
			Integer iMinLevel = LayerCollection.Water.minlevelMap.get().get(water
					.getIwatertype());
			Integer iMaxLevel = LayerCollection.Water.maxlevelMap.get().get(water
					.getIwatertype());

			if (iMinLevel == null || iMaxLevel == null)
				continue;

			if (task.getbLevel() < iMinLevel || task.getbLevel() > iMaxLevel)
				continue;

			Water_M ele = new Water_M();
			ele.convert(water, task, (byte) 35);
			result.add(ele);

		}

		return result;
	}

	/**
	 * Unlike the land-use builder, the area filter runs here on the raw records, before the
	 * level-range check and conversion.
	 */
	private List<Water_O> load(Task task) throws DBException {
		List<Water_O> elements = DataLoadUtil.loadForT3ByLevelAndID(task,
				Water_O.class);
		List<Water_O> result = null;
		if (elements == null || elements.size() <= 0)
			return result;
		result = new ArrayList<>();
		for (int i = 0; i < elements.size(); i++) {
			Water_O water = elements.get(i);
			// water type 127 is excluded
			if(water.getIwatertype() == 127)
				continue;
			else if(filter(water,task.getbLevel()))
				result.add(water);
		}
		return result;
	}

	private boolean filter(Water water, byte bLevel) {
		boolean flag = true;
		// The threshold table is indexed first by the Lake or Pond enum ordinal and then by the
		// task level byte, so the level must be a valid column index. Water of every other type
		// passes unfiltered.
		if (water.getIwatertype() == LayerCollection.Water.Lake.iid
		 && water.getlArea() < AreaFilter.WATER[LayerCollection.Water.Lake.ordinal()][bLevel])
		 {
			flag = false;
		} 
		if (water.getIwatertype() == LayerCollection.Water.Pond.iid 
		 && water.getlArea() < AreaFilter.WATER[LayerCollection.Water.Pond.ordinal()][bLevel])
		 {
			flag = false;
		}
		return flag;
	}
	@Override
	public byte rollback(Task task) throws DBException {
		byte status = 0;
		try {
			status = DataLoadUtil.deleteFromMidFile(task, Water_M.class,(byte)1);
		} catch (DBException e) {
			e.printStackTrace();
			status = 1;
		}
		return status;
	}

}

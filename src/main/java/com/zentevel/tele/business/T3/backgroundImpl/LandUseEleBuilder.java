/*
 * Builds the land-use background layer for a task. load keeps only the park, green street, forest,
 * lawn and island types. executor then drops any type whose level range does not cover the task
 * level, converts the rest to LandUse_M and applies area rules, and realBuild stores the result on
 * TaskData. realBuild returns 3 when nothing is loaded or kept and 0 otherwise, and rollback
 * deletes the task's LandUse_M rows.
 */
package com.zentevel.tele.business.T3.backgroundImpl;

import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.db.bean.elemnet.LandUse;
import com.zentevel.tele.db.bean.elemnet.LandUse_M;
import com.zentevel.tele.db.bean.elemnet.LandUse_O;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.ExecutorException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;
import com.zentevel.tele.util.GeoUtil;

import java.util.ArrayList;
import java.util.List;

public class LandUseEleBuilder extends LayerTypeBuilder{
	
	@Override
	protected byte realBuild(Task task,TaskData data) throws TeleException {
		
		byte status = 0;
		
		List<LandUse_O> elements = load(task);

		if(elements == null || elements.size() == 0){
			return (byte) 3;
		}
			
		List<LandUse_M> resultMap = executor(elements, task);

		if (resultMap != null && resultMap.size() > 0)
		{
			
			data.setLandUse_list(resultMap);

		}
		if(resultMap==null || resultMap.size()==0){
			return (byte) 3;
		}
		return status;
	}


	public List<LandUse_M> executor(List<LandUse_O> elements, Task task) throws ExecutorException {

		List<LandUse_M> result = new ArrayList<LandUse_M>();

		for (int i = 0; i < elements.size(); i++) {
			LandUse_O landUse = elements.get(i);

			// Levels are looked up by land-use type, and a type missing from either map is skipped
			// entirely.
			Integer iMinLevel = LayerCollection.LandUse.minlevelMap.get().get(landUse.getIlandusetype());
			Integer iMaxLevel = LayerCollection.LandUse.maxlevelMap.get().get(landUse.getIlandusetype());

			if(iMinLevel == null || iMaxLevel == null)
				continue;

			// The range is inclusive: with min 3 and max 5, levels 3, 4 and 5 keep the element and
			// level 6 drops it.
			if(task.getbLevel() < iMinLevel || task.getbLevel() > iMaxLevel)
				continue;

			LandUse_M ele = new LandUse_M();
			ele.convert(landUse);
			// The area rules run on the converted element, after the level-range check.
			if(filter(ele, task.getbLevel()))
				result.add(ele);
			
		}

		return result;
	}

	public List<LandUse_O> load(Task task) throws DBException{
		List<LandUse_O> elements = DataLoadUtil.loadForT3ByLevelAndID(task,
				LandUse_O.class);
		List<LandUse_O> result = null;
		if(elements == null || elements.size() <= 0){
			return result;
		}
		result = new ArrayList<>();
		for (int i = 0; i < elements.size(); i++) {
			LandUse_O landUse = elements.get(i);
			
			// An element is kept when its type is any of the five listed. Park, green street and
			// forest pass the outer test; lawn and island pass the inner one; every other type
			// reaches continue.
			if(landUse.getIlandusetype() != LayerCollection.LandUse.Park.iid &&
			   landUse.getIlandusetype() != LayerCollection.LandUse.GreenStreet.iid &&
			   landUse.getIlandusetype() != LayerCollection.LandUse.Forest.iid){		   
				if(landUse.getIlandusetype() != LayerCollection.LandUse.Lawn.iid &&
				   landUse.getIlandusetype() != LayerCollection.LandUse.Island.iid){
					continue;
				}
			}
			result.add(landUse);			
		}
		return result;
	}
	
	private boolean filter(LandUse landUse, byte bLevel) {
		boolean flag = true;		
		
		// The park and green street limits apply only at level 3. For example, a park of area
		// 15000 is dropped at level 3 but kept at level 4. Forest and lawn are never dropped here.
		if(landUse.getIlandusetype() == LayerCollection.LandUse.Park.iid && 
		   bLevel == 3 && landUse.getlArea() < 20000){
			flag = false;
		} 
		if(landUse.getIlandusetype() == LayerCollection.LandUse.GreenStreet.iid && 
		   bLevel == 3 && landUse.getlArea() < 10000) {
			flag = false;
		} 
		
		// For islands the island result replaces flag outright.
		if(landUse.getIlandusetype() == LayerCollection.LandUse.Island.iid)
		{
			flag = islandFilter(landUse,bLevel);
			
		}
		
		return flag;
	}
	
	private boolean islandFilter(LandUse landUse,byte bLevel){
		
		boolean flag = true;
		
		// An island whose geometry GeoUtil.isInRect accepts is kept at any area. Otherwise level 3
		// needs area at least 50000 and levels 4 to 6 at least 100000, with no limit at other
		// levels. For example, area 70000 is kept at level 3 and dropped at level 4.
		if(GeoUtil.isInRect(landUse.getStGeom())){
			
			flag = true;
			return flag;
			
		}else if(bLevel == 3 &&
				  landUse.getlArea() < 50000){
			
			flag = false;
			
		} else if(bLevel ==4&&
				  landUse.getlArea() < 100000){
			
			flag = false;
		
		} else if( bLevel ==5&&
				  landUse.getlArea() < 100000){
			
			flag = false;
			
		}else if (bLevel ==6&&
				  landUse.getlArea() < 100000){
			
			flag = false;
		}
		
		return flag;
		
	}

	/**
	 * A failed delete is printed and reported as status 1 rather than thrown.
	 */
	@Override
	public byte rollback(Task task) throws DBException {
		byte status = 0;
		try {
			status = DataLoadUtil.deleteFromMidFile(task, LandUse_M.class,(byte)1);
		} catch (DBException e) {
			e.printStackTrace();
			status = 1;
		}
		return status;
	}
	
	

}

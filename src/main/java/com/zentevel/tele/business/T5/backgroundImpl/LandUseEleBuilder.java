/*
 * Splits a task's land-use polygons into per-block pieces, stores them and adds them to the task
 * data. realBuild reads the task's land-use list, and executor cuts the polygons with
 * PolygonUtil.divideByTask. getLandUse then turns each piece into a new record carrying the
 * source's land-use type and a derived grade. realBuild returns 3 when there is no input or no
 * piece, and otherwise returns the storage status.
 */
package com.zentevel.tele.business.T5.backgroundImpl;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.LandUse_M;
import com.zentevel.tele.db.bean.elemnet.PolygonShp;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.PolygonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LandUseEleBuilder extends LayerTypeBuilder {

	@Override
	public byte realBuild(Task task, TaskData data) throws TeleException {
		byte status = 0;
		// No exception is caught around this lookup, so a failure here propagates out of
		// realBuild.
		List<LandUse_M> list = TestConServlet.taskManager.getData_mid_mapT3().get(task).getLandUse_list();
		if(list == null || list.size()==0){
			status = 3;
			return status;
		}
		
		List<LandUse_M> resultMap = executor(list,task);
		if(resultMap!=null && resultMap.size()>0){
			// The pieces are added to the task data whatever status storage reports.
			status = storage(resultMap,task,LandUse_M.class,(byte)3);
			data.getLandUse_list().addAll(resultMap);
		}else{
			status = 3; //no LandUse data waiting for division
		}
		return status;
	}
	
	private List<LandUse_M> executor(List<LandUse_M> elements,Task task){
		List<LandUse_M> bMap = new ArrayList<LandUse_M>();		
		// The integer keys are indexes into elements; each maps block number strings to that
		// block's polygon pieces.
		Map<Integer,Map<String,List<PolygonShp>>> landShps = PolygonUtil.divideByTask(task, elements);
		for(Integer key: landShps.keySet()){
			Map<String,List<PolygonShp>> blockMap =landShps.get(key);
			for(String strblockNo: blockMap.keySet()){
				List<PolygonShp> polygons = blockMap.get(strblockNo);
				BlockNo blockNo = BlockNo.valueOf(strblockNo, task);
				LandUse_M oldLandM =  elements.get(key);
				if(oldLandM != null){
					List<LandUse_M> result = getLandUse(oldLandM, polygons, task, blockNo);
					if(result!=null && result.size()>0){
						bMap.addAll(result);
					}
				}
			}
		}
		return bMap;		
	}
	
	private List<LandUse_M> getLandUse(LandUse_M landM,List<PolygonShp> polygonShps,
			Task task,BlockNo blockNo){
		
		List<LandUse_M> landList = new ArrayList<LandUse_M>();
		for(int i = 0 ;i<polygonShps.size();i++){
			PolygonShp sourceShp = polygonShps.get(i);
			GeoRect rect = new GeoRect();
			// Only pieces with a computable bounding box (flag 0) become land-use records; the
			// rest are dropped.
			int flag = GeoUtil.getRectByPoints(rect, sourceShp.getCoordinate());
			if(flag == 0){
				ShpPoint lb = new ShpPoint(rect.getLeftDown().getiLongitude(), rect.getLeftDown().getiLatitude()) ;
				ShpPoint rt = new ShpPoint(rect.getRightUp().getiLongitude(), rect.getRightUp().getiLatitude()) ;
				sourceShp.setLbCoordinate(lb);
				sourceShp.setRtCoordinate(rt);
				sourceShp.iblockX = blockNo.getiX();
				sourceShp.iblockY = blockNo.getiY();
				LandUse_M bean = new LandUse_M();
				// A fresh element id is generated for every piece.
				bean.setStrid(ElementID.createStrElementID(ElementKind.LAND_USE_INFO,task,(byte)45));
				bean.setStGeom(sourceShp);
				bean.setiBlockX(blockNo.getiX());
				bean.setiBlockY(blockNo.getiY());
				bean.setIlandusetype(landM.getIlandusetype());
				// The grade is looked up through the T6 land-use builder from the type just copied
				// from the source record.
				bean.setBygrade((byte)com.zentevel.tele.business.T6.backgroundImpl.LandUseEleBuilder.getLandLayerNo(bean.getIlandusetype()).iGrad);
				landList.add(bean);
			}
		}
		return landList;
	}
	
	@Override
	public byte rollback(Task task) throws DBException {
		// Rollback deletes the task's land-use middle file written with status 3.
		return DataLoadUtil.deleteFromMidFile(task, LandUse_M.class, (byte)3);
	}

}

/*
 * Splits a task's administrative-area polygons into per-block pieces, stores them and adds them to
 * the task data. realBuild reads the task's areas, and executor cuts their polygons with
 * PolygonUtil.divideByTask. For each source area and block, getAdmarea builds one new area per
 * piece. realBuild returns 3 when there are no areas or no pieces, and otherwise returns the
 * storage status.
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
import com.zentevel.tele.db.bean.elemnet.AdmArea_M;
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

/**
 * ClassName: AdmAreaEleBuilder 
 * @Description: 行政区
 */
public class AdmAreaEleBuilder extends LayerTypeBuilder {

	@Override
	protected byte realBuild(Task task, TaskData data) throws TeleException {
		byte status =0;
		List<AdmArea_M> elements = null;
		// Any exception during the lookup is printed and leaves elements null, which the next
		// check turns into status 3.
		try {
			elements = TestConServlet.taskManager.getData_mid_mapT3().get(task).getAdmArea_list();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		if(elements==null || elements.size()==0) // If we has no admarea waiting dividing		
			{status= 3; return status;}
		
		List<AdmArea_M> resultMap = executor(elements,task);
		if(resultMap!=null && resultMap.size()>0){
			// The pieces are appended to the task data whatever status storage reports.
			status = storage(resultMap,task,AdmArea_M.class,(byte)3);
			data.getAdmArea_list().addAll(resultMap);
		}else{
			status = 3; //no AdmArea data waiting for division
		}	
		return status;
	}

	@SuppressWarnings("unchecked")
	private List<AdmArea_M> executor(List<AdmArea_M> elements,Task task) throws TeleException{
		List<AdmArea_M> bMap = new ArrayList<AdmArea_M>();		
		// The integer keys are indexes into elements; each maps block number strings to the
		// polygon pieces in that block.
		Map<Integer,Map<String,List<PolygonShp>>> admShps = PolygonUtil.divideByTask(task, elements);
		for(Integer key: admShps.keySet()){
			Map<String,List<PolygonShp>> blockMap =admShps.get(key);
			for(String strblockNo: blockMap.keySet()){
				List<PolygonShp> polygons = blockMap.get(strblockNo);
				BlockNo blockNo = BlockNo.valueOf(strblockNo, task);
				// A null entry at an index is skipped without notice.
				AdmArea_M oldAdmM =  elements.get(key);
				if(oldAdmM != null){
					List<AdmArea_M> result = getAdmarea(oldAdmM, polygons, task, blockNo);
					if(result!=null && result.size()>0){
						bMap.addAll(result);
					}
				}
			}
		}
		return bMap;
		
	}

	private List<AdmArea_M> getAdmarea(AdmArea_M admarea,List<PolygonShp> polygonShps,
			Task task,BlockNo blockNo){
		
		List<AdmArea_M> admList = new ArrayList<AdmArea_M>();
		for(int i = 0 ;i<polygonShps.size();i++){
			PolygonShp sourceShp = polygonShps.get(i);
			GeoRect rect = new GeoRect();
			// Pieces whose bounding box cannot be computed (flag other than 0) are dropped and no
			// area is created for them.
			int flag = GeoUtil.getRectByPoints(rect, sourceShp.getCoordinate());
			if(flag == 0){
				ShpPoint lb = new ShpPoint(rect.getLeftDown().getiLongitude(), rect.getLeftDown().getiLatitude()) ;
				ShpPoint rt = new ShpPoint(rect.getRightUp().getiLongitude(), rect.getRightUp().getiLatitude()) ;
				sourceShp.setLbCoordinate(lb);
				sourceShp.setRtCoordinate(rt);
				sourceShp.iblockX = blockNo.getiX();
				sourceShp.iblockY = blockNo.getiY();
				AdmArea_M admAream = new AdmArea_M();
				// Each piece gets a newly generated element id; no id is carried over from the
				// source area.
				admAream.setStrid(ElementID.createStrElementID(ElementKind.ADMAC_INFO,task,(byte)45));
				admAream.setStGeom(sourceShp);
				admAream.setiBlockX(blockNo.getiX());
				admAream.setiBlockY(blockNo.getiY());
				admAream.setByadmareatype(admarea.getByadmareatype());
				// The grade comes from the T6 builder's layer mapping for the source area's type,
				// so every piece of one area shares its type and grade.
				admAream.setBygrade((byte)com.zentevel.tele.business.T6.backgroundImpl.AdmAreaEleBuilder.getAdmLayerNo(admarea.getByadmareatype()).iGrad);
				admList.add(admAream);
			}
		}
		return admList;
	}

	/* (non-Javadoc)
	 * @see com.zentevel.tele.business.common.LayerTypeBuilder#rollback(com.zentevel.tele.business.database.bean.Task)
	 */
	@Override
	public byte rollback(Task task) throws DBException {
		// Rollback deletes the task's administrative-area middle file written with status 3.
		return DataLoadUtil.deleteFromMidFile(task, AdmArea_M.class, (byte)3);
	}

}

/*
 * Splits the task's water polygons into per-block pieces and stores them. realBuild reads the
 * task's water elements from the shared task manager and passes them to executor. executor uses
 * PolygonUtil.divideByTask to group the polygon pieces by source index and block string, and
 * getWater builds a fresh Water_M for each piece. The result is stored under byte 3 and appended
 * to the TaskData. Unlike the railway builder, this class runs no merge step for blocks that hold
 * several pieces. rollback deletes the records stored under the same class and byte.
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
import com.zentevel.tele.db.bean.elemnet.PolygonShp;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Water_M;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.PolygonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaterEleBuilder extends LayerTypeBuilder{
	
	@Override
	public byte realBuild(Task task, TaskData data) throws TeleException {
		
		byte status = 0;
		// There is no try block here, so a failure in this lookup propagates out of realBuild.
		List<Water_M> elements = TestConServlet.taskManager.getData_mid_mapT3().get(task).getWater_list();
		if(elements==null||elements.size()==0){
			status = 3;
		}
		else{
			List<Water_M> resultMap = executor(elements ,task);
			if (resultMap != null && resultMap.size() > 0) {
				// storage is inherited from LayerTypeBuilder. The list is added to the TaskData
				// whatever status it returns.
				status = storage(resultMap, task, Water_M.class, (byte) 3);
				data.getWater_list().addAll(resultMap);
			} 
			else {
				status = 3;
			}
		}
		return status;
	}

	private List<Water_M> executor(List<Water_M> elements ,Task task) {
		List<Water_M> bMap = new ArrayList<Water_M>();
		// The source list is passed directly. The outer Integer key is then used as an index into
		// elements, so it must stay within the list's bounds.
		Map<Integer, Map<String, List<PolygonShp>>> waterShps = PolygonUtil.divideByTask(task, elements);
		for (Integer key : waterShps.keySet()) {
			Map<String, List<PolygonShp>> blockMap = waterShps.get(key);
			for (String strblockNo : blockMap.keySet()) {
				List<PolygonShp> polygons = blockMap.get(strblockNo);
				BlockNo blockNo = BlockNo.valueOf(strblockNo, task);
				Water_M oldWaterM = elements.get(key);
				if (oldWaterM != null) {
					List<Water_M> result = getWater(oldWaterM, polygons, task, blockNo);
					if (result != null && result.size() > 0) {
						bMap.addAll(result);
					}
				}
			}
		}
		return bMap;
	}
	
	/**
	 * Pieces whose bounding rectangle cannot be computed, meaning the flag is nonzero, are
	 * dropped.
	 */
	private List<Water_M> getWater(Water_M waterM, List<PolygonShp> polygonShps, Task task, BlockNo blockNo) {
		List<Water_M> waterList = new ArrayList<Water_M>();
		for (int i = 0; i < polygonShps.size(); i++) {
			PolygonShp sourceShp = polygonShps.get(i);
			GeoRect rect = new GeoRect();
			int flag = GeoUtil.getRectByPoints(rect, sourceShp.getCoordinate());
			if (flag == 0) {
				ShpPoint lb = new ShpPoint(rect.getLeftDown().getiLongitude(), rect.getLeftDown().getiLatitude());
				ShpPoint rt = new ShpPoint(rect.getRightUp().getiLongitude(), rect.getRightUp().getiLatitude());
				sourceShp.setLbCoordinate(lb);
				sourceShp.setRtCoordinate(rt);
				sourceShp.iblockX = blockNo.getiX();
				sourceShp.iblockY = blockNo.getiY();
				Water_M waterM1 = new Water_M();
				// Each piece gets a newly generated ID instead of a copy of the source ID. The
				// source element itself is left unchanged.
				waterM1.setStrid(ElementID.createStrElementID(ElementKind.WARTER_INFO, task, (byte) 45));
				waterM1.setStGeom(sourceShp);
				waterM1.setiBlockX(blockNo.getiX());
				waterM1.setiBlockY(blockNo.getiY());
				// Only the water type and the grade derived from it are carried over from the
				// source. Other fields, such as the name, are not copied.
				waterM1.setIwatertype(waterM.getIwatertype());
				waterM1.setBygrade((byte) (com.zentevel.tele.business.T6.backgroundImpl.WaterEleBuilder.getWaterLayerNo(waterM.getIwatertype()).iGrad));
				waterList.add(waterM1);
			}
		}
		return waterList;
	}
	
	@Override
	public byte rollback(Task task) throws DBException {
		return DataLoadUtil.deleteFromMidFile(
				task, Water_M.class, (byte) 3);		
	}

}

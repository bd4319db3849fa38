/*
 * Splits the task's railway lines into per-block pieces, then stores them and hands them on.
 * realBuild reads the task's railway elements from the shared task manager and passes them to
 * executor. executor cuts each element's polyline into pieces grouped by block, and getRailWays
 * turns each piece into a new RailWay_M. realBuild then groups the new elements by block, merges
 * each block's group through the T6 RailWayEleBuilder's unit method, stores the result under byte
 * 3 and appends it to the TaskData. rollback deletes the stored records of the same class and
 * byte.
 */
package com.zentevel.tele.business.T5.backgroundImpl;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.PolylineUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RailWayEleBuilder extends LayerTypeBuilder{

	@Override
	public byte realBuild(Task task, TaskData data) throws TeleException {
		
		byte status = 0;
		List<RailWay_M> elements = null;
		try{
			// Any failure here, such as a NullPointerException when the task has no entry, leaves
			// elements null, and the method returns 3.
			elements = TestConServlet.taskManager.getData_mid_mapT3().get(task).getRailWay_list();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(elements==null||elements.size()==0){
			status = 3;
			return status;
		}
		else{
			List<RailWay_M> resultMap = executor(elements ,task);
			if (resultMap != null && resultMap.size() > 0) {
				//处理面上有多个块问题
				Map<BlockNo,List<RailWay_M>> map = new HashMap<BlockNo,List<RailWay_M>>();
				// Groups pieces by their block so that pieces from different source lines that
				// fall in one block can be merged together.
				for(int i = 0; i<resultMap.size();i++){
					RailWay_M element = resultMap.get(i);
					BlockNo block = new BlockNo(element.getiBlockX(),element.getiBlockY());
					if(!map.containsKey(block)){
						map.put(block,new ArrayList<RailWay_M>());
					}
					map.get(block).add(element);
				}
				com.zentevel.tele.business.T6.backgroundImpl.RailWayEleBuilder div = new com.zentevel.tele.business.T6.backgroundImpl.RailWayEleBuilder();
				List<RailWay_M> resultList = new ArrayList<RailWay_M>();
				for(BlockNo block :map.keySet()){
					List<RailWay_M> blockBeans = map.get(block);
					// Only blocks holding two or more elements go through unit; a single element
					// is kept as it is.
					if(blockBeans.size() > 1){
						blockBeans = div.unit(blockBeans, task);
				
					}
					// resultList follows the HashMap's key order, not the input order.
					resultList.addAll(blockBeans);
				}
				// storage is inherited from LayerTypeBuilder and is called with byte 3, the same
				// value rollback uses to delete.
				status = storage(resultList, task, RailWay_M.class, (byte) 3);
				// The elements are added to the TaskData whatever status storage returned.
				data.getRailWay_list().addAll(resultList);
				return status;
			} 
			else {
				status = 3;
				return status;
			}
		}
	}

	/**
	 * Every piece that getRailWays accepts becomes one element in the returned list, so one input
	 * line can yield several elements across several blocks.
	 */
	private List<RailWay_M> executor(List<RailWay_M> elements ,Task task) {
		List<RailWay_M> bMap = new ArrayList<RailWay_M>();
		List<PolylineShp> polylineShps = new ArrayList<PolylineShp>();
		// polylineShps is built in the same order as elements, so the Integer keys used below as
		// indexes into elements match this order.
		for (int i = 0; i < elements.size(); i++) {
			RailWay_M railWayM = elements.get(i);
			PolylineShp polylineShp = railWayM.getStGeom();
			polylineShps.add(polylineShp);
		}
		Map<Integer, Map<String, List<PolylineShp>>> railShps = PolylineUtil.divideByTask(task, polylineShps);
		for (Integer key : railShps.keySet()) {
			Map<String, List<PolylineShp>> blockMap = railShps.get(key);
			for (String strblockNo : blockMap.keySet()) {
				List<PolylineShp> polylines = blockMap.get(strblockNo);
				BlockNo blockNo = BlockNo.valueOf(strblockNo, task);
				// The outer key is used as an index into elements, so it must lie in the range 0
				// to size minus 1.
				RailWay_M oldRailWayM = elements.get(key);
				if (oldRailWayM != null) {
					List<RailWay_M> result = getRailWays(oldRailWayM, polylines, task, blockNo);
					if (result != null && result.size() > 0) {
						bMap.addAll(result);
					}
				}
			}
		}
		return bMap;
	}
	
	/**
	 * Pieces whose bounding rectangle cannot be computed, meaning getRectByPoints returns a
	 * nonzero flag, are skipped without any error.
	 */
	private List<RailWay_M> getRailWays(RailWay_M railWayM, List<PolylineShp> polylineShps, Task task, BlockNo blockNo) {
		List<RailWay_M> railWayMs = new ArrayList<RailWay_M>();
		for (int i = 0; i < polylineShps.size(); i++) {
			PolylineShp sourceShp = polylineShps.get(i);
			GeoRect rect = new GeoRect();
			// Fills rect with the piece's bounding box. Its corners become the piece's lower-left
			// and upper-right coordinates.
			int flag = GeoUtil.getRectByPoints(rect, sourceShp.getCoordinate());
			if (flag == 0) {
				ShpPoint lb = new ShpPoint(rect.getLeftDown().getiLongitude(), rect.getLeftDown().getiLatitude());
				ShpPoint rt = new ShpPoint(rect.getRightUp().getiLongitude(), rect.getRightUp().getiLatitude());
				sourceShp.setLbCoordinate(lb);
				sourceShp.setRtCoordinate(rt);
				sourceShp.iblockX = blockNo.getiX();
				sourceShp.iblockY = blockNo.getiY();
				// The source element is given this piece as its geometry just before convert is
				// called on it. After the loop, the source keeps the last accepted piece.
				railWayM.setStGeom(sourceShp);
				RailWay_M railWayM1 = new RailWay_M();
				railWayM1.convert(railWayM, task, (byte)45);
				// The name and block are set after convert, so they override whatever convert
				// assigned.
				railWayM1.setStrName(railWayM.getStrName());
				railWayM1.setiBlockX(blockNo.getiX());
				railWayM1.setiBlockY(blockNo.getiY());
				// The grade comes from the railway type through the T6 builder's layer lookup.
				railWayM1.setBygrade((byte) (com.zentevel.tele.business.T6.backgroundImpl.RailWayEleBuilder.getRailLayerNo(railWayM.getIrailwaytype()).iGrad));
				railWayMs.add(railWayM1);
				
			}
		}
		return railWayMs;
	}
	
	@Override
	public byte rollback(Task task) throws DBException {
		
		// Removes what realBuild stored, using the same class and byte 3.
		byte status = 0;
		status = DataLoadUtil.deleteFromMidFile(
				task, RailWay_M.class, (byte) 3);	
		return status;
	}

}

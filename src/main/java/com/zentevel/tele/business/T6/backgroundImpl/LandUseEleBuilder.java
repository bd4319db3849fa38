/*
 * Builds the land-use polygon layers in the same way as the administrative-area builder. load
 * reduces and groups the records by block, executer maps each record's type to a layer and adds
 * its processed shapes, and createVector merges the results into the target map. Unlike that
 * builder, handlerGeom also applies an area filter at positive levels, and createVector returns
 * the status of the last block processed.
 */
package com.zentevel.tele.business.T6.backgroundImpl;

import com.zentevel.tele.business.T6.ILayerTypeBuilder;
import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.db.bean.elemnet.LandUse_M;
import com.zentevel.tele.db.bean.elemnet.PolygonShp;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.PolygonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandUseEleBuilder implements ILayerTypeBuilder {
	@Override
	public byte createVector(Task task, Map<BlockNo, Map<LayerNo, List<BaseShape>>> targetDataMap, TaskData data)
			throws TeleException {
		byte status = 0;
		Map<BlockNo, List<LandUse_M>> landMap = load(task, data);
		if ((landMap != null) && (landMap.size() > 0)) {
			Map<BlockNo, Map<LayerNo, List<BaseShape>>> tempDataMap = new HashMap<>();
			for (BlockNo block : landMap.keySet())
				status = executer(tempDataMap, block, landMap.get(block), task.getbLevel());
			if (!tempDataMap.isEmpty()) {
				PolygonUtil.convexBoundaryPolygon(tempDataMap, targetDataMap);
			}
		}
		return status;
	}

	public Map<BlockNo, List<LandUse_M>> load(Task task, TaskData data) throws TeleException {
		Map<BlockNo, List<LandUse_M>> map = null;
		List<LandUse_M> elements = data.getLandUse_list();
		if ((elements != null) && (elements.size() > 0)) {
			// Reduction for the task level runs on the whole list before grouping by block.
			PolygonUtil.reduceByBatch(elements, task.getbLevel());
			map = new HashMap<>();
			for (int i = 0; i < elements.size(); i++) {
				LandUse_M element = (LandUse_M) elements.get(i);
				BlockNo block = new BlockNo(element.getiBlockX(), element.getiBlockY());
				if (!map.containsKey(block)) {
					map.put(block, new ArrayList<>());
				}
				((List<LandUse_M>) map.get(block)).add(element);
			}
		}
		return map;
	}

	public byte executer(Map<BlockNo, Map<LayerNo, List<BaseShape>>> tempDataMap, BlockNo block,
			List<LandUse_M> blockBeans, byte bLevel) throws TeleException {
		byte status = 0;

		if (!tempDataMap.containsKey(block)) {
			tempDataMap.put(block, new HashMap<>());
		}
		Map<LayerNo, List<BaseShape>> layerMap = tempDataMap.get(block);
		for (int i = 0; i < blockBeans.size(); i++) {
			LandUse_M landUse = (LandUse_M) blockBeans.get(i);
			// Land-use types with no entry in the LandUse layer table give null and the record is
			// skipped.
			LayerNo layerNo = getLandLayerNo(landUse.getIlandusetype());

			if (layerNo != null) {
				// Shapes are added only when handlerGeom leaves at least one.
				List<BaseShape> shps = handlerGeom(landUse.getStGeom(), block, bLevel);
				if ((shps != null) && (shps.size() != 0)) {
					if (!layerMap.containsKey(layerNo)) {
						layerMap.put(layerNo, new ArrayList<>());
					}
					((List) layerMap.get(layerNo)).addAll(shps);
				}
			}
		}
		return status;
	}

	private List<BaseShape> handlerGeom(PolygonShp stGeom, BlockNo block, byte bLevel) {
		List<ShpPoint> oldShp = stGeom.getCoordinate();

		// Splits the polygon, converts it to block-relative coordinates, removes duplicate points
		// and reduces it, in that order.
		List<BaseShape> shps = PolygonUtil.dividePolygon(oldShp);

		GeoUtil.coordinateRegularity(block, bLevel, shps);

		GeoUtil.filterDuplicate(shps, 1);

		PolygonUtil.reduce2(shps);
		// At levels above 0, geometry for which GeoUtil.isInRect is false is passed through
		// fileterArea with threshold 10 for this level.
		if ((bLevel > 0) && (!GeoUtil.isInRect(stGeom))) {
			GeoUtil.fileterArea(shps, bLevel, Integer.valueOf(10).intValue());
		}
		return shps;
	}

	/**
	 * Looks the type up in the LandUse layer table and returns null when it is missing.
	 */
	public static LayerNo getLandLayerNo(int ilandusetype) {
		if (LayerCollection.LandUse.layerMap.get().containsKey(Integer.valueOf(ilandusetype))) {

			LayerNo layer = (LayerNo) LayerCollection.LandUse.layerMap.get().get(Integer.valueOf(ilandusetype));

			return layer;
		}

		return null;
	}
}

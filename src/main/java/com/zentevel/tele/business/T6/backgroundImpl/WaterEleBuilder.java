/*
 * Builds water-area polygon layers for a task. load simplifies the task's water polygons at the
 * task level and groups them by block. createVector runs executer per block into a temporary
 * block/layer map, then hands the whole map to PolygonUtil.convexBoundaryPolygon together with the
 * caller's target map. executer maps each water type to a layer, splits and regularizes the
 * polygons, filters duplicates, simplifies, and applies filter, which sends small water bodies at
 * middle levels through an area filter.
 */
package com.zentevel.tele.business.T6.backgroundImpl;

import com.zentevel.tele.business.T6.ILayerTypeBuilder;
import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Water_M;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.PolygonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterEleBuilder implements ILayerTypeBuilder {

	@Override
	public byte createVector(Task task, Map<BlockNo, Map<LayerNo, List<BaseShape>>> targetDataMap, TaskData data)
			throws TeleException {

		byte status = 0;

		// load
		Map<BlockNo, List<Water_M>> eleMap = load(task, data);

		// executer
		if (eleMap != null && eleMap.size() > 0) {
			// Results go to a temporary map first, and only the boundary step passes them on to
			// targetDataMap.
			Map<BlockNo, Map<LayerNo, List<BaseShape>>> tempDataMap = new HashMap<BlockNo, Map<LayerNo, List<BaseShape>>>();
			for (BlockNo block : eleMap.keySet()) {
				executer(tempDataMap, block, eleMap.get(block), task.getbLevel());
			}

			if (!tempDataMap.isEmpty()) {
				PolygonUtil.convexBoundaryPolygon(tempDataMap, targetDataMap);
			}
		}

		return status;
	}

	public Map<BlockNo, List<Water_M>> load(Task task, TaskData data) throws TeleException {

		Map<BlockNo, List<Water_M>> map = null;

		List<Water_M> elements = data.getWater_list();

		// With no elements the method returns null, and createVector skips all processing.
		if (elements != null && elements.size() > 0) {

			PolygonUtil.reduceByBatch(elements, task.getbLevel());

			map = new HashMap<BlockNo, List<Water_M>>();

			for (int i = 0; i < elements.size(); i++) {
				Water_M element = elements.get(i);

				BlockNo block = new BlockNo(element.getiBlockX(), element.getiBlockY());

				if (!map.containsKey(block)) {
					map.put(block, new ArrayList<Water_M>());
				}

				map.get(block).add(element);
			}
		}

		return map;
	}

	public byte executer(Map<BlockNo, Map<LayerNo, List<BaseShape>>> tempDataMap, BlockNo block,
			List<Water_M> blockBeans, byte bLevel) throws TeleException {
		byte status = 0;

		if (!tempDataMap.containsKey(block)) {
			tempDataMap.put(block, new HashMap<LayerNo, List<BaseShape>>());
		}

		Map<LayerNo, List<BaseShape>> layerMap = tempDataMap.get(block);

		for (int i = 0; i < blockBeans.size(); i++) {

			Water_M ele = blockBeans.get(i);

			LayerNo layerNo = getWaterLayerNo(ele.getIwatertype());

			if (layerNo != null) {
				List<ShpPoint> oldShp = ele.getStGeom().getCoordinate();
				List<BaseShape> shps = PolygonUtil.dividePolygon(oldShp);
				// Coordinates are regularized relative to this block and level.
				GeoUtil.coordinateRegularity(block, bLevel, shps);
				// Levels below 6 use duplicate-filter mode 1; level 6 and above use mode 2.
				if (bLevel < 6) {
					GeoUtil.filterDuplicate(shps, 1);
				} else {
					GeoUtil.filterDuplicate(shps, 2);
				}
				PolygonUtil.reduce2(shps);

				// filter returns the number of shapes to keep; when it is zero nothing is added
				// for this element.
				int size = filter(ele.getIwatertype(),shps,bLevel);
				if (size != 0) {
					if (!layerMap.containsKey(layerNo)) {
						layerMap.put(layerNo, new ArrayList<BaseShape>());
					}

					layerMap.get(layerNo).addAll(shps);
				}
			}
		}

		return status;
	}

	/*
	 * 过滤的功能，过滤一些面积很小的水面，比如大面积中一些小湖
	 */
	private static int filter(int type, List<BaseShape> shps,byte bLevel)
	{		
		// Levels up to 1 and from 6 keep every shape. At levels 2 to 5, seas, big rivers and
		// canals are kept whole, and other types go to the area filter with threshold 20.
		int iSize = 0;
		if (bLevel <= 1) {
			//该层级显示全部要素
			iSize = shps.size();
		}
		else if(bLevel >= 6) {
			//该层级显示全部水面
			iSize = shps.size();
		}
		else {
			//大河、运河、海不做过滤
			if (type == LayerCollection.Water.WaterSeaArea.iid
					|| type == LayerCollection.Water.BigRiver.iid
					|| type == LayerCollection.Water.Canal.iid) {
				iSize = shps.size();
			}
			else {
				iSize = GeoUtil.fileterArea(shps, bLevel, 20);
			}
		}
		
		return iSize;
	}
	
	/**
	 * Returns null for water types with no layer entry, and executer skips those elements.
	 */
	public static LayerNo getWaterLayerNo(int iWatertype) {
		if (LayerCollection.Water.layerMap.get().containsKey(iWatertype)) {
			LayerNo layer = LayerCollection.Water.layerMap.get().get(iWatertype);
			return layer;
		}
		return null;
	}
}

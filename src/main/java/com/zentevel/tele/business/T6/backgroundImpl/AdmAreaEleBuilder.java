/*
 * Builds the administrative-area polygon layers. load runs batch reduction for the task's level
 * over all AdmArea_M records and then groups them by block. executer splits each record's polygon
 * and normalises the parts under the layer mapped from its area type. createVector collects these
 * results in a map it creates for each call, and changes the shared target map only in the final
 * PolygonUtil.convexBoundaryPolygon merge.
 */
package com.zentevel.tele.business.T6.backgroundImpl;

import com.zentevel.tele.business.T6.ILayerTypeBuilder;
import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.db.bean.elemnet.AdmArea_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.PolygonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdmAreaEleBuilder implements ILayerTypeBuilder {
	@Override
	public byte createVector(Task task, Map<BlockNo, Map<LayerNo, List<BaseShape>>> targetDataMap, TaskData data)
			throws TeleException {
		byte status = 0;
		// Returns null when there are no records, which the check below covers.
		Map<BlockNo, List<AdmArea_M>> admMap = load(task, data);
		if ((admMap != null) && (admMap.size() > 0)) {
			Map<BlockNo, Map<LayerNo, List<BaseShape>>> tempDataMap = new HashMap<>();
			// executer's status is not used, and this method returns 0 whatever happens.
			for (BlockNo block : admMap.keySet())
				executer(tempDataMap, block, admMap.get(block), task.getbLevel());
			if (!tempDataMap.isEmpty()) {
				PolygonUtil.convexBoundaryPolygon(tempDataMap, targetDataMap);
			}
		}
		return status;
	}

	public Map<BlockNo, List<AdmArea_M>> load(Task task, TaskData data) throws TeleException {
		List<AdmArea_M> elements = data.getAdmArea_list();
		Map<BlockNo, List<AdmArea_M>> map = null;
		if ((elements != null) && (elements.size() > 0)) {
			// Reduction runs over the whole list before grouping, so grouping uses each element's
			// block values after reduction.
			PolygonUtil.reduceByBatch(elements, task.getbLevel());
			map = new HashMap<>();
			for (int i = 0; i < elements.size(); i++) {
				AdmArea_M element = (AdmArea_M) elements.get(i);
				BlockNo block = new BlockNo(element.getiBlockX(), element.getiBlockY());
				if (!map.containsKey(block)) {
					map.put(block, new ArrayList<>());
				}
				((List<AdmArea_M>) map.get(block)).add(element);
			}
			return map;
		}
		return map;
	}

	public byte executer(Map<BlockNo, Map<LayerNo, List<BaseShape>>> tempDataMap, BlockNo block,
			List<AdmArea_M> blockBeans, byte bLevel) throws TeleException {
		byte status = 0;

		if (!tempDataMap.containsKey(block)) {
			tempDataMap.put(block, new HashMap<>());
		}
		Map<LayerNo, List<BaseShape>> layerMap = tempDataMap.get(block);
		for (int i = 0; i < blockBeans.size(); i++) {
			AdmArea_M admArea = (AdmArea_M) blockBeans.get(i);
			// Area types with no entry in the AdmArea layer table give null and are skipped.
			LayerNo layerNo = getAdmLayerNo(admArea.getByadmareatype());

			if (layerNo != null) {
				List<ShpPoint> oldShp = admArea.getStGeom().getCoordinate();
				// One source polygon can become several shapes; an empty result skips the rest of
				// the steps.
				List<BaseShape> shps = PolygonUtil.dividePolygon(oldShp);
				if (shps.size() > 0) {
					// The order is: convert to block-relative coordinates, remove duplicate
					// points, then reduce; the size is checked again because these steps can empty
					// the list.
					GeoUtil.coordinateRegularity(block, bLevel, shps);

					GeoUtil.filterDuplicate(shps, 1);
					PolygonUtil.reduce2(shps);
					if (shps.size() != 0) {
						if (!layerMap.containsKey(layerNo)) {
							layerMap.put(layerNo, new ArrayList<>());
						}
						((List) layerMap.get(layerNo)).addAll(shps);
					}
				}
			}
		}
		return status;
	}

	/**
	 * Same lookup as getAdmLayerNo but against the AdmAreaBorder table; returns null for unknown
	 * types.
	 */
	public static LayerNo getAdmBLayerNo(int byadmareatype) {
		if (LayerCollection.AdmAreaBorder.layerMap.get().containsKey(Integer.valueOf(byadmareatype))) {

			LayerNo layer = (LayerNo) LayerCollection.AdmAreaBorder.layerMap.get().get(Integer.valueOf(byadmareatype));

			return layer;
		}

		return null;
	}

	public static LayerNo getAdmLayerNo(int byadmareatype) {
		if (LayerCollection.AdmArea.layerMap.get().containsKey(Integer.valueOf(byadmareatype))) {

			LayerNo layer = (LayerNo) LayerCollection.AdmArea.layerMap.get().get(Integer.valueOf(byadmareatype));

			return layer;
		}

		return null;
	}
}

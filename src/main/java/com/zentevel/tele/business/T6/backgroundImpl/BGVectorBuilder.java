/*
 * Runs the background layer builders enabled for a task's level and gathers their output in one
 * map. createVector first registers a builder for each LayerType that LayerType.contains accepts
 * for the level. It then calls each builder with the shared targetDataMap, which getDataMap
 * returns.
 */
package com.zentevel.tele.business.T6.backgroundImpl;

import com.zentevel.tele.business.T6.ILayerTypeBuilder;
import com.zentevel.tele.business.T6.IVectorBuilder;
import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.common.LayerType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BGVectorBuilder implements IVectorBuilder {
	/**
	 * Keyed by LayerType in a HashMap, so builders run in hash order rather than registration
	 * order; registering again replaces the earlier builder for that type.
	 */
	private Map<LayerType, ILayerTypeBuilder> builderMap = new HashMap<>();

	private Map<BlockNo, Map<LayerNo, List<BaseShape>>> targetDataMap = new HashMap<>();

	@Override
	public Map<BlockNo, Map<LayerNo, List<BaseShape>>> getDataMap() {
		return this.targetDataMap;
	}

	private void initial(byte byLevel) {
		ILayerTypeBuilder builder = null;

		if (LayerType.contains(byLevel, LayerType.AdmArea)) {
			builder = new AdmAreaEleBuilder();
			this.builderMap.put(LayerType.AdmArea, builder);
		}

		if (LayerType.contains(byLevel, LayerType.Water)) {
			builder = new WaterEleBuilder();
			this.builderMap.put(LayerType.Water, builder);
		}

		if (LayerType.contains(byLevel, LayerType.Land)) {
			builder = new LandUseEleBuilder();
			this.builderMap.put(LayerType.Land, builder);
		}

		if (LayerType.contains(byLevel, LayerType.RailWay)) {
			builder = new RailWayEleBuilder();
			this.builderMap.put(LayerType.RailWay, builder);
		}
	}

	@Override
	public byte createVector(Task task, TaskData data) throws Exception {
		initial(task.getbLevel());

		// Every builder writes into the same targetDataMap; their statuses are ignored and this
		// method always returns 0.
		for (LayerType layerType : this.builderMap.keySet()) {
			ILayerTypeBuilder builder = (ILayerTypeBuilder) this.builderMap.get(layerType);
			builder.createVector(task, this.targetDataMap, data);
		}

		return 0;
	}
}

/*
 * Builds the background layers for a task. initial registers one builder for each of AdmArea,
 * Land, Water and RailWay whose layer is contained in the task's level byte. buildLevel then runs
 * each registered builder on the shared TaskData and merges their status bytes into one result.
 */
package com.zentevel.tele.business.T3.backgroundImpl;

import com.zentevel.tele.business.T3.ILevelBuilder;
import com.zentevel.tele.business.common.IBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.LayerType;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理背景要素的类
 */
public class BGLevelBuilder implements ILevelBuilder {

	/**
	 * initial only adds entries, so both maps keep the builders and statuses from earlier calls
	 * when the same instance is reused.
	 */
	private Map<LayerType, IBuilder> builderMap = new HashMap<LayerType, IBuilder>();

	private Map<LayerType, Byte> buildStatusMap = new HashMap<LayerType, Byte>();

	private void initial(byte byLevel) {

		IBuilder builder = null;

		if (LayerType.contains(byLevel, LayerType.AdmArea)) {
			builder = new AdmAreaEleBuilder();
			builderMap.put(LayerType.AdmArea, builder);
		}

		if (LayerType.contains(byLevel, LayerType.Land)) {
			builder = new LandUseEleBuilder();
			builderMap.put(LayerType.Land, builder);
		}

		if (LayerType.contains(byLevel, LayerType.Water)) {
			builder = new WaterEleBuilder();
			builderMap.put(LayerType.Water, builder);
		}

		if (LayerType.contains(byLevel, LayerType.RailWay)) {
			builder = new RailWayEleBuilder();
			builderMap.put(LayerType.RailWay, builder);
		}

	}

	public BGLevelBuilder() {
	}

	@Override
	public byte buildLevel(Task task, TaskData data) {

		initial(task.getbLevel());// 初始化
		byte status = 0;

		// HashMap key order is unspecified, so the order in which layers are built and write into
		// data is not fixed.
		for (LayerType layerType : builderMap.keySet()) {
			IBuilder builder = builderMap.get(layerType);
			status = builder.build(task,data);
			buildStatusMap.put(layerType, status);
		}

		// Any 1 wins, else any 0 gives 0; otherwise the last builder's status stands, for example
		// 3 when every layer found nothing. With no layers selected, 0 is returned.
		if (buildStatusMap.containsValue((byte) 1))
			status = 1;
		else if (buildStatusMap.containsValue((byte) 0))
			status = 0;

		return status;
	}

}

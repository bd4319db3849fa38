/*
 * Runs the annotation builders for one level. initial registers one builder for each annotation
 * layer that the level's LayerType.contains test accepts; the subway-name layer is registered only
 * when the make-data type is 2. buildLevel runs every registered builder and records each status
 * in buildStatusMap. It then combines them into one result. Both maps are instance fields that are
 * never cleared, so a second call on the same instance keeps earlier entries, and those entries
 * affect the result.
 */
package com.zentevel.tele.business.T3.mark;

import com.zentevel.tele.business.T3.ILevelBuilder;
import com.zentevel.tele.business.common.IBuilder;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.LayerType;

import java.util.HashMap;
import java.util.Map;

/**
 * 注记数据制作入口类
 * 注记层制作
 * 
 */
public class MarkBuilder implements ILevelBuilder {
	/**
     * 制作接口
     */
	private Map<LayerType, IBuilder> builderMap = new HashMap<LayerType, IBuilder>();
	/**
	 * 存放制作接口的状态
	 */
	private Map<LayerType, Byte> buildStatusMap = new HashMap<LayerType, Byte>();
	
	/**
	 * 初始化
	 */
	private void initial(byte byLevel){
		IBuilder builder = null;
		
		// Each layer is tested on its own, so a level can register any mix of builders, each keyed
		// by its LayerType.
		if (LayerType.contains(byLevel, LayerType.Mark)){
			builder = new MarkImpl();
			builderMap.put(LayerType.Mark, builder);
		}
		// 公交站点
		if (LayerType.contains(byLevel, LayerType.BusStop)){
			builder = new BusStopImpl();
			builderMap.put(LayerType.BusStop, builder);
		}
		// 铁路站点
		if (LayerType.contains(byLevel, LayerType.RailWayStop)){
			builder = new RailWayStopImpl();
			builderMap.put(LayerType.RailWayStop, builder);
		}
		// 地铁出入口
		if (LayerType.contains(byLevel, LayerType.SubwayEntrance)){
			builder = new SubwayEntranceImpl();
			builderMap.put(LayerType.SubwayEntrance, builder);
		}
		// 文本注记
		if (LayerType.contains(byLevel, LayerType.Txt)){
			builder = new TxtImpl();
			builderMap.put(LayerType.Txt, builder);			
		}
		// 道路名称
		if(LayerType.contains(byLevel, LayerType.RoadName)){
			builder = new RoadNameImpl();
			builderMap.put(LayerType.RoadName, builder);	
		}
		// 地铁站名
		if (2 == TeleConfig.get().getiMakeDataType()) {
			if(LayerType.contains(byLevel, LayerType.SubWayName)){
				builder = new SubWayNameImpl();
				builderMap.put(LayerType.SubWayName, builder);	
			}
		}
	}
	
	@Override
	public byte buildLevel(Task task, TaskData data) {
		// 初始化
		initial(task.getbLevel());
		// 返回参数赋值
		byte bStatue = 0;
        // 遍历接口，并对接口的制作入口函数进行调用
		for (LayerType layerType : builderMap.keySet()){
			IBuilder builder = builderMap.get(layerType);
			bStatue = builder.build(task, data);
			//将各接口的返回值存放到状态Map中
			buildStatusMap.put(layerType, bStatue);
		}
		// Any status 1 wins, otherwise any status 0 gives 0. If neither appears, for example when
		// every builder returned 3, the last builder's status is returned. With no builders
		// registered, the result is 0.
		if (buildStatusMap.containsValue((byte) 1))
			bStatue = 1;
		else if (buildStatusMap.containsValue((byte) 0))
			bStatue = 0;
		
		return bStatue;
	}

}

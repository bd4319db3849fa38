package com.zentevel.tele.business.EEye.dao;

import com.zentevel.tele.business.EEye.bean.BlockData;

import java.util.List;

/**
 * @功能 数据入库接口
 */
public interface BlockDataDao {
	/**
	 * @功能:保存数据
	 * @输入：List<BlockData>
	 * @逻辑描述：将一个Element bean内的数据拼成一个个BlockData块用于打包
	 * @异常：统一抛出，上级处理
	 */
	public<T extends BlockData> byte[] saveBlockData(List<T> blocks) throws Exception;
}

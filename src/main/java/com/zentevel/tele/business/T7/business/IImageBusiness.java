package com.zentevel.tele.business.T7.business;

import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.vo.Grid;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.business.common.ScaleKey;

/**
 * makeFileImage takes the scale as a plain int, while the other two methods take a ScaleKey.
 * Results are nested byte arrays for a grid.
 */
public interface IImageBusiness
{
	public static final int GRIDMANAGERSIZE = 8;

	/**
	 * 根据多个网格生成图面
	 * 
	 * @param bigBeanCollection
	 *            :生成图面元素集合
	 * @param mapDivInfo
	 *            :划分定义
	 * @param scaleKey
	 *            :比例尺标签
	 * @throws Exception 
	 * @return :根据多个网格生成的图面信息
	 */
	public byte[][][] makeFileImage(Grid grid,
			BigBeanCollection bigBeanCollection, MapDivInfo mapDivInfo, int scaleKey)
			throws Exception;

	/**
	 * 生成图面
	 * 
	 * @param grid
	 *            当前网格
	 * @param bigBeanCollection
	 *            :生成图面元素集合
	 * @param mapDivInfo
	 *            :划分定义
	 * @param scaleKey
	 *            :比例尺标签
	 * @return :根据多个网格生成的图面信息
	 */
	public byte[][][] makeGridFileText(Grid grid,
			BigBeanCollection bigBeanCollection, MapDivInfo mapDivInfo, ScaleKey scaleKey);

	/**
	 * 组织格网文字信息
	 * 
	 * @param grid
	 *            :当前格网
	 * @param bigBeanCollection
	 *            :格网数据
	 * @param scaleKey
	 *            :比例尺标签
	 */
	public byte[] makeGirdFileTxt(Grid grid,
			BigBeanCollection bigBeanCollection, ScaleKey scaleKey) throws Exception;
}

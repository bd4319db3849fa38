/*
 * Declares how a rectangle of blocks, given by its lower-left and upper-right corners, is turned
 * into a collection of map elements.
 */
package com.zentevel.tele.business.T7.business;

import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.vo.Block;
import com.zentevel.tele.business.T7.vo.Unit;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.business.common.ScaleKey;

import java.io.IOException;
import java.util.List;

/**
 * BlockBusinessImpl implements this and returns an empty collection when the corners are out of
 * order.
 */
public interface IBlockBusiness
{  
	/**
	 * 根据左下右上矩形求取单元数据
	 * 
	 * @param leftDownBlock
	 * @return
	 * @throws IOException 
	 */
	public BigBeanCollection getBlockInfo(Block leftDownBlock, Block RigthUpBlock,
			ScaleKey scaleKey, MapDivInfo mapDivInfo, List<Unit> lstUnit) throws IOException;	
	
}

/*
 * Expands a block rectangle into its individual blocks and groups them into units, then loads the
 * map data for those units. Each block's unit is found by dividing its block index by the number
 * of blocks per unit. getUnitInfo files the block under a matching or new Unit in the caller's
 * list, which is changed in place. After every block is grouped, getUnitData loads all of them
 * through a new DataSource in one call.
 */
package com.zentevel.tele.business.T7.businessImpl;

import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.business.IBlockBusiness;
import com.zentevel.tele.business.T7.business.IGridFileBusiness;
import com.zentevel.tele.business.T7.factory.BusinessFactory;
import com.zentevel.tele.business.T7.vo.Block;
import com.zentevel.tele.business.T7.vo.Unit;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.business.common.ScaleKey;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class BlockBusinessImpl implements IBlockBusiness
{
	/**
	 * Reused across calls only as the binary-search key in getUnitInfo; only its X and Y codes are
	 * set.
	 */
	private Unit unit = new Unit();
	private IGridFileBusiness gridFileBusiness = BusinessFactory.createIGridFileBusiness();


	@Override
	public BigBeanCollection getBlockInfo(Block leftDownBlock, Block RigthUpBlock,
			ScaleKey scaleKey, MapDivInfo mapDivInfo, List<Unit> lstUnit) throws IOException
	{
		List<Unit> lstUnitTemp = lstUnit ;

		BigBeanCollection bigBeanCollection = new BigBeanCollection();
		// If the lower-left corner lies right of or above the upper-right corner, the empty
		// collection is returned without loading anything.
		if (leftDownBlock.getIBlockY() <= RigthUpBlock.getIBlockY()
				&& leftDownBlock.getiBlockX() <= RigthUpBlock.getIBlockX())
		{
			// The counts are inclusive: X from 3 to 5 gives 3 columns.
			int iBlockXDifference = RigthUpBlock.getIBlockX()
					- leftDownBlock.getIBlockX() + 1;
			int iBlockYDifference = RigthUpBlock.getIBlockY()
					- leftDownBlock.getIBlockY() + 1;
			for (int i = 0; i < iBlockXDifference; i++)
			{
				for (int j = 0; j < iBlockYDifference; j++)
				{
					Block block = new Block();
					block.setiBlockX(leftDownBlock.getiBlockX() + i);
					block.setIBlockY(leftDownBlock.getiBlockY() + j);
					// Integer division by the blocks per unit. Example: unit width 4000 and block
					// width 1000 give 4 blocks per unit, so block X 9 falls in unit X 2. The unit
					// width must be at least the block width, or the divisor becomes 0 and an
					// ArithmeticException is thrown.
					int iUnitXNO = block.getiBlockX()
							/ (mapDivInfo.getiUnitWidthToGeo() / (mapDivInfo
									.getiBlockWidthToGeo()));
					block.setiUnitXNO(iUnitXNO);
					int iUnitYNO = block.getIBlockY()
							/ (mapDivInfo.getiUnitHightToGeo() / (mapDivInfo
									.getiBlockHightToGeo()));
					block.setiUnitYNO(iUnitYNO);
					block.setiBlockX(leftDownBlock.getiBlockX() + i);
					block.setIBlockY(leftDownBlock.getiBlockY() + j);					
					// getUnitInfo returns the same list it was given, so lstUnitTemp still refers
					// to the caller's list.
					lstUnitTemp = getUnitInfo(block, lstUnit,
							scaleKey);

				}
			}
			// Data is loaded once, after every block in the rectangle has been grouped.
			bigBeanCollection = getUnitData(scaleKey, lstUnitTemp, leftDownBlock, RigthUpBlock);
			return bigBeanCollection;
		}
		return bigBeanCollection;
	}

	/**
	 * 组织单元下的图幅和层级
	 * 
	 * @param block
	 *            图幅
	 */
	public List<Unit> getUnitInfo(Block block, List<Unit> lstUnit, ScaleKey scaleKey)
	{
		int iUnitXNO = block.getiUnitXNO();
		int iUnitYNO = block.getiUnitYNO();
		unit.setiXCode(iUnitXNO);
		unit.setiYCode(iUnitYNO);		
		// Collections.binarySearch requires lstUnit to be sorted by Unit's natural ordering; a
		// negative index means no unit with these codes was found.
		int iIndex = Collections.binarySearch(lstUnit,unit);
		if(iIndex < 0){
			Unit unit = new Unit();
			// A new unit takes the scale's level, receives this block, and is appended to the
			// caller's list, which is also the return value.
			unit.setByLevel((byte)scaleKey.getiLevel());
			unit.setiXCode(iUnitXNO);
			unit.setiYCode(iUnitYNO);
			unit.getLstBlock().add(block);
			lstUnit.add(unit);
		}else{
			lstUnit.get(iIndex).getLstBlock().add(block);
		}
		
		return lstUnit;
	}	
	/**
	 * Creates a new DataSource on each call and returns its result unchanged.
	 */
	public BigBeanCollection getUnitData(ScaleKey scaleKey, List<Unit> lstUnit, Block leftDownBlock, Block rigthUpBlock) throws IOException{
		BigBeanCollection bigBeanCollection = new DataSource().loadTeleMidBeanCollection(scaleKey, lstUnit, leftDownBlock, rigthUpBlock);
		return bigBeanCollection;
	}
}

/*
 * Declares how map data is loaded, either as a full BigBeanCollection for a set of units and a
 * block rectangle, or as a typed element list.
 */
package com.zentevel.tele.business.T7.business;

import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.vo.Block;
import com.zentevel.tele.business.T7.vo.Unit;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.db.bean.elemnet.Element;

import java.net.UnknownHostException;
import java.util.List;

public interface IDataSource
{
	/**
	 * 获取T7数据
	 * 
	 * @param scaleKey
	 * @param lstUnitTemp
	 * @param leftDownBlock
	 * @param rightUpBlock
	 * @return
	 * @throws UnknownHostException
	 */
	public BigBeanCollection loadTeleMidBeanCollection(ScaleKey scaleKey, List<Unit> lstUnitTemp, Block leftDownBlock, Block rightUpBlock) throws UnknownHostException;
	
	/**
	 * The Class argument fixes the element type of the returned list. UnknownHostException is a
	 * checked java.net exception, so callers must handle it.
	 */
	public<T extends Element> List<T> loadTeleMidElement(Class<T> cls, int iIDNum, List<Unit> lstUnitTemp) throws UnknownHostException;
}

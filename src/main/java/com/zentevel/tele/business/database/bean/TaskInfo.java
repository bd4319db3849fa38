package com.zentevel.tele.business.database.bean;

import com.zentevel.tele.common.GeoRect;

import java.io.Serializable;

/**
 * 任务信息
 */
public class TaskInfo implements Serializable
{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -777632567752258653L;

	/**
	 * 分隔符
	 */
	private static final String SEPERATOR = ",";

	/**
	 * 属性：最小图级
	 */
	private byte bMinLevel;

	/**
	 * 属性：最大图级
	 */
	private byte bMaxLevel;

	/**
	 * 属性：作业数据
	 */
	private byte bMakeDataKind;

	/**
	 * 属性：UnitNo
	 */
	private String strUnitNo;

	/**
	 * 属性：TaskRect
	 */
	private GeoRect taskRect = new GeoRect();

	/**
	 * 
	 * @函数名： getBMinLevel
	 * @功能描述： bMinLevel的 Getter方法
	 * @参数： @return
	 * @return： byte
	 */
	public byte getbMinLevel()
	{
		// Task.bLevel is stored here and read back by Task.setTask.
		return bMinLevel;
	}

	/**
	 * 
	 * @函数名： setBMinLevel
	 * @功能描述：bMinLevel的 Setter方法
	 * @参数： @param bMinLevel
	 * @return： void
	 */
	public void setbMinLevel(byte bMinLevel)
	{
		this.bMinLevel = bMinLevel;
	}

	/**
	 * 
	 * @函数名： getBMaxLevel
	 * @功能描述： bMaxLevel的 Getter方法
	 * @参数： @return
	 * @return： byte
	 */
	public byte getbMaxLevel()
	{
		return bMaxLevel;
	}

	/**
	 * 
	 * @函数名： setBMaxLevel
	 * @功能描述：bMaxLevel的 Setter方法
	 * @参数： @param bMaxLevel
	 * @return： void
	 */
	public void setbMaxLevel(byte bMaxLevel)
	{
		this.bMaxLevel = bMaxLevel;
	}

	/**
	 * 
	 * @函数名： getBMakeDataKind
	 * @功能描述： bMakeDataKind的 Getter方法
	 * @参数： @return
	 * @return： byte
	 */
	public byte getbMakeDataKind()
	{
		return bMakeDataKind;
	}

	/**
	 * 
	 * @函数名： setBMakeDataKind
	 * @功能描述：bMakeDataKind的 Setter方法
	 * @参数： @param bMakeDataKind
	 * @return： void
	 */
	public void setbMakeDataKind(byte bMakeDataKind)
	{
		this.bMakeDataKind = bMakeDataKind;
	}

	/**
	 * 
	 * @函数名： getStrUnitNo
	 * @功能描述： strUnitNo的 Getter方法
	 * @参数： @return
	 * @return： String
	 */
	public String getStrUnitNo()
	{
		return strUnitNo;
	}

	/**
	 * 
	 * @函数名： setStrUnitNo
	 * @功能描述：strUnitNo的 Setter方法
	 * @参数： @param strUnitNo
	 * @return： void
	 */
	public void setStrUnitNo(String strUnitNo)
	{
		this.strUnitNo = strUnitNo;
	}

	/**
	 * 
	 * @函数名： getTaskRect
	 * @功能描述： taskRect的 Getter方法
	 * @参数： @return
	 * @return： GeoRect
	 */
	public GeoRect getTaskRect()
	{
		// Returns the live rectangle rather than a copy. Task.getTask relies on this to write the
		// corners in place.
		return taskRect;
	}

	/**
	 * 
	 * @函数名： setTaskRect
	 * @功能描述：taskRect的 Setter方法
	 * @参数： @param taskRect
	 * @return： void
	 */
	public void setTaskRect(GeoRect taskRect)
	{
		// Accepting null makes toString and Task.setTask throw.
		this.taskRect = taskRect;
	}

	/**
	 * 
	 * @函数名： toString
	 * @功能描述： 转成文本
	 * @参数： @return
	 * @return： String
	 */
	public String toString()
	{
		// Seven comma-separated fields in this order: min level, max level, data kind, left, down,
		// right, up. For example "3,5,1,100,200,300,400". strUnitNo is not included.
		String strTemp = new String();

		strTemp = Integer.toString(bMinLevel) + SEPERATOR;
		strTemp += Integer.toString(bMaxLevel) + SEPERATOR;
		strTemp += Integer.toString(bMakeDataKind) + SEPERATOR;
		strTemp += Integer.toString(taskRect.getLeftDown().getiLongitude()) + SEPERATOR;
		strTemp += Integer.toString(taskRect.getLeftDown().getiLatitude()) + SEPERATOR;
		strTemp += Integer.toString(taskRect.getRightUp().getiLongitude()) + SEPERATOR;
		strTemp += Integer.toString(taskRect.getRightUp().getiLatitude());

		return strTemp;
	}

	/**
	 * @return 取得分幅分块范围
	 */
	public int[] getBlockRange()
	{
		int iSize = 4;
		int[] arr = new int[iSize];

		if (taskRect == null)
		{
			arr = null;
		}

		return arr;
	}

}

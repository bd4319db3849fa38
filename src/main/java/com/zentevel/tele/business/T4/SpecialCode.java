/*
 * Plain holder of one special label entry: id, priority kept as text, begin and end level, name, a
 * text visibility value and an integer point. It does no checks, and unset ints default to 0.
 */
package com.zentevel.tele.business.T4;

public class SpecialCode
{
	private String strID;

	private String pri;

	private int begin_Level;

	private int end_Level;

	private String strName;

	private int txtVs;

	/**
	 * The point coordinates are plain ints, and this class enforces no unit or range on them.
	 */
	private int point_X;
	
	private int point_Y;
	
	
	public int getPoint_X()
	{
		return point_X;
	}

	public void setPoint_X(int point_X)
	{
		this.point_X = point_X;
	}

	public int getPoint_Y()
	{
		return point_Y;
	}

	public void setPoint_Y(int point_Y)
	{
		this.point_Y = point_Y;
	}

	public int getTxtVs()
	{
		return txtVs;
	}

	public void setTxtVs(int txtVs)
	{
		this.txtVs = txtVs;
	}

	public String getStrID()
	{
		return strID;
	}

	public void setStrID(String strID)
	{
		this.strID = strID;
	}

	public String getPri()
	{
		return pri;
	}

	public void setPri(String pri)
	{
		this.pri = pri;
	}

	public int getBegin_Level()
	{
		return begin_Level;
	}

	public void setBegin_Level(int begin_Level)
	{
		this.begin_Level = begin_Level;
	}

	public int getEnd_Level()
	{
		return end_Level;
	}

	public void setEnd_Level(int end_Level)
	{
		this.end_Level = end_Level;
	}

	public String getStrName()
	{
		return strName;
	}

	public void setStrName(String strName)
	{
		this.strName = strName;
	}

}

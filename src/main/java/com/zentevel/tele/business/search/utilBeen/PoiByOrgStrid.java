/*
 * Bean extending SearchBeen with an int id, a source element strid and a source label, each stored
 * and returned unchanged by its getter and setter.
 */
package com.zentevel.tele.business.search.utilBeen;

/**
 * 搜索POI与其来源要素(strid)的对应关系
 */
public class PoiByOrgStrid extends SearchBeen
{
	private int id;
	/** 来源要素的strid */
	private String strid;
	/** 来源：mother、bus、railWayStop、street */
	private String source;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getStrid()
	{
		return strid;
	}

	public void setStrid(String strid)
	{
		this.strid = strid;
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}
}

/*
 * Base class for relations that run from an ingoing road and node to an outgoing road, optionally
 * through a list of middle roads. The fields are protected, so subclasses may read them directly
 * as well as through the accessors.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
 * @Title: MidRoadsRelationElement.java
 * @Package com.zentevel.tele.db.bean.elemnet
 * @Description: 包含进入道路、经过道路、退出道路的要素，其中经过道路为可选。
 */
public class MidRoadsRelationElement extends RelationElement
{

	// 进入道路ID
	protected String strIngoingRoadID;

	// 进入节点ID
	protected String strIngoingNodeID;

	// 退出道路ID
	protected String strOutgoingRoadID;

	// 经过道路ID
	protected List<String> astMidRoadIDList;

	public String getStringoingroadid()
	{
		return strIngoingRoadID;
	}

	public void setStringoingroadid(String stringoingroadid)
	{
		this.strIngoingRoadID = stringoingroadid;
	}

	public String getStringoingnodeid()
	{
		return strIngoingNodeID;
	}

	public void setStringoingnodeid(String stringoingnodeid)
	{
		this.strIngoingNodeID = stringoingnodeid;
	}

	public String getStroutgoingroadid()
	{
		return strOutgoingRoadID;
	}

	public void setStroutgoingroadid(String stroutgoingroadid)
	{
		this.strOutgoingRoadID = stroutgoingroadid;
	}

	public List<String> getAstMidRoadIDList()
	{
		return astMidRoadIDList;
	}

	/**
	 * A null argument empties the list already held rather than dropping it, which changes the
	 * list a caller passed in earlier. If no list is held yet, the field stays null.
	 */
	public void setAstMidRoadIDList(List<String> strMidRoadIDList)
	{
		if (strMidRoadIDList == null && this.astMidRoadIDList != null)
			this.astMidRoadIDList.clear();
		else
			this.astMidRoadIDList = strMidRoadIDList;
	}

}

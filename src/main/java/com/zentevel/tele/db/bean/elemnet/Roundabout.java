/*
 * Roundabout is a point element that lists the IDs of its roads and nodes and holds its names.
 * strEleCenterID is transient, so Java serialization does not write it. Passing null to a list
 * setter when a list is already held empties that list in place and keeps the reference.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

public class Roundabout extends PointExElement {
	
	private static final long serialVersionUID = 1293209199487746441L;

	/* 要素中心编号 */
    transient  private String strEleCenterID;

    /* 环岛的道路编号列表 */
    private List<String> astRoadIDList;
    
    /* 环岛的结点编号列表 */
    private List<String> astNodeIDList;

    /* 环岛的名称列表*/
    private List<BaseName> astRoundaboutNames;

	public String getStrEleCenterID() {
		return strEleCenterID;
	}

	public void setStrEleCenterID(String strEleCenterID) {
		this.strEleCenterID = strEleCenterID;
	}

	public List<String> getAstRoadIDList() {
		return astRoadIDList;
	}

	public void setAstRoadIDList(List<String> strRoadIDList) {
		// Passing null empties the held list in place, so a caller still holding it sees it
		// emptied and the getter returns an empty list, not null; null stays null when no list was
		// set.
		if (strRoadIDList == null && astRoadIDList != null)
		{
			astRoadIDList.clear();
		}
		else
		{
			this.astRoadIDList = strRoadIDList;
		}
	}

	public List<String> getAstNodeIDList() {
		return astNodeIDList;
	}

	public void setAstNodeIDList(List<String> strNodeIDList) {
		if (strNodeIDList == null && astNodeIDList != null)
		{
			astNodeIDList.clear();
		}
		else
		{
			this.astNodeIDList = strNodeIDList;
		}
	}

	public List<BaseName> getAstRoundaboutNames() {
		return astRoundaboutNames;
	}

	public void setAstRoundaboutNames(List<BaseName> astRoundaboutNames) {
		if (astRoundaboutNames == null && this.astRoundaboutNames != null)
		{
			this.astRoundaboutNames.clear();
		}
		else
		{
			this.astRoundaboutNames = astRoundaboutNames;
		}
	}
	
	

}

/*
 * Route is a point element holding an administrative code, a center element ID, its names, one
 * route number and the IDs of its roads. The two list setters empty the existing list in place
 * when given null, while setRouteNo simply replaces its value.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

public class Route extends PointExElement{ 
	private static final long serialVersionUID = 6095081394080153562L;
	
	/* 行政区划编码 */
    private String strAdmCode; 
    
    /* 要素中心编号 */
    private String strEleCenterID;
    
    /* 路径的名称 */
    private List<BaseName> astRouteNames;
    
    /* 路径的路名 */
    private RouteNo routeNo;
    
    /* 路径的道路编号列表 */
    private List<String> astRoadIDList;
    
	public List<BaseName> getAstRouteNames() {
		return astRouteNames;
	}

	public void setAstRouteNames(List<BaseName> astRouteNames) {
		// Passing null here empties the current name list in place; the list stays null only if
		// none was ever set.
		if (astRouteNames == null && this.astRouteNames != null)
		{
			this.astRouteNames.clear();
		}
		else
		{
			this.astRouteNames = astRouteNames;
		}
	}
	/* 行政区划编码 */
    public String getStradmcode()
    {
    	return strAdmCode;
    }

    public void setStradmcode(String stradmcode)
    {
    	this.strAdmCode = stradmcode;
    }
    
    /* 要素中心编号 */
    public String getStrEleCenterID()
    {
    	return strEleCenterID;
    }

    public void setStrEleCenterID(String strEleCenterID)
    {
    	this.strEleCenterID = strEleCenterID;
    }

    /* 路径的道路编号列表 */
    public List<String> getAstRoadIDList()
    {
    	return astRoadIDList;
    }

    public void setAstRoadIDList(List<String> strRoadIDList)
    {
    	if (strRoadIDList == null && astRoadIDList != null)
    	{
    		astRoadIDList.clear();
    	}
    	else
    	{
    		this.astRoadIDList = strRoadIDList;
    	}
    }
    

	public RouteNo getRouteNo() {
		return routeNo;
	}

	/**
	 * Unlike the list setters, null is stored as given.
	 */
	public void setRouteNo(RouteNo routeNo) {
		this.routeNo = routeNo;
	}
}

/*
 * Holds road IDs and road names for a POI search; setting the ID string also splits it into an
 * array of IDs.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
*@ClassName:RoadForSearchPOI 
*@Description:搜索POI
*/
public class RoadForSearchPOI extends Element{

	/**
	* @Field:serialVersionUID
	*/
	private static final long serialVersionUID = 1L;
	/**道路id s*/
	private String strRoadid;
	/**道路id 数组*/
	private String[] arrRoadIDs;
	/**道路名*/
	private List<BaseName> astRoadNames;
	
	public String[] getArrRoadIDs() {
		return arrRoadIDs;
	}
	public void setArrRoadIDs(String[] arrRoadIDs) {
		this.arrRoadIDs = arrRoadIDs;
	}
	public List<BaseName> getAstRoadNames() {
		return astRoadNames;
	}
	public String getStrRoadid() {
		return strRoadid;
	}

	public void setStrRoadid(String strRoadid) {
		this.strRoadid = strRoadid;
		// Splits on semicolons, so "A;B" gives ["A", "B"]. Trailing empty parts are dropped, and a
		// null argument throws NullPointerException. setArrRoadIDs can later replace the array
		// without changing strRoadid.
		arrRoadIDs = strRoadid.split(";");
	}
	public void setAstRoadNames(List<BaseName> astRoadNames) {
		this.astRoadNames = astRoadNames;
	}
	
}

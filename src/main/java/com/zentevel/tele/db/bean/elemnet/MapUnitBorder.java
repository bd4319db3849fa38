/*
 * Describes one map-sheet border: its border ID, the sheet ID, a geometry record ID and the
 * polyline geometry itself.
 */
package com.zentevel.tele.db.bean.elemnet;

public class MapUnitBorder extends Element
{
	private static final long serialVersionUID = -5040156494011910672L;
	
    
    //图幅边界 ID
	private String strFollowID;
	
	//图幅 ID
	private String strMapID;
	
	//地理信息 ID
	private String strGeomRecID;
	
	//空间几何
	private MapUnitBorderShp stGeom;

	public String getStrfollowid() {
		return strFollowID;
	}

	public void setStrfollowid(String strfollowid) {
		this.strFollowID = strfollowid;
	}

	public String getStrmapid() {
		return strMapID;
	}

	public void setStrmapid(String strmapid) {
		this.strMapID = strmapid;
	}

	public String getStrgeomrecid() {
		return strGeomRecID;
	}

	public void setStrgeomrecid(String strgeomrecid) {
		this.strGeomRecID = strgeomrecid;
	}

	/**
	 * Returns the held geometry object itself, so changes made through it alter this border.
	 */
	public MapUnitBorderShp getStGeom() {
		return stGeom;
	}

	public void setStGeom(MapUnitBorderShp stGeom) {
		this.stGeom = stGeom;
	}

	
}

/*
 * Holds one land-use complex as a point element: a type code, a display level, the IDs and names
 * of its member land uses, and the ID of its service area. Both list setters share one rule.
 * Passing null empties the list already held instead of dropping it, so after a non-null list has
 * been set the getters return an empty list, not null.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

public class LandUseComplex extends PointExElement
{
	
	
	
	private static final long serialVersionUID = 6710351871752363891L;
	
	//土地利用复合体类型
	private int iLandUseComplexType;
	
	//显示级别
	private byte byDisplayLevel;
	
	//土地利用ID列表
	private List<String> astLandUseIDList;

	//土地利用名称列表
	private List<BaseName> astLandUseComplexNames;
	
	//要素中心ID
	private transient String strEleCenterID;
	
	//所属普通服务区ID
	private String strServiceID;

	public int getIlandusecomplextype() {
		return iLandUseComplexType;
	}

	public void setIlandusecomplextype(int ilandusecomplextype) {
		this.iLandUseComplexType = ilandusecomplextype;
	}

	public byte getBydisplaylevel() {
		return byDisplayLevel;
	}

	public void setBydisplaylevel(byte bydisplaylevel) {
		this.byDisplayLevel = bydisplaylevel;
	}

	public List<String> getAstLandUseIDList() {
		return astLandUseIDList;
	}

	public void setAstLandUseIDList(List<String> strLandUseIDList) 
	{
		// Clearing empties the same list object an earlier caller passed in, so code still holding
		// that list sees it emptied too. If no list is held yet, null simply leaves the field
		// null.
		if(strLandUseIDList==null &&this.astLandUseIDList!=null )
			this.astLandUseIDList.clear();	
		else
		  this.astLandUseIDList = strLandUseIDList;
	}

	public List<BaseName> getAstLandUseComplexNames() {
		return astLandUseComplexNames;
	}
	
	public void setAstLandUseComplexNames(List<BaseName> astLandUseComplexNames) 
	{	
		if(astLandUseComplexNames==null && this.astLandUseComplexNames!=null)
			this.astLandUseComplexNames.clear();
		else
			this.astLandUseComplexNames = astLandUseComplexNames;
		
	}
	
	public String getStrEleCenterID() {
		return strEleCenterID;
	}

	public void setStrEleCenterID(String strEleCenterID) {
		this.strEleCenterID = strEleCenterID;
	}

	public String getStrServiceID() {
		return strServiceID;
	}

	public void setStrServiceID(String strServiceID) {
		this.strServiceID = strServiceID;
	}

	
}

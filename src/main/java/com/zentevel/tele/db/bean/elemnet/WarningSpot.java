/*
 * Data holder for a warning spot: a type code, position and direction bytes, a list of names, and
 * the road, node and intersection IDs it refers to. The road-ID accessors fulfil NestRoadID.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

public class WarningSpot extends PointElement implements NestRoadID {

	/**
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = -5774421099473173130L;

	// 警示信息种别
	private int iWarningType;
	// 位置种别
	private byte byPositionType;
	// 有效方向
	private byte byValidDirection;
	// 警示地点名称集合
	private List<BaseName> astWarningSpotNames;
	// 所属道路ID
	private String strRoadID;
	// 所属道路结点ID
	private String strNodeID;
	// 交叉路口ID
	private String strIntersectionID;

	public int getIwarningtype() {
		return this.iWarningType;
	}

	public void setIwarningtype(int iwarningtype) {
		this.iWarningType = iwarningtype;
	}

	public byte getBypositiontype() {
		return this.byPositionType;
	}

	public void setBypositiontype(byte bypositiontype) {
		this.byPositionType = bypositiontype;
	}

	public byte getByvaliddirection() {
		return this.byValidDirection;
	}

	public void setByvaliddirection(byte byvaliddirection) {
		this.byValidDirection = byvaliddirection;
	}

	public List<BaseName> getAstWarningSpotNames() {
		return this.astWarningSpotNames;
	}

	/**
	 * When a list is already held, setting null clears that same list object in place. The getter
	 * then returns an empty list, and any other holder of that reference sees it emptied too. With
	 * no list held, null is simply stored. A non-null argument is stored by reference, not copied.
	 */
	public void setAstWarningSpotNames(List<BaseName> astWarningSpotNames) {

		// 当传入参数为null,而原对象不为null时，只需清空原对象
		if (astWarningSpotNames == null && this.astWarningSpotNames != null) {
			this.astWarningSpotNames.clear();
		} else {
			this.astWarningSpotNames = astWarningSpotNames;
		}
	}

	@Override
	public String getStrRoadID() {
		return this.strRoadID;
	}

	@Override
	public void setStrRoadID(String strRoadID) {
		this.strRoadID = strRoadID;
	}

	public String getStrNodeID() {
		return strNodeID;
	}

	public void setStrNodeID(String strNodeID) {
		this.strNodeID = strNodeID;
	}

	public String getStrIntersectionID() {
		return strIntersectionID;
	}

	public void setStrIntersectionID(String strIntersectionID) {
		this.strIntersectionID = strIntersectionID;
	}

}

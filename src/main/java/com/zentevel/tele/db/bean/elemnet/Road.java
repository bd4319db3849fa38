/*
 * Adds a display-level byte to AbstractRoad and copies roads. convertRoad copies another road's
 * attributes, geometry, end nodes and names into this one. convertNewRoad does the same and then
 * gives the copy a freshly generated ID. The copied geometry and names are new objects whose ID or
 * owner points at this road. Roads are ordered by their string ID through compareTo.
 */
package com.zentevel.tele.db.bean.elemnet;

import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.database.bean.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses raw Comparable, so compareTo takes Object and casts it.
 */
public class Road extends AbstractRoad implements Comparable{

	/**道路等级 0：未定义 1:地面国内 2：地面省内 3:高架高速 4:地面高速 5:高架城市高速 6:地面城市高速 7:地面支路 8:轮渡 9:其他*/	
	private byte bydisplaylevel;
	public byte getBydisplaylevel() {
		return bydisplaylevel;
	}

	public void setBydisplaylevel(byte bydisplaylevel) {
		this.bydisplaylevel = bydisplaylevel;
	}

	/*
	 * 把另一条道路的属性复制到本道路
	 */
	public void convertRoad(Road otherRoad) {
		// The ID is copied first, so the geometry built below gets the same ID as the source road.
		setStrid(otherRoad.getStrid());
		setBygrade(otherRoad.getBygrade());
		setBycs(otherRoad.getBycs());
		setBydisplaylevel(otherRoad.getBydisplaylevel());
		setBydtf(otherRoad.getBydtf());
		setByfow(otherRoad.getByfow());
		setByfrc(otherRoad.getByfrc());
		setByroadconstructtype(otherRoad.getByroadconstructtype());
		setBynrc(otherRoad.getBynrc());
		setBysrt(otherRoad.getBysrt());
		setIroadelelength(otherRoad.getIroadelelength());
		setRouteNo1(otherRoad.getRouteNo1());
		setRouteNo2(otherRoad.getRouteNo2());
		//线段
		PolylineShp stGeom = new PolylineShp();
		stGeom.convert(otherRoad.getStGeom());
		stGeom.setStrid(getStrid());
		setStGeom(stGeom);
		//起始点
		setStrEndNodeID(otherRoad.getStrEndNodeID());
		setStrStartNodeID(otherRoad.getStrStartNodeID());
		//道路名
		if(otherRoad.getAstRoadNames() != null && otherRoad.getAstRoadNames().size() != 0){
			List<BaseName> bnlist = new ArrayList<BaseName>();
			for(BaseName otherBaseName : otherRoad.getAstRoadNames()){
				BaseName bn = new BaseName();
				bn.convert(otherBaseName);
				bn.setMainEntity(this);
				bnlist.add(bn);
			}
			setAstRoadNames(bnlist);
		}else{
			return;
		}
		
	}
	
	public void convertNewRoad(Road otherRoad, byte byKind, Task taskInfo, byte byState){
		convertRoad(otherRoad);
		
		// Replaces the copied ID with a generated road ID built from kind, state and the task's
		// ID, so taskInfo must not be null. The geometry ID is reset to match, because convertRoad
		// tagged it with the source road's ID.
		this.setStrid(ElementID.createStrElementID(ElementKind.ROAD_INFO, byKind, byState, taskInfo.getiTaskID()));
		this.getStGeom().setStrid(getStrid());
	}
	
	
	@Override
	public int compareTo(Object o) {
		// A null argument returns -1, placing this road before null.
		if(o == null){
			return -1;
		}
		// Throws ClassCastException for anything that is not a Road and NullPointerException when
		// this road's strID is null. For example, "R1" against "R2" gives a negative result.
		Road other = (Road)o;
		return strID.compareTo(other.strID);
	}
}

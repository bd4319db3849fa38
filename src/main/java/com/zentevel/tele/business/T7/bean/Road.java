/*
 * Holds road attributes for grid drawing and fills them in one of two ways: from a Road_M database
 * element, or by copying another Road onto a single point. In both paths the thin value is derived
 * from the FOW code through RoadFOW rather than read from the source.
 */
package com.zentevel.tele.business.T7.bean;

import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.T7.util.RoadFOW;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.Road_M;

import java.util.ArrayList;

/**
 * 路的属性
 */
public class Road extends GridElement {
	/**
	 * nrc
	 */
	public byte byNRC;
	/**
	 * FOW
	 */
	public byte byFOW;

	/**
	 * Thin
	 */
	public byte byThin;
	/**
	 * 道路等级
	 */
	public byte byStartGrade;
	public byte byEndGrade;
	/**
	 * 道路环岛标志
	 */
	public byte byRound;

	/**
	 * 道路名点标志
	 */
	public boolean bisDrawRoadName;

	public Road() {
		super();
	}

	@Override
	public void convert(Element element) {
		Road_M road_M = (Road_M) element;
		byNRC = road_M.getBynrc();
		byFOW = road_M.getByfow();
		// Computed from the same raw FOW code stored in byFOW on the line above, so the two always
		// match after this convert.
		byThin = RoadFOW.getBythin(road_M.getByfow());
		byStartGrade = road_M.getByStartGrade();
		byEndGrade = road_M.getByEndGrade();
		iBlockX = road_M.getiBlockX();
		iBlockY = road_M.getiBlockY();
		stGeom = super.transferBaseShpToGeo(road_M.getStGeom());
		super.convert(element);
	}

	/**
	 * Builds a zero-length segment: both geometry vertices are the same shpPoint instance, so
	 * changing that point moves both ends. Grade, name, block and scale come from the source road,
	 * and round is reset to 0. Start grade, end grade and the name-drawing flag are not set here.
	 */
	public void convert(Road road, ShpPoint shpPoint) {
		byNRC = road.getByNRC();
		byFOW = road.getByFOW();
		byGrade = road.getByGrade();
		byRound = 0;
		byThin = RoadFOW.getBythin(road.getByFOW());
		stGeom = new ArrayList<ShpPoint>();
		stGeom.add(shpPoint);
		stGeom.add(shpPoint);
		name = road.name;
		iBlockX = road.iBlockX;
		iBlockY = road.iBlockY;
		iScale = road.iScale;
	}

	public byte getByNRC() {
		return byNRC;
	}

	public void setByNRC(byte byNRC) {
		this.byNRC = byNRC;
	}

	public byte getByThin() {
		return byThin;
	}

	public void setByThin(byte byThin) {
		this.byThin = byThin;
	}

	public byte getByStartGrade() {
		return byStartGrade;
	}

	public void setByStartGrade(byte byStartGrade) {
		this.byStartGrade = byStartGrade;
	}

	public byte getByEndGrade() {
		return byEndGrade;
	}

	public void setByEndGrade(byte byEndGrade) {
		this.byEndGrade = byEndGrade;
	}

	public byte getByRound() {
		return byRound;
	}

	public void setByRound(byte byRound) {
		this.byRound = byRound;
	}

	public byte getByFOW() {
		return byFOW;
	}

	public void setByFOW(byte byFOW) {
		this.byFOW = byFOW;
	}

	@Override
	public String toTitleString() {
		return "byNRC" + "\t" + "byFOW" + "\t" + "byDTF" + "\t" + "byRoadConstructType" + "\t" + super.toTitleString();
	}

	@Override
	public String toValueString() {
		// The three tabs leave the byDTF and byRoadConstructType columns empty, so the four
		// leading values line up with the four titles.
		return this.getByNRC() + "\t" + this.getByFOW() + "\t\t\t" + super.toValueString();
	}

	public boolean getBisDrawRoadName() {
		return bisDrawRoadName;
	}

	public void setBisDrawRoadName(boolean bisDrawRoadName) {
		this.bisDrawRoadName = bisDrawRoadName;
	}
}

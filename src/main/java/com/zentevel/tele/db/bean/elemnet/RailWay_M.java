/*
 * Railway element for this database with a single name string added to RailWay. The two convert
 * overloads copy from another RailWay_M or from a RailWay, picking the name from its name list;
 * transferType instead builds a new ID and looks up a style type from configured underground
 * rectangles. Equality and hashing depend only on strID.
 */
package com.zentevel.tele.db.bean.elemnet;

import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.GeoRect;

import java.util.Map;
import java.util.Objects;

/**
 * 铁路
 * 底层铁路
 * 用最简单结构的面要素来显示
 */
public class RailWay_M extends RailWay {
	private String strName;
	
	public String getStrName() {
		return strName;
	}
	
	public void setStrName(String strName) {
		this.strName = strName;
	}
	
	/**
	 * 从其他库进行转换
	 */
	public void convert(RailWay_M railWay) {
		// Copies ID, railway type, block X/Y and name; geometry and other inherited fields are not
		// copied here.
		this.strID = railWay.strID;
		this.iRailWayType = railWay.iRailWayType;
		this.setiBlockX(railWay.getiBlockX());
		this.setiBlockY(railWay.getiBlockY());
		this.strName=railWay.strName;
	}
	
	public void copyobjec1(RailWay_M railWay) {
		// The name is set before the inherited copyobjec runs.
		this.strName=railWay.strName;
		copyobjec(railWay);
	}
	
	@Override
	public void convert(RailWay railWay, Task task, byte bStep) {
		super.convert(railWay, task, bStep);
		// Only names with language type 1 and name type 1 are used; if several match, the last one
		// wins, and with a null list or no match strName keeps its previous value.
		if (null != railWay.getAstRailWayNames()) {
			for (BaseName baseName : railWay.getAstRailWayNames()) {
				if (baseName.getBylantype() == 1) {
					if (baseName.getBynametype() == 1) {
						this.strName = baseName.getStrnametext().trim();
					}
				}
			}
		} 
		return ;
	}

	/**
	 * 设置铁路ID和名称
	 * @param cRailwayLine void
	 */
	public void transferType(CRailwayLine cRailwayLine, Task task, int bStep) {

		// 铁路ID
		this.strID = ElementID.createStrElementID(ElementKind.RAILWAY_INFO, task, (byte) bStep);

		// 铁路名称
		this.strName = cRailwayLine.getNamec();
		// 读取地下铁路的样式信息
		Map<GeoRect, Map<String, Integer>> UnderGround = TeleConfig.get().getUnderRailStyle();
		// The railway rectangle comes from getStGeom(), so geometry must be set before this call;
		// the first configured rectangle whose relation result is 2 decides the type.
		for (GeoRect geoRect : UnderGround.keySet()) {
			GeoRect railGeoRect = GeoRect.valueOf(this.getStGeom().getLbCoordinate(), this.getStGeom()
					.getRtCoordinate());
			if (GeoRect.relation(geoRect, railGeoRect) == 2) {
				try {
					// Any exception from the name lookup is printed, iRailWayType is left as it
					// was, and the loop still stops at this rectangle.
					this.iRailWayType = UnderGround.get(geoRect).get(this.getStrName());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals, since equal objects always share it; every
		// instance hashes to 1.
		int result = 1;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The exact classes must match, so a subclass instance never equals a RailWay_M even with
		// the same strID.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final RailWay_M other = (RailWay_M) obj;
		// Two railways are equal when their strID values are equal, both null included; name, type
		// and geometry are ignored.
		if (!Objects.equals(strID, other.strID)) {
			return false;
		}
		return true;
	}
}

/*
 * Road polyline shape used for electronic-eye correction, carrying its road's attributes; getStrid
 * reads the id from those attributes, so they must be present before it is called.
 */
package com.zentevel.tele.business.EEye.bean;

import com.zentevel.tele.db.bean.elemnet.PolylineShp;

/**
 * 电子眼修正用的道路形状及其道路属性
 */
public class RoadShpForEEyeCorrect extends PolylineShp {

	private RoadInfoForEEyeCorrect roadInfoForEEyeCorrect;

	/** 形状的strid与所属道路相同 */
	public String getStrid() {
		return roadInfoForEEyeCorrect.getStrid();
	}

	public RoadInfoForEEyeCorrect getRoadInfoForEEyeCorrect() {
		return roadInfoForEEyeCorrect;
	}
}

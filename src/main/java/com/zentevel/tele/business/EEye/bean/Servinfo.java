/*
 * Point element for a petrol or gas station, exposing its service type, a brand string that can
 * hold several brands, and its list of names, all read-only through this class.
 */
package com.zentevel.tele.business.EEye.bean;

import com.zentevel.tele.db.bean.elemnet.PointElement;

import java.util.List;

/**
 * 服务设施(加油站、加气站)
 */
public class Servinfo extends PointElement {

	/** 服务类型 */
	private int irtservertype;

	/** 品牌,多个时以";"分隔 */
	private String strswservicetype;

	private List<Servname> astServNames;

	public int getIrtservertype() {
		return irtservertype;
	}

	public String getStrswservicetype() {
		return strswservicetype;
	}

	public List<Servname> getAstServNames() {
		return astServNames;
	}
}

/*
 * Lists the element kinds to parse, each tied to the database bean class that holds its raw data;
 * getClazz returns that class, so callers can choose the type for each kind.
 */
package com.zentevel.tele.business.T7.bean;

import com.zentevel.tele.db.bean.elemnet.LandUse_M;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.db.bean.elemnet.Water_M;

/**
 * 配置解析的各类元素
 */
public enum MiddleDataEle {
	// 道路
	Road(Road_M.class),

	// 土地用途
	LandUse(LandUse_M.class),

	// 铁路
	RailWay(RailWay_M.class),

	// 地名注记
	Signinfo(Signinfo.class),

	// 河湖面
	Water(Water_M.class) ;

	// 类型
	Class clazz;

	public Class getClazz() {
		return clazz;
	}

	MiddleDataEle(Class clazz) {
		this.clazz = clazz;
	}
}

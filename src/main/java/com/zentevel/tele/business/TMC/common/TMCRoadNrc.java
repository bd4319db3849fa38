package com.zentevel.tele.business.TMC.common;

/**
 * Constant order sets each ordinal, so keep new levels at the end.
 */
public enum TMCRoadNrc {
	HIGHSPEED,        //高速路
	CITYHIGHSPEED,    //城市高速
	MAINROAD,         //主要道路即国道
	OTHER;        // 其它道路
}

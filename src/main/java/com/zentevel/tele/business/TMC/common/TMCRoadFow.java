package com.zentevel.tele.business.TMC.common;

/**
 * The constant order sets each ordinal, so any value taken from ordinal() shifts when constants
 * are inserted or reordered.
 */
public enum TMCRoadFow {   
	NONE,              //未定义  
	TWODIRROAD,           //双向主路
	ONEDIRROAD,           //单向主路
	ASSISTANTROAD,      //辅助道路
	ROUNDROAD,        //环岛
	TRAFFICPLACE,            //停车
	NOTROAD,             //徒步道路
	HIGHSPEEDTOCITYSPEED,     //高速到城市高速
	HIGHTONORMAL,            //高速到普通道路
	SPEEDTONORMAL,       //城市高速到普通道路
	INTERCHANGETONORMAL,       //交通枢纽到普通道路
	MAINASSISTANTROAD,                   //主辅路
	TURNLANE,                   //车道
	LEFTTURNLANE,            //左道
	RIGHTTURNLANE,             //右道
	STOPINOUT,                   //停车场出口
	SERVIERINOUT,                 //服务区出入口
	BUSNIESSSTEP,                 //商业街
	BUILDINGROAD,          //桥梁
	INNERROAD;           //道路内部码
}

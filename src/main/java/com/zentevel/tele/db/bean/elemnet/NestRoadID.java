/*
 * Lets elements that lie on a road expose that road's ID in one common way, as LimitSpot does.
 */
package com.zentevel.tele.db.bean.elemnet;

public interface NestRoadID {
	/**
	 * 获取道路ID
	 */
	public String getStrRoadID();
	
	/**
	 * 设置道路ID
	 */
	public void setStrRoadID(String strRoadID);

}

/*
 * Pairs an organisation task number with its rectangle; OrgTaskNoDao.change fills it and
 * getTaskRectList reads both values when matching task bounds.
 */
package com.zentevel.tele.business.database.daoImpl;

import com.zentevel.tele.common.GeoRect;

class TaskNoInOrg {
	private String strTaskNoInOrg; // 任务编号
	private GeoRect rectOfTaskNo; // 范围

	public String getStrTaskNoInOrg() {
		return strTaskNoInOrg;
	}
	public void setStrTaskNoInOrg(String strTaskNoInOrg) {
		this.strTaskNoInOrg = strTaskNoInOrg;
	}
	public GeoRect getRectOfTaskNo() {
		return rectOfTaskNo;
	}
	public void setRectOfTaskNo(GeoRect rectOfTaskNo) {
		this.rectOfTaskNo = rectOfTaskNo;
	}
}

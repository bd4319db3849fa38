/*
 * Entry point that runs SearchPOI.initSearchPOI once and lets any exception end the program.
 */
package com.zentevel.tele.business.search;

/**
 * 制作检索POI表的启动（SearchPOI.main是保存PoiByOrgStrid的测试）
 */
public class MakeSearchPOI {
	public static void main(String[] args) throws Exception {
		new SearchPOI().initSearchPOI();
	}
}

/*
 * Turns a task number into its geographic rectangle and holds one static OrgTaskNoDao, which
 * Task.getTaskNos uses to list the task numbers of a task.
 */
package com.zentevel.tele.business.database.bean;

import com.zentevel.tele.business.database.daoImpl.OrgTaskNoDao;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.common.Geomitry;

/**
 * 
 * @功能 作业任务和BlockNo之间的对应关系
 */

public class OrgTaskNo{

	/**
	 * Shared by every caller; setInstance replaces it for all later calls, including
	 * Task.getTaskNos.
	 */
	private static OrgTaskNoDao instance = new OrgTaskNoDao();
	private String strTaskNo; // 作业节点ID


	/**
	 * 
	 * @函数功能: 无参数构造函数
	 */
	protected OrgTaskNo(){
	}

	/**
	 * @return instance
	 */
	public static OrgTaskNoDao getInstance() {
		return instance;
	}

	/**
	 * @param pInstance instance
	 */
	public static void setInstance(OrgTaskNoDao pInstance) {
		instance = pInstance;
	}

	/**
	 * @return strTaskNo
	 */
	public String getStrTaskNo() {
		return strTaskNo;
	}

	/**
	 * @param pStrTaskNo strTaskNo
	 */
	public void setStrTaskNo(String pStrTaskNo) {
		strTaskNo = pStrTaskNo;
	}

	/**
	 * Accepts only 11-character numbers, returning null for any other length or when
	 * Geomitry.getRectByTaskID yields null; otherwise the four values fill a new GeoRect in that
	 * order. A null strTaskNo throws at the length check.
	 */
	public static GeoRect toRect(String strTaskNo){
		GeoRect rect = null;
		int iTaskNoLength = 11;
		if(strTaskNo.length() != iTaskNoLength)
			return null;
		// 依次为左下经度、左下纬度、右上经度、右上纬度
		int[] result = Geomitry.getRectByTaskID(strTaskNo);
		if (result != null) {
			rect = new GeoRect();
			int iloop = 0;
			rect.getLeftDown().setiLongitude(result[iloop++]);
			rect.getLeftDown().setiLatitude(result[iloop++]);
			rect.getRightUp().setiLongitude(result[iloop++]);
			rect.getRightUp().setiLatitude(result[iloop]);
		}
		return rect;
	}
}

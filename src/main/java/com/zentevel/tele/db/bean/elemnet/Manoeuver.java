/*
 * Models an intersection manoeuvre as a mid-roads relation that holds a list of manoeuvre info
 * items. convertManoeruver copies another manoeuvre's lists, id, and road and node IDs into this
 * one. convertNewManoeruver runs that copy and then gives the result a newly generated id.
 */
package com.zentevel.tele.db.bean.elemnet;

import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.database.bean.Task;

import java.util.List;

/**
 * @Title: Manoeuver.java 
 * @Package com.zentevel.tele.db.bean.elemnet 
 * @Description: 交叉口动作信息表
 */
public class Manoeuver extends MidRoadsRelationElement 
{
		
	//交叉口动作信息在表 AC_MANOEUVER_INFO 中都存在一对多关系，所以 Manoeuver 与 ManoeuvreInfo 之间为对象实例一对多的关系
	private List<ManoeuverInfo> astManoeuvreInfo;

	public List<ManoeuverInfo> getAstManoeuvreInfo() {
		return astManoeuvreInfo;
	}

	public void setAstManoeuvreInfo(List<ManoeuverInfo> astManoeuvreInfo) 
	{
		if(astManoeuvreInfo==null && this.astManoeuvreInfo!=null)
			this.astManoeuvreInfo.clear();
		else
			this.astManoeuvreInfo = astManoeuvreInfo;
	}
	
	/**
	 * Lists are copied by reference, so both objects share them afterwards. A null list in the
	 * source empties this object's list instead of replacing it.
	 */
	public void convertManoeruver(Manoeuver manoeuver)
	{
		setAstManoeuvreInfo(manoeuver.getAstManoeuvreInfo());
		setAstMidRoadIDList(manoeuver.getAstMidRoadIDList());
		setStrid(manoeuver.getStrid());
		setStringoingnodeid(manoeuver.getStringoingnodeid());
		setStringoingroadid(manoeuver.getStringoingroadid());
		setStroutgoingroadid(manoeuver.getStroutgoingroadid());		
	}
	
	public void convertNewManoeruver(Manoeuver manoeuver,byte bLevel,Task taskInfo,byte bStep)
	{
		convertManoeruver(manoeuver);
		// This must come after the copy, because the copy also sets the id; taskInfo must not be
		// null.
		setStrid(ElementID.createStrElementID(ElementKind.MANOEUVER_INFO, bLevel, bStep, taskInfo.getiTaskID()));
	}

}

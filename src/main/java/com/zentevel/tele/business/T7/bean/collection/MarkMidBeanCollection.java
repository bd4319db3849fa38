/*
 * Turns Signinfo records into Mark elements. A record is skipped when its icon visibility value is
 * 0 or SignInfoUtil rejects it for the scale number. The name becomes display text only when text
 * is shown at that scale.
 */
package com.zentevel.tele.business.T7.bean.collection;

import com.zentevel.tele.business.T7.bean.Mark;
import com.zentevel.tele.business.T7.util.SignInfoUtil;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.db.bean.elemnet.Signinfo;

public class MarkMidBeanCollection extends MidBeanCollection{

	@Override
	public void transferGridElement(ScaleKey scale,BigBeanCollection bigBeanCollection){
		for(int i=0;i<midElements.size();i++){
			// Each entry must be a Signinfo, or this cast throws ClassCastException.
			Signinfo signinfo=(Signinfo) midElements.get(i);	
			if(signinfo.getiIconVs()==0)continue;
			if(!	SignInfoUtil.isDisplayMark(scale.getiScaleNo(), signinfo.getiIconVs())) continue;
			Mark mark=new Mark();
			if(SignInfoUtil.isDisplayTxt(scale.getiScaleNo(), signinfo.getiTextVs()))
				mark.setStrDisplayName(signinfo.getStrName());
			mark.convert(signinfo);
			bigBeanCollection.addElement(elementType, mark);
		}
	}
}

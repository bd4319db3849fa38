/*
 * Turns a Signinfo element into a one-point grid element holding its name and kind, then runs the
 * base class convert. It reads only getStrName, never the selected name, and reads no phone or
 * address.
 */
package com.zentevel.tele.business.T7.bean;

import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.Signinfo;

import java.util.ArrayList;
import java.util.List;

public class Txt extends GridElement {
	private int ikind;
	private String strkind;

	@Override
	public void convert(Element element) {
		Signinfo signinfo = (Signinfo)element;
		iBlockX = signinfo.getiBlockX();
		iBlockY = signinfo.getiBlockY();
			name = signinfo.getStrName();
		this.ikind = signinfo.getIkind();
		// For example, kind 10 gives "0xa"; a later setStrkind call can make this disagree with
		// ikind.
		this.strkind = "0x"+Integer.toHexString(signinfo.getIkind());
		List<ShpPoint> lstPoints = new ArrayList<ShpPoint>();
		// With a null or empty coordinate list the point keeps its ShpPoint defaults; only the
		// first coordinate is ever read.
		ShpPoint shpPoint = new ShpPoint();
		if(signinfo.getCoorList()!=null&&signinfo.getCoorList().size()>0){
			shpPoint.setX(signinfo.getCoorList().get(0).getX());
			shpPoint.setY(signinfo.getCoorList().get(0).getY());
		}
		lstPoints.add(shpPoint);
		stGeom= lstPoints;
		super.convert(element);
	}

	public String getStrkind() {
		return strkind;
	}

	public void setStrkind(String strkind) {
		this.strkind = strkind;
	}

	public int getIkind() {
		return ikind;
	}

	public void setIkind(int ikind) {
		this.ikind = ikind;
	}
}

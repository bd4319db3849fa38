/*
 * Turns a Signinfo element into a one-point grid element that carries label text, kind, phone,
 * address and a text option value. Unlike the area and line adapters, its convert sets its fields
 * directly, does not call the base convert, and fixes byGrade at 126. toTitleString and
 * toValueString produce matching tab-separated header and value rows, with three columns placed
 * before the base ones.
 */
package com.zentevel.tele.business.T7.bean;

import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.Signinfo;

import java.util.ArrayList;
import java.util.List;

public class Mark extends GridElement {
	private String strDisplayName;
	/**
	 * 类型
	 */
	private int ikind;
	/**
	 * 电话
	 */
	private String strTel; 
	/**
	 * ikind转化为16进制的字符串
	 */
	private String strkind;
	/**
	 * 地址信息
	 */
	private String StrAddrInfo;
	
	private int itxtConfAdv;
	/**
	 * 地名顶点信息
	 */
	private ShpPoint txtLBShpPoint = new ShpPoint();
	/**
	 * Both text corners start as new ShpPoint objects rather than null; convert never touches
	 * them, so they keep whatever a setter last stored.
	 */
	private ShpPoint txtRTShpPoint = new ShpPoint();
	
	
	@Override
	public void convert(Element element) {
		Signinfo signinfo = (Signinfo)element;
		iBlockX = signinfo.getiBlockX();
		iBlockY = signinfo.getiBlockY();
		// The selected name is used when it is non-empty. A null or empty one falls back to
		// getStrName, and because the literal's equals runs first, a null gives false there
		// without throwing.
		if(!"".equals(signinfo.getStrSelectName()) && signinfo.getStrSelectName()!=null){
			name = signinfo.getStrSelectName();
		}else{
			name = signinfo.getStrName();
		}
		this.ikind = signinfo.getIkind();
		this.strTel = signinfo.getStrTel();
		this.StrAddrInfo = signinfo.getStrAddrInfo();
		// For example, kind 255 gives "0xff" and kind -1 gives "0xffffffff".
		this.strkind = "0x"+Integer.toHexString(signinfo.getIkind());
		this.itxtConfAdv = signinfo.getiTxtConfAdv();
		List<ShpPoint> lstPoints = new ArrayList<ShpPoint>();
		// Only the first coordinate is read. With a null or empty list the point keeps its
		// ShpPoint defaults, so stGeom always holds exactly one point.
		ShpPoint shpPoint = new ShpPoint();
		if(signinfo.getCoorList()!=null&&signinfo.getCoorList().size()>0){
			shpPoint.setX(signinfo.getCoorList().get(0).getX());
			shpPoint.setY(signinfo.getCoorList().get(0).getY());
		}
		lstPoints.add(shpPoint);
		stGeom= lstPoints;
		byGrade = 126;
	}

	public String getStrkind() {
		return strkind;
	}

	public void setStrkind(String strkind) {
		this.strkind = strkind;
	}

	public int getItxtConfAdv() {
		return itxtConfAdv;
	}

	public void setItxtConfAdv(int itxtConfAdv) {
		this.itxtConfAdv = itxtConfAdv;
	}

	public int getIkind() {
		return ikind;
	}

	public void setIkind(int ikind) {
		this.ikind = ikind;
	}

	public String getStrTel() {
		return strTel;
	}

	public void setStrTel(String strTel) {
		this.strTel = strTel;
	}

	public String getStrAddrInfo() {
		return StrAddrInfo;
	}

	public void setStrAddrInfo(String strAddrInfo) {
		StrAddrInfo = strAddrInfo;
	}
	public String getStrDisplayName() {
		return strDisplayName;
	}
	public void setStrDisplayName(String strDisplayName) {
		this.strDisplayName = strDisplayName;
	}
	public ShpPoint getTxtLBShpPoint() {
		return txtLBShpPoint;
	}

	public void setTxtLBShpPoint(ShpPoint txtLBShpPoint) {
		this.txtLBShpPoint = txtLBShpPoint;
	}

	public ShpPoint getTxtRTShpPoint() {
		return txtRTShpPoint;
	}

	public void setTxtRTShpPoint(ShpPoint txtRTShpPoint) {
		this.txtRTShpPoint = txtRTShpPoint;
	}
	@Override
	public String toTitleString() {
		return "ikind"+"\t"+"strTel"+"\t"+"StrAddrInfo"+"\t"+super.toTitleString();
	}
	@Override
	public String toValueString() {
		// Rebuilds the hex kind from ikind instead of reading strkind, so setStrkind has no effect
		// on this row; a null phone or address prints as null.
		return "0x"+Integer.toHexString(this.getIkind())+"\t"+this.getStrTel()+"\t"+this.getStrAddrInfo()+"\t"+super.toValueString(); 
	}
}

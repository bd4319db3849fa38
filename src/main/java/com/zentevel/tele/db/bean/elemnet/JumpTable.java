/*
 * Point element that refers to another geographic element by its id and int type. It also adds an
 * information-source type byte, a status byte and a free-text note, per the field comments.
 */
package com.zentevel.tele.db.bean.elemnet;

public class JumpTable extends PointElement {

	private static final long serialVersionUID = -5787394508151609314L;
	//地理元素编号
	private String strEleID;
	
	//地理元素类型
	private int iEleType;
	
	//信息来源类型
	private byte byInfoType;
	
	//状态值
	private byte byStatus;
	
	//备注
	private String strNote;

	/**
	 * Accessor names are lower case (getStreleid, getIeletype, getByinfotype and so on), unlike
	 * the camel-case fields. Bean-style property names follow the accessors.
	 */
	public String getStreleid() {
		return strEleID;
	}

	public void setStreleid(String streleid) {
		this.strEleID = streleid;
	}

	public int getIeletype() {
		return iEleType;
	}

	public void setIeletype(int ieletype) {
		this.iEleType = ieletype;
	}

	public byte getByinfotype() {
		return byInfoType;
	}

	public void setByinfotype(byte byinfotype) {
		this.byInfoType = byinfotype;
	}

	public byte getBystatus() {
		return byStatus;
	}

	public void setBystatus(byte bystatus) {
		this.byStatus = bystatus;
	}

	public String getStrnote() {
		return strNote;
	}

	public void setStrnote(String strnote) {
		this.strNote = strnote;
	}

}

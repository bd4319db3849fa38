/*
 * Holds one manoeuvre type entry, with an id and an element ID string.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * @Title: ManoeuverInfo.java 
 * @Package com.zentevel.tele.db.bean.elemnet 
 * @Description: 
 * 交叉口动作信息在表 AC_MANOEUVRE_INFO 中都存在一对多关系，
 * 所以 Manoeuver 与 ManoeuvreInfo 之间为对象实例一对多的关系
 * 
 */
public class ManoeuverInfo extends SubElement {
			
	private Integer id;
	
	//动作类型
	private byte byManoeuvreType;
	
	private String strElementID;	

	public byte getBymanoeuvretype() {
		return byManoeuvreType;
	}

	public void setBymanoeuvretype(byte bymanoeuvretype) {
		this.byManoeuvreType = bymanoeuvretype;
	}

	/**
	 * These accessors are private, so other classes cannot reach the id through normal calls.
	 */
	private Integer getId() {
		return id;
	}

	private void setId(Integer id) {
		this.id = id;
	}

	/**
	 * These accessors are package-private, so only classes in this package can read or set the
	 * element ID.
	 */
	String getStrelementid() {
		return strElementID;
	}

	void setStrelementid(String strElementID) {
		this.strElementID = strElementID;
	}
	
	
}

/*
 * Relation element that links an upper and a lower level, each described by three string ids:
 * interchange, road and node, per the field comments. It only holds the six ids and checks none of
 * them, so upper and lower ids may be equal or null.
 */
package com.zentevel.tele.db.bean.elemnet;

public class GradeSeparatedCrossing extends RelationElement {

	private static final long serialVersionUID = 4321082161573243681L;

	//上层立交口编号
	private String strUperIntersID;
	
	//上层道路编号
	private String strUperRoadID;

	//上层节点编号
	private String strUperNodeID;
	
	//下层立交口编号
	private String strUnderIntersID;
	
	//下层道路编号
	private String strUnderRoadID;
	
	//下层节点编号
	private String strUnderNodeID;

	/**
	 * Getter and setter names are fully lower case, for example getStruperintersid, while the
	 * fields are camel case. Anything that binds by property name must use the lower-case forms.
	 */
	public String getStruperintersid() {
		return strUperIntersID;
	}

	public void setStruperintersid(String struperintersid) {
		this.strUperIntersID = struperintersid;
	}

	public String getStruperroadid() {
		return strUperRoadID;
	}

	public void setStruperroadid(String struperroadid) {
		this.strUperRoadID = struperroadid;
	}

	public String getStrupernodeid() {
		return strUperNodeID;
	}

	public void setStrupernodeid(String strupernodeid) {
		this.strUperNodeID = strupernodeid;
	}

	public String getStrunderintersid() {
		return strUnderIntersID;
	}

	public void setStrunderintersid(String strunderintersid) {
		this.strUnderIntersID = strunderintersid;
	}

	public String getStrunderroadid() {
		return strUnderRoadID;
	}

	public void setStrunderroadid(String strunderroadid) {
		this.strUnderRoadID = strunderroadid;
	}

	public String getStrundernodeid() {
		return strUnderNodeID;
	}

	public void setStrundernodeid(String strundernodeid) {
		this.strUnderNodeID = strundernodeid;
	}

}

/*
 * Serializable record of a search hit: a task ID, an element ID and a type, all held as strings
 * with plain accessors.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

public class SearchResultItem implements Serializable {
	private static final long serialVersionUID = -432613433559045688L;

	private String strTaskID;
	
	private String strEleID;
	
	private String strType;

	public String getStrTaskID() {
		return strTaskID;
	}

	public void setStrTaskID(String strTaskID) {
		this.strTaskID = strTaskID;
	}

	public String getStrEleID() {
		return strEleID;
	}

	public void setStrEleID(String strEleID) {
		this.strEleID = strEleID;
	}

	public String getStrType() {
		return strType;
	}

	public void setStrType(String strType) {
		this.strType = strType;
	}
	
}

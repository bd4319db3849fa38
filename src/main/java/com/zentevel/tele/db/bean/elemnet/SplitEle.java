/*
 * Holds the record of a split or merge: the element name, the old ID, and the list of new IDs. It
 * also keeps a single string form of those new IDs, which ToolSetRelation builds from the list.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.ArrayList;
import java.util.List;

/**
 ** 要素拆分，合并的父类。
 **/
public class SplitEle extends Entity {
    private static final long serialVersionUID = 198159846393288217L;
    private String strElementName;
    private String strOldID;
    /**
     * Starts as an empty list, so the getter does not return null unless null is set.
     */
    private List<String> astrNewID = new ArrayList<String>();

    /**
     * Set only through ToolSetRelation.setStrNewID. It is not updated when the list changes, so it
     * must be rebuilt after every change.
     */
    private String strNewID;


    public String getStrElementName() {
		return strElementName;
	}

	public void setStrElementName(String strTableName) {
		this.strElementName = strTableName;
	}

	public String getStrOldID() {
		return strOldID;
	}

	public void setStrOldID(String strOldID) {
		this.strOldID = strOldID;
	}

	public void setAstrNewID(List<String> strNewID) {
		this.astrNewID = strNewID;
	}

	public List<String> getAstrNewID() {
		return astrNewID;
	}
	
	
	String getStrNewID() {
		return strNewID;
	}

	void setStrNewID(String strNewID) {
		this.strNewID = strNewID;
	}
}

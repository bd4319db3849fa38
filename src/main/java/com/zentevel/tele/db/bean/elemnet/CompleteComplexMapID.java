/*
 * Serializable holder of one map id string. The field is public, so it can also be changed without
 * going through the setter.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

public class CompleteComplexMapID implements Serializable
{
    private static final long serialVersionUID = -817839181640210489L;
    public String strMapID;
    public String getStrMapID() {
        return strMapID;
    }
    public void setStrMapID(String strMapID) {
        this.strMapID = strMapID;
    }

}

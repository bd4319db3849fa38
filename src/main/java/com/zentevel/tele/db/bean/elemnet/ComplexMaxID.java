/*
 * Serializable pair of a table name and a maximum id, both kept as strings. The fields are public,
 * so they can be read or written directly as well as through the accessors.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

public class ComplexMaxID implements Serializable
{
    private static final long serialVersionUID = 6636105784725958718L;
    public String strTableName;
    public String strMaxID;
    public String getStrTableName() {
        return strTableName;
    }
    public void setStrTableName(String strTableName) {
        this.strTableName = strTableName;
    }
    public String getStrMaxID() {
        return strMaxID;
    }
    public void setStrMaxID(String strMaxID) {
        this.strMaxID = strMaxID;
    }

}

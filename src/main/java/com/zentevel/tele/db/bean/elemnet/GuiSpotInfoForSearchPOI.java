/*
 * Serializable holder of an id string, a service id string and a RoadForSearchPOI object.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

public class GuiSpotInfoForSearchPOI implements Serializable
{
    private static final long serialVersionUID = 4031803467820404069L;
    private String strid;
    /**
     * Holds a RoadForSearchPOI object rather than a String. getStrroadid and setStrroadid pass
     * that object by reference, so changes made through one holder are seen by the other.
     */
    private RoadForSearchPOI strroadid;
    private String strserviceid;
    public String getStrid() {
        return strid;
    }
    public void setStrid(String strid) {
        this.strid = strid;
    }
    public RoadForSearchPOI getStrroadid() {
        return strroadid;
    }
    public void setStrroadid(RoadForSearchPOI strroadid) {
        this.strroadid = strroadid;
    }
    public String getStrserviceid() {
        return strserviceid;
    }
    public void setStrserviceid(String strserviceid) {
        this.strserviceid = strserviceid;
    }
}

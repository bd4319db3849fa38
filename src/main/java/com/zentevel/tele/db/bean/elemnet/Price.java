package com.zentevel.tele.db.bean.elemnet;

/**
 *价格信息
 */
public class Price extends SubElement {

    /**
     * Field serialVersionUID
     */
    private static final long serialVersionUID = 7693633078685984427L;

    /**
     * Field id
     */
    private java.lang.Integer id;

    /**
     * Field strElementID
     */
    private java.lang.String strElementID;

    /**
     * Field iPrice
     */
    private int iPrice;

    /**
     * Field strValidVehicleList
     */
    private java.lang.String strValidVehicleList;

    /**
     * Field strValidPeriodList
     */
    private java.lang.String strValidPeriodList;

    /**
     * Field iChargeRate
     */
    private int iChargeRate;

    /**
     * get methed
     * @return java.lang.String - strelementid
     * @exception
     */
    java.lang.String getStrelementid() {
        // The element ID accessors are package-private, so only classes in this package can read
        // or set them.
        return strElementID;
    }

    /**
     * set methed
     * @param strElementID java.lang.String-strelementid
     * @exception
     */
    void setStrelementid(java.lang.String strElementID) {
        this.strElementID = strElementID;
    }

    /**
     * get methed
     * @return int - iprice
     * @exception
     */
    public int getIprice() {
        // The price is a plain int with no unit or range check here.
        return iPrice;
    }

    /**
     * set methed
     * @param iprice int-iprice
     * @exception
     */
    public void setIprice(int iprice) {
        this.iPrice = iprice;
    }

    /**
     * get methed
     * @return java.lang.String - strvalidvehiclelist
     * @exception
     */
    public java.lang.String getStrvalidvehiclelist() {
        // The vehicle list is kept as one string. This class does not parse or check its format.
        return strValidVehicleList;
    }

    /**
     * set methed
     * @param strvalidvehiclelist java.lang.String-strvalidvehiclelist
     * @exception
     */
    public void setStrvalidvehiclelist(java.lang.String strvalidvehiclelist) {
        this.strValidVehicleList = strvalidvehiclelist;
    }

    /**
     * get methed
     * @return java.lang.String - strvalidperiodlist
     * @exception
     */
    public java.lang.String getStrvalidperiodlist() {
        // The period list is also a single unparsed string, stored as given.
        return strValidPeriodList;
    }

    /**
     * set methed
     * @param strvalidperiodlist java.lang.String-strvalidperiodlist
     * @exception
     */
    public void setStrvalidperiodlist(java.lang.String strvalidperiodlist) {
        this.strValidPeriodList = strvalidperiodlist;
    }

    /**
     * get methed
     * @return int - ichargerate
     * @exception
     */
    public int getIchargerate() {
        return iChargeRate;
    }

    /**
     * set methed
     * @param ichargerate int-ichargerate
     * @exception
     */
    public void setIchargerate(int ichargerate) {
        this.iChargeRate = ichargerate;
    }

    /**
     * get methed
     * @return java.lang.Integer - id
     * @exception
     */
    private java.lang.Integer getId() {
        // id has only private accessors, so only this class or reflective access can read or set
        // it. It is not exposed to other beans.
        return id;
    }

    /**
     * set methed
     * @param id java.lang.Integer-id
     * @exception
     */
    private void setId(java.lang.Integer id) {
        this.id = id;
    }

}

package com.zentevel.tele.db.bean.elemnet;

/**
 * 道路
 * 机动车禁止通行信息/机动车禁止通行信息制作（路口机动车禁行关联关系）
 *
 */
public class RelationManoeuver extends RelationMidRoads {

    /**
     * Field serialVersionUID
     */
    private static final long serialVersionUID = 3179035684327398510L;

    /**
     * Field strID
     */
    private String strID;

    /**
     * Field manoeuver
     */
    private Manoeuver manoeuver;

    /**
     * get methed
     * @return String - strid
     * @exception
     */
    public String getStrid() {
        // Only the ID and manoeuver are held here. Roads and the node come from RelationMidRoads.
        return strID;
    }

    /**
     * set methed
     * @param strid String-strid
     * @exception
     */
    public void setStrid(String strid) {
        this.strID = strid;
    }

    /**
     * get methed
     * @return Manoeuver - manoeuver
     * @exception
     */
    public Manoeuver getManoeuver() {
        return manoeuver;
    }

    /**
     * set methed
     * @param manoeuver Manoeuver-manoeuver
     * @exception
     */
    protected void setManoeuver(Manoeuver manoeuver) {
        // Protected, so the manoeuver can be set only from this package or a subclass.
        this.manoeuver = manoeuver;
    }

}

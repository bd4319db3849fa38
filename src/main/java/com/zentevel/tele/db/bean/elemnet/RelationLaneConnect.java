package com.zentevel.tele.db.bean.elemnet;

/**
 * 车道数据
 * 车道数据制作 （车道连通类型关联关系）
 *
 */
public class RelationLaneConnect extends RelationMidRoads {

    /**
     * Field serialVersionUID
     */
    private static final long serialVersionUID = -5678947979614414496L;

    /**
     * Field strID
     */
    private String strID;

    /**
     * Field laneConnect
     */
    private LaneConnect laneConnect;

    /**
     * get methed
     * @return String - strid
     * @exception
     */
    public String getStrid() {
        // Only the ID and lane connect are held here. Roads and the ingoing node come from
        // RelationMidRoads.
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
     * @return LaneConnect - laneConnect
     * @exception
     */
    public LaneConnect getLaneConnect() {
        return laneConnect;
    }

    /**
     * set methed
     * @param laneConnect LaneConnect-laneConnect
     * @exception
     */
    protected void setLaneConnect(LaneConnect laneConnect) {
        // Protected, so the lane connect can be set only from this package or a subclass.
        this.laneConnect = laneConnect;
    }

}

package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
 * 节点上的要素信息
 *
 */
public class RelationNode extends Entity {

    /**
     * Field serialVersionUID
     */
    private static final long serialVersionUID = 3210155218855890248L;

    /**
     * Field strID
     */
    private String strID;

    /**
     * Field node
     */
    private Node node;

    /**
     * Field warningSpots
     */
    private List<WarningSpot> warningSpots;

    /**
     * get methed
     * @return String - strid
     * @exception
     */
    public String getStrid() {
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
     * @return Node - node
     * @exception
     */
    public Node getNode() {
        return node;
    }

    /**
     * set methed
     * @param node Node-node
     * @exception
     */
    protected void setNode(Node node) {
        this.node = node;
    }

    /**
     * get methed
     * @return List<WarningSpot> - warningSpots
     * @exception
     */
    public List<WarningSpot> getWarningSpots() {
        // An empty list is reported as null, so callers need only a null check. The stored field
        // itself stays an empty list.
        if (null != warningSpots && warningSpots.size() == 0) return null;
        return warningSpots;
    }

    /**
     * set methed
     * @param warningSpots List<WarningSpot>-warningSpots
     * @exception
     */
    protected void setWarningSpots(List<WarningSpot> warningSpots) {
        // Stored by reference. An empty list passed here reads back as null from getWarningSpots.
        this.warningSpots = warningSpots;
    }

}

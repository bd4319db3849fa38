package com.zentevel.tele.db.bean.elemnet;

import java.util.ArrayList;
import java.util.List;

/**
 * 具有“折点”的在车道或者其他通行方式中以直线方式连通，
    仅对中间道路赋予重要级别，进入道路和退出道路仅作为连通方式中的起点和终点
    即信息是否可视仅需要中间道路的级别做判断，首尾两点不做判定
 *
 */
public class RelationMidRoads extends Entity {

    /**
     * Field serialVersionUID
     */
    private static final long serialVersionUID = -2631661913080419223L;

	/**
	 * Returns the ingoing node, the only node this class holds. It is null until setIngoingNode is
	 * called.
	 */
	public Node getNode() {
		return ingoingNode;
	}



	/**
     * Field ingoingRoad
     */
    private Road ingoingRoad;

    /**
     * Field ingoingNode
     */
    private Node ingoingNode;

    /**
     * Field outgoingRoad
     */
    private Road outgoingRoad;

    /**
     * Field midRoads
     */
    private List<Road> midRoads;

    /**
     * Field roads
     */
    private List<Road> roads;
    
    /**
     * get methed
     * @return List<Road> - roads
     * @exception
     */
    public List<Road> getRoads() {
        // Built once, on the first call: ingoing road, then outgoing road, then the mid roads. Mid
        // roads therefore come last, not between the ends. Roads set after the first call are not
        // reflected. Index positions shift when the ingoing or outgoing road is null.
        if (null == roads) {
            roads = new ArrayList<Road>();
            if (null != ingoingRoad) roads.add(ingoingRoad);
            if (null != outgoingRoad) roads.add(outgoingRoad);
            // The size check only skips an empty list. Null entries inside midRoads are added as
            // they are.
            if (null != midRoads && midRoads.size() != 0) roads.addAll(midRoads);
        } 
        return roads;
    }
    

    /**
     * get methed
     * @return Road - ingoingRoad
     * @exception
     */
    protected Road getIngoingRoad() {
        return ingoingRoad;
    }

    /**
     * set methed
     * @param ingoingRoad Road-ingoingRoad
     * @exception
     */
    protected void setIngoingRoad(Road ingoingRoad) {
        this.ingoingRoad = ingoingRoad;
    }

    
    /**
     * get methed
     * @return Node - ingoingNode
     * @exception
     */
    protected Node getIngoingNode() {
        return ingoingNode;
    }

    /**
     * set methed
     * @param ingoingNode Node-ingoingNode
     * @exception
     */
    protected void setIngoingNode(Node ingoingNode) {
        this.ingoingNode = ingoingNode;
    }

    
    
    /**
     * get methed
     * @return Road - outgoingRoad
     * @exception
     */
    protected Road getOutgoingRoad() {
        return outgoingRoad;
    }

    /**
     * set methed
     * @param outgoingRoad Road-outgoingRoad
     * @exception
     */
    protected void setOutgoingRoad(Road outgoingRoad) {
        this.outgoingRoad = outgoingRoad;
    }

    /**
     * get methed
     * @return List<Road> - midRoads
     * @exception
     */
    protected List<Road> getMidRoads() {
        return midRoads;
    }

    /**
     * set methed
     * @param midRoads List<Road>-midRoads
     * @exception
     */
    protected void setMidRoads(List<Road> midRoads) {
        // Stored by reference. Changes to this list after getRoads has run do not reach the cached
        // roads list.
        this.midRoads = midRoads;
    }

}

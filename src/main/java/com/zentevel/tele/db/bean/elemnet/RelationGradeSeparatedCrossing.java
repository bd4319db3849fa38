package com.zentevel.tele.db.bean.elemnet;

import java.util.ArrayList;
import java.util.List;

/**
 * 立交
 * （立交关联关系）
 */
public class RelationGradeSeparatedCrossing extends Entity {

    /**
     * Field serialVersionUID
     */
    private static final long serialVersionUID = -8767689850473797178L;

    /**
     * Field strID
     */
    private String strID;

    /**
     * Field gradeSeparatedCrossing
     */
    private GradeSeparatedCrossing gradeSeparatedCrossing;

    /**
     * Field upperRoad
     */
    private Road upperRoad;

    /**
     * Field upperNode
     */
    private Node upperNode;

    /**
     * Field underRoad
     */
    private Road underRoad;

    /**
     * Field underNode
     */
    private Node underNode;

    /**
     * Field roads
     */
    private List<Road> roads;

    /**
     * Field nodes
     */
    private List<Node> nodes;

    /**
     * get methed
     * @return List<Road> - roads
     * @exception
     */
    public List<Road> getRoads() {
        // Built once, on the first call: upper road first, then under road, skipping nulls. Roads
        // set after that call are not reflected. With only one road present it sits at index 0,
        // whichever one it is.
        if (null == roads) {           
            roads = new ArrayList<Road>(2);
            if (null != upperRoad) roads.add(upperRoad);
            if (null != underRoad) roads.add(underRoad);
        } 
        return roads;
    }

    /**
     * get methed
     * @return List<Node> - nodes
     * @exception
     */
    public List<Node> getNodes() {
        // Same once-only rule for nodes: upper then under, nulls skipped. Later setUpperNode or
        // setUnderNode calls do not change the returned list.
        if (null == nodes) {
            nodes = new ArrayList<Node>(2);
            if (null != upperNode) nodes.add(upperNode);
            if (null != underNode) nodes.add(underNode);   
        } 
        return nodes;
    }
    
    /**
     * get methed
     * @return String - strid
     * @exception
     */
    public String getStrid() {
        // The ID is stored as given. It is not derived from the linked crossing, roads or nodes.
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
     * @return GradeSeparatedCrossing - gradeSeparatedCrossing
     * @exception
     */
    public GradeSeparatedCrossing getGradeSeparatedCrossing() {
        return gradeSeparatedCrossing;
    }

    /**
     * set methed
     * @param gradeSeparatedCrossing GradeSeparatedCrossing-gradeSeparatedCrossing
     * @exception
     */
    protected void setGradeSeparatedCrossing(GradeSeparatedCrossing gradeSeparatedCrossing) {
        // The relation setters are protected, so only subclasses and classes in this package can
        // fill them. Public code reads the roads and nodes through the cached lists.
        this.gradeSeparatedCrossing = gradeSeparatedCrossing;
    }

    /**
     * get methed
     * @return Road - upperRoad
     * @exception
     */
    protected Road getUpperRoad() {
        return upperRoad;
    }

    /**
     * set methed
     * @param upperRoad Road-upperRoad
     * @exception
     */
    protected void setUpperRoad(Road upperRoad) {
        this.upperRoad = upperRoad;
    }

    /**
     * get methed
     * @return Node - upperNode
     * @exception
     */
    protected Node getUpperNode() {
        return upperNode;
    }
    
    /**
     * set methed
     * @param upperNode Node-upperNode
     * @exception
     */
    protected void setUpperNode(Node upperNode) {
        this.upperNode = upperNode;
    }

    /**
     * get methed
     * @return Road - underRoad
     * @exception
     */
    protected Road getUnderRoad() {
        return underRoad;
    }

    /**
     * set methed
     * @param underRoad Road-underRoad
     * @exception
     */
    protected void setUnderRoad(Road underRoad) {
        this.underRoad = underRoad;
    }

    /**
     * get methed
     * @return Node - underNode
     * @exception
     */
    protected Node getUnderNode() {
        return underNode;
    }

    /**
     * set methed
     * @param underNode Node-underNode
     * @exception
     */
    protected void setUnderNode(Node underNode) {
        this.underNode = underNode;
    }

}

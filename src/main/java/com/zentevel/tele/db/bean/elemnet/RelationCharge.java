package com.zentevel.tele.db.bean.elemnet;

import java.util.ArrayList;
import java.util.List;

/**
 * Links a Charge to up to three nodes: ingoing, passing and outgoing.
 */
public class RelationCharge extends Entity {

    /**
     * Field serialVersionUID
     */
    private static final long serialVersionUID = 2570692240904020197L;

    /**
     * Field strID
     */
    private String strID;

    /**
     * Field charge
     */
    private Charge charge;

    /**
     * Field ingoingNode
     */
    private Node ingoingNode;

    /**
     * Field passingNode
     */
    private Node passingNode;

    /**
     * Field outgoingNode
     */
    private Node outgoingNode;

    /**
     * Field nodes
     */
    private List<Node> nodes;

    /**
     * get methed
     * @return List<Node> - nodes
     * @exception
     */
    public List<Node> getNodes() {
        // The list is built once, on the first call, in the order ingoing, passing, outgoing,
        // skipping nulls. Nodes set after that call do not appear in it. Index positions shift
        // when a node is null.
        if (null == nodes) {
            nodes = new ArrayList<Node>(3);
            if (null != ingoingNode) nodes.add(ingoingNode);
            if (null != passingNode) nodes.add(passingNode);
            if (null != outgoingNode) nodes.add(outgoingNode);
        }
        return nodes;
    }   
    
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
     * @return Charge - charge
     * @exception
     */
    public Charge getCharge() {
        return charge;
    }

    /**
     * set methed
     * @param charge Charge-charge
     * @exception
     */
    protected void setCharge(Charge charge) {
        // The setters are protected, so only subclasses and classes in this package can fill the
        // relation.
        this.charge = charge;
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
     * @return Node - passingNode
     * @exception
     */
    protected Node getPassingNode() {
        return passingNode;
    }

    /**
     * set methed
     * @param passingNode Node-passingNode
     * @exception
     */
    protected void setPassingNode(Node passingNode) {
        this.passingNode = passingNode;
    }

    /**
     * get methed
     * @return Node - outgoingNode
     * @exception
     */
    protected Node getOutgoingNode() {
        return outgoingNode;
    }

    /**
     * set methed
     * @param outgoingNode Node-outgoingNode
     * @exception
     */
    protected void setOutgoingNode(Node outgoingNode) {
        this.outgoingNode = outgoingNode;
    }

}

/*
 * Adds to the abstract node a method that copies another node's fields into this one.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 
 * @Title: Node.java 
 * @Package com.zentevel.tele.db.bean.elemnet 
 * @Description: 节点要素类
 */
public class Node extends AbstractNode
{		
	
	/**
	 * The lists and the geometry are shared, not copied. The shared geometry is stamped with this
	 * node's id, so the source node sees that change too.
	 */
	public void convertNode(Node node)
	{
		setStrid(node.getStrid());
		setAstEndRoadIDs(node.getAstEndRoadIDs());
		setAstRoadIDList(node.getAstRoadIDList());
		setAstStartRoadIDs(node.getAstStartRoadIDs());
		setByGrade(node.getByGrade());
		setByistaskborder(node.getByistaskborder());		
		PointShp pointShp = new PointShp();		
		pointShp = node.getStGeom();
		if (pointShp != null)
		pointShp.setStrid(this.getStrid());		
		setStGeom(pointShp);		 
	}
	
}

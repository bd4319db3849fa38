/*
 * Border node on a map sheet, with the same content as CollectionBordNode but kept as a separate
 * type.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 图幅边界上的节点：与任务集合边界节点同样的内容，类型分开
 */
public class BordNode extends CollectionBordNode {

	/**
	 * Copies the ID, block X/Y, point, road ID and start/end flag from another BordNode through
	 * the inherited accessors.
	 */
	public void convertBordNode(BordNode other) {
		setStrid(other.getStrid());
		setIblockx(other.getIblockx());
		setIblocky(other.getIblocky());
		setPoint(other.getPoint());
		setRoadstrid(other.getRoadstrid());
		setStartorend(other.getStartorend());
	}
}

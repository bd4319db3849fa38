/*
 * Groups point topology data for merging: a flag saying the point is not an intersection, plus
 * either complex or simple node data. All three are held and passed back without checks.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 拟换工具集要素类<br>
 * 提供了一个用来合并 RoadTopology，Intersection数据用的对象<br>
 */
public class TopologyRelation extends Element {
	// 点关系
	private boolean isNotIntersection; // 是否不为交点
	private ComplexIntersection complexIntersection; // 复杂关系数据
	private EasyNode easyNode; // 简单关系数据

	/**
	 * A negated flag: its default of false means the point is an intersection, and true means it
	 * is not.
	 */
	public boolean isNotIntersection() {
		return isNotIntersection;
	}

	public void setNotIntersection(boolean isNotIntersection) {
		this.isNotIntersection = isNotIntersection;
	}

	public ComplexIntersection getComplexIntersection() {
		return complexIntersection;
	}

	public void setComplexIntersection(
			ComplexIntersection complexIntersection) {
		this.complexIntersection = complexIntersection;
	}

	public EasyNode getEasyNode() {
		return easyNode;
	}

	public void setEasyNode(EasyNode easyNode) {
		this.easyNode = easyNode;
	}

}

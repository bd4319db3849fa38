/*
 * Point element that records how a node connects to roads: the IDs of roads that start at it and
 * end at it, an ordered road ID list, a grade byte and a task-border flag. It only holds state.
 * The setters keep the given collections by reference, so a caller that changes a collection later
 * also changes this node.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;
import java.util.Set;

/**
 * 节点要素父类
 */
public class AbstractNode extends PointElement {

	/** 以本节点为起点的道路编号 */
	private Set<String> astStartRoadIDs;

	/** 以本节点为终点的道路编号 */
	private Set<String> astEndRoadIDs;

	/**
	 * Ordered road ID list, held apart from the two sets; nothing in this class keeps it in step
	 * with them.
	 */
	private List<String> astRoadIDList;

	/** 节点等级，127为无等级 */
	private byte byGrade;

	/** 任务边界标志 */
	private byte byistaskborder;

	public Set<String> getAstStartRoadIDs() {
		return astStartRoadIDs;
	}

	public void setAstStartRoadIDs(Set<String> astStartRoadIDs) {
		this.astStartRoadIDs = astStartRoadIDs;
	}

	public Set<String> getAstEndRoadIDs() {
		return astEndRoadIDs;
	}

	public void setAstEndRoadIDs(Set<String> astEndRoadIDs) {
		this.astEndRoadIDs = astEndRoadIDs;
	}

	public List<String> getAstRoadIDList() {
		return astRoadIDList;
	}

	public void setAstRoadIDList(List<String> astRoadIDList) {
		this.astRoadIDList = astRoadIDList;
	}

	public byte getByGrade() {
		return byGrade;
	}

	public void setByGrade(byte byGrade) {
		this.byGrade = byGrade;
	}

	public byte getByistaskborder() {
		return byistaskborder;
	}

	public void setByistaskborder(byte byistaskborder) {
		this.byistaskborder = byistaskborder;
	}
}

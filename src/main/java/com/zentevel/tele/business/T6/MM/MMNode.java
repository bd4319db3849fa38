/*
 * Describes one node of the road network: its block-qualified number, whether it is an
 * intersection, the ids of links entering it, the turn rules at it, and the links it connects to,
 * split into those within its own block and those in other blocks. Each list is held by reference:
 * setters store the given list and getters return that same list, so changes made through either
 * side are shared.
 */
package com.zentevel.tele.business.T6.MM;

import java.util.List;

class MMNode
{
	private NodeNo nodeNo;
	private boolean isIntersection;
	/**
	 * 进入此Node的inLink列表
	 */
	private List<String> linkNode;
	/**
	 * 此Node的规制信息
	 */
	private List<Rule> rule;
	/**
	 * 内部连接信息,存在于本块的连接信息
	 */
	private List<ConnectedLink> connectInfoInner;
	/**
	 * 外部连接信息,位于不同block上的连接信息
	 */
	private List<ConnectedLink> connectInfoOuter;
	public NodeNo getNodeNo() {
		return nodeNo;
	}
	public void setNodeNo(NodeNo nodeNo) {
		this.nodeNo = nodeNo;
	}
	public boolean isIntersection() {
		return isIntersection;
	}
	public void setIntersection(boolean isIntersection) {
		this.isIntersection = isIntersection;
	}
	public List<String> getLinkNode() {
		return linkNode;
	}
	public void setLinkNode(List<String> linkNode) {
		this.linkNode = linkNode;
	}
	public List<Rule> getRule() {
		return rule;
	}
	public void setRule(List<Rule> rule) {
		this.rule = rule;
	}
	public List<ConnectedLink> getConnectInfoInner() {
		return connectInfoInner;
	}
	public void setConnectInfoInner(List<ConnectedLink> connectInfoInner) {
		this.connectInfoInner = connectInfoInner;
	}
	public List<ConnectedLink> getConnectInfoOuter() {
		return connectInfoOuter;
	}
	public void setConnectInfoOuter(List<ConnectedLink> connectInfoOuter) {
		this.connectInfoOuter = connectInfoOuter;
	}
	
	
}

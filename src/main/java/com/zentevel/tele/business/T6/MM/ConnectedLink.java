/*
 * Holds one link reached from a node: a road id string, the link's block-and-number key, and a
 * flag telling which end of that link the connection touches.
 */
package com.zentevel.tele.business.T6.MM;

class ConnectedLink
{
	private String roadId; 
	private LinkNo link; 
	/**
	 * true 表示连接的是link的初始点，false 表示连接的是link的终点
	 */
	private boolean isConnectStartNode; 
	public String getRoadId() {
		return roadId;
	}
	public void setRoadId(String roadId) {
		this.roadId = roadId;
	}
	public LinkNo getLink() {
		return link;
	}
	public void setLink(LinkNo link) {
		this.link = link;
	}
	public boolean isConnectStartNode() {
		return isConnectStartNode;
	}
	public void setConnectStartNode(boolean isConnectStartNode) {
		this.isConnectStartNode = isConnectStartNode;
	}
	
	
}

/*
 * A serializable record of one client connection, created and updated by SocketServerRunnable and
 * stored under the client's real IP in SocketServer.pulse_on_clientMap.
 */
package com.zentevel.tele.common;

import java.io.Serializable;

public class MoreClientsinfo implements Serializable{
 
	private String VirtualStrIp;
	/**
	 * Holds the client's remote port from socket.getPort(), which SocketServerRunnable compares to
	 * tell a returning connection from a new one.
	 */
	private int strPort;
	private boolean blog;//true为最后一次链接的Port,false为之前链接的Port
	private int minCollectionID;
	private boolean pulse_on_client;//true为开始向服务区推送,连接第一次已经向服务器发送请求
	/**
	 * Public, yet also reachable through its getter; it is set to 1 for the first connection from
	 * an IP and to list size + 1 for each later port.
	 */
	public int strNumber;//表示多台虚拟的终端
	public String getVirtualStrIp() {
		return VirtualStrIp;
	}
	public void setVirtualStrIp(String virtualStrIp) {
		VirtualStrIp = virtualStrIp;
	}
	public int getStrPort() {
		return strPort;
	}
	public void setStrPort(int strPort) {
		this.strPort = strPort;
	}
	public boolean isBlog() {
		return blog;
	}
	public void setBlog(boolean blog) {
		this.blog = blog;
	}
	public int getMinCollectionID() {
		return minCollectionID;
	}
	public void setMinCollectionID(int minCollectionID) {
		this.minCollectionID = minCollectionID;
	}
	public boolean isPulse_on_client() {
		return pulse_on_client;
	}
	public void setPulse_on_client(boolean pulse_on_client) {
		this.pulse_on_client = pulse_on_client;
	}
	public int getStrNumber() {
		return strNumber;
	}
	public void setStrNumber(int strNumber) {
		this.strNumber = strNumber;
	}

}

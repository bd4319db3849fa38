/*
 * Identifies a node by block X and Y numbers plus a node number held as a String, unlike LinkNo,
 * which uses a long.
 */
package com.zentevel.tele.business.T6.MM;

class NodeNo
{
	private int iBlockNoX; 
	private int iBlockNoY; 
	private String iNodeNo;
	public int getiBlockNoX() {
		return iBlockNoX;
	}
	public void setiBlockNoX(int iBlockNoX) {
		this.iBlockNoX = iBlockNoX;
	}
	public int getiBlockNoY() {
		return iBlockNoY;
	}
	public void setiBlockNoY(int iBlockNoY) {
		this.iBlockNoY = iBlockNoY;
	}
	public String getiNodeNo() {
		return iNodeNo;
	}
	public void setiNodeNo(String iNodeNo) {
		this.iNodeNo = iNodeNo;
	} 
}

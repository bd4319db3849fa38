/*
 * Identifies a link by the X and Y numbers of its block plus a long link number, as a mutable bean
 * with only getters and setters.
 */
package com.zentevel.tele.business.T6.MM;

class LinkNo
{
	private int iBlockNoX; 
	private int iBlockNoY; 
	private long iLinkNo;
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
	public long getiLinkNo() {
		return iLinkNo;
	}
	public void setiLinkNo(long iLinkNo) {
		this.iLinkNo = iLinkNo;
	} 
}

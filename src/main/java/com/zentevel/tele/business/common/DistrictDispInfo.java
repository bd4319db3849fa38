/*
 * Plain holder for one entry of district name display settings: integer values and a coordinate
 * pair plus three flags. All start at 0 or false until set, and nothing here validates them or
 * derives one from another.
 */
package com.zentevel.tele.business.common;

/**
 * 行政区域名称的显示信息（DistrictDispInfo.txt）
 */
public class DistrictDispInfo {

	private int iTxtConfAdv;

	private int iBeginVS;

	private boolean bUpVSFlag;

	private boolean bTxtFlag;

	private boolean bIconFlag;

	private int iCoorX;

	private int iCoorY;

	public int getiTxtConfAdv() {
		return iTxtConfAdv;
	}

	public void setiTxtConfAdv(int iTxtConfAdv) {
		this.iTxtConfAdv = iTxtConfAdv;
	}

	public int getiBeginVS() {
		return iBeginVS;
	}

	public void setiBeginVS(int iBeginVS) {
		this.iBeginVS = iBeginVS;
	}

	/**
	 * The boolean accessors use the get prefix rather than is, matching the field names.
	 */
	public boolean getbUpVSFlag() {
		return bUpVSFlag;
	}

	public void setbUpVSFlag(boolean bUpVSFlag) {
		this.bUpVSFlag = bUpVSFlag;
	}

	public boolean getbTxtFlag() {
		return bTxtFlag;
	}

	public void setbTxtFlag(boolean bTxtFlag) {
		this.bTxtFlag = bTxtFlag;
	}

	public boolean getbIconFlag() {
		return bIconFlag;
	}

	public void setbIconFlag(boolean bIconFlag) {
		this.bIconFlag = bIconFlag;
	}

	public int getiCoorX() {
		return iCoorX;
	}

	public void setiCoorX(int iCoorX) {
		this.iCoorX = iCoorX;
	}

	public int getiCoorY() {
		return iCoorY;
	}

	public void setiCoorY(int iCoorY) {
		this.iCoorY = iCoorY;
	}
}

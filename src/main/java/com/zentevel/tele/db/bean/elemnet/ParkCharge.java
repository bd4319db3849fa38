/*
 * Parking charge record attached to an element ID: vehicle type, a charge type code and a unit
 * price, stored as plain fields of a SubElement.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 *停车场收费信息
 */
public class ParkCharge extends SubElement {
	private static final long serialVersionUID = -4036701366632581301L;

	private java.lang.Integer id;

	private java.lang.String strElementID;
	/**
	 * 停车场对应的车类型
	 */
	private java.lang.String strVehicleType;
	/**
	 * 收费类型
	 */
	private byte 			byChargeType;
	/**
	 * 收费金额
	 */
	private  int			iUnitPrice;
	
	
	
	
	
	public java.lang.String getStrvehicletype() {
		return strVehicleType;
	}
	public void setStrvehicletype(java.lang.String strvehicletype) {
		this.strVehicleType = strvehicletype;
	}
	/**
	 * The charge type is a byte, so any stored code lies in the range -128 to 127.
	 */
	public byte getBychargetype() {
		return byChargeType;
	}
	public void setBychargetype(byte bychargetype) {
		this.byChargeType = bychargetype;
	}
	public int getIunitprice() {
		return iUnitPrice;
	}
	public void setIunitprice(int iunitprice) {
		this.iUnitPrice = iunitprice;
	}
	/**
	 * The id accessors are private and the element ID accessors package-private, so code outside
	 * this package reaches only vehicle type, charge type and unit price.
	 */
	private java.lang.Integer getId() {
		return id;
	}
	private void setId(java.lang.Integer id) {
		this.id = id;
	}
	java.lang.String getStrelementid() {
		return strElementID;
	}
	void setStrelementid(java.lang.String strElementID) {
		this.strElementID = strElementID;
	}
	
}

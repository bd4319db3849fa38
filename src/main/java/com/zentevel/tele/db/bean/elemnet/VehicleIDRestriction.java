/*
 * Holds a vehicle-ID restriction attached to a parent element: a restriction type code, a
 * tail-number parity code, a string of valid periods and the owning element's ID.
 */
package com.zentevel.tele.db.bean.elemnet;

/*
	车辆ID限制*/
public class VehicleIDRestriction extends SubElement {
	private static final long serialVersionUID = 1224258351120554579L;

	private Integer id;
	private String strElementID; // 所归属的element的ID
	private byte byRestrictionType; // byte 1：禁止通行 2：禁止转向;
	private byte byVehicleIDType;// byte 1：奇数尾号 2：偶数尾号;
	private String strValidPeriodList;

	public VehicleIDRestriction() {
		super();
	}

	public byte getByrestrictiontype() {
		return byRestrictionType;
	}

	public void setByrestrictiontype(byte byrestrictiontype) {
		this.byRestrictionType = byrestrictiontype;
	}

	public byte getByvehicleidtype() {
		return byVehicleIDType;
	}

	public void setByvehicleidtype(byte byvehicleidtype) {
		this.byVehicleIDType = byvehicleidtype;
	}

	public String getStrvalidperiodlist() {
		return strValidPeriodList;
	}

	public void setStrvalidperiodlist(String strvalidperiodlist) {
		this.strValidPeriodList = strvalidperiodlist;
	}

	/**
	 * Private, so no other class can read or set id through these accessors.
	 */
	private Integer getId() {
		return id;
	}

	private void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Package-private; code outside the package sets the owner ID through
	 * ToolSetRelation.setElementID.
	 */
	String getStrelementid() {
		return strElementID;
	}

	void setStrelementid(String strElementID) {
		this.strElementID = strElementID;
	}
}

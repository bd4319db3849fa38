/*
 * Holds a seat-count restriction attached to a parent element: a maximum and a minimum count, a
 * vehicle type string and the owning element's ID.
 */
package com.zentevel.tele.db.bean.elemnet;

public class SeatCntreStriction extends SubElement {

	private static final long serialVersionUID = -816470373562305335L;

	private Integer id;
	private String strElementID; // 所归属的element的ID
	/**
	 * The setters do not check that the maximum is above 0 or that the minimum is below the
	 * maximum; callers must keep both rules.
	 */
	private int iMaxCount; // 整型，>0;
	private int iMinCount; // 整型，<iMaxCount
	private String strVehicleType;

	public SeatCntreStriction() {
		super();
	}

	public int getImaxcount() {
		return iMaxCount;
	}

	public void setImaxcount(int imaxcount) {
		this.iMaxCount = imaxcount;
	}

	public int getImincount() {
		return iMinCount;
	}

	public void setImincount(int imincount) {
		this.iMinCount = imincount;
	}

	public String getStrvehicletype() {
		return strVehicleType;
	}

	public void setStrvehicletype(String strvehicletype) {
		this.strVehicleType = strvehicletype;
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

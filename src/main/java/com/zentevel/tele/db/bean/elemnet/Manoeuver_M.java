/*
 * Adds an outgoing node ID and a block-border byte to the manoeuvre. It orders instances by id and
 * adds a copy overload that also carries these two fields.
 */
package com.zentevel.tele.db.bean.elemnet;

public class Manoeuver_M extends Manoeuver implements Comparable<Manoeuver_M>  
{
	private String stroutgoingnodeid;
	
	private byte byBlockBorder;
	

	public String getStroutgoingnodeid() {
		return stroutgoingnodeid;
	}

	public void setStroutgoingnodeid(String stroutgoingnodeid) {
		this.stroutgoingnodeid = stroutgoingnodeid;
	}

	public byte getByBlockBorder() {
		return byBlockBorder;
	}

	public void setByBlockBorder(byte byBlockBorder) {
		this.byBlockBorder = byBlockBorder;
	}

	/**
	 * Compares only the inherited strID strings lexicographically; a null strID throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(Manoeuver_M other) {
		return strID.compareTo(other.strID);
	}
	
	/**
	 * Java picks this overload only when the argument's static type is Manoeuver_M. The inherited
	 * convertNewManoeruver calls the base version, which skips the two extra fields.
	 */
	public void convertManoeruver(Manoeuver_M manoeuver)
	{
		setAstManoeuvreInfo(manoeuver.getAstManoeuvreInfo());
		setAstMidRoadIDList(manoeuver.getAstMidRoadIDList());
		setStrid(manoeuver.getStrid());
		setStringoingnodeid(manoeuver.getStringoingnodeid());
		setStringoingroadid(manoeuver.getStringoingroadid());
		setStroutgoingroadid(manoeuver.getStroutgoingroadid());	
		setStroutgoingnodeid(manoeuver.stroutgoingnodeid);
		setByBlockBorder(manoeuver.byBlockBorder);
	}
}

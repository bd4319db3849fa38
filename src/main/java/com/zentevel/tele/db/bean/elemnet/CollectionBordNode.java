/*
 * Holds one node record, extending Element, with an id, two road id strings, a start-or-end byte,
 * a point string and integer block coordinates. Instances sort by their point string through
 * compareTo. That is text order, not numeric order, so sorting a list of these orders them by the
 * characters of point.
 */
package com.zentevel.tele.db.bean.elemnet;

public class CollectionBordNode extends Element implements Comparable<CollectionBordNode>{

	private static final long serialVersionUID = 4796034988455327220L;

	private int id;

	private byte intersectionflag;


	private String innerroadid;

	private String outroadid;

	private byte startorend;

	private String roadstrid;

	private String point;

	/**
	 * Backs the Strid accessors below, which override members inherited from Element. The
	 * capitalised field name is read and written only through them.
	 */
	private String Strid;

	private int iblockx;

	private int iblocky;

	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public byte getIntersectionflag() {
		return intersectionflag;
	}

	public void setIntersectionflag(byte intersectionflag) {
		this.intersectionflag = intersectionflag;
	}

	public String getInnerroadid() {
		return innerroadid;
	}

	public void setInnerroadid(String innerroadid) {
		this.innerroadid = innerroadid;
	}

	public String getOutroadid() {
		return outroadid;
	}

	public void setOutroadid(String outroadid) {
		this.outroadid = outroadid;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public byte getStartorend() {
		return startorend;
	}

	public void setStartorend(byte startorend) {
		this.startorend = startorend;
	}

	public String getRoadstrid() {
		return roadstrid;
	}

	public void setRoadstrid(String roadstrid) {
		this.roadstrid = roadstrid;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}


	@Override
	public String getStrid() {
		return Strid;
	}

	@Override
	public void setStrid(String strid) {
		Strid = strid;
	}

	public int getIblockx() {
		return iblockx;
	}

	public void setIblockx(int iblockx) {
		this.iblockx = iblockx;
	}

	public int getIblocky() {
		return iblocky;
	}

	public void setIblocky(int iblocky) {
		this.iblocky = iblocky;
	}

	@Override
	public int compareTo(CollectionBordNode o) {
		// A null argument returns -1, so this node sorts before null. This node's own point must
		// be non-null, or the next line throws NullPointerException.
		if(o==null)return -1;
		// Compares character by character, so a point of "10" sorts before "9" because '1' is less
		// than '9'.
		return this.point.compareTo(o.point);
	}

}

/*
 * Serializable flat record made of string, int and long fields: an id, several numeric ids, two
 * geom strings, a map id and eight numbered hnN/hnNp string pairs. Each field has a getter and
 * setter that read or write it with no checks, so null strings and any numbers pass through
 * unchanged. GCP declares the same fields and accessors, so a change to this layout should be
 * checked against that class too.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

public class GCH implements Serializable{
	
	
	
	/**
	 * A fixed id of 1L makes Java serialization accept data written by any version of this class.
	 * When reading old data, fields added later take their defaults and removed fields are ignored
	 * instead of failing.
	 */
	private static final long serialVersionUID = 1L;



	/**
	 * Fields are protected, so subclasses and classes in this package can read and write them
	 * directly, bypassing the setters.
	 */
	protected String gid;
	
	
	protected String hn4p;
	
	
	/**
	 * hnid, meshid and ledgeid are long, while adminid, owner and hntype are int. A value such as
	 * 3000000000 fits only the long fields; the int ones top out at 2147483647.
	 */
	protected long hnid;
	
	
	protected String hn3p;
	
	
	protected int adminid;
	
	
	protected String hn8p;
	
	
	protected int owner;
	
	
	/**
	 * The numbered fields come in pairs, hnN and hnNp for N from 1 to 8. They are declared out of
	 * numeric order, so find them by name rather than by position.
	 */
	protected String hn5;
	
	
	protected long meshid;
	
	
	protected String geom1;
	
	
	protected String hn2p;
	
	
	protected String hn2;
	
	
	protected String hn3;
	
	
	protected String hn1p;
	
	
	protected long ledgeid;
	
	
	protected String hn5p;
	
	
	protected String geom2;
	
	
	protected String hn6p;
	
	
	protected String hn4;
	
	
	protected String hn7;
	
	
	protected String hn8;
	
	
	protected String hn1;
	
	
	protected String hn6;
	
	
	protected String hn7p;
	
	
	protected String mymapid;
	
	
	protected int hntype;






	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getHn4p() {
		return hn4p;
	}

	public void setHn4p(String hn4p) {
		this.hn4p = hn4p;
	}

	public long getHnid() {
		return hnid;
	}

	public void setHnid(long hnid) {
		this.hnid = hnid;
	}

	public String getHn3p() {
		return hn3p;
	}

	public void setHn3p(String hn3p) {
		this.hn3p = hn3p;
	}

	public int getAdminid() {
		return adminid;
	}

	public void setAdminid(int adminid) {
		this.adminid = adminid;
	}

	public String getHn8p() {
		return hn8p;
	}

	public void setHn8p(String hn8p) {
		this.hn8p = hn8p;
	}

	public int getOwner() {
		return owner;
	}

	public void setOwner(int owner) {
		this.owner = owner;
	}

	public String getHn5() {
		return hn5;
	}

	public void setHn5(String hn5) {
		this.hn5 = hn5;
	}

	public long getMeshid() {
		return meshid;
	}

	public void setMeshid(long meshid) {
		this.meshid = meshid;
	}

	public String getGeom1() {
		return geom1;
	}

	public void setGeom1(String geom1) {
		this.geom1 = geom1;
	}

	public String getHn2p() {
		return hn2p;
	}

	public void setHn2p(String hn2p) {
		this.hn2p = hn2p;
	}

	public String getHn2() {
		return hn2;
	}

	public void setHn2(String hn2) {
		this.hn2 = hn2;
	}

	public String getHn3() {
		return hn3;
	}

	public void setHn3(String hn3) {
		this.hn3 = hn3;
	}

	public String getHn1p() {
		return hn1p;
	}

	public void setHn1p(String hn1p) {
		this.hn1p = hn1p;
	}

	public long getLedgeid() {
		return ledgeid;
	}

	public void setLedgeid(long ledgeid) {
		this.ledgeid = ledgeid;
	}

	public String getHn5p() {
		return hn5p;
	}

	public void setHn5p(String hn5p) {
		this.hn5p = hn5p;
	}

	public String getGeom2() {
		return geom2;
	}

	public void setGeom2(String geom2) {
		this.geom2 = geom2;
	}

	public String getHn6p() {
		return hn6p;
	}

	public void setHn6p(String hn6p) {
		this.hn6p = hn6p;
	}

	public String getHn4() {
		return hn4;
	}

	public void setHn4(String hn4) {
		this.hn4 = hn4;
	}

	public String getHn7() {
		return hn7;
	}

	public void setHn7(String hn7) {
		this.hn7 = hn7;
	}

	public String getHn8() {
		return hn8;
	}

	public void setHn8(String hn8) {
		this.hn8 = hn8;
	}

	public String getHn1() {
		return hn1;
	}

	public void setHn1(String hn1) {
		this.hn1 = hn1;
	}

	public String getHn6() {
		return hn6;
	}

	public void setHn6(String hn6) {
		this.hn6 = hn6;
	}

	public String getHn7p() {
		return hn7p;
	}

	public void setHn7p(String hn7p) {
		this.hn7p = hn7p;
	}

	public String getMymapid() {
		return mymapid;
	}

	public void setMymapid(String mymapid) {
		this.mymapid = mymapid;
	}

	public int getHntype() {
		return hntype;
	}

	public void setHntype(int hntype) {
		this.hntype = hntype;
	}
	
	

}

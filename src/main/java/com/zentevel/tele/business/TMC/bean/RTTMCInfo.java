/*
 * Carries one real-time TMC road record: road name, direction codes, the two itsid values,
 * geometry as a string and as a PolylineShp, fw, uid and nrc. It also holds the block, level and
 * scale set on each copy when the record is split into blocks. As a BlockData it can sit in the
 * per-block lists of the level map. clone makes those per-block copies.
 */
package com.zentevel.tele.business.TMC.bean;

import com.zentevel.tele.business.EEye.bean.BlockData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;

public class RTTMCInfo extends BlockData implements Cloneable{
	private String direction;
	
	private String geom;
	private PolylineShp polylineShp;
	private String dir_u;
	private String roadname;
	private String itsid_d;
	private String itsid_u;
	private String dir_d;
	private double fw;
	private int uid; 
	private int nrc;
	/**
	 * Stored as a byte, so a caller's cast of a larger number keeps only the low 8 bits.
	 */
	private byte scale;
	private int level;
	/**
	 * Set on each clone to the block it was filed under, along with level.
	 */
	private BlockNo blockNo;
	
	public byte getScale() {
		return scale;
	}
	public void setScale(byte scale) {
		this.scale = scale;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public BlockNo getBlockNo() {
		return blockNo;
	}
	public void setBlockNo(BlockNo blockNo) {
		this.blockNo = blockNo;
	}
	/**
	 * Leaves scale, level and blockNo at their defaults of 0 and null until a copy is placed in a
	 * block.
	 */
	public RTTMCInfo(String direction, String geom, PolylineShp polylineShp,
			String dir_u, String roadname, String itsid_d, String itsid_u,
			String dir_d, double fw, int uid, int nrc) {
		super();
		this.direction = direction;
		this.geom = geom;
		this.polylineShp = polylineShp;
		this.dir_u = dir_u;
		this.roadname = roadname;
		this.itsid_d = itsid_d;
		this.itsid_u = itsid_u;
		this.dir_d = dir_d;
		this.fw = fw;
		this.uid = uid;
		this.nrc = nrc;
	}
	
	public int getNrc() {
		return nrc;
	}
	public void setNrc(int nrc) {
		this.nrc = nrc;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public RTTMCInfo() {}
	
	public PolylineShp getPolylineShp() {
		return polylineShp;
	}
	public void setPolylineShp(PolylineShp polylineShp) {
		this.polylineShp = polylineShp;
	}
	/**
	 * Leaves polylineShp null and uid and nrc 0, unlike the fuller constructor.
	 */
	public RTTMCInfo(String direction, String geom, String dir_u, String roadname, String itsid_d,
			String itsid_u, String dir_d, double fw) {
		this.direction = direction;
		this.geom = geom;
		this.dir_u = dir_u;
		this.roadname = roadname;
		this.itsid_d = itsid_d;
		this.itsid_u = itsid_u;
		this.dir_d = dir_d;
		this.fw = fw;
	}

	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getGeom() {
		return geom;
	}
	public void setGeom(String geom) {
		this.geom = geom;
	}
	public String getDir_u() {
		return dir_u;
	}
	public void setDir_u(String dir_u) {
		this.dir_u = dir_u;
	}
	public String getRoadname() {
		return roadname;
	}
	public void setRoadname(String roadname) {
		this.roadname = roadname;
	}
	public String getItsid_d() {
		return itsid_d;
	}
	public void setItsid_d(String itsid_d) {
		this.itsid_d = itsid_d;
	}
	public String getItsid_u() {
		return itsid_u;
	}
	public void setItsid_u(String itsid_u) {
		this.itsid_u = itsid_u;
	}
	public String getDir_d() {
		return dir_d;
	}
	public void setDir_d(String dir_d) {
		this.dir_d = dir_d;
	}
	public double getFw() {
		return fw;
	}
	public void setFw(double fw) {
		this.fw = fw;
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to the superclass clone; callers cast the result back to RTTMCInfo and then
		// replace the block, level, scale and polyline on the copy.
		return super.clone();
	}
	
}

/*
 * Holds one street record used for searching: a road id, a district code, integer longitude and
 * latitude, the street name, two spelling strings, a shape id, a cross id and a display name. Each
 * field has a plain getter and setter with no checks and no derived values.
 */
package com.zentevel.tele.db.bean.elemnet;

public class Search_street extends Element {
	/**
	 * Boxed, so an unset road id reads back as null, while the long fields below read back as 0.
	 */
	protected Integer road_id;
	protected long dist_code;
	protected long lon;
	protected long lat;
	protected String street_name; //street_name   z_streetname z_street2nd
	protected String first;
	protected String all_spell;
	protected long shape_id;
	protected String cross_id;		//crossid;
	protected String dname;

	public String getDname() {
		return dname;
	}
	public void setDname(String dname) {
		this.dname = dname;
	}
	public Integer getRoad_id() {
		return road_id;
	}
	public void setRoad_id(Integer roadId) {
		road_id = roadId;
	}
	public long getDist_code() {
		return dist_code;
	}
	public void setDist_code(long distCode) {
		dist_code = distCode;
	}
	public long getLon() {
		return lon;
	}
	public void setLon(long lon) {
		this.lon = lon;
	}
	public long getLat() {
		return lat;
	}
	public void setLat(long lat) {
		this.lat = lat;
	}
	public String getStreet_name() {
		return street_name;
	}
	public void setStreet_name(String streetName) {
		street_name = streetName;
	}
	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	public String getAll_spell() {
		return all_spell;
	}
	public void setAll_spell(String allSpell) {
		all_spell = allSpell;
	}
	public long getShape_id() {
		return shape_id;
	}
	public void setShape_id(long shapeId) {
		shape_id = shapeId;
	}
	public String getCross_id() {
		return cross_id;
	}
	public void setCross_id(String crossId) {
		cross_id = crossId;
	}

	
}

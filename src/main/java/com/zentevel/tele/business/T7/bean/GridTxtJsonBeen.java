/*
 * Plain mutable holder for one point label: its coordinates, name box corners, type code, phone
 * number and address.
 */
package com.zentevel.tele.business.T7.bean;

public class GridTxtJsonBeen {
	public int lon;
	public int lat;
	public String poi_name;
	public int name_leftdown_lon;
	public int name_leftdown_lat;
	public int name_rightup_lon;
	public int name_rightup_lat;
	public String type_code;
	public String tele_num;
	public String address;
	
}

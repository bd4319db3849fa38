/*
 * Serializable holder for three road type codes (FRC, NRC and FOW), each a byte. Road_M keeps one
 * as road_ramp, and converRoad_M_forM passes that same instance on to the new road.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

public class Road_newinfo implements Serializable {
     //导航FRC类型
      protected byte byFRC;
      //导航NRC类型
      protected byte byNRC;
      //导航FOW类型
      protected byte byFOW;
	public byte getByFRC() {
		return byFRC;
	}
	public void setByFRC(byte byFRC) {
		this.byFRC = byFRC;
	}
	public byte getByNRC() {
		return byNRC;
	}
	public void setByNRC(byte byNRC) {
		this.byNRC = byNRC;
	}
	public byte getByFOW() {
		return byFOW;
	}
	public void setByFOW(byte byFOW) {
		this.byFOW = byFOW;
	}
	


}

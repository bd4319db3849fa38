/*
 * Names a polyline geometry type for map-unit borders; it adds nothing to PolylineShp.
 */
package com.zentevel.tele.db.bean.elemnet;

public class MapUnitBorderShp extends PolylineShp {
	private static final long serialVersionUID = -4706932053586996058L;

}

/*
 * Empty subclass of Entity that the restriction classes here, such as SeatCntreStriction and
 * VehicleIDRestriction, extend.
 */
package com.zentevel.tele.db.bean.elemnet;

public class SubElement extends Entity {
}

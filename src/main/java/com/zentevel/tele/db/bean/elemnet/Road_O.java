/*
 * Adds nothing to Road; converRoad_M reads it as its source.
 */
package com.zentevel.tele.db.bean.elemnet;

public class Road_O extends Road {

}

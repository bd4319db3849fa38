/*
 * Subclass of Water that declares no fields or methods of its own.
 */
package com.zentevel.tele.db.bean.elemnet;

public class Water_M extends Water {
}

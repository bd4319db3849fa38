/*
 * Subclass of BaseBorder that declares no fields or methods of its own.
 */
package com.zentevel.tele.db.bean.elemnet;

public class WaterBorder extends BaseBorder {
}

/*
 * Another subclass of Water with an empty body, inheriting everything.
 */
package com.zentevel.tele.db.bean.elemnet;

public class Water_O extends Water {
}

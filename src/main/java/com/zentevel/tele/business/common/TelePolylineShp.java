/*
 * A BaseShape subtype that adds no members and inherits all its behaviour.
 */
package com.zentevel.tele.business.common;

public class TelePolylineShp extends BaseShape {
}

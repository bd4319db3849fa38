/*
 * Border type that adds no fields or behaviour to BaseBorder.
 */
package com.zentevel.tele.db.bean.elemnet;

public class LandUseBorder extends BaseBorder {

}

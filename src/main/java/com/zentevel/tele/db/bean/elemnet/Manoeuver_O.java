/*
 * Declares a Manoeuver subtype that adds nothing of its own.
 */
package com.zentevel.tele.db.bean.elemnet;

public class Manoeuver_O extends Manoeuver{
	    
}

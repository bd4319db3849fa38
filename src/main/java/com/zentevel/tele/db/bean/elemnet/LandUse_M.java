/*
 * Declares a LandUse subtype that adds no fields or behavior of its own.
 */
package com.zentevel.tele.db.bean.elemnet;

public class LandUse_M extends LandUse{ 
	
}

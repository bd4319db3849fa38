/*
 * Adds nothing to MidBeanCollection; conversion uses the inherited loop and factory.
 */
package com.zentevel.tele.business.T7.bean.collection;

public class RailwayMidBeanCollection extends MidBeanCollection{

	
}

package com.zentevel.tele.business.T7.bean.collection;

/**
 * 水系
 * 
 * 
 */
public class WaterMidBeanCollection extends MidBeanCollection
{
}

package com.zentevel.tele.db.bean.elemnet;

/**  
 *
 * 十字路口
 * */
public class Intersection_O extends Intersection
{
}

package com.zentevel.tele.db.bean.elemnet;

/**
 * 交叉口处理用道路信息
 */
public class RoadForIntersection extends PolylineElement {
}

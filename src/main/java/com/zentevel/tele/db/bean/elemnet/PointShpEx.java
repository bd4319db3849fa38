package com.zentevel.tele.db.bean.elemnet;

/**
 * 扩展点空间对象
 */
public class PointShpEx extends PointShp {
}

/*
 * Point shape: a BaseShp carrying a single ShpPoint coordinate, held by reference through a plain
 * getter and setter.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 点class
 *
 */
public class PointShp extends BaseShp {

	/** Shape坐标 */
    private ShpPoint coordinate;

    public ShpPoint getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(ShpPoint coordinate) {
        this.coordinate = coordinate;
    }
}

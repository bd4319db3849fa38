/*
 * Base for point elements: adds one PointShpEx geometry field to Element, with a getter and a
 * setter that store the reference as given.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 点状要素扩展父类
 *
 */
public class PointExElement extends Element {
    
    /**
     * Field serialVersionUID
     * long
     */
    private static final long serialVersionUID = 2907212409445237662L;
    
    /** 空间对象，点 */
    private PointShpEx stGeom;

    public PointShpEx getStGeom() {
        return stGeom;
    }

    public void setStGeom(PointShpEx stGeom) {
        this.stGeom = stGeom;
    }
}

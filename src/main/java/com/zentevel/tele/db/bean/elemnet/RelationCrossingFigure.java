package com.zentevel.tele.db.bean.elemnet;

/**
 * 立交信息/立交点图制作 （立交图关联关系）
 *
 */
public class RelationCrossingFigure extends RelationMidRoads {

    /**
     * Field serialVersionUID
     */
    private static final long serialVersionUID = 3955955540293149536L;

    /**
     * Field strID
     */
    private String strID;

    /**
     * Field crossingFigure
     */
    private CrossingFigure crossingFigure;

    /**
     * get methed
     * @return String - strid
     * @exception
     */
    public String getStrid() {
        // Only the ID and crossing figure are held here. Roads and the ingoing node come from
        // RelationMidRoads.
        return strID;
    }

    /**
     * set methed
     * @param strid String-strid
     * @exception
     */
    public void setStrid(String strid) {
        this.strID = strid;
    }

    /**
     * get methed
     * @return CrossingFigure - crossingFigure
     * @exception
     */
    public CrossingFigure getCrossingFigure() {
        return crossingFigure;
    }

    /**
     * set methed
     * @param crossingFigure CrossingFigure-crossingFigure
     * @exception
     */
    protected void setCrossingFigure(CrossingFigure crossingFigure) {
        // Protected, so the figure can be set only from this package or a subclass.
        this.crossingFigure = crossingFigure;
    }

}

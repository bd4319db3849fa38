/*
 * Mutable pair of a rectangle and the polylines in it. The constructor and setters store the given
 * references without checks, so callers share the same list.
 */
package com.zentevel.tele.util;

import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;

import java.util.List;

/**
 * 线矩形进行分解的对象
 */
public class PolylineRectEntry
{
    private GeoRect shpRect;
    private List<PolylineShp> polylineShps;

    public PolylineRectEntry(GeoRect shpRect, List<PolylineShp> polylineShps)
    {
        this.shpRect = shpRect;
        this.polylineShps = polylineShps;
    }

    public GeoRect getShpRect()
    {
        return shpRect;
    }

    public void setShpRect(GeoRect shpRect)
    {
        this.shpRect = shpRect;
    }

    public List<PolylineShp> getPolylineShps()
    {
        return polylineShps;
    }

    public void setPolylineShps(List<PolylineShp> polylineShps)
    {
        this.polylineShps = polylineShps;
    }

}

/*
 * Converts the road elements gathered for one grid into Road beans and adds them to the shared
 * BigBeanCollection. Each road is tested with RoadVectorBuilderImpl.isBackRoad at the scale's
 * level and marked with navigation class 9 on a match. It is then converted and passed to arrange,
 * which sets its loop flag and may add an extra Road for an interchange end before the original is
 * added.
 */
package com.zentevel.tele.business.T7.bean.collection;

import com.zentevel.tele.business.T6.Road.RoadVectorBuilderImpl;
import com.zentevel.tele.business.T7.bean.Road;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.db.bean.elemnet.Road_M;

/**
 * 道路
 * 
 * 
 */
public class RoadMidBeanCollection extends MidBeanCollection
{

    @Override
    public void transferGridElement(ScaleKey scale, BigBeanCollection bigBeanCollection)
    {
        for (int i = 0; i < midElements.size(); i++)
        {
            Road_M oldroad = (Road_M) midElements.get(i);
            byte bLevel = (byte)scale.getiLevel();
            // The level is narrowed to a byte because isBackRoad takes a byte level.
            boolean flag = RoadVectorBuilderImpl.isBackRoad(oldroad, bLevel);
            if (flag)
            {
                oldroad.setBynrc((byte) 9); // 设置道路为非导航路线
            }
            Road road = new Road();
            road.convert(oldroad);

            arrange(scale, road, bigBeanCollection);
            bigBeanCollection.addElement(elementType, road);
        }
    }

    /**
     * 关于立交点的处理
     * 
     * @param scale
     * @param road
     * @param bigBeanCollection
     */
    private void arrange(ScaleKey scale, Road road,  BigBeanCollection bigBeanCollection)
    {
        // At levels 3 and above, byRound keeps whatever value convert gave it and no extra road is
        // made.
        if (scale.getiLevel() >= 3)
        {
            return;
        }

        // Example: start grade 127, end grade 3 and grade 3 give a minimum of 3, which is not
        // above 3, so looping is allowed and the first shape point is used.
        int iMinGrade = Math.min(road.byStartGrade, road.byEndGrade);
        if (iMinGrade == 127) // 该路段上有立交桥、隧道或者天桥，道路等级差异太大，立交桥上的道路级别都为7
        {
            road.byRound = 0; // 禁止环线
        }
        else if (iMinGrade > road.byGrade) // 该路段上没有立交桥、隧道或者天桥
        {
            road.byRound = 0; // 禁止环线
        }
        else
        {
            road.byRound = 1; // 允许环线
            ShpPoint shpPoint = null;
            // At most one extra road is made. The start end is checked first, so it wins when both
            // ends qualify.
            if (road.byStartGrade == 127)
            {
                shpPoint = road.getStGeom().get(0);
            }
            else if (road.byEndGrade == 127)
            {
                shpPoint = road.getStGeom().get(road.getStGeom().size() - 1);
            }
            else
            {
                shpPoint = null;
            }
            if (shpPoint != null)
            {
                Road newRoad = new Road();
                newRoad.convert(road, shpPoint);
                bigBeanCollection.addElement(elementType, newRoad);
            }

        }
    }
}

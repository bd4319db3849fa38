/*
 * Declares reads of bus and railway stop data: stop lists, the line identifiers linked to one stop
 * ID, full line lists, and the stop-to-line link tables. Some of these come back as typed beans
 * and some as raw Object arrays. getPlugDataByTask loads the rows of a given Element class tied to
 * one Task.
 */
package com.zentevel.tele.db.dao;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.db.bean.elemnet.BusLine;
import com.zentevel.tele.db.bean.elemnet.BusStop;
import com.zentevel.tele.db.bean.elemnet.BusStopL;
import com.zentevel.tele.db.bean.elemnet.CRailwayLine;
import com.zentevel.tele.db.bean.elemnet.CRailwayStopL;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.RailWayStop;

import java.util.List;

public interface StopDao {

    /**
     * <p>
     * 获取与其关联加载的数据
     * </p>
     *
     * @param task   要加载数据的数据
     * @param plugin 要加载的数据类
     */
    public <T extends Element> List<T> getPlugDataByTask(Task task, Class<T> plugin);

    public List<BusStop> getBusStopInfo();

    /**
     * Takes a stop ID and returns the linked line identifiers as strings.
     */
    public List<String> getBusLine(String busstopid);

    public List<RailWayStop> getRailWayStopInfo();

    public List<String> getCRailwayLine(String busstopid);

    public List<CRailwayLine> getAllCRailwayLineInfo();

    /**
     * Each row is an untyped Object array rather than a BusLine bean.
     */
    public List<Object[]> getAllBusLineInfoByObjects();

    public List<Object[]> getAllBusStopLInfoByObjects();

    public List<BusLine> getAllBusLineInfo();

    /**
     * @return 公交站与公交线路的对应关系
     */
    public List<BusStopL> getAllBusStopLInfo();

    /**
     * @return 轻轨站与轻轨线路的对应关系
     */
    public List<CRailwayStopL> getAllCRailwayStopLInfo();

}

/*
 * Declares one operation that builds a vector layer from shapes already grouped by block and then
 * by layer, returning a byte status or throwing TeleException.
 */
package com.zentevel.tele.business.T6;

import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.exception.TeleException;

import java.util.List;
import java.util.Map;

/**
 * 建一个矢量图层.
 */
public interface ILayerTypeBuilder
{
    public byte createVector(Task task,Map<BlockNo,Map<LayerNo,List<BaseShape>>> dataMap,TaskData taskData) throws TeleException;
}

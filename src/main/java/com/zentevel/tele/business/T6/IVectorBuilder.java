/*
 * Declares a builder that exposes its shapes grouped by block and then by layer through
 * getDataMap, and builds a vector for a task, returning a byte.
 */
package com.zentevel.tele.business.T6;

import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.LayerNo;

import java.util.List;
import java.util.Map;

/**
 * 获取矢量图层数据并创建矢量图层.
 */
public interface IVectorBuilder
{    
    public Map<BlockNo,Map<LayerNo,List<BaseShape>>> getDataMap();

    public byte createVector(Task task,TaskData taskData)throws Exception;
}

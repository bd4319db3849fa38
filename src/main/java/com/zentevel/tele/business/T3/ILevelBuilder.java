package com.zentevel.tele.business.T3;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;

/**
 * 类功能描述  为某层级裁切mm数据
 */
public interface ILevelBuilder {
    /**
     *
     * 为某层级裁切mm数据
     *
     * @param task 任务参数
     * @param taskData 任务数据
     */
    byte buildLevel(Task task, TaskData taskData);
}

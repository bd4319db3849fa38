/*
 * Runs one T3 task in two phases on a shared TaskData. First it runs the background, road and sign
 * level builders, in that order, each only when the config enables it. Then it writes TaskData's
 * lists to local temporary files through DataLoadUtil. Node, intersection and manoeuver lists are
 * written only when MM is enabled.
 */
package com.zentevel.tele.business.T3;

import com.zentevel.tele.business.T3.Road.RoadLevelBuilder;
import com.zentevel.tele.business.T3.backgroundImpl.BGLevelBuilder;
import com.zentevel.tele.business.T3.mark.MarkBuilder;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.db.bean.elemnet.AdmArea_M;
import com.zentevel.tele.db.bean.elemnet.Intersection_M;
import com.zentevel.tele.db.bean.elemnet.LandUse_M;
import com.zentevel.tele.db.bean.elemnet.Manoeuver_M;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.db.bean.elemnet.Water_M;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.util.DataLoadUtil;

/**
 * T3定时
 */

public class T3TaskRun {
    /**
     * 定时任务.
     *
     * @param task     the task
     * @param taskData the task data
     */
    public void doTask(final Task task, final TaskData taskData) {
        //为某层级裁切mm数据
        if (TeleConfig.get().isHasBg()) {
            // Every builder fills the same taskData, and the byte each returns is not checked.
            ILevelBuilder back = new BGLevelBuilder();
            back.buildLevel(task, taskData);
        }
        if (TeleConfig.get().isHasRoad()) {
            ILevelBuilder road = new RoadLevelBuilder();
            road.buildLevel(task, taskData);
        }
        if (TeleConfig.get().isHasSign()) {
            ILevelBuilder mark = new MarkBuilder();
            mark.buildLevel(task, taskData);
        }
        //保存到T3本地零时文件
        try {
            // These saves run whether or not the matching builder ran, so a disabled builder's
            // list is written as whatever taskData already held. The trailing byte is 1 for every
            // save.
            DataLoadUtil.seveToFilebyBaseData(taskData.getRoad_list(), task, Road_M.class, (byte) 1);
            DataLoadUtil.seveToFilebyBaseData(taskData.getAdmArea_list(), task, AdmArea_M.class, (byte) 1);
            DataLoadUtil.seveToFilebyBaseData(taskData.getLandUse_list(), task, LandUse_M.class, (byte) 1);
            DataLoadUtil.seveToFilebyBaseData(taskData.getRailWay_list(), task, RailWay_M.class, (byte) 1);
            DataLoadUtil.seveToFilebyBaseData(taskData.getWater_list(), task, Water_M.class, (byte) 1);

            // Sign info is saved even when the sign builder is disabled.
            DataLoadUtil.seveToFilebyBaseData(taskData.getSigninfo_list(), task, Signinfo.class, (byte) 1);

            // These three lists are written only when the config enables MM.
            if (TeleConfig.get().isHasMM()) {
                DataLoadUtil.seveToFilebyBaseData(taskData.getNodelist(), task, Node_M.class, (byte) 1);
                DataLoadUtil.seveToFilebyBaseData(taskData.getInterlist(), task, Intersection_M.class, (byte) 1);
                DataLoadUtil.seveToFilebyBaseData(taskData.getManoeuverlist(), task, Manoeuver_M.class, (byte) 1);
            }

        } catch (DBException e) {
            // Rethrowing as unchecked stops the remaining saves, and files already written are
            // left in place.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}

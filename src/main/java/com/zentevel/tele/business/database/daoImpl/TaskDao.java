/*
 * Builds and manages the map-making tasks in the task table, all through static methods. New task
 * lists are built by tiling a configured rectangle into grid-aligned unit rectangles for each
 * level, or for each level and scale in grid mode. Raw SQL claims a collection for a runner, and
 * HQL on the Task entity then reads back that runner's minimum open collection ID. Collections
 * with a step below 67 are handed out first; step 67 and 75 collections wait until no task below
 * step 67 has status 0 or 100. The isT7 flag, the per-runner t7Init map, the BeforeT6IsFinish flag
 * and countDownLatch are shared static state.
 */
package com.zentevel.tele.business.database.daoImpl;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.T7.T7TaskRun;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.IInitDatabase;
import com.zentevel.tele.business.database.bean.GridTask;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.struct.TaskCollection;
import com.zentevel.tele.business.database.struct.TaskPakage;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.dataSource.DBException;
import com.zentevel.tele.db.dataSource.DatabaseConnector;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;
import com.zentevel.tele.util.MethodUtil;

import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * <b>function:</b>任务表数据库操作类
 */
public class TaskDao {
    /**
     * RUN_STATUS, RUN_STATUS2, RUN_STATUS3 and STEPIDT6 name HQL parameters; in the
     * beforeT6IsFinish queries RUN_STATUS also stands in the query text as the property being
     * compared.
     */
    public static final String RUN_STATUS = "run_status";
    public static final String RUN_STATUS2 = "run_status2";
    public static final String COLUMN_COLLECTION_ID = "collection_id";
    public static final String RUN_STATUS3 = "run_status3";
    public static final String STEPIDT6 = "stepidT6";
    /**
     * In this file it is set only to true, by getCollectionID when it falls back to step 67/75
     * collections.
     */
    private static boolean isT7 = false;

    /**
     * @return the isT7
     */
    public static boolean isT7() {
        return isT7;
    }

    /**
     * @param newIsT7 the isT7 to set
     */
    public static void setT7(boolean newIsT7) {
        isT7 = newIsT7;
    }

    /**
     * Each createGridTaskList call replaces it with a latch whose count equals the number of grid
     * tasks it puts on T7TaskRun.taskQueue.
     */
    public static CountDownLatch countDownLatch;
    /**
     * Keyed by the runner string given to getCollectionIDFormT6MM; each runner's entry is loaded
     * once from getMdataMap, the first time that runner reaches the step 67/75 stage.
     */
    private static Map<String, Map<String,String>> t7Init = new HashMap<String,Map<String,String>>();
    /**
     * Writes one Task's current field values back in a transaction on the task session: update,
     * flush, then commit.
     */
    public static void updateTaskStatus(Task task) {
        Session session = TeleHbSessionFactory.getTaskSession().getSession();
        Transaction tx1 = session.beginTransaction();
        tx1.begin();
        session.update(task);
        session.flush();
        tx1.commit();
    }

    /**
     * Updates every task of every package in the collection within one transaction. Every 100
     * updates it flushes and clears the session so the tasks already written are not held in it;
     * for 250 tasks that happens at 100 and 200, and the final flush covers the last 50.
     */
    public static void updateTaskCollectionStatus(TaskCollection taskCollection) {
        Session session = TeleHbSessionFactory.getTaskSession().getSession();
        Transaction tx1 = session.beginTransaction();

        int num = 0;
        for (int i = 0; i < taskCollection.getListTaskPakage().size(); i++) {
            TaskPakage taskPakage = taskCollection.getListTaskPakage().get(i);
            for (int j = 0; j < taskPakage.getTaskList().size(); j++) {
                session.update(taskPakage.getTaskList().get(j));
                num++;
                if (num != 0 && (num % 100) == 0) {
                    session.flush();
                    session.clear();
                }
            }
        }
        // This flush writes the updates left over after the last multiple of 100 before the
        // commit.
        session.flush();
        session.clear();
        tx1.commit();
        session.close();
    }

    /**
     * Puts every task with run_status 100 back to 0. A failure to get a connector becomes a
     * DBException. An SQLException from the update is rolled back, printed and swallowed, not
     * rethrown.
     */
    public static void resetTaskStatus() throws DBException, SQLException {
        DatabaseConnector databaseConnector = null;
        try {
        databaseConnector = DatabaseConnector.getDatabaseConnector(TeleHbSessionFactory.getTaskJndi());
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
            throw new DBException();
        } catch (SQLException e1) {
            e1.printStackTrace();
            throw new DBException();
        }
        // UPDATE_TELEM_TASK ends in a space, so the statement reads "update telem.task set
        // run_status = 0 where run_status = 100".
        String strBaseInfoSQL = UPDATE_TELEM_TASK + "set run_status = 0 " + "where run_status = 100";

        try {
           databaseConnector.executeUpdate(strBaseInfoSQL);
           databaseConnector.commit();
       } catch (SQLException e) {
           databaseConnector.rollback();
           databaseConnector.close();
           System.out.println(RESET_TASK_FAILE + strBaseInfoSQL);
       }

    }

    /**
     * Resets run_status to 0 for a step. Unlike resetTaskStatus, a DBException from the update is
     * rolled back, printed and rethrown.
     */
    public static void resetTask(int iStep, byte bLevel) throws DBException, SQLException {
        String strStepIDcondition = "where step_id = ";
        DatabaseConnector databaseConnector = null;
        try {
        databaseConnector = DatabaseConnector.getDatabaseConnector(TeleHbSessionFactory.getTaskJndi());
        } catch (ClassNotFoundException e1) {
            throw new DBException();
        } catch (SQLException e1) {
            throw new DBException();
        }
        String strBaseInfoSQL = UPDATE_TELEM_TASK + "set run_status = 0 ";


        // Steps 63 and 67 reset only their own rows; any other step resets its rows and those of
        // every higher step_id. For example, iStep 45 gives "where step_id >= 45".
        switch (iStep) {
        case 63:
            strBaseInfoSQL = strBaseInfoSQL + strStepIDcondition + iStep;
            break;
        case 67:
            strBaseInfoSQL = strBaseInfoSQL + strStepIDcondition + iStep;
            break;
        default:
            strBaseInfoSQL = strBaseInfoSQL + "where step_id >= " + iStep;
            break;
        }

        try {
           databaseConnector.executeUpdate(strBaseInfoSQL);
           databaseConnector.commit();
       } catch (DBException e) {
           databaseConnector.rollback();
           databaseConnector.close();
           System.out.println(RESET_TASK_FAILE + strBaseInfoSQL);
           throw e;
       }

    }
    /**
     * Step IDs in ascending order; 67 and 75 are the values the collection queries bind as
     * stepid_T6MM and stepid_T7.
     */
    public static int STEP[] = {35,55,45,63,65,67,75};
    private static int iCollectionID = 0;
    /**
     * Once true, getCollectionIDFormT6MM stops querying beforeT6IsFinish(); nothing in this file
     * sets it back to false.
     */
    private static boolean BeforeT6IsFinish = false;
    private static String UPDATE_TELEM_TASK = "update telem.task ";
    /**
     * Prefix printed ahead of the SQL text when a reset fails.
     */
    private static String RESET_TASK_FAILE = "重置任务失败";

    /**
     * Returns the lowest collection ID among this runner's tasks below step 67 whose status is not
     * 1, 2 or -1. getCollectionID passes the virtual IP here, matching the runner column written
     * by updateOneCollection.
     */
    public static synchronized Integer getCollectionIDBeforeT6MM(String strRunner) {
        Session session = TeleHbSessionFactory.getTaskSession().getSession();
        // The pieces join into "select min(iTaskCollectionID) from Task where iRunStatus
        // !=:run_status and iRunStatus !=:run_status2 and iRunStatus !=:run_status3 and (strRunner
        // =:runner_cur) and iTaskStepID <:stepid".
        String strHQL =
                SELECT_COLLECTIONID + RUNSTATUS_CONDITION1 + RUNSTATUS_CONDITION2 +
                        RUNSTATUS_CONDITION3 + RUNNER_CONDITION + "and iTaskStepID <:stepid ";

        Query query = session.createQuery(strHQL);
        query.setParameter(RUN_STATUS, 1);
        query.setParameter(RUN_STATUS2, 2);
        query.setParameter(RUN_STATUS3, -1);
        query.setParameter(RUNNER_CUR, strRunner);
        query.setParameter("stepid", 67);
        List<Integer> list = query.list();
        Integer minCollectionID = list.get(0);
        // min() over no matching rows still returns one row holding null, so a runner with nothing
        // left below step 67 gets null here.
        if (list != null && list.size() > 0) {
            minCollectionID = list.get(0);
        } else {
            minCollectionID = null;
        }
        if (minCollectionID == null) {
            minCollectionID = null;
        }
        return minCollectionID;
    }

    /**
     * 获取初始值，用于T7的在mdata造数据
     * @return
     */
    public  static Map<String, Map<String,String>> getT7Init() {
        return t7Init;
    }

    /**
     * 设置做T7的初值
     * @param newT7Init
     */
    public static void setT7Init(Map<String, Map<String,String>> newT7Init) {
        // Replaces the whole map, including every runner's cached entry.
        t7Init = newT7Init;
    }

    /**
     * 等待T6之前的任务完成后，获取T6MM或T7步骤的最小集合ID
     * @param strRunner ip地址
     * @return
     * @throws DBException
     * @throws SQLException
     */
    private static synchronized Integer getCollectionIDFormT6MM(String strRunner) throws DBException, SQLException {
        // Polls once per second until no task below step 67 is still at status 0 or 100, and logs
        // and ignores interrupts. The method is static synchronized, so while one thread waits
        // here, other threads block on every static synchronized method of TaskDao, including
        // updateOneCollection and getCollectionIDBeforeT6MM.
        while (!BeforeT6IsFinish && (!beforeT6IsFinish())) {
            int iSleepTime = 1;
            try {
                Thread.sleep(iSleepTime * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        BeforeT6IsFinish = true;
        // Loads this runner's mdata map before its first step 67/75 collection is handed out.
        if (t7Init.get(strRunner) == null) {
            t7Init.put(strRunner, getMdataMap());
        }
        Session session = TeleHbSessionFactory.getTaskSession().getSession();
        // Same status and runner filters as getCollectionIDBeforeT6MM, but it matches only step 67
        // or step 75 rows.
        String strHQL = SELECT_COLLECTIONID + RUNSTATUS_CONDITION1 + RUNSTATUS_CONDITION2 + RUNSTATUS_CONDITION3
                + RUNNER_CONDITION + "and (iTaskStepID =:stepid_T6MM " + "or iTaskStepID =:stepid_T7) ";

        Query query = session.createQuery(strHQL);
        query.setParameter(RUN_STATUS, 1);
        query.setParameter(RUN_STATUS2, 2);
        query.setParameter(RUN_STATUS3, -1);
        query.setParameter(RUNNER_CUR, strRunner);
        query.setParameter("stepid_T7", 75);
        query.setParameter("stepid_T6MM", 67);
        List<Integer> list = query.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /** 检查T6之前的所有任务是否已完成 <b>function:</b>
     * @return */
    private static boolean beforeT6IsFinish() {

        // Reads as "select count(iTaskID) from Task where iTaskStepID <:stepidT6 and (run_status
        // =:run_status or run_status =:run_status2)" with 0, 100 and 67 bound. It is true when no
        // task below step 67 is waiting (0) or at status 100.
        String strHQL = "select count(iTaskID) from Task where iTaskStepID <:" + STEPIDT6+ " and "
                + "(" + RUN_STATUS+ " =:" + RUN_STATUS + " or " + RUN_STATUS + " =:" + RUN_STATUS2 + ") ";

        Session session = TeleHbSessionFactory.getTaskSession().getSession();
        Query query = session.createQuery(strHQL);
        query.setParameter(RUN_STATUS, 0);
        query.setParameter(RUN_STATUS2, 100);
        query.setParameter(STEPIDT6, 67);
        List<Long> list= query.list();
        Long count = list.get(0);
        if (count == null || count == 0) {
            return true;
        } else {
            return false;
        }
    }

    private int  iSaveOrUpdateCount;
    /**
     * Only subclasses and code in the same package can construct it.
     */
    protected TaskDao() {
    }
    /** 检查T6之前的所有任务是否已完成 <b>function:</b>
     * @return */
    public static boolean beforeT6IsFinish(int number) {

        String strHQL = "select count(iTaskID) from Task where iTaskStepID <:"
                + STEPIDT6 + " and " + RUN_STATUS + " =:" + RUN_STATUS + " ";

        Session session = TeleHbSessionFactory.getTaskSession().getSession();
        Query query = session.createQuery(strHQL);
        query.setParameter(RUN_STATUS, number);
        query.setParameter(STEPIDT6, 67);
        List<Long> list= query.list();
        Long count = list.get(0);
        if (count == null || count == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将最小的未分配集合分配给指定的运行机器
     * @param VirtualStrIp 虚拟ip地址
     * @param strRunner ip具体地址
     * @throws ClassNotFoundException
     */
    private static synchronized void updateOneCollection(String VirtualStrIp,String strRunner) throws DBException, SQLException, ClassNotFoundException {
        String strSql = null;
        String strInit = UPDATE_TELEM_TASK + "set runner = " + "'" + escapeSql(VirtualStrIp) + "' ," + "runner_real= "+ "'" + escapeSql(strRunner) + "'";
        strSql = strInit
                + "where collection_id in "
                + "(select min(collection_id) from telem.task "
                + "where run_status != " + 1 + " and run_status != " + 2 + " and runner = '') ;";
        IInitDatabase.executeSQL(TeleHbSessionFactory.getTaskJndi(), strSql);
    }

    /** 转义SQL字符串中的单引号 */
    private static String escapeSql(String value) {
        // Doubles each single quote, so a'b becomes a''b inside the quoted literal; null passes
        // through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    public static void createTesk(String path) throws DBException, SQLException, ClassNotFoundException {
        // Class.getResourceAsStream resolves a path without a leading slash relative to
        // IInitDatabase's package, and a path with one from the classpath root.
        InputStream in = IInitDatabase.class.getResourceAsStream(path);
        String jndi = TeleHbSessionFactory.getTaskJndi();
        IInitDatabase.executeSqlFile(in, jndi);
    }

    public static void deleteMMBorderInfo() throws DBException, SQLException, ClassNotFoundException {
        // Empties the collection border node table on the mid data source, not the task data
        // source.
        IInitDatabase.executeSQL(TeleHbSessionFactory.getMidJndi(), "truncate table oes.collectionbordnode");
    }

    public static void deleteAllTask() throws DBException, SQLException, ClassNotFoundException {
        IInitDatabase.executeSQL(TeleHbSessionFactory.getTaskJndi(), "truncate table telem.task");
    }

    /**
     * 创建任务列表
     *
     * @return -1
     */
    public static int newCreateTaskList() {
        // The first two configured level bytes are taken as the minimum and maximum level.
        byte[] abLevel = TeleConfig.get().getLevelToMake();
        return newCreateTaskList(abLevel[0], abLevel[1]);

    }

    /**
     * 创建任务列表
     *
     * @param bMinLevel
     * @param bMaxLevel
     * @return -1
     */
    public static int newCreateTaskList(byte bMinLevel, byte bMaxLevel) {
        // 获取要制作数据的范围
        GeoRect taskRect = TeleConfig.get().getMapRectToMake();

        // 创建各层级的集合范围任务列表 Map<layer,Rect.Rect>
        List<GeoRect> listCollectionRect = createTaskCollectionRect(bMinLevel, bMaxLevel, taskRect);

        // 集合范围为空或数量为0时异常处理
        collectionRectHasValue(listCollectionRect);


        // Replaces the shared task list, so each call starts from an empty list.
        TestConServlet.taskManager.setAllTask_list(new ArrayList<Task>());

        // task_sizt counts tasks per level; list receives each level once, at its first task.
        Map<Byte, Integer> task_sizt = new HashMap<Byte, Integer>();
        List<Byte> list=new ArrayList<Byte>();
        // For each collection cell, the unit cells are built for every level and walked from the
        // highest level down. A unit becomes a task only when GeoRect.rectInRect(taskRect,
        // unitRect) holds.
        for (GeoRect rect : listCollectionRect) {
            Map<Byte, List<GeoRect>> mapUnitListRect = createUnitRectList(bMinLevel, bMaxLevel, rect);
            for (byte bLevel = bMaxLevel; bLevel >= bMinLevel; bLevel--) {
                List<GeoRect> listUnitRect = mapUnitListRect.get(bLevel);
                for (GeoRect unitRect : listUnitRect) {

                    if (!GeoRect.rectInRect(taskRect, unitRect)) {
                        continue;
                    }

                    Task task = new Task();

                    task.setbLevel(bLevel);

                    task.setiTaskRectLeft((int) (unitRect.getLeftDown().getiLongitude()));
                    task.setiTaskRectDown((int) (unitRect.getLeftDown().getiLatitude()));
                    task.setiTaskRectRight((int) (unitRect.getRightUp().getiLongitude()));
                    task.setiTaskRectUp((int) (unitRect.getRightUp().getiLatitude()));
                    TestConServlet.taskManager.getAllTask_list().add(task);

                   // The first task at a level stores 1 and records the level; later ones add 1 to
                   // the stored count.
                   if (task_sizt.get(bLevel)==null) {
                       task_sizt.put(bLevel, 1);
                       list.add(bLevel);
                   }else {
                    int num=  task_sizt.get(bLevel);
                    num=++num;
                    task_sizt.put(bLevel, num);
                }
                }

            }
        }
        // The array is indexed directly by level, so levels below bMinLevel or without tasks stay
        // 0. For levels 3 to 5 the array has length 6, with entries 0 to 2 left at zero.
        TestConServlet.taskManager.setEachLevelTasksNum(new int[bMaxLevel + 1]);
        Collections.sort(list);
        for (int i = 0; i <list.size(); i++) {
            TestConServlet.taskManager.getEachLevelTasksNum()[list.get(i)]=task_sizt.get(list.get(i));
        }
        // 存储步骤

        TestConServlet.taskManager.setStage("T3");
        // Returns -1 on every path that returns.
        return -1;
    }

    /**
     * 按元地图层或造数级别划分任务集合为小的矩形集合列表<br>
     *
     * @param bMinLevel 最小层级
     * @param bMaxLevel 最大层级
     * @param rect 任务范围
     * <div>(Longitude,Latitude)=(经度*3600*1000*256,纬度*3600*1000*256)</div>
     * @return List<GeoRect>
     */
    private static List<GeoRect> createTaskCollectionRect(byte bMinLevel, byte bMaxLevel, GeoRect rect) {
        // 各层级的基本属性
        long[] aiUnitArea = null;
        // Collection cells take the unit size configured for level 7 when the maximum level is
        // above 5, and otherwise the size for level 5. Index 0 is the width and index 1 the
        // height.
        if (bMaxLevel > 5) {
            aiUnitArea = TeleConfig.get().getUnitDivInfo(7);
        } else {
            aiUnitArea = TeleConfig.get().getUnitDivInfo(5);
        }


        int iLeftToComplie = rect.getLeftDown().getiLongitude();
        // Edges are snapped to a grid anchored at longitude 184320000 and latitude 0: left and
        // down move to the cell start below, right and up to the cell end above. With width 1000,
        // left 184322500 gives remainder 500 and becomes 184322000, and right 184324300 gives
        // remainder 300 and becomes 184324300 - (300 - 1000) = 184325000, so three columns result.
        if(0 != ((rect.getLeftDown().getiLongitude() - 184320000) % (aiUnitArea[0]))) {
            //左下角x坐标位置补齐
            iLeftToComplie = (int) (iLeftToComplie - ((rect.getLeftDown().getiLongitude() - 184320000) % (aiUnitArea[0])));
        }

        int iDownToComplie = rect.getLeftDown().getiLatitude();
        if(0 != ((rect.getLeftDown().getiLatitude() - 0) % (aiUnitArea[1]))) {
            //左下角y坐标位置补齐
            iDownToComplie = (int) (iDownToComplie - ((rect.getLeftDown().getiLatitude() - 0) % (aiUnitArea[1])));
        }

        int iRightToComplie = rect.getRightUp().getiLongitude();
        if(0 != ((rect.getRightUp().getiLongitude() - 184320000) % (aiUnitArea[0]))) {
            //右上角x坐标位置补齐
            iRightToComplie = (int) (iRightToComplie - (((rect.getRightUp().getiLongitude() - 184320000) % (aiUnitArea[0])) - aiUnitArea[0]));
        }

        int iUpToComplie = rect.getRightUp().getiLatitude();
        if(0 != ((rect.getRightUp().getiLatitude() - 0) % (aiUnitArea[1]))) {
            iUpToComplie = (int) (iUpToComplie - (((rect.getRightUp().getiLatitude() - 0) % (aiUnitArea[1])) - aiUnitArea[1]));
        }

        // 集合任务列表
        List<GeoRect> listResult = new ArrayList<GeoRect>();

        // 集合范围内各矩形位置补齐,创建各集合任务对象

        for (int x = iLeftToComplie; x < iRightToComplie; x += aiUnitArea[0]) {

            for (int y = iDownToComplie; y < iUpToComplie; y += aiUnitArea[1]) {

                GeoRect collectionRect = new GeoRect();
                collectionRect.getLeftDown().setiLongitude(x);
                collectionRect.getLeftDown().setiLatitude(y);

                collectionRect.getRightUp().setiLongitude(x + (int) aiUnitArea[0]);
                collectionRect.getRightUp().setiLatitude(y + (int) aiUnitArea[1]);

                listResult.add(collectionRect);
            }
        }

        // An empty grid ends the whole JVM with status -1 instead of returning or throwing.
        if (listResult == null || listResult.size() <= 0) {
            System.err.println(INVALID_RECT);
            System.exit(-1);
        }
        return listResult;
    }

    private static String INVALID_RECT = " invalid rect";

    /**
     * Builds the unit cells of every level from bMinLevel to bMaxLevel inside one collection cell,
     * using that level's unit size.
     */
    static Map<Byte, List<GeoRect>> createUnitRectList(byte bMinLevel, byte bMaxLevel, GeoRect collectionRect) {
        // 结果对象
        Map<Byte, List<GeoRect>> allRect = new HashMap<Byte, List<GeoRect>>();

        // 循环层级
        for (byte level = bMinLevel; level <= bMaxLevel; level++) {
            // 装载结果集合
            allRect.put(level, createUnitRectList(level, collectionRect));
        }
        return allRect;
    }

    /**
     * 获取指定层级指定矩形范围的所有瓦片矩形集合
     *
     * @param level 制图层级
     * @param collectionRect 包含制图范围的的矩阵集合
     * <div>(Longitude,Latitude)=(经度*3600*1000*256,纬度*3600*1000*256)</div>
     * @return 指定层级和范围的瓦片矩阵集合
     */
    public static List<GeoRect> createUnitRectList(byte level, GeoRect collectionRect) {
        // Same snapping as createTaskCollectionRect, but with the unit size of this single level.
        long[] aiUnitArea = TeleConfig.get().getUnitDivInfo(level);

        int iLeftToComplie = collectionRect.getLeftDown().getiLongitude();
        if(0 != ((collectionRect.getLeftDown().getiLongitude() - 184320000) % (aiUnitArea[0]))) {
            //左下角x坐标位置补齐
            iLeftToComplie = (int) (iLeftToComplie - ((collectionRect.getLeftDown().getiLongitude() - 184320000) % (aiUnitArea[0])));
        }

        int iDownToComplie = collectionRect.getLeftDown().getiLatitude();
        if(0 != ((collectionRect.getLeftDown().getiLatitude() - 0) % (aiUnitArea[1]))) {
            //左下角y坐标位置补齐
            iDownToComplie = (int) (iDownToComplie - ((collectionRect.getLeftDown().getiLatitude() - 0) % (aiUnitArea[1])));
        }

        int iRightToComplie = collectionRect.getRightUp().getiLongitude();
        if(0 != ((collectionRect.getRightUp().getiLongitude() - 184320000) % (aiUnitArea[0]))) {
            //右上角x坐标位置补齐
            iRightToComplie = (int) (iRightToComplie - (((collectionRect.getRightUp().getiLongitude() - 184320000) % (aiUnitArea[0])) - aiUnitArea[0]));
        }

        int iUpToComplie = collectionRect.getRightUp().getiLatitude();
        if(0 != ((collectionRect.getRightUp().getiLatitude() - 0) % (aiUnitArea[1]))) {
            iUpToComplie = (int) (iUpToComplie - (((collectionRect.getRightUp().getiLatitude() - 0) % (aiUnitArea[1])) - aiUnitArea[1]));
        }

        // 集合任务列表
        List<GeoRect> listResult = new ArrayList<GeoRect>();

        // 集合范围内各矩形位置补齐,创建各集合任务对象
        int x = iLeftToComplie;
        int y = iDownToComplie;

        for (x = iLeftToComplie; x < iRightToComplie; x += aiUnitArea[0]) {
            for (y = iDownToComplie; y < iUpToComplie; y += aiUnitArea[1]) {
                GeoRect unitRect = new GeoRect();
                unitRect.getLeftDown().setiLongitude(x);
                unitRect.getLeftDown().setiLatitude(y);

                unitRect.getRightUp().setiLongitude(x + (int) aiUnitArea[0]);
                unitRect.getRightUp().setiLatitude(y + (int) aiUnitArea[1]);

                listResult.add(unitRect);
            }
        }
        return listResult;
    }

    /** <b>function:</b>按元地图层或造数级别划分任务集合为小的栅格矩形集合列表<br>
    * @param bMinLevel 最小层级
    * @param bMaxLevel 最大层级
    * @param taskRect 任务范围
    * <div>(Longitude,Latitude)=(经度*3600*1000*256,纬度*3600*1000*256)</div>
    * @return Map<层级, Map<比例尺, List<GeoRect>>> */
    static Map<Byte, Map<Integer, List<GeoRect>>> createGridUnitRectList(byte bMinLevel, byte bMaxLevel,
            GeoRect taskRect) {
        // 结果对象
        Map<Byte, Map<Integer, List<GeoRect>>> mapUnitList = new HashMap<Byte, Map<Integer, List<GeoRect>>>();

        // 循环层级
        for (byte blevel = bMinLevel; blevel <= bMaxLevel; blevel++) {
            // 装载结果集合
            Map<Integer, List<GeoRect>> maplevelUnit = new HashMap<Integer, List<GeoRect>>();
            // Scales run from 1 to the level's configured scale count inclusive, and each gets its
            // own cell list.
            for (int iscale = 1; iscale <= TeleConfig.get().getScaleCount(blevel); iscale++) {
                maplevelUnit.put(iscale, createOneScaleRectList(blevel, iscale, taskRect));
            }

            mapUnitList.put(blevel, maplevelUnit);
        }
        return mapUnitList;
    }

    /**
     * Divides each corner coordinate by 9.216E06 and projects it with MethodUtil's spherical
     * Mercator functions. It snaps the projected edges to a grid anchored at 0 with the size
     * configured for this level and scale, then tiles the result.
     */
    static List<GeoRect> createOneScaleRectList(byte bLevel, int iScale, GeoRect taskRect) {

        long[] aiUnitArea = TeleConfig.get().getUnitDivInfo(bLevel, iScale);
        int iLeftToComplie = (int) MethodUtil.longToSphericalMercatorX(taskRect.getLeftDown().getiLongitude()
                / 9.216E06);

        if (0 != ((MethodUtil.longToSphericalMercatorX(taskRect.getLeftDown().getiLongitude()
                / 9.216E06) - 0) % (aiUnitArea[0]))) {
            // 左下角x坐标位置补齐
            iLeftToComplie = (int) (iLeftToComplie - ((MethodUtil
                    .longToSphericalMercatorX(taskRect.getLeftDown().getiLongitude() / 9.216E06) - 0) % (aiUnitArea[0])));
        }

        int iDownToComplie = (int) MethodUtil.latToSphericalMercatorY(taskRect.getLeftDown().getiLatitude()
                / 9.216E06);
        if (0 != ((MethodUtil.latToSphericalMercatorY(taskRect.getLeftDown().getiLatitude()
                / 9.216E06) - 0) % (aiUnitArea[1]))) {
            // 左下角y坐标位置补齐
            iDownToComplie = (int) (iDownToComplie - ((MethodUtil
                    .latToSphericalMercatorY(taskRect.getLeftDown().getiLatitude() / 9.216E06) - 0) % (aiUnitArea[1])));
        }

        int iRightToComplie = (int) MethodUtil.longToSphericalMercatorX(taskRect.getRightUp().getiLongitude()
                / 9.216E06);
        if (0 != ((MethodUtil.longToSphericalMercatorX(taskRect.getRightUp().getiLongitude()
                / 9.216E06) - 0) % (aiUnitArea[0]))) {
            // 右上角x坐标位置补齐
            iRightToComplie = (int) (iRightToComplie - (((MethodUtil
                    .longToSphericalMercatorX(taskRect.getRightUp().getiLongitude() / 9.216E06) - 0) % (aiUnitArea[0])) - aiUnitArea[0]));
            // If the snapped right edge comes out negative, the unsnapped projected value is used
            // instead; the top edge is handled the same way below.
            if (iRightToComplie < 0){
                iRightToComplie = (int) MethodUtil
                        .longToSphericalMercatorX(taskRect.getRightUp().getiLongitude() / 9.216E06);
            }
        }

        int iUpToComplie = (int) MethodUtil.latToSphericalMercatorY(taskRect.getRightUp().getiLatitude()
                / 9.216E06);
        if (0 != ((MethodUtil.latToSphericalMercatorY(taskRect.getRightUp().getiLatitude()
                / 9.216E06) - 0) % (aiUnitArea[1]))) {
            iUpToComplie = (int) (iUpToComplie - (((MethodUtil
                    .latToSphericalMercatorY(taskRect.getRightUp().getiLatitude() / 9.216E06) - 0) % (aiUnitArea[1])) - aiUnitArea[1]));
            if (iUpToComplie < 0){
                iUpToComplie = (int) MethodUtil
                        .latToSphericalMercatorY(taskRect.getRightUp().getiLatitude() / 9.216E06);
            }
        }

        // 集合任务列表
        List<GeoRect> listResult = new ArrayList<GeoRect>();
        // The cells come from the int overload, which skips negative rows.
        listResult = createOneScaleRectList(iLeftToComplie, iRightToComplie, iDownToComplie, iUpToComplie, aiUnitArea);
        return listResult;
    }

    /**
     * Loads the collection ID of every Task row and reports empty only when there are none.
     */
    static boolean isTaskTableEmpty() {
        boolean bReturnValue = true;
        Session session = TeleHbSessionFactory.getTaskSession().getSession();
        String strHQL = "select iTaskCollectionID as a " + "from Task";
        Query query = session.createQuery(strHQL);
        List<Integer> list = query.list();
        if (list == null) {
            bReturnValue = true;
        }
        if (list.size() > 0) {
            bReturnValue = false;
        }
        return bReturnValue;
    }
    /**
     * Sets status 0 on rows of every unit that has a failed (-1) task, from the smallest failed
     * step in the whole table upward. If unit A failed at 55 and unit B at 63, both units are
     * reset from step 55, whatever their current status.
     */
    public static void resetFailedTaskStatus() throws DBException, SQLException, ClassNotFoundException {
        String strSQL = UPDATE_TELEM_TASK + "set run_status = 0 "
                + "where unit_no in (select distinct(unit_no) "
                + "from telem.task where run_status = -1)"
                + " and step_id >= (select min(step_id) from telem.task where run_status = -1)";
        IInitDatabase.executeSQL(TeleHbSessionFactory.getTaskJndi(), strSQL);
    }

    /**
     * Maps "unit_no:min_level" to runner_real for every step 45 row read through the mid data
     * source. A repeated key keeps the last row read, and the fourth column is not read.
     */
    private static Map<String,String> getAllMdataUnitFileIP() throws DBException, SQLException {
        Map<String,String> mdataIP = new HashMap<String, String>();
        String strJndi = TeleHbSessionFactory.getMidJndi();
        String strSQL = "select unit_no, min_level,runner_real, runner from telem.task where step_id = "
                        + 45;
        ResultSet rs = IInitDatabase.executeSqlQuery(strSQL, strJndi);
        int iTheThirdParm = 3;
        if (rs != null) {
            while (rs.next()) {
                mdataIP.put(rs.getString(1) + ":" + rs.getString(2), rs.getString(iTheThirdParm));
            }
            return mdataIP;
         } else {
            return mdataIP;
         }
    }

    public static  Map<String,String> getMdataMap() throws DBException, SQLException{
        return getAllMdataUnitFileIP();
    }

    /**
     * A non-null ID is returned unchanged. Otherwise this claims a collection, looks for this
     * runner's work below step 67, and falls back to step 67/75 work only when the configuration
     * has MM or make-data type 2. In that case isT7 is set even if the fallback finds nothing;
     * with neither setting, the result stays null.
     */
    public static Integer getCollectionID(Integer minCollectionID,String VirtualStrIp,String strRunner) throws ClassNotFoundException, SQLException, DBException {
        if (minCollectionID == null) {
            /* 未指定集合时，先为本机分配一个集合 */
            updateOneCollection(VirtualStrIp, strRunner);
            minCollectionID = getCollectionIDBeforeT6MM(VirtualStrIp);
            if (minCollectionID == null) {
                if (TeleConfig.get().isHasMM() || TeleConfig.get().getiMakeDataType() == 2) {
                    minCollectionID = getCollectionIDFormT6MM(VirtualStrIp);
                    setT7(true);
                }
            }
        }
        return minCollectionID;
    }




    /**
     * Every fragment ends in a space so the pieces concatenate cleanly; the where fragment has to
     * follow SELECT_COLLECTIONID directly and come before the and fragments.
     */
    private static final String RUNSTATUS_CONDITION1 = "where iRunStatus !=:" + RUN_STATUS + " ";
    private static final String RUNSTATUS_CONDITION2 = "and iRunStatus !=:" + RUN_STATUS2 + " ";
    private static final String RUNSTATUS_CONDITION3 = "and iRunStatus !=:" + RUN_STATUS3 + " ";
    private static final String RUNNER_CUR = "runner_cur";
    private static final String RUNNER_CONDITION = "and (strRunner =:" + RUNNER_CUR + ") ";
    private static final String SELECT_COLLECTIONID = "select min(iTaskCollectionID) from Task ";
    private static final String ALREADY_UPDATE = "已经更新";


    /**
     * Tiles columns from left to right and rows from bottom to top. The first negative x returns
     * what has been collected so far, while negative rows are skipped and later rows still built;
     * with a negative left edge and a non-empty row range, the result is empty.
     */
    static List<GeoRect> createOneScaleRectList(int iLeftToComplie, int iRightToComplie,
            int iDownToComplie, int iUpToComplie, long[] aiUnitArea) {
        List<GeoRect> listResult = new ArrayList<GeoRect>();

        // 集合范围内各矩形位置补齐,创建各集合任务对象
        for (int x = iLeftToComplie; x < iRightToComplie; x += aiUnitArea[0]) {

            for (int y = iDownToComplie; y < iUpToComplie; y += aiUnitArea[1]) {
                if (x < 0){
                    return listResult;
                }
                if (y < 0){
                    continue;
                }
                GeoRect unitRect = new GeoRect();
                unitRect.getLeftDown().setiLongitude(x);
                unitRect.getLeftDown().setiLatitude(y);

                unitRect.getRightUp().setiLongitude(x + (int) aiUnitArea[0]);
                unitRect.getRightUp().setiLatitude(y + (int) aiUnitArea[1]);

                listResult.add(unitRect);
            }
        }
        return listResult;
    }

    /**
     * Null or empty ends the JVM with status -1.
     */
    static void collectionRectHasValue(List<GeoRect> listCollectionRect) {
        if (listCollectionRect == null || listCollectionRect.size() <= 0) {
            System.err.println("invalid rect");
            System.exit(-1);
        }
    }

    /**
     * Builds grid tasks for the fixed rectangle below and queues them on T7TaskRun.taskQueue.
     */
    public static int createGridTaskList(byte bMinLevel, byte bMaxLevel)  throws InterruptedException {
        // 固定的任务范围
        GeoRect taskRect = new GeoRect();
        taskRect.getLeftDown().setiLatitude(25950890);
        taskRect.getLeftDown().setiLongitude(670583137);
        taskRect.getRightUp().setiLatitude(496084805);
        taskRect.getRightUp().setiLongitude(1247673787);

        Map<Byte, Map<Integer, List<GeoRect>>> mapUnitList = new HashMap<Byte, Map<Integer, List<GeoRect>>>();
        mapUnitList = createGridUnitRectList(bMinLevel, bMaxLevel, taskRect);

        // 集合为空或数量为0时异常处理
        if (mapUnitList == null || mapUnitList.size() <= 0) {
            System.err.println(INVALID_RECT);
            System.exit(-1);
        }

        // 为了打印已经更新的个数
        int iSaveOrUpdateCount = 0;
        List<GridTask> tasklist = new ArrayList<GridTask>();

        for (byte bLevelkey = bMaxLevel; bLevelkey >= bMinLevel; bLevelkey--) {
            // Once the descending loop reaches a level below 6, the map is rebuilt from the
            // configured rectangle, so that level and every lower one take their cells from the
            // configured area.
            if (bLevelkey < 6) {
                taskRect = TeleConfig.get().getMapRectToMake();
                mapUnitList = createGridUnitRectList(bMinLevel, bMaxLevel, taskRect);
                if (mapUnitList == null || mapUnitList.size() <= 0) {
                    System.err.println(INVALID_RECT);
                    System.exit(-1);
                }
            }
            Map<Integer, List<GeoRect>> mapUnitListRect = mapUnitList.get(bLevelkey);
            for (Integer iScaleKey : mapUnitListRect.keySet()) {
                // Scale 1 of level 0 produces no tasks.
                if (bLevelkey == 0 && iScaleKey == 1){
                    continue;
                }
                List<GeoRect> listUnitRect = mapUnitListRect.get(iScaleKey);
                for (GeoRect unitRect : listUnitRect) {

                    GridTask task = new GridTask();

                    task.setbLevel(bLevelkey);
                    task.setScale(iScaleKey);

                    task.setiTaskRectLeft((int) (unitRect.getLeftDown().getiLongitude()));
                    task.setiTaskRectDown((int) (unitRect.getLeftDown().getiLatitude()));
                    task.setiTaskRectRight((int) (unitRect.getRightUp().getiLongitude()));
                    task.setiTaskRectUp((int) (unitRect.getRightUp().getiLatitude()));

                    tasklist.add(task);
                    System.out.println("栅格任务id：" + task.getiTaskID() + "栅格任务层级:" + task.getbLevel() + "栅格任务比例尺:"
                            + task.getScale() + "栅格任务矩形范围:" + task.getiTaskRectLeft() + ";" + task.getiTaskRectDown()
                            + ";" + task.getiTaskRectRight() + ";" + task.getiTaskRectUp());
                }
            }
            System.out.println(ALREADY_UPDATE + iSaveOrUpdateCount);
        }

        // The latch is set before the first put, so it already holds the full count when any task
        // appears on the queue.
        countDownLatch = new CountDownLatch(tasklist.size());
        for (int i = 0; i < tasklist.size(); i++) {
            GridTask tast = tasklist.get(i);
            // IDs run from 0 upward in list order, which starts with the highest level.
            tast.setiTaskID(i);
            // This put is the call in the method that can throw the declared InterruptedException.
            T7TaskRun.taskQueue.put(tast);
        }
            return -1;
    }

    /**
     * Flushes when the count is a multiple of icountPerTime, including 0; with 100 that is at 0,
     * 100, 200 and so on, and an icountPerTime of zero throws ArithmeticException.
     */
    static void updataTask(int iSaveOrUpdateCount, int icountPerTime, Session session) {
        if (iSaveOrUpdateCount % icountPerTime == 0) {
            session.flush();
            System.out.println(ALREADY_UPDATE + iSaveOrUpdateCount);
        }
    }
}

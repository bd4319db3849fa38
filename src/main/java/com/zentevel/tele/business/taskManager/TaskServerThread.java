/*
 * Serves one client connection of the task server and, through the static createTasks, rebuilds
 * the task table that connections later draw from. On a connection, a client-info message is
 * answered with init settings, and every other message gets the next unfinished task collection,
 * or a single task in test mode, or a wait reply when nothing is left. Before replying to a
 * run-status message, it stores the reported statuses with one batch of SQL updates. The static
 * config, SocketServer's client maps and the shared lock SocketServer.obj are common to all
 * connection threads.
 */
package com.zentevel.tele.business.taskManager;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.IInitDatabase;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskManagement;
import com.zentevel.tele.business.database.daoImpl.TaskDao;
import com.zentevel.tele.business.database.struct.TaskCollection;
import com.zentevel.tele.business.database.struct.TaskPakage;
import com.zentevel.tele.common.ClientInitResean;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.MoreClientsinfo;
import com.zentevel.tele.communication.SocketServer;
import com.zentevel.tele.communication.SocketServerRunnable;
import com.zentevel.tele.db.dataSource.DBException;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务服务器与一台客户机的会话：发送使能项，分配任务集合（测试模式下逐个任务），记录客户机回报的执行状态
 */
public class TaskServerThread extends SocketServerRunnable
{
    // 服务端的配置：TeleConfig按线程，控制动作改的（运行模式等）是启动服务端的线程的那份，由它放在这里
    public static TeleConfig config;

    /**
     * Entry of SocketServer.pulse_on_clientMap for this IP whose port equals the socket's remote
     * port; it stays null if no entry matches.
     */
    private MoreClientsinfo clientInfo;

    // 测试模式下当前集合中还未发出的任务
    private List<Task> taskList = new ArrayList<Task>();

    public TaskServerThread(Socket socket)
    {
        super(socket);
        // The loop does not stop at the first match, so if several entries share the port, the
        // last one wins.
        for (MoreClientsinfo info : SocketServer.pulse_on_clientMap.get(remoteIP))
        {
            if (info.getStrPort() == socket.getPort())
            {
                clientInfo = info;
            }
        }
    }

    @Override
    public void DoSomthing(InputStream serverInStream, OutputStream returnInfo) throws IOException, DBException,
            SQLException
    {
        // TaskDao按本线程的配置决定是否分配mm边界的任务
        TeleConfig.get().setHasMM(config.isHasMM());
        // The output stream is built first because the ObjectInputStream constructor blocks until
        // it reads the peer's stream header; a client that also opens its input first would
        // otherwise wait forever.
        ObjectOutputStream output = new ObjectOutputStream(returnInfo);
        ObjectInputStream input = new ObjectInputStream(serverInStream);
        // 只接收交换数据用到的类：本程序的类及其中的集合、基本类型
        input.setObjectInputFilter(ObjectInputFilter.Config.createFilter("com.zentevel.tele.**;java.util.*;java.lang.*;!*"));
        try
        {
            // The loop ends only when the client closes and readObject throws EOFException; other
            // I/O errors propagate to the caller.
            while (true)
            {
                ExchangeData reciveData = (ExchangeData) input.readObject();
                ExchangeData sendData = new ExchangeData();
                if (reciveData.getiKind() == ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_CLIENT_CUMPUTER_INFO)
                {
                    // 每台机器第一次连接时全面初始化（数据库，正常运行时清空结果）
                    synchronized (SocketServer.obj)
                    {
                        // Under the lock, the flag is true only while client_init still holds
                        // false for this IP; the entry is set to true at once, so later
                        // connections from the same machine get false.
                        sendData.setPulse_on_client(!SocketServer.client_init.get(remoteIP));
                        SocketServer.client_init.put(remoteIP, true);
                    }
                    sendData.setiKind(ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_SERVER_SEND_INIT_TASK);
                    // The init settings are rebuilt from the static config on each such message,
                    // so a mode change made there reaches clients on their next init.
                    sendData.setClientInitResean(new ClientInitResean(config));
                }
                else
                {
                    if (reciveData.getiKind() == ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_CLIENT_RUN_STATUS)
                    {
                        saveRunStatus(reciveData);
                    }
                    nextTask(sendData);
                }
                // Every reply, including init and wait replies, carries the number of this
                // connection's client.
                sendData.setStrNumber(clientInfo.getStrNumber());
                output.writeObject(sendData);
                // Without reset, the stream would send objects it has already written as
                // back-references, and the client would not see fields changed since then.
                output.reset();
            }
        }
        catch (EOFException e)
        {
            // 客户机断开
        }
        catch (ClassNotFoundException e)
        {
            throw new IOException(e);
        }
    }

    /**
     * 下一个任务集合（测试模式下单个任务），没有时让客户机等待
     */
    private void nextTask(ExchangeData sendData) throws IOException, DBException, SQLException
    {
        if (config.isTest())
        {
            // The task list is refilled only when empty, by flattening every package of the next
            // collection, and each call then takes one task from the front.
            if (taskList.isEmpty())
            {
                TaskCollection collection = nextCollection();
                // A null collection skips the loop, so the list stays empty and the reply becomes
                // a wait.
                for (int i = 0; collection != null && i < collection.getListTaskPakage().size(); i++)
                {
                    taskList.addAll(collection.getListTaskPakage().get(i).getTaskList());
                }
            }
            if (!taskList.isEmpty())
            {
                sendData.setTaskInfo(taskList.remove(0));
            }
        }
        else
        {
            sendData.setTaskCollection(nextCollection());
        }
        // The reply is WAIT only when neither a single task nor a collection was set.
        sendData.setiKind(sendData.getTaskInfo() == null && sendData.getTaskCollection() == null
                ? ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_SERVER_WAIT : ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_SERVER_SEND_TASK);
    }

    private TaskCollection nextCollection() throws IOException, DBException, SQLException
    {
        // getUnFinishTaskCollection以本IP下标记的虚拟IP为执行者，并取消标记：每次为本连接重新标记
        synchronized (SocketServer.obj)
        {
            clientInfo.setBlog(true);
            try
            {
                // The marking and the fetch run under the same lock, so no other thread holding
                // SocketServer.obj runs between them.
                return TaskCollection.getUnFinishTaskCollection(remoteIP);
            }
            catch (ClassNotFoundException e)
            {
                throw new IOException(e);
            }
        }
    }

    /**
     * 记录客户机回报的执行状态：集合中每个任务的，或单个任务的
     */
    private void saveRunStatus(ExchangeData reciveData) throws IOException, DBException, SQLException
    {
        List<Task> listTask = new ArrayList<Task>();
        // In a collection report each task carries its own status; a single-task report takes the
        // status from the message's iRunStatus field.
        if (reciveData.getTaskCollection() != null)
        {
            for (TaskPakage taskPakage : reciveData.getTaskCollection().getListTaskPakage())
            {
                listTask.addAll(taskPakage.getTaskList());
            }
        }
        else
        {
            reciveData.getTaskInfo().setiRunStatus(reciveData.getiRunStatus());
            listTask.add(reciveData.getTaskInfo());
        }
        // One UPDATE per task, joined with semicolons, is sent as a single string in one call.
        StringBuilder strSQL = new StringBuilder();
        for (Task task : listTask)
        {
            strSQL.append("update telem.task set run_status = " + task.getiRunStatus() + " where task_id = "
                    + task.getiTaskID() + ";");
        }
        executeSQL(strSQL.toString());
        System.out.println(clientInfo.getVirtualStrIp() + ": " + listTask.size() + " task(s) reported");
    }

    private static void executeSQL(String strSQL) throws IOException, DBException, SQLException
    {
        try
        {
            IInitDatabase.executeSQL(TeleHbSessionFactory.getTaskJndi(), strSQL);
        }
        catch (ClassNotFoundException e)
        {
            throw new IOException(e);
        }
    }

    /**
     * 新建制作的任务表：TaskDao.newCreateTaskList划分的任务按制作步骤各占一行（mm边界只在级别0），
     * 同一集合范围（TaskDao划分集合用的级别的小区）内的任务同属一个集合。需要TestConServlet.taskManager
     */
    public static void createTasks() throws IOException, DBException, SQLException
    {
        TeleConfig teleConfig = TeleConfig.get();
        try
        {
            // The existing task rows are removed before the new ones are inserted.
            TaskDao.deleteAllTask();
        }
        catch (ClassNotFoundException e)
        {
            throw new IOException(e);
        }
        TaskDao.newCreateTaskList();
        // 新的任务表从mm边界之前的步骤开始分配
        TaskDao.setT7(false);
        // The size of a collection cell is the unit size of level 7 when the second entry of
        // getLevelToMake is above 5, and of level 5 otherwise.
        long[] aiCollectionArea = teleConfig.getUnitDivInfo(teleConfig.getLevelToMake()[1] > 5 ? 7 : 5);
        Map<String, Integer> mapCollectionID = new HashMap<String, Integer>();
        StringBuilder strSQL = new StringBuilder("insert into telem.task (base_id, run_mode, step_id, collection_id, "
                + "min_level, max_level, scale, data_kind, unit_no, rect_left, rect_down, rect_right, rect_up, runner, "
                + "run_status) values ");
        // Steps 35, 55, 45 and 63 are always inserted; step 67 is added only with the mm boundary,
        // and only for level-0 tasks.
        for (int iStepID : teleConfig.isHasMM() ? new int[] {35, 55, 45, 63, 67} : new int[] {35, 55, 45, 63})
        {
            for (Task task : TestConServlet.taskManager.getAllTask_list())
            {
                if (iStepID == 67 && task.getbLevel() != 0)
                {
                    continue;
                }
                // The cell key is column and row from integer division: with a cell width of 1000,
                // a left offset of 2500 from Longitude_Min gives column 2, and a down offset of
                // 300 with a cell height of 1000 gives row 0, so the key is "2;0".
                String strCollection = (task.getiTaskRectLeft() - TaskManagement.Longitude_Min) / aiCollectionArea[0]
                        + ";" + (task.getiTaskRectDown() - TaskManagement.Latitude_Min) / aiCollectionArea[1];
                if (!mapCollectionID.containsKey(strCollection))
                {
                    // Ids start at 1 in the order cells are first seen; the map lives across the
                    // step loop, so a cell's tasks in every step share one collection_id.
                    mapCollectionID.put(strCollection, mapCollectionID.size() + 1);
                }
                // The min and max level are both the task's level; base_id is 0, scale 1, the
                // runner empty and run_status 0.
                strSQL.append(String.format("(0, %d, %d, %d, %d, %d, 1, %d, '%s', %d, %d, %d, %d, '', 0),",
                        teleConfig.getiTaskRunMode(), iStepID, mapCollectionID.get(strCollection), task.getbLevel(),
                        task.getbLevel(), teleConfig.getiMakeDataType(),
                        Task.getUnitNo(GeoLocation.valueOf(task.getiTaskRectLeft(), task.getiTaskRectDown()),
                                task.getbLevel()), task.getiTaskRectLeft(), task.getiTaskRectDown(),
                        task.getiTaskRectRight(), task.getiTaskRectUp()));
            }
        }
        // The trailing comma left by the last row is cut off before the single multi-row insert
        // runs.
        executeSQL(strSQL.substring(0, strSQL.length() - 1));
    }
}

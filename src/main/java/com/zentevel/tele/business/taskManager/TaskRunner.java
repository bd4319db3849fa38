/*
 * Client side of the distributed build. It starts the intermediate-file listener thread, connects
 * to the configured server, announces the machine, then loops reading ExchangeData messages and
 * replying to each one. Wait messages get a task request, and init messages apply build settings,
 * optionally reinitialising data and the engine and clearing old outputs. Any other kind is
 * treated as delivery of one task or a task collection, run by step id through the T3–T6 runners
 * and reported back with statuses. The streams, strNumber and mdataIP are static, so all instances
 * share them, and a lost connection makes connectAndRun reconnect.
 */
package com.zentevel.tele.business.taskManager;

import com.zentevel.tele.action.dataMake.DataBuildControlAction;
import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.T3.T3TaskRun;
import com.zentevel.tele.business.T4.T4TaskRun;
import com.zentevel.tele.business.T5.T5TaskRun;
import com.zentevel.tele.business.T6.T6TaskRun;
import com.zentevel.tele.business.T7.factory.BusinessFactory;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.DataManager;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.business.database.struct.TaskPakage;
import com.zentevel.tele.common.ClientInitResean;
import com.zentevel.tele.common.ComputerInfo;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.communication.SocketClient;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.NumberUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务运行器
 */
public class TaskRunner implements Runnable
{
    /**
     * Static streams are shared by all instances; output must be created in initClientInfo before
     * any writeData call.
     */
    private static ObjectInputStream input;
    private static ObjectOutputStream output;
    private static Map<String, String> mdataIP;
    private SocketClient client;
    public static int strPort;
    /**
     * Copied from every received message; TaskRunnerSocketServer polls it to decide whether this
     * host serves intermediate files.
     */
    public static int strNumber;
    public static double lengthRoad;

    /**
     * 客户端：连接config.xml中ServerIP上的任务服务器，领取任务并执行
     */
    public static void main(String[] args)
    {
        // setUp has to run first, because the task runners use TestConServlet's shared state.
        new TestConServlet().setUp();
        new TaskRunner().run();
    }

    public void run()
    {
        //启动对中间文件传输服务器
        Thread socketServerThread = new Thread(new TaskRunnerSocketServer());
        // The listener thread is started before connecting so that it is already polling strNumber
        // when the server first assigns one.
        socketServerThread.start();

        connectAndRun();
    }

    /**
     * 连接并运行客户端
     */
    void connectAndRun()
    {
        String strServerIP = TeleConfig.get().getServerIP();

        // The loop never exits: an IOException during connect waits 32 ms and retries, and when
        // getTask returns after a lost connection, a new session starts.
        while (true)
        {
            try
            {
                client = new SocketClient(strServerIP, NumberUtil.CONNECT_PORT);

                if (null != client)
                {
                    // 初始化客户机信息
                    initClientInfo();
                    // 执行任务
                    getTask();
                }
            }
            catch (IOException e)
            {
                try
                {
                    Thread.sleep(32);
                }
                catch (InterruptedException e1)
                {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化客户端信息
     */
    private void initClientInfo()
    {
        try
        {
            // 获取写流
            output = new ObjectOutputStream(this.client.getSender());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // 发送本客户机上基本信息
        ExchangeData data=new ExchangeData();
        data.setClientInfo(ComputerInfo.getLocalClientInfo());
        // This announcement, sent with initialization false, is the first message of every
        // session, and it is sent before any reply from the server is read.
        data.setiKind(ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_CLIENT_CUMPUTER_INFO);
        data.setStrPort(strPort);    
        data.setInitialization(false);
        try
        {
            writeData(data);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 读服务器的消息并应答，直到连接断开
     */
    void getTask()
    {
        try
        {
            // The ObjectInputStream constructor blocks until it has read the server's stream
            // header.
            input = new ObjectInputStream(this.client.getReciver());
            while (true)
            {
                ExchangeData reciveData = readData();
                // 同一IP上的第几个客户端，第一个提供中间文件服务
                strNumber = reciveData.getStrNumber();
                // TaskData is built only when the message carries a single task. Any exception in
                // reading or handling ends the session and returns control to connectAndRun.
                dealExchangeData(reciveData, reciveData.getTaskInfo() == null ? null : taskData(reciveData.getTaskInfo()));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 处理消息
     */
    private void dealExchangeData(ExchangeData reciveData, TaskData data) throws IOException, InterruptedException,
    TeleException
    {
        ExchangeData sendData = new ExchangeData();
        switch (reciveData.getiKind())
        {
        case ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_SERVER_WAIT:

            // Pauses 32 ms before asking again, so that an idle server is not polled in a tight
            // loop.
            Thread.sleep(32);
            // 告诉服务器，消息收到了，当前客户机已准备就绪。
            sendData.setiKind(ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_CLIENT_REQUST_TASK);
            sendData.setStrPort(strPort);    
            writeData(sendData);
            break;

        case ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_SERVER_SEND_INIT_TASK:

            // With the pulse flag set, the client reinitialises its data manager and engine, then
            // runs init, which in NORMAL mode deletes earlier outputs. Without the flag, only the
            // settings are copied into TeleConfig.
            if (reciveData.isPulse_on_client())//服务器管理中心发送的心跳包
            {
                DataManager manage = new DataManager();
                try
                {
                    manage.init();
                    BusinessFactory.createInnerEngineBusiness().init();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                manage = null;
                // 初始化项
                init(reciveData.getClientInitResean());
                // 告诉服务器，消息收到了，当前客户机已准备就绪。
                sendData.setClientInfo(ComputerInfo.getLocalClientInfo());//把client信息发回服务器
                sendData.setiKind(ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_CLIENT_REQUST_TASK);
                sendData.setStrPort(strPort);     
                sendData.setInitialization(true);
                writeData(sendData);
            }
            else
            {
                TeleConfig.get().setiTaskRunMode(reciveData.getClientInitResean().getiTaskRunMode());
                TeleConfig.get().setiStartStepid(reciveData.getClientInitResean().getiStartStepid());
                TeleConfig.get().setHasBg(reciveData.getClientInitResean().isHasBg());
                TeleConfig.get().setHasRoad(reciveData.getClientInitResean().isHasRoad());
                TeleConfig.get().setHasSign(reciveData.getClientInitResean().isHasSign());
                TeleConfig.get().setHasMM(reciveData.getClientInitResean().isHasMM());
                TeleConfig.get().setiMakeDataType(reciveData.getClientInitResean().getiMakeDataType());

                // 告诉服务器，消息收到了，当前客户机已准备就绪。
                sendData.setClientInfo(ComputerInfo.getLocalClientInfo());//把client信息发回服务器
                sendData.setiKind(ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_CLIENT_REQUST_TASK);
                sendData.setStrPort(strPort);    
                sendData.setInitialization(false);
                writeData(sendData); 
            }
            break;

        default:
            // The reply reuses the received object, so the task or collection goes back to the
            // server together with the statuses written into it.
            sendData = reciveData;
            if (reciveData.getT7UnitIPinit() != null)
            {
                mdataIP = reciveData.getT7UnitIPinit();
            }

            // Test mode expects one task per message and otherwise a collection. A missing payload
            // throws TeleException, which ends the session and causes a reconnect.
            if (TeleConfig.get().isTest() == true) // 获取单个任务
            {
                if (sendData.getTaskInfo() == null)
                {
                    throw new TeleException("客户端收到空任务");
                }
                else
                {
                    dealTask(sendData, data);
                }
            }
            else
            // 获取任务列表
            {
                if (sendData.getTaskCollection() == null)
                {
                    throw new TeleException("客户端收到空任务");
                }
                else
                {
                    dealTaskCollection(sendData);
                }
            }

            // 告诉服务器，消息收到了，当前客户机已准备就绪。
            sendData.setClientInfo(ComputerInfo.getLocalClientInfo());
            sendData.setiKind(ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_CLIENT_RUN_STATUS);
            sendData.setStrPort(strPort);    
            writeData(sendData);
            break;
        }
    }
    
    /**
     * 处理单个任务
     */
    private void dealTask(ExchangeData sendData, TaskData data)
    {
        int iRunResult = this.doWork(sendData.getTaskInfo(), data);
        switch (iRunResult)
        {
        // doWork returns 0 normally, T6's own result for step 63, and -1 for failure or an unknown
        // step; only 0 and 3 map to success or no-data.
        case 0:
            sendData.setiRunStatus(RunStatus.FINISH_SUCCESS);
            break;
        case 3:
            sendData.setiRunStatus(RunStatus.FINISH_NONE_DATA);
            break;
        default:
            sendData.setiRunStatus(RunStatus.FINISH_FAILURE);
            break;
        }
        sendData.setiKind(ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_CLIENT_RUN_STATUS);
        // Bumps the JVM-wide counter that ExchangeData.toString prints.
        sendData.iNoRise();
    }

    /**
     * These are fields rather than locals; every dealTaskCollection call resets them to 0, and
     * after the loops they hold the sizes reached.
     */
    int iStepIndex = 0;
    int iTaskInStepIndex = 0;

    public void dealTaskCollection(ExchangeData sendData)
    {
        List<TaskPakage> listTaskPakage = sendData.getTaskCollection().getListTaskPakage();
        // Packages and the tasks inside them run strictly in list order, so a scope's step 55 task
        // has to come before its 45 and 63 tasks for them to share TaskData.
        for (iStepIndex = 0; iStepIndex < listTaskPakage.size(); iStepIndex++)
        {
            List<Task> listTask = listTaskPakage.get(iStepIndex).getTaskList();
            for (iTaskInStepIndex = 0; iTaskInStepIndex < listTask.size(); iTaskInStepIndex++)
            {
                // 执行状态记在任务上，随集合报回服务器
                ExchangeData oneTask = new ExchangeData();
                oneTask.setTaskInfo(listTask.get(iTaskInStepIndex));
                dealTask(oneTask, taskData(oneTask.getTaskInfo()));
                // The status is copied onto the Task itself, because the per-task ExchangeData is
                // discarded and only the collection is sent back.
                oneTask.getTaskInfo().setiRunStatus(oneTask.getiRunStatus());
            }
        }
    }

    // 同一范围的T5、T4、T6用同一份TaskData（T5新建，T6后释放）
    private Map<GeoRect, TaskData> mapTaskData = new HashMap<GeoRect, TaskData>();

    /**
     * Step 55 creates a TaskData and caches it by scope, steps 45 and 63 reuse the cached one, and
     * a miss or any other step gets a fresh, uncached one. Example: for one scope, steps 55, 45
     * and 63 share one object, and doWork removes it after step 63.
     */
    private TaskData taskData(Task task)
    {
        int iStepID = task.getiTaskStepID();
        TaskData data = iStepID == 45 || iStepID == 63 ? mapTaskData.get(task.getScope()) : null;
        if (data == null)
        {
            data = new TaskData();
            data.setTask(task);
            if (iStepID == 55)
            {
                mapTaskData.put(task.getScope(), data);
            }
        }
        return data;
    }

    /**
     * 初始化客户机设置
     * @throws IOException
     */
    public void init(ClientInitResean clientInitResean) throws IOException
    {

        // These settings are copied before the NORMAL check, so the new run mode decides whether
        // the deletions below happen.
        TeleConfig.get().setiTaskRunMode(clientInitResean.getiTaskRunMode());
        TeleConfig.get().setiStartStepid(clientInitResean.getiStartStepid());
        TeleConfig.get().setHasBg(clientInitResean.isHasBg());
        TeleConfig.get().setHasRoad(clientInitResean.isHasRoad());
        TeleConfig.get().setHasSign(clientInitResean.isHasSign());
        TeleConfig.get().setHasMM(clientInitResean.isHasMM());
        TeleConfig.get().setiMakeDataType(clientInitResean.getiMakeDataType());

        // Only a NORMAL run wipes the view, mm, intermediate and grid outputs; the other modes
        // keep earlier results.
        if (TeleConfig.get().getiTaskRunMode() == TaskRunMode.NORMAL.ordinal())
        {
            //清空生成的view和mm文件夹
            DataBuildControlAction.instance.deleteResultFile(TeleConfig.get().getDestPath()
                    + "/" + "view");
            DataBuildControlAction.instance.deleteResultFile(TeleConfig.get().getDestPath()
                    + "/" + "mm");

            deleMidResultFile(TeleConfig.get().getiStartStepid(), TeleConfig.get().getStrMPath());
            DataBuildControlAction.instance.deleteResultFile(TeleConfig.get().getStrGridPath());
        }

        // 平台初始化
        BusinessFactory.createInnerEngineBusiness().init();
    }

    /**
     * 按起始步骤删除对应的中间结果目录
     */
    public void deleMidResultFile(int iStartStepid, String strMPath)
    {
        String dirPath = "";
        // Example: a start step of 35 or lower deletes the whole intermediate directory, 55
        // deletes its /2 and /3 subfolders, 45 deletes only /3, and any other step deletes
        // nothing. These are the same subfolders that MiddleFileServer reads from.
        if (iStartStepid <= 35)
        {
            dirPath = strMPath;
            DataBuildControlAction.instance.deleteResultFile(dirPath);
        }
        else if (iStartStepid == 55)
        {
            dirPath = strMPath + "/2";
            DataBuildControlAction.instance.deleteResultFile(dirPath);
            dirPath = strMPath + "/3";
            DataBuildControlAction.instance.deleteResultFile(dirPath);
        }
        else if (iStartStepid == 45)
        {
            dirPath = strMPath + "/3";
            DataBuildControlAction.instance.deleteResultFile(dirPath);
        }
    }

    /**
     * 从输入流读取交换数据
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private ExchangeData readData() throws IOException, ClassNotFoundException
    {
        // The cast assumes the server sends only ExchangeData; any other class raises
        // ClassCastException, which ends the session.
        return (ExchangeData) input.readObject();
    }

    /**
     * 向输出流写入交换数据
     * @param data
     * @throws IOException
     */
    private void writeData(ExchangeData data) throws IOException
    {
        output.writeObject(data);
    }

    /**
     * Returns null until a message carrying a unit-IP map has arrived; later messages without a
     * map keep the last one.
     */
    public static Map<String, String> getMdataIP()
    {
        return mdataIP;
    }

    /**
     * 按任务的步骤执行，同单机制作：35 T3，55 T5，45 T4，63 T6，67 mm边界
     */
    public int doWork(Task task, TaskData data)
    {
        int iRunStatus = 0;
        try
        {
            // Step ids follow the same order as the standalone build: 35 T3, 55 T5, 45 T4, 63 T6
            // and 67 mm boundary.
            switch (task.getiTaskStepID())
            {
            case 35:
                new T3TaskRun().doTask(task, data);
                break;
            case 55:
                new T5TaskRun().doTask(task, data);
                // After T5, this task's T3 intermediate entry is dropped from the shared task
                // manager.
                TestConServlet.taskManager.getData_mid_mapT3().remove(task);
                break;
            case 45:
                new T4TaskRun().doTask(task, data);
                break;
            case 63:
                iRunStatus = new T6TaskRun().doTask(task, data);
                // T6 is the last user of the scope's TaskData, so the cached entry is released
                // here.
                mapTaskData.remove(task.getScope());
                break;
            case 67:
                new T6TaskRun().doTask_mm();
                break;
            default:
                iRunStatus = RunStatus.FINISH_FAILURE;
            }
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            iRunStatus = RunStatus.FINISH_FAILURE;
        }
        return iRunStatus;
    }
}

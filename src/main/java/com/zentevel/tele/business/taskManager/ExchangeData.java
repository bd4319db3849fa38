/*
 * Serializable message that TaskRunner reads from and writes to object streams. Each instance
 * carries a message kind (an ExchangeDataKind value) and either a single task or a task
 * collection. It also carries client machine info, a run status, client init settings and a
 * unit-IP map. A reply is often the received object itself, with its kind and status overwritten.
 * The sequence counter iNo is static, so every instance in one JVM shares it.
 */
package com.zentevel.tele.business.taskManager;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.struct.TaskCollection;
import com.zentevel.tele.common.ClientInitResean;
import com.zentevel.tele.common.ComputerInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * 程序不同模块之间通讯交换的数据结构体
 */
public class ExchangeData implements Serializable
{
    private Task taskInfo;
    private TaskCollection taskCollection;
    private ComputerInfo clientInfo;
    private Map<String, String> t7UnitIPinit;

    private String strDebug;

    /**
     * Holds an ExchangeDataKind constant; TaskRunner switches on it, and any value other than wait
     * or init falls into its task-handling branch.
     */
    private int iKind;
    /**
     * Holds a RunStatus code, filled in by TaskRunner.dealTask after a task has been run.
     */
    private int iRunStatus;
    /**
     * Static, so it is one counter for the whole JVM, and Java serialization does not send it;
     * each side of a connection sees only its own count.
     */
    private static int iNo = 0;
    private int strPort;

    private ClientInitResean clientInitResean;   
    private boolean pulse_on_client;        //心跳包状态 true 启动
    private boolean initialization;         //客户站心跳包启动完成
    /**
     * Set by the server and copied by TaskRunner into TaskRunner.strNumber, where the value 1
     * makes this client host start the intermediate file listener.
     */
    public int strNumber;

    public String toString()
    {
        String strTemp = new String();
        // Prints the shared class-wide counter, not a per-message number, so two messages printed
        // at the same moment show the same value.
        strTemp = "序号=" + Integer.toString(ExchangeData.iNo) + ", ";
        strTemp += "执行结果:" + Integer.toString(iRunStatus);
        if (clientInfo != null)
        {
            strTemp += "机器信息:" + clientInfo.toString();
        }
        if (taskInfo != null)
        {
            strTemp += "，任务信息：" + taskInfo.toString();
        }
        return strTemp;
    }

    public TaskCollection getTaskCollection()
    {
        return taskCollection;
    }

    public void setTaskCollection(TaskCollection taskCollection)
    {
        this.taskCollection = taskCollection;
    }

    public void setTaskInfo(Task task)
    {
        if (this.taskInfo == null)
        {
            this.taskInfo = new Task();
        }
        // Ends holding exactly the passed reference, null included, so a null argument clears the
        // task.
        this.taskInfo = task;
    }

    public Task getTaskInfo()
    {
        return this.taskInfo;
    }

    public void setClientInfo(ComputerInfo info)
    {
        if (this.clientInfo == null)
        {
            this.clientInfo = new ComputerInfo();
        }
        this.clientInfo = info;
    }

    public ComputerInfo getClientInfo()
    {
        return this.clientInfo;
    }

    public String getStrDebug()
    {
        return strDebug;
    }

    public void setStrDebug(String strDebug)
    {
        this.strDebug = strDebug;
    }

    public int getiKind()
    {
        return iKind;
    }

    public void setiKind(int iKind)
    {
        this.iKind = iKind;
    }

    public int getiRunStatus()
    {
        return iRunStatus;
    }

    public void setiRunStatus(int iRunStatus)
    {
        this.iRunStatus = iRunStatus;
    }

    public static int getiNo()
    {
        return iNo;
    }

    public static void setiNo(int iNo)
    {
        ExchangeData.iNo = iNo;
    }

    public ClientInitResean getClientInitResean()
    {
        return clientInitResean;
    }

    public void setClientInitResean(ClientInitResean clientInitResean)
    {
        this.clientInitResean = clientInitResean;
    }

    public Map<String, String> getT7UnitIPinit()
    {
        return t7UnitIPinit;
    }

    public void setT7UnitIPinit(Map<String, String> t7UnitIPinit)
    {
        this.t7UnitIPinit = t7UnitIPinit;
    }

    /**
     * Increments the class-wide counter, so a call through any instance changes the value that
     * every instance reports.
     */
    public void iNoRise()
    {
        iNo++;
    }

    public void iNoRise(int num)
    {
        iNo += num;
    }

    public boolean isPulse_on_client()
    {
        return this.pulse_on_client;
    }

    public void setPulse_on_client(boolean pulse_on_client)
    {
        this.pulse_on_client = pulse_on_client;
    }

    public int getStrPort()
    {
        return strPort;
    }

    public void setStrPort(int strPort)
    {
        this.strPort = strPort;
    }

    public boolean isInitialization()
    {
        return initialization;
    }

    public void setInitialization(boolean initialization)
    {
        this.initialization = initialization;
    }

    public int getStrNumber()
    {
        return strNumber;
    }

    public void setStrNumber(int strNumber)
    {
        this.strNumber = strNumber;
    }
}

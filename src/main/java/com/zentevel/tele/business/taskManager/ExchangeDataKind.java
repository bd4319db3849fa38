/*
 * Integer message kinds for the client–server exchange. Server-sent kinds sit at 0 and in the
 * 1000s, and client-sent kinds sit in the 2000s, so the sender can be told from the value alone.
 */
package com.zentevel.tele.business.taskManager;

/**
 * 通讯消息类型
 */
public class ExchangeDataKind
{
    // 从服务器发出的消息
    public static final int EXCHANGE_DATA_KIND_FROM_SERVER_CREATE_TASK_LIST_OK = 0;    // 生成任务单成功
    /**
     * TaskRunner handles only 1001 and 1002 specially; this kind and every other incoming value
     * are processed as a task or task-collection delivery.
     */
    public static final int EXCHANGE_DATA_KIND_FROM_SERVER_SEND_TASK = 1000;    	   // 发送任务
    public static final int EXCHANGE_DATA_KIND_FROM_SERVER_WAIT = 1001;                // 让客户机再等会
    public static final int EXCHANGE_DATA_KIND_FROM_SERVER_SEND_INIT_TASK = 1002;      // 发送使能项
    public static final int EXCHANGE_DATA_KIND_FROM_SERVER_SEND_UNIT_IP = 1003;        // 发送T7和G6的IP信息

    // 从客户端发出的消息
    public static final int EXCHANGE_DATA_KIND_FROM_CLIENT_RUN_STATUS = 2000;          // 发送客户机的运行状态   
    /**
     * The client's reply to wait and init messages, and the kind it sends to ask for its next
     * piece of work.
     */
    public static final int EXCHANGE_DATA_KIND_FROM_CLIENT_REQUST_TASK = 2001;         // 客户机请求下一个任务
    public static final int EXCHANGE_DATA_KIND_FROM_CLIENT_CUMPUTER_INFO = 2002;       // 发送客户机的基本信息
    public static final int EXCHANGE_DATA_KIND_FROM_CLIENT_UNIT_IP = 2003;             // 发送T7 unit的IP信息

    // 无效数据
    public static final int INVALID = -1;

    // 常量类，私有
    private ExchangeDataKind()
    {
    }

}

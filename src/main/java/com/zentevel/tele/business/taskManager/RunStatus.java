/*
 * Integer codes for task run results. TaskRunner.dealTask uses them to turn doWork's return code
 * into the status reported back to the server.
 */
package com.zentevel.tele.business.taskManager;

/**
 * 程序运行状态
 */
public class RunStatus
{
    // 任务执行结果 - 状态
    public final static int FINISH_UNDO = 0;            // 0未做
    public final static int FINISH_SUCCESS = 1;         // 1正常执行
    public final static int FINISH_NONE_DATA = 2;       // 2对应数据都没有(无数据、无道路、无标注、无背景)
    public final static int FINISH_FAILURE = -1;        // -1执行失败
    public final static int TASK_DOING = 100;           // 一直在做
    /**
     * Integer.MAX_VALUE keeps the invalid marker apart from every other status code here.
     */
    public final static int TASK_INVALID = Integer.MAX_VALUE;

    // 常量类，私有
    private RunStatus()
    {
    }

}

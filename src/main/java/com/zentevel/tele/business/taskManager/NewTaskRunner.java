/*
 * Worker loop for a local data build. Each thread pulls tasks from the shared
 * TestConServlet.taskManager according to its current stage. In stage "T3" it runs T3 alone; in
 * stage "T5T4T6" it runs T5, T4 and T6 on one shared TaskData; it then submits each task and
 * prints progress. When no task is available, the thread sleeps in the T3 stage but leaves the
 * loop in any other stage. On exit, every thread except the last decrements a shared live-thread
 * count under a class lock, and the last one runs the mm boundary step.
 */
package com.zentevel.tele.business.taskManager;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.T3.T3TaskRun;
import com.zentevel.tele.business.T4.T4TaskRun;
import com.zentevel.tele.business.T5.T5TaskRun;
import com.zentevel.tele.business.T6.T6TaskRun;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.util.EstimateTime;

public class NewTaskRunner implements Runnable
{
    //运行数据制作任务
    public void run()
    {
        //初始化任务执行环境
        TestConServlet init = new TestConServlet();
        init.setUp();
        //任务数量
        int iCount = TestConServlet.taskManager.getAllTask_list().size();

        while (true)
        {
            Task task = null;
            // The stage is re-read on every pass, so a stage change made elsewhere is picked up.
            // An unrecognised stage leaves task null, and the thread then exits the loop.
            if (TestConServlet.taskManager.getStage().equals("T3"))
            {
                //获取T3任务 
                task = TestConServlet.taskManager.getTaskT3();
            }
            //T5T4T6任务
            else if (TestConServlet.taskManager.getStage().equals("T5T4T6"))
            {
                task = TestConServlet.taskManager.getTaskT5T4T6();
            }

            long start = System.currentTimeMillis();
            TaskData data = new TaskData();

            //没有任务时：T3阶段等待，其他阶段结束线程
            if (task == null)
            {
                // In stage T3 the thread keeps polling, so it leaves only once the stage is no
                // longer T3 and no task is returned.
                if (TestConServlet.taskManager.getStage().equals("T3"))
                {
                    //主动节省cpu
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    break;
                }
            }
            else
            {

                //设置任务名称
                Thread.currentThread().setName(
                        "" + task.getbLevel() + " " + task.getiTaskID() + ":" + task.getiTaskRectLeft()
                        + "," + task.getiTaskRectDown());
                if (TestConServlet.taskManager.getStage().equals("T3"))
                {
                    data.setTask(task);
                    // Progress pre-increments the shared CompleteTask: with iCount 200, the 50th
                    // completion prints 50*100/200 = 25%, and integer division truncates any
                    // fraction.
                    new T3TaskRun().doTask(task, data);

                    //数据结束后输出
                    System.out.println(" T3：" + (System.currentTimeMillis() - start) + " L：" + task.getbLevel()
                            + " taskid " + task.getiTaskID() + " Percentage：" + ++TestConServlet.CompleteTask
                            * 100 / iCount + "%");
                }
                else
                {
                    data.setTask(task);
                    // The order matters, because all three runners share one TaskData: T5 runs
                    // first, then T4, then T6.
                    new T5TaskRun().doTask(task, data);
                    new T4TaskRun().doTask(task, data);
                    new T6TaskRun().doTask(task, data);

                    System.out.println(task.getiTaskID() + " T6：" + (System.currentTimeMillis() - start)
                            + " L：" + task.getbLevel() + " taskid " + task.getiTaskID() + " Percentage："
                            + ++TestConServlet.CompleteTask * 100 / iCount + "%");

                    //不做mm时释放任务数据
                    if(!TeleConfig.get().isHasMM()){
                        data = null;
                    }
                    // Drops this task's entry from the T3 intermediate collection once T6 has
                    // finished with it.
                    TestConServlet.taskManager.getData_mid_mapT3().remove(task);
                }
                //提交任务
                TestConServlet.taskManager.submitTask();
            }
        }

        //最后一个任务线程负责mm的边界处理
        boolean isLastThread;
        // Checking and decrementing inside one lock means exactly one thread sees the count at 1.
        // Example with three threads: the first takes the count from 3 to 2, the second from 2 to
        // 1, and the third sees 1 and runs mm without decrementing.
        synchronized (NewTaskRunner.class)
        {
            isLastThread = (1 == TestConServlet.livedTaskThreadCount);
            if (!isLastThread)
            {
                TestConServlet.livedTaskThreadCount--;
            }
        }
        if (isLastThread)
        {
            System.out.println("mm任务边界处理开始运行："+ EstimateTime.printTime() );
            // 运行mm数据制作
            new T6TaskRun().doTask_mm();
            // In make-data type 2, every exiting thread counts down the shared latch, but the last
            // thread does so only after the mm step has finished.
            if (2 == TeleConfig.get().getiMakeDataType())
            {
                TestConServlet.countDownLatch.countDown();
            }
            System.out.println("mm任务边界处理结束运行："+ EstimateTime.printTime() );
            System.out.println("程序结束运行："+ EstimateTime.printTime() );
        } 
        else
        {
            if (2 == TeleConfig.get().getiMakeDataType())
            {
                TestConServlet.countDownLatch.countDown();
            }
        }
    }
}

/*
 * Decides whether this client host serves intermediate files. While TaskRunner.strNumber is 0 it
 * re-checks every second. Once the server has numbered this client 1, it opens a ServerSocket on
 * RUNNER_PORT and hands each accepted connection to a new MiddleFileServer thread. Any other
 * number stops the polling without listening.
 */
package com.zentevel.tele.business.taskManager;

import com.zentevel.tele.util.NumberUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 中间文件传输服务器的监听线程
 */
public class TaskRunnerSocketServer implements Runnable
{
    public void run()
    {
        openRunnerSocketServer();
    }
    public void openRunnerSocketServer(){
        boolean blog = true;
        try
        {
            while(blog)
            {
                if(TaskRunner.strNumber == 1)
                {
                    // A bind failure, such as the port already being in use, raises IOException
                    // and ends this thread.
                    ServerSocket runnerServer = new ServerSocket(NumberUtil.RUNNER_PORT);

                    // The accept loop never exits normally, so the checks below run only while
                    // strNumber is not 1.
                    while(true)
                    {
                        //获取一个请求，此处代码就监听中……
                        Socket socket = runnerServer.accept();
                        //一个请求到了
                        Thread clientThread = new Thread(new MiddleFileServer(socket));
                        clientThread.start();
                    }
                }

                if(TaskRunner.strNumber == 0)
                {
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
                else{
                    // Any number other than 0 or 1 means another client on this host serves files,
                    // so polling stops.
                    blog = false;
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

}

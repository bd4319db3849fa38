/*
 * Server entry point and socket server for task distribution. main reads control action names from
 * standard input and invokes each one reflectively on DataBuildControlAction, and each accepted
 * connection is handled by a TaskServerThread. isThisServer tells whether the configured server IP
 * points at this machine.
 */
package com.zentevel.tele.business.taskManager;

import com.zentevel.tele.action.dataMake.DataBuildControlAction;
import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.communication.SocketServer;
import com.zentevel.tele.communication.SocketServerRunnable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * 分配生产任务的服务器（相应客户端的数据请求）
 */
public class TaskServer extends SocketServer
{
    /**
     * 服务端：每行一个DataBuildControlAction的控制动作：newBuild（并建任务表）、continueBuild、
     * continueFromFailedBuild、pause、stopBuild、deleteMidData
     */
    public static void main(String[] args) throws IOException
    {
        // The config is handed to TaskServerThread before setUp and before any action runs.
        TaskServerThread.config = TeleConfig.get();
        new TestConServlet().setUp();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String strAction; (strAction = in.readLine()) != null;)
        {
            try
            {
                // getMethod finds only public no-argument methods; an unknown name throws, is
                // printed, and the loop moves on to the next line.
                DataBuildControlAction.class.getMethod(strAction.trim()).invoke(DataBuildControlAction.instance);
                if ("newBuild".equals(strAction.trim()))
                {
                    // Tasks are generated only after newBuild itself has completed without an
                    // exception.
                    TaskServerThread.createTasks();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected SocketServerRunnable createRunable(Socket socket)
    {
        // Each accepted socket gets its own TaskServerThread.
        return new TaskServerThread(socket);
    }

    public void run()
    {
        super.run();
    }
    
    public static boolean isThisServer(){
        boolean flag = false;
        String strCurIP = null;
        try
        {
            // If the local host name cannot be resolved, the method answers false.
            strCurIP = InetAddress.getLocalHost().getHostAddress();
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();             
            return false;
        }
        
        // The match is an exact string comparison: a ServerIP of "localhost" gives false, because
        // getHostAddress returns a numeric address.
        if ((TeleConfig.get().getServerIP().compareTo("127.0.0.1") == 0) || 
               (TeleConfig.get().getServerIP().compareTo(strCurIP) == 0))
        {
            flag = true;
        }
        return flag;
    }
}

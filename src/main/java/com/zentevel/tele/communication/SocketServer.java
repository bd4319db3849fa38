/*
 * Listens on NumberUtil.CONNECT_PORT and hands each accepted socket to its own thread. It also
 * holds the static per-IP connection state that SocketServerRunnable fills in.
 */
package com.zentevel.tele.communication;

import com.zentevel.tele.common.MoreClientsinfo;
import com.zentevel.tele.util.NumberUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建服务端套接字,能够处理多用户同时请求操作 客户端请求服务器建立连接，产生交互
 * 
 */
public class SocketServer implements Runnable {
    /**
     * The key is the client's real IP, and the list holds one MoreClientsinfo for each distinct
     * client port seen from that IP.
     */
    public static Map<String, List<MoreClientsinfo>> pulse_on_clientMap = new HashMap<String, List<MoreClientsinfo>>();
    public static Map<String, Boolean> client_init = new HashMap<String, Boolean>();// 发送serionum
    public static Object obj = new Object();// 只允许一个进程去初始化
    public static Boolean TaskRequestToEnd = true;// 当前IP请求任务空了,false时需要创建侦听线程
    public static String inventedIP = null;

    /**
     * 为客户端连接创建处理对象
     * */
    protected SocketServerRunnable createRunable(Socket socket) {
        // This is the override point: the default runnable's DoSomthing does nothing, so a
        // subclass returns a handler that processes requests.
        return new SocketServerRunnable(socket);
    }

    @Override
    public void run() {
        ServerSocket serSocket = null;
        try {
            int iClientNo = 0;
            serSocket = new ServerSocket(NumberUtil.CONNECT_PORT);
            while (true) {
                iClientNo++;
                // The runnable's constructor, which updates the static maps, runs on this accept
                // thread before the worker starts, so only the request handling runs in parallel.
                Thread runable = new Thread(createRunable(serSocket.accept()));
                runable.start();
            }
        } catch (IOException ex) {
            System.out.println(ex.getCause());
            System.out.println("S:服务器的端口未开");
        }
    }

}

/*
 * Opens a TCP connection to a server as soon as it is constructed and hands out the raw socket
 * streams for sending and receiving. The constructor throws IOException if the connection fails,
 * so no half-built client exists, and closeClient ends the connection.
 */
package com.zentevel.tele.communication;

import com.zentevel.tele.business.taskManager.TaskRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

public class SocketClient { // 请求链接服务器
    private Socket socket;

    private InputStream clientInStream = null;

    private BufferedReader clientReader = null;

    private OutputStream clientOutStream = null;

    private PrintWriter clientWriter = null;
    /*
     * 服务器IP与端口号
     */
    protected String strIP = new String();

    protected int iPort;

    public SocketClient(String ip, int port) throws IOException {
        this.strIP = ip;
        this.iPort = port;
        socket = new Socket(ip, port);
        // Stores the local port in a static field of TaskRunner, so when several clients exist the
        // last one constructed wins.
        TaskRunner.strPort = socket.getLocalPort();// 本地端口号
        clientOutStream = socket.getOutputStream();
        clientWriter = new PrintWriter(clientOutStream);
        clientInStream = socket.getInputStream();
        clientReader = new BufferedReader(new InputStreamReader(clientInStream));
    }

    /**
     * Description: 获得接收流
     * 
     * @return
     */
    public InputStream getReciver() {
        return clientInStream;
    }

    /**
     * Description: 获得发送流
     * 
     * @return
     */
    public OutputStream getSender() {
        return clientOutStream;
    }

    /**
     * Description: 关闭客户端流
     * 
     * @throws IOException
     */
    public void closeClient() throws IOException {
        // Closing the socket also closes the streams returned by getReciver and getSender.
        socket.close();
    }
}

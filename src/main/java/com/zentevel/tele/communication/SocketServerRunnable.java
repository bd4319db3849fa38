/*
 * Handles one accepted client socket. The constructor registers the connection in SocketServer's
 * static maps and opens the socket streams. A new client port from an already known IP gets its
 * own virtual IP. run then calls DoSomthing, which subclasses supply, and afterwards closes the
 * streams and the socket.
 */
package com.zentevel.tele.communication;

import com.zentevel.tele.common.MoreClientsinfo;
import com.zentevel.tele.db.dataSource.DBException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SocketServerRunnable implements Runnable {
    Socket socket;

    protected String remoteIP;

    protected int remotePort;

    InputStream serverInStream = null;

    OutputStream serverOutStream = null;

    public SocketServerRunnable(Socket socketToClient) { // socketToClient
                                                         // 为socket与客户端的对话
        this.socket = socketToClient;
        this.remoteIP = this.socket.getInetAddress().getHostAddress();
        // Holds the server side's local port; the client's own port is read with socket.getPort()
        // below.
        this.remotePort = this.socket.getLocalPort(); // 本地端口号
        // Both branches add the IP with false only when it is absent, so an IP seen before keeps
        // whatever value it already has.
        if (SocketServer.client_init.isEmpty()) {
            SocketServer.client_init.put(this.remoteIP, false);// 表示第一次
        } else if (SocketServer.client_init.get(this.remoteIP) == null) {
            SocketServer.client_init.put(this.remoteIP, false);
        }

        // There are three cases. An empty map or an unknown IP each start a list holding one
        // record with the real IP and number 1, and a known IP goes to the middle branch.
        if(SocketServer.pulse_on_clientMap.isEmpty()){//更新IP
            List<MoreClientsinfo> list = new ArrayList<MoreClientsinfo>();
            MoreClientsinfo cif = new MoreClientsinfo();
            cif.setVirtualStrIp( this.remoteIP);//同一台机器，更新连接数据
            cif.setStrPort(this.socket.getPort());
            cif.setPulse_on_client(false);
            cif.setBlog(true);//本轮链接的
            cif.setStrNumber(1);
            list.add(cif);
            SocketServer.pulse_on_clientMap.put(this.remoteIP, list);
        }else if (SocketServer.pulse_on_clientMap.get(this.remoteIP) != null) {
            List<MoreClientsinfo> list = SocketServer.pulse_on_clientMap.get(this.remoteIP);

            boolean blog = true;
            for (int i = 0; i < list.size(); i++) {
                // A record with the same client port means that connection has returned, so it is
                // marked current and no record is added.
                if (list.get(i).getStrPort() == this.socket.getPort()) {
                    list.get(i).setBlog(true);
                    blog = false;
                }
            }
            // A new port from a known IP gets a fresh virtual IP and the next number; for example,
            // the second port from an IP gets 2.
            if (blog) {
                // 同一IP的新端口,分配一个虚拟IP
                List<MoreClientsinfo> ipList = SocketServer.pulse_on_clientMap.get(this.remoteIP);

                MoreClientsinfo cif = new MoreClientsinfo();
                String ip = this.split(this.remoteIP);
                cif.setVirtualStrIp(ip);// 同一台机器，更新连接数据
                cif.setStrPort(this.socket.getPort());
                cif.setPulse_on_client(false);
                cif.setBlog(true);// 本轮链接的
                cif.setStrNumber(ipList.size()+1);
                ipList.add(cif);
            }
        } 
        else {
            List<MoreClientsinfo> list = new ArrayList<MoreClientsinfo>();
            MoreClientsinfo cif = new MoreClientsinfo();
            cif.setVirtualStrIp( this.remoteIP);//同一台机器，更新连接数据
            cif.setStrPort(this.socket.getPort());
            cif.setPulse_on_client(false);
            cif.setBlog(true);//本轮链接的
            cif.setStrNumber(1);
            list.add(cif);
            SocketServer.pulse_on_clientMap.put(this.remoteIP, list);        
        }
        try {
            this.serverInStream = this.socket.getInputStream();
            this.serverOutStream = this.socket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        try {
            DoSomthing(serverInStream, serverOutStream);

            // The streams and socket are closed here on success, and the finally block closes the
            // socket again on every path, which has no effect if it is already closed.
            serverInStream.close();
            serverOutStream.close();
            socket.close();// 关闭
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DBException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();// 关闭
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理请求,并返回结果，由通讯时的分析结果传送存入数据
     * 
     * @param serverInStream
     * @param returnInfo
     * @throws IOException
     * @throws DBException
     * @throws SQLException
     */
    public void DoSomthing(InputStream serverInStream, OutputStream returnInfo) throws IOException, DBException,
            SQLException {

    }

    public boolean IsConnected() {
        // Socket.isConnected reports that the socket was connected at some point, and it stays
        // true after close.
        return this.socket.isConnected();
    }

    /**
     * 将IP最后一段递增,直到得到一个尚未使用的虚拟IP
     */
    private String split(String strip) {
        boolean blog = true;
        int z = 1;
        while (blog) {
            String ip = "";
            blog = false;
            String[] interimIp = strip.split("\\.");
            // If the last dot-separated part is not all digits, the whole address becomes the
            // prefix and the number starts at 0, so ::1 yields ::1.1.
            if (!interimIp[interimIp.length - 1].matches("\\d+")) {
                interimIp = new String[] { strip, "0" };
            }
            // The base number is reparsed from strip each round, so z alone sets the offset.
            int i = Integer.parseInt(interimIp[interimIp.length - 1]);
            i = i + z;
            z = z + 1;
            for (int y = 0; y < interimIp.length - 1; y++) {
                ip = ip + interimIp[y] + ".";
            }
            ip = ip + i;
            // Every virtual IP under every real IP is compared, because a candidate can clash with
            // one assigned to a different host.
            java.util.Set entries = SocketServer.pulse_on_clientMap.keySet();
            Iterator nt = entries.iterator();
            while (nt.hasNext()) {
                String nes = (String)nt.next();
                for (int y = 0; y < SocketServer.pulse_on_clientMap.get(nes).size(); y++) {
                    if (SocketServer.pulse_on_clientMap.get(nes).get(y).getVirtualStrIp().equals(ip.toString())) {
                        blog = true;// 存在IP,需要再递增
                    }
                }
            }
            if (!blog) {
                return ip;
            }
        }
        return null;
    }
}

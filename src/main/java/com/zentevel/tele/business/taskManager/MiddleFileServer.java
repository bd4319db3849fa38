/*
 * Serves intermediate result files over one accepted socket. In a loop it reads a UTF string of
 * three %-separated parts and maps it to a path under the configured intermediate directory. It
 * answers with a long length followed by the file bytes, or with -1 when the file is missing or
 * resolves outside that directory. The loop ends when the socket closes or any IOException occurs,
 * including the end-of-stream error raised when the peer disconnects.
 */
package com.zentevel.tele.business.taskManager;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.util.ClientSocket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * 中间文件传输服务器
 */
class MiddleFileServer extends TaskRunner
{
    private Socket socket;

    public MiddleFileServer(Socket socket)
    {
        this.socket = socket;
    }

    public void run()
    {
        DataOutputStream ps = null;
        DataInputStream input = null;
        try
        {
            ps = new DataOutputStream(socket.getOutputStream());
            input = new DataInputStream(socket.getInputStream());
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
        String fileNamString = null;
        String strMPath = null;
        try
        {
            // These checks only detect local closure; when the peer disconnects, readUTF throws
            // EOFException, which is what actually ends the loop.
            while (!socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown()
                    && socket.isConnected())
            {
                //以%分隔的三段文件标识
                fileNamString = input.readUTF();

                //获取文件的路径（没有加后缀）
                strMPath = getFilePath(fileNamString);

                File t2file = new File(strMPath);
                // The base is canonical and ends with a separator, so ".." segments are resolved
                // before the comparison, and a sibling such as "mid2" does not pass startsWith for
                // base "mid".
                String strBase = new File(TeleConfig.get().getStrMPath()).getCanonicalPath() + File.separator;
                if (!t2file.exists() || !t2file.getCanonicalPath().startsWith(strBase))
                {
                    // A length of -1 tells the reader that no bytes follow, so the next request
                    // can be read at once.
                    ps.writeLong(-1);
                    ps.flush();
                }
                else
                {
                    //发送文件的长度
                    long t2Length = t2file.length();
                    // The length is sent before the content so that the reader knows exactly how
                    // many bytes to consume before its next request.
                    ps.writeLong(t2Length);
                    ps.flush();
                    FileInputStream fis = new FileInputStream(strMPath);
                    ClientSocket.copyStream(t2file.length(), fis, ps);
                    fis.close();
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 由%分隔的文件标识拼出中间文件路径
     */
    private String getFilePath(String fileUnitAndName)
    {
        // The string must have at least three parts; fewer raises ArrayIndexOutOfBoundsException,
        // which the IOException handler does not catch, so the thread ends.
        String[] arrLevelAndUnitNoAndName = fileUnitAndName.split("%");
        byte pathM = 3;
        // Example: "a%b%Signinfo" maps to <mid>/2/a/b/Signinfo, while "a%b%Road" maps to
        // <mid>/3/a/b/Road.
        if ("Signinfo".equals(arrLevelAndUnitNoAndName[2]))
        {
            pathM = 2;
        }
        //[merge_path]/[pathM]/[0]/[1]/[2]
        String strMPath = TeleConfig.get().getStrMPath() + "/" + pathM + "/"
        + arrLevelAndUnitNoAndName[0] + "/" + arrLevelAndUnitNoAndName[1] + "/"
        + arrLevelAndUnitNoAndName[2];
        return strMPath;
    }

}

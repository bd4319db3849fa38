/*
 * Downloads a file from a remote runner over a cached socket for each IP. openSocketClient sends a
 * level%unit%filename request, reads a length prefix and copies that many bytes into a file under
 * the configured storage path. getSocket reuses the cached socket unless it is unconnected, closed
 * or half shut; it then replaces it with a new connection on NumberUtil.RUNNER_PORT.
 */
package com.zentevel.tele.util;

import com.zentevel.tele.business.common.TeleConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * socket客户端：从远程服务器下载文件
 */
public class ClientSocket
{
	/**
	 * Static and keyed by IP; entries are removed only when getSocket finds the socket broken.
	 */
	private static Map<String, Socket> sokectMap = new HashMap<String, Socket>();

	private static Socket getSocket(String strIP)
	{
		Socket socket = sokectMap.get(strIP);
		if (socket !=null)
		{
//			判断连接是否异常
			if (!socket.isConnected()||socket.isClosed() || socket.isInputShutdown() || socket.isOutputShutdown())
			{
				try
				{
					sokectMap.remove(strIP);
					socket.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				finally
				{
					socket = null;
				}
				
			}
		}
		
		//启动socket 连接
		if (socket == null )
		{
			try
			{
				socket = new Socket(strIP, NumberUtil.RUNNER_PORT);
				sokectMap.put(strIP, socket);
			}
			catch (UnknownHostException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// Returns null when the connection attempt fails, so callers must check for it.
		return socket;
	}

	/**
	 * socket连接传送文件
	 * 
	 * @param strIP
	 * @param strUnitNo
	 * @param strLevel
	 * @param strFilename
	 */
	public void openSocketClient(String strIP, String strUnitNo, String strLevel, String strFilename)
	{
		// 文件保存路径：磁盘路径(m)/3/level/unitNo/filename（Signinfo存放在2目录下）
		Socket socket;
		try
		{
			socket = getSocket(strIP);
			if (socket == null)
			{
				throw new IOException("无法连接远程机器: " + strIP);
			}

			DataInputStream inputStream = null;
			DataOutputStream outputStream = null;
			try
			{
				inputStream = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				outputStream = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));

			}
			catch (IOException e)
			{
				System.out.print("接收消息缓存错误\n");
			}
			// 接收来自服务器端的消息
			try
			{
				// For example level 1, unit 7 and file data.bin go to mpath/3/1/7/data.bin, while
				// a file named Signinfo goes under directory 2 instead.
				String dirpath = TeleConfig.get().getStrMPath() + "/" + 3 + "/" + strLevel + "/"
						+ strUnitNo;// 下载存放目录
				if ("Signinfo".equals(strFilename))
				{
					dirpath = TeleConfig.get().getStrMPath() + "/" + 2 + "/" + strLevel + "/"
							+ strUnitNo;
				}

				String savePath = dirpath + "/" + strFilename;
				// Canonical paths resolve any .. in level, unit or filename, so a request that
				// would write outside the storage root is refused before anything is sent.
				if (!isInsideDir(new File(TeleConfig.get().getStrMPath()), new File(savePath)))
				{
					throw new IOException("Save path is outside the storage directory: " + savePath);
				}

				outputStream.writeUTF(strLevel + "%" + strUnitNo + "%" + strFilename);// 发送请求参数
				outputStream.flush();

				long len = 0;
				while (true)
				{
					len = inputStream.readLong();
					// 长度为-1或0表示没有文件内容
					if (len == -1 || len == 0)
					{
						break;
					}

					File dirfile = new File(dirpath);
					if (!dirfile.exists())
					{
						dirfile.mkdirs();
					}
					File file = new File(savePath);
					file.createNewFile();
					DataOutputStream fileOut = FileStreamUtil.getDataOutputStream(file);
					copyStream(len, inputStream, fileOut);
					fileOut.close();
					// A file shorter than the announced length is deleted so a partial download is
					// not left in place.
					if (file.length() < len)
					{
						file.delete();
						throw new IOException("文件传输不完整: " + savePath);
					}
					break;
				}
			}

			catch (SocketException e)
			{
				socket.close();
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		catch (IOException e1)
		{
			System.out.println("远程机器断开了socket" + strIP);
			e1.printStackTrace();
		}

	}

	private static boolean isInsideDir(File baseDir, File file) throws IOException
	{
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// Appending the separator stops a sibling such as /data2 from matching base /data.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}

	/**
	 * Copies 8 KB chunks until the stream ends or at least length bytes have been written; IO
	 * errors are printed, not thrown.
	 */
	public static void copyStream(long length, InputStream input, OutputStream output)
	{
		DataOutputStream dataOut = new DataOutputStream(output);
		int readSize = 0;
		int bufferSize = 8192;
		byte[] buf = new byte[bufferSize];
		try
		{
			while (true)
			{
				int readSizeOnce = input.read(buf);

				if (-1 == readSizeOnce)
				{
					break;
				}

				dataOut.write(buf, 0, readSizeOnce);
				readSize += readSizeOnce;
				if (readSize >= length)
				{
					break;
				}
			}
			dataOut.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

}

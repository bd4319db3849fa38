/*
 * Defines a log-writing contract with two byte type codes and two fixed log files.
 */
package com.zentevel.tele.business.T7.business;

import java.io.File;
import java.io.IOException;

public interface ILogBusiness
{
	/**
	 * These are the values passed as byType to sendLog.
	 */
	public final byte BYINFO = 0;
	public final byte BYERROR = 1;

	/**
	 * These are relative paths, so they resolve against the process working directory.
	 */
	public final File ERRORLOG = new File("erorr.log");
	public final File INFOLOG = new File("info.log");

	/**
	 * 日志写出方法
	 * 
	 * @param byType
	 *            :日志类型
	 * @param strInfo
	 *            :日志内容
	 * @throws IOException
	 */
	public void sendLog(byte byType, String strInfo) throws IOException;
}

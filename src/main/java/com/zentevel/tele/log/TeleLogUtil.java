/*
 * Builds error LogBean records and sends them through one shared TeleLog4j instance to the
 * database appender; printLog picks the log4j level from the bean's status ordinal.
 */
package com.zentevel.tele.log;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.db.bean.platform.LogBean;
import com.zentevel.tele.db.com.enumst.Log_status;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 日志类：DB日志
 * 
 * @ClassName:TeleLogUtil
 */
public class TeleLogUtil
{
	private static TeleLog4j	log4j	= new TeleLog4j();

	private TeleLogUtil()
	{
	}

	// 打印错误日志
	public static void printErrorLog(Exception e, String strLogInfo, String strFailReason, String strResolvent)
	{
		printErrorLog(null, e, strLogInfo, strFailReason, strResolvent);
	}

	// 打印错误日志
	public static void printErrorLog(Task task, Exception e, String strLogInfo, String strFailReason,
			String strResolvent)
	{
		LogBean log = new LogBean();
		log.setByStatus((byte) Log_status.ERROR.ordinal());
		// With a task, its level is recorded; without one, the local host address is recorded as
		// the server IP instead, or an empty string when it cannot be resolved.
		if (task != null)
		{
			log.setByLevel(task.getbLevel());
		}
		else
		{
			try
			{
				log.setStrServerIP(InetAddress.getLocalHost().getHostAddress());
			}
			catch (UnknownHostException e1)
			{
				e1.printStackTrace();
				log.setStrServerIP("");
			}
		}
		log.setBexception(e);
		log.setStrLogInfo(strLogInfo);
		log.setStrResolvent(strResolvent);
		log.setStrFailReason(strFailReason);
		printLog(log);
	}

	private static void printLog(Throwable log)
	{
		// The cast allows only LogBean instances; a status matching none of the four ordinals is
		// dropped without logging.
		LogBean logBean = (LogBean) log;
		if (logBean.getByStatus() == Log_status.DEBUG.ordinal())
		{
			log4j.debug(logBean);
		}
		else if (logBean.getByStatus() == Log_status.INFO.ordinal())
		{
			log4j.info(logBean);
		}
		else if (logBean.getByStatus() == Log_status.WARN.ordinal())
		{
			log4j.warning(logBean);
		}
		else if (logBean.getByStatus() == Log_status.ERROR.ordinal())
		{
			log4j.error(logBean);
		}
	}

}

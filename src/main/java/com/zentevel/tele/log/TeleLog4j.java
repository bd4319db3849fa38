/*
 * Wraps the log4j logger named Tele so each call goes to a database appender. Each constructor
 * call attaches another appender to that shared logger, and additivity is off so events skip
 * parent appenders.
 */
package com.zentevel.tele.log;

import com.zentevel.tele.db.bean.platform.LogBean;

import org.apache.log4j.Logger;

public class TeleLog4j
{

	private Logger	teleDBLogger	= Logger.getLogger("Tele");

	public TeleLog4j()
	{
		TeleDBAppender teleDBAppender = new TeleDBAppender();
		teleDBLogger.addAppender(teleDBAppender);
		teleDBLogger.setAdditivity(false);
	}

	public void info(LogBean logInfo)
	{
		teleDBLogger.info(logInfo);
	}

	public void error(LogBean e)
	{
		teleDBLogger.error(e);
	}

	public void warning(LogBean warn)
	{
		teleDBLogger.warn(warn);
	}

	public void debug(LogBean debug)
	{
		teleDBLogger.debug(debug);
	}

}

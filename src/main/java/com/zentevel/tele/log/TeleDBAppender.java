/*
 * A log4j appender that writes each logging event to the database through the log business object
 * from the factory, so it needs no layout.
 */
package com.zentevel.tele.log;

import com.zentevel.tele.db.bean.platform.LogBean;
import com.zentevel.tele.db.business.ILogBusiness;
import com.zentevel.tele.db.factory.BusinessFactroy;
import com.zentevel.tele.exception.TeleException;

import org.apache.log4j.Appender;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class TeleDBAppender extends AppenderSkeleton implements Appender
{
	protected void append(LoggingEvent event)
	{
		// Only LogBean messages may be logged through this appender; any other message type fails
		// this cast with a ClassCastException.
		LogBean logBean = (LogBean) event.getMessage();
		ILogBusiness iLogBusiness = BusinessFactroy.createLogBusiness();

		try
		{
			iLogBusiness.add(logBean);
		}
		catch (TeleException e)
		{
			e.printStackTrace();
		}
	}

	public void close()
	{
		this.closed = true;
	}

	public boolean requiresLayout()
	{
		return false;
	}

}

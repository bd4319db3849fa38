/*
 * Checked exception that carries a numeric priority, an id, a message, a separate Throwable and a
 * creation time kept as text. Both constructors stamp the current time and set the priority. The
 * no-argument one defaults the priority to the ordinal of Global.LogPriority.ERROR and clears the
 * stack trace. Because priority is stored as an enum ordinal, reordering LogPriority constants
 * changes the numbers kept here.
 */
package com.zentevel.tele.db.dataSource;

import com.zentevel.tele.common.Global;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerException extends Exception{
	private static final long serialVersionUID = -2449508401118497119L;
	private int iID;
	//优先级
	private int iPriority;
	//发生时间
	private String strDateTime;
	//消息
	private String strMessage;
	//异常
	private Throwable exception;

	public ServerException() {
		setIPriority(Global.LogPriority.ERROR.ordinal());
		// An empty array makes printed traces show no frames; the priority constructor keeps the
		// captured trace.
		setStackTrace(new StackTraceElement[0]);
		setStrDateTime();
	}

	public ServerException(Global.LogPriority priority) {
		// A null priority throws NullPointerException when ordinal() is called.
		setIPriority(priority);
		setStrDateTime();
	}

	//--------------------- 方法 ---------------------
	public Throwable getException() {
		return exception;
	}

	/**
	 * This is separate from the standard Throwable cause, which these constructors leave unset.
	 */
	public void setException(Throwable exception) {
		this.exception = exception;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public int getIPriority() {
		return iPriority;
	}

	public void setIPriority(int priority) {
		this.iPriority = priority;
	}

	public void setIPriority(Global.LogPriority priority) {
		this.iPriority = priority.ordinal();
	}

	public String getStrDateTime() {
		return strDateTime;
	}

	public void setStrDateTime() {
		// The formatter is created on each call and uses the default time zone; milliseconds
		// follow a colon, not a dot.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
		strDateTime= df.format(new Date());
	}

	public String getStrMessage() {
		return strMessage;
	}

	public void setStrMessage(String strMessage) {
		this.strMessage = strMessage;
	}

	public int getIID() {
		return iID;
	}

	public void setIID(int pID) {
		this.iID = pID;
	}

	/**
	 * The string is stored unchecked, so it need not match the timestamp pattern above.
	 */
	public void setDateTime(String date) {
		this.strDateTime=date;
		
	}

}

/*
 * Base checked exception that keeps failure details in plain fields. These are the message text,
 * method name, related Task, time, a byte array, class position, resolution text and display text.
 * Constructors set only the message and, optionally, the method name. Every other field, including
 * the date, stays null until its setter is called. The message is kept in its own field, so
 * Throwable's getMessage() returns null.
 */
package com.zentevel.tele.exception;

import com.zentevel.tele.business.database.bean.Task;

import java.util.Date;

public class TeleException extends Exception {

	//异常任务
	private Task curTask;
	//异常信息
	private String strExceptionInfo;
	//异常时间
	private Date dtDate;
	//异常对象信息
	private byte[] arrException;
	//异常类位置
	private String strClassPos;
	//异常方法名
	private String strMethodName;
	//解决方案
	private String strResolvent;
	//表示层显示信息
	private String strDisplayException;

	public TeleException(String strExceptionInfo,
			String strMethodName){
		super();
		this.strExceptionInfo = strExceptionInfo;
		this.strMethodName = strMethodName;
	}

	public TeleException(String strExceptionInfo){
		super();
		this.strExceptionInfo = strExceptionInfo;
	}

	public Task getCurTask() {
		return curTask;
	}

	public void setCurTask(Task curTask) {
		this.curTask = curTask;
	}

	public String getStrExceptionInfo() {
		return strExceptionInfo;
	}

	public void setStrExceptionInfo(String strExceptionInfo) {
		this.strExceptionInfo = strExceptionInfo;
	}

	/**
	 * Unlike ServerException, no time is recorded at construction; this is null unless setDtDate
	 * was called.
	 */
	public Date getDtDate() {
		return dtDate;
	}

	public void setDtDate(Date dtDate) {
		this.dtDate = dtDate;
	}

	/**
	 * Returns the stored array itself, so changes by the caller alter this exception's contents.
	 */
	public byte[] getArrException() {
		return arrException;
	}

	/**
	 * Keeps the caller's array reference, so later changes to that array show up here.
	 */
	public void setArrException(byte[] arrException) {
		this.arrException = arrException;
	}

	public String getStrClassPos() {
		return strClassPos;
	}

	public void setStrClassPos(String strClassPos) {
		this.strClassPos = strClassPos;
	}

	public String getStrMethodName() {
		return strMethodName;
	}

	public void setStrMethodName(String strMethodName) {
		this.strMethodName = strMethodName;
	}

	public String getStrResolvent() {
		return strResolvent;
	}

	public void setStrResolvent(String strResolvent) {
		this.strResolvent = strResolvent;
	}

	public String getStrDisplayException() {
		return strDisplayException;
	}

	public void setStrDisplayException(String strDisplayException) {
		this.strDisplayException = strDisplayException;
	}
}

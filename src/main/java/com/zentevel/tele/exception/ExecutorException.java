/*
 * TeleException for executor failures that can also carry an element string. That string is set
 * only through setStrElement after construction.
 */
package com.zentevel.tele.exception;

/**
 * Executor异常
 */
public class ExecutorException extends TeleException {
	private String strElement;

	public ExecutorException(String strExceptionInfo,
			String strMethodName){
		super(strExceptionInfo, strMethodName);
	}

	public ExecutorException(String strExceptionInfo){
		super(strExceptionInfo);
	}

	public String getStrElement() {
		return strElement;
	}

	public void setStrElement(String strElement) {
		this.strElement = strElement;
	}
}

/*
 * TeleException built from a message alone, with no method name.
 */
package com.zentevel.tele.exception;

public class TaskDoFailException extends TeleException {

	public TaskDoFailException(String strExceptionInfo){
		super(strExceptionInfo);
		setStrExceptionInfo(strExceptionInfo);
	}

}

/*
 * Database-layer TeleException whose constructors pass straight through without adding fields.
 */
package com.zentevel.tele.exception;

public class DBException extends TeleException {

	public DBException(String strExceptionInfo, String strMethodName) {
		super(strExceptionInfo, strMethodName);
	}

	public DBException(String strExceptionInfo){
		super(strExceptionInfo);
	}
}

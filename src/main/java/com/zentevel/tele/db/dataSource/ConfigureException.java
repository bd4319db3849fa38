/*
 * Exception for configuration errors, created with ERROR log priority and carrying the given text
 * as its message.
 */
package com.zentevel.tele.db.dataSource;

import com.zentevel.tele.common.Global;

/**********************************************************************
 * 概    要：配置异常
 ***********************************************************************/ 
public class ConfigureException extends ServerException{

	private static final long serialVersionUID = 1L;
	 
	/**
	 * Takes only a message; no cause exception is attached.
	 */
	public ConfigureException (String msg){
		super(Global.LogPriority.ERROR);
		this.setStrMessage(msg);
	}
}

/*
 * Holds the LogPriority enum; the private constructor prevents instances.
 */
package com.zentevel.tele.common;

/**
 * 全局定义
 */
public class Global {

	private Global() {
	}

	/** 日志优先级，序号与db.com.enumst.Log_status（日志表的级别）一致 */
	public enum LogPriority {
		DEBUG, INFO, WARN, ERROR
	}
}

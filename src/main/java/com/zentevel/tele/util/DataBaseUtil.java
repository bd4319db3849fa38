/*
 * Holds SQL keyword prefixes and table and sequence names as string constants for building DDL
 * statements; the class cannot be instantiated.
 */
package com.zentevel.tele.util;

/** 
 * 数据操作辅助类
 * @ClassName:DataBaseUtil
 */
public class DataBaseUtil
{
	/**
	 * Each prefix ends in a space so a table or sequence name can be appended directly.
	 */
	public static final String DROP_TABLE_STRING = "DROP TABLE if exists ";
	public static final String DROP_SEQUENCE_STRING = "DROP SEQUENCE if exists ";
	public static final String CREATE_TABLE_STRING = "CREATE TABLE ";

	// 创建的表空间，固定为teleCompiler
	public static final String TABELSPACE_NAME = "teleCompiler";
	// 表名
	public static final String TASK_TABLE = "\"telem\".task";
	public static final String BASEINFO_TABLE = "baseInfo";
	public static final String LOG_TABLE = "log";
	public static final String DISTRISERVER_TABLE = "distriServer";
	public static final String BASEINFO_DISTRISERVER_TABLE = "baseInfo_distriServer";
	// 序列名
	public static final String LOG_SEQUENCE = "log_id_seq";
	public static final String BASEINFO_SEQUENCE = "baseinfo_id_seq";
	public static final String DISTRISERVER_SEQUENCE = "distriserver_id_seq";

	private DataBaseUtil()
	{
	}

}

/*
 * Holds SQL keyword prefixes and fixed table and tablespace names as constants; the private
 * constructor prevents instances.
 */
package com.zentevel.tele.db.dataSource;

public class DataBaseUtil {

	private DataBaseUtil() {
		
	}
	
	/**
	 * Ends with a space so a table name can be appended directly.
	 */
	public static final String DROP_TABLE_STRING = "DROP TABLE if exists ";

	public static final String CREATE_TABLE_STRING = "CREATE TABLE ";

	public static final String TABELSPACE_NAME = "teleCompiler";

	public static final String BASEINFO_TABLE = "baseInfo";

	public static final String LOG_TABLE = "log";

	public static final String DISTRISERVER_TABLE = "distriServer";

	public static final String BASEINFO_DISTRISERVER_TABLE = "baseInfo_distriServer";
}

package com.zentevel.tele.db.dataSource;

import com.zentevel.tele.common.Global;

/**********************************************************************
 * 概    要：库异常
 ***********************************************************************/
public class DBException extends ServerException {

	/**
	 * The SQL text that failed. Only the plain-statement wrappers set it, so after setter or batch
	 * failures it is null.
	 */
	private String strSql;

	public DBException()
	{
		super(Global.LogPriority.ERROR);
	}

	/**
	 * @return the strSql
	 */
	public String getStrSql() {
		return strSql;
	}

	/**
	 * @param strSql the strSql to set
	 */
	public void setStrSql(String strSql) {
		this.strSql = strSql;
	}

}

/*
 * Holds one record of a version import: a numeric id, the project, procedure and user IDs, a log
 * text and the version time.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.Date;

/**
 * 版本导入数据记录实体，保存着工程信息（如 导入者，导入时间 等）不与具体要素ID层次对应
 */
public class VersionRecord {
	private long id;

	private String strProjectID;
	private String strProcedureID;
	private String strUserID;
	private String strLogInfo;
	private Date versionDate;

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getStrProcedureID() {
		return strProcedureID;
	}

	public void setStrProcedureID(String strProcedureID) {
		this.strProcedureID = strProcedureID;
	}

	public String getStrUserID() {
		return strUserID;
	}

	public void setStrUserID(String strUserID) {
		this.strUserID = strUserID;
	}

	public String getStrLogInfo() {
		return strLogInfo;
	}

	public void setStrLogInfo(String strLogInfo) {
		this.strLogInfo = strLogInfo;
	}

	/**
	 * Returns a copy, so callers cannot change the stored time. The getter throws
	 * NullPointerException until a date is set.
	 */
	public Date getVersionDate() {
		return new Date(versionDate.getTime());
	}

	/**
	 * Stores a copy of the given time, so later changes to the caller's Date have no effect; a
	 * null date throws NullPointerException.
	 */
	public void setVersionDate(Date date) {
		this.versionDate = new Date(date.getTime());
	}

	public String getStrProjectID() {
		return strProjectID;
	}

	public void setStrProjectID(String strProjectID) {
		this.strProjectID = strProjectID;
	}
}

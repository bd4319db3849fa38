/*
 * Abstract serializable base for a project data-table row: a string ID, unit info, a Blob of
 * version data and a remark. The constructors set no field, only the ID, or every field.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;
import java.sql.Blob;

/**
 * 工程数据表实体父类（生成的实体基类）
 */
public abstract class AbstractVersion implements Serializable {

	private String strid;

	private String unitinfo;

	private Blob versionData;

	private String strremark;

	public AbstractVersion() {
	}

	public AbstractVersion(String strid) {
		this.strid = strid;
	}

	public AbstractVersion(String strid, String unitinfo, Blob versionData, String strremark) {
		this.strid = strid;
		this.unitinfo = unitinfo;
		this.versionData = versionData;
		this.strremark = strremark;
	}
}

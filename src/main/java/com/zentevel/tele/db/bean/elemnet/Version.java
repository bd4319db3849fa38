/*
 * A serializable project-version entity whose constructors only pass their arguments to
 * AbstractVersion: none, an ID alone, or an ID with unit info, a version data Blob and a remark.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;
import java.sql.Blob;

/**
 * 工程数据表对应实体
 */
public class Version extends AbstractVersion implements Serializable {
	private static final long serialVersionUID = 6534103188688044032L;

	public Version() {
	}

	public Version(String strid) {
		super(strid);
	}

	public Version(String strid, String unitinfo, Blob versionData,
			String strremark) {
		super(strid, unitinfo, versionData, strremark);
	}
}

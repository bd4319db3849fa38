/*
 * Serializable base for a two-part key of commit and version strings, both null after the
 * no-argument constructor.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

/**
 * 提交与版本关联的复合主键父类（生成的实体基类）
 */
public abstract class AbstractCommitVersionId implements Serializable {

	private String commitId;

	private String versionId;

	public AbstractCommitVersionId() {
	}

	public AbstractCommitVersionId(String commitId, String versionId) {
		this.commitId = commitId;
		this.versionId = versionId;
	}
}

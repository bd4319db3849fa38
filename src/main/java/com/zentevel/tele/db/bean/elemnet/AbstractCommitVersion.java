/*
 * Serializable base holding one CommitVersionId, which stays null after the no-argument
 * constructor.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

/**
 * 提交与版本关联实体父类（生成的实体基类）
 */
public abstract class AbstractCommitVersion implements Serializable {

	private CommitVersionId id;

	public AbstractCommitVersion() {
	}

	public AbstractCommitVersion(CommitVersionId id) {
		this.id = id;
	}
}

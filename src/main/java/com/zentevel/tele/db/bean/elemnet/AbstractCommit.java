/*
 * Serializable base holding four string fields set through three constructors. The no-argument
 * constructor leaves all four null, and the one-argument constructor sets only commitId.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

/**
 * 提交记录实体父类（生成的实体基类）
 */
public abstract class AbstractCommit implements Serializable {

	private String commitId;

	private String projectId;

	private String userId;

	private String comments;

	public AbstractCommit() {
	}

	public AbstractCommit(String commitId) {
		this.commitId = commitId;
	}

	public AbstractCommit(String commitId, String projectId, String userId, String comments) {
		this.commitId = commitId;
		this.projectId = projectId;
		this.userId = userId;
		this.comments = comments;
	}
}

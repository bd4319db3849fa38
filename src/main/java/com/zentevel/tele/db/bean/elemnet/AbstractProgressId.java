/*
 * Abstract serializable base for the composite key of a progress record, made of a project ID, a
 * user ID and an info string.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

/**
 * 作业进度的复合主键父类（生成的实体基类）
 */
public abstract class AbstractProgressId implements Serializable {

	private String projectid;

	private String userid;

	private String info;

	public AbstractProgressId() {
	}

	public AbstractProgressId(String projectid, String userid, String info) {
		this.projectid = projectid;
		this.userid = userid;
		this.info = info;
	}
}

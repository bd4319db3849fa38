/*
 * Abstract serializable base for a job-progress record keyed by a composite ProgressId. It holds a
 * full value and a progress value as BigDecimal, a remark, start and end times, and a status byte.
 * The constructors set no field, only the key, or every field.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 作业进度实体父类（生成的实体基类）
 */
public abstract class AbstractProgress implements Serializable {

	private ProgressId id;

	private BigDecimal ifull;

	private String remark;

	private Date starttime;

	private Date endtime;

	private BigDecimal progress;

	private byte status;

	public AbstractProgress() {
	}

	public AbstractProgress(ProgressId id) {
		this.id = id;
	}

	public AbstractProgress(ProgressId id, BigDecimal ifull, String remark, Date starttime, Date endtime,
			BigDecimal progress, byte status) {
		this.id = id;
		this.ifull = ifull;
		this.remark = remark;
		this.starttime = starttime;
		this.endtime = endtime;
		this.progress = progress;
		this.status = status;
	}
}

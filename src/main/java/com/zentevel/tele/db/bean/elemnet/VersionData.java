/*
 * Pairs a version ID with the binary stream of that version's data, each kept as given with a
 * getter and setter.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;
import java.sql.Blob;

/**
 * 工程版本数据 对应数据表versiondata
 */
public class VersionData implements Serializable {
	private static final long serialVersionUID = -4586775639205496748L;
	private long lversionid;
	/**
	 * A java.sql.Blob is normally valid only within the transaction that produced it, so its
	 * content should be read before that transaction ends.
	 */
	private Blob blversionstream;

	public VersionData() {
	}

	public VersionData(long lversionid) {
		this.lversionid = lversionid;
	}

	public VersionData(long lversionid, Blob strprojectdata) {
		this.lversionid = lversionid;
		this.blversionstream = strprojectdata;
	}

	public long getLversionid() {
		return this.lversionid;
	}

	public void setLversionid(long lversionid) {
		this.lversionid = lversionid;
	}

	public Blob getBlversionstream() {
		return this.blversionstream;
	}

	public void setBlversionstream(Blob blversionstream) {
		this.blversionstream = blversionstream;
	}
}

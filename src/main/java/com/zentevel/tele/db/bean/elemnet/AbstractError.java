/*
 * Abstract serializable base for an error record: an id, a timestamp, a class name and a method
 * name, and three Blob payloads for parameters, database data and the exception. The three
 * constructors set no field, only the id, or every field.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

/**
 * 错误记录实体父类（生成的实体基类）
 */
public abstract class AbstractError implements Serializable {

	private String id;

	private Date timestamp;

	private String classname;

	private String methodname;

	private Blob parameters;

	private Blob dbdata;

	private Blob exception;

	public AbstractError() {
	}

	public AbstractError(String id) {
		this.id = id;
	}

	public AbstractError(String id, Date timestamp, String classname, String methodname, Blob parameters,
			Blob dbdata, Blob exception) {
		this.id = id;
		this.timestamp = timestamp;
		this.classname = classname;
		this.methodname = methodname;
		this.parameters = parameters;
		this.dbdata = dbdata;
		this.exception = exception;
	}
}

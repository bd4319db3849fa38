/*
 * Serializable base for geometry objects that holds only a string ID, which can be set but not
 * read here.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

/**
 * 空间对象父类，strid与所属要素的strid相同
 */
public class BaseShp implements Serializable {

	private String strid;

	public void setStrid(String strid) {
		this.strid = strid;
	}
}

/*
 * Name attached to an element: language and name-type codes, the name text and its pinyin, and a
 * back reference to the owning element.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 要素名称
 */
public class BaseName extends SubElement {

	/** 所属要素 */
	private Element mainEntity;

	/** 语言类型 1:中文简体 */
	private byte byLanType;

	/** 名称类型 1:正式名 2:简称 */
	private byte byNameType;

	private String strNameText;

	/** 拼音 */
	private String strPronText;

	public byte getBylantype() {
		return byLanType;
	}

	public byte getBynametype() {
		return byNameType;
	}

	public String getStrnametext() {
		return strNameText;
	}

	public String getStrprontext() {
		return strPronText;
	}

	public void setMainEntity(Element mainEntity) {
		this.mainEntity = mainEntity;
	}

	/**
	 * Copies only the four name fields; mainEntity keeps its old value, so a copied name must be
	 * attached again with setMainEntity.
	 */
	public void convert(BaseName other) {
		byLanType = other.byLanType;
		byNameType = other.byNameType;
		strNameText = other.strNameText;
		strPronText = other.strPronText;
	}
}

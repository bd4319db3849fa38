/*
 * Identifier-code record that extends Element and adds a code id, a coding-system type, a raw long
 * code, a kind, a priority and two ranges, begin and end level and begin and end scale number.
 * Accessors store and return values without checks, so nothing keeps a begin value at or below its
 * end value.
 */
package com.zentevel.tele.business.common.bean;

import com.zentevel.tele.db.bean.elemnet.Element;

/**
 * 标识编码表
 *
 */
public class SignCode extends Element {

	private static final long serialVersionUID = 1L;

	// 标识编码ID
	protected int signCodeId;
	// 编码体系
	private short orgCodeType;
	// 原始编码(长整型直传码用)
	private long orgCode;
	// 信息类别
	private int kind;
	// 品牌优先级
	private long pri;
	// 开始级别
	private short beginLevel;
	// 结束级别
	private short endLevel;
	// 开始比例尺
	private short beginScaleNo;
	// 结束比例尺
	private short endScaleNo;

	/**
	 * 获得标识码Id
	 * 
	 * @return 标识码id
	 */
	public int getSingCodeId() {
		// signCodeId is protected, so subclasses can read or change it without going through this
		// accessor.
		return signCodeId;
	}

	/**
	 * 设置标识码的id
	 * 
	 * @param singCodeId
	 *            标识码的id
	 */
	public void setSingCodeId(int singCodeId) {
		this.signCodeId = singCodeId;
	}

	/**
	 * 获得编码体系的代码
	 * 
	 * @return 编码体系的代码
	 */
	public short getOrgCodeType() {
		return orgCodeType;
	}

	/**
	 * 设置编码体系的代码
	 * 
	 * @param orgCodeType
	 *            编码体系的代码
	 */
	public void setOrgCodeType(short orgCodeType) {
		this.orgCodeType = orgCodeType;
	}

	/**
	 * The primitive field is autoboxed on return, so callers always get a non-null Long.
	 */
	public Long getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(long orgCode) {
		this.orgCode = orgCode;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public long getPri() {
		return pri;
	}

	public void setPri(long pri) {
		this.pri = pri;
	}

	public short getBeginLevel() {
		return beginLevel;
	}

	public void setBeginLevel(short beginLevel) {
		this.beginLevel = beginLevel;
	}

	public short getEndLevel() {
		return endLevel;
	}

	public void setEndLevel(short endLevel) {
		this.endLevel = endLevel;
	}

	public short getBeginScaleNo() {
		return beginScaleNo;
	}

	public void setBeginScaleNo(short beginScaleNo) {
		this.beginScaleNo = beginScaleNo;
	}

	public short getEndScaleNo() {
		return endScaleNo;
	}

	public void setEndScaleNo(short endScaleNo) {
		this.endScaleNo = endScaleNo;
	}

}

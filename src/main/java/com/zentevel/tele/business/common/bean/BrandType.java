/*
 * Plain data holder for one icon and signal classification row: a short user type code, an int
 * emergency type code, and major-category and brand text, each read and written only through its
 * getter and setter, with no checks.
 */
package com.zentevel.tele.business.common.bean;

/**
 * 图标、信号类表
 *
 */
public class BrandType {

	// 使用者图标、信号分类代码
	private short teleBrandTypeCode;
	// 紧急标识分类代码
	private int emgBrandTypeCode;
	// 大分类
	private String maxTypeInfo;
	// 品牌信息
	private String brandInfo;

	public short getTeleBrandTypeCode() {
		return teleBrandTypeCode;
	}

	public void setTeleBrandTypeCode(short teleBrandTypeCode) {
		this.teleBrandTypeCode = teleBrandTypeCode;
	}

	public int getEmgBrandTypeCode() {
		return emgBrandTypeCode;
	}

	public void setEmgBrandTypeCode(int emgBrandTypeCode) {
		this.emgBrandTypeCode = emgBrandTypeCode;
	}

	public String getMaxTypeInfo() {
		return maxTypeInfo;
	}

	public void setMaxTypeInfo(String maxTypeInfo) {
		this.maxTypeInfo = maxTypeInfo;
	}

	public String getBrandInfo() {
		return brandInfo;
	}

	public void setBrandInfo(String brandInfo) {
		this.brandInfo = brandInfo;
	}

}

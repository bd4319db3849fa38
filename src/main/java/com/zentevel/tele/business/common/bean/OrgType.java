/*
 * Plain data holder for one data classification row: an int classification code plus
 * major-category, minor-category, original-brand and remark text; the accessors do no validation,
 * so text fields stay null and the code stays 0 until set.
 */
package com.zentevel.tele.business.common.bean;

/**
 * 数据分类表
 *
 */
public class OrgType {

	// 数据分类代码
	private int emgOrgTypeCode;

	// 大分类
	private String maxTypeInfo;

	// 小分类
	private String minTypeInfo;

	// 品牌原信息
	private String orgBrandInfo;

	// 备注
	private String remark;

	public int getEmgOrgTypeCode() {
		return emgOrgTypeCode;
	}

	public void setEmgOrgTypeCode(int emgOrgTypeCode) {
		this.emgOrgTypeCode = emgOrgTypeCode;
	}

	public String getMaxTypeInfo() {
		return maxTypeInfo;
	}

	public void setMaxTypeInfo(String maxTypeInfo) {
		this.maxTypeInfo = maxTypeInfo;
	}

	public String getMinTypeInfo() {
		return minTypeInfo;
	}

	public void setMinTypeInfo(String minTypeInfo) {
		this.minTypeInfo = minTypeInfo;
	}

	public String getOrgBrandInfo() {
		return orgBrandInfo;
	}

	public void setOrgBrandInfo(String orgBrandInfo) {
		this.orgBrandInfo = orgBrandInfo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}

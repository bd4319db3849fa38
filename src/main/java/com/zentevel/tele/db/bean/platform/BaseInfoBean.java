/*
 * Task record with four coded bytes (data model, begin point, data type and status), each paired
 * with a display string. Each of those four setters scans its enum and copies the display name of
 * the constant whose ordinal equals the byte. That setter is the only place its display string is
 * written, and none of the four has a setter of its own. The record also keeps a list of links to
 * distribution servers and two free-form strings for status and schedule updates.
 */
package com.zentevel.tele.db.bean.platform;

import com.zentevel.tele.db.com.enumst.BaseInfo_DataModel;
import com.zentevel.tele.db.com.enumst.BaseInfo_beginPoint;
import com.zentevel.tele.db.com.enumst.BaseInfo_dataType;
import com.zentevel.tele.db.com.enumst.BaseInfo_status;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BaseInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Numeric key of the task, which stays 0 until set.
	 */
	private int iiD;
	// 内容(系统)，制作编号（上传），
	private String strName;
	// 用户ID：有添加时确定,上传时传过来,需改make_编号
	private String strUserID;
	// --传入类型修改--数据原点编号
	private byte byDataModel;
	// --传入类型修改--作业起点
	private byte byBeginPoint;
	// --传入类型修改--数据类型编号
	private byte byDataType;
	// 添加任务的时间：系统产生
	private Date dtDate;
	// 0为制作中,1为不能制作,2为等待分配,3为已分配,4为制作失败,5为制作完成：需改
	private byte byStatus;
	// 进度：百分之多少：需改
	private byte bySchedule;
	// xxd/xxh/xxm 前台不传入:系统产生
	private String strLeftTime;
	// distri与baseinfo做的一对多 多
	private List<BaseInfoDistriServerBean> lstBaseInfoDistriServerBean;

	// 以下变量不进行hibernate映射

	// 关联显示数据模板
	private String strDisplayDataModel;
	// 作业起点
	private String strDisplayBeginPoint;
	// 数据类型
	private String strDisplayDataType;
	// 状态
	private String strDisplayStatus;

	// 关联显示数据原点的公司
	private String strDisplayCompany;

	// 改变制作状态所用的变量
	private String strAjaxStatusDIV;
	// 改变制作进度所用的变量
	private String strAjaxScheduleDIV;

	public int getIiD() {
		return iiD;
	}

	public void setIiD(int iid) {
		iiD = iid;
	}

	public String getStrName() {
		return strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

	public String getStrUserID() {
		return strUserID;
	}

	public void setStrUserID(String strUserID) {
		this.strUserID = strUserID;
	}

	public byte getByDataModel() {
		return byDataModel;
	}

	/**
	 * Looks up the display name by ordinal, so byDataModel 2 picks the third BaseInfo_DataModel
	 * constant. A byte that matches no ordinal, including any negative value, leaves the previous
	 * display string in place. The raw byte is stored either way.
	 */
	public void setByDataModel(byte byDataModel) {

		for (int i = 0; i < BaseInfo_DataModel.values().length; i++) {
			if (BaseInfo_DataModel.values()[i].ordinal() == byDataModel) {
				strDisplayDataModel = BaseInfo_DataModel.values()[i]
						.getStrDisPlayName();
			}
		}

		this.byDataModel = byDataModel;
	}

	public byte getByBeginPoint() {
		return byBeginPoint;
	}

	/**
	 * Same ordinal lookup, against BaseInfo_beginPoint, filling strDisplayBeginPoint.
	 */
	public void setByBeginPoint(byte byBeginPoint) {

		for (int i = 0; i < BaseInfo_beginPoint.values().length; i++) {
			if (BaseInfo_beginPoint.values()[i].ordinal() == byBeginPoint) {
				strDisplayBeginPoint = BaseInfo_beginPoint.values()[i]
						.getStrDisPlayName();
			}
		}
		this.byBeginPoint = byBeginPoint;
	}

	public byte getByDataType() {
		return byDataType;
	}

	/**
	 * Same ordinal lookup, against BaseInfo_dataType, filling strDisplayDataType.
	 */
	public void setByDataType(byte byDataType) {
		for (int i = 0; i < BaseInfo_dataType.values().length; i++) {
			if (BaseInfo_dataType.values()[i].ordinal() == byDataType) {
				strDisplayDataType = BaseInfo_dataType.values()[i]
						.getStrDisPlayName();
			}
		}
		this.byDataType = byDataType;
	}

	public Date getDtDate() {
		return dtDate;
	}

	public void setDtDate(Date date) {
		dtDate = date;
	}

	public byte getByStatus() {
		return byStatus;
	}

	/**
	 * Same lookup, against BaseInfo_status; for example, 0 selects the first constant's display
	 * name for strDisplayStatus.
	 */
	public void setByStatus(byte byStatus) {
		for (int i = 0; i < BaseInfo_status.values().length; i++) {
			if (BaseInfo_status.values()[i].ordinal() == byStatus) {
				strDisplayStatus = BaseInfo_status.values()[i]
						.getStrDisPlayName();
			}
		}
		this.byStatus = byStatus;
	}

	public byte getBySchedule() {
		return bySchedule;
	}

	/**
	 * The schedule is stored with no range check, so any byte value is kept as given.
	 */
	public void setBySchedule(byte bySchedule) {
		this.bySchedule = bySchedule;
	}

	public String getStrLeftTime() {
		return strLeftTime;
	}

	public void setStrLeftTime(String strLeftTime) {
		this.strLeftTime = strLeftTime;
	}

	public List<BaseInfoDistriServerBean> getLstBaseInfoDistriServerBean() {
		return lstBaseInfoDistriServerBean;
	}

	/**
	 * Stores the list by reference; the links it holds are not updated here to point back at this
	 * bean.
	 */
	public void setLstBaseInfoDistriServerBean(
			List<BaseInfoDistriServerBean> lstBaseInfoDistriServerBean) {
		this.lstBaseInfoDistriServerBean = lstBaseInfoDistriServerBean;
	}

	public String getStrDisplayDataModel() {
		return strDisplayDataModel;
	}

	public String getStrDisplayBeginPoint() {
		return strDisplayBeginPoint;
	}

	public String getStrDisplayDataType() {
		return strDisplayDataType;
	}

	public String getStrDisplayStatus() {
		return strDisplayStatus;
	}

	public String getStrDisplayCompany() {
		return strDisplayCompany;
	}

	public String getStrAjaxStatusDIV() {
		return strAjaxStatusDIV;
	}

	/**
	 * The Ajax DIV strings are plain holders, and neither byStatus nor bySchedule reads or writes
	 * them.
	 */
	public void setStrAjaxScheduleDIV(String strAjaxScheduleDIV) {
		this.strAjaxScheduleDIV = strAjaxScheduleDIV;
	}

	public String getStrAjaxScheduleDIV() {
		return strAjaxScheduleDIV;
	}

	public void setStrAjaxStatusDIV(String strAjaxStatusDIV) {
		this.strAjaxStatusDIV = strAjaxStatusDIV;
	}

}

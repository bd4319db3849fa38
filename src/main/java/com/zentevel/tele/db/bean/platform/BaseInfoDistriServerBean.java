/*
 * Link object joining one DistriServerBean to one BaseInfoBean, with its own status byte and
 * string ID. Setting either side here does not add this object to that side's list.
 */
package com.zentevel.tele.db.bean.platform;

/**
 * 制作任务表和制作服务器一对多
 */
public class BaseInfoDistriServerBean {

	/**
	 * Both references start as null, so a new link names neither a server nor a task until both
	 * setters run.
	 */
	private DistriServerBean distriServerBean;

	private BaseInfoBean baseInfoBean;

	// 制作任务和制作服务器的对应关系的状态变量:0为未受理 1为制作中 2为制作成功
	private byte byStatus;

	// 复合主键
	private String strID;

	public DistriServerBean getDistriServerBean() {
		return distriServerBean;
	}

	public void setDistriServerBean(DistriServerBean distriServerBean) {
		this.distriServerBean = distriServerBean;
	}

	public BaseInfoBean getBaseInfoBean() {
		return baseInfoBean;
	}

	public void setBaseInfoBean(BaseInfoBean baseInfoBean) {
		this.baseInfoBean = baseInfoBean;
	}

	public byte getByStatus() {
		return byStatus;
	}

	public void setByStatus(byte byStatus) {
		this.byStatus = byStatus;
	}

	public String getStrID() {
		return strID;
	}

	public void setStrID(String strID) {
		this.strID = strID;
	}

}

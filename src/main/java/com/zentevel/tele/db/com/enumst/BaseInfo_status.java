package com.zentevel.tele.db.com.enumst;

import com.zentevel.tele.db.bean.platform.BaseInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BaseInfo_status
 *
 *@Description: 作业状态
 */
public enum BaseInfo_status {
	/**
	 * The ordinal is the status byte, and getParm1byStatus indexes values() by it. For example,
	 * byte 6 is finished, so order must match stored codes.
	 */
	newCreate("创建"),//新建
	begining("开始制作"),//正在制作
	paused("已经暂停"),//暂停
	pausing("正在暂停"),//暂停中
	canceled("已经取消"),//已经取消
	canceling("正在取消"),//正在取消
	finished("已经完成"),//归档
	partFaild("部分失败"),
	allFaild("全部失败");
	
	
	private String strDisPlayName;
	private byte byOrinal = (byte)ordinal();
	BaseInfo_status(String strDisPlayName){
		this.strDisPlayName = strDisPlayName;
	}
	
	public String getStrDisPlayName() {
		return strDisPlayName;
	}
	public void setStrDisPlayName(String strDisPlayName) {
		this.byOrinal = (byte)ordinal();
		this.strDisPlayName = strDisPlayName;
	}
	public byte getByOrinal() {
		return byOrinal;
	}
	public void setByOrinal(byte byOrinal) {
		this.byOrinal = byOrinal;
	}
	
	public static List<Byte> converArrToList(BaseInfo_status[] arrBaseInfoStatus){
		List<Byte> lstStatusNum = new ArrayList<Byte>();
		// Each status becomes its ordinal, the same value getByOrinal returns unless setByOrinal
		// changed it.
		for (int i = 0; i < arrBaseInfoStatus.length; i++) {
			lstStatusNum.add((byte) arrBaseInfoStatus[i].ordinal());
		}
		return lstStatusNum;
	}
	public static List<String>  getAjaxStatusDIVString(int iID, byte byStatus, byte bySchedule){
		int iRefreshTime = 35000;
		double dParameter = 0.3;
		List<String> lstDIV = new ArrayList<String>();
		//刷新间隔加入小波动
		double l = iRefreshTime*(Math.random()+dParameter);
		String strDIVStatus = "<div style='height:15px;text-align:center'   dojoType=\"struts:BindDiv\" updateFreq=\""
				+ l
				+ "\""
				+ "  \t id=\""
				+ iID
				+ "\""
				+ "  \thref=\"getStatusBaseInfo.action?baseInfoBean.iiD="
				+ iID
				+ "\"      loadingText=\""
				+ getParm1byStatus(byStatus)
				+ "\""
				+ "   errorText=\"加载服务器数据出错 \"    "
				+ "showError=\"true\"    showLoading=\"true\"  executeScripts=\"true\">";
		
		String strDIVSchedule = "<div style='height:15px;text-align:center' dojoType=\"struts:BindDiv\" updateFreq=\""
				+ l
				+ "\""
				+ "  \tid=\""
				+ iID
				+ "\""
				+ "  \thref=\"getSechduleBaseInfo.action?baseInfoBean.iiD="
				+ iID
				+ "\""
				+ "  loadingText=\" <table align='center' "
				+ "width='90%' height='40%' cellpadding='0' cellspacing='0'>"
				+ "<tr><td valign='middle' align='center' "
				+ "height='30%' width='70%' class='STYLE5'>  "
				+ "<img vspace='1' align='left' "
				+ "src='images/bgcolor2.gif' width='"+bySchedule+ "%' height='12' />"
				+ "</td>"
				+ "<td align='center' width='30%'> <font>"+bySchedule+ "%</font></td>"
				+ "</tr></table>\" "
				+ "  errorText=\"加载服务器数据出错 \"    "
				+ "showError=\"true\"    showLoading=\"true\" executeScripts=\"true\">";
		lstDIV.add(strDIVStatus);
		lstDIV.add(strDIVSchedule);
		return lstDIV;
	}
	/**
	* @Description: 为BaseInfoBean 中全部记录添加状态和进度的刷新div，类似
	*  <div style='height:15px;text-align:center'   dojoType="struts:BindDiv" updateFreq="..."
	*  id="..." href="getSechduleBaseInfo.action?baseInfoBean.iiD=..."
	*  loadingText = "66%"
	*  errorText="加载服务器数据出错 "
	*  showError="true"
	* showLoading="true"
	* executeScripts="true"
	* >
	* ,以使得刷新每条记录的schdule的div;
	* @Param lstBaseInfoBean 以前传过来的  baseInfoBean
	*  @return
	 */

	public static List<BaseInfoBean>  getAjaxDIVOfBaseInfoBean(List<BaseInfoBean> lstBaseInfoBean){
		for (int i = 0; i < lstBaseInfoBean.size(); i++) {
			List<String> lstDIV = BaseInfo_status.getAjaxStatusDIVString(lstBaseInfoBean.get(i).getIiD(),
					lstBaseInfoBean.get(i).getByStatus(), lstBaseInfoBean.get(i).getBySchedule());
			// Index 0 is the status div and index 1 the schedule div, matching the add order in
			// getAjaxStatusDIVString.
			lstBaseInfoBean.get(i).setStrAjaxStatusDIV(lstDIV.get(0));
			lstBaseInfoBean.get(i).setStrAjaxScheduleDIV(lstDIV.get(1));
		}
		return lstBaseInfoBean;
	}
	
	/**
	* @Description 按状态序号取显示名
	*/
	public static String getParm1byStatus(byte byStatus) {
		// byStatus must be 0 to 8. Any other value, negative included, throws
		// ArrayIndexOutOfBoundsException.
		return BaseInfo_status.values()[byStatus].getStrDisPlayName() ;
	}
}

package com.zentevel.tele.business.EEye.dao;

import com.zentevel.tele.business.EEye.bean.RoadShpForEEyeCorrect;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.db.bean.elemnet.Node_O;

import java.util.List;

/**
 * lbCoordinate gives the left and bottom edges and rtCoordinate the right and top edges of the
 * search rectangle; edges count as inside.
 */
public interface EEyeCorrectDao {
	/**
	 * 
	* @方法名称: getRoadShpForEEyeCorrect 
	* @功能描述:  根据包络矩形获取语音引导等级要修正的道路数据
	* @输入参数: @param lbCoordinate
	* @输入参数: @param rtCoordinate
	* @输入参数: @return
	 */
	public List<RoadShpForEEyeCorrect> getRoadShpForEEyeCorrect(GeoLocation lbCoordinate,GeoLocation rtCoordinate);
	/**
	 * 
	* @方法名称: getNode 
	* @功能描述:  根据包络矩形获取节点数据
	* @输入参数: @param lbCoordinate
	* @输入参数: @param rtCoordinate
	* @输入参数: @return
	 */
	public List<Node_O> getNode(GeoLocation lbCoordinate,GeoLocation rtCoordinate);
}

/*
 * Finds map data inside a bounding rectangle given by its left-bottom and right-top corners. Each
 * method turns the rectangle into a level-0 Task and asks the shared OrgTaskNoDao for the map ids
 * it covers. It then runs one HQL query per map id on a level-0 org session and joins the results
 * in map-id order. Road shapes are kept when their own box overlaps the rectangle; nodes are kept
 * when their point lies inside it.
 */
package com.zentevel.tele.business.EEye.daoImpl;

import com.zentevel.tele.business.EEye.bean.RoadShpForEEyeCorrect;
import com.zentevel.tele.business.EEye.dao.EEyeCorrectDao;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.daoImpl.OrgTaskNoDao;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.db.bean.elemnet.Node_O;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class EEyeCorrectDaoImpl implements EEyeCorrectDao{
	/**
	 * Static, so every instance of this class shares one OrgTaskNoDao for looking up map ids.
	 */
	private static OrgTaskNoDao instance = new OrgTaskNoDao();
	/**
	 * 
	*@方法名称: getRoadShpForEEyeCorrect
	*@功能描述:  
	* @param lbCoordinate
	* @param rtCoordinate
	*@输入参数: @return
	 */
	@Override
	public List<RoadShpForEEyeCorrect> getRoadShpForEEyeCorrect(
			GeoLocation lbCoordinate, GeoLocation rtCoordinate) {
		// The Task only carries the rectangle to the map-id lookup: left and down come from lb,
		// right and up from rt. If the lookup returns no ids, the loop does not run and the result
		// is an empty list.
		Task task = new Task();
		task.setbLevel((byte) 0);
		task.setiTaskRectLeft(lbCoordinate.getiLongitude());
		task.setiTaskRectDown(lbCoordinate.getiLatitude());
		task.setiTaskRectRight(rtCoordinate.getiLongitude());
		task.setiTaskRectUp(rtCoordinate.getiLatitude());
		List<String> mapIds = instance.getTaskNoList(task);
		Session session = TeleHbSessionFactory
				.getOrgHbSession((byte) 0).getSession();
		List<RoadShpForEEyeCorrect> roadShpForEEyeCorrects = new ArrayList<RoadShpForEEyeCorrect>();
		for (String mapId : mapIds) {
			StringBuilder sb = new StringBuilder();
			// strid is compared as text, so for map id 123 the range is '1230000000' to
			// '1239999999'. The four conditions keep a shape whose box meets the rectangle: its
			// left-bottom corner is not past the right-top corner, and its right-top corner is not
			// before the left-bottom corner.
			sb.append("from ").append(RoadShpForEEyeCorrect.class.getName())
					.append(" where strid >= '").append(mapId)
					.append("0000000' and strid <= '").append(mapId)
					.append("9999999'")
					.append(" and lbcoordinate_x <= ? and lbcoordinate_y <= ? and ")
					.append("rtcoordinate_x >= ? and rtcoordinate_y >= ?");
			Query query = session.createQuery(sb.toString());
			// Parameters 0 and 1 are the rectangle's right-top corner and 2 and 3 its left-bottom
			// corner, in the order of the placeholders.
			query.setParameter(0, rtCoordinate.getiLongitude());
			query.setParameter(1, rtCoordinate.getiLatitude());
			query.setParameter(2, lbCoordinate.getiLongitude());
			query.setParameter(3, lbCoordinate.getiLatitude());
			roadShpForEEyeCorrects.addAll(query.list());
		}
		return roadShpForEEyeCorrects;
	}
	/**
	 * 
	*@方法名称: getNode
	*@功能描述:  
	* @param lbCoordinate
	* @param rtCoordinate
	*@输入参数: @return
	 */
	@Override
	public List<Node_O> getNode(GeoLocation lbCoordinate,
			GeoLocation rtCoordinate) {
		Task task = new Task();
		task.setbLevel((byte) 0);
		task.setiTaskRectLeft(lbCoordinate.getiLongitude());
		task.setiTaskRectDown(lbCoordinate.getiLatitude());
		task.setiTaskRectRight(rtCoordinate.getiLongitude());
		task.setiTaskRectUp(rtCoordinate.getiLatitude());
		List<String> mapIds = instance.getTaskNoList(task);
		Session session = TeleHbSessionFactory
				.getOrgHbSession((byte) 0).getSession();
		List<Node_O> roadShpForEEyeCorrects = new ArrayList<Node_O>();
		for (String mapId : mapIds) {
			StringBuilder sb = new StringBuilder();
			// Uses the same strid range as for road shapes, but a node is a single point, so it
			// must lie within the rectangle on both axes, edges included.
			sb.append("from ").append(Node_O.class.getName())
					.append(" where strid >= '").append(mapId)
					.append("0000000' and strid <= '").append(mapId)
					.append("9999999'")
					.append(" and stGeom.coordinate.x <= ? and stGeom.coordinate.y <= ? and ")
					.append("stGeom.coordinate.x >= ? and stGeom.coordinate.y >= ?");
			Query query = session.createQuery(sb.toString());
			query.setParameter(0, rtCoordinate.getiLongitude());
			query.setParameter(1, rtCoordinate.getiLatitude());
			query.setParameter(2, lbCoordinate.getiLongitude());
			query.setParameter(3, lbCoordinate.getiLatitude());
			roadShpForEEyeCorrects.addAll(query.list());
		}
		return roadShpForEEyeCorrects;
	}

}

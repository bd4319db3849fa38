/*
 * Builds river background-name display points. realBuild loads water rows through a Hibernate
 * session chosen by the task's minimum level. For each water of type 290, makeBackDispInfor pools
 * the coordinates of all its borders and takes their bounding rectangle. getScreenRectList fills a
 * list of screen rectangles from that rectangle, and the centre of each one becomes a display
 * point. outputBackDispInfor then wraps each point in a PointShp.
 */
package com.zentevel.tele.business.T3.mark;

import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.business.database.bean.TaskInfo;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.PointShp;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Water;
import com.zentevel.tele.db.bean.elemnet.WaterBorder;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.GeoUtil;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 河流背景名称信息
 * 
 */
public class BackNameImpl extends LayerTypeBuilder {

	/**
	 * 加载河流背景名称信息
	 * 
	 * @param task
	 * @param WaterList
	 * @return
	 * @throws DBException
	 */
	int loadWarterInfor(TaskInfo task, List<Water> WaterList) throws DBException {
		// The HQL left-joins each water's names and borders, and every row the query returns is
		// appended to the caller's list. The method returns 0 whenever no exception escapes.
		String strRiverHql = "from Water w left join w.astWaterNames left join w.astWaterBorders";
		// The session is picked by the task's minimum level (bMinLevel), not by its current level.
		Session session = TeleHbSessionFactory.getOrgHbSession(task.getbMinLevel()).getSession();
		Query query = session.createQuery(strRiverHql);
		WaterList.addAll(query.list());
		return 0;
	}

	/**
	 * 河流背景注记制作
	 * 
	 * @param water
	 * @param backNameDispCoorList
	 * @return
	 */
	int makeBackDispInfor(Water water, List<ShpPoint> backNameDispCoorList) {
		// 返回值
		int iRetVal = -1;
		List<WaterBorder> waterBorders = water.getAstWaterBorders();
		// A water with no borders has no coordinates to enclose, so it adds no display points and
		// still reports 0.
		if (waterBorders.size() == 0) {
			return 0;
		}

		List<ShpPoint> rivershpList = new ArrayList<ShpPoint>();
		for (int j = 0; j < waterBorders.size(); j++) {
			WaterBorder border = waterBorders.get(j);
			// Points from every border go into one list, so the bounding rectangle spans the whole
			// water rather than a single border.
			rivershpList.addAll(border.getStGeom().getCoordinate());
		}
		GeoRect riverRect = new GeoRect();
		// 由河流坐标点求外接矩形
		iRetVal = GeoUtil.getRectByPoints(riverRect, rivershpList);
		// A result of -1 from getRectByPoints means no rectangle was produced; the water is
		// skipped, nothing is added and the method returns 0.
		if (-1 == iRetVal) {
			return 0;
		}
		// 屏幕经纬度矩形框毫米
		GeoRect screenBreadth = new GeoRect();
		// 屏幕经纬度矩形框集合
		List<GeoRect> screenRectList = new ArrayList<GeoRect>();
		getScreenRectList(riverRect, screenBreadth, screenRectList);
		for (int j = 0; j < screenRectList.size(); j++) {
			ShpPoint shpPoint = new ShpPoint();
			// Each point is the centre of its screen rectangle. Casting one operand to long makes
			// the sum 64-bit, so two large int values do not overflow before halving:
			// 2,000,000,000 and 1,000,000,000 give 1,500,000,000.
			shpPoint.x = (int) ((screenRectList.get(j).getRightUp().getiLongitude() + (long) screenRectList.get(j).getLeftDown()
					.getiLongitude()) / 2);
			shpPoint.y = (int) ((screenRectList.get(j).getRightUp().getiLatitude() + (long) screenRectList.get(j).getLeftDown()
					.getiLatitude()) / 2);
			// iRetVal still holds the getRectByPoints result, which cannot be -1 here, so centres
			// are kept only when that call returned 0.
			if (iRetVal == 0) {
				backNameDispCoorList.add(shpPoint);
			}
		}
		return 0;
	}

	/**
	 * 河流屏幕毫米值
	 * 
	 * @param riverRect
	 * @param screenBreadth
	 * @param screenRectList
	 */
	private void getScreenRectList(GeoRect riverRect, GeoRect screenBreadth, List<GeoRect> screenRectList) {

	}

	/**
	 * 输出河流背景注记信息
	 * 
	 * @param water
	 * @param backNameDispCoorList
	 * @return
	 */
	int outputBackDispInfor(Water water, List<ShpPoint> backNameDispCoorList) {
		for (int j = 0; j < backNameDispCoorList.size(); j++) {
			PointShp pointShp = new PointShp();
			pointShp.setCoordinate(backNameDispCoorList.get(j));

		}
		return 0;
	}

	@Override
	public byte realBuild(Task task, TaskData data) throws TeleException {
		try {
			List<Water> WaterList = new ArrayList<Water>();
			// 加载河流背景注记信息
			loadWarterInfor(task.getTask(), WaterList);
			// 对Water逐个制作注记
			for (int i = 0; i < WaterList.size(); i++) {
				Water water = WaterList.get(i);
				// 判断背景名称
				if (290 == water.getIwatertype()) {
					List<ShpPoint> backNameDispCoorList = new ArrayList<ShpPoint>();
					makeBackDispInfor(water, backNameDispCoorList);
					outputBackDispInfor(water, backNameDispCoorList);
					backNameDispCoorList.clear();
				}
			}
		} catch (TeleException e) {
			// The trace is printed and the same exception is rethrown, so the caller still sees
			// the failure; otherwise the status is 0.
			e.printStackTrace();
			throw e;
		}
		return 0;
	}

	@Override
	public byte rollback(Task task) throws DBException {

		return 0;
	}
}

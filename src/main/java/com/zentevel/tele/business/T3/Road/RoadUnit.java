/*
 * Joins road segments (Road_M) that meet at a shared endpoint into longer roads. getShot_L indexes
 * each road under coordinate keys for its first and last points and keeps that index in HsRoadMap.
 * The newcombineForTwoRoad* selectors then pick a road at a given point: its attributes must pass
 * isTheTworoadConnectionCondition or the MoreThan3Layers variant, and its heading must be closest
 * to a straight continuation. updateRoad_mlt splices the chosen pair and rewrites the shared
 * index, so getShot_L must run before it. unit, cycJudge and getNewRoad form a separate pass that
 * merges same-name roads touching end to end, judged by a tangent value from GeoUtil. Headings
 * come from the two-point getAngle, a bearing clockwise from +Y in [0, 360).
 */
package com.zentevel.tele.business.T3.Road;

import com.zentevel.tele.business.T6.Road.RoadVectorBuilderImpl;
import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.Road_line;
import com.zentevel.tele.db.bean.elemnet.RouteNo;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.util.GeoUtil;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoadUnit {
	/**
	 * 
	 * 角度
	 * 
	 */
	private final int angle = 75;
	/**
	 * 
	 * 缺省值1
	 * 
	 */
	private final int circsOne = 1;
	/**
	 * 
	 * 缺省值2
	 * 
	 */
	private final int circsTwo = 2;
	/**
	 * 
	 * 缺省值3
	 * 
	 */
	private final int circsThree = 3;
	/**
	 * 
	 * 缺省值4
	 * 
	 */
	private final int circsFour = 4;
	/**
	 * Endpoint index shared by getShot_L, which replaces it, and updateRoad_mlt, which edits the
	 * lists inside it; each key is a point's X, Y and Z joined as strings, and each list holds the
	 * roads whose first or last point has that key.
	 */
	private HashMap<String, List<Road_M>> HsRoadMap = new HashMap<String, List<Road_M>>();

	/**
	 * Dumps the points of both roads as text, road_M1's first, one line per point in the form
	 * road_m1：StrId<id>,<x>,<y>; a two-point road with id R7 yields two lines, each starting
	 * road_m1：StrIdR7. PrintWriter overwrites an existing file on each call.
	 */
	public void road_m_write(Road_M road_M1, Road_M road_M2, String filename) {
		try {
			String shop1 = "";
			String shop2 = "";
			ShpPoint shpPoint = new ShpPoint();
			List<ShpPoint> list1 = road_M1.getStGeom().getCoordinate();
			List<ShpPoint> list2 = road_M2.getStGeom().getCoordinate();
			for (int i = 0; i < list1.size(); i++) {
				shop1 += "road_m1：StrId" + road_M1.getStrid() + ",";
				shpPoint = list1.get(i);
				shop1 += shpPoint.getX() + "," + shpPoint.getY() + "\n";
			}
			for (int i = 0; i < list2.size(); i++) {
				shop2 += "road_m2：StrId" + road_M2.getStrid() + ",";
				shpPoint = list2.get(i);
				shop2 += shpPoint.getX() + "," + shpPoint.getY() + "\n";
			}

			// The path is a fixed directory plus the filename as given; if the directory does not
			// exist, PrintWriter throws and the catch below handles it.
			File file = new File("c:\\道路测试\\" + filename);
			PrintWriter out = new PrintWriter(file.getAbsoluteFile());
			out.print(shop1);
			out.print(shop2);
			out.flush();
			out.close();
		} catch (Exception e) {
			// Any failure, such as a null geometry or a missing directory, only prints a fixed
			// console message; the caller gets no sign that nothing was written.
			System.out.println("系统出现异常！！");
		}

	}

	/**
	 * 
	 * 挂接关系
	 * 
	 */
	@SuppressWarnings("unused")
	public HashMap<String, List<Road_M>> getShot_L(List<Road_M> list) {
		// Builds a fresh index instead of adding to HsRoadMap, so a second call discards the
		// earlier index and any edits updateRoad_mlt made to it.
		HashMap<String, List<Road_M>> shotMap = new HashMap<String, List<Road_M>>();
		String ShotKey = "";
		List<Road_M> road_m_list = new ArrayList<Road_M>();
		// shop挂接点进行归类
		for (int i = 0; i < list.size(); i++) {
			Road_M curRailWayM = list.get(i);
			List<ShpPoint> shpPoints = curRailWayM.getStGeom().getCoordinate();

			// Each road needs at least one point, since get(0) throws on an empty list; a road
			// whose first and last points coincide is added twice to the same list.
			ShpPoint shpPointStart = shpPoints.get(0);
			ShotKey = String.valueOf(shpPointStart.getX())
					+ String.valueOf(shpPointStart.getY())
					+ String.valueOf(shpPointStart.getZ());
			if (shotMap.containsKey(ShotKey)) {
				road_m_list = shotMap.get(ShotKey);
			} else {
				road_m_list = new ArrayList<Road_M>();
			}
			road_m_list.add(curRailWayM);
			shotMap.put(ShotKey, road_m_list);
			// The last point is indexed the same way, so each road can be reached from either of
			// its ends.
			ShpPoint shpPointLast = shpPoints.get(shpPoints.size() - 1);
			ShotKey = String.valueOf(shpPointLast.getX())
					+ String.valueOf(shpPointLast.getY())
					+ String.valueOf(shpPointLast.getZ());
			if (shotMap.containsKey(ShotKey)) {
				road_m_list = shotMap.get(ShotKey);
			} else {
				road_m_list = new ArrayList<Road_M>();
			}
			road_m_list.add(curRailWayM);
			shotMap.put(ShotKey, road_m_list);
		}
		// The map object itself is kept and returned, so the caller and updateRoad_mlt work on the
		// same lists.
		HsRoadMap = shotMap;
		return shotMap;
	}

	/**
	 * 求两条道路形成的平角大小
	 * 
	 * @param road_m
	 * @param shp
	 * @param road
	 * @param shp2
	 * @return
	 */
	@SuppressWarnings("unused")
	public static double getIncludedAngle(Road_M road_m, ShpPoint shp,
			Road_M road, ShpPoint shp2) {

		// Both start as sentinels, but every combination of the two direction flags below
		// reassigns both, so the result is always a real difference.
		double angle = 1000;
		double angle1 = -1000;
		// When getBydtf is neither 1 nor 2, the second road's point list is reversed in place if
		// both given points sit at the same end of their roads, both first or both last; for 1 or
		// 2 the stored order is kept.
		if ((road_m.getBydtf() != 1) && (road_m.getBydtf() != 2)) {
			List<ShpPoint> list1 = road_m.getStGeom().getCoordinate();
			List<ShpPoint> list2 = road.getStGeom().getCoordinate();
			if (list1.get(0).equals(shp) && list2.get(0).equals(shp2)) {
				Collections.reverse(list2);
			}
			if (list1.get(list1.size() - 1).equals(shp)
					&& list2.get(list2.size() - 1).equals(shp2)) {
				Collections.reverse(list2);
			}
		}
		// The neighbour point and the direction flag come from TaskBuilderUplevelRoad; each flag
		// only decides whether the junction point or its neighbour is passed first to getAngle.
		ShpPoint point = TaskBuilderUplevelRoad.getShpPoint(road_m, shp);
		ShpPoint point2 = TaskBuilderUplevelRoad.getShpPoint(road, shp2);
		boolean blog1 = TaskBuilderUplevelRoad.getJudgeTheDirection(road_m,
				point, shp);
		boolean blog2 = TaskBuilderUplevelRoad.getJudgeTheDirection(road,
				point2, shp2);
		if (blog1 && blog2) {
			angle = TaskBuilderUplevelRoad.getAngle(point, shp);
			angle1 = TaskBuilderUplevelRoad.getAngle(point2, shp2);

		} else if (blog1 && !blog2) {
			angle = TaskBuilderUplevelRoad.getAngle(point, shp);
			angle1 = TaskBuilderUplevelRoad.getAngle(shp2, point2);

		} else if (!blog1 && blog2) {
			angle = TaskBuilderUplevelRoad.getAngle(shp, point);
			angle1 = TaskBuilderUplevelRoad.getAngle(point2, shp2);

		} else if (!blog1 && !blog2) {
			angle = TaskBuilderUplevelRoad.getAngle(shp, point);
			angle1 = TaskBuilderUplevelRoad.getAngle(shp2, point2);
		}
		// Returns the unsigned difference of the two bearings, with no folding of values above
		// 180.
		return Math.abs(angle - angle1);
	}

	/**
	 * 道路挂接的条件
	 * 
	 * @param road_m1
	 * @param road_m2
	 * @param bLevel
	 * @return
	 */
	public static boolean isTheTworoadConnectionCondition(Road_M road_m1,
			Road_M road_m2, byte bLevel) {
		// Checks run in a fixed order within each level tier, and the first failure returns false.
		// bLevel below 2, negatives included, uses the strictest tier, 2 and 3 use the middle one,
		// and above 3 the loosest.
		boolean blog = true;
		if (bLevel < 2) {
			// The same object is rejected first. getByfow values must then match, except that 4
			// pairs with 1 or 2 in either order: 4 with 2 passes, 4 with 3 fails.
			if (road_m1 == road_m2) {
				// 同一条
				blog = false;
				return blog;
			} else if (road_m1.getByfow() != road_m2.getByfow()
					&& !(road_m1.getByfow() == 4 && (road_m2.getByfow() == 1 || road_m2.getByfow() == 2))
					&& !(road_m2.getByfow() == 4 && (road_m1.getByfow() == 1 || road_m1.getByfow() == 2))) {
				// 道路类型是否相同
				blog = false;
				return blog;
			}
			// A getByfow of 8 may only join another 8.
			if ((road_m1.getByfow() == 8 && road_m2.getByfow() != 8)
					|| (road_m1.getByfow() != 8 && road_m2.getByfow() == 8)) {
				blog = false;
				return blog;
			}
			// Both roads must report the same value from RoadVectorBuilderImpl.getMaxShowLevel.
			if (RoadVectorBuilderImpl.getMaxShowLevel(road_m1) != RoadVectorBuilderImpl
					.getMaxShowLevel(road_m2)) {
				// 可显示级别是否相同
				blog = false;
				return blog;
			}
			if (road_m1.getBynrc() != road_m2.getBynrc()) {
				// 国道是否相同
				blog = false;
				return blog;
			}
			if (road_m1.getBydtf() != road_m2.getBydtf()) {
				// 道路属性是否相同
				blog = false;
				return blog;
			}
			if (road_m1.getBygrade() != road_m2.getBygrade()) {
				// 等级是否相同
				blog = false;
				return blog;
			}
			// Route numbers follow the two-number rule of roadIsTheRouteNo; names must match
			// exactly, and two null names count as a match.
			if (!roadIsTheRouteNo(road_m1, road_m2)) {
				// 编号是否相同
				blog = false;
				return blog;
			}
			if (!isTheName(road_m1, road_m2)) {
				// 道路名称是否相同
				blog = false;
				return blog;
			}
			if (road_m1.getByfrc() != road_m2.getByfrc()) {
				// 功能等级是否相同
				blog = false;
				return blog;
			}
		} else if (bLevel >= 2 && bLevel <= 3) {
			// 中低级别条件
			if (road_m1 == road_m2) {
				blog = false;
				return blog;
			}
			// In this tier, if RoadVectorBuilderImpl.isBackRoad holds for both roads at this
			// level, the pair is accepted at once and the type, number, show-level and name checks
			// below are skipped.
			if (RoadVectorBuilderImpl.isBackRoad(road_m1, bLevel)
					&& // 立交桥，不参与制作；
					RoadVectorBuilderImpl.isBackRoad(road_m2, bLevel)) {
				return true;
			}
			if (road_m1.getByfow() != road_m2.getByfow()
					&& !(road_m1.getByfow() == 4 && (road_m2.getByfow() == 1 || road_m2.getByfow() == 2))
					&& !(road_m2.getByfow() == 4 && (road_m1.getByfow() == 1 || road_m1.getByfow() == 2))) {
				// 道路类型是否相同
				blog = false;
				return blog;
			}
			if (road_m1.getBynrc() != road_m2.getBynrc()) {
				// 国道是否相同
				blog = false;
				return blog;
			}
			if (!roadIsTheRouteNo(road_m1, road_m2)) {
				// 编号是否相同
				blog = false;
				return blog;
			}
			if (RoadVectorBuilderImpl.getMaxShowLevel(road_m1) != RoadVectorBuilderImpl
					.getMaxShowLevel(road_m2)) {
				blog = false;
				return blog;
			}
			// At level 2 the names must match unless either is null. At level 3 a name clash only
			// rejects when getBynrc is 0, so two roads with getBynrc 1 and different names still
			// join.
			if (2 == bLevel) {
				if (!isTheNameorNull(road_m1, road_m2)) {
					blog = false;
					return blog;
				}
			} else if (3 == bLevel) {
				if (!isTheNameorNull(road_m1, road_m2)
						&& road_m1.getBynrc() == 0) {
					blog = false;
					return blog;
				}
			}
		} else if (bLevel > 3) {
			// 大于等于4的级别条件
			if (road_m1 == road_m2) {
				// Above level 3, names, grades and getByfrc are not compared, and only each road's
				// first route number is checked, through roadIsTheOneRouteNo.
				blog = false;
				return blog;
			}
			// 国道是否相同
			if (road_m1.getBynrc() != road_m2.getBynrc()) {
				blog = false;
				return blog;
			}
			// 可显示级别是否相同
			if (RoadVectorBuilderImpl.getMaxShowLevel(road_m1) != RoadVectorBuilderImpl
					.getMaxShowLevel(road_m2)) {
				blog = false;
				return blog;
			}
			// 道路类型是否相同
			if (road_m1.getByfow() != road_m2.getByfow()
					&& !(road_m1.getByfow() == 4 && (road_m2.getByfow() == 1 || road_m2.getByfow() == 2))
					&& !(road_m2.getByfow() == 4 && (road_m1.getByfow() == 1 || road_m1.getByfow() == 2))) {
				blog = false;
				return blog;
			}
			// 编号是否相同
			if (!roadIsTheOneRouteNo(road_m1, road_m2)) {
				blog = false;
				return blog;
			}
		}
		return blog;
	}

	/**
	 * 判断编号是否相同
	 * 
	 * @param road_m
	 * @param road_m2
	 * @return
	 */
	public static boolean roadIsTheRouteNo(Road_M road_m, Road_M road_m2) {
		// The comparison only runs when the first road's getBynrc is 0, 1 or 3; for any other
		// value the result is true without reading the second road.
		if (road_m.getBynrc() == 0 || road_m.getBynrc() == 1
				|| road_m.getBynrc() == 3) {
			RouteNo routeNo1 = road_m.getRouteNo1();
			RouteNo routeNo2 = road_m.getRouteNo2();
			RouteNo routeNo3 = road_m2.getRouteNo1();
			RouteNo routeNo4 = road_m2.getRouteNo2();
			if (routeNo1 == null && routeNo2 == null && routeNo3 == null
					&& routeNo4 == null) {
				// 编号是否同时为空
				return true;
			}
			// If road 1's first number is absent, a match needs road 2's first number absent too
			// and both second numbers present and equal: (null, A) vs (null, A) is true, (null, A)
			// vs (B, A) is false.
			if (routeNo1 == null) {
				// 道路1的编号1为空时比较编号2
				return routeNo3 == null && routeNo2 != null
						&& routeNo2.equals(routeNo4);
			}
			// From here on road 1's first number is set; if road 2 has neither number, the pair
			// fails.
			if (routeNo3 == null && routeNo4 == null && routeNo1 != null
					&& (routeNo2 != null || routeNo2 == null)) {
				// 道路2的编号1，2同时为空
				return false;
			}
			// Equal first numbers with both second numbers absent match, as in (A, null) vs (A,
			// null); (A, null) vs (A, B) fails on the next test.
			if (routeNo1.equals(routeNo3) && routeNo2 == null
					&& routeNo4 == null) {
				return true;
			}
			if (routeNo1.equals(routeNo3) && routeNo2 == null
					&& routeNo4 != null) {
				return false;
			}
			// At this point, equal first numbers mean road 1's second number is set, so this call
			// never runs on null; unequal first numbers fall through to false.
			if (routeNo1.equals(routeNo3) && routeNo2.equals(routeNo4)) {
				// 道路1和道路2的相同
				return true;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * 判断编号是否相同
	 * 
	 * @param road_l
	 * @param road_l2
	 * @return
	 */
	public static boolean roadIsTheRouteNo(Road_line road_l, Road_line road_l2) {
		// Same rules as the Road_M overload, driven by the first line's getByNRC and the route
		// numbers of both Road_line objects.
		if (road_l.getByNRC() == 0 || road_l.getByNRC() == 1
				|| road_l.getByNRC() == 3) {
			RouteNo routeNo1 = road_l.getRouteNo1();
			RouteNo routeNo2 = road_l.getRouteNo2();
			RouteNo routeNo3 = road_l2.getRouteNo1();
			RouteNo routeNo4 = road_l2.getRouteNo2();
			if (routeNo1 == null && routeNo2 == null && routeNo3 == null
					&& routeNo4 == null) {
				// 编号是否同时为空
				return true;
			}
			if (routeNo1 == null) {
				// 道路1的编号1为空时比较编号2
				return routeNo3 == null && routeNo2 != null
						&& routeNo2.equals(routeNo4);
			}
			if (routeNo3 == null && routeNo4 == null && routeNo1 != null
					&& (routeNo2 != null || routeNo2 == null)) {
				// 道路2的编号1，2同时为空
				return false;
			}
			if (routeNo1.equals(routeNo3) && routeNo2 == null
					&& routeNo4 == null) {
				return true;
			}
			if (routeNo1.equals(routeNo3) && routeNo2 == null
					&& routeNo4 != null) {
				return false;
			}
			if (routeNo1.equals(routeNo3) && routeNo2.equals(routeNo4)) {
				// 道路1和道路2的相同
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * 道路名称是否相同
	 * 
	 * @param road_m
	 * @param road_m2
	 * @return
	 */
	public static boolean isTheName(Road_M road_m, Road_M road_m2) {
		// True when both names are null, or both are set and equal; a null on one side only is a
		// mismatch.
		if (road_m.getName() == null) {
			if (road_m2.getName() == null) {
				return true;
			}
		} else {
			if (road_m2.getName() != null
					&& road_m.getName().equals(road_m2.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否相同或者为空
	 * 
	 * @param road_m
	 * @param road_m2
	 * @return
	 */
	public static boolean isTheNameorNull(Road_M road_m, Road_M road_m2) {
		// A missing name on either side counts as a match, so only two different non-null names
		// give false.
		if (road_m.getName() == null || road_m2.getName() == null) {
			return true;
		} else {
			if (road_m.getName().equals(road_m2.getName())) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 在挂接点上选出与roadM1夹角最小的可挂接道路
	 * 
	 * @param roadM1
	 * @param road_m_list
	 * @param bLevel
	 * @param shppoint
	 * @param number
	 * @return 最佳道路，没有则为null
	 */
	public Road_M newcombineForTwoRoaddown4(Road_M roadM1,
			List<Road_M> road_m_list, byte bLevel, ShpPoint shppoint, int number) {
		// For each road passing isTheTworoadConnectionCondition, measures how far its heading at
		// shppoint turns from roadM1's and stores that through setAngleD; the smallest deviation
		// within a limit is then picked. Each geometry needs at least two points, because the
		// junction's neighbour is read at index 1 or size-2.
		Road_M roadM2 = new Road_M();
		List<Road_M> prepareRoad = new ArrayList<Road_M>();
		boolean blog = false;
		for (int i = 0; i < road_m_list.size(); i++) {
			roadM2 = road_m_list.get(i);
			blog = isTheTworoadConnectionCondition(roadM1, roadM2, bLevel);
			if (blog) {
				// 挂接到一起
				ShpPoint r1_head = roadM1.getStGeom().getCoordinate().get(0);
				ShpPoint r1_end = roadM1
						.getStGeom()
						.getCoordinate()
						.get(roadM1.getStGeom().getCoordinate().size() - 1);
				ShpPoint r2_head = roadM2.getStGeom().getCoordinate().get(0);
				ShpPoint r2_end = roadM2
						.getStGeom()
						.getCoordinate()
						.get(roadM2.getStGeom().getCoordinate().size() - 1);
				// 计算角度
				roadM1.setPoint_head(r1_head);
				roadM1.setPoint_tail(r1_end);
				roadM2.setPoint_head(r2_head);
				roadM2.setPoint_tail(r2_end);
				double angle1 = 1000;
				double angle2 = 1000;
				// The same point is passed for both roads, so it must be an endpoint of each; if
				// it matches no pairing of ends, num is 0 and both angles stay 1000.
				int num = isTheHeadorTailConnect(roadM1, shppoint, roadM2,
						shppoint);
				// Each case takes one bearing on each road, both pointing the same way through the
				// junction. In case 1 roadM2 ends at shppoint and roadM1 starts there, so angle2
				// runs from roadM2's second-to-last point into shppoint and angle1 from shppoint
				// to roadM1's second point; a straight run gives a difference near 0 or 360.
				if (num == 1) {
					angle1 = getAngle(shppoint, roadM1.getStGeom()
							.getCoordinate().get(1));
					angle2 = getAngle(
							roadM2.getStGeom()
									.getCoordinate()
									.get(roadM2.getStGeom().getCoordinate()
											.size() - 2), shppoint);
				} else if (num == 2) {
					angle1 = getAngle(
							roadM1.getStGeom()
									.getCoordinate()
									.get(roadM1.getStGeom().getCoordinate()
											.size() - 2), shppoint);
					angle2 = getAngle(shppoint, roadM2.getStGeom()
							.getCoordinate().get(1));
				} else if (num == 3) {
					angle1 = getAngle(shppoint, roadM1.getStGeom()
							.getCoordinate().get(1));
					angle2 = getAngle(roadM2.getStGeom().getCoordinate().get(1),
							shppoint);
				} else if (num == 4) {
					angle1 = getAngle(
							roadM1.getStGeom()
									.getCoordinate()
									.get(roadM1.getStGeom().getCoordinate()
											.size() - 2), shppoint);
					angle2 = getAngle(
							shppoint,
							roadM2.getStGeom()
									.getCoordinate()
									.get(roadM2.getStGeom().getCoordinate()
											.size() - 2));
				}
				// 1000 can only remain when num is 0, because the two-point getAngle returns
				// values below 360; such roads are dropped.
				if (angle1 != 1000 && angle2 != 1000) {
					// The raw difference, in [0, 360), is written onto the candidate road itself;
					// the selection below reads it and may overwrite it.
					float d_value = (float) Math.abs(angle1 - angle2);
					roadM2.setAngleD(d_value);
					prepareRoad.add(roadM2);
				}
			}
		}
		// 求与之形成的最小角度
		Road_M bestRoad = null;
		double angle_range = 0d;
		// getRoadAngel may drop the first candidate when number is 2.
		if (prepareRoad.size() > 0) {
			getRoadAngel(prepareRoad, roadM1, number);
		}
		// The first candidate whose folded deviation is under the limit becomes best; values above
		// 180 fold to 360 minus the value, and the limit is 60 degrees, or 120 when number is 2.
		// Later candidates replace best only when strictly smaller, so any replacement is also
		// under the limit. Stored 350, 200, 15 gives best 10 from the first, and 160 and 15 do not
		// beat it.
		for (int i = 0; i < prepareRoad.size(); i++) {
			if (bestRoad == null) {
				double angleD = 0d;
				angle_range = 60d;
				if (prepareRoad.get(i).getAngleD() > 180) {
					angleD = 360 - prepareRoad.get(i).getAngleD();
				} else {
					angleD = prepareRoad.get(i).getAngleD();
				}
				if (number == 2) {
					angle_range = 120d;
				}
				if (angleD < angle_range) {
					bestRoad = prepareRoad.get(i);
					// The folded value is written back so that later comparisons use it.
					bestRoad.setAngleD((float) angleD);
				}
			} else {
				if (prepareRoad.get(i).getAngleD() > 180) {
					prepareRoad.get(i)
							.setAngleD(((float) (360 - prepareRoad.get(i).getAngleD())));
				}
				if (prepareRoad.get(i).getAngleD() < bestRoad.getAngleD()) {
					bestRoad = prepareRoad.get(i);
				}
			}
		}
		// With more than one candidate, isTheRoad may veto the choice and return null, even if
		// only one candidate was under the limit.
		if (prepareRoad.size() > 1) {
			// 复杂路口
			bestRoad = isTheRoad(bestRoad, prepareRoad, shppoint, shppoint);
		}
		// Null when no road passed the conditions, none was under the limit, or isTheRoad vetoed
		// the choice.
		return bestRoad;
	}

	/**
	 * 判断两条道路的分岔角度是否大于中指，小于则返回null进入不分岔流程
	 * 
	 * @param bestRoad
	 * @param prepareRoad
	 * @param shppoint1
	 * @param shppoint2
	 * @return
	 */
	public static Road_M isTheRoad(Road_M bestRoad,
			List<Road_M> prepareRoad, ShpPoint shppoint1, ShpPoint shppoint2) {
		// Compares bestRoad with each other candidate using the four-argument getAngle, which also
		// rewrites both roads' head and tail. If bestRoad's stored deviation exceeds any such raw
		// difference, the result is null. Best deviation 30 against a difference of 20 gives null;
		// against 40 it is kept. A -100 from getAngle also gives null, since the deviation stored
		// by newcombineForTwoRoaddown4 is not negative.
		if (bestRoad != null) {
			for (int i = 0; i < prepareRoad.size(); i++) {
				if (bestRoad != prepareRoad.get(i)) {
					double d_value = getAngle(bestRoad, shppoint1,
							prepareRoad.get(i), shppoint2);
					if (bestRoad.getAngleD() > d_value) {
						return null;
					}
				}
			}
		} else {
			return bestRoad;
		}
		return bestRoad;

	}

	/**
	 * 其中一条道路类型为4时，角度大于60度的第一条候选道路剔除
	 * 
	 * @param prepareRoad
	 * @param roadM1
	 * @param number
	 */
	public static void getRoadAngel(List<Road_M> prepareRoad, Road_M roadM1,
			int number) {
		// Acts only when number is 2, and only on the first candidate. If it or roadM1 has
		// getByfow 4 and its folded deviation exceeds 60, it is removed from the list the caller
		// keeps using: stored 290 folds to 70 and is removed, 300 folds to 60 and stays. The list
		// must not be empty.
		if (number != 2)
			return;
		double angleD = 0d;
		if (prepareRoad.get(0).getByfow() == 4 || roadM1.getByfow() == 4) {
			if (prepareRoad.get(0).getAngleD() > 180) {
				angleD = 360 - prepareRoad.get(0).getAngleD();
			} else {
				angleD = prepareRoad.get(0).getAngleD();
			}
			if (angleD > 60d) {
				prepareRoad.remove(0);
			}
		}

	}

	/**
	 * 
	 * 先进行挂接条件的判断，然后按照小于45度或大于315度的角度筛选，多条时按复杂路口处理
	 * 
	 * @param roadM1
	 * @param road_m_list
	 * @param bLevel
	 * @param shppoint
	 * @return
	 */
	public static Road_M newcombineForTwoRoadup3(Road_M roadM1,
			List<Road_M> road_m_list, byte bLevel, ShpPoint shppoint) {
		// Filters the roads at the point through the MoreThan3Layers conditions with threshold
		// level 3; a near-straight heading is then also required unless the list holds exactly two
		// roads.
		List<Road_M> roadlist = new ArrayList<Road_M>();
		Road_M roadM2 = new Road_M();
		boolean blog = false;
		for (int i = 0; i < road_m_list.size(); i++) {
			roadM2 = road_m_list.get(i);
			blog = isTheTworoadConnectionCondition_MoreThan3Layers(roadM1,
					roadM2, bLevel, (byte) 3); // 三级不考虑联络线
			if (blog) {
				// 挂接到一起
				if (road_m_list.size() == 2) {
					roadlist.add(roadM2);
				} else {
					// Otherwise the raw heading difference must be below 45 or above 315.
					// isTheAngle also accepts the -100 that getAngle returns when the point is not
					// at matching ends.
					boolean angleblog = isTheAngle(roadM1, shppoint, roadM2, shppoint, 45d, 315d);
					if (angleblog) {
						// 是否有直方向道路
						roadlist.add(roadM2);
					}
				}
			}
		}
		// One survivor is returned directly, several go to getIntricateRoadConnection, and none
		// gives null.
		if (roadlist.size() == 1) {
			return roadlist.get(0);
		} else if (roadlist.size() > 1) {
			// 复杂路口
			return getIntricateRoadConnection(roadM1, shppoint, roadlist,
					shppoint);
		} else {
			return null;
		}
	}

	/**
	 * 需要大于三级的条件
	 * 
	 * @param road_m1
	 * @param road_m2
	 * @param bLevel
	 * @param isThebLevel
	 * @return
	 */
	public static boolean isTheTworoadConnectionCondition_MoreThan3Layers(Road_M road_m1, Road_M road_m2, byte bLevel, byte isThebLevel) {
		// 中低级别条件
		boolean blog = true;
		// An else-if chain, so later rules are reached only when every earlier condition is false.
		// Names count only when both roads have getBynrc 0, and then either name may be null. The
		// route-number rule applies only when bLevel is above isThebLevel, and getByfrc only when
		// the two are equal. With isThebLevel 3, level 4 compares first route numbers, level 3
		// compares getByfrc, and level 2 compares neither.
		if (road_m1 == road_m2) {
			blog = false;
		} else if ((road_m1.getByfow() != 8 && road_m2.getByfow() == 8) || (road_m1.getByfow() == 8 && road_m2
				.getByfow() != 8)) {
			blog = false;
		} else if (road_m1.getBynrc() != road_m2.getBynrc()) {
			// 国道是否相同
			blog = false;
		} else if (bLevel > isThebLevel && !roadIsTheOneRouteNo(road_m1, road_m2)) {
			// 编号是否相同
			blog = false;
		} else if (road_m1.getBynrc() == 0 && road_m2.getBynrc() == 0 && !isTheNameorNull(road_m1, road_m2)) {
			// 道路名称，是否相同或者为空
			blog = false;
		} else if(bLevel == isThebLevel) {
			if(road_m1.getByfrc() != road_m2.getByfrc()){
				blog = false;
			}
		}
		return blog;
	}

	/**
	 * 判断编号是否相同
	 * 
	 * @param road_m
	 * @param road_m2
	 * @return
	 */
	public static boolean roadIsTheOneRouteNo(Road_M road_m, Road_M road_m2) {
		// Compares only the first route number, and only when the first road's getBynrc is 0, 1 or
		// 3; otherwise the result is true. Both absent is a match, exactly one absent fails, and
		// otherwise equals decides.
		if (road_m.getBynrc() == 0 || road_m.getBynrc() == 1
				|| road_m.getBynrc() == 3) {
			RouteNo routeNo1 = road_m.getRouteNo1();
			RouteNo routeNo3 = road_m2.getRouteNo1();
			if (routeNo1 == null && routeNo3 == null) {
				// 编号是否同时为空
				return true;
			}
			if (routeNo1 == null && routeNo3 != null) {
				// 第一条编号为空，第二条编号非空
				return false;
			}
			if (routeNo1 != null && routeNo3 == null) {
				// 第一条编号非空，第二条编号为空
				return false;
			}
			if (routeNo1.equals(routeNo3)) {
				// 道路1和道路2的相同
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * 
	 * 复杂路口
	 * 
	 * @param road_m
	 * @param point1
	 * @param roadList
	 * @param point2
	 * @return
	 */
	public static Road_M getIntricateRoadConnection(Road_M road_m,
			ShpPoint point1, List<Road_M> roadList, ShpPoint point2) {
		// Prefers a type match: if exactly one road in roadList has road_m's getByfow, it is
		// returned at once. Otherwise every road in roadList, not only the same-type ones, is
		// ranked through angle, and the smallest folded deviation wins.
		List<Road_M> list = new ArrayList<Road_M>();// 形成新的集合；
		boolean blog = false;
		double minAngle = 45d;
		double maxAngle = 315d;
		int location = -1;
		double included_angle = 1000d;
		for (int i = 0; i < roadList.size(); i++) {
			// 按道路类型分组 道路类型一致的添加到一起
			if (roadList.get(i).getByfow() == road_m.getByfow()) {
				list.add(roadList.get(i));
			}
			// The test sits inside the loop but only fires at the last index, after every road has
			// been checked; an empty roadList skips it and ends with null.
			if (i == roadList.size() - 1 && list.size() == 1) {
				// 如果分类后只有一条就直接取
				return list.get(0);
			}
		}
		for (int i = 0; i < roadList.size(); i++) {
			// 求线间角度；
			double angle = angle(road_m, point1, roadList.get(i), point2,
					minAngle, maxAngle);
			if (angle > 315d) {
				angle = 360 - angle;
			}
			// Strict less-than keeps the earliest road on ties, and 1000 never beats the starting
			// value, so roads outside the window are never chosen; if none qualify, the result is
			// null.
			if (angle < included_angle) {
				included_angle = angle;
				location = i;
			}
		}
		if (location != -1) {
			return roadList.get(location);
		}
		return null;
	}

	/**
	 * 道路之间的角度
	 * 
	 * @param road_m1
	 * @param shppoint1
	 * @param road_m2
	 * @param shppoint2
	 * @param angle_min
	 * @param angle_max
	 * @return
	 */
	public static boolean isTheAngle(Road_M road_m1, ShpPoint shppoint1,
			Road_M road_m2, ShpPoint shppoint2, double angle_min,
			double angle_max) {
		// 计算角度
		double d_value = getAngle(road_m1, shppoint1, road_m2, shppoint2);
		if (d_value < angle_min || d_value > angle_max) {
			return true;
		}
		return false;
	}

	/**
	 * 得到两条道路之间长的角度
	 * 
	 * @param road_m1
	 * @param shppoint1
	 * @param road_m2
	 * @param shppoint2
	 * @return
	 */
	public static double getAngle(Road_M road_m1, ShpPoint shppoint1,
			Road_M road_m2, ShpPoint shppoint2) {
		// Uses the same heading pairs as newcombineForTwoRoaddown4. After storing head and tail on
		// both roads, each case measures both roads in the same direction through the junction, so
		// the raw difference lies in [0, 360) and is near 0 or 360 for a straight run. Returns
		// -100 when no pairing of ends matches the given points. Both geometries need at least two
		// points.
		ShpPoint r1_head = road_m1.getStGeom().getCoordinate().get(0);
		ShpPoint r1_end = road_m1.getStGeom().getCoordinate()
				.get(road_m1.getStGeom().getCoordinate().size() - 1);
		ShpPoint r2_head = road_m2.getStGeom().getCoordinate().get(0);
		ShpPoint r2_end = road_m2.getStGeom().getCoordinate()
				.get(road_m2.getStGeom().getCoordinate().size() - 1);
		// 计算角度
		road_m1.setPoint_head(r1_head);
		road_m1.setPoint_tail(r1_end);
		road_m2.setPoint_head(r2_head);
		road_m2.setPoint_tail(r2_end);
		double angle1 = 1000;
		double angle2 = 1000;
		int num = isTheHeadorTailConnect(road_m1, shppoint1, road_m2, shppoint2);

		if (num == 1) {
			angle1 = getAngle(shppoint1, road_m1.getStGeom().getCoordinate()
					.get(1));
			angle2 = getAngle(
					road_m2.getStGeom()
							.getCoordinate()
							.get(road_m2.getStGeom().getCoordinate().size() - 2),
					shppoint2);
		} else if (num == 2) {
			angle1 = getAngle(
					road_m1.getStGeom()
							.getCoordinate()
							.get(road_m1.getStGeom().getCoordinate().size() - 2),
					shppoint1);
			angle2 = getAngle(shppoint2, road_m2.getStGeom().getCoordinate()
					.get(1));
		} else if (num == 3) {
			angle1 = getAngle(shppoint1, road_m1.getStGeom().getCoordinate()
					.get(1));
			angle2 = getAngle(road_m2.getStGeom().getCoordinate().get(1),
					shppoint2);
		} else if (num == 4) {
			angle1 = getAngle(
					road_m1.getStGeom()
							.getCoordinate()
							.get(road_m1.getStGeom().getCoordinate().size() - 2),
					shppoint1);
			angle2 = getAngle(
					shppoint2,
					road_m2.getStGeom()
							.getCoordinate()
							.get(road_m2.getStGeom().getCoordinate().size() - 2));
		}
		if (angle1 != 1000 && angle2 != 1000) {
			double d_value = Math.abs(angle1 - angle2);
			return d_value;
		}
		return -100d;
	}

	/**
	 * 计算两条线形形成的角度
	 * 
	 * @param road_m1
	 * @param shppoint1
	 * @param road_m2
	 * @param shppoint2
	 * @param angle_min
	 * @param angle_max
	 * @return
	 */
	public static double angle(Road_M road_m1, ShpPoint shppoint1,
			Road_M road_m2, ShpPoint shppoint2, double angle_min,
			double angle_max) {
		// 角度需要重新计算，两条数据相连 前两点
		ShpPoint r1_head = road_m1.getStGeom().getCoordinate().get(0);
		ShpPoint r1_end = road_m1.getStGeom().getCoordinate()
				.get(road_m1.getStGeom().getCoordinate().size() - 1);
		ShpPoint r2_head = road_m2.getStGeom().getCoordinate().get(0);
		ShpPoint r2_end = road_m2.getStGeom().getCoordinate()
				.get(road_m2.getStGeom().getCoordinate().size() - 1);
		// 计算角度
		road_m1.setPoint_head(r1_head);
		road_m1.setPoint_tail(r1_end);
		road_m2.setPoint_head(r2_head);
		road_m2.setPoint_tail(r2_end);
		double angle1 = 1000;
		double angle2 = 1000;
		int num = isTheHeadorTailConnect(road_m1, shppoint1, road_m2, shppoint2);
		if (num == 1) {
			angle1 = getAngle(shppoint1, road_m1.getStGeom().getCoordinate()
					.get(1));
			angle2 = getAngle(
					road_m2.getStGeom()
							.getCoordinate()
							.get(road_m2.getStGeom().getCoordinate().size() - 2),
					shppoint2);
		} else if (num == 2) {
			angle1 = getAngle(
					road_m1.getStGeom()
							.getCoordinate()
							.get(road_m1.getStGeom().getCoordinate().size() - 2),
					shppoint1);
			angle2 = getAngle(shppoint2, road_m2.getStGeom().getCoordinate()
					.get(1));
		} else if (num == 3) {
			angle1 = getAngle(shppoint1, road_m1.getStGeom().getCoordinate()
					.get(1));
			angle2 = getAngle(shppoint2,
					road_m2.getStGeom()
							.getCoordinate()
							.get(road_m2.getStGeom().getCoordinate().size() - 2));
		} else if (num == 4) {
			angle1 = getAngle(
					road_m1.getStGeom()
							.getCoordinate()
							.get(road_m1.getStGeom().getCoordinate().size() - 2),
					shppoint1);
			angle2 = getAngle(road_m2.getStGeom().getCoordinate().get(1),
					shppoint2);
		}

		if (angle1 != 1000 && angle2 != 1000) {
			double d_value = Math.abs(angle1 - angle2);
			if (d_value < angle_min || d_value > angle_max) {
				return d_value;
			}
		}
		return 1000;
	}

	/**
	 * Returns a tangent, not an angle. The vertex (x0, y0) is road_m2's junction end, (x1, y1) is
	 * road_m1's neighbouring point and (x2, y2) is road_m2's neighbouring point; the absolute
	 * cross product of the two vectors is divided by their dot product.
	 */
	public double computeTwoPolylineTan(Road_M road_m1, Road_M road_m2,
			String ShotMapKey) {
		double comnum = 0d;
		double tan = 0d;
		double a = 0d;
		double b = 0d;
		double c = 0d;
		// The same Strid gives 100 without reading any geometry.
		if (road_m1.getStrid().equals(road_m2.getStrid())) {
			comnum = 100d;
		} else {
			String roadOneKeyStart = "";
			String roadTwoKeyStart = "";
			String roadOneKeyLast = "";
			String roadTwoKeyLast = "";
			double roadOneKeyStartX0 = 0d;
			double roadTwoKeyStartX0 = 0d;
			double roadOneKeyLastX0 = 0d;
			double roadTwoKeyLastX0 = 0d;

			double roadOneKeyStartY0 = 0d;
			double roadTwoKeyStartY0 = 0d;
			double roadOneKeyLastY0 = 0d;
			double roadTwoKeyLastY0 = 0d;

			double roadOneKeyStartX1 = 0d;
			double roadTwoKeyStartX1 = 0d;
			double roadOneKeyLastX1 = 0d;
			double roadTwoKeyLastX1 = 0d;

			double roadOneKeyStartY1 = 0d;
			double roadTwoKeyStartY1 = 0d;
			double roadOneKeyLastY1 = 0d;
			double roadTwoKeyLastY1 = 0d;

			ShpPoint shpPointRoadOne = new ShpPoint();
			ShpPoint shpPointRoadTwo = new ShpPoint();
			List<ShpPoint> shpPointsRoadOne = new ArrayList<ShpPoint>();
			List<ShpPoint> shpPointsRoadTwo = new ArrayList<ShpPoint>();
			shpPointsRoadOne = road_m1.getStGeom().getCoordinate();
			shpPointRoadOne = shpPointsRoadOne.get(0);
			roadOneKeyStart = String.valueOf(shpPointRoadOne.getX())
					+ String.valueOf(shpPointRoadOne.getY())
					+ String.valueOf(shpPointRoadOne.getZ());
			roadOneKeyStartX0 = Double.valueOf(shpPointRoadOne.getX());
			roadOneKeyStartY0 = Double.valueOf(shpPointRoadOne.getY());
			// 取两个数据端点及其相邻点的坐标
			shpPointRoadOne = shpPointsRoadOne.get(1);
			roadOneKeyStartX1 = Double.valueOf(shpPointRoadOne.getX());
			roadOneKeyStartY1 = Double.valueOf(shpPointRoadOne.getY());

			shpPointRoadOne = shpPointsRoadOne.get(shpPointsRoadOne.size() - 1);
			roadOneKeyLast = String.valueOf(shpPointRoadOne.getX())
					+ String.valueOf(shpPointRoadOne.getY())
					+ String.valueOf(shpPointRoadOne.getZ());
			roadOneKeyLastX0 = Double.valueOf(shpPointRoadOne.getX());
			roadOneKeyLastY0 = Double.valueOf(shpPointRoadOne.getY());

			shpPointRoadOne = shpPointsRoadOne.get(shpPointsRoadOne.size() - 2);
			roadOneKeyLastX1 = Double.valueOf(shpPointRoadOne.getX());
			roadOneKeyLastY1 = Double.valueOf(shpPointRoadOne.getY());
			// road_m2
			shpPointsRoadTwo = road_m2.getStGeom().getCoordinate();
			shpPointRoadTwo = shpPointsRoadTwo.get(0);
			roadTwoKeyStart = String.valueOf(shpPointRoadTwo.getX())
					+ String.valueOf(shpPointRoadTwo.getY())
					+ String.valueOf(shpPointRoadTwo.getZ());
			roadTwoKeyStartX0 = Double.valueOf(shpPointRoadTwo.getX());
			roadTwoKeyStartY0 = Double.valueOf(shpPointRoadTwo.getY());

			shpPointRoadTwo = shpPointsRoadTwo.get(1);
			roadTwoKeyStartX1 = Double.valueOf(shpPointRoadTwo.getX());
			roadTwoKeyStartY1 = Double.valueOf(shpPointRoadTwo.getY());
			shpPointRoadTwo = shpPointsRoadTwo.get(shpPointsRoadTwo.size() - 1);
			roadTwoKeyLast = String.valueOf(shpPointRoadTwo.getX())
					+ String.valueOf(shpPointRoadTwo.getY())
					+ String.valueOf(shpPointRoadTwo.getZ());
			roadTwoKeyLastX0 = Double.valueOf(shpPointRoadTwo.getX());
			roadTwoKeyLastY0 = Double.valueOf(shpPointRoadTwo.getY());

			shpPointRoadTwo = shpPointsRoadTwo.get(shpPointsRoadTwo.size() - 2);
			roadTwoKeyLastX1 = Double.valueOf(shpPointRoadTwo.getX());
			roadTwoKeyLastY1 = Double.valueOf(shpPointRoadTwo.getY());
			// road_m1's last point is used when its key equals ShotMapKey; otherwise its first
			// point is taken as the junction. road_m2 uses its start when that matches, otherwise
			// its last point. Each road needs at least two points.
			if (roadOneKeyLast.equals(ShotMapKey)) {
				if (roadTwoKeyStart.equals(ShotMapKey)) {
					double x0 = roadTwoKeyStartX0;
					double y0 = roadTwoKeyStartY0;

					double x1 = roadOneKeyLastX1;
					double y1 = roadOneKeyLastY1;

					double x2 = roadTwoKeyStartX1;
					double y2 = roadTwoKeyStartY1;
					// With vertex (0,0), neighbours (-1,0) and (1,0) give 0 over -1, a straight
					// run with a negative sign; (0,1) and (1,0) give 1 over 0, which is Infinity.
					// The sign follows the dot product, so a negative value means the neighbours
					// are more than 90 degrees apart.
					comnum = Math
							.abs((((y1 - y0) * (x2 - x0)) - ((y2 - y0) * (x1 - x0))))
							/ ((x1 - x0) * (x2 - x0) + (y1 - y0) * (y2 - y0));

					tan = Math.toDegrees(Math.atan(comnum));
				} else {
					double x0 = roadTwoKeyLastX0;
					double y0 = roadTwoKeyLastY0;

					double x1 = roadOneKeyLastX1;
					double y1 = roadOneKeyLastY1;

					double x2 = roadTwoKeyLastX1;
					double y2 = roadTwoKeyLastY1;
					comnum = Math
							.abs((((y1 - y0) * (x2 - x0)) - ((y2 - y0) * (x1 - x0))))
							/ ((x1 - x0) * (x2 - x0) + (y1 - y0) * (y2 - y0));
					tan = Math.toDegrees(Math.atan(comnum));
				}
			} else {
				if (roadTwoKeyStart.equals(ShotMapKey)) {
					double x0 = roadTwoKeyStartX0;
					double y0 = roadTwoKeyStartY0;

					double x1 = roadOneKeyStartX1;
					double y1 = roadOneKeyStartY1;

					double x2 = roadTwoKeyStartX1;
					double y2 = roadTwoKeyStartY1;
					comnum = Math
							.abs((((y1 - y0) * (x2 - x0)) - ((y2 - y0) * (x1 - x0))))
							/ ((x1 - x0) * (x2 - x0) + (y1 - y0) * (y2 - y0));
					tan = Math.toDegrees(Math.atan(comnum));

				} else {
					double x0 = roadTwoKeyLastX0;
					double y0 = roadTwoKeyLastY0;

					double x1 = roadOneKeyStartX1;
					double y1 = roadOneKeyStartY1;

					double x2 = roadTwoKeyLastX1;
					double y2 = roadTwoKeyLastY1;
					comnum = Math
							.abs((((y1 - y0) * (x2 - x0)) - ((y2 - y0) * (x1 - x0))))
							/ ((x1 - x0) * (x2 - x0) + (y1 - y0) * (y2 - y0));
					tan = Math.toDegrees(Math.atan(comnum));
				}

			}
		}
		return comnum;
	}

	/**
	 * 如果是同一条道路，直接从挂接点集合中剔除； 否则合并两条道路，更新挂接点集合；
	 * 
	 * @param road_m1
	 * @param road_m2
	 * @return 是否合并
	 */
	public boolean updateRoad_mlt(String ShotMapKey, Road_M road_m1, Road_M road_m2, byte bLevel, Task taskInfo, int m) {
		String roadOneKeyStart = "";
		String roadTwoKeyStart = "";
		String roadOneKeyLast = "";
		String roadTwoKeyLast = "";
		List<ShpPoint> shpPointsRoadOne = new ArrayList<ShpPoint>();
		List<ShpPoint> shpPointsRoadTwo = new ArrayList<ShpPoint>();
		ShpPoint shpPointRoadOne = new ShpPoint();
		ShpPoint shpPointRoadTwo = new ShpPoint();
		List<Road_M> road_m_list = new ArrayList<Road_M>();
		Road_M road_m_new = new Road_M();
		List<ShpPoint> shpPointsRoadNew = new ArrayList<ShpPoint>();
		boolean merge = false;
		// Equal Strid means the road meets itself at the junction; it is only taken off that
		// junction's list.
		if (road_m1.getStrid().equals(road_m2.getStrid())) {
			// 直接存回
			road_m_list = HsRoadMap.get(ShotMapKey);
			road_m_list.remove(road_m1);
			merge = true;
			return merge;
		} else {
			// 数据合并处理,结果放第一位置；
			shpPointsRoadOne = road_m1.getStGeom().getCoordinate();
			shpPointRoadOne = shpPointsRoadOne.get(0);
			roadOneKeyStart = String.valueOf(shpPointRoadOne.getX())
					+ String.valueOf(shpPointRoadOne.getY())
					+ String.valueOf(shpPointRoadOne.getZ());
			shpPointRoadOne = shpPointsRoadOne.get(shpPointsRoadOne.size() - 1);
			roadOneKeyLast = String.valueOf(shpPointRoadOne.getX())
					+ String.valueOf(shpPointRoadOne.getY())
					+ String.valueOf(shpPointRoadOne.getZ());
			// road_m2
			shpPointsRoadTwo = road_m2.getStGeom().getCoordinate();
			shpPointRoadTwo = shpPointsRoadTwo.get(0);
			roadTwoKeyStart = String.valueOf(shpPointRoadTwo.getX())
					+ String.valueOf(shpPointRoadTwo.getY())
					+ String.valueOf(shpPointRoadTwo.getZ());
			shpPointRoadTwo = shpPointsRoadTwo.get(shpPointsRoadTwo.size() - 1);
			roadTwoKeyLast = String.valueOf(shpPointRoadTwo.getX())
					+ String.valueOf(shpPointRoadTwo.getY())
					+ String.valueOf(shpPointRoadTwo.getZ());
			// road_m2的挂接点
			String StrStartNodeID2 = road_m2.getStrStartNodeID();
			String StrEndNodeID2 = road_m2.getStrEndNodeID();

			// Both inputs leave the junction list before the geometry is joined.
			road_m_list = HsRoadMap.get(ShotMapKey);
			road_m_list.remove(road_m1);
			road_m_list.remove(road_m2);

			// Four cases depend on which ends lie on ShotMapKey, and each drops road_m2's copy of
			// the junction point. If road_m1 ends there and road_m2 starts there, [A,B,J] +
			// [J,C,D] gives [A,B,J,C,D].
			if (roadOneKeyLast.equals(ShotMapKey)) {
				// shpPointsRoadNew is the very list returned by road_m1's getCoordinate, so the
				// adds below go into that list.
				shpPointsRoadNew = shpPointsRoadOne;
				if (roadTwoKeyStart.equals(ShotMapKey)) {
					// 剔除挂接点
					for (int i = 1; i < shpPointsRoadTwo.size(); i++) {
						shpPointsRoadNew.add(shpPointsRoadTwo.get(i));
					}
					// 构造一条新数据
					road_m_new.convertNewRoad_M(road_m1, bLevel,
							taskInfo, (byte) 35);// 生成的道路维护来源id
					// The new road keeps road_m1's start node and takes road_m2's far node as its
					// end node.
					road_m_new.setStrEndNodeID(StrEndNodeID2);
					road_m_new.getStGeom().setCoordinate(shpPointsRoadNew);
					// 1-start标志的点；
					road_m_list = HsRoadMap.get(roadOneKeyStart);
					road_m_list.remove(road_m1);
					road_m_list.add(road_m_new);
					// 2-last标志的点
					road_m_list = HsRoadMap.get(roadTwoKeyLast);
					road_m_list.remove(road_m2);
					road_m_list.add(road_m_new);
				} else {
					// 剔除挂接点
					for (int i = shpPointsRoadTwo.size() - 2; i >= 0; i--) {
						shpPointsRoadNew.add(shpPointsRoadTwo.get(i));
					}
					// 构造一条新数据
					road_m_new.convertNewRoad_M(road_m1, bLevel,
							taskInfo, (byte) 35);
					road_m_new.setStrEndNodeID(StrStartNodeID2);
					road_m_new.getStGeom().setCoordinate(shpPointsRoadNew);
					// 1-start标志的点
					road_m_list = HsRoadMap.get(roadOneKeyStart);
					road_m_list.remove(road_m1);
					road_m_list.add(road_m_new);
					// 2-start标志的点
					road_m_list = HsRoadMap.get(roadTwoKeyStart);
					road_m_list.remove(road_m2);
					road_m_list.add(road_m_new);
				}
				road_m_list = HsRoadMap.get(ShotMapKey);
				road_m_list.remove(road_m1);
				road_m_list.remove(road_m2);
				merge = true;
			} else {
				// Here road_m1's start is taken as the junction. If road_m2 also starts there,
				// road_m2 reversed without its first point comes first, then all of road_m1:
				// [J,C,D] and [J,B,A] give [D,C,J,B,A], starting at road_m2's end node.
				if (roadTwoKeyStart.equals(ShotMapKey)) {
					// 剔除挂接点
					for (int i = shpPointsRoadTwo.size() - 1; i > 0; i--) {
						shpPointsRoadNew.add(shpPointsRoadTwo.get(i));
					}
					for (int i = 0; i < shpPointsRoadOne.size(); i++) {
						shpPointsRoadNew.add(shpPointsRoadOne.get(i));
					}
					// 构造一条新数据
					road_m_new.convertNewRoad_M(road_m1, bLevel,
							taskInfo, (byte) 35);
					road_m_new.setStrStartNodeID(StrEndNodeID2);
					road_m_new.getStGeom().setCoordinate(shpPointsRoadNew);
					// 1-last
					road_m_list = HsRoadMap.get(roadOneKeyLast);
					road_m_list.remove(road_m1);
					road_m_list.add(road_m_new);
					// 2-last
					road_m_list = HsRoadMap.get(roadTwoKeyLast);
					road_m_list.remove(road_m2);
					road_m_list.add(road_m_new);
				} else {
					// If road_m2 ends at the junction, its getCoordinate list is extended with
					// road_m1 from index 1: [D,C,J] + [J,B,A] gives [D,C,J,B,A], starting at
					// road_m2's start node.
					shpPointsRoadNew = shpPointsRoadTwo;
					// 剔除挂接点
					for (int i = 1; i < shpPointsRoadOne.size(); i++) {
						shpPointsRoadNew.add(shpPointsRoadOne.get(i));
					}
					road_m_new.convertNewRoad_M(road_m1, bLevel,
							taskInfo, (byte) 35);
					road_m_new.setStrStartNodeID(StrStartNodeID2);
					road_m_new.getStGeom().setCoordinate(shpPointsRoadNew);
					// 1-last
					road_m_list = HsRoadMap.get(roadOneKeyLast);
					road_m_list.remove(road_m1);
					road_m_list.add(road_m_new);
					// 2-start
					road_m_list = HsRoadMap.get(roadTwoKeyStart);
					road_m_list.remove(road_m2);
					road_m_list.add(road_m_new);
				}
				road_m_list = HsRoadMap.get(ShotMapKey);
				road_m_list.remove(road_m1);
				road_m_list.remove(road_m2);
				merge = true;
			}
			// 选择道路类型
			if (road_m1.getByfow() == 4 && (road_m2.getByfow() != 4)) {
				road_m_new.setByfow(road_m2.getByfow());
			} else if (road_m2.getByfow() == 4 && (road_m1.getByfow() != 4)) {
				road_m_new.setByfow(road_m1.getByfow());
			} else if ((road_m1.getByfow() == 5) && (road_m2.getByfow() != 5)) {
				road_m_new.setByfow(road_m1.getByfow());
			} else if ((road_m2.getByfow() == 5) && (road_m1.getByfow() != 5)) {
				road_m_new.setByfow(road_m2.getByfow());
			} else if (road_m1.getByfow() == 19 && (road_m2.getByfow() != 19)) {
				road_m_new.setByfow(road_m1.getByfow());
			} else if ((road_m2.getByfow() == 19) && (road_m1.getByfow() != 19)) {
				road_m_new.setByfow(road_m2.getByfow());
			}
			return merge;
		}
	}

	/**
	 * Merges roads with equal names that touch end to end and returns the same list object, with
	 * merged roads added and their sources removed. A list of zero or one road comes back
	 * unchanged.
	 */
	public List<Road_M> unit(List<Road_M> list, Task task) {
		if (list.size() <= 1) {
			return list;
		}
		Map<String, Road_M> cleaRailWays = new HashMap<String, Road_M>();
		// The list grows during this loop because cycJudge appends each merged road, and size() is
		// read again on every pass, so merged roads are also tried against the rest.
		for (int i = 0; i < list.size(); i++) {
			Road_M curRailWayM = list.get(i);
			if (cleaRailWays.containsKey(curRailWayM.getStrid())) {
				// 判断是否已经处理过了
				continue;
			}
			List<ShpPoint> shpPoints = new ArrayList<ShpPoint>();
			// cycJudge compares ends against this copy of the points.
			shpPoints.addAll(curRailWayM.getStGeom().getCoordinate());
			cycJudge(list, task, cleaRailWays, curRailWayM, shpPoints);
		}
		// Sources are removed by Strid only after all merging; the index steps back after each
		// removal so the element shifted into its place is not skipped.
		for (int i = 0; i < list.size(); i++) {
			if (cleaRailWays.containsKey(list.get(i).getStrid())) {
				list.remove(i);
				i--;
			}
		}
		return list;

	}

	/**
	 * Finds the first unconsumed, different road with a matching name that touches curRailWayM end
	 * to end at an accepted angle. The two are merged through getNewRoad, both are marked consumed
	 * and the result is appended to list. At most one merge happens per call.
	 */
	public void cycJudge(List<Road_M> list, Task task,
			Map<String, Road_M> cleaRailWays, Road_M curRailWayM,
			List<ShpPoint> shpPoints) {
		for (int j = 0; j < list.size(); j++) {
			// 循环判断是否需要合并
			if (cleaRailWays.containsKey(list.get(j).getStrid())) {
				// 判断是否已经处理过了，是的话就不用二次判断
				continue;
			}
			if (list.get(j).getStrid().equals(curRailWayM.getStrid())) {
				// 本身跳过
				continue;
			}

			if (judgeUnitCondition(list.get(j), curRailWayM)) {// 条件判断
				List<ShpPoint> shpPoints2 = new ArrayList<ShpPoint>();
				shpPoints2.addAll(list.get(j).getStGeom().getCoordinate());
				Road_M newRailWayM = null;
				int flag = 0;
				double angle = 0;
				// judgeRoadIsNotUnit returns the end pairing as a flag from 1 to 4 and the tangent
				// from GeoUtil.calcTanAngleLineToLine; with no shared end, it returns flag 0 and
				// value 0.
				double[] doubleArr = judgeRoadIsNotUnit(shpPoints, shpPoints2);
				if (doubleArr.length != 2) {
					return;
				} else {
					flag = (int) doubleArr[0];
					angle = doubleArr[1];
					// A value in [0, tan 75°), about [0, 3.732), blocks the merge: 1.0 is skipped,
					// while 5.0 or any negative value goes ahead. The no-shared-end case, value 0,
					// is therefore never merged, and NaN goes ahead because both comparisons are
					// false.
					if (!(angle >= 0 && angle < Math.tan(Math.toRadians(75)))) {// 先判断角度
						newRailWayM = getNewRoad(curRailWayM, list.get(j), flag, task);
						// A null from getNewRoad leaves both roads unmarked, and the search goes
						// on.
						if (newRailWayM != null) {
							cleaRailWays.put(curRailWayM.getStrid(), curRailWayM);
							cleaRailWays.put(list.get(j).getStrid(), list.get(j));
							list.add(newRailWayM);
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the merged polyline for end pairing i (1 start-start, 2 cur start on other end, 3 cur
	 * end on other start, 4 end-end), keeping the shared point once. It sets the outer node IDs
	 * and grades and returns a new road copied from curRailWayM with a fresh ID; any other i gives
	 * null.
	 */
	private Road_M getNewRoad(Road_M curRailWayM, Road_M railWayM, int i, Task task) {
		String strstartid = "";
		String strendid = "";
		byte startgradeid = 0;
		byte endgradeid = 0;
		List<ShpPoint> shpPoints = null;
		// Case 1: curRailWayM without its first point, reversed, then all of railWayM, so cur
		// [J,B,C] and other [J,D,E] give [C,B,J,D,E].
		if (i == 1) {
			shpPoints = new ArrayList<ShpPoint>();
			List<ShpPoint> curPoints = new ArrayList<ShpPoint>();
			curPoints.addAll(curRailWayM.getStGeom().getCoordinate());
			curPoints.remove(0);
			for (int j = curPoints.size() - 1; j >= 0; j--) {
				shpPoints.add(curPoints.get(j));
			}
			shpPoints.addAll(railWayM.getStGeom().getCoordinate());
			strstartid = curRailWayM.getStrEndNodeID();
			strendid = railWayM.getStrEndNodeID();
			startgradeid = curRailWayM.getByEndGrade();
			endgradeid = railWayM.getByEndGrade();
		} else if (i == 2) {
			// Case 2 appends to the list returned by railWayM's getCoordinate, not to a copy:
			// other [D,E,J] plus cur [J,B,C] without J gives [D,E,J,B,C].
			shpPoints = railWayM.getStGeom().getCoordinate();
			List<ShpPoint> shpPoints2 = new ArrayList<ShpPoint>();
			shpPoints2.addAll(curRailWayM.getStGeom().getCoordinate());
			shpPoints2.remove(0);
			shpPoints.addAll(shpPoints2);
			strstartid = railWayM.getStrStartNodeID();
			strendid = curRailWayM.getStrEndNodeID();
			startgradeid = railWayM.getByStartGrade();
			endgradeid = curRailWayM.getByEndGrade();
		} else if (i == 3) {
			// Cases 3 and 4 extend the list from curRailWayM's getCoordinate the same way; case 4
			// adds railWayM reversed without its last point, so cur [C,B,J] and other [E,D,J] give
			// [C,B,J,D,E].
			shpPoints = curRailWayM.getStGeom().getCoordinate();
			List<ShpPoint> shpPoints2 = new ArrayList<ShpPoint>();
			shpPoints2.addAll(railWayM.getStGeom().getCoordinate());
			shpPoints2.remove(0);
			shpPoints.addAll(shpPoints2);
			strstartid = curRailWayM.getStrStartNodeID();
			strendid = railWayM.getStrEndNodeID();
			startgradeid = curRailWayM.getByStartGrade();
			endgradeid = railWayM.getByEndGrade();
		} else if (i == 4) {
			shpPoints = curRailWayM.getStGeom().getCoordinate();
			List<ShpPoint> shpPoints2 = new ArrayList<ShpPoint>();
			shpPoints2.addAll(railWayM.getStGeom().getCoordinate());
			shpPoints2.remove(shpPoints2.size() - 1);
			for (int j = shpPoints2.size() - 1; j >= 0; j--) {
				shpPoints.add(shpPoints2.get(j));
			}
			strstartid = curRailWayM.getStrStartNodeID();
			strendid = railWayM.getStrStartNodeID();
			startgradeid = curRailWayM.getByStartGrade();
			endgradeid = railWayM.getByStartGrade();
		}
		if (shpPoints != null) {
			Road_M newRailWayM = new Road_M();
			newRailWayM.converRoad_M_forM(curRailWayM);

			// 生成新的道路要素的id，并重新填充坐标范围
			newRailWayM.setStrid(ElementID.createStrElementID(ElementKind.ROAD_INFO,
					task.getbLevel(), (byte) 60, task.getiTaskID()));
			PolylineShp geom = new PolylineShp();
			geom.setCoordinate(shpPoints);
			GeoRect rect = GeoUtil.getRectByPoints(shpPoints);
			geom.setLbCoordinate(ShpPoint.valueOf(rect.getLeftDown()));
			geom.setRtCoordinate(ShpPoint.valueOf(rect.getRightUp()));
			newRailWayM.setStGeom(geom);
			newRailWayM.setStrStartNodeID(strstartid);
			newRailWayM.setStrEndNodeID(strendid);
			newRailWayM.setByStartGrade(startgradeid);
			newRailWayM.setByEndGrade(endgradeid);
			// 取较大的显示级别
			if (curRailWayM.getBydisplaylevel() > railWayM.getBydisplaylevel()) {
				newRailWayM.setBydisplaylevel(curRailWayM.getBydisplaylevel());
			} else {
				newRailWayM.setBydisplaylevel(railWayM.getBydisplaylevel());
			}
			// The numerically smaller getByfow wins, so 2 is chosen over 5.
			if (curRailWayM.getByfow() < railWayM.getByfow()) { // 道路类型优先级
				newRailWayM.setByfow(curRailWayM.getByfow());
			} else {
				newRailWayM.setByfow(railWayM.getByfow());
			}
			// 三级及以上图删除等级字段
			if (task.getbLevel() >= 3) {
				newRailWayM.setBygrade((byte) 0);
				newRailWayM.setByStartGrade((byte) 0);
				newRailWayM.setByEndGrade((byte) 0);
			}
			return newRailWayM;

		}
		return null;
	}

	private double[] judgeRoadIsNotUnit(List<ShpPoint> shpPoints,
			List<ShpPoint> shpPoints2) {
		// Tests the four end pairings in a fixed order and reports the first match, so a road
		// matching several pairings gets the lowest flag; with no match, both slots stay 0.
		double[] reDoubleArr = new double[2];
		if (shpPoints.get(0).equals(shpPoints2.get(0))) {
			reDoubleArr[0] = 1;
			reDoubleArr[1] = GeoUtil.calcTanAngleLineToLine(shpPoints,
					shpPoints2, (int) reDoubleArr[0]);
		} else if (shpPoints.get(0).equals(shpPoints2.get(shpPoints2.size() - 1))) {
			reDoubleArr[0] = 2;
			reDoubleArr[1] = GeoUtil.calcTanAngleLineToLine(shpPoints,
					shpPoints2, (int) reDoubleArr[0]);
		} else if (shpPoints.get(shpPoints.size() - 1).equals(shpPoints2.get(0))) {
			reDoubleArr[0] = 3;
			reDoubleArr[1] = GeoUtil.calcTanAngleLineToLine(shpPoints,
					shpPoints2, (int) reDoubleArr[0]);
		} else if (shpPoints.get(shpPoints.size() - 1).equals(shpPoints2.get(shpPoints2.size() - 1))) {
			reDoubleArr[0] = 4;
			reDoubleArr[1] = GeoUtil.calcTanAngleLineToLine(shpPoints,
					shpPoints2, (int) reDoubleArr[0]);
		}
		return reDoubleArr;
	}

	/**
	 * 判断是否需要合并：道路名称相同或都为空
	 * 
	 * @param comRoad
	 * @param curRailWayM
	 * @return
	 */
	private boolean judgeUnitCondition(Road_M comRoad, Road_M curRailWayM) {
		// 道路名称相同或都为空
		if ((comRoad.getName() == null && curRailWayM.getName() == null)
				|| (comRoad.getName() != null && comRoad.getName().equals(
						curRailWayM.getName()))) {
			// Reached when both names are null or comRoad's name equals curRailWayM's; a null on
			// one side only is a mismatch.
			return true;
		} else {
			return false;
		}

	}

	public static void roadConnect(Road_M road1, ShpPoint point1, Road_M road2,
			ShpPoint point2) {
		// road1's coordinates are set from road2's list, and road1's rectangle is recomputed from
		// them.
		road1.getStGeom().setCoordinate(road2.getStGeom().getCoordinate());
		road1.getStGeom().setRectangleRange(
				road1.getStGeom().getCoordinate());

	}

	/**
	 * 判断 头尾连接 1. road1头部连接road2尾部 2. road1尾部连接road2头部 3. 头部连接头部 4. 尾部连接尾部
	 * 
	 * @param road1
	 * @param point1
	 * @param road2
	 * @param point2
	 * @return int
	 */
	public static int isTheHeadorTailConnect(Road_M road1, ShpPoint point1,
			Road_M road2, ShpPoint point2) {
		// Needs getPoint_head and getPoint_tail to be set first, as the angle methods above do.
		// Pairings are tried in order 1, 2, 3, 4 and the first match wins; 0 means no pairing
		// matched. road1 starting at point1 with road2 ending at point2 gives 1.
		if (road1.getPoint_head().equals(point1)
				&& road2.getPoint_tail().equals(point2)) {
			return 1;
		} else if (road1.getPoint_tail().equals(point1)
				&& road2.getPoint_head().equals(point2)) {
			return 2;
		} else if (road1.getPoint_head().equals(point1)
				&& road2.getPoint_head().equals(point2)) {

			return 3;
		} else if (road1.getPoint_tail().equals(point1)
				&& road2.getPoint_tail().equals(point2)) {

			return 4;
		}
		return 0;
	}

	/**
	 * 求夹角；；；
	 * 
	 * @param point0
	 * @param point1
	 * @param point2
	 * @return
	 */
	public static double getangle(ShpPoint point0, ShpPoint point1,
			ShpPoint point2) {
		// Returns the angle at point0 between the rays to point1 and point2, in degrees, by the
		// law of cosines.
		double side1 = getTwoPointLength(point0, point1);
		double side2 = getTwoPointLength(point0, point2);
		double side3 = getTwoPointLength(point2, point1);
		double side4 = Math.hypot(side1, side2);
		// An exact right angle is caught by exact comparison with the hypotenuse of the first two
		// sides: (0,0), (3,0), (0,4) give sides 3, 4 and 5, hence 90.
		if (side3 == side4) { // 勾股定理
			return 90;
		}
		double cosθ = ((side1 * side1) + (side2 * side2) - (side3 * side3))
				/ (2d * side1 * side2);
		double angle = Math.toDegrees(Math.acos(cosθ));// 弧度转角度
		return angle;
	}

	/**
	 * 两点之间的距离
	 * 
	 * @param shp1
	 * @param shp2
	 * @return
	 */
	public static double getTwoPointLength(ShpPoint shp1, ShpPoint shp2) {
		// Planar distance on X and Y only; Z is ignored.
		double length = 0d;
		double x = shp1.getX() - shp2.getX();
		double y = shp1.getY() - shp2.getY();
		length = length + Math.hypot(x, y);
		return length;
	}

	/**
	 * 求角度
	 * 
	 * @param point2_head
	 * @param point2_tail
	 * @return
	 */
	public static double getAngle(ShpPoint point2_head, ShpPoint point2_tail) {
		// Turns the atan2 direction into a bearing clockwise from +Y in [0, 360): a step towards
		// +Y gives 0, +X gives 90, -Y gives 180 and -X gives 270, while two identical points give
		// 90.
		double angle_α = 1000d;
		// 计算这两点直线的弧度
		double a = Math.atan2((point2_tail.getY() - point2_head.getY()),
				(point2_tail.getX() - point2_head.getX()));
		// 弧度转角度
		double angle = Math.toDegrees(a);
		if (angle > 90) {
			angle_α = 450d - angle;
		} else {
			angle_α = 90d - angle;
		}
		return angle_α;
	}
	
	

	public static void main(String[] args) throws Exception {
		
		List<ShpPoint> sl = new ArrayList<ShpPoint>();
		PolylineShp ps=new PolylineShp();
		ps .setCoordinate(sl);
		
		Road_M road=new Road_M();
		road.setName("AAA");
		road.setBynrc((byte)0);
		road.setStrid("ssss");
		road.setStGeom(ps);
		
		Road_M road1=new Road_M();
		road1.setName("AAA");
		road1.setBynrc((byte)1);
		road1.setStrid("FFFF");
		road1.setStGeom(ps);
		
		Road_M road2=new Road_M();
		road2.setName("AAA");
		road2.setBynrc((byte)2);
		road2.setStrid("Xxxx");
		road2.setStGeom(ps);
		
		List<Road_M> list=new ArrayList<Road_M>();
		list.add(road);
		list.add(road2);
		list.add(road1);
		
		Task task=new Task();
		task.setbLevel((byte)1);
	}

}

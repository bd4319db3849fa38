/*
 * Static geometry helpers on integer coordinates, with no state apart from the constant island
 * rectangles. They compute bounding and centred rectangles, closed rectangle outlines, and the
 * power-of-two block squares that are quartered for recursive subdivision. Point-list cleanups
 * remove collinear or near-duplicate points and drop small polygons. Other helpers convert shapes
 * into pixel coordinates inside their block using TeleConfig's block size per level and
 * ScalingLocation, snap points to a grid, and give the tangent of the angle where two lines join.
 */
package com.zentevel.tele.util;

import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.common.LocationValue;
import com.zentevel.tele.common.ScalingLocation;
import com.zentevel.tele.db.bean.elemnet.PolygonShp;
import com.zentevel.tele.db.bean.elemnet.PolylineElement;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 几何计算工具（坐标单位：1/9216000度，或Block内象素0~255）
 */
public class GeoUtil {

	// 不论面积大小都要表示的岛屿区域{左,下,右,上}：南海诸岛、钓鱼岛及赤尾屿
	private static final int[][] ISLAND_RECTS = {
			{ (int) (109.5 * 9216000), (int) (3.5 * 9216000), 118 * 9216000, 21 * 9216000 },
			{ (int) (123.3 * 9216000), (int) (25.6 * 9216000), (int) (124.7 * 9216000), 26 * 9216000 } };

	private GeoUtil() {
	}

	/**
	 * 点集的外接矩形
	 * 
	 * @return 0 成功，-1 点集为空
	 */
	public static int getRectByPoints(GeoRect rect, List<ShpPoint> points) {
		if (points == null || points.isEmpty()) {
			return -1;
		}
		// Starting from the opposite extremes lets the first point set all four bounds; a single
		// point gives a zero-size rectangle.
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
		for (ShpPoint p : points) {
			minX = Math.min(minX, p.x);
			minY = Math.min(minY, p.y);
			maxX = Math.max(maxX, p.x);
			maxY = Math.max(maxY, p.y);
		}
		rect.setLeftDown(GeoLocation.valueOf(minX, minY));
		rect.setRightUp(GeoLocation.valueOf(maxX, maxY));
		return 0;
	}

	public static GeoRect getRectByPoints(List<ShpPoint> points) {
		GeoRect rect = new GeoRect();
		// The return code is ignored: for null or empty points the caller gets the GeoRect as
		// newly constructed, with no corners set.
		getRectByPoints(rect, points);
		return rect;
	}

	/**
	 * 以cen为中心、宽dWidth高dHight的矩形
	 */
	public static GeoRect getGeoRectByCen(ShpPoint cen, double dWidth, double dHight) {
		GeoRect rect = new GeoRect();
		// The halves are added before the cast to int, so centre x 100 with width 5 gives left 97
		// (from 97.5) and right 102 (from 102.5).
		rect.setLeftDown(GeoLocation.valueOf((int) (cen.x - dWidth / 2), (int) (cen.y - dHight / 2)));
		rect.setRightUp(GeoLocation.valueOf((int) (cen.x + dWidth / 2), (int) (cen.y + dHight / 2)));
		return rect;
	}

	/**
	 * 矩形的闭合外框（左下、右下、右上、左上、左下）
	 */
	public static List<ShpPoint> getCloseShp(GeoRect rect) {
		return getCloseShp(rect.getLeftDown().getiLongitude(), rect.getLeftDown().getiLatitude(),
				rect.getRightUp().getiLongitude(), rect.getRightUp().getiLatitude());
	}

	public static List<ShpPoint> getCloseShp(Task task) {
		return getCloseShp(task.getiTaskRectLeft(), task.getiTaskRectDown(), task.getiTaskRectRight(),
				task.getiTaskRectUp());
	}

	/**
	 * The first point is repeated at the end, so five points close the ring, which runs
	 * counter-clockwise when y points up.
	 */
	private static List<ShpPoint> getCloseShp(int left, int down, int right, int up) {
		List<ShpPoint> shp = new ArrayList<ShpPoint>();
		shp.add(new ShpPoint(left, down));
		shp.add(new ShpPoint(right, down));
		shp.add(new ShpPoint(right, up));
		shp.add(new ShpPoint(left, up));
		shp.add(new ShpPoint(left, down));
		return shp;
	}

	/**
	 * 把外接矩形扩展成从左下Block起、边长为2的N次方个Block的正方形，以便逐次四分时落在Block边界上
	 */
	public static GeoRect get2powNRectangle(ShpPoint lb, ShpPoint rt, int blockWidth, int blockHight) {
		BlockNo lbBlock = BlockNo.valueOf(lb, blockWidth, blockHight);
		BlockNo rtBlock = BlockNo.valueOf(rt, blockWidth, blockHight);
		// The larger index span plus one is rounded up to a power of two: blocks from x 3 to 7 and
		// y 2 to 4 give iCount max(4,2)+1 = 5, and iSize grows 1, 2, 4, 8, so the square is 8
		// blocks a side from lb's block corner.
		int iCount = Math.max(rtBlock.getiX() - lbBlock.getiX(), rtBlock.getiY() - lbBlock.getiY()) + 1;
		int iSize = 1;
		while (iSize < iCount) {
			iSize <<= 1;
		}
		GeoLocation leftDown = lbBlock.toGeoLocation(blockWidth, blockHight);
		GeoRect rect = new GeoRect();
		rect.setLeftDown(leftDown);
		// The multiplication is done in long so that iSize times the block size cannot overflow
		// int before the sum is cut back.
		rect.setRightUp(GeoLocation.valueOf((int) (leftDown.getiLongitude() + (long) iSize * blockWidth),
				(int) (leftDown.getiLatitude() + (long) iSize * blockHight)));
		return rect;
	}

	/**
	 * 矩形是否大于一个Block，需继续四分
	 */
	public static boolean isNeedDived(GeoRect rect, int blockWidth, int blockHight) {
		// width and hight return long, so subtracting extreme coordinates cannot overflow before
		// the comparison.
		return width(rect) > blockWidth || hight(rect) > blockHight;
	}

	/**
	 * 四等分矩形；只在大于一个Block的方向上对分
	 */
	public static List<GeoRect> get1part4Rect(GeoRect rect, int blockWidth, int blockHight) {
		// A rectangle two blocks wide and one block high is cut only in x, which gives two parts
		// instead of four.
		return divide(rect, width(rect) > blockWidth, hight(rect) > blockHight);
	}

	/**
	 * 四等分矩形
	 */
	public static List<GeoRect> get1part4Rect(GeoRect rect) {
		return divide(rect, true, true);
	}

	private static List<GeoRect> divide(GeoRect rect, boolean bDivX, boolean bDivY) {
		int left = rect.getLeftDown().getiLongitude();
		int down = rect.getLeftDown().getiLatitude();
		int right = rect.getRightUp().getiLongitude();
		int up = rect.getRightUp().getiLatitude();
		// Midpoints are summed in long against overflow. Splitting an axis gives three cut values
		// and not splitting gives two, so the result holds 4, 2 or 1 parts, listed with x outer
		// and y inner: left-bottom, left-top, right-bottom, right-top.
		int[] xs = bDivX ? new int[] { left, (int) (((long) left + right) / 2), right } : new int[] { left, right };
		int[] ys = bDivY ? new int[] { down, (int) (((long) down + up) / 2), up } : new int[] { down, up };
		List<GeoRect> rects = new ArrayList<GeoRect>();
		for (int i = 0; i < xs.length - 1; i++) {
			for (int j = 0; j < ys.length - 1; j++) {
				GeoRect part = new GeoRect();
				part.setLeftDown(GeoLocation.valueOf(xs[i], ys[j]));
				part.setRightUp(GeoLocation.valueOf(xs[i + 1], ys[j + 1]));
				rects.add(part);
			}
		}
		return rects;
	}

	private static long width(GeoRect rect) {
		return (long) rect.getRightUp().getiLongitude() - rect.getLeftDown().getiLongitude();
	}

	private static long hight(GeoRect rect) {
		return (long) rect.getRightUp().getiLatitude() - rect.getLeftDown().getiLatitude();
	}

	/**
	 * 面是否在必须表示的岛屿区域内
	 */
	public static boolean isInRect(PolygonShp shp) {
		GeoRect rect = new GeoRect();
		// A shape with no points never counts as lying in an island area.
		if (getRectByPoints(rect, shp.getCoordinate()) != 0) {
			return false;
		}
		for (int[] r : ISLAND_RECTS) {
			// The whole bounding box must fall inside one rectangle, and touching an edge counts
			// as inside.
			if (rect.getLeftDown().getiLongitude() >= r[0] && rect.getLeftDown().getiLatitude() >= r[1]
					&& rect.getRightUp().getiLongitude() <= r[2] && rect.getRightUp().getiLatitude() <= r[3]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 删除线的中间节点：与前一点重合，或落在前后两点连线上的点；首尾点保留
	 */
	public static List<ShpPoint> deleteMiddNodeOfLine(List<ShpPoint> points) {
		// Null gives null and an empty list gives an empty list.
		if (points == null) {
			return null;
		}
		List<ShpPoint> result = new ArrayList<ShpPoint>();
		for (int i = 0; i < points.size(); i++) {
			ShpPoint p = points.get(i);
			if (i > 0) {
				// Each point is compared with the last kept point rather than its original
				// predecessor, so a run of collinear points collapses into one segment. For
				// example, (0,0),(1,1),(2,2),(2,5) drops (1,1) and keeps (0,0),(2,2),(2,5).
				ShpPoint prev = result.get(result.size() - 1);
				boolean bSame = p.x == prev.x && p.y == prev.y;
				// The last point is dropped only when it repeats the last kept point and two or
				// more points are already kept, so any input of two or more points keeps at least
				// two.
				if (i == points.size() - 1) {
					if (bSame && result.size() > 1) {
						continue;
					}
				} else if (bSame || isOnSegment(prev, p, points.get(i + 1))) {
					continue;
				}
			}
			result.add(p);
		}
		return result;
	}

	private static boolean isOnSegment(ShpPoint a, ShpPoint p, ShpPoint b) {
		// A zero cross product means the three points are collinear; a non-negative dot product of
		// (p-a) and (b-p) means p lies between a and b. With a(0,0), p(3,0), b(2,0) the dot is
		// 3*(-1) = -3, so p, which overshoots b, is kept.
		long cross = (long) (p.x - a.x) * (b.y - a.y) - (long) (p.y - a.y) * (b.x - a.x);
		long dot = (long) (p.x - a.x) * (b.x - p.x) + (long) (p.y - a.y) * (b.y - p.y);
		return cross == 0 && dot >= 0;
	}

	/**
	 * 去掉与前一保留点横纵距离都不超过iTolerance个象素的点（末点保留），不足两点的形状删除
	 */
	public static void filterDuplicate(List<BaseShape> shps, int iTolerance) {
		// Works in place: shapes are removed from shps and each remaining shape gets a new
		// coordinate list.
		Iterator<BaseShape> it = shps.iterator();
		while (it.hasNext()) {
			BaseShape shp = it.next();
			List<ShpPoint> points = shp.getCoordinate();
			List<ShpPoint> result = new ArrayList<ShpPoint>();
			for (int i = 0; i < points.size(); i++) {
				ShpPoint p = points.get(i);
				if (!result.isEmpty()) {
					ShpPoint prev = result.get(result.size() - 1);
					// A point within tolerance of the last kept point is skipped, but a final
					// point replaces the last kept one when two or more are kept, so the line ends
					// at its true endpoint. With tolerance 1, (0,0),(5,0),(6,1) becomes
					// (0,0),(6,1).
					if (Math.abs(p.x - prev.x) <= iTolerance && Math.abs(p.y - prev.y) <= iTolerance) {
						if (i == points.size() - 1 && result.size() > 1) {
							result.set(result.size() - 1, p);
						}
						continue;
					}
				}
				result.add(p);
			}
			// Shapes with no points, or with every point within tolerance of the first, end with
			// one point or none and are removed.
			if (result.size() < 2) {
				it.remove();
			} else {
				shp.setCoordinate(result);
			}
		}
	}

	/**
	 * 删除面积（象素）小于iMinArea的面
	 * 
	 * @return 剩余的面个数
	 */
	public static int fileterArea(List<BaseShape> shps, byte bLevel, int iMinArea) {
		// Removal happens in place, and the count is the list size after removal.
		Iterator<BaseShape> it = shps.iterator();
		while (it.hasNext()) {
			if (area(it.next().getCoordinate()) < iMinArea) {
				it.remove();
			}
		}
		return shps.size();
	}

	private static double area(List<ShpPoint> points) {
		long lSum = 0;
		// Shoelace formula: the % wrap closes the ring, and a repeated closing point only adds a
		// zero term. The square (0,0),(2,0),(2,2),(0,2) sums 0+4+4+0 = 8 and gives area 4. abs
		// makes the orientation irrelevant, and an empty list gives 0.
		for (int i = 0; i < points.size(); i++) {
			ShpPoint a = points.get(i);
			ShpPoint b = points.get((i + 1) % points.size());
			lSum += (long) a.x * b.y - (long) b.x * a.y;
		}
		return Math.abs(lSum) / 2.0;
	}

	/**
	 * 把形状坐标换算成所在Block内的象素坐标
	 */
	public static void coordinateRegularity(BlockNo block, byte bLevel, List<BaseShape> shps) {
		int[] blockRec = TeleConfig.get().getBlockDivInfo(bLevel);
		// The first two entries of the level's block info act as block width and height for
		// toGeoLocation, and the whole array goes to ScalingLocation.
		GeoLocation blockLeftDown = block.toGeoLocation(blockRec[0], blockRec[1]);
		// Every shape is scaled against this one block's left-down corner, unlike
		// newcoordinateRegularity, which uses each element's own block.
		for (BaseShape shp : shps) {
			shp.setCoordinate(ScalingLocation.scaleLocation(shp.getCoordinate(), blockLeftDown, blockRec));
		}
	}

	/**
	 * 把要素形状换算成要素所在Block内的象素坐标
	 */
	public static <T extends PolylineElement> List<T> newcoordinateRegularity(byte bLevel, List<T> elements) {
		int[] blockRec = TeleConfig.get().getBlockDivInfo(bLevel);
		for (T element : elements) {
			// Each element's block comes from its stored iBlockX/iBlockY, and its geometry is
			// replaced in place; the same list is returned.
			GeoLocation blockLeftDown = new BlockNo(element.getiBlockX(), element.getiBlockY())
					.toGeoLocation(blockRec[0], blockRec[1]);
			element.getStGeom().setCoordinate(
					ScalingLocation.scaleLocation(element.getStGeom().getCoordinate(), blockLeftDown, blockRec));
		}
		return elements;
	}

	/**
	 * 换算成Block内象素后线是否缩成一点
	 */
	public static boolean coordRegularity(BlockNo block, byte bLevel, List<ShpPoint> points) {
		int[] blockRec = TeleConfig.get().getBlockDivInfo(bLevel);
		List<ShpPoint> pixels = ScalingLocation.scaleLocation(points, block.toGeoLocation(blockRec[0], blockRec[1]),
				blockRec);
		// cleanPoint removes only adjacent repeats, so a line whose pixels run A, B, A still has
		// three points and does not count as collapsed.
		return ShpVectorUtil.cleanPoint(pixels).size() <= 1;
	}

	/**
	 * 把坐标吸附到iCellWidth*iCellHight的格网上，点数不变
	 */
	public static List<ShpPoint> narrowhandle(List<ShpPoint> points, int iCellWidth, int iCellHight) {
		int x0 = LocationValue.MAP_GEO_LOCATION_LONGITUDE_MIN;
		int y0 = LocationValue.MAP_GEO_LOCATION_LATITUDE_MIN;
		List<ShpPoint> result = new ArrayList<ShpPoint>();
		for (ShpPoint p : points) {
			// Offsets run from the map's minimum longitude and latitude, so cells align to that
			// origin. For points at or above it, integer division floors: with origin 0 and cell
			// 10, x 37 becomes 30. z is carried over.
			result.add(new ShpPoint((p.x - x0) / iCellWidth * iCellWidth + x0, (p.y - y0) / iCellHight * iCellHight + y0,
					p.z));
		}
		return result;
	}

	/**
	 * 两条线在配对点处夹角的正切值（钝角为负）
	 * 
	 * @param flag 配对方式：1 首首，2 首(1)尾(2)，3 尾(1)首(2)，4 尾尾
	 */
	public static double calcTanAngleLineToLine(List<ShpPoint> geom1, List<ShpPoint> geom2, int flag) {
		ShpPoint a = null;
		ShpPoint a1 = null;
		ShpPoint a2 = null;
		// a is the shared vertex and a1, a2 are the neighbours on each line. For flag 3 the vertex
		// comes from geom2's start and for flag 2 from geom1's start, so the paired ends must
		// coincide. Any other flag leaves a null and throws NullPointerException below.
		if (flag == 1) {
			a = geom1.get(0);
			a1 = geom1.get(1);
			a2 = geom2.get(1);
		} else if (flag == 2) {
			a = geom1.get(0);
			a1 = geom1.get(1);
			a2 = geom2.get(geom2.size() - 2);
		} else if (flag == 3) {
			a = geom2.get(0);
			a1 = geom1.get(geom1.size() - 2);
			a2 = geom2.get(1);
		} else if (flag == 4) {
			a = geom1.get(geom1.size() - 1);
			a1 = geom1.get(geom1.size() - 2);
			a2 = geom2.get(geom2.size() - 2);
		}
		double x1 = a1.x - (double) a.x;
		double y1 = a1.y - (double) a.y;
		double x2 = a2.x - (double) a.x;
		double y2 = a2.y - (double) a.y;
		// The ratio of |cross| to dot is the tangent of the angle between the two legs. With
		// a(0,0), a1(1,0), a2(1,1), cross 1 and dot 1 give 1 (45 degrees). Perpendicular legs give
		// +Infinity, the same direction gives 0, and a neighbour equal to the vertex gives NaN.
		double dCross = Math.abs(y1 * x2 - y2 * x1);
		double dDot = x1 * x2 + y1 * y2;
		// 平角也是钝角：0/负数得-0.0，而调用方的 >= 0 把-0.0当作锐角
		return dDot < 0 && dCross == 0 ? -Double.MIN_VALUE : dCross / dDot;
	}
}

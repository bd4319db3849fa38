/*
 * Tests the GeoUtil helpers: bounding boxes of point lists, widening a span to a power-of-two
 * square of blocks and quartering it, removing middle and repeated nodes from lines, filtering
 * nearby points and small polygons, and the tangent between joined line ends.
 */
package com.zentevel.tele.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.common.TelePolygonShp;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GeoUtilTest {

	private static List<ShpPoint> pts(int... xy) {
		List<ShpPoint> list = new ArrayList<ShpPoint>();
		for (int i = 0; i < xy.length; i += 2) {
			list.add(new ShpPoint(xy[i], xy[i + 1]));
		}
		return list;
	}

	private static BaseShape shape(int... xy) {
		BaseShape shp = new TelePolygonShp();
		shp.setCoordinate(pts(xy));
		return shp;
	}

	private static void assertRect(GeoRect rect, int left, int down, int right, int up) {
		assertEquals(left, rect.getLeftDown().getiLongitude());
		assertEquals(down, rect.getLeftDown().getiLatitude());
		assertEquals(right, rect.getRightUp().getiLongitude());
		assertEquals(up, rect.getRightUp().getiLatitude());
	}

	@Test
	public void rectByPointsIsBoundingBox() {
		GeoRect rect = new GeoRect();
		// The call fills the given rectangle and returns 0. An empty list returns -1, and a single
		// point gives a zero-size rectangle.
		assertEquals(0, GeoUtil.getRectByPoints(rect, pts(500, 90, -20, 700, 300, 10)));
		assertRect(rect, -20, 10, 500, 700);
		assertRect(GeoUtil.getRectByPoints(pts(7, 8)), 7, 8, 7, 8);
		assertEquals(-1, GeoUtil.getRectByPoints(new GeoRect(), new ArrayList<ShpPoint>()));
	}

	@Test
	public void quarteringStaysOnBlockBorders() {
		int w = 36000, h = 24000;
		GeoLocation origin = new BlockNo(3000, 1000).toGeoLocation(w, h);
		int x = origin.getiLongitude(), y = origin.getiLatitude();
		// spans 3 blocks in x, 1 in y: widened to 4x4 blocks from the lower-left block
		GeoRect rect = GeoUtil.get2powNRectangle(new ShpPoint(x + 5, y + 5), new ShpPoint(x + 2 * w + 10, y + 100), w,
				h);
		// A span of three blocks widens to four, and the result is square, so it is 4W by 4H.
		assertRect(rect, x, y, x + 4 * w, y + 4 * h);
		assertTrue(GeoUtil.isNeedDived(rect, w, h));
		List<GeoRect> quarters = GeoUtil.get1part4Rect(rect, w, h);
		assertEquals(4, quarters.size());
		// Quarter 0 is the lower-left quarter.
		assertRect(quarters.get(0), x, y, x + 2 * w, y + 2 * h);
		List<GeoRect> blocks = GeoUtil.get1part4Rect(quarters.get(0), w, h);
		// Quartering a 2 x 2 quarter gives single blocks, with index 3 the upper right one. A
		// single block needs no more division.
		assertRect(blocks.get(3), x + w, y + h, x + 2 * w, y + 2 * h);
		assertFalse(GeoUtil.isNeedDived(blocks.get(3), w, h));
	}

	@Test
	public void deleteMiddNodeKeepsEndsAndCorners() {
		// The repeated (1,0) and (4,3) go, the collinear (1,0) and (3,0) go, and the corner (4,0)
		// stays.
		assertEquals(pts(0, 0, 4, 0, 4, 3), GeoUtil.deleteMiddNodeOfLine(pts(0, 0, 1, 0, 1, 0, 3, 0, 4, 0, 4, 3, 4, 3)));
		// a spike back along the line is a corner, not a middle node
		assertEquals(pts(0, 0, 5, 0, 2, 0), GeoUtil.deleteMiddNodeOfLine(pts(0, 0, 5, 0, 2, 0)));
		// A line of two equal points is returned unchanged.
		assertEquals(pts(6, 6, 6, 6), GeoUtil.deleteMiddNodeOfLine(pts(6, 6, 6, 6)));
	}

	@Test
	public void filterDuplicateUsesPixelTolerance() {
		List<BaseShape> shps = new ArrayList<BaseShape>(
				Arrays.asList(shape(0, 0, 1, 1, 5, 0, 6, 1, 9, 9), shape(0, 0, 1, 1, 1, 0)));
		// With a tolerance of 1, (1,1) and (6,1) go, leaving (0,0), (5,0) and (9,9). The second
		// shape is removed.
		GeoUtil.filterDuplicate(shps, 1);
		assertEquals(1, shps.size());
		assertEquals(pts(0, 0, 5, 0, 9, 9), shps.get(0).getCoordinate());
		shps = new ArrayList<BaseShape>(Collections.singletonList(shape(0, 0, 1, 1, 2, 2)));
		// With a tolerance of 0, all three points stay, even though they are collinear.
		GeoUtil.filterDuplicate(shps, 0);
		assertEquals(3, shps.get(0).getCoordinate().size());
	}

	@Test
	public void fileterAreaDropsSmallPolygons() {
		List<BaseShape> shps = new ArrayList<BaseShape>(
				Arrays.asList(shape(0, 0, 4, 0, 4, 4, 0, 4, 0, 0), shape(0, 0, 10, 0, 10, 10, 0, 0)));
		// The 4 x 4 square, with area 16, is under 20 and is dropped. The triangle, with area 50,
		// is left at index 0.
		assertEquals(1, GeoUtil.fileterArea(shps, (byte) 2, 20));
		assertEquals(10, shps.get(0).getCoordinate().get(1).x);
	}

	@Test
	public void tanAngleAtJoinedEnds() {
		// 45 degrees between the first segments of two lines sharing the start point
		assertEquals(1.0, GeoUtil.calcTanAngleLineToLine(pts(0, 0, 10, 0), pts(0, 0, 10, 10), 1), 1e-9);
		// end of line 1 joined to start of line 2 almost straight: obtuse, negative
		assertTrue(GeoUtil.calcTanAngleLineToLine(pts(0, 0, 10, 0), pts(10, 0, 20, 1), 3) < 0);
		// exactly straight: obtuse too (callers read >= 0 as a sharp angle and then join nothing)
		assertTrue(GeoUtil.calcTanAngleLineToLine(pts(0, 0, 10, 0), pts(10, 0, 20, 0), 3) < 0);
	}
}

/*
 * Tests the geometry routines on the level-0 task of sheet 00077000478. It covers turning sheet
 * numbers into rectangles, clipping lines and polygons at block borders, dropping collinear
 * points, splitting concave polygons into clockwise convex pieces, and cutting long lines.
 * Coordinates are written as offsets from the task's lower-left corner (L, B) through points.
 * twiceArea, a shoelace sum, checks that the pieces cover their input. assertConvexPiecesCover
 * puts one ring under block (0,0), layer Lake, runs PolygonUtil.convexBoundaryPolygon, and checks
 * the piece count, the turn direction and the total area.
 */
package com.zentevel.tele.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.common.MapTaskDivInfo;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.TelePolygonShp;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskManagement;
import com.zentevel.tele.db.bean.elemnet.PolygonShp;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Water_M;
import com.zentevel.tele.util.PolygonUtil;
import com.zentevel.tele.util.PolylineUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Geomitry through the native stand-in (stubs/geomlib, installed by stubs/geomlib/build.sh). Level-0 task of sheet
 * 00077000478 (column 770, row 478); its blocks are 36000 x 24000.
 */
public class GeomitryTest {

	/**
	 * This is the task's lower-left corner. 1152000 is 32 blocks of 36000 and 768000 is 32 blocks
	 * of 24000, so column 770 starts 770 * 1152000 east of Longitude_Min, and row 478 starts 478 *
	 * 768000 up, with no latitude offset.
	 */
	private static final int L = TaskManagement.Longitude_Min + 770 * 1152000, B = 478 * 768000;

	private static Task task() {
		// The array is read as left, down, right, up. Only the level and the rectangle are set on
		// the task.
		int[] rect = Geomitry.getRectByTaskID("00077000478");
		Task task = new Task();
		task.setbLevel((byte) 0);
		task.setiTaskRectLeft(rect[0]);
		task.setiTaskRectDown(rect[1]);
		task.setiTaskRectRight(rect[2]);
		task.setiTaskRectUp(rect[3]);
		return task;
	}

	/** points at offsets from the task's lower-left corner */
	private static List<ShpPoint> points(int... xy) {
		List<ShpPoint> list = new ArrayList<>();
		// xy is read as x,y pairs, so an odd count would index past the end of the array.
		for (int i = 0; i < xy.length; i += 2) {
			list.add(new ShpPoint(L + xy[i], B + xy[i + 1]));
		}
		return list;
	}

	@Test
	public void sheetNumberIsTheTaskOfItsLevel() {
		// For each level 0 to 2 the expected rectangle is recomputed from that level's task size.
		// The column is the offset of L from Longitude_Min divided by the width, and the row is B
		// divided by the height. The id is the level digit followed by a five-digit column and a
		// five-digit row; at level 0 this gives "00077000478".
		for (byte level = 0; level <= 2; level++) {
			MapTaskDivInfo info = TeleConfig.get().getMapTaskDivInfo(level);
			int w = info.getiTaskWidthToGeo(), h = info.getiTaskHightToGeo();
			int col = (L - TaskManagement.Longitude_Min) / w, row = B / h;
			int x = TaskManagement.Longitude_Min + col * w, y = row * h;
			assertArrayEquals(new int[] { x, y, x + w, y + h },
					Geomitry.getRectByTaskID(String.format("%d%05d%05d", level, col, row)));
		}
		// An id one character short, an id containing a letter, and column 99999 each give null.
		assertNull(Geomitry.getRectByTaskID("0007700047"));
		assertNull(Geomitry.getRectByTaskID("0007700047A"));
		assertNull(Geomitry.getRectByTaskID("09999900000"));
	}

	@Test
	public void roadIsCutAtTheBlockBorders() {
		PolylineShp road = new PolylineShp();
		// The road has points at (1000,1000), (30000,1000), (50000,10000) and (50000,30000). The
		// segment from x 30000 to 50000 crosses x = 36000 at t = 6000 / 20000 = 0.3, so y = 1000 +
		// 0.3 * 9000 = 3700. The vertical part crosses y = 24000. This gives three pieces, keyed
		// "x;y" by block within the task.
		road.setCoordinate(points(1000, 1000, 30000, 1000, 50000, 10000, 50000, 30000));
		Task task = task();
		Map<String, List<PolylineShp>> pieces = PolylineUtil.divideByTask(task, Arrays.asList(road)).get(0);
		assertEquals(3, pieces.size());
		assertEquals(points(1000, 1000, 30000, 1000, 36000, 3700), pieces.get("0;0").get(0).getCoordinate());
		assertEquals(points(36000, 3700, 50000, 10000, 50000, 24000), pieces.get("1;0").get(0).getCoordinate());
		assertEquals(points(50000, 24000, 50000, 30000), pieces.get("1;1").get(0).getCoordinate());
		// The relative key "1;1" becomes an absolute block: the task's first column, 770 * 32,
		// plus 1, and likewise for the row.
		assertEquals(new BlockNo(770 * 32 + 1, 478 * 32 + 1), BlockNo.valueOf("1;1", task));
	}

	@Test
	public void polygonOverFourBlocksGivesClosedPiecesCoveringIt() {
		PolygonShp shp = new PolygonShp();
		// The diamond is centred on the block corner (36000, 24000) with half-diagonals of 10000,
		// so each quarter falls in its own block. Its area is 2 * 10000 * 10000, and twice that is
		// 20000 * 20000.
		shp.setCoordinate(points(36000, 14000, 46000, 24000, 36000, 34000, 26000, 24000, 36000, 14000));
		Water_M water = new Water_M();
		water.setStGeom(shp);
		Map<String, List<PolygonShp>> pieces = PolygonUtil.divideByTask(task(), Arrays.asList(water)).get(0);
		assertEquals(new HashSet<>(Arrays.asList("0;0", "1;0", "0;1", "1;1")), pieces.keySet());
		long area = 0;
		for (String key : pieces.keySet()) {
			int bx = Integer.parseInt(key.split(";")[0]), by = Integer.parseInt(key.split(";")[1]);
			List<ShpPoint> ring = pieces.get(key).get(0).getCoordinate();
			// Each piece must come back as a closed ring.
			assertEquals(ring.get(0).x, ring.get(ring.size() - 1).x);
			assertEquals(ring.get(0).y, ring.get(ring.size() - 1).y);
			for (int i = 0; i + 1 < ring.size(); i++) {
				ShpPoint p = ring.get(i);
				// Every vertex lies within its block, and both borders count as inside.
				assertTrue(p.x >= L + bx * 36000 && p.x <= L + bx * 36000 + 36000);
				assertTrue(p.y >= B + by * 24000 && p.y <= B + by * 24000 + 24000);
			}
			// The areas are summed with their signs. The total matches only if the pieces keep the
			// diamond's counterclockwise turn and cover it without gaps or overlap.
			area += twiceArea(ring);
		}
		assertEquals(20000L * 20000, area); // twice the diamond's area
	}

	@Test
	public void reductionDropsCollinearPointKeepsCorner() {
		PolylineShp shp = new PolylineShp();
		// (5000,0) lies on the line from (0,0) to (10000,0) and is dropped. The corner (10000,0)
		// is kept. reduceByBatch edits the element's own shape.
		shp.setCoordinate(points(0, 0, 5000, 0, 10000, 0, 10000, 5000));
		RailWay_M rail = new RailWay_M();
		rail.setStGeom(shp);
		PolylineUtil.reduceByBatch(Arrays.asList(rail), (byte) 0);
		assertEquals(points(0, 0, 10000, 0, 10000, 5000), rail.getStGeom().getCoordinate());

		PolygonShp square = new PolygonShp();
		// The same holds for a polygon: the collinear (5000,0) goes, while the four corners and
		// the closing point stay.
		square.setCoordinate(points(0, 0, 5000, 0, 10000, 0, 10000, 10000, 0, 10000, 0, 0));
		Water_M water = new Water_M();
		water.setStGeom(square);
		PolygonUtil.reduceByBatch(Arrays.asList(water), (byte) 0);
		assertEquals(points(0, 0, 10000, 0, 10000, 10000, 0, 10000, 0, 0), water.getStGeom().getCoordinate());
	}

	/**
	 * T6's polygon path (PolygonUtil.convexBoundaryPolygon): an L is cut along one split line into two convex pieces;
	 * a U over a block border comes back from the grid clipping as one ring, its arms joined by a zero-width edge
	 * along the border, and the arms come apart as pieces of their own. The pieces turn one way and cover the ring.
	 */
	@Test
	public void concavePolygonComesBackAsConvexPieces() {
		// The L is a 20000 x 10000 base with a 10000 x 10000 arm on its left. One split line cuts
		// it into two convex pieces.
		List<ShpPoint> l = points(0, 0, 20000, 0, 20000, 10000, 10000, 10000, 10000, 20000, 0, 20000, 0, 0);
		TelePolygonShp shp = new TelePolygonShp();
		shp.setCoordinate(l);
		Geomitry.SplitConvexBoundaryPolygon(Arrays.asList(shp));
		assertEquals(1, shp.getLineIndexNum());
		assertConvexPiecesCover(l, 2);

		PolygonShp u = new PolygonShp();
		// The U spans x 4000 to 32000, inside block column 0. Its notch runs from x 12000 to 24000
		// and up from y 12000, so the border at y = 24000 cuts both arms.
		u.setCoordinate(points(4000, 4000, 32000, 4000, 32000, 40000, 24000, 40000, 24000, 12000, 12000, 12000, 12000,
				40000, 4000, 40000, 4000, 4000));
		Water_M water = new Water_M();
		water.setStGeom(u);
		// This takes the first polygon of block "0;1", the part above y = 24000 that holds the two
		// arms.
		List<ShpPoint> arms = PolygonUtil.divideByTask(task(), Arrays.asList(water)).get(0).get("0;1").get(0).getCoordinate();
		assertConvexPiecesCover(arms, 2);
	}

	/**
	 * Each piece turns clockwise by its whole ring, also when its first three points lie on a line; a piece of fewer
	 * than three points is dropped alone.
	 */
	@Test
	public void convexPiecesTurnClockwiseAndAShortPieceLosesNoOther() {
		// The input square turns counterclockwise and starts with three collinear points. It must
		// come back as one clockwise piece.
		assertConvexPiecesCover(points(0, 0, 5000, 0, 10000, 0, 10000, 10000, 0, 10000, 0, 0), 1);

		TelePolygonShp line = new TelePolygonShp(), square = new TelePolygonShp();
		line.setCoordinate(points(0, 0, 10000, 0));
		// The two-point line has too few points to be a piece. The square is already clockwise.
		square.setCoordinate(points(0, 0, 0, 10000, 10000, 10000, 10000, 0, 0, 0));
		Map<BlockNo, Map<LayerNo, List<BaseShape>>> source = new HashMap<>(), target = new HashMap<>();
		source.put(new BlockNo(0, 0), new HashMap<>());
		source.get(new BlockNo(0, 0)).put(LayerNo.Lake, new ArrayList<BaseShape>(Arrays.asList(line, square)));
		PolygonUtil.convexBoundaryPolygon(source, target);
		assertEquals(1, target.get(new BlockNo(0, 0)).get(LayerNo.Lake).size());
	}

	/** T6 cuts a line into pieces of 254 points; with 255 the last point ends the last piece. */
	@Test
	public void dividedLineEndsAtItsLastPoint() {
		// This builds 255 points, 10 apart along the x axis with y = 0.
		int[] xy = new int[2 * 255];
		for (int i = 0; i < 255; i++) {
			xy[2 * i] = 10 * i;
		}
		List<ShpPoint> line = points(xy);
		List<BaseShape> pieces = PolylineUtil.dividePolyline(line, false);
		List<ShpPoint> last = pieces.get(pieces.size() - 1).getCoordinate();
		// The last piece must end at point 254, the line's last point.
		assertEquals(line.get(254), last.get(last.size() - 1));
	}

	private static void assertConvexPiecesCover(List<ShpPoint> ring, int iPieces) {
		TelePolygonShp shp = new TelePolygonShp();
		// The ring is copied into the shape, so the list kept for the final area check stays as
		// passed.
		shp.setCoordinate(new ArrayList<>(ring));
		Map<BlockNo, Map<LayerNo, List<BaseShape>>> source = new HashMap<>(), target = new HashMap<>();
		source.put(new BlockNo(0, 0), new HashMap<>());
		source.get(new BlockNo(0, 0)).put(LayerNo.Lake, new ArrayList<BaseShape>(Arrays.asList(shp)));
		PolygonUtil.convexBoundaryPolygon(source, target);
		List<BaseShape> pieces = target.get(new BlockNo(0, 0)).get(LayerNo.Lake);
		assertEquals(iPieces, pieces.size());
		long area = 0;
		for (BaseShape piece : pieces) {
			List<ShpPoint> p = piece.getCoordinate();
			for (int i = 0; i + 1 < p.size(); i++) {
				// This is the cross product of consecutive edges. On the last edge, c wraps to
				// point 1, because point 0 repeats as the ring's last point. A value of zero or
				// less means a right turn or a straight run.
				ShpPoint a = p.get(i), b = p.get(i + 1), c = p.get(i + 2 < p.size() ? i + 2 : 1);
				assertTrue("convex, clockwise: " + p, (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x) <= 0);
			}
			// A negative signed area means the piece turns clockwise, so it is subtracted to add
			// up a positive total.
			assertTrue(twiceArea(p) < 0);
			area -= twiceArea(p);
		}
		// The input's absolute area is used, so the check holds whichever way the input ring
		// turns.
		assertEquals(Math.abs(twiceArea(ring)), area);
	}

	/** twice the signed area of a closed ring, counterclockwise positive */
	private static long twiceArea(List<ShpPoint> ring) {
		long twice = 0;
		for (int i = 0; i + 1 < ring.size(); i++) {
			// This is the shoelace term over a closed ring. L and B are subtracted, so the factors
			// are task offsets, and the products are taken in long.
			twice += (long) (ring.get(i).x - L) * (ring.get(i + 1).y - B) - (long) (ring.get(i + 1).x - L) * (ring.get(i).y - B);
		}
		return twice;
	}
}

/*
 * Tests the value behaviour of the grid and id types. BlockNo and GeoRect are checked as hash and
 * sort keys, along with the codes GeoRect.relation returns and how points, rectangles and
 * task-relative strings map to blocks. Also covered are the 0 to 8 neighbour codes, the uniqueness
 * and layout of ElementID values, and layer lookups against the loaded config. W and H are the
 * level-0 block size, which blockOfATaskRelativeString checks against TeleConfig.
 */
package com.zentevel.tele.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class ValueTypesTest {

	/** level 0 blocks of the shipped config (model1/MapDivInfo.txt); a task (unit) is 32 x 32 of them */
	private static final int W = 36000, H = 24000;

	/**
	 * The rectangle is built from its lower-left and upper-right corners.
	 */
	private static GeoRect rect(int left, int down, int right, int up) {
		return GeoRect.valueOf(new ShpPoint(left, down), new ShpPoint(right, up));
	}

	@Test
	public void blockNoAndGeoRectAreValueKeys() {
		Map<BlockNo, String> blocks = new HashMap<BlockNo, String>();
		blocks.put(new BlockNo(3, 4), "a");
		assertEquals("a", blocks.get(new BlockNo(3, 4)));
		assertFalse(blocks.containsKey(new BlockNo(4, 3)));

		Map<GeoRect, String> rects = new HashMap<GeoRect, String>();
		GeoRect area = rect(10, 20, 30, 40);
		rects.put(area, "a");
		// The clone is independent. Raising its top edge changes its equality and hash, while the
		// original stays at 40.
		GeoRect copy = area.clone();
		assertEquals("a", rects.get(copy));
		copy.getRightUp().setiLatitude(41);
		assertFalse(rects.containsKey(copy));
		assertEquals(40, area.getRightUp().getiLatitude());

		// links and blocks are ordered row by row (y, then x)
		List<BlockNo> sorted = new ArrayList<BlockNo>(Arrays.asList(new BlockNo(3, 2), new BlockNo(5, 1), new BlockNo(0, 2)));
		Collections.sort(sorted);
		// Sorting is by y, then x, so (5,1) comes before (0,2), and (0,2) before (3,2).
		assertEquals(Arrays.asList(new BlockNo(5, 1), new BlockNo(0, 2), new BlockNo(3, 2)), sorted);
	}

	@Test
	public void relationOfRects() {
		GeoRect area = rect(0, 0, 100, 100);
		// The relation codes shown here are: 0 for equal, 1 for the first inside the second, 2 for
		// the second inside the first, 3 for partial overlap and 4 for disjoint.
		assertEquals(0, GeoRect.relation(area, rect(0, 0, 100, 100)));
		assertEquals(1, GeoRect.relation(rect(10, 10, 20, 20), area));
		assertEquals(2, GeoRect.relation(area, rect(10, 10, 20, 20)));
		assertEquals(3, GeoRect.relation(area, rect(50, -50, 150, 50)));
		assertEquals(4, GeoRect.relation(area, rect(200, 0, 300, 100)));
		// sharing an edge only: no overlap
		assertEquals(4, GeoRect.relation(area, rect(100, 0, 200, 100)));
		// rectInRect agrees with relation. It is false when the rectangles only share an edge and
		// true when they partly overlap.
		assertFalse(GeoRect.rectInRect(area, rect(100, 0, 200, 100)));
		assertTrue(GeoRect.rectInRect(area, rect(50, -50, 150, 50)));
		// a straight railway has a flat box; it still lies inside a style area (RailWay_M)
		assertEquals(2, GeoRect.relation(area, rect(10, 50, 90, 50)));
	}

	@Test
	public void blockOfAPoint() {
		// A block's location is its lower-left corner, MIN + 3000 * W.
		GeoLocation corner = new BlockNo(3000, 1000).toGeoLocation(W, H);
		assertEquals(LocationValue.MAP_GEO_LOCATION_LONGITUDE_MIN + 3000 * W, corner.getiLongitude());
		assertEquals(LocationValue.MAP_GEO_LOCATION_LATITUDE_MIN + 1000 * H, corner.getiLatitude());
		int x = corner.getiLongitude(), y = corner.getiLatitude();
		assertEquals(new BlockNo(3000, 1000), BlockNo.valueOf(corner, W, H));
		// The upper and right bounds are exclusive: x + W - 1 is still block 3000, while x + W
		// moves to 3001, and y - 1 drops to row 999.
		assertEquals(new BlockNo(3000, 1000), BlockNo.valueOf(new ShpPoint(x + W - 1, y + H - 1), W, H));
		assertEquals(new BlockNo(3001, 999), BlockNo.valueOf(new ShpPoint(x + W, y - 1), W, H));
		assertEquals(rect(x, y, x + W, y + H), new BlockNo(3000, 1000).getRect(W, H));
	}

	@Test
	public void blockOfATaskRelativeString() {
		// the geometry library numbers the blocks of a task from its lower left block
		Task task = new Task();
		task.setbLevel((byte) 0);
		// The task's corner is block (770 * 32, 478 * 32), and the task spans 32 blocks each way.
		GeoLocation taskCorner = new BlockNo(770 * 32, 478 * 32).toGeoLocation(W, H);
		task.setiTaskRectLeft(taskCorner.getiLongitude());
		task.setiTaskRectDown(taskCorner.getiLatitude());
		task.setiTaskRectRight(taskCorner.getiLongitude() + 32 * W);
		task.setiTaskRectUp(taskCorner.getiLatitude() + 32 * H);
		assertArrayEquals(new int[] { W, H }, TeleConfig.get().getBlockDivInfo(0));
		// "5;31" is read as x;y, counted from the task's lower-left block.
		assertEquals(new BlockNo(770 * 32 + 5, 478 * 32 + 31), BlockNo.valueOf("5;31", task));
		assertEquals(new BlockNo(770 * 32, 478 * 32), BlockNo.valueOf("0;0", task));
		BlockNo block = new BlockNo(770 * 32 + 7, 478 * 32 + 2);
		// A block's rectangle maps back to the same block within the task.
		assertEquals(block, BlockNo.valueOf(block.getRect(W, H), task));
	}

	@Test
	public void neighbourLocations() {
		BlockNo basic = new BlockNo(5, 5);
		// As shown, 0 is the block itself, 1 is the block above, 3 is the block to the right and 6
		// is the block to the lower left. The loop checks that the nine neighbours give nine
		// distinct codes.
		assertEquals(0, BlockNo.location(basic, basic));
		assertEquals(1, BlockNo.location(new BlockNo(5, 6), basic));
		assertEquals(3, BlockNo.location(new BlockNo(6, 5), basic));
		assertEquals(6, BlockNo.location(new BlockNo(4, 4), basic));
		Set<Integer> locations = new HashSet<Integer>();
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				int location = BlockNo.location(new BlockNo(5 + dx, 5 + dy), basic);
				assertTrue(location >= 0 && location <= 8);
				locations.add(location);
			}
		}
		assertEquals(9, locations.size());
	}

	@Test
	public void elementIdsAreUnique() {
		Task task = new Task();
		task.setbLevel((byte) 2);
		task.setiTaskID(17);
		Set<String> ids = new HashSet<String>();
		// There are 1000 calls of each overload with the same kind, level and task. 2000 distinct
		// ids means every call takes a new number and the two overloads never collide.
		for (int i = 0; i < 1000; i++) {
			ids.add(ElementID.createStrElementID(ElementKind.ROAD_INFO, task, (byte) 35));
			ids.add(ElementID.createStrElementID(ElementKind.ROAD_INFO, (byte) 2, (byte) 35, 17));
		}
		assertEquals(2000, ids.size());
		String id = ElementID.createStrElementID(ElementKind.SERVICE_INFO, task, (byte) 35);
		// The id is the given byte, 35, followed by digits only.
		assertTrue(id.matches("35\\d+"));
		// T5 MarkImpl marks its labels by replacing the first character
		assertFalse(ids.contains("5" + id.substring(1)));
		// A task with unset fields gives an id different from task 17's.
		assertNotEquals(id, ElementID.createStrElementID(ElementKind.SERVICE_INFO, new Task(), (byte) 35));
	}

	@Test
	public void roadM2IdsCarryBlockAndLinkNumber() {
		// The id is block x, "F", block y, "F", and a link number. The number starts at 0 for each
		// block and grows by one on repeated calls for the same block.
		String first = ElementID.createRoadM2ID(987654, 321);
		String second = ElementID.createRoadM2ID(987654, 321);
		// MMBase.getLink: block x, block y, link number
		String[] parts = first.split("F");
		assertEquals(987654, Integer.parseInt(parts[0]));
		assertEquals(321, Integer.parseInt(parts[1]));
		assertEquals(0, Long.parseLong(parts[2]));
		assertEquals(1, Long.parseLong(second.split("F")[2]));
		// links are sorted by id inside a block, numbers stay in creation order
		assertTrue(first.compareTo(second) < 0);
		// A different block x starts its own count at 0.
		assertEquals(0, Long.parseLong(ElementID.createRoadM2ID(987655, 321).split("F")[2]));
		// TeleMM reads the first link id as a number
		assertNotNull(Long.valueOf(second.replaceAll("F", "")));
	}

	@Test
	public void layerMapsCoverTheLookedUpTypes() {
		// looked up with a byte display level (TaskBuilderUplevelRoad, RoadVectorBuilderImpl)
		assertNotNull(LayerCollection.RoadLevel.layerMap.get().get((byte) 3));
		// every railway type the subway style table assigns has a layer (T5 RailWayEleBuilder uses its grade)
		for (Map<String, Integer> lines : TeleConfig.get().getUnderRailStyle().values()) {
			for (Integer type : lines.values()) {
				// Each type is at least SubwayOne's id and maps to the Subway layer.
				assertTrue(type >= LayerCollection.RailWay.SubwayOne.iid);
				assertEquals(LayerNo.Subway, LayerCollection.RailWay.layerMap.get().get(type));
			}
		}
	}
}

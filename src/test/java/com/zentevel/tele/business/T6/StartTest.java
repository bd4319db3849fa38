package com.zentevel.tele.business.T6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.common.UnitNo;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The start (TestConServlet.main) on the sample data of .ci/db.sh, then the unit files read back: the container
 * of TeleUnit (the one combination/combine reads), the view blocks of TeleView and the mm blocks of TeleMMPre.
 */
public class StartTest {

	// node 000771004780000102 of .ci/sample.sql, where roads 1-4 meet (intersection 201)
	private static final GeoLocation JUNCTION = GeoLocation.valueOf(1072834560, 367764480);

	private static String dest;

	@BeforeClass
	public static void runStart() throws Exception {
		// Paths are walked in reverse order, so files and subdirectories are deleted before their
		// parents.
		dest = TeleConfig.get().getDestPath();
		for (String dir : new String[] { dest, TeleConfig.get().getStrMPath() }) {
			if (new File(dir).exists()) {
				try (Stream<Path> paths = Files.walk(new File(dir).toPath())) {
					paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
				}
			}
		}
		// Forces setUp to build a new task list, even if another test in this JVM already made
		// one.
		TestConServlet.taskManager = null;
		TestConServlet.main(new String[0]);
	}

	@Test
	public void viewUnitForEachUnitWithDataAndMmUnitAtLevel0() throws Exception {
		Set<String> expected = new TreeSet<String>();
		// One view unit per level 0-2 over the junction.
		for (byte level = 0; level <= 2; level++) {
			UnitNo unit = UnitNo.valueOf(JUNCTION, level);
			expected.add(String.format("view/%d/%06d/%06d.tuv", level, unit.iX, unit.iY));
		}
		UnitNo unit0 = UnitNo.valueOf(JUNCTION, (byte) 0);
		// mm files are made only at level 0.
		expected.add(String.format("mm/0/%06d/%06d.tum", unit0.iX, unit0.iY));
		// the other three level-0 tasks have no data, so no file
		try (Stream<Path> paths = Files.walk(new File(dest).toPath())) {
			assertEquals(expected, paths.filter(Files::isRegularFile)
					.map(p -> new File(dest).toPath().relativize(p).toString()).collect(Collectors.toCollection(TreeSet::new)));
		}
		for (byte level = 0; level <= 2; level++) {
			UnitNo unit = UnitNo.valueOf(JUNCTION, level);
			checkContainer(read(String.format("view/%d/%06d/%06d.tuv", level, unit.iX, unit.iY)), level, unit);
		}
		checkContainer(read(String.format("mm/0/%06d/%06d.tum", unit0.iX, unit0.iY)), (byte) 0, unit0);
	}

	@Test
	public void junctionBlockHoldsTheFourRoadsAndTheirMmLinks() throws Exception {
		UnitNo unit = UnitNo.valueOf(JUNCTION, (byte) 0);
		// view: the pieces of roads 1-4 that meet at the junction
		ByteBuffer view = block(read(String.format("view/0/%06d/%06d.tuv", unit.iX, unit.iY)), unit);
		// After a 12-byte block header, the short at byte 9 gives the body size in halves.
		ByteBuffer body = view.slice(12, view.getShort(9) * 2);
		int roads = 0;
		// Byte 0 holds the number of layer entries. Each entry is 5 bytes, with the layer at +1
		// and the element count as a short at +4.
		for (int i = 0; i < body.get(0); i++) {
			int layer = body.get(1 + 5 * i);
			if (layer == LayerNo.Road.iid || layer == LayerNo.BackRoad.iid) {
				roads += body.getShort(4 + 5 * i);
			}
		}
		assertEquals(4, roads);
		// mm: the same four links; nodes: the intersection and the ends of roads 3 and 4 on the block border
		// (roads 1 and 2 are the intersection's inner roads)
		ByteBuffer mm = block(read(String.format("mm/0/%06d/%06d.tum", unit.iX, unit.iY)), unit);
		// The mm block holds the link count at byte 15 and the node count at byte 17.
		assertEquals(4, mm.getShort(15));
		assertEquals(3, mm.getShort(17));
	}

	private static ByteBuffer read(String path) throws Exception {
		return ByteBuffer.wrap(Files.readAllBytes(new File(dest, path).toPath()));
	}

	/** header, then one entry per block: each block with data has an entry pointing at a block of that number */
	private static void checkContainer(ByteBuffer file, byte level, UnitNo unit) {
		// Header: level (short), unit X and Y (int), blocks per row and per column (short), file
		// size in halves (int), then 6-byte block entries from byte 18.
		assertEquals(level, file.getShort(0));
		assertEquals(unit.iX, file.getInt(2));
		assertEquals(unit.iY, file.getInt(6));
		int[] block = TeleConfig.get().getBlockDivInfo(level);
		long[] unitSize = TeleConfig.get().getUnitDivInfo(level);
		int countX = file.getShort(10), countY = file.getShort(12);
		assertEquals(unitSize[0] / block[0], countX);
		assertEquals(unitSize[1] / block[1], countY);
		assertEquals(file.capacity(), file.getInt(14) * 2);
		BlockNo first = firstBlock(unit, level);
		// Non-empty blocks follow the table back to back, in entry order. With 4 x 4 blocks the
		// table ends at 18 + 96 = 114, where the first block starts.
		int blocks = 0, end = 18 + 6 * countX * countY;
		for (int i = 0; i < countX * countY; i++) {
			int offset = file.getInt(18 + 6 * i), size = file.getShort(22 + 6 * i) * 2;
			if (size > 0) {
				assertEquals(end, offset);
				// A block header holds its block X at byte 1 and block Y at byte 5.
				assertEquals(first.getiX() + i % countX, file.getInt(offset + 1));
				assertEquals(first.getiY() + i / countX, file.getInt(offset + 5));
				end += size;
				blocks++;
			}
		}
		assertEquals(file.capacity(), end);
		assertTrue(blocks > 0);
	}

	private static ByteBuffer block(ByteBuffer file, UnitNo unit) {
		BlockNo first = firstBlock(unit, (byte) 0);
		int[] size = TeleConfig.get().getBlockDivInfo(0);
		BlockNo junction = BlockNo.valueOf(JUNCTION, size[0], size[1]);
		// Row-major entry index from the unit's first block, as in TeleViewData.
		int entry = 18 + 6 * ((junction.getiY() - first.getiY()) * file.getShort(10) + junction.getiX() - first.getiX());
		return file.slice(file.getInt(entry), file.getShort(entry + 4) * 2);
	}

	private static BlockNo firstBlock(UnitNo unit, byte level) {
		int[] block = TeleConfig.get().getBlockDivInfo(level);
		return BlockNo.valueOf(unit.toGeoLocation(level), block[0], block[1]);
	}
}

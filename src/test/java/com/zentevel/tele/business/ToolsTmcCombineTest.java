/*
 * Tests the tools that run beside production: combine, and the old and new TMC executers. TestUnit
 * overrides the block collection, block building and file placement of TeleUnit, so makeUnit
 * writes small known blocks into a temporary folder and records each block body in a shared map.
 * writeUnit builds the Task that drives one such unit, and combineView points combine's static
 * paths at the same folder and opens the merged "view" file it writes. The combine tests then
 * follow the view's level table, unit table and block table down to each body and compare it with
 * the recorded one. The TMC tests empty their tables, run an executer, and check the database rows
 * and the blocks collected in MethodUtil.map.
 */
package com.zentevel.tele.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentevel.tele.business.EEye.bean.BlockData;
import com.zentevel.tele.business.EEye.bean.LevelAboutUnit;
import com.zentevel.tele.business.EEye.bean.Unit;
import com.zentevel.tele.business.T6.TeleUnit;
import com.zentevel.tele.business.TMC.TMCexecuter;
import com.zentevel.tele.business.TMC.bean.RTTMCInfo;
import com.zentevel.tele.business.TMC.old.TMCExecuter;
import com.zentevel.tele.business.TMC.util.JdbcUtil;
import com.zentevel.tele.business.combination.combine;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.util.MethodUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tools beside the production run: combine on unit files written through TeleUnit, and the TMC tools on the
 * sample rows of .ci/tmc.sql.
 */
public class ToolsTmcCombineTest {

	/**
	 * A fresh root per test keeps the unit files of one test out of the next test's combine run.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Writes a unit file whose blocks are 12-byte headers and bodies {0, 0, ..., n, n} of bodySize bytes, n counting blocks. */
	private class TestUnit extends TeleUnit {
		/**
		 * Returned as-is by collectData, so makeUnit builds exactly these blocks.
		 */
		private final List<BlockNo> blocks;
		/**
		 * Shared with the test; keys are "level_x_y", the same form the assertions rebuild from
		 * firstBlock plus an offset.
		 */
		private final Map<String, byte[]> bodies;
		private final int bodySize;

		TestUnit(List<BlockNo> blocks, Map<String, byte[]> bodies, int bodySize) {
			this.blocks = blocks;
			this.bodies = bodies;
			this.bodySize = bodySize;
		}

		protected List<BlockNo> collectData(Task task, TaskData data) {
			return blocks;
		}

		/**
		 * Builds a 12-byte header plus a zeroed body whose last two bytes are n, the number of
		 * bodies recorded so far, so every block body differs. Bytes 9 and 10 hold the body length
		 * in 2-byte words, high byte first: 4 bytes give 0x0002, 70000 bytes give 35000, which
		 * fits only as an unsigned short.
		 */
		protected byte[] makeBlock(byte level, BlockNo blockNo) {
			byte n = (byte) bodies.size();
			byte[] block = new byte[12 + bodySize];
			block[9] = (byte) (bodySize / 2 >> 8);
			block[10] = (byte) (bodySize / 2);
			block[block.length - 2] = block[block.length - 1] = n;
			// Only the body is recorded, because the assertions read bodies back without their
			// 12-byte headers.
			bodies.put(level + "_" + blockNo.getiX() + "_" + blockNo.getiY(), Arrays.copyOfRange(block, 12, block.length));
			return block;
		}

		/**
		 * Places the unit at root/level/xxxxxx/yyyyyy.tuv; the level and x directories are created
		 * first so the file can be written there.
		 */
		protected File createResultFile(byte level, int unitX, int unitY) {
			File file = new File(String.format("%s/%d/%06d/%06d.tuv", tmp.getRoot(), level, unitX, unitY));
			file.getParentFile().mkdirs();
			return file;
		}
	}

	/**
	 * The unit's corner is moved in by one on each axis before the block is looked up, so a corner
	 * lying on a block border resolves to the block inside this unit.
	 */
	private static BlockNo firstBlock(int level, int unitX, int unitY) {
		UnitNo unitNo = new UnitNo();
		unitNo.iX = unitX;
		unitNo.iY = unitY;
		GeoLocation location = unitNo.toGeoLocation((byte) level);
		location.setiLongitude(location.getiLongitude() + 1);
		location.setiLatitude(location.getiLatitude() + 1);
		int[] block = TeleConfig.get().getBlockDivInfo(level);
		return BlockNo.valueOf(location, block[0], block[1]);
	}

	/** Writes the unit {level, unit x, unit y} with a block at each offset {x, y} from its first block. */
	private void writeUnit(int[] unit, Map<String, byte[]> bodies, int bodySize, int[]... offsets) throws Exception {
		// Offsets are counted from this first block, so {3, 1} is three blocks east and one north
		// of it.
		BlockNo first = firstBlock(unit[0], unit[1], unit[2]);
		Task task = new Task();
		task.setbLevel((byte) unit[0]);
		int[] block = TeleConfig.get().getBlockDivInfo(unit[0]);
		// The task rectangle starts at the first block's corner, which fixes the unit that
		// makeUnit writes.
		GeoLocation lb = first.toGeoLocation(block[0], block[1]);
		task.setiTaskRectLeft(lb.getiLongitude());
		task.setiTaskRectDown(lb.getiLatitude());
		List<BlockNo> blocks = new ArrayList<BlockNo>();
		for (int[] offset : offsets) {
			blocks.add(new BlockNo(first.getiX() + offset[0], first.getiY() + offset[1]));
		}
		// TaskData is passed as null because TestUnit.collectData ignores it.
		new TestUnit(blocks, bodies, bodySize).makeUnit(task, null);
	}

	/** Combines the units written into the view file. */
	private RandomAccessFile combineView() throws Exception {
		// combine reads its input and writes the view file through these static fields, so they
		// are set before main runs.
		combine.viewPath = tmp.getRoot() + "/";
		combine.txtPath = combine.viewPath + "statistic.txt";
		combine.main(null);
		return new RandomAccessFile(new File(tmp.getRoot(), "view"), "r");
	}

	@Test
	public void combineHoldsEachUnitsBlocksAtTheOffsetsOfItsHeader() throws Exception {
		// level 0: units (770,478), (771,478), (771,479) and none at (770,479); level 1: unit (192,119)
		int[][] units = { { 0, 771, 479 }, { 0, 770, 478 }, { 0, 771, 478 }, { 1, 192, 119 } };
		Map<String, byte[]> bodies = new HashMap<String, byte[]>();
		for (int[] unit : units) {
			writeUnit(unit, bodies, 4, new int[] { 0, 0 }, new int[] { 3, 1 });
		}
		RandomAccessFile view = combineView();
		// Header: a byte of header size, the unit table size, the block table size, an unused int,
		// then the level count; 1 + 4 + 4 + 4 + 1 = 14 bytes, so the level entries start at 14.
		int headSize = view.readUnsignedByte(), unitMRSize = view.readInt(), blockMRSize = view.readInt();
		view.readInt();
		assertEquals(2, view.readByte());
		int found = 0;
		for (int i = 0; i < 2; i++) {
			// Each level entry is 22 bytes: a short level, then five ints (unit table offset, min
			// x, min y, count x, count y).
			view.seek(14 + 22 * i);
			int level = view.readShort(), unitMROffset = view.readInt(), minX = view.readInt(), minY = view.readInt(),
					nX = view.readInt(), nY = view.readInt();
			// Level 0 spans units 770-771 by 478-479, a 2 by 2 box, even though only three of its
			// units were written.
			assertEquals(level == 0 ? Arrays.asList(770, 478, 2, 2) : Arrays.asList(192, 119, 1, 1),
					Arrays.asList(minX, minY, nX, nY));
			for (int u = 0; u < nX * nY; u++) {
				// Unit entries are 12 bytes (x, y, block table offset), in row order from min x,
				// min y.
				view.seek(headSize + unitMROffset + 12 * u);
				int unitX = view.readInt(), unitY = view.readInt(), blockMROffset = view.readInt();
				assertEquals(Arrays.asList(minX + u % nX, minY + u / nX), Arrays.asList(unitX, unitY));
				// The unit missing from the box has a block table offset of -1.
				if (level == 0 && unitX == 770 && unitY == 479) {
					assertEquals(-1, blockMROffset);
					continue;
				}
				BlockNo first = firstBlock(level, unitX, unitY);
				int countX = (int) (TeleConfig.get().getUnitDivInfo(level)[0] / TeleConfig.get().getBlockDivInfo(level)[0]);
				for (int[] xy : new int[][] { { 0, 0 }, { 3, 1 } }) {
					// Block entries are 6 bytes (data offset, length in words) at index y * countX
					// + x within the unit.
					view.seek(headSize + unitMRSize + blockMROffset + 6 * (xy[1] * countX + xy[0]));
					int offset = view.readInt();
					byte[] body = new byte[view.readShort() * 2];
					// Data offsets count from the end of the block table, after the header and
					// both tables.
					view.seek(headSize + unitMRSize + blockMRSize + offset);
					view.readFully(body);
					assertArrayEquals(bodies.get(level + "_" + (first.getiX() + xy[0]) + "_" + (first.getiY() + xy[1])),
							body);
					found++;
				}
				// The entry for block {1, 0} was never written, so its offset is -1.
				view.seek(headSize + unitMRSize + blockMROffset + 6);
				assertEquals(-1, view.readInt());
			}
		}
		view.close();
		// Four units with two blocks each give 8 bodies.
		assertEquals(8, found);
	}

	/** View units of levels 1 and 2 only, the level-2 one with a block of over 64 KB. */
	@Test
	public void combineTakesLevelsFromOneAndWholeBlocksOver64KB() throws Exception {
		// No level-0 unit is written, so the level table starts at level 1; the level-2 body of
		// 70000 bytes is longer than 64 KB.
		int[][] units = { { 1, 192, 119 }, { 2, 48, 29 } };
		Map<String, byte[]> bodies = new HashMap<String, byte[]>();
		for (int[] unit : units) {
			writeUnit(unit, bodies, unit[0] == 2 ? 70000 : 4, new int[] { 0, 0 });
		}
		RandomAccessFile view = combineView();
		int headSize = view.readUnsignedByte(), unitMRSize = view.readInt(), blockMRSize = view.readInt();
		view.readInt();
		assertEquals(2, view.readByte());
		for (int i = 0; i < 2; i++) {
			view.seek(14 + 22 * i);
			int level = view.readShort(), unitMROffset = view.readInt();
			assertEquals(Arrays.asList(units[i][0], units[i][1], units[i][2], 1, 1),
					Arrays.asList(level, view.readInt(), view.readInt(), view.readInt(), view.readInt()));
			// Skips the unit's x and y to its block table offset; each unit holds only its first
			// block, so the block entry sits at that offset.
			view.seek(headSize + unitMROffset + 8);
			view.seek(headSize + unitMRSize + view.readInt());
			int offset = view.readInt();
			// Read unsigned: 35000 words would be negative as a signed short.
			byte[] body = new byte[view.readUnsignedShort() * 2];
			view.seek(headSize + unitMRSize + blockMRSize + offset);
			view.readFully(body);
			BlockNo first = firstBlock(level, units[i][1], units[i][2]);
			assertArrayEquals(bodies.get(level + "_" + first.getiX() + "_" + first.getiY()), body);
		}
		view.close();
	}

	@Test
	public void tmcExecuterFillsTheTablesAndCutsEachLineIntoScaledBlocks() throws Exception {
		Statement st = JdbcUtil.getConnection(true).createStatement();
		// Both TMC tables and the shared block map are emptied first, so the counts below see only
		// this run.
		st.execute("delete from tmc.idtable; delete from tmc.basicdatatable");
		MethodUtil.map.clear();
		TMCexecuter.main(null);
		// The row for one sample line is found by its ITS id; its geometry comes back as WKT.
		ResultSet rs = st.executeQuery("select b.nrc, b.fw, b.direction, ST_AsText(b.geom) from tmc.idtable i"
				+ " join tmc.basicdatatable b on b.uid = i.uid where i.itsid_u = '11010000020301'");
		assertTrue(rs.next());
		assertEquals(Arrays.asList("3", "0", "1", "LINESTRING(116.4 39.9,116.401 39.901)"),
				Arrays.asList(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)));
		rs = st.executeQuery("select count(*) from tmc.idtable");
		rs.next();
		assertEquals(2, rs.getInt(1));
		st.getConnection().close();

		// the second line lies in the level-0 block (24678, 15321): 116.4E 39.9N -> 14400/36000 and 14400/24000 of it
		List<List<ShpPoint>> lines = new ArrayList<List<ShpPoint>>();
		// Collects every piece lying in block (24678, 15321) at level 0 only, across all units.
		for (Map.Entry<LevelAboutUnit, Map<Unit, Map<BlockNo, List<BlockData>>>> level : MethodUtil.map.entrySet()) {
			for (Map<BlockNo, List<BlockData>> blocks : level.getValue().values()) {
				List<BlockData> list = blocks.get(new BlockNo(24678, 15321));
				if (level.getKey().getIlevel() == 0 && list != null) {
					for (BlockData data : list) {
						lines.add(((RTTMCInfo) data).getPolylineShp().getCoordinate());
					}
				}
			}
		}
		assertEquals(Arrays.asList(Arrays.asList(new ShpPoint(102, 153), new ShpPoint(167, 250))), lines);
		// the blocks of the file: a count and the uids of the pieces, 2 + 4 * pieces bytes each
		int blocks = 0, pieces = 0;
		// Each list in the map is one block of the tmcBottle file, and each entry in it one piece.
		for (Map<Unit, Map<BlockNo, List<BlockData>>> units : MethodUtil.map.values()) {
			for (Map<BlockNo, List<BlockData>> unit : units.values()) {
				for (List<BlockData> list : unit.values()) {
					blocks++;
					pieces += list.size();
				}
			}
		}
		RandomAccessFile file = new RandomAccessFile(new File(TeleConfig.get().getDestPath(), "tmcBottle"), "r");
		// The int read at byte 9 must equal the summed size of all blocks.
		file.seek(9);
		assertEquals(2 * blocks + 4 * pieces, file.readInt());
		file.close();
	}

	@Test
	public void oldTmcRunJoinsTheSubRoadsOfOneRoad() throws Exception {
		Statement st = JdbcUtil.getConnection(true).createStatement();
		// Emptied first, so run() fills the road tables from the sample rows alone.
		st.execute("delete from tmc.tmcroadpoint; delete from tmc.tmcroad");
		assertEquals(0, new TMCExecuter().run());
		// Points are gathered per road in index order, one string per road, ordered by forward
		// road id.
		ResultSet rs = st.executeQuery("select r.iforwardroadid, string_agg(p.x || ' ' || p.y, ',' order by p.idx)"
				+ " from tmc.tmcroad r join tmc.tmcroadpoint p on p.id = r.id group by r.id order by 1");
		List<String> roads = new ArrayList<String>();
		while (rs.next()) {
			roads.add(rs.getInt(1) + ": " + rs.getString(2));
		}
		st.getConnection().close();
		// Road 7 comes back as a single road of three points and road 8 as one of two.
		assertEquals(Arrays.asList("7: 25 25,127 127,229 25", "8: 25 229,127 229"), roads);
	}
}

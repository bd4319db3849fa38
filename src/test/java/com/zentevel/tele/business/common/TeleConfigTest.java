/*
 * Checks that TeleConfig.get() loads the sample configuration: the area to make, its levels, the
 * task, unit and block division of each level, reduction and show-style parameters, and the scale
 * table. The divisionOfLevels loop checks that every level's unit is a whole number of blocks and
 * that each level nests in the one below it. commentLinesAreSkipped counts the non-comment lines
 * of model1/MapDivInfo.txt and expects one scale key for each of them.
 */
package com.zentevel.tele.business.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;

public class TeleConfigTest {

	/**
	 * Taken once per test instance; each test only reads it.
	 */
	private final TeleConfig config = TeleConfig.get();

	@Test
	public void loadsAreaAndLevels() {
		assertNotNull(config);
		assertEquals(1072373760, config.getMapRectToMake().getLeftDown().getiLongitude());
		assertEquals(368087040, config.getMapRectToMake().getRightUp().getiLatitude());
		assertArrayEquals(new byte[] { 0, 2 }, config.getLevelToMake());
		assertEquals(1, config.getiMakeDataType());
		assertEquals(3, config.getScaleCount((byte) 2));
	}

	@Test
	public void divisionOfLevels() {
		assertEquals(1152000, config.getMapTaskDivInfo(0).getiTaskWidthToGeo());
		assertEquals(3072000, config.getMapTaskDivInfo(1).getiTaskHightToGeo());
		MapDivInfo div = config.getMapDivInfo(new ScaleKey(0, 1));
		assertEquals(25, div.getiScaleValue());
		assertEquals(67.55, div.getdPixToGeoX(), 1e-9);
		assertEquals(36000, div.getiBlockWidthToGeo());
		// the unit is the task of MapTaskDivInfo, not MapDivInfo's own unit columns
		assertArrayEquals(new long[] { 1152000, 768000 }, config.getUnitDivInfo(0));
		// For levels 0 to 2 the unit divides into whole blocks on both axes, and from level 1 on
		// the unit width is a multiple of the level below's unit width and the block height a
		// multiple of its block height.
		for (int level = 0; level <= 2; level++) {
			long[] unit = config.getUnitDivInfo(level);
			int[] block = config.getBlockDivInfo(level);
			assertEquals(0, unit[0] % block[0]);
			assertEquals(0, unit[1] % block[1]);
			if (level > 0) {
				assertEquals(0, unit[0] % config.getUnitDivInfo(level - 1)[0]);
				assertEquals(0, block[1] % config.getBlockDivInfo(level - 1)[1]);
			}
		}
	}

	@Test
	public void reductionAndShowStyle() {
		ReducParamInfo polygon = config.getReducParamInfo((byte) 1, (byte) 1);
		assertEquals(800, polygon.getdPermit(), 0);
		assertEquals(10240000, polygon.getiArea());
		assertEquals(3200, config.getReducParamRoadInfo((byte) 0, (byte) 2, false).getdPermit(), 0);
		assertEquals(6400, config.getReducParamRoadInfo((byte) 0, (byte) 2, true).getdPermit(), 0);
		ShowStyle poi = config.getShowStyleInfo((byte) 1, 0x4200);
		assertEquals(12, poi.getlFontWidth(), 0);
		assertEquals(16, poi.getlIconHight(), 0);
	}

	@Test
	public void commentLinesAreSkipped() throws IOException, InterruptedException {
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(getClass().getResourceAsStream("model1/MapDivInfo.txt"), "GBK"));
		int lines = 0, comments = 0;
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			if (line.startsWith("//")) {
				comments++;
			} else {
				lines++;
			}
		}
		reader.close();
		assertEquals(2, comments);
		assertEquals(10, lines);
		// a fresh thread's TeleConfig: other tests of this JVM reload the tables of theirs
		int[] keys = new int[1];
		// The lambda can only write to an effectively final holder, hence the one-element array;
		// join waits for the thread, so keys[0] is set before the assertion.
		Thread thread = new Thread(() -> keys[0] = TeleConfig.get().getScaleKeys().size());
		thread.start();
		thread.join();
		assertEquals(lines, keys[0]);
		assertEquals(Integer.valueOf(17), config.getGridPath().get(1));
		assertEquals(4, config.getBrandtypelist().size());
	}
}

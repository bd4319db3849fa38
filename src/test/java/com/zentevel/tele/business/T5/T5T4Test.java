package com.zentevel.tele.business.T5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentevel.tele.business.T3.T3TaskRunTest;
import com.zentevel.tele.business.T4.T4TaskRun;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.db.bean.elemnet.Water_M;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * T3, then T5 and T4 on a fresh TaskData as NewTaskRunner chains them, for the sample's level-0 sheet (.ci/sample.sql).
 * Level-0 blocks are 36000 x 24000 (model1/MapDivInfo.txt), numbered from 184320000, 0.
 */
public class T5T4Test {

	private static TaskData data;

	/**
	 * Copies, because T4 works on the same Signinfo objects held in data.
	 */
	private static List<Signinfo> beforeT4 = new ArrayList<Signinfo>();

	@BeforeClass
	public static void runStages() throws Exception {
		Task task = T3TaskRunTest.task(0);
		T3TaskRunTest.runT3(task);
		data = new TaskData();
		data.setTask(task);
		new T5TaskRun().doTask(task, data);
		// road-name labels T5 made, with their scale
		for (Signinfo sign : data.getSigninfo_list()) {
			// A label with more than one point is a road-name label laid along a road.
			if (sign.getCoorList().size() > 1) {
				Signinfo copy = new Signinfo();
				copy.convertSignInfor(sign);
				beforeT4.add(copy);
			}
		}
		new T4TaskRun().doTask(task, data);
	}

	/** every point in the rectangle of the element's block */
	private static void assertInBlock(int iBlockX, int iBlockY, List<ShpPoint> points) {
		// Block 24680 spans x 184320000 + 24680 * 36000 = 1072800000 up to 1072836000.
		GeoRect rect = new BlockNo(iBlockX, iBlockY).getRect(36000, 24000);
		for (ShpPoint point : points) {
			// Borders are inclusive, since cut pieces end exactly on them.
			assertTrue(point + " in block " + iBlockX + ";" + iBlockY,
					rect.getLeftDown().getiLongitude() <= point.x && point.x <= rect.getRightUp().getiLongitude()
							&& rect.getLeftDown().getiLatitude() <= point.y && point.y <= rect.getRightUp().getiLatitude());
		}
	}

	/** Jianguomennei Dajie runs east on y 367764480 (block row 15323) from x 1072834560 (block 24680) to 1072972800 (24684) */
	@Test
	public void roadCrossingBlockBordersIsInEachBlock() {
		Set<Integer> columns = new HashSet<Integer>();
		for (Road_M road : data.getRoad_list()) {
			if ("Jianguomennei Dajie".equals(road.getName())) {
				assertEquals(15323, road.getiBlockY());
				assertInBlock(road.getiBlockX(), road.getiBlockY(), road.getStGeom().getCoordinate());
				columns.add(road.getiBlockX());
			}
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(24680, 24681, 24682, 24683, 24684)), columns);
	}

	/**
	 * the lake 1072604160-1072696320 x 367792128-367847424 covers blocks 24674-24677 x 15324-15326, the U-shaped lake
	 * (28000 x 40000 less its 12000 x 32000 gap) blocks 24683 x 15325-15326
	 */
	@Test
	public void polygonIsCutAtBlockBorders() {
		Map<String, Long> area = new HashMap<String, Long>();
		long total = 0;
		for (Water_M water : data.getWater_list()) {
			List<ShpPoint> points = water.getStGeom().getCoordinate();
			assertInBlock(water.getiBlockX(), water.getiBlockY(), points);
			long twice = 0;
			for (int i = 0; i + 1 < points.size(); i++) {
				// Shoelace sum gives twice the signed area. There is no wrap-around pair, so the
				// ring's last point must repeat its first.
				twice += (long) points.get(i).x * points.get(i + 1).y - (long) points.get(i + 1).x * points.get(i).y;
			}
			// put returns null only for a new key, so no block holds two pieces.
			assertTrue(area.put(water.getiBlockX() + ";" + water.getiBlockY(), Math.abs(twice) / 2) == null);
			total += Math.abs(twice) / 2;
		}
		// The lake covers 4 x 3 = 12 blocks and the U-shaped lake 2, so 14 pieces.
		assertEquals(14, area.size());
		// The pieces add up to the uncut areas: 92160 * 55296 + 736000000 = 5832079360. That is
		// past int range, hence long.
		assertEquals((1072696320L - 1072604160L) * (367847424L - 367792128L) + 28000 * 40000 - 12000 * 32000, total);
	}

	/**
	 * T3 puts road-name labels one after another along a road; two labels of the same scale whose characters
	 * come within one character width (12 pixels, 810 at scale 1) of each other overlap, and T4 keeps one of them
	 * (in the sample: two labels on Taijichang Dajie at VS 0x80)
	 */
	@Test
	public void overlappingLabelsAreNotBothShown() {
		Map<String, Signinfo> shown = new HashMap<String, Signinfo>();
		for (Signinfo sign : data.getSigninfo_list()) {
			shown.put(sign.getStrid(), sign);
		}
		int pairs = 0;
		for (Signinfo a : beforeT4) {
			for (Signinfo b : beforeT4) {
				// compareTo < 0 counts each pair once and skips a label paired with itself.
				if (a.getStrid().compareTo(b.getStrid()) < 0 && a.getiTextVs() == b.getiTextVs() && near(a, b)) {
					pairs++;
					// Fails only when T4 kept both labels and both still show the scale bit they
					// shared before.
					assertFalse(a.getStrName() + " at VS " + a.getiTextVs(), shown.containsKey(a.getStrid())
							&& shown.containsKey(b.getStrid()) && (shown.get(a.getStrid()).getiTextVs()
									& shown.get(b.getStrid()).getiTextVs() & a.getiTextVs()) != 0);
				}
			}
		}
		// Without at least one overlapping pair in the sample, this test would prove nothing.
		assertTrue(pairs > 0);
		// labels standing alone keep every scale
		assertEquals(0xE0, shown.get(byName("Tongren Hospital")).getiTextVs());
	}

	private static boolean near(Signinfo a, Signinfo b) {
		for (ShpPoint p : a.getCoorList()) {
			for (ShpPoint q : b.getCoorList()) {
				if (Math.abs(p.x - q.x) <= 810 && Math.abs(p.y - q.y) <= 810) {
					return true;
				}
			}
		}
		return false;
	}

	private static String byName(String name) {
		for (Signinfo sign : data.getSigninfo_list()) {
			if (name.equals(sign.getStrName())) {
				return sign.getStrid();
			}
		}
		return null;
	}
}

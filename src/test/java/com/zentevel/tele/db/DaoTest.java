/*
 * Runs the project's DAOs against the sample databases. One test reads a sheet's roads with their
 * shapes, names and end nodes. Another lists the sheet numbers covering a rectangle at each level.
 * A third replaces the sign codes and then restores the sample in a finally block. The mid session
 * is closed between SignCodeDAO calls so that each read reaches the database.
 */
package com.zentevel.tele.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.bean.SignCode;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.daoImpl.OrgTaskNoDao;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.Road_O;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.daoImpl.EleDaoImpl;
import com.zentevel.tele.db.daoImpl.SignCodeDAO;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The project's DAOs against the sample databases of .ci/db.sh (.ci/sample.sql).
 */
public class DaoTest {

	/**
	 * The id is the level digit, a five-digit column and a five-digit row: level 0, column 771,
	 * row 478.
	 */
	private static final String SHEET = "00077100478";

	@Test
	public void roadsOfSheetWithShapes() throws Exception {
		List<Road_O> roads = new EleDaoImpl().getEleDataFromOrgForStGeom((byte) 0, Road_O.class, Arrays.asList(SHEET));
		Map<String, Road_O> byId = new HashMap<>();
		for (Road_O road : roads) {
			// Every road read must carry a shape of at least two points.
			assertTrue(road.getStGeom().getCoordinate().size() >= 2);
			byId.put(road.getStrid(), road);
		}
		assertEquals(5, byId.size());
		// Road ids are the sheet number followed by a seven-digit sequence.
		Road_O road = byId.get(SHEET + "0000005");
		assertEquals(Arrays.asList(new ShpPoint(1072558080, 367764480), new ShpPoint(1072558080, 367672320),
				new ShpPoint(1072834560, 367672320)), road.getStGeom().getCoordinate());
		// The lower-left coordinate's y is the smallest y of the road's three points.
		assertEquals(367672320, road.getStGeom().getLbCoordinate().y);
		assertEquals("Taijichang Dajie", road.getAstRoadNames().get(0).getStrnametext());
		assertEquals(SHEET + "0000104", road.getStrEndNodeID());
		assertEquals(2, byId.get(SHEET + "0000001").getBydisplaylevel());
		// The neighbouring sheet, column 770, has no roads in the sample.
		assertTrue(new EleDaoImpl().getEleDataFromOrgForStGeom((byte) 0, Road_O.class, Arrays.asList("00077000478"))
				.isEmpty());
	}

	@Test
	public void sheetNumbersOfALevel() {
		OrgTaskNoDao dao = new OrgTaskNoDao();
		GeoRect area = TeleConfig.get().getMapRectToMake();
		// At level 0 the area covers columns 770 and 771 by rows 478 and 479, listed in this
		// order. At levels 1 and 2 it is a single sheet.
		assertEquals(Arrays.asList("00077000478", "00077000479", SHEET, "00077100479"), dao.getTaskNoList(task(0, area)));
		assertEquals(Arrays.asList("10019200119"), dao.getTaskNoList(task(1, area)));
		assertEquals(Arrays.asList("20004800029"), dao.getTaskNoList(task(2, area)));
		// A rectangle inside sheet 771/478 yields only that sheet.
		GeoRect inner = GeoRect.valueOf(new ShpPoint(1072600000, 367600000), new ShpPoint(1072700000, 367700000));
		assertEquals(Arrays.asList(SHEET), dao.getTaskNoList(task(0, inner)));
	}

	private static Task task(int level, GeoRect rect) {
		Task task = new Task();
		task.setbLevel((byte) level);
		task.setiTaskRectLeft(rect.getLeftDown().getiLongitude());
		task.setiTaskRectDown(rect.getLeftDown().getiLatitude());
		task.setiTaskRectRight(rect.getRightUp().getiLongitude());
		task.setiTaskRectUp(rect.getRightUp().getiLatitude());
		// Only the level and the rectangle are set, since these are all getTaskNoList is given
		// here.
		return task;
	}

	/** initSignCodeDate replaces all sign codes; the sample's are put back at the end */
	@Test
	public void signCodesSavedAndRead() {
		SignCodeDAO dao = new SignCodeDAO();
		List<SignCode> sample = dao.getAllSignCode();
		closeMidSession();
		// The sample holds 8 sign codes, and the test restores exactly this list.
		assertEquals(8, sample.size());
		SignCode added = new SignCode();
		added.setSingCodeId(100);
		added.setOrgCodeType((short) 1);
		added.setOrgCode(9999999L);
		added.setKind(0x4200);
		added.setEndLevel((short) 2);
		List<SignCode> codes = new ArrayList<>(sample);
		codes.add(added);
		// This replaces all codes with the sample plus one, so the next read must return 9.
		dao.initSignCodeDate(codes);
		closeMidSession();
		try {
			List<SignCode> read = dao.getAllSignCode();
			assertEquals(9, read.size());
			SignCode found = null;
			for (SignCode code : read) {
				// The added code is found by its org code, because the stored order is not relied
				// on.
				if (code.getOrgCode() == 9999999L) {
					found = code;
				}
			}
			assertNotNull(found);
			assertEquals(0x4200, found.getKind());
			assertEquals(2, found.getEndLevel());
		} finally {
			closeMidSession();
			dao.initSignCodeDate(sample);
			closeMidSession();
		}
		assertEquals(8, dao.getAllSignCode().size());
		closeMidSession();
	}

	/** SignCodeDAO leaves its session open; the next call should read the database, not the session's cache */
	private static void closeMidSession() {
		TeleHbSessionFactory.getMidHbSession().getSession().close();
	}
}

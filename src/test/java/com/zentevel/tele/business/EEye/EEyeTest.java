package com.zentevel.tele.business.EEye;

import static com.zentevel.tele.business.EEye.common.Constant.enumOriginalEEye.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.zentevel.tele.business.EEye.bean.PetrolView;
import com.zentevel.tele.business.EEye.bean.Servinfo;
import com.zentevel.tele.business.EEye.daoImpl.PetroBlockDateDao;
import com.zentevel.tele.business.EEye.eyeview.MakeEyeView;
import com.zentevel.tele.business.EEye.eyeview.MakePetrolView;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.Geomitry;
import com.zentevel.tele.common.ScalingLocation;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.util.MethodUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The electronic-eye correction, the eye view and the petrol view on the sample data of .ci/db.sh, with the cameras of
 * eeyeall.txt (all looking east): 1 (type 12) 10 m north of road 1, 2 some 500 m from every road, 3 (red light) 50 m
 * before node 102 where roads 1-4 meet, 4 (red light) on road 5 far from any intersection, 5 (speed camera on a bridge)
 * 10 m north of road 1, which is no bridge. Files under D:/ in the working directory, as the jobs name them.
 */
public class EEyeTest {

	private static final String ROAD1 = "000771004780000001", NODE = "000771004780000102";

	private static final ShpPoint NODE_AT = new ShpPoint(1072834560, 367764480), STATION = new ShpPoint(1072945152, 367755264);

	@BeforeClass
	public static void correct() throws Exception {
		new File("D:/eeye").mkdirs();
		Files.copy(EEyeTest.class.getResourceAsStream("eeyeall.txt"), Paths.get("D:/eeye/eeyeall.txt"),
				StandardCopyOption.REPLACE_EXISTING);
		new EEyeCorrect().initEEyeCorrect();
	}

	@AfterClass
	public static void clean() {
		for (String f : new String[] { "eeye/eeyeall.txt", "eeye/all_output_source.txt", "eeye/filtration_eeye.txt",
				"eeye/filtration_eeye.txt.mult.txt", "eeye", "eeyeview", "petrolview", "" })
			new File("D:/" + f).delete();
	}

	@Test
	public void correctionSnapsCamerasOntoRoads() throws Exception {
		Map<String, String[]> result = rows("all_output_source.txt");
		assertEquals(set("1", "3"), result.keySet());
		String[] one = result.get("1"), three = result.get("3");
		for (String[] r : Arrays.asList(one, three)) {
			assertEquals(ROAD1, r[ROADSTRID.ordinal()]);
			assertEquals("90", r[DIRECTION.ordinal()]);
			assertEquals("1", r[ROADDIRSAME.ordinal()]);
		}
		assertEquals(new ShpPoint(1072650000, 367764480), end(one));
		// a red-light camera goes 30 m before the intersection it faces
		assertEquals(NODE, three[NODEID.ordinal()]);
		assertEquals(NODE_AT.y, end(three).y);
		assertEquals(30, Geomitry.geoPointDistance(end(three), NODE_AT), 0.5);
		assertEquals(set("2", "4", "5"), rows("filtration_eeye.txt").keySet());
		assertEquals(set(), rows("filtration_eeye.txt.mult.txt").keySet());
	}

	@Test
	public void eyeViewHoldsTheCamerasInTheirBlocks() throws Exception {
		MakeEyeView.map.clear();
		MakeEyeView.main(null);
		ShpPoint one = end(rows("all_output_source.txt").get("1")), three = end(rows("all_output_source.txt").get("3"));
		assertEye(0, one, 4);
		assertEye(0, three, 1);
		assertEye(1, one, 4);
		// level 1 puts a camera of an intersection on the intersection's node
		assertEye(1, NODE_AT, 1);
	}

	@Test
	public void petrolViewHoldsTheStationInItsBlocks() throws Exception {
		MethodUtil.map.clear();
		PetrolFillingStation.main(null);
		for (int level = 0; level <= 1; level++) {
			ShpPoint s = scaled(level, STATION);
			DataInputStream in = block("petrolview", level, STATION, petrolBlocksPerRow(level));
			byte[] names = new byte[in.readInt()];
			in.readFully(names);
			assertEquals(1, in.readShort());
			assertEquals(18688, in.readInt()); // kind of sign code 2080501
			assertEquals(1, in.readShort());
			assertEquals(s.x, in.readUnsignedByte());
			assertEquals(s.y, in.readUnsignedByte());
			assertEquals(9, in.readShort()); // brand "Other" for a station without one
			assertEquals("加油站", new String(names, in.readInt(), in.readInt(), StandardCharsets.UTF_8));
		}
	}

	/** 3000 stations at the sample's one: a block of over 32 KB, whose manager holds half its whole size */
	@Test
	public void petrolViewKeepsTheSizeOfABlockOver32KB() throws Exception {
		Servinfo station = new PetrolFillingStation().getPOIPetrolDate((byte) 0).get(0);
		MethodUtil.map.clear();
		MakePetrolView.savePetrolView(new ArrayList<>(Collections.nCopies(3000, station)), 0);
		MethodUtil.saveFile("D://petrolview", MethodUtil.PETROLTYPE);
		DataInputStream in = block("petrolview", 0, STATION, petrolBlocksPerRow(0));
		in.skipBytes(in.readInt());
		assertEquals(1, in.readShort());
		in.readInt();
		assertEquals(3000, in.readShort());
		assertEquals(12 * 3000, in.available());
	}

	/**
	 * Petrol names: one with an opening bracket and no closing one stays whole; in a block of stations of two kinds and
	 * two brands in turn, each record's offset and length give its own name.
	 */
	@Test
	public void petrolNamesStayWithTheirStations() throws Exception {
		assertEquals("中石化（东门", MakePetrolView.NameSplit("中石化（东门", null, 2080501, "1"));

		String[] names = { "中石化", "加气站", "壳牌", "加油站" };
		List<PetrolView> list = new ArrayList<>();
		for (int i = 0; i < names.length; i++) {
			PetrolView view = new PetrolView();
			view.setX((byte) i);
			view.setIrtservertype(i % 2 == 0 ? 18688 : 18689);
			view.setStrswservicetype((short) (i < 2 ? 1 : 9));
			view.setStrnametext(names[i]);
			list.add(view);
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(new PetroBlockDateDao().saveBlockData(list)));
		byte[] blob = new byte[in.readInt()];
		in.readFully(blob);
		in.skipBytes(6 * in.readShort());
		for (int i = 0; i < names.length; i++) {
			int x = in.readUnsignedByte();
			in.skipBytes(3);
			assertEquals(names[x], new String(blob, in.readInt(), in.readInt(), StandardCharsets.UTF_8));
		}
	}

	private static void assertEye(int level, ShpPoint p, int type) throws Exception {
		DataInputStream in = block("eeyeview", level, p, 256);
		int[][] codes = new int[in.readShort()][2];
		for (int[] c : codes) {
			c[0] = in.readShort();
			c[1] = in.readShort();
		}
		ShpPoint s = scaled(level, p);
		for (int[] c : codes)
			for (int i = 0; i < c[1]; i++) {
				int x = in.readUnsignedByte(), y = in.readUnsignedByte();
				in.skipBytes(4);
				if (c[0] == type && x == s.x && y == s.y)
					return;
			}
		fail("no eye of type " + type + " at " + p + " in level " + level);
	}

	/** The block holding p at the level in a view file: head with level managers, unit, block manager, block data. */
	private static DataInputStream block(String file, int level, ShpPoint p, int blocksPerRow) throws Exception {
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(Paths.get("D:/" + file)));
		int head = b.get(0), blockManager = head + b.getInt(1), data = blockManager + b.getInt(5), levelRecord = 14;
		while (b.getShort(levelRecord) != level)
			levelRecord += 22;
		UnitNo u = UnitNo.valueOf(GeoLocation.valueOf(p), (byte) level);
		int unit = head + b.getInt(levelRecord + 2)
				+ 12 * ((u.iY - b.getInt(levelRecord + 10)) * b.getInt(levelRecord + 14) + u.iX - b.getInt(levelRecord + 6));
		assertEquals(u.iX, b.getInt(unit));
		assertEquals(u.iY, b.getInt(unit + 4));
		int[] div = TeleConfig.get().getBlockDivInfo(level);
		BlockNo first = BlockNo.valueOf(u.toGeoLocation((byte) level), div[0], div[1]), no = BlockNo.valueOf(p, div[0], div[1]);
		int blockEntry = blockManager + b.getInt(unit + 8) + 6 * ((no.getiY() - first.getiY()) * blocksPerRow + no.getiX() - first.getiX());
		assertNotEquals(-1, b.getInt(blockEntry));
		return new DataInputStream(new ByteArrayInputStream(b.array(), data + b.getInt(blockEntry), 2 * b.getShort(blockEntry + 4)));
	}

	/** blocks in a unit's row at the level, as the petrol view lays them out */
	private static int petrolBlocksPerRow(int level) {
		return (int) (TeleConfig.get().getUnitDivInfo(level)[0] / TeleConfig.get().getBlockDivInfo(level)[0]);
	}

	private static ShpPoint scaled(int level, ShpPoint p) {
		int[] div = TeleConfig.get().getBlockDivInfo(level);
		GeoLocation lb = BlockNo.valueOf(p, div[0], div[1]).toGeoLocation(div[0], div[1]);
		return ScalingLocation.setScalingLocationByGeo(p.x, p.y, lb.getiLongitude(), lb.getiLatitude(), div[0], div[1]);
	}

	/** Rows of a file of the correction by camera id, without the header. */
	private static Map<String, String[]> rows(String file) throws Exception {
		Map<String, String[]> rows = new TreeMap<>();
		List<String> lines = Files.readAllLines(Paths.get("D:/eeye/" + file));
		for (String line : lines.subList(1, lines.size()))
			rows.put(line.split("\t")[0], line.split("\t"));
		return rows;
	}

	private static ShpPoint end(String[] row) {
		return new ShpPoint(row[ENDVOICELONG_2560.ordinal()], row[ENDVOICELAT_2560.ordinal()]);
	}

	private static HashSet<String> set(String... s) {
		return new HashSet<>(Arrays.asList(s));
	}
}

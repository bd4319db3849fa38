package com.zentevel.tele.business.T7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.T4.TextTypeSetImpl;
import com.zentevel.tele.business.T7.bean.Mark;
import com.zentevel.tele.business.T7.businessImpl.GridDataBusiness;
import com.zentevel.tele.business.T7.util.GridInfoTool;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.util.MethodUtil;
import com.zentevel.tele.util.NumberUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The start with the grid config (MakeDataType 2) on the sample data of .ci/db.sh: T3-T6, then T7 draws the grids.
 * Checked at level 1 scale 1, where the sample has road 1 (Dongchang'an Jie), the lake and the label Dongcheng.
 */
public class GridTest {

	/**
	 * Level 1 scale 1, where the sample's road, lake and label are placed.
	 */
	private static final ScaleKey SCALE = new ScaleKey(1, 1);

	/**
	 * Set inside the start thread; join() in runGridPath makes the value visible to the tests.
	 */
	private static MapDivInfo div;

	@BeforeClass
	public static void runGridPath() throws Exception {
		TeleConfig config = TeleConfig.get();
		// Set before the run so TestConServlet.main builds grid output instead of view units.
		config.setiMakeDataType(NumberUtil.DATATYPE_GRID);
		for (String dir : new String[] { config.getDestPath(), config.getStrMPath(), config.getStrGridPath() }) {
			if (new File(dir).exists()) {
				try (Stream<Path> paths = Files.walk(new File(dir).toPath())) {
					// Reverse order deletes files before their directories, since a directory is
					// only removed once empty.
					paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
				}
			}
		}
		// Static state of TestConServlet is reset so an earlier run in this JVM does not carry
		// over.
		TestConServlet.taskManager = null;
		TestConServlet.infoTestMap = new HashMap<>();
		TestConServlet.testtypesetimpl = new TextTypeSetImpl();
		TestConServlet.CompleteTask = 0;
		// in a thread of its own, whose TeleConfig is read with the grid tables (model2/)
		Thread start = new Thread(() -> {
			try {
				TestConServlet.main(new String[0]);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// Read in the run's thread, whose TeleConfig holds the grid tables.
			div = TeleConfig.get().getMapDivInfo(SCALE);
		});
		start.start();
		start.join();
	}

	@AfterClass
	public static void vectorConfigAgain() {
		// Puts back the view data type for later test classes that use this thread's TeleConfig.
		TeleConfig.get().setiMakeDataType(NumberUtil.DATATYPE_VIEW);
	}

	@Test
	public void tileShowsRoadAndLakeOnBackground() throws Exception {
		// road 1 runs east-west at 367764480 from 1072558080 to 1072834560; lake 0000401 lies north of it
		for (int lon = 1072600000; lon <= 1072700000; lon += 25000) {
			int[] at = locate(lon, 367764480);
			BufferedImage tile = tile(at);
			assertEquals(256, tile.getWidth());
			assertEquals(256, tile.getHeight());
			boolean road = false;
			// The road is accepted within two pixels up or down of the computed row, which allows
			// for rounding in the drawn line.
			for (int dy = -2; dy <= 2; dy++) {
				road |= rgb(tile, at[3], at[4] + dy) == 0xfff3a3;
			}
			assertTrue("road at " + lon, road);
			// Twelve pixels below the road, which is south because pixel rows grow downward, must
			// be plain background; the lake lies north.
			assertEquals(0xf5f3f0, rgb(tile, at[3], at[4] + 12));
		}
		int[] lake = locate(1072650240, 367819776);
		assertEquals(0x9cc3e6, rgb(tile(lake), lake[3], lake[4]));
	}

	@Test
	public void textHoldsTheSampleLabel() throws Exception {
		// label 0000801 (Dongcheng) at 1072889856, 367976448: in the text cell that has the same number as its tile
		int[] at = locate(1072889856, 367976448);
		// false selects the text file of the grid cell, true the tile file.
		ByteBuffer text = ByteBuffer.wrap(Files.readAllBytes(new File(GridInfoTool.getFilePath(SCALE, at[0], at[1], false)).toPath()));
		// The header has 8 bytes per cell: an int offset, then an int length, both big-endian;
		// cell 5 is at bytes 40 to 47.
		int offset = text.getInt(at[2] * 8), length = text.getInt(at[2] * 8 + 4);
		JSONObject icon = JSON.parseObject(new String(text.array(), offset, length, StandardCharsets.UTF_8)).getJSONArray("icons").getJSONObject(0);
		assertEquals("Dongcheng", icon.getString("poi_name"));
		// The text stores lon as the projected x, rounded.
		assertEquals(Math.round(mercatorX(1072889856)), icon.getIntValue("lon"));
	}

	/** A bus stop's lines are split off from the name in brackets; a name ending in an opening bracket stays whole. */
	@Test
	public void busStopNameEndingInABracketStaysWhole() {
		Mark stop = new Mark();
		stop.setIkind(0x4300);
		stop.setName("Dongdan(");
		new GridDataBusiness().collectData(stop, SCALE);
		assertEquals("Dongdan(", stop.getName());
	}

	/** file grid x, y, tile number in the file, pixel x, y in the tile */
	private static int[] locate(int lon, int lat) {
		// Integer coordinates are divided by 9.216E06 before projecting; 1072889856 becomes about
		// 116.42.
		double x = mercatorX(lon), y = MethodUtil.latToSphericalMercatorY(lat / 9.216E06);
		// The geographic width of one file is grids per file row times the grid width; fy uses the
		// same value, so a file spans the same extent in y.
		int fileWidth = div.getiImageNumXFile() / div.getiGridXImageNum() * div.getiGridWidth();
		int fx = (int) (x / fileWidth), fy = (int) (y / fileWidth);
		double dx = x - fx * fileWidth, dy = y - fy * fileWidth;
		// Grid cells are numbered row by row within the file.
		int grid = (int) (dy / div.getiGridHight()) * div.getiImageNumXFile() / div.getiGridXImageNum() + (int) (dx / div.getiGridWidth());
		// Images are numbered row by row within their grid.
		int image = (int) (dy % div.getiGridHight() / div.getiImageHight()) * div.getiGridXImageNum()
				+ (int) (dx % div.getiGridWidth() / div.getiImageWidth());
		// Pixels are scaled to 256 and y is flipped: a point a quarter of the way up the image
		// lands on row 255 - 64 = 191.
		return new int[] { fx, fy, grid * div.getiGridXImageNum() * div.getiGridYImageNum() + image,
				(int) (dx % div.getiImageWidth() * 256 / div.getiImageWidth()),
				255 - (int) (dy % div.getiImageHight() * 256 / div.getiImageHight()) };
	}

	private static double mercatorX(int lon) {
		return MethodUtil.longToSphericalMercatorX(lon / 9.216E06);
	}

	private static BufferedImage tile(int[] at) throws Exception {
		byte[] file = Files.readAllBytes(new File(GridInfoTool.getFilePath(SCALE, at[0], at[1], true)).toPath());
		ByteBuffer header = ByteBuffer.wrap(file);
		int offset = header.getInt(at[2] * 8);
		// An offset of 0 marks a tile with no picture.
		assertTrue("tile " + at[2] + " is a picture", offset > 0);
		return ImageIO.read(new ByteArrayInputStream(file, offset, header.getInt(at[2] * 8 + 4)));
	}

	private static int rgb(BufferedImage image, int x, int y) {
		// Alpha is masked off so colours compare as 0xRRGGBB.
		return image.getRGB(x, y) & 0xffffff;
	}
}

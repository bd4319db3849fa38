/*
 * Holds two test entry points. `main` writes two strings to a fixed log file, flushing after each
 * write. `drawImageTool` sizes and allocates an image from the map division's grid counts. It
 * collects and sorts the grade keys of the bean collection and binds a GeoTools streaming renderer
 * to a new map context. It then returns the allocated image.
 */
package com.zentevel.tele.business.T7.view.draw.shape.test;

import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.common.MapDivInfo;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.geotools.map.DefaultMapContext;
import org.geotools.map.MapContext;
import org.geotools.renderer.lite.StreamingRenderer;

public class Test {
	public static void main(String[] args) {
		try {
			File file = new File("D:\\temp\\log.txt");
			FileWriter fw = new FileWriter(file);
			fw.write("ddd\r\n");
			fw.flush();
			fw.write("ff");
			fw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static BufferedImage drawImageTool(int iScale, ShpPoint lbPoint, ShpPoint rtPoint, BigBeanCollection bc,
			MapDivInfo mapDivInfo, int iImageIndex) {
		Rectangle rect = new Rectangle();
		// 图片网格数向外扩展2格，每格256像素
		int pixWidth = (mapDivInfo.getiGridXImageNum()
				+ 2) * 256;
		// A grid of 3 by 2 images gives a canvas of (3+2)*256 by (2+2)*256, which is 1280x1024
		// pixels.
		int pixHeight = (mapDivInfo.getiGridYImageNum()
				+ 2) * 256;
		int[] pixWH = new int[] { pixWidth, pixHeight };
		BufferedImage oneImage = new BufferedImage(pixWidth, pixHeight,
				BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D graphics2d = (Graphics2D) oneImage.getGraphics();
		DefaultMapContext context = new DefaultMapContext();
		List<Byte> grades = new ArrayList<Byte>();
		for (byte byGrade : bc.bigData.keySet()) {
			grades.add(byGrade);
		}
		// Byte sorting is signed, so any negative grade keys come before the positive ones.
		Collections.sort(grades);
		for (int i = 0; i < grades.size(); i++) {

		}
		StreamingRenderer render = new StreamingRenderer();
		render.setContext((MapContext) context);

		return oneImage;
	}
}

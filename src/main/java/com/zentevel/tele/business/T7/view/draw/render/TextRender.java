/*
 * Draws one text label on a map at the point where a shape's path starts. `render` picks the first
 * "text" point style whose `match` accepts the label and passes it to `draw`. `draw` measures the
 * name with the style's font and then picks one of three layouts. With a background icon, the icon
 * is drawn centred on the point and the name is drawn over it. A name longer than seven characters
 * is split into two centred lines. Any other name is drawn as one centred line.
 */
package com.zentevel.tele.business.T7.view.draw.render;

import com.zentevel.tele.business.T7.bean.Txt;
import com.zentevel.tele.business.T7.view.draw.style.point.PointStyle;
import com.zentevel.tele.business.T7.view.draw.style.point.TxtStyle;
import com.zentevel.tele.business.T7.view.draw.tools.BasicMapSytleParser;
import com.zentevel.tele.business.T7.view.draw.tools.StyleFactoy;
import com.zentevel.tele.business.T7.view.draw.tools.TextWithRadius;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class TextRender {

	public TextRender() {

	}

	public void render(Graphics2D g2d, Txt ent, Shape shape) {
		try {
			// Styles are tried in list order and the first match wins, so the order of the parsed
			// styles decides between overlapping matches.
			ArrayList<PointStyle> propList = BasicMapSytleParser.getPointStyleByType("text");
			TxtStyle txtProp = null;
			for (PointStyle prop : propList) {
				// Every entry is cast to TxtStyle; a non-text entry throws ClassCastException,
				// which the catch below only prints.
				TxtStyle cur = (TxtStyle) prop;
				if (cur.match(ent)) {
					txtProp = cur;
					break;
				}
			}
			// With no matching style the label is logged to stderr and skipped, not drawn in a
			// default style.
			if (txtProp == null) {
				System.err.println("该TXT没有找到相匹配的样式  strkind： " + ent.getStrkind() + ":" + ent.getIScale());
				return;
			}
			draw(g2d, ent, shape, txtProp);

		} catch (Exception e) {
			// Any failure here, including a missing icon file in `draw`, is printed and swallowed,
			// so one bad label does not stop the caller's drawing.
			e.printStackTrace();
		}
	}

	private void draw(Graphics2D g2d, Txt ent, Shape shape, TxtStyle props) throws IOException {
		// Only the first path segment is read; if it is not a MOVETO, nothing is drawn.
		PathIterator pi = shape.getPathIterator(null);
		double[] coordinates = new double[6];
		int type = pi.currentSegment(coordinates);
		if (type == (int) PathIterator.SEG_MOVETO) {

			// The anchor is truncated to whole pixels, so 10.9 becomes 10.
			int x = (int) coordinates[0];
			int y = (int) coordinates[1];

			Color fontColor = StyleFactoy.getColor(props.getFontColor());
			java.awt.Font font = StyleFactoy.getFont(props.getFontWeight(), props.getFontSize());

			// 求字符串的大小
			FontRenderContext frc = g2d.getFontRenderContext();
			Rectangle2D bounds = font.getStringBounds(ent.getName(), frc);
			// 字符串的宽度和高度
			float lenth = (float) bounds.getWidth();
			float height = (float) bounds.getHeight();
			// The icon path is relative to the working directory and named after the label's
			// strkind, so each kind needs its own PNG.
			if (props.isBgPng()) {
				// 字 + 图片
				String fileName = new StringBuilder("WebContent").append(File.separator).append("data")
						.append(File.separator).append("styles").append(File.separator).append("mark")
						.append(File.separator).append("Icon").append(File.separator).append(ent.getStrkind())
						.append(".png").toString();
				BufferedImage bi = ImageIO.read(new File(fileName));
				// 得到图片大小
				int imgWidth = bi.getWidth();
				int imgHeight = bi.getHeight();

				g2d.setPaint(fontColor);
				g2d.setFont(font);
				g2d.drawImage(bi, null, x - (imgWidth / 2), y - (imgHeight / 2));

				// The name is centred horizontally, and its baseline is 3/10 of the text height
				// below the icon centre.
				g2d.drawString(ent.getName(), x - (lenth / 2), y + (3 * height / 10));

			} else if (ent.getName().length() > 7) {
				// For example, a 9-character name is split into parts of 5 and 4 characters.
				String[] names = splitString(ent.getName());
				float lenth1 = (float) font.getStringBounds(names[0], frc).getWidth();
				float lenth2 = (float) font.getStringBounds(names[1], frc).getWidth();
				// The two lines sit half a text height above and below the anchor, each centred on
				// its own width.
				TextWithRadius.draw(g2d, names[0], props, x - (lenth1 / 2), y - height / 2);
				TextWithRadius.draw(g2d, names[1], props, x - (lenth2 / 2), y + height / 2);
			} else {
				TextWithRadius.draw(g2d, ent.getName(), props, x - (lenth / 2), y);
			}
		}
	}

	/**
	 * The name is split at (length + 1) / 2, so an odd-length name puts the extra character in the
	 * first part. With 8 characters, mid is 4 and both parts have 4.
	 */
	private String[] splitString(String name) {
		int length = name.length() + 1;
		int mid = length / 2;
		String one = name.substring(0, mid);
		String two = name.substring(mid, length - 1);
		return new String[] { one, two };
	}
}

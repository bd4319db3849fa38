package com.zentevel.tele.business.T7.view.draw.render;

import com.zentevel.tele.business.T7.bean.Mark;
import com.zentevel.tele.business.T7.view.draw.style.point.MarkStyle;
import com.zentevel.tele.business.T7.view.draw.style.point.PointStyle;
import com.zentevel.tele.business.T7.view.draw.tools.BasicMapSytleParser;
import com.zentevel.tele.business.T7.view.draw.tools.StyleFactoy;
import com.zentevel.tele.business.T7.view.draw.tools.TextWithRadius;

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

/**
 * 
 * @ClassName: MarkRender
 * @Description: 地标渲染类
 */
public class MarkRender {
	/**
	 * The first "mark" style whose match accepts the mark wins, so the order of the style list
	 * decides precedence. Any exception is printed and swallowed, so one bad mark does not stop
	 * the caller's loop. This covers a missing icon file and a list entry that is not a MarkStyle.
	 */
	public void render(Graphics2D g2d, Mark mark, Shape shape) {
		try {
			ArrayList<PointStyle> pointStyleList = BasicMapSytleParser.getPointStyleByType("mark");
			MarkStyle markStyle = null;
			for (PointStyle pointStyle : pointStyleList) {
				MarkStyle tmpMarkSyle = (MarkStyle) pointStyle;
				if (tmpMarkSyle.match(mark)) {
					markStyle = tmpMarkSyle;
					break;
				}
			}
			if (markStyle == null) {
				System.err.println(
						"该MARK没有找到相匹配的样式: " + "strkind： " + mark.getStrkind() + ":" + mark.getIScale());
			} else {
				draw(g2d, mark, shape, markStyle);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * @MethodName: draw 
	 * @Description: 地标绘制
	 */
	private void draw(Graphics2D g2d, Mark mark, Shape shape, MarkStyle markStyle) throws IOException{
		String strKind = mark.getStrkind();
		String shapeFile = null;
		// 匹配比例尺
		if ((shapeFile = BasicMapSytleParser.specialValue(strKind + "+" + mark.iScale)) != null) {
			strKind = shapeFile;
		}
		String strDisPlayName = mark.getStrDisplayName();
		
		// Only the first path segment is read. A mark is drawn only when that segment is
		// SEG_MOVETO, and its point is the icon centre.
		PathIterator pathIterator = shape.getPathIterator(null);
		double[] coords = new double[6];
		int elementType = pathIterator.currentSegment(coords);
		if (elementType == PathIterator.SEG_MOVETO) {
			// The relative path resolves against the process working directory. ImageIO.read
			// throws if the file cannot be read, and that exception reaches the catch in render.
			String pngFileName = "WebContent" + File.separator + "data" +File.separator + "styles"+ File.separator + "mark" + File.separator + "Icon" + File.separator + strKind + ".png";
			BufferedImage image = ImageIO.read(new File(pngFileName));
			int X = (int) coords[0];
			int Y = (int) coords[1];
			int viewablewidth = image.getWidth();
			int viewableheight = image.getHeight();
			// This centres the icon on the point: a 16x16 icon at (100,50) is drawn from (92,42).
			g2d.drawImage(image, null, X - viewablewidth / 2, Y - viewableheight / 2);
			if (strDisPlayName == null || strDisPlayName.length() == 0) {
				return;
			}
			// 标注显示
			g2d.setFont(StyleFactoy.getFont(0, markStyle.getFontSize()));// 与TextWithRadius绘制的字体一致
			// Names longer than 7 characters go on two lines. itxtConfAdv picks the placement: 2
			// left, 3 above, 4 below, 0 centred, and 1 or any other value right. Each side anchor
			// is moved by half the icon size.
			if (strDisPlayName.length() > 7) {
				String[] strArray = splitString(strDisPlayName);
				int itxtConfAdv = mark.getItxtConfAdv();
				switch (itxtConfAdv) {
				case 2:
					paintTwoLineTextLeft(g2d, markStyle, strArray, X - viewablewidth / 2, Y);
					break;
				case 3:
					paintTwoLineTextUp(g2d, markStyle, strArray, X, Y - viewableheight / 2);
					break;
				case 4:
					paintTwoLineTextDown(g2d, markStyle, strArray, X, Y + viewableheight / 2);
					break;
				case 0:
					paintTwoLineTextMid(g2d, markStyle, strArray, X, Y);
					break;
				case 1:
				default:
					paintTwoLineTextRight(g2d, markStyle, strArray, X + viewablewidth / 2, Y);
					break;

				}
			} else {
				int itxtConfAdv = mark.getItxtConfAdv();
				switch (itxtConfAdv) {
				case 2:
					paintTextLeft(g2d, markStyle, strDisPlayName, X - viewablewidth / 2, Y);
					break;
				case 3:
					paintTextUp(g2d, markStyle, strDisPlayName, X, Y - viewableheight / 2);
					break;
				case 4:
					paintTextDown(g2d, markStyle, strDisPlayName, X, Y + viewableheight / 2);
					break;
				case 0:
					paintTextMid(g2d, markStyle, strDisPlayName, X, Y);
					break;
				case 1:
				default:
					paintTextRight(g2d, markStyle, strDisPlayName, X + viewablewidth / 2, Y);
					break;

				}
			}
		}

	}
	/**
	 * 
	 * @MethodName: splitString 
	 * @Description: 字符拆分
	 */
	private String[] splitString(String oldStr) {
		// The first line gets the extra character for odd lengths. 9 characters give strLen 10, so
		// the lines are 5 and 4; 8 characters give 4 and 4.
		int strLen = oldStr.length() + 1;
		String str1 = oldStr.substring(0, strLen/2);
		String str2 = oldStr.substring(strLen/2, strLen-1);
		String[] strResult = new String[2];
		strResult[0] = str1;
		strResult[1] = str2;
		return strResult;
	}
	/**
	 * 
	 * @MethodName: paintTextMid 
	 * @Description: 文字标注绘制
	 */
	protected void paintTextMid(Graphics2D g2,
			MarkStyle markStyle, String strDisPlayName, float X, float Y) {
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(strDisPlayName, frc);
		float w = (float) bounds.getWidth();
		float h = (float) bounds.getHeight();
		// The y passed to TextWithRadius is the baseline; adding h*2/5 places the text roughly
		// centred on Y.
		TextWithRadius.draw(g2, strDisPlayName, markStyle, X - w / 2, Y + h * 2 / 5);
	}

	protected void paintTextUp(Graphics2D g2, MarkStyle markStyle,
			String strDisPlayName, float X, float Y) {
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(strDisPlayName, frc);
		float w = (float) bounds.getWidth();
		float h = (float) bounds.getHeight();
		// The baseline sits h/5 above the icon's top edge.
		TextWithRadius.draw(g2, strDisPlayName, markStyle, X - w / 2, Y - h / 5);
	}

	protected void paintTextDown(Graphics2D g2, MarkStyle markStyle,
			String strDisPlayName, float X, float Y) {
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(strDisPlayName, frc);
		float w = (float) bounds.getWidth();
		float h = (float) bounds.getHeight();
		// The baseline sits one line height, minus h/5, below the icon's bottom edge.
		TextWithRadius.draw(g2, strDisPlayName, markStyle, X - w / 2, Y + h - h / 5);
	}

	protected void paintTextLeft(Graphics2D g2, MarkStyle markStyle,
			String strDisPlayName, float X, float Y) {
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(strDisPlayName, frc);
		float w = (float) bounds.getWidth();
		float h = (float) bounds.getHeight();
		// The text ends at the icon's left edge.
		TextWithRadius.draw(g2, strDisPlayName, markStyle, X - w, Y + h * 2 / 5);
	}

	protected void paintTextRight(Graphics2D g2, MarkStyle markStyle,
			String strDisPlayName, float X, float Y) {
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(strDisPlayName, frc);
		float h = (float) bounds.getHeight();
		TextWithRadius.draw(g2, strDisPlayName, markStyle, X, Y + h * 2 / 5);
	}

	protected void paintTwoLineTextMid(Graphics2D g2,
			MarkStyle markStyle, String[] strDisPlayName, float X, float Y) {
		System.err.println(strDisPlayName);
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(strDisPlayName[0], frc);
		float w = (float) bounds.getWidth();
		float h = (float) bounds.getHeight();
		float w1 = (float) g2.getFont().getStringBounds(strDisPlayName[1], frc).getWidth();
		// Both lines use the first line's height. The first line is one line above the second, and
		// each line is centred on its own width.
		TextWithRadius.draw(g2, strDisPlayName[0], markStyle, X - w / 2, Y - h + h * 2 / 5);
		TextWithRadius.draw(g2, strDisPlayName[1], markStyle, X - w1 / 2, Y  + h * 2 / 5);
	}

	protected void paintTwoLineTextUp(Graphics2D g2, MarkStyle markStyle,
			String[] strDisPlayName, float X, float Y) {
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(strDisPlayName[0], frc);
		float w = (float) bounds.getWidth();
		float h = (float) bounds.getHeight();
		float w1 = (float) g2.getFont().getStringBounds(strDisPlayName[1], frc).getWidth();
		TextWithRadius.draw(g2, strDisPlayName[0], markStyle, X - w / 2, Y - h - h / 5);
		TextWithRadius.draw(g2, strDisPlayName[1], markStyle, X - w1 / 2, Y - h / 5);
	}

	protected void paintTwoLineTextDown(Graphics2D g2, MarkStyle markStyle,
			String[] strDisPlayName, float X, float Y) {
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(strDisPlayName[0], frc);
		float w = (float) bounds.getWidth();
		float h = (float) bounds.getHeight();
		float w1 = (float) g2.getFont().getStringBounds(strDisPlayName[1], frc).getWidth();
		TextWithRadius.draw(g2, strDisPlayName[0], markStyle, X - w / 2, Y + h - h / 5);
		TextWithRadius.draw(g2, strDisPlayName[1], markStyle, X - w1 / 2, Y + h * 2 - h / 5);
	}

	protected void paintTwoLineTextRight(Graphics2D g2,
			MarkStyle markStyle, String[] strDisPlayName, float X, float Y) {
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(strDisPlayName[0], frc);
		float h = (float) bounds.getHeight();
		// Unlike the single-line right case, the first baseline is Y itself, with no h*2/5 shift.
		TextWithRadius.draw(g2, strDisPlayName[0], markStyle, X, Y );
		TextWithRadius.draw(g2, strDisPlayName[1], markStyle, X, Y +  h);
	}

	protected void paintTwoLineTextLeft(Graphics2D g2, MarkStyle markStyle,
			String[] strDisPlayName, float X, float Y) {
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(strDisPlayName[0], frc);
		float w = (float) bounds.getWidth();
		float h = (float) bounds.getHeight();
		float w1 = (float) g2.getFont().getStringBounds(strDisPlayName[1], frc).getWidth();
		TextWithRadius.draw(g2, strDisPlayName[0], markStyle, X - w, Y);
		TextWithRadius.draw(g2, strDisPlayName[1], markStyle, X	- w1, Y + h);
	}
}

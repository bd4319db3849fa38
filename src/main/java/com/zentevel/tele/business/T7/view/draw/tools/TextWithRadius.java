/*
 * Draws text as a filled glyph outline with an optional halo. It converts the text to a shape,
 * strokes that shape in the halo color with a round-joined pen 2×radius wide, and then fills the
 * same shape in the font color, so the fill covers the inner half of the stroke.
 */
package com.zentevel.tele.business.T7.view.draw.tools;

import com.zentevel.tele.business.T7.view.draw.style.point.PointStyle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;

/***
 * 绘制带光晕描边的文字
 *
 */
public class TextWithRadius {
	public static void draw(Graphics2D g2, String text,PointStyle style,float x,float y) {
		Color fontColor = StyleFactoy.getColor(style.getFontColor());
		Color haloColor = StyleFactoy.getColor(style.getHaloColor());
		Font font = StyleFactoy.getFont(0, style.getFontSize());
		int haloRadius = style.getHaloRadius();
		GlyphVector gv = font.createGlyphVector(g2.getFontRenderContext(), text.toCharArray());
		// Shifting right and up by the radius keeps the halo, which reaches radius pixels past
		// each glyph edge, from spilling left of x; with radius 3 the stroke is 6 wide and reaches
		// 3 px out.
		AffineTransform at = AffineTransform.getTranslateInstance( x + haloRadius, y - haloRadius);
		Shape outline = gv.getOutline();
		outline = at.createTransformedShape( outline );
		// A radius of zero or less skips the stroke and draws plain filled text.
		if(haloRadius > 0){
			g2.setColor(haloColor);
			g2.setStroke(StyleFactoy.getBasicStroke(2*haloRadius, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			g2.draw(outline);
		}
		g2.setFont(font);
		g2.setColor(fontColor);
		g2.fill(outline);
	}
}

/*
 * Builds one GeneralPath outline of a string laid along the flattened form of a shape. The path is
 * walked segment by segment, and each glyph outline is rotated to its segment's angle. It is then
 * placed so its centre lies a running distance along the path. measurePathLength walks the same
 * flattened path, and its total sets the stretch factor. With repeat on, the glyph index wraps so
 * the text restarts until the path ends; otherwise placing stops after the last glyph or at the
 * path's end.
 */
package com.zentevel.tele.business.T7.view.draw.tools;

import java.awt.Font;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

/**
 * Outline of a text laid glyph by glyph along a path, each glyph turned to the path direction.
 */
public class TextAlongPathShape {
	/**
	 * Both walks flatten with the same value, so the measured length matches the one glyphs are
	 * placed along.
	 */
	private static final float FLATNESS = 1;
	private String text;
	private Font font;
	// spread the glyphs over the whole path
	private boolean bStretchToFit;
	// start the text again until the path ends
	private boolean bRepeat;

	public TextAlongPathShape(String text, Font font, boolean bStretchToFit, boolean bRepeat) {
		this.text = text;
		this.font = font;
		this.bStretchToFit = bStretchToFit;
		this.bRepeat = bRepeat;
	}

	public Shape createFontOutLineShape(Shape path) {
		GlyphVector glyphVector = font.createGlyphVector(new FontRenderContext(null, true, true), text);
		GeneralPath result = new GeneralPath();
		int iLength = glyphVector.getNumGlyphs();
		if (iLength == 0) {
			return result;
		}
		// With stretch, a path 200 long and text 100 wide give factor 2, doubling each gap between
		// centres; the glyph outlines themselves keep their size.
		float factor = bStretchToFit ? measurePathLength(path) / (float) glyphVector.getLogicalBounds().getWidth() : 1;
		float[] points = new float[6];
		float moveX = 0, moveY = 0, lastX = 0, lastY = 0;
		float next = 0, nextAdvance = 0;
		int iChar = 0;
		AffineTransform t = new AffineTransform();
		PathIterator it = new FlatteningPathIterator(path.getPathIterator(null), FLATNESS);
		for (; iChar < iLength && !it.isDone(); it.next()) {
			int type = it.currentSegment(points);
			if (type == PathIterator.SEG_MOVETO) {
				moveX = lastX = points[0];
				moveY = lastY = points[1];
				// The first centre of a subpath sits half the current glyph's advance past its
				// start.
				nextAdvance = glyphVector.getGlyphMetrics(iChar).getAdvance() * 0.5f;
				next = nextAdvance;
				continue;
			}
			// The closing edge back to the subpath start is treated as a segment and can carry
			// glyphs too.
			if (type == PathIterator.SEG_CLOSE) {
				points[0] = moveX;
				points[1] = moveY;
			}
			float dx = points[0] - lastX;
			float dy = points[1] - lastY;
			float distance = (float) Math.sqrt(dx * dx + dy * dy);
			double angle = Math.atan2(dy, dx);
			// glyph centres sit every (half advance + half advance) * factor along the path
			while (iChar < iLength && distance > 0 && distance >= next) {
				Point2D p = glyphVector.getGlyphPosition(iChar);
				float advance = nextAdvance;
				// This is 0 after the last glyph without repeat; with repeat, the modulo takes
				// glyph 0's half advance.
				nextAdvance = iChar < iLength - 1 || bRepeat ? glyphVector.getGlyphMetrics((iChar + 1) % iLength).getAdvance() * 0.5f : 0;
				t.setToTranslation(lastX + next * dx / distance, lastY + next * dy / distance);
				t.rotate(angle);
				// Shifting by the glyph position plus half its advance puts the glyph's centre,
				// not its origin, on the path point.
				t.translate(-p.getX() - advance, -p.getY());
				result.append(t.createTransformedShape(glyphVector.getGlyphOutline(iChar)), false);
				// With advances 10 and 12 at factor 1, the next centre lies 5 + 6 = 11 further on.
				next += (advance + nextAdvance) * factor;
				iChar++;
				if (bRepeat) {
					iChar %= iLength;
				}
			}
			// Carrying the leftover into the next segment keeps spacing even across segment joins.
			next -= distance;
			lastX = points[0];
			lastY = points[1];
		}
		return result;
	}

	private static float measurePathLength(Shape path) {
		PathIterator it = new FlatteningPathIterator(path.getPathIterator(null), FLATNESS);
		float[] points = new float[6];
		float moveX = 0, moveY = 0, lastX = 0, lastY = 0, total = 0;
		for (; !it.isDone(); it.next()) {
			int type = it.currentSegment(points);
			if (type == PathIterator.SEG_MOVETO) {
				moveX = lastX = points[0];
				moveY = lastY = points[1];
				continue;
			}
			if (type == PathIterator.SEG_CLOSE) {
				points[0] = moveX;
				points[1] = moveY;
			}
			float dx = points[0] - lastX;
			float dy = points[1] - lastY;
			total += (float) Math.sqrt(dx * dx + dy * dy);
			lastX = points[0];
			lastY = points[1];
		}
		return total;
	}
}

// Stand-in for GeoTools' RendererUtilities: a real world-to-screen transform (envelope onto the paint area, y axis flipped).
package org.geotools.renderer.lite;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import org.geotools.geometry.jts.ReferencedEnvelope;

public final class RendererUtilities {
	private RendererUtilities() {
	}

	public static AffineTransform worldToScreenTransform(ReferencedEnvelope mapExtent, Rectangle paintArea) {
		double sx = paintArea.getWidth() / mapExtent.getWidth();
		double sy = paintArea.getHeight() / mapExtent.getHeight();
		return new AffineTransform(sx, 0, 0, -sy, paintArea.getX() - mapExtent.getMinX() * sx,
				paintArea.getY() + mapExtent.getMaxY() * sy);
	}
}

// Stand-in for GeoTools' StreamingRenderer: a renderer that draws nothing (the live T7 path draws with Java2dRender).
package org.geotools.renderer.lite;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.util.Map;

import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.map.MapContext;

public class StreamingRenderer {
	public void setContext(MapContext context) {
	}

	public void setJava2DHints(RenderingHints hints) {
	}

	public void setRendererHints(Map<?, ?> hints) {
	}

	/**
	 * Draws nothing, unlike GeoTools, which renders the layers.
	 */
	public void paint(Graphics2D graphics, Rectangle paintArea, ReferencedEnvelope mapArea, AffineTransform worldToScreen) {
	}
}

// Stand-in for GeoTools' ReferencedEnvelope: a JTS envelope; the CRS is accepted but not kept (nothing reads it).
package org.geotools.geometry.jts;

import com.vividsolutions.jts.geom.Envelope;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class ReferencedEnvelope extends Envelope {
	private static final long serialVersionUID = 1L;

	/**
	 * CRS is dropped, unlike GeoTools, which keeps it.
	 */
	public ReferencedEnvelope(double x1, double x2, double y1, double y2, CoordinateReferenceSystem crs) {
		super(x1, x2, y1, y2);
	}
}

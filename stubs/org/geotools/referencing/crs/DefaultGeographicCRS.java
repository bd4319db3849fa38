// Stand-in for GeoTools' DefaultGeographicCRS: only the WGS84 constant, as a marker passed around (no datum or axes).
package org.geotools.referencing.crs;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public final class DefaultGeographicCRS implements CoordinateReferenceSystem {
	public static final DefaultGeographicCRS WGS84 = new DefaultGeographicCRS();

	private DefaultGeographicCRS() {
	}
}

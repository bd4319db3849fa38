// Stand-in for GeoTools' CRS: holds no EPSG database, so decoding any code fails with NoSuchAuthorityCodeException.
package org.geotools.referencing;

import org.opengis.referencing.FactoryException;
import org.opengis.referencing.NoSuchAuthorityCodeException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public final class CRS {
	private CRS() {
	}

	/**
	 * Always throws; GeoTools decodes known codes.
	 */
	public static CoordinateReferenceSystem decode(String code) throws NoSuchAuthorityCodeException, FactoryException {
		throw new NoSuchAuthorityCodeException("No CRS database in the GeoTools stand-in: " + code);
	}
}

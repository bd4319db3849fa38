// Stand-in for GeoAPI's MismatchedDimensionException: only the (unchecked) type the project catches.
package org.opengis.geometry;

public class MismatchedDimensionException extends IllegalArgumentException {
	private static final long serialVersionUID = 1L;
}

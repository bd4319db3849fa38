// Stand-in for GeoAPI's CoordinateReferenceSystem: only the type.
package org.opengis.referencing.crs;

public interface CoordinateReferenceSystem {
}

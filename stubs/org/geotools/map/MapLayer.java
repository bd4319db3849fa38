// Stand-in for GeoTools' MapLayer: only the type.
package org.geotools.map;

public interface MapLayer {
}

// Stand-in for GeoTools' MapContext: only the type the renderer takes.
package org.geotools.map;

public interface MapContext {
}

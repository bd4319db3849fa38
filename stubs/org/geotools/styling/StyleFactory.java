// Stand-in for GeoTools' StyleFactory: only the type.
package org.geotools.styling;

public interface StyleFactory {
}

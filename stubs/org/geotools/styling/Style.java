// Stand-in for GeoTools' Style: only the type.
package org.geotools.styling;

public interface Style {
}

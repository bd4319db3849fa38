// Stand-in for GeoAPI's FeatureType: only the type.
package org.opengis.feature.type;

public interface FeatureType {
}

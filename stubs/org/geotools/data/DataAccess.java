// Stand-in for GeoTools' DataAccess: only the type (the project holds a store in a field).
package org.geotools.data;

import org.opengis.feature.Feature;
import org.opengis.feature.type.FeatureType;

public interface DataAccess<T extends FeatureType, F extends Feature> {
}

// Stand-in for GeoTools' FeatureSource: gives the features of one feature type.
package org.geotools.data;

import org.geotools.feature.FeatureCollection;
import org.opengis.feature.Feature;
import org.opengis.feature.type.FeatureType;

public interface FeatureSource<T extends FeatureType, F extends Feature> {
	FeatureCollection<T, F> getFeatures();
}

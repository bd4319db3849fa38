// Stand-in for GeoTools' FeatureCollections: makes a new empty in-memory collection.
package org.geotools.feature;

import org.opengis.feature.Feature;
import org.opengis.feature.type.FeatureType;

public final class FeatureCollections {
	private FeatureCollections() {
	}

	public static <T extends FeatureType, F extends Feature> FeatureCollection<T, F> newCollection() {
		return new FeatureCollection<T, F>();
	}
}

// Stand-in for GeoTools' FeatureCollection: a plain in-memory list of features.
package org.geotools.feature;

import java.util.ArrayList;

import org.opengis.feature.Feature;
import org.opengis.feature.type.FeatureType;

public class FeatureCollection<T extends FeatureType, F extends Feature> extends ArrayList<F> {
	private static final long serialVersionUID = 1L;
}

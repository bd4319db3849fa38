// Stand-in for GeoAPI's SimpleFeature: id, type and attribute values in type order.
package org.opengis.feature.simple;

import java.util.List;

import org.opengis.feature.Feature;

public interface SimpleFeature extends Feature {
	String getID();

	SimpleFeatureType getFeatureType();

	List<Object> getAttributes();
}

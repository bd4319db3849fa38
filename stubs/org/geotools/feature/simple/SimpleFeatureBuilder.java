// Stand-in for GeoTools' SimpleFeatureBuilder: builds real features holding the added values in order, with the id and type.
package org.geotools.feature.simple;

import java.util.ArrayList;
import java.util.List;

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public class SimpleFeatureBuilder {
	private final SimpleFeatureType featureType;
	private final List<Object> values = new ArrayList<Object>();

	public SimpleFeatureBuilder(SimpleFeatureType featureType) {
		this.featureType = featureType;
	}

	public void add(Object value) {
		values.add(value);
	}

	/**
	 * A null id stays null here; GeoTools would generate one and convert values to attribute
	 * types.
	 */
	public SimpleFeature buildFeature(final String id) {
		final SimpleFeatureType type = featureType;
		final List<Object> attributes = new ArrayList<Object>(values);
		values.clear();
		return new SimpleFeature() {
			@Override
			public String getID() {
				return id;
			}

			@Override
			public SimpleFeatureType getFeatureType() {
				return type;
			}

			@Override
			public List<Object> getAttributes() {
				return attributes;
			}
		};
	}
}

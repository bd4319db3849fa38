// Stand-in for GeoTools' MemoryDataStore: a real in-memory store holding the features of each created type by type name.
package org.geotools.data.memory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.geotools.data.DataAccess;
import org.geotools.data.FeatureSource;
import org.geotools.feature.FeatureCollection;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/**
 * Keeps each created type's features in one list per type name; addFeatures fails with IOException
 * for a type not yet created, and getFeatures hands out that live list.
 */
public class MemoryDataStore implements DataAccess<SimpleFeatureType, SimpleFeature> {
	private final Map<String, FeatureCollection<SimpleFeatureType, SimpleFeature>> features = new HashMap<String, FeatureCollection<SimpleFeatureType, SimpleFeature>>();

	public void createSchema(SimpleFeatureType featureType) throws IOException {
		if (features.putIfAbsent(featureType.getTypeName(), new FeatureCollection<SimpleFeatureType, SimpleFeature>()) != null) {
			throw new IOException("Schema " + featureType.getTypeName() + " already exists");
		}
	}

	public void addFeatures(FeatureCollection<SimpleFeatureType, SimpleFeature> collection) throws IOException {
		for (SimpleFeature feature : collection) {
			getFeatureSource(feature.getFeatureType().getTypeName()).getFeatures().add(feature);
		}
	}

	public FeatureSource<SimpleFeatureType, SimpleFeature> getFeatureSource(String typeName) throws IOException {
		final FeatureCollection<SimpleFeatureType, SimpleFeature> collection = features.get(typeName);
		if (collection == null) {
			throw new IOException("Schema " + typeName + " not found");
		}
		return () -> collection;
	}
}

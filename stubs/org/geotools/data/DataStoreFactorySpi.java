// Stand-in for GeoTools' DataStoreFactorySpi: only the store-creating member the project calls.
package org.geotools.data;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public interface DataStoreFactorySpi {
	DataAccess<SimpleFeatureType, SimpleFeature> createNewDataStore(Map<String, Serializable> params) throws IOException;
}

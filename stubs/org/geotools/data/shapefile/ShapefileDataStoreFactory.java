// Stand-in for GeoTools' ShapefileDataStoreFactory: makes a ShapefileDataStore for the "url" parameter; the other parameters are accepted but not used.
package org.geotools.data.shapefile;

import java.io.Serializable;
import java.net.URL;
import java.util.Map;

import org.geotools.data.DataAccess;
import org.geotools.data.DataStoreFactorySpi;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public class ShapefileDataStoreFactory implements DataStoreFactorySpi {
	@Override
	public DataAccess<SimpleFeatureType, SimpleFeature> createNewDataStore(Map<String, Serializable> params) {
		return new ShapefileDataStore((URL) params.get("url"));
	}
}

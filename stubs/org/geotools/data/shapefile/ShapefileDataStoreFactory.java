// Stand-in for GeoTools' ShapefileDataStoreFactory: writes no shapefiles; creating a store fails with UnsupportedOperationException.
package org.geotools.data.shapefile;

import java.io.Serializable;
import java.util.Map;

import org.geotools.data.DataAccess;
import org.geotools.data.DataStoreFactorySpi;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public class ShapefileDataStoreFactory implements DataStoreFactorySpi {
	@Override
	public DataAccess<SimpleFeatureType, SimpleFeature> createNewDataStore(Map<String, Serializable> params) {
		throw new UnsupportedOperationException("shapefile writing is not provided by the GeoTools stand-in: " + params.get("url"));
	}
}

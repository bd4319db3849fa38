// Stand-in for GeoTools' ShapefileDataStore: only the members the project calls; no implementation (shapefile writing is not stood in).
package org.geotools.data.shapefile;

import java.io.IOException;

import org.geotools.data.DataAccess;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public interface ShapefileDataStore extends DataAccess<SimpleFeatureType, SimpleFeature> {
	void forceSchemaCRS(CoordinateReferenceSystem crs);

	void createSchema(SimpleFeatureType featureType) throws IOException;
}

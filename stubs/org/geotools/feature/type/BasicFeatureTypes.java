// Stand-in for GeoTools' BasicFeatureTypes: three named base types without attributes, used only as super types.
package org.geotools.feature.type;

import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.opengis.feature.simple.SimpleFeatureType;

public final class BasicFeatureTypes {
	public static final SimpleFeatureType POINT = named("pointFeature");
	public static final SimpleFeatureType LINE = named("lineFeature");
	public static final SimpleFeatureType POLYGON = named("polygonFeature");

	private BasicFeatureTypes() {
	}

	private static SimpleFeatureType named(String name) {
		SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
		builder.setName(name);
		return builder.buildFeatureType();
	}
}

// Stand-in for GeoAPI's SimpleFeatureType: type name and attribute descriptors.
package org.opengis.feature.simple;

import java.util.List;

import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.FeatureType;

public interface SimpleFeatureType extends FeatureType {
	String getTypeName();

	List<AttributeDescriptor> getAttributeDescriptors();
}

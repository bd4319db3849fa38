// Stand-in for GeoAPI's GeometryDescriptor: a geometry attribute descriptor.
package org.opengis.feature.type;

public interface GeometryDescriptor extends AttributeDescriptor {
	@Override
	GeometryType getType();

	String getLocalName();
}

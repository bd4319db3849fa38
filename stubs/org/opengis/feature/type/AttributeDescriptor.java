// Stand-in for GeoAPI's AttributeDescriptor: attribute name and type.
package org.opengis.feature.type;

public interface AttributeDescriptor {
	String getName();

	AttributeType getType();
}

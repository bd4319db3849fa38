// Stand-in for GeoAPI's GeometryType: an attribute type whose binding is a geometry class.
package org.opengis.feature.type;

public interface GeometryType extends AttributeType {
}

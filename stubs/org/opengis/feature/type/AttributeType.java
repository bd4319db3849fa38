// Stand-in for GeoAPI's AttributeType: only the binding (Java class of the values).
package org.opengis.feature.type;

public interface AttributeType {
	Class<?> getBinding();
}

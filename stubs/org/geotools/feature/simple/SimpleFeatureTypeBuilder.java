// Stand-in for GeoTools' SimpleFeatureTypeBuilder: builds a real type with the given name and attributes; namespace, abstract flag, super type and default geometry are accepted but not kept (nothing reads them).
package org.geotools.feature.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;

public class SimpleFeatureTypeBuilder {
	private String name;
	private final List<AttributeDescriptor> attributes = new ArrayList<AttributeDescriptor>();

	public void setName(String name) {
		this.name = name;
	}

	public void addAll(List<AttributeDescriptor> descriptors) {
		attributes.addAll(descriptors);
	}

	/**
	 * Ignored here; GeoTools records the default geometry, namespace, abstract flag and super
	 * type.
	 */
	public void setDefaultGeometry(String attributeName) {
	}

	public void setNamespaceURI(String namespaceURI) {
	}

	public void setAbstract(boolean isAbstract) {
	}

	public void setSuperType(SimpleFeatureType superType) {
	}

	public SimpleFeatureType buildFeatureType() {
		final String typeName = name;
		final List<AttributeDescriptor> descriptors = Collections.unmodifiableList(new ArrayList<AttributeDescriptor>(attributes));
		return new SimpleFeatureType() {
			@Override
			public String getTypeName() {
				return typeName;
			}

			@Override
			public List<AttributeDescriptor> getAttributeDescriptors() {
				return descriptors;
			}
		};
	}
}

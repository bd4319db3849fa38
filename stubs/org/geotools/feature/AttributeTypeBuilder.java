// Stand-in for GeoTools' AttributeTypeBuilder: builds real descriptors with name and binding; type name, nillability, CRS and length are accepted but not kept (nothing reads them).
package org.geotools.feature;

import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.AttributeType;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.feature.type.GeometryType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class AttributeTypeBuilder {
	private Class<?> binding;

	public void setName(String name) {
	}

	public void setNillable(boolean nillable) {
	}

	public void setCRS(CoordinateReferenceSystem crs) {
	}

	public void setLength(int length) {
	}

	public void setBinding(Class<?> binding) {
		this.binding = binding;
	}

	public GeometryType buildGeometryType() {
		final Class<?> b = binding;
		return () -> b;
	}

	public AttributeDescriptor buildDescriptor(String name) {
		final Class<?> b = binding;
		return new Descriptor(name, () -> b);
	}

	public GeometryDescriptor buildDescriptor(String name, GeometryType type) {
		return new GeomDescriptor(name, type);
	}

	private static class Descriptor implements AttributeDescriptor {
		private final String name;
		private final AttributeType type;

		Descriptor(String name, AttributeType type) {
			this.name = name;
			this.type = type;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public AttributeType getType() {
			return type;
		}
	}

	private static class GeomDescriptor extends Descriptor implements GeometryDescriptor {
		GeomDescriptor(String name, GeometryType type) {
			super(name, type);
		}

		@Override
		public GeometryType getType() {
			return (GeometryType) super.getType();
		}

		@Override
		public String getLocalName() {
			return getName();
		}
	}
}

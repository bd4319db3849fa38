// Stand-in for GeoTools' AttributeTypeBuilder: builds real descriptors with name and binding, and the length set before for the next descriptor (the shapefile stand-in reads it); type name, nillability and CRS are accepted but not kept (nothing reads them).
package org.geotools.feature;

import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.AttributeType;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.feature.type.GeometryType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class AttributeTypeBuilder {
	private Class<?> binding;
	private int length = -1;

	public void setName(String name) {
	}

	public void setNillable(boolean nillable) {
	}

	public void setCRS(CoordinateReferenceSystem crs) {
	}

	public void setLength(int length) {
		this.length = length;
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
		Descriptor descriptor = new Descriptor(name, () -> b, length);
		length = -1;
		return descriptor;
	}

	public GeometryDescriptor buildDescriptor(String name, GeometryType type) {
		return new GeomDescriptor(name, type);
	}

	// the stand-in's own: the length set for the descriptor, -1 if none
	public static int getLength(AttributeDescriptor descriptor) {
		return descriptor instanceof Descriptor ? ((Descriptor) descriptor).length : -1;
	}

	private static class Descriptor implements AttributeDescriptor {
		private final String name;
		private final AttributeType type;
		private final int length;

		Descriptor(String name, AttributeType type, int length) {
			this.name = name;
			this.type = type;
			this.length = length;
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
			super(name, type, -1);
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

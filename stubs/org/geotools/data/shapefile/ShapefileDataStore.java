// Stand-in for GeoTools' ShapefileDataStore: only the members the project calls; createSchema writes an empty shapefile (.shp, .shx and .dbf, no records) for the type; the CRS is accepted but not kept (no .prj).
package org.geotools.data.shapefile;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.geotools.data.DataAccess;
import org.geotools.feature.AttributeTypeBuilder;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

public class ShapefileDataStore implements DataAccess<SimpleFeatureType, SimpleFeature> {
	private final URL url;

	public ShapefileDataStore(URL url) {
		this.url = url;
	}

	public void forceSchemaCRS(CoordinateReferenceSystem crs) {
	}

	public void createSchema(SimpleFeatureType featureType) throws IOException {
		int shapeType = 0;
		List<AttributeDescriptor> fields = new ArrayList<AttributeDescriptor>();
		for (AttributeDescriptor descriptor : featureType.getAttributeDescriptors()) {
			if (descriptor instanceof GeometryDescriptor) {
				shapeType = shapeType(descriptor.getType().getBinding());
			} else {
				fields.add(descriptor);
			}
		}
		String shp;
		try {
			shp = new File(url.toURI()).getPath();
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
		String base = shp.substring(0, shp.length() - ".shp".length());
		byte[] header = shapeHeader(shapeType);
		Files.write(Paths.get(base + ".shp"), header);
		Files.write(Paths.get(base + ".shx"), header);
		Files.write(Paths.get(base + ".dbf"), dbfHeader(fields));
	}

	/**
	 * Only these three geometry bindings get a shape type here and any other binding throws,
	 * whereas GeoTools also accepts LineString, MultiPoint and MultiPolygon.
	 */
	private static int shapeType(Class<?> binding) throws IOException {
		if (binding == Point.class) {
			return 1;
		} else if (binding == MultiLineString.class) {
			return 3;
		} else if (binding == Polygon.class) {
			return 5;
		}
		throw new IOException("no shape type for " + binding.getName());
	}

	// 100 bytes: file code 9994 and the length in 16-bit words (50) big-endian, version 1000 and the shape type
	// little-endian, an empty bounding box (all zeros)
	private static byte[] shapeHeader(int shapeType) {
		ByteBuffer header = ByteBuffer.allocate(100);
		header.order(ByteOrder.BIG_ENDIAN).putInt(0, 9994).putInt(24, 50);
		header.order(ByteOrder.LITTLE_ENDIAN).putInt(28, 1000).putInt(32, shapeType);
		return header.array();
	}

	// dBASE III header without records: strings are character fields of their length (254 if none was set),
	// bytes numeric fields of 4 digits
	private static byte[] dbfHeader(List<AttributeDescriptor> fields) throws IOException {
		int headerLength = 32 + 32 * fields.size() + 1;
		ByteBuffer dbf = ByteBuffer.allocate(headerLength + 1).order(ByteOrder.LITTLE_ENDIAN);
		int recordLength = 1;
		for (int i = 0; i < fields.size(); i++) {
			AttributeDescriptor field = fields.get(i);
			Class<?> binding = field.getType().getBinding();
			byte type;
			int length;
			if (binding == String.class) {
				type = 'C';
				length = AttributeTypeBuilder.getLength(field);
				if (length <= 0) {
					length = 254;
				}
			} else if (binding == Byte.class) {
				type = 'N';
				length = 4;
			} else {
				// Only String and Byte attributes get a field here; GeoTools also writes dBASE
				// fields for bindings such as Integer, Double, Boolean and Date, which throw in
				// this stub.
				throw new IOException("no dBASE field type for " + binding.getName());
			}
			int start = 32 + 32 * i;
			byte[] name = field.getName().getBytes(StandardCharsets.US_ASCII);
			dbf.position(start);
			dbf.put(name, 0, Math.min(name.length, 10));
			dbf.put(start + 11, type).put(start + 16, (byte) length).put(start + 17, (byte) 0);
			recordLength += length;
		}
		LocalDate today = LocalDate.now();
		dbf.put(0, (byte) 0x03).put(1, (byte) (today.getYear() - 1900)).put(2, (byte) today.getMonthValue()).put(3, (byte) today.getDayOfMonth());
		dbf.putInt(4, 0).putShort(8, (short) headerLength).putShort(10, (short) recordLength);
		dbf.put(headerLength - 1, (byte) 0x0D).put(headerLength, (byte) 0x1A);
		return dbf.array();
	}
}

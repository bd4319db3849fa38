// Stand-in for GeoTools' Classes: a class name without its package.
package org.geotools.resources;

public final class Classes {
	private Classes() {
	}

	public static String getShortName(Class<?> classe) {
		return classe.getSimpleName();
	}
}

// Stand-in for GeoAPI's FactoryException: a checked referencing-factory failure.
package org.opengis.referencing;

public class FactoryException extends Exception {
	private static final long serialVersionUID = 1L;

	public FactoryException(String message) {
		super(message);
	}
}

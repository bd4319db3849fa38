// Stand-in for GeoAPI's NoSuchAuthorityCodeException: an authority code that cannot be decoded.
package org.opengis.referencing;

public class NoSuchAuthorityCodeException extends FactoryException {
	private static final long serialVersionUID = 1L;

	public NoSuchAuthorityCodeException(String message) {
		super(message);
	}
}

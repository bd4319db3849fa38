// Stand-in for GeoTools' DefaultMapContext: keeps no layers, since the stand-in renderer draws nothing.
package org.geotools.map;

public class DefaultMapContext implements MapContext {
	/**
	 * Ignores the layers, unlike GeoTools.
	 */
	public void addLayers(MapLayer[] layers) {
	}
}

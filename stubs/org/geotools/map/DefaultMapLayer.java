// Stand-in for GeoTools' DefaultMapLayer: keeps neither source nor style, since the stand-in renderer draws nothing.
package org.geotools.map;

import org.geotools.data.FeatureSource;
import org.geotools.styling.Style;

public class DefaultMapLayer implements MapLayer {
	/**
	 * Keeps nothing, unlike GeoTools.
	 */
	public DefaultMapLayer(FeatureSource<?, ?> featureSource, Style style) {
	}
}

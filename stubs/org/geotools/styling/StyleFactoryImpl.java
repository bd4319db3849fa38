// Stand-in for GeoTools' StyleFactoryImpl: only the constructor.
package org.geotools.styling;

public class StyleFactoryImpl implements StyleFactory {
}

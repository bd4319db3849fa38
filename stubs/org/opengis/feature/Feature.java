// Stand-in for GeoAPI's Feature: only the type.
package org.opengis.feature;

public interface Feature {
}

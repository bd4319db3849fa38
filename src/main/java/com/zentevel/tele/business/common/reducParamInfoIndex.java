/*
 * Package-private enum of nine parameter constants, geomType first; ordinals run 0 to 8.
 */
package com.zentevel.tele.business.common;

enum reducParamInfoIndex {
	geomType, level, permit, min_angel, max_angle, length, height, area, sdAngleLen
}

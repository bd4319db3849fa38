/*
 * Package-private enum of three grid scale constants; ordinals run 0 to 2.
 */
package com.zentevel.tele.business.common;

enum gridScalePath {
	LEVEL, SCALENUM, SCALE
}

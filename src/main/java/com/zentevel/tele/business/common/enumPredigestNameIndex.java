/*
 * Package-private enum of three name constants; ordinals run 0 to 2.
 */
package com.zentevel.tele.business.common;

enum enumPredigestNameIndex {
	ORG_TYPE_CODE, ORG_NAME, REPLACE_TO_NAME
}

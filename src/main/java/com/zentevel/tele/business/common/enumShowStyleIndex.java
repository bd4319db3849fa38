/*
 * Package-private enum of ten show-style constants; ordinals run 0 to 9.
 */
package com.zentevel.tele.business.common;

enum enumShowStyleIndex {
	SCALE_CODE, LEVEL, SCALE_NO, MARK_KIND_CODE, FONT_WIDTH, FONT_HIGHT, ICON_WIDTH, ICON_HIGHT, COLUMN_SPACE, ROW_SPACE
}

/*
 * Package-private enum of five map task constants; ordinals run 0 to 4.
 */
package com.zentevel.tele.business.common;

enum enumMapTaskDivInfoIndex {
	SCALE_CODE, LEVEL, TASK_WIDTH, TASK_HIGHT, TASK_NUM
}

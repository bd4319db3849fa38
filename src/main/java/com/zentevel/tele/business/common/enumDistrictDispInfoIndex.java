/*
 * Package-private enum of eight district display constants; ordinals run 0 to 7.
 */
package com.zentevel.tele.business.common;

enum enumDistrictDispInfoIndex {
	DISTRICTNAME, TXTCONFADV, BEGINVS, UPVSFLAG, TXTFLAG, ICONFLAG, COOR_X, COOR_Y
}

/*
 * Constant order sets the column index, so reordering the constants shifts which column each one
 * names.
 */
package com.zentevel.tele.business.common;

/**
 * orgType.TXT的列（序号为列号）
 */
enum OrgTypeTxt {
	EMGORGTYPECODE, MAXTYPEINFO, MINTYPEINFO, ORGBRANDINFO, REMARK
}

/*
 * Column positions follow declaration order, so reordering the constants shifts every column
 * index.
 */
package com.zentevel.tele.business.common;

/**
 * BrandType.txt的列（序号为列号）
 */
enum BrandTypeTxt {
	MAXTYPEINFO, BRANDTYPEINFO, TELEBRANDCODE, EMGBRANDCODE
}

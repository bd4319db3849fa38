/*
 * Thin static wrappers that forward int and short conversions to BasicDataOpratorUtil unchanged.
 */
package com.zentevel.tele.business.T7.util;

import com.zentevel.tele.util.BasicDataOpratorUtil;

/**
 * Big-endian byte arrays, as BasicDataOpratorUtil writes them.
 */
public class BasicDataUtil {

	public static byte[] converArrByteFromInt(int iNumber) {
		return BasicDataOpratorUtil.converArrByteFromInt(iNumber);
	}

	public static byte[] converArrByteFromShort(short iNumber) {
		return BasicDataOpratorUtil.converArrByteFromShort(iNumber);
	}
}

package com.zentevel.tele.business.T7.util;

import com.zentevel.tele.business.T4.TextDispInfor;

/**
 * Visibility of a sign at a scale: icon/text VS values are bit masks with the bit TextDispInfor.IVSVALUE[scaleNo-1]
 * set for every scale the sign shows at.
 */
public class SignInfoUtil {

	public static boolean isDisplayMark(int iScaleNo, int iIconVs) {
		return (iIconVs & TextDispInfor.IVSVALUE[iScaleNo - 1]) != 0;
	}

	public static boolean isDisplayTxt(int iScaleNo, int iTextVs) {
		return (iTextVs & TextDispInfor.IVSVALUE[iScaleNo - 1]) != 0;
	}
}

/*
 * Index range of list entries matching a TextDispInfor key, with two match modes.
 */
package com.zentevel.tele.business.T4;

import java.util.List;

/**
 * 有序列表中与关键字相等的区间[iBegin, iEnd), 未找到时均为-1
 */
public class TextPair {
	private int iBegin = -1;
	private int iEnd = -1;

	/**
	 * 按VS查找
	 */
	public static TextPair equalRangVS(List<TextDispInfor> list, TextDispInfor key) {
		return equalRange(list, key, false);
	}

	/**
	 * 按VS及是否在上尺度中显示查找
	 */
	public static TextPair equalRangVSUpVS(List<TextDispInfor> list, TextDispInfor key) {
		return equalRange(list, key, true);
	}

	private static TextPair equalRange(List<TextDispInfor> list, TextDispInfor key, boolean bCmpUpVS) {
		TextPair pair = new TextPair();
		// Linear scan: for VS values [1,2,2,3] and key 2 the range is [1,3); the scan stops at the
		// first mismatch after a match, so a later separate run is not included, and no match
		// leaves both bounds at -1.
		for (int i = 0; i < list.size(); i++) {
			TextDispInfor infor = list.get(i);
			if (infor.getiVS() == key.getiVS() && (!bCmpUpVS || infor.getbInUpVS() == key.getbInUpVS())) {
				if (pair.iBegin == -1) {
					pair.iBegin = i;
				}
				pair.iEnd = i + 1;
			} else if (pair.iBegin != -1) {
				break;
			}
		}
		return pair;
	}

	public int getiBegin() {
		return iBegin;
	}

	public int getiEnd() {
		return iEnd;
	}
}

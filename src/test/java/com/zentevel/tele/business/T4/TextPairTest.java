/*
 * Tests TextPair's equal-range searches over a list sorted by VS, and the one-based scale index
 * that TextDispInfor gives for a VS bit.
 */
package com.zentevel.tele.business.T4;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TextPairTest {

	private static TextDispInfor infor(int iVS, boolean bInUpVS) {
		TextDispInfor infor = new TextDispInfor();
		infor.setiVS(iVS);
		infor.setbInUpVS(bInUpVS);
		return infor;
	}

	@Test
	public void equalRangeOfSortedList() {
		List<TextDispInfor> list = new ArrayList<TextDispInfor>();
		list.add(infor(0x20, false));
		list.add(infor(0x40, true));
		list.add(infor(0x40, false));
		list.add(infor(0x40, false));
		list.add(infor(0x80, false));
		// The range is half-open: begin 1 and end 4 cover the three 0x40 entries at indexes 1 to
		// 3.
		TextPair vs = TextPair.equalRangVS(list, infor(0x40, false));
		assertEquals(1, vs.getiBegin());
		assertEquals(4, vs.getiEnd());
		// Matching the up-VS flag as well drops index 1, whose bInUpVS is true.
		TextPair upVS = TextPair.equalRangVSUpVS(list, infor(0x40, false));
		assertEquals(2, upVS.getiBegin());
		assertEquals(4, upVS.getiEnd());
		// A VS absent from the list gives -1 for both bounds.
		TextPair none = TextPair.equalRangVS(list, infor(0x10, false));
		assertEquals(-1, none.getiBegin());
		assertEquals(-1, none.getiEnd());
	}

	@Test
	public void scaleIndexIsOneBasedVSBit() {
		assertEquals(1, TextDispInfor.getScaleIndex(TextDispInfor.IVSVALUE[0]));
		assertEquals(3, TextDispInfor.getScaleIndex(0x20));
		// 0xC0 has two bits set, so it maps to no single scale and gives 0.
		assertEquals(0, TextDispInfor.getScaleIndex(0xC0));
	}
}

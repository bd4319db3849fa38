package com.zentevel.tele.business.T7.util;

public class RoadFOW {

	/**
	 * Thin flag of the road style (style/line/road.txt, scale:nrc:thin): ramps (tele FOW 5) carry the NRC of their
	 * main road and are drawn with the thin style of it.
	 */
	public static byte getBythin(byte byFOW) {
		return (byte) (byFOW == 5 ? 1 : 0);
	}
}

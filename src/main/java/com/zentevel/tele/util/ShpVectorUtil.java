/*
 * Removes points whose x and y repeat those of the last kept point, keeping the first of each run;
 * z is not compared, repeats that are not adjacent stay, and null gives null.
 */
package com.zentevel.tele.util;

import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 矢量形状点处理
 */
public class ShpVectorUtil {

	private ShpVectorUtil() {
	}

	/**
	 * 去掉与前一点重合的点（换算成象素后相邻点常会重合）
	 */
	public static List<ShpPoint> cleanPoint(List<ShpPoint> points) {
		if (points == null) {
			return null;
		}
		List<ShpPoint> result = new ArrayList<ShpPoint>();
		for (ShpPoint p : points) {
			ShpPoint prev = result.isEmpty() ? null : result.get(result.size() - 1);
			if (prev == null || p.x != prev.x || p.y != prev.y) {
				result.add(p);
			}
		}
		return result;
	}
}

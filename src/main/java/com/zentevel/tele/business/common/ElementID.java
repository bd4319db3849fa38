/*
 * Static generator of element IDs. Digit-string IDs are built from step, level, kind, task and a
 * counter shared by the whole process, and road IDs are counted separately for each block.
 */
package com.zentevel.tele.business.common;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.BlockNo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 生成中间数据的要素ID
 */
public class ElementID {

	/**
	 * Shared by all threads; incrementAndGet gives each call a distinct number, starting at 1 for
	 * the run.
	 */
	private static final AtomicLong lSequence = new AtomicLong();

	/**
	 * Touched only inside the synchronized createRoadM2ID, and counts are never reset during a
	 * run.
	 */
	private static final Map<BlockNo, Integer> blockRoadCount = new HashMap<BlockNo, Integer>();

	private ElementID() {
	}

	/**
	 * 步骤(2位)+级别(2位)+要素种类(2位)+任务ID(6位)+流水号(10位)，全为数字；流水号在本次运行内唯一，
	 * 故ID唯一（任务ID可能为0，如下级任务）。首位为步骤的首位数字（T5把T3标注ID的首位改为"5"）
	 */
	public static String createStrElementID(ElementKind kind, byte bLevel, byte bStep, int iTaskID) {
		// Example: step 2, level 3, kind ordinal 5, task 123 and counter 1 give
		// "02"+"03"+"05"+"000123"+"0000000001" = "0203050001230000000001", 22 digits.
		return String.format("%02d%02d%02d%06d%010d", bStep, bLevel, kind.ordinal(), iTaskID,
				lSequence.incrementAndGet());
	}

	public static String createStrElementID(ElementKind kind, Task task, byte bStep) {
		return createStrElementID(kind, task.getbLevel(), bStep, task.getiTaskID());
	}

	/**
	 * 按块分割后的道路ID：块X + "F" + 块Y + "F" + 块内序号(5位，从0起)。
	 * T6道路匹配按"F"拆出块号和link号（MMBase.getLink），并按ID排序link
	 */
	public static synchronized String createRoadM2ID(int iBlockX, int iBlockY) {
		BlockNo block = new BlockNo(iBlockX, iBlockY);
		Integer iCount = blockRoadCount.get(block);
		// The first call for block (12,34) returns "12F34F00000", and the next returns
		// "12F34F00001".
		int iNo = iCount == null ? 0 : iCount;
		blockRoadCount.put(block, iNo + 1);
		return iBlockX + "F" + iBlockY + "F" + String.format("%05d", iNo);
	}
}

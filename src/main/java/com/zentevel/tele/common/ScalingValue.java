package com.zentevel.tele.common;

/**
 * Description: 由要素三大环境联动而引发的常量定义及枚举，不允许修改
 */
public class ScalingValue {
	/**
	 * Block pixels run 0..255 inclusive, so a scaled value fits in one unsigned byte.
	 */
	private ScalingValue() {
	}

	/**
	 * 图层三层Block中，每个Block的标准象素值: 最小象素
	 */
	public static final int BLOCK_MIN = 0;

	/**
	 * 图层三层Block中，每个Block的标准象素值: 象素值范围
	 * 
	 * */
	public static final int BLOCK_WIDTH = 255;

	/**
	 * 图层三层Block中，每个Block的标准象素值: 象素值长度
	 */
	public static final int BLOCK_HIGHT = 255;
}

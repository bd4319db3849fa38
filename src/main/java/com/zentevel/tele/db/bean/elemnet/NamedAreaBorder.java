package com.zentevel.tele.db.bean.elemnet;

/**
 * @Title: NamedAreaBorder.java
 * @Package com.zentevel.tele.db.bean.elemnet
 * @Description: 地理区域边界
 */
public class NamedAreaBorder extends BaseBorder{

	
	/**
	 * Adds no state to BaseBorder; exists as a distinct type for area borders.
	 */
	private static final long serialVersionUID = 261295334635691717L;

}

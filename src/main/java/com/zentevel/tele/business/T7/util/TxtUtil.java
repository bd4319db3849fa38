/*
 * Holds the two name constants "picture" and "txt".
 */
package com.zentevel.tele.business.T7.util;

/**
 * 与文件相关的常量
 */
public class TxtUtil {

	public static final String PICTURE="picture";
	
	public static final String TXT="txt";
	
	protected TxtUtil() {}
}

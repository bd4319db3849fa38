/*
 * Holds shared string constants: separators, file suffixes, the GBK charset name, background image
 * file names and the resource folder for those images. The protected constructor blocks plain
 * instantiation outside the package and subclasses.
 */
package com.zentevel.tele.business.T7.util;

/**
 * 公用常量类
 */
public class SignUtil {

	/**
	 * Holds null, so using it where a value is needed gives null, not text.
	 */
	public static final String NULL_VALUE=null;
	public static final String SLASH="/";
	public static final String UNDER_LINE="_";
	public static final String DOT_JPG=".jpg";
	public static final String COMMA=",";
	public static final String DOT_TUV=".tuv";
	public static final String SEMICOLON=";";
	public static final String DOT_GVD=".gvd";
	public static final String NEWLINE="\n";
	public static final String GBK="GBK";
	//陆地背景图
	public static final String CONTINENT="continent.jpg";
	//空白背景图
	public static final String EMPTY="empty.jpg";
	//湖
	public static final String LAKE="lake.jpg";
	//海
	public static final String SEA="sea.jpg";
	//背景图路径
	public static final String BACKGROUND_PATH="/com/mansion/tele/business/common/model2/backGround";
	
	protected SignUtil() {}
	
}

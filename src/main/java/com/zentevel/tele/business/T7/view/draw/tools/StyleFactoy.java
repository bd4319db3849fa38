/*
 * Caches AWT colors, fonts and strokes under string keys, so equal requests get the same shared
 * object. Every getter is synchronized on the class, so the plain HashMaps are used by one thread
 * at a time.
 */
package com.zentevel.tele.business.T7.view.draw.tools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

public class StyleFactoy {
	
	private static Map<String,Color> colorMap = new HashMap<String,Color>();
	
	private static Map<String,Font> fontMap = new HashMap<String,Font>();
	
	private static Map<String,BasicStroke> storkeMap = new HashMap<String,BasicStroke>();
	
	
	/**
	 * 说明:返回颜色对象
	 * */
	public synchronized static Color getColor(String colorType){
		if(colorMap.containsKey(colorType)){
			return colorMap.get(colorType);
		}else{
			// Parses the key as a hex RGB value; for example, "FF0000" gives opaque red. A non-hex
			// string throws NumberFormatException, and nothing is cached.
			Color color = new Color(Integer.valueOf(colorType, 16));
			colorMap.put(colorType, color);
			return color;
		}
	}
	
	
	/**
	 * 说明:返回字体对象
	 * */
	public synchronized static Font getFont(int fontWeight,int fontSize){
		String key = new StringBuilder().append(fontWeight).append("-").append(fontSize).toString();
		if(fontMap.containsKey(key)){
			return fontMap.get(key);
		}else{
			// fontWeight is passed as the Font style, such as Font.BOLD, and every font uses the
			// same family name.
			Font font = new Font("Droid Sans Fallback", fontWeight, fontSize);
			fontMap.put(key, font);
			return font;
		}
	}
	
	/**
	 * 说明:返回画笔对象
	 * */
	public synchronized static BasicStroke getBasicStroke(float width,int cap,int join){
		// The key joins all three arguments; for example, width 2.0f, cap 1 and join 0 give
		// "2.0-1-0".
		String key = new StringBuilder().append(width).append("-").append(cap).append("-").append(join).toString();
		if(storkeMap.containsKey(key)){
			return storkeMap.get(key);
		}else{
			BasicStroke basicStroke = new BasicStroke(width,cap,join);
			storkeMap.put(key, basicStroke);
			return basicStroke;
		}
	}
}

package com.zentevel.tele.business.T7.view.draw.tools;

import com.zentevel.tele.business.T7.view.draw.style.area.AreaStyle;
import com.zentevel.tele.business.T7.view.draw.style.line.LineStyle;
import com.zentevel.tele.business.T7.view.draw.style.line.RailWayStyle;
import com.zentevel.tele.business.T7.view.draw.style.line.RoadStyle;
import com.zentevel.tele.business.T7.view.draw.style.point.MarkStyle;
import com.zentevel.tele.business.T7.view.draw.style.point.PointStyle;
import com.zentevel.tele.business.T7.view.draw.style.point.RoadNameStyle;
import com.zentevel.tele.business.T7.view.draw.style.point.TxtStyle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明:读取style目录下的点、线、面样式配置文件，以@开头的行为注释行
 * */
public class BasicMapSytleParser {

	// 已解析样式的缓存
	private static Map<String, ArrayList<LineStyle>> lintStyleMap = new HashMap<String, ArrayList<LineStyle>>();
	/**
	 * Each map is filled once per style type and is touched only inside the synchronized getters.
	 */
	private static Map<String, ArrayList<PointStyle>> pointStyleMap = new HashMap<String, ArrayList<PointStyle>>();
	private static Map<String, AreaStyle> areaStyleMap = new HashMap<String, AreaStyle>();
	// 特殊属性的映射
	private static Map<String, String> specialMap = new HashMap<String, String>();

	

	/**
	 * 说明:测试类，读取点样式以及道路线样式配置
	 * 
	 * @throws IOException
	 * */
	public static void main(String[] args) throws IOException {
		getPointStyleByType("roadname");
		getPointStyleByType("mark");
		getPointStyleByType("text");
		getLintStyleByType("road");
	}

	/**
	 * 说明:根据映射返回特殊属性值
	 * */
	public synchronized static String specialValue(String str) {
		if(specialMap.isEmpty())
			initSpecialMap();
		return specialMap.get(str);
	}

	
	/**
	 * 说明:获取线样式集合
	 * */
	public synchronized static ArrayList<LineStyle> getLintStyleByType(String styleType){
		if(lintStyleMap.containsKey(styleType)){
			return lintStyleMap.get(styleType);
		}else{
			ArrayList<LineStyle> style = parserLineStyle(styleType);
			lintStyleMap.put(styleType, style);
			return style;
		}
	}
	
	
	/**
	 * 说明:获取点样式集合
	 * */
	public synchronized static ArrayList<PointStyle> getPointStyleByType(String styleType){
		if(pointStyleMap.containsKey(styleType)){
			return pointStyleMap.get(styleType);
		}else{
			ArrayList<PointStyle> style = parserPointStyle(styleType);
			pointStyleMap.put(styleType, style);
			return style;
		}
	}

	
	/**
	 * 说明:获取面样式
	 * */
	public synchronized static AreaStyle getAreaStyle(String styleType){
		if(areaStyleMap.containsKey(styleType)){
			return areaStyleMap.get(styleType);
		}else{
			AreaStyle areaStyle = parserAreaStyle(styleType);
			areaStyleMap.put(styleType, areaStyle);
			return areaStyle;
		}
	}
	
	
	/**
	 * 说明:线样式解析
	 * */
	private static ArrayList<LineStyle> parserLineStyle(String styleType){
		ArrayList<LineStyle> style = new ArrayList<LineStyle>();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(
					new FileInputStream("style"+ File.separator+"line"+ File.separator+ styleType+ ".txt"), "UTF-8"));
			String styleLine = null;
			if (styleType.equals("road")) {
				while((styleLine = br.readLine())!=null){
					if (styleLine.startsWith("@")) {
						continue;
					}
					RoadStyle road = createRoadStyle(styleLine);
					style.add(road);
				}
				
			}
			if(styleType.equals("railway")){
				while((styleLine = br.readLine())!=null){
					if (styleLine.startsWith("@")) {
						continue;
					}
					RailWayStyle railWay = createRailWayStyle(styleLine);
					style.add(railWay);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(br!=null){
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return style;
	}
	
	
	/**
	 * 说明:初始化特殊属性的映射
	 * */
	private static void initSpecialMap() {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream("style"+ File.separator+ "special.txt"), "UTF-8"));
			String styleLine = null;
			while((styleLine = br.readLine()) != null){
					if (styleLine.startsWith("@")) {
						continue;
					}
					// Each line is key=value, and a line without "=" throws
					// ArrayIndexOutOfBoundsException. Text after a second "=" is dropped.
					String[] style = styleLine.split("=");
					specialMap.put(style[0], style[1]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(br!=null){
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 说明:创建道路实体
	 * */
	private static RoadStyle createRoadStyle(String styleLine){
		RoadStyle roadStyle = new RoadStyle();
		String[] road_style = styleLine.split("=");
		String[] road = (road_style[0]).split(":");
		roadStyle.setScale(Integer.parseInt(road[0]));
		roadStyle.setByNRC(Byte.parseByte(road[1]));
		roadStyle.setByThin(Byte.parseByte(road[2]));
		// 多色风格
		if (road_style[1].contains(",")) {
			roadStyle.setDoubleStyle(true);
			String[] style = road_style[1].split(",");
			String[] innerStyle = style[0].split(":");
			String[] outerStyle = style[1].split(":");
			roadStyle.setInnerColor(innerStyle[0]);
			roadStyle.setInnerWidth(Float.parseFloat(innerStyle[1]));
			
			roadStyle.setOuterColor(outerStyle[0]);
			roadStyle.setOuterWidth(Float.parseFloat(outerStyle[1]));
		}else{
			String[] outerStyle = road_style[1].split(":");
			roadStyle.setOuterColor(outerStyle[0]);
			roadStyle.setOuterWidth(Float.parseFloat(outerStyle[1]));
			//虚线
			if(outerStyle.length==3){
				roadStyle.setOuterDasharry(new float[]{6,6});
			}
		}
		return roadStyle;
	}
	
	/**
	 * Format type:color:width with an optional fourth dash field of space-separated lengths.
	 * Exactly four values give a four-entry pattern. Any other count uses the first two, e.g. "4
	 * 2" gives {4,2}, so one value alone throws.
	 */
	private static RailWayStyle createRailWayStyle(String styleLine){
		RailWayStyle railWayStyle = new RailWayStyle();
		String[] style = styleLine.split(":");
		railWayStyle.setRailWayType(Integer.parseInt(style[0]));
		railWayStyle.setOuterColor(style[1]);
		railWayStyle.setOuterWidth(Float.parseFloat(style[2]));
		if(style.length == 4){
			String dasharray = style[3];
			String[] array = dasharray.split(" ");
			if(array.length == 4){
				railWayStyle.setOuterDasharry(new float[]{Float.valueOf(array[0]),Float.valueOf(array[1]),Float.valueOf(array[2]),Float.valueOf(array[3])});
			}else{
				railWayStyle.setOuterDasharry(new float[]{Float.valueOf(array[0]),Float.valueOf(array[1])});
			}
		}
		return railWayStyle;
		
	}
	/**
	 * 说明:点样式解析
	 * */
	private static ArrayList<PointStyle> parserPointStyle(String styleType){
		ArrayList<PointStyle> style = new ArrayList<PointStyle>();

		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(
					new FileInputStream("style"+ File.separator+ "point"+ File.separator+ styleType+ ".txt"), "UTF-8"));
			String styleLine = null;
			
			// Only roadname, mark and text are parsed; any other type yields an empty list.
			if (styleType.equals("roadname")) {
				while((styleLine = br.readLine())!=null){
					if (styleLine.startsWith("@")) {
						continue;
					}
					RoadNameStyle road = createRoadNameStyle(styleLine);
					style.add(road);
				}
				
			}

			if (styleType.equals("mark")) {
				while((styleLine = br.readLine())!=null){
					if (styleLine.startsWith("@")) {
						continue;
					}
					MarkStyle markStyle = createMarkStyle(styleLine);
					style.add(markStyle);
				}
			}
			if (styleType.equals("text")) {
				while((styleLine = br.readLine())!=null){
					if (styleLine.startsWith("@")) {
						continue;
					}
					TxtStyle txtStyle = createTxtStyle(styleLine);
					style.add(txtStyle);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(br!=null){
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return style;
		
	}
	
	/**
	 * 说明:创建道路名称实体
	 * */
	private static RoadNameStyle createRoadNameStyle(String styleLine){
		RoadNameStyle roadNameStyle = new RoadNameStyle();
		String[] style = styleLine.split(":");
		roadNameStyle.setByNRC(Byte.parseByte(style[0]));
		roadNameStyle.setFontSize(Integer.parseInt(style[1]));
		roadNameStyle.setFontColor(style[2]);
		roadNameStyle.setHaloRadius(Integer.parseInt(style[3]));
		roadNameStyle.setHaloColor(style[4]);
		return roadNameStyle;
		
	}
	
	/**
	 * 说明:创建mark点实体
	 * */
	private static synchronized MarkStyle createMarkStyle(String styleLine){
		MarkStyle markStyle = new MarkStyle();
		String[] style = styleLine.split(":");
		markStyle.setStrkind(style[0]);
		markStyle.setiScale(Integer.parseInt(style[1]));
		markStyle.setFontSize(Integer.parseInt(style[2]));
		markStyle.setFontColor(style[3]);
		markStyle.setHaloRadius(Integer.parseInt(style[4]));
		markStyle.setHaloColor(style[5]);
		return markStyle;
		
	}
	
	/**
	 * 说明:创建Txt点实体
	 * */
	private static TxtStyle createTxtStyle(String styleLine){
		TxtStyle txtStyle = new TxtStyle();
		String[] style = styleLine.split(":");
		txtStyle.setStrkind(style[0]);
		txtStyle.setiScale(Integer.parseInt(style[1]));
		txtStyle.setFontSize(Integer.parseInt(style[2]));
		txtStyle.setFontColor(style[3]);
		txtStyle.setHaloRadius(Integer.parseInt(style[4]));
		txtStyle.setHaloColor(style[5]);
		// 粗体和正常字体扩展
		if (style.length >= 7) {
			txtStyle.setFontWeight(Integer.parseInt(style[6]));
			if (style.length == 8) {
				txtStyle.setBgPng(true);
			}
		}
		return txtStyle;
		
	}
	
	
	
	/**
	 * 说明:面样式解析
	 * */
	private static AreaStyle parserAreaStyle(String styleType){
		AreaStyle areaStyle = new AreaStyle();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(
					new FileInputStream("style"+ File.separator+ "area"+ File.separator+ styleType+ ".txt"), "UTF-8"));
			String styleLine = null;
			while((styleLine = br.readLine())!=null){
				if(!styleLine.startsWith("@")){
					areaStyle.setColor(styleLine);
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(br!=null){
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return areaStyle;
	}
	
}

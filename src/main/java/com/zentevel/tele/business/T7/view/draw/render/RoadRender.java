/*
 * Draws roads in two passes that share two lists kept in step by index. render strokes the outer
 * edge of the first matching style and queues the shapes and styles of double-line roads.
 * rendInnerRoad must run after all outer edges are drawn. It paints the queued inner strokes with
 * the lowest NRC last, then empties both lists.
 */
package com.zentevel.tele.business.T7.view.draw.render;

import com.zentevel.tele.business.T7.bean.Road;
import com.zentevel.tele.business.T7.view.draw.style.line.LineStyle;
import com.zentevel.tele.business.T7.view.draw.style.line.RoadStyle;
import com.zentevel.tele.business.T7.view.draw.tools.BasicMapSytleParser;
import com.zentevel.tele.business.T7.view.draw.tools.StyleFactoy;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * @ClassName: RoadRender
 * @Description: 道路渲染类
 */
public class RoadRender{
	/**
	 * Entry i pairs with entry i of innerRoadStyleList, so both lists must always be added to and
	 * cleared together.
	 */
	private List<Shape> innerRoadShapeList = new ArrayList<>();
	private List<RoadStyle> innerRoadStyleList = new ArrayList<RoadStyle>();
	
	public void render(Graphics2D graphics2d, Road road, Shape shape) {
		ArrayList<LineStyle> lineStyleSet = BasicMapSytleParser.getLintStyleByType("road");
		RoadStyle roadMatchStyle = null;
		for (LineStyle lineStyle : lineStyleSet) {
			RoadStyle roadStyle = (RoadStyle) lineStyle;
			if (roadStyle.match(road)) {
				roadMatchStyle = roadStyle;
				break;
			}
		}
		// An unmatched road is only reported on standard error. It is neither drawn nor queued.
		if (roadMatchStyle == null) {
			System.err.println("该道路没有找到相匹配的样式 ： " + road.getIScale() + ":" + road.getByNRC() + ":" + road.getByThin());
		} else {
			draw(graphics2d, road, shape, roadMatchStyle);	
		}		
	}
	/**
	 * 
	 * @MethodName: draw 
	 * @Description: 道路外边绘制，双线道路的内边留待之后绘制
	 */
	private void draw(Graphics2D graphics2d, Road road,Shape shape ,RoadStyle roadStyle) {
		//双线道路
		if (roadStyle.isDoubleStyle () ) {
			// The inner stroke, drawn later over the same shape, covers the middle of this outer
			// stroke. This colour then stays visible as the road edges wherever the outer width is
			// larger.
			Paint pOuterPaint = StyleFactoy.getColor(roadStyle.getOuterColor());
			Stroke pOuterStroke = null;
			//byRound为1时使用平头线帽
		    if(road.getByRound() == 1){
		    	pOuterStroke = StyleFactoy.getBasicStroke(roadStyle.getOuterWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
		    }else{
		    	pOuterStroke = StyleFactoy.getBasicStroke(roadStyle.getOuterWidth(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		    }
			//绘制样式
			graphics2d.setPaint(pOuterPaint);
			graphics2d.setStroke(pOuterStroke);
			//绘制
			graphics2d.draw(shape);
			//保存内边
			innerRoadShapeList.add(shape);
			// Queuing defers the inner stroke, so inner strokes paint above every outer edge drawn
			// before rendInnerRoad is called.
			innerRoadStyleList.add(roadStyle);
		} else {
			//道路外边颜色
			Paint pOuterPaint = StyleFactoy.getColor(roadStyle.getOuterColor());
			Stroke pOuterStroke = null;
			//虚线边
			if (roadStyle.getOuterDasharry() != null) {
				pOuterStroke = new BasicStroke(roadStyle.getOuterWidth(),  
						BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND, 10.0f,roadStyle.getOuterDasharry(), 0.0f);  
			} else {
				pOuterStroke = StyleFactoy.getBasicStroke(roadStyle.getOuterWidth(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
			}
			//绘制样式
			graphics2d.setPaint(pOuterPaint);
			graphics2d.setStroke(pOuterStroke);
			//绘制
			graphics2d.draw(shape);
		}

	}
	
	/**
	 * 
	 * @MethodName: rendInnerRoad 
	 * @Description: 绘制已保存的双线道路内边
	 */
	public void rendInnerRoad(Graphics2D graphics2d) {
		List<Integer> orderIndex = orderRoad();
		// Walking the ascending order backwards paints the highest NRC first and the lowest last,
		// so the lowest sits on top. For example, queued NRCs [2,0,2] give order [1, then 0 and
		// 2], so indices 0 and 2 are drawn before 1.
		for (int i = orderIndex.size() -1 ; i >= 0; i--) {
			int index = orderIndex.get(i);
			Shape shape = innerRoadShapeList.get(index);
			RoadStyle roadStyle = innerRoadStyleList.get(index);
			Paint pInnerPaint = StyleFactoy.getColor(roadStyle.getInnerColor());
			Stroke pInnerStroke = StyleFactoy.getBasicStroke(roadStyle.getInnerWidth(), BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND);
			graphics2d.setPaint(pInnerPaint);
			graphics2d.setStroke(pInnerStroke);
			graphics2d.draw(shape);
		}
		// Clearing ends the batch so the same shapes are not painted again on the next call.
		innerRoadShapeList.clear();
		innerRoadStyleList.clear();
		
 	}
	
	/**
	 * 
	 * @MethodName: orderRoad 
	 * @Description: 按道路等级(NRC)升序排列内边索引
	 */
	private List<Integer> orderRoad() {
		List<Integer> orderIndex = new ArrayList<>();
		List<Byte> nrcCodeSet = new ArrayList<>();
		// Indices are grouped by NRC, and each distinct code is recorded once in nrcCodeSet.
		// Sorting that list gives the ascending order. Within one code, indices follow HashSet
		// iteration order, not the order they were queued.
		Map<Byte, Set<Integer>> nrcCodeSetMap = new HashMap<>();
		int len = innerRoadStyleList.size();
		//将所有线条按照道路等级分类
		for (int i = 0; i < len; i++) {
			Byte nrcCode = innerRoadStyleList.get(i).getByNRC();
			if (nrcCodeSetMap.containsKey(nrcCode)) {
				Set<Integer> indexSet = nrcCodeSetMap.get(nrcCode);
				indexSet.add(i);
			} else {
				Set<Integer> indexSet = new HashSet<>();
				indexSet.add(i);
				nrcCodeSetMap.put(nrcCode, indexSet);
				nrcCodeSet.add(nrcCode);
			}
		}
		//按NRC升序排列索引
		Collections.sort(nrcCodeSet);
		for (Byte nrcCode : nrcCodeSet) {
			Set<Integer> indexSet = nrcCodeSetMap.get(nrcCode);
			for (Integer integer : indexSet) {
				orderIndex.add(integer);
			}
		}
		return orderIndex;
	}
}

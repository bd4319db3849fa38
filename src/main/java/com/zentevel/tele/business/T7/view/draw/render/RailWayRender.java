/*
 * Draws a railway line by finding the first railway style that accepts it and then stroking the
 * shape with that style. Before drawing, a special value keyed by railway type and scale can
 * replace the style's outer width. Type 1 railways get a coloured border with a white dashed
 * stroke on top. Other types get one dashed or solid stroke.
 */
package com.zentevel.tele.business.T7.view.draw.render;

import com.zentevel.tele.business.T7.bean.Railway;
import com.zentevel.tele.business.T7.view.draw.style.line.LineStyle;
import com.zentevel.tele.business.T7.view.draw.style.line.RailWayStyle;
import com.zentevel.tele.business.T7.view.draw.tools.BasicMapSytleParser;
import com.zentevel.tele.business.T7.view.draw.tools.StyleFactoy;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.ArrayList;

/**
 * 
 * @ClassName: RailWayRender
 * @Description: 铁路渲染类
 */
public class RailWayRender {
	public void render(Graphics2D graphics2d, Railway railWay, Shape line) {
		ArrayList<LineStyle> lineStyleSet = BasicMapSytleParser.getLintStyleByType("railway");
		RailWayStyle railWayMatchStyle = null;
		for (LineStyle lineStyle : lineStyleSet) {
			RailWayStyle railWayStyle = (RailWayStyle) lineStyle;
			if (railWayStyle.match(railWay)) {
				railWayMatchStyle = railWayStyle;
				// The lookup key is the matched style's railway type, a plus sign and the
				// railway's scale, so type 1 at scale 5 gives "1+5". A non-null result must parse
				// as an integer, or parseInt throws NumberFormatException. The new width is set on
				// the matched style object itself.
				String strRailWay = String.valueOf(railWayMatchStyle.getRailWayType());
				String strKind = null;
				// 类型统一加+比例尺
				if ((strKind = BasicMapSytleParser.specialValue(strRailWay + "+" + railWay.iScale)) != null) {
					// 特殊值作为外线宽度
					railWayMatchStyle.setOuterWidth(Integer.parseInt(strKind));
				}
				break;
			}
		}
		// When no style matches, nothing is drawn and only the railway type is printed to standard
		// error.
		if (railWayMatchStyle == null) {
			System.err.println("该铁路没有找到相匹配的样式： " + railWay.getIrailWayType());
		} else {
			draw(graphics2d, line, railWayMatchStyle);
		}
	}

	/**
	 * 
	 * @MethodName: draw 
	 * @Description: 绘制铁路
	 */
	private void draw(Graphics2D graphics2d, Shape line,RailWayStyle  railWayMatchStyle) {
		//外线绘制颜色
		Paint paint = new Color(Integer.valueOf(railWayMatchStyle.getOuterColor(), 16)); 
		// The outer colour is a hex RGB string, so "FF0000" gives red. For type 1 the border is
		// 0.5 wider than the white dashes drawn over it. With width 4, a 4.5 border sits under a 4
		// dash, leaving a 0.25 coloured edge on each side, and the dash gaps show the border
		// colour.
		if(railWayMatchStyle.getRailWayType() == 1){
			//边线绘制样式
			Stroke borStroke = StyleFactoy.getBasicStroke(railWayMatchStyle.getOuterWidth() + 0.5f,BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
			graphics2d.setPaint(paint);
			graphics2d.setStroke(borStroke);
			graphics2d.draw(line);
			//中间白色虚线绘制样式
			borStroke = new BasicStroke(railWayMatchStyle.getOuterWidth(),  
			        BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND, 10.0f,railWayMatchStyle.getOuterDasharry(), 0.0f);  
			graphics2d.setColor(Color.white); 
			graphics2d.setStroke(borStroke);
			graphics2d.draw(line);
			
		}else{
			if(railWayMatchStyle.getOuterDasharry() != null){
				//虚线绘制样式
				Stroke stroke = new BasicStroke(railWayMatchStyle.getOuterWidth(),  
				        BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND, 10.0f,railWayMatchStyle.getOuterDasharry(), 0.0f);  
				graphics2d.setPaint(paint);
				graphics2d.setStroke(stroke);
				graphics2d.draw(line);
			}else{
				//实线绘制样式
				Stroke  stroke = StyleFactoy.getBasicStroke(railWayMatchStyle.getOuterWidth(),BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
				graphics2d.setPaint(paint);
				graphics2d.setStroke(stroke);
				graphics2d.draw(line);
			}
		}
	}
}

package com.zentevel.tele.business.T7.view.draw.render;

import com.zentevel.tele.business.T7.bean.Road;
import com.zentevel.tele.business.T7.view.draw.style.point.PointStyle;
import com.zentevel.tele.business.T7.view.draw.style.point.RoadNameStyle;
import com.zentevel.tele.business.T7.view.draw.tools.BasicMapSytleParser;
import com.zentevel.tele.business.T7.view.draw.tools.StyleFactoy;
import com.zentevel.tele.business.T7.view.draw.tools.TextAlongPathShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.ArrayList;

/**
 * 
 * @ClassName: RoadNameRender
 * @Description: 道路名渲染
 */
public class RoadNameRender {
	/**
	 * These are parallel lists, where index i of both describes one road. Names are deferred until
	 * render(Graphics2D) so they draw over all roads, and the lists are emptied after each batch.
	 */
	private ArrayList<Road> roadList = new ArrayList<Road>();
	private ArrayList<Shape> shapeList = new ArrayList<Shape>();
	
	public void collect(Road road, Shape shape) {
		roadList.add(road);
		shapeList.add(shape);
	}
	
	public void render(Graphics2D g) {
		for (int i = 0; i < roadList.size(); i++) {
			render(g, roadList.get(i), shapeList.get(i));
		}
		roadList.clear();
		shapeList.clear();
	}
	
	private void render(Graphics2D graphics2d, Road road,Shape shape) {
		ArrayList<PointStyle> lineStyleSet = BasicMapSytleParser.getPointStyleByType("roadname");
		RoadNameStyle roadNameMatchStyle = null;
		for (PointStyle lineStyle : lineStyleSet) {
			  RoadNameStyle roadNameStyle = (RoadNameStyle)lineStyle;
				if (roadNameStyle.match(road)) {
					roadNameMatchStyle = roadNameStyle ;
					break;
				}
		}
		if (roadNameMatchStyle == null) {
			System.err.println("该道路名称没有找到相匹配的样式： " + road.getByNRC());
		} else {
			draw(graphics2d,road, shape,roadNameMatchStyle);	
		}		
	}
	
	private void draw(Graphics2D graphics2d, Road road,Shape shape ,RoadNameStyle roadSyle ) {
		int iScale = road.getiScale();
	    // Scale 200 or less uses 12pt, any larger scale uses 11pt.
	    int nFontSize = 11;
	    if (iScale<=200){
	        nFontSize = 12;
	    }
	    Font font = StyleFactoy.getFont(Font.PLAIN, nFontSize);
		Color fontColor = StyleFactoy.getColor(roadSyle.getFontColor());
		Color haloColor = StyleFactoy.getColor(roadSyle.getHaloColor());

		//沿路径排列的文字轮廓
		TextAlongPathShape pShape = new TextAlongPathShape(road.getName(), font,true, false);
		final Shape fontShape = pShape.createFontOutLineShape(shape);
		int haloRadius = roadSyle.getHaloRadius();
	    
	    //画光晕
	    if (haloRadius > 0)
	    {
	        graphics2d.setColor(haloColor);
	        graphics2d.setStroke(StyleFactoy.getBasicStroke(2*haloRadius, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));	
			graphics2d.draw(fontShape);	
	    }
	    graphics2d.setFont(font);
		graphics2d.setColor(fontColor);
		graphics2d.fill(fontShape);	
	}
}

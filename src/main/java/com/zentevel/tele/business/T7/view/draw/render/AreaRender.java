/*
 * Fills an area shape in its style's colour and outlines it: 1-pixel stroke for "island", 3 pixels
 * for anything else. The stroke stays set on the Graphics2D afterwards.
 */
package com.zentevel.tele.business.T7.view.draw.render;

import com.zentevel.tele.business.T7.view.draw.style.area.AreaStyle;
import com.zentevel.tele.business.T7.view.draw.tools.BasicMapSytleParser;
import com.zentevel.tele.business.T7.view.draw.tools.StyleFactoy;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;

public class AreaRender {

	public void render(Graphics2D g2,String styleType,Shape shape) {
		AreaStyle areaStyle = BasicMapSytleParser.getAreaStyle(styleType);
		try {
			// If the colour lookup fails, the error is printed and the previous paint stays in
			// use.
			g2.setPaint(StyleFactoy.getColor(areaStyle.getColor()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(styleType.equals("island")){
			g2.setStroke(new BasicStroke(1));
		}
		else{
			g2.setStroke(new BasicStroke(3));
		}
		g2.draw(shape);
		g2.fill(shape);
	}
}

/*
 * Test panel for experiments in drawing map labels and road lines with Java2D. `paint` fills an
 * 800x500 background and draws a string as a filled glyph outline with a white halo. The placement
 * helpers position one- or two-line text above, below, left or right of an anchor point, using the
 * height from `getStringBounds` for vertical offsets. `paintMark` draws an icon and places
 * two-line labels on its four sides. `drawRoad` draws a solid grey edge and then a dashed white
 * line over it.
 */
package com.zentevel.tele.business.T7.view.draw.shape.test;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class BasicShapeTest extends Draw2d {
	public static void main(String[] args) {
		WindowUtilities.openInJFrame(new BasicShapeTest());
	}

	@Override
	public void paint(Graphics g) {
		
	        Graphics2D g2 = (Graphics2D) g;
		      
		        // This closed rectangle covers the whole 800x500 test area and is filled blue as
		        // the background.
		        GeneralPath pathBg = new GeneralPath();
		        pathBg.moveTo(0, 0);
		        pathBg.lineTo(800,0);
		        pathBg.lineTo(800,500);
		        pathBg.lineTo(0,500);
		        pathBg.lineTo(0,0);
		     
		        int fontStyle = Font.PLAIN;
		        Font font = new Font("Droid Sans Fallback", fontStyle, 51);
		       
		        g2.setColor(Color.blue);
		        g2.fill(pathBg);
		        
		        int haloRadius = 1;
		        /*
				 * 獲取文字outline
				 */
				GlyphVector gv = font.createGlyphVector(g2.getFontRenderContext(), "你好！".toCharArray());
				 /*
				  * 位移
				  */
				AffineTransform at = AffineTransform.getTranslateInstance(200 + haloRadius, 200 - haloRadius);
				Shape outline = gv.getOutline();
				// The glyph outline starts at the origin, so it is moved to (201, 199), which is
				// 200 shifted by the halo radius.
				outline = at.createTransformedShape(outline);	
				/*
				 * 畫外圍白
				 */
				if(haloRadius>0){
					g2.setColor(Color.white);
					// The halo is a round-joined stroke 2*haloRadius wide along the outline; half
					// of it falls outside the glyph edge.
					g2.setStroke(new BasicStroke(2*haloRadius, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND)); 
					g2.draw(outline);
				}
		        
				
				
				g2.setFont(font);
				g2.setColor(Color.black);
				// The fill goes after the halo so that the black glyph covers the inner half of
				// the white stroke, leaving only the outer rim visible.
				g2.fill(outline);
		        
	}
	
	protected void paintMark(Graphics2D g2){
	
		try {
			/*
			 * 如果直接到外部文件中读图片
			 */
			int x = 200 ;
			int y= 200 ;
			
			// The icon is read from an absolute path, so this only works where that file exists.
			String fileName = "D:\\work\\TeleCompiler\\WebContent\\data\\styles\\mark\\Icon\\0x4200.png";
			
			BufferedImage bi = ImageIO.read(new File(fileName));
			g2.drawImage(bi, null, x, y);
			
			//得到圖片大小
			int imgWidth = bi.getWidth();
			int imgHeight = bi.getHeight();
			
			g2.setFont(new Font("Droid Sans Fallback", Font.PLAIN, 31)); 
			// The anchors are the icon's left-middle, right-middle, bottom-centre and top-centre
			// edge points.
			this.paintTwoLineTextLeft(g2, "左华人民\n共和国", x , y + (imgHeight / 2));
			this.paintTwoLineTextRight(g2, "中华人民\n共和国", x + imgWidth, y + (imgHeight / 2));
			this.paintTwoLineTextDown(g2, "中华人民\n共和国", x + (imgWidth / 2), y + imgHeight );
			this.paintTwoLineTextUp(g2, "中华人民\n共和国", x + (imgWidth / 2), y );
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Centred on x, with the baseline one fifth of the text height above y.
	 */
	protected void paintTextUp(Graphics2D g2 , String s , float x , float y){
		// 求字符串的大小
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(s, frc);
		// 字符串的宽度和高度
		float lenth = (float) bounds.getWidth();
		float height = (float) bounds.getHeight();
		g2.drawString(s, x - (lenth / 2) , y  - ( height / 5 ));
	}
	
	/**
	 * Centred on x, with the baseline at y + 0.8 × text height, so the text hangs just below y.
	 */
	protected void paintTextDown(Graphics2D g2 , String s , float x , float y){
		// 求字符串的大小
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(s, frc);
		// 字符串的宽度和高度
		float lenth = (float) bounds.getWidth();
		float height = (float) bounds.getHeight();
		g2.drawString(s, x - (lenth / 2) , y + height - (  height / 5 ));
	}
	
	/**
	 * Right-aligned so that the text ends at x.
	 */
	protected void  paintTextLeft(Graphics2D g2 , String s , float x , float y){
		// 求字符串的大小
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(s, frc);
		// 字符串的宽度和高度
		float lenth = (float) bounds.getWidth();
		float height = (float) bounds.getHeight();
		g2.drawString(s, x - lenth , y + ( height / 5 ));
	}
	
	protected void paintTextRight(Graphics2D g2 , String s , float x , float y ){
		// 求字符串的大小
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(s, frc);
		// 字符串的高度
		float height = (float) bounds.getHeight();
		g2.drawString(s, x, y + ( height / 5 ));
	}
	/**
	 * The string must contain a newline, or reading texts[1] throws. Both lines are centred, and
	 * the height comes from the first line. With a height of 40, the baselines fall at y-48 and
	 * y-8.
	 */
	protected void paintTwoLineTextUp(Graphics2D g2 , String s , float x , float y ){
		
		String[] texts = s.split("\n");
		// 求字符串的大小
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(texts[0], frc);
		// 字符串的宽度和高度
		float lenth = (float) bounds.getWidth();
		float height = (float) bounds.getHeight();
		float lenth1 = (float) g2.getFont().getStringBounds(texts[1], frc).getWidth();
		g2.drawString(texts[0] , x - (lenth / 2), y - height -  (height / 5) );
		g2.drawString(texts[1] , x - (lenth1 / 2), y - (height / 5));
	}
	
	/**
	 * Mirrors the upward layout: with a height of 40, the baselines fall at y+32 and y+72.
	 */
	protected void paintTwoLineTextDown(Graphics2D g2 , String s , float x , float y ){
		
		String[] texts = s.split("\n");
		// 求字符串的大小
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(texts[0], frc);
		// 字符串的宽度和高度
		float lenth = (float) bounds.getWidth();
		float height = (float) bounds.getHeight();
		float lenth1 = (float) g2.getFont().getStringBounds(texts[1], frc).getWidth();
		g2.drawString(texts[0] , x - (lenth / 2), y + height -  (height / 5) );
		g2.drawString(texts[1] , x - (lenth1 / 2), y + 2* height - (height / 5));
	}
	
	/**
	 * Here the height is measured on the whole string, newline included, and the two lines start
	 * at x one height apart.
	 */
	protected void paintTwoLineTextRight(Graphics2D g2 , String s , float x , float y){
		String[] texts = s.split("\n");
		// 求字符串的大小
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(s, frc);
		// 字符串的高度
		float height = (float) bounds.getHeight();
		g2.drawString(texts[0], x, y);
		g2.drawString(texts[1], x, y +  height );
	}
	
	/**
	 * Each line is right-aligned at x using its own width.
	 */
	protected void paintTwoLineTextLeft(Graphics2D g2 , String s , float x , float y){
		String[] texts = s.split("\n");
		// 求字符串的大小
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D bounds = g2.getFont().getStringBounds(texts[0], frc);
		// 字符串的宽度和高度
		float lenth = (float) bounds.getWidth();
		float height = (float) bounds.getHeight();
		float lenth1 = (float) g2.getFont().getStringBounds(texts[1], frc).getWidth();
		g2.drawString(texts[0] , x - lenth, y);
		g2.drawString(texts[1] , x - lenth1, y + height);
	}
	
	/**
	 * Lines are drawn in two passes: a 2-pixel grey line first, then a 1-pixel white dashed line
	 * on top (12 on, 12 off), so the dashes stay visible.
	 */
	public void drawRoad(Graphics2D g2 , Shape  path){
		float[] dash = new float[] { 12, 12 };
		Stroke road = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10, dash, 0f);
		Stroke old = new BasicStroke(10, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, dash, 0f);
		
		/*
		 * stroke
		 */
		g2.setPaint(new Color(Integer.valueOf("666666", 16) ));
		g2.setStroke(new BasicStroke(2));
		g2.draw(path);
		
		/*
		 * 虚线
		 */
		g2.setStroke(road);
		g2.setPaint(new Color(Integer.valueOf("FFFFFF", 16) )); //fill
		g2.draw(path);
	}
	
	
}

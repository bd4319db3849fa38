/*
 * Base panel that can paint itself into an off-screen image as well as on screen.
 * `paintBufferedImag` makes an RGB image filled with the shared background colour and runs the
 * subclass's `paint` on it. It prints the time taken in milliseconds and saves the result as a
 * PNG.
 */
package com.zentevel.tele.business.T7.view.draw.shape.test;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public abstract class Draw2d extends JPanel {
	
	public static Color bgColor = new Color(245, 243, 240);
	
    public void paintBufferedImag(int width , int height , String pathFix) throws IOException {
    	BufferedImage bImage = this.getBlankImage(width, height);
    	
		long start = System.currentTimeMillis();
		// The subclass draws over the background already filled in `getBlankImage`.
		this.paint(bImage.getGraphics());
		long end = System.currentTimeMillis();
		System.out.println(end - start);
		
    	// ".png" is appended to pathFix, so callers pass the path without an extension.
    	ImageIO.write(bImage, "png", new File(pathFix+".png"));
    	bImage.flush();
        
    }
    
    private BufferedImage getBlankImage(int width, int height) {
    	// The image has no alpha channel, so every pixel starts from bgColor.
    	BufferedImage image = new BufferedImage(width , height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setPaint(bgColor);
		Rectangle2D.Float rect = new Rectangle2D.Float(0, 0, width, height);
		g.fill(rect);
		return image;
	}
    
    public abstract void paint(Graphics g);
    	
    
}

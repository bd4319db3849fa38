/*
 * Draws one map image per call from elements grouped by grade. The canvas is one 256-pixel tile
 * wider than the division's tile grid on every side and is filled with a grey or sea colour.
 * Grades are then drawn in ascending order through one BasicShapeRender, which holds queued road
 * work until it is flushed. getSuitedImage cuts the margin off afterwards. The sea scale keys,
 * hints and two flat 256×256 tiles are built once at class load and shared by all instances.
 */
package com.zentevel.tele.business.T7.view.draw;

import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.T7.view.draw.render.BasicShapeRender;
import com.zentevel.tele.business.T7.view.tools.GeoUtils;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.business.common.TeleConfig;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;

public class Java2dRender {

    /** 背景底色(灰色)*/
    protected static Color bgColor = new Color(245, 243, 240);
    
    /** 海背景色*/
    protected static Color bgSeaColor = new Color(153, 179, 204);
    
    /** 海背景的比例尺列表*/
    public static List<ScaleKey> lstSeaScaleKeys=new ArrayList<ScaleKey>();
    
    /** 美化参数 */
    protected static Map<RenderingHints.Key, Object> hints = getMapHints();
    
    /** 背景图片-海背景*/
    public static BufferedImage seaBackImage=new BufferedImage(256,256,BufferedImage.TYPE_3BYTE_BGR);
    
    /** 背景图片-无背景*/
    public static BufferedImage noneBackImage=new BufferedImage(256,256,BufferedImage.TYPE_3BYTE_BGR);
    
    /**
     * Numbers the files written by saveImage, counted across all instances.
     */
    private static long picNum = 0L;
	static{
		//初始化
		ScaleKey scaleKey5_1=new ScaleKey();
		// Six division keys get the sea background: level 5 scales 1–3, level 6 scale 1 and level
		// 7 scales 1–2. setBGColor checks against this list.
		scaleKey5_1.setiLevel(5);
		scaleKey5_1.setiScaleNo(1);
		lstSeaScaleKeys.add(scaleKey5_1);
		
		ScaleKey scaleKey5_2=new ScaleKey();
		scaleKey5_2.setiLevel(5);
		scaleKey5_2.setiScaleNo(2);
		lstSeaScaleKeys.add(scaleKey5_2);
		
		ScaleKey scaleKey5_3=new ScaleKey();
		scaleKey5_3.setiLevel(5);
		scaleKey5_3.setiScaleNo(3);
		lstSeaScaleKeys.add(scaleKey5_3);
		
		ScaleKey scaleKey6_1=new ScaleKey();
		scaleKey6_1.setiLevel(6);
		scaleKey6_1.setiScaleNo(1);
		lstSeaScaleKeys.add(scaleKey6_1);
		
		ScaleKey scaleKey7_1=new ScaleKey();
		scaleKey7_1.setiLevel(7);
		scaleKey7_1.setiScaleNo(1);
		lstSeaScaleKeys.add(scaleKey7_1);
		
		ScaleKey scaleKey7_2=new ScaleKey();
		scaleKey7_2.setiLevel(7);
		scaleKey7_2.setiScaleNo(2);
		lstSeaScaleKeys.add(scaleKey7_2);
		
		//初始化背景图片
		Graphics2D seaGra=(Graphics2D)seaBackImage.getGraphics();
		// Fills the sea tile with the sea colour once. The tile below gets the grey the same way.
		seaGra.setColor(bgSeaColor);
		seaGra.fillRect(0, 0, 256, 256);
		seaBackImage.flush();
		seaGra.dispose();
		
		Graphics2D noneGra=(Graphics2D)noneBackImage.getGraphics();
		noneGra.setColor(bgColor);
		noneGra.fillRect(0, 0, 256, 256);
		noneBackImage.flush();
		noneGra.dispose();
	}
		
	/**
	 * 绘制图片
	 * 
	 * @param iScale 比例尺
	 * @param lbPoint 左下边界
	 * @param rtPoint 右上边界
	 * @param bc 数据
	 * @return 绘制好的图片
	 */
	public BufferedImage drawImage(int iScale, ShpPoint lbPoint, ShpPoint rtPoint,
			BigBeanCollection bc,MapDivInfo mapDivInfo,int iImageIndex) {
				
				    //按地图的背景图片尺寸入参设置(四周各多出一张图片)
					int pixWidth=(mapDivInfo.getiGridXImageNum()+2)*256;
					// Example: a 4×3 tile division gives a 1536×1280 canvas, (4+2)*256 by
					// (3+2)*256. getSuitedImage later crops the extra ring at offset 256,256.
					int pixHeight=(mapDivInfo.getiGridYImageNum()+2)*256;
		    		int[] pixWH={pixWidth,pixHeight};
		    		
					BufferedImage oneImage= new BufferedImage(pixWidth, pixHeight, BufferedImage.TYPE_3BYTE_BGR);
					Graphics2D graphics2d = (Graphics2D) oneImage.getGraphics();
		    		
		    		//设置背景图片
					 setBGColor(graphics2d,pixWH,mapDivInfo); 
					
					// 计算坐标变移尺比例(宽高上的比例：图片像素/世界坐标)
					double scaleX = 1.0*pixWidth/(rtPoint.getX() - lbPoint.getX());
					// Pixels per world unit, with the world box mapped onto the whole padded
					// canvas. If both corners share an x or a y, this divides by zero and gives
					// infinity.
					double scaleY = 1.0*pixHeight/(rtPoint.getY() - lbPoint.getY());
					
					//遍历数据，分层绘制
					List<Byte> grades = new ArrayList<Byte>();	
					//循环视图，按照level的大小将其加入到绘制的list中
					for (byte byGrade : bc.bigData.keySet()) {
						// Keys are collected and sorted so that lower grades draw first and higher
						// grades paint over them.
						grades.add(Byte.valueOf(byGrade));
					}
					
					//对level进行排序
					Collections.sort(grades);			
					
					// Set after the background fill, so antialiasing and stroke control affect
					// only the features.
					graphics2d.setRenderingHints(new RenderingHints(hints));
					
					
					//初始化绘制图片公用方法
					BasicShapeRender bsr = new BasicShapeRender();
					
					
					// Inner road lines are flushed after each grade. They therefore lie above that
					// grade's roads but under later grades.
					for (int ii = 0; ii < grades.size(); ii++) {
			             //按照level对应的等级依次提取出对应的bigbean中的图元进行绘制
						List<GridElement> bct = bc.bigData.get(grades.get(ii)).elements;
						GeoUtils.ElementType elementType=bc.bigData.get(grades.get(ii)).elementType;
						for (int jj = 0; jj < bct.size(); jj++) {
							 GridElement gridElement = bct.get(jj);

							 // The left x and top y are the screen origin, because screen y grows
							 // downward.
							 bsr.render(graphics2d,gridElement,elementType,iScale,scaleX,scaleY,lbPoint.getX(),rtPoint.getY());
						}						
						
                        //对道路内部描线进行绘制(必须绘制完一类图元)
                        bsr.renderInnerRoad(graphics2d);						
					}
				    
					//对道路名称进行重叠性检测绘制(必须绘制图元)
					bsr.renderRoadName(graphics2d);
					
				// Returns the full padded canvas. Crop it with getSuitedImage.
				return oneImage;
   }
	
	
	/**
	 * 设置矢量图的背景色
	 * @param graphics
	 */
	private void setBGColor(Graphics2D graphics,int[] withheigh,MapDivInfo mapDivInfo) {	
		
		//根据是否加海背景图来判断是否需要设置背景海色
		boolean bIsSea=false;
		// This compares references. The sea colour is used only if TeleConfig returns this exact
		// MapDivInfo object for a sea key.
		for(int i=0;i<lstSeaScaleKeys.size();i++){
			if(TeleConfig.get().getMapDivInfo(lstSeaScaleKeys.get(i))==mapDivInfo){
				bIsSea=true;
				break;
			}
		}
		
		// The fill runs only when the red, green and blue of the graphics' background colour each
		// differ from the target colour.
		if(!bIsSea){
			// 设置背景色,如果已经有背景色，就不再重复设置
			if (graphics.getBackground().getRed() != bgColor.getRed()
					&& graphics.getBackground().getGreen() != bgColor.getGreen()
					&& graphics.getBackground().getBlue() != bgColor.getBlue()) {
				// 设置背景色
				graphics.setColor(bgColor);
				// Array index 0 is the width and index 1 is the height.
				graphics.fillRect(0, 0, withheigh[0], withheigh[1]);
			}
		}else{
			// 设置背景色,如果已经有背景色，就不再重复设置
			if (graphics.getBackground().getRed() != bgSeaColor.getRed()
					&& graphics.getBackground().getGreen() != bgSeaColor.getGreen()
					&& graphics.getBackground().getBlue() != bgSeaColor.getBlue()) {
				// 设置背景色
				graphics.setColor(bgSeaColor);
				graphics.fillRect(0, 0, withheigh[0], withheigh[1]);
			}
		}

	}
	
	/**
	 * Turns antialiasing on, picks nearest-neighbour interpolation for both Java2D and JAI, and
	 * normalizes strokes. Each call builds a new map.
	 */
	public static Map<RenderingHints.Key, Object> getMapHints(){
		Map<RenderingHints.Key, Object> hints = new HashMap<RenderingHints.Key, Object>();
		hints.put(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		hints.put(JAI.KEY_INTERPOLATION,new InterpolationNearest());
		hints.put(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
	
		hints.put(RenderingHints.KEY_STROKE_CONTROL,RenderingHints.VALUE_STROKE_NORMALIZE);
		return hints;
	}

	
	/**
	 * 将XML数据的坐标转换为度，（单位：  2560格网/秒 and 3600秒/度）
	 * 
	 * @param coordinate
	 * @return
	 */
	public static double changeCrs(int coordinate) {
		// Example: 9216000 / 2560 = 3600 seconds, and 3600 / 3600 = 1.0 degree.
		return coordinate / 2560.0 / 3600;
	}

	  /**
	    * 根据地图划分的规定从原始绘制图片上截取适合的图片(去掉四周多出的部分)
	    */
	  public BufferedImage getSuitedImage(BufferedImage bufferedImage,MapDivInfo mapDivInfo){
	    	
	    	BufferedImage gridImage=null;
	    	
	    	// For 4×3 tiles this returns the 1024×768 region that starts at (256,256). getSubimage
	    	// shares its pixel data with the source image.
	    	gridImage=bufferedImage.getSubimage(256, 256, mapDivInfo.getiGridXImageNum() * 256, mapDivInfo.getiGridYImageNum() * 256);
	    	
	    	return gridImage;
	    }
	    
		public void saveImage(BufferedImage image) {
			try {
				// The post-increment prints the old count but names the file with the new one, so
				// print 0 goes with file 2d1.png. Errors are only printed.
				System.out.println("======描画 ： " + (picNum++) + ".png" + " ======" + Thread.currentThread());
				File file = new File("D:/temp//image/2d"+picNum+".png");
				ImageIO.write(image, "png", file);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

}

/*
 * Turns each element's points into a screen path and picks a renderer by the element's runtime
 * type. Each instance holds one renderer of each kind, so queued road inner lines and road labels
 * build up across render calls until renderInnerRoad or renderRoadName runs. Roads flagged for
 * names are queued for labels, not drawn. Marks and text call the road-name renderer before
 * drawing themselves. Water, land use and administrative areas go to the area renderer by style
 * name.
 */
package com.zentevel.tele.business.T7.view.draw.render;

import com.zentevel.tele.business.T7.bean.AdmArea;
import com.zentevel.tele.business.T7.bean.LandUse;
import com.zentevel.tele.business.T7.bean.Mark;
import com.zentevel.tele.business.T7.bean.Railway;
import com.zentevel.tele.business.T7.bean.Road;
import com.zentevel.tele.business.T7.bean.Txt;
import com.zentevel.tele.business.T7.bean.Water;
import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.T7.view.tools.GeoUtils;
import com.zentevel.tele.common.LayerCollection;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.List;

public class BasicShapeRender {

	/**
	 * These renderers persist between calls. Java2dRender uses one instance for a whole image.
	 */
	private RoadRender rr = new RoadRender();
	
	private RoadNameRender rnr = new RoadNameRender();
	
	private RailWayRender rwr = new RailWayRender();
	
	private TextRender tr = new TextRender();
	
	private MarkRender mr = new MarkRender();
	
	private AreaRender ar = new AreaRender();
	
	public void render(Graphics g,GridElement gridElement,GeoUtils.ElementType elementType,int iScale,double scaleX,double scaleY,double minX,double maxY) {
		    
		      Graphics2D g2 = (Graphics2D)g;
		      List<ShpPoint> points=gridElement.getStGeom();
		      Shape shape=createShape(points,scaleX,scaleY,minX,maxY);
			
		    //根据不同的图元类型分别绘制
			if(gridElement instanceof Road){
				Road road=(Road)gridElement;
				 // A road flagged for naming first has pending inner lines drawn, then its shape
				 // queued for labelling. It is not drawn as a road here.
				 if(road.bisDrawRoadName){
					 rr.rendInnerRoad(g2);
					 rnr.collect(road,shape); 
				   }
				   else{
					   rr.render(g2,road,shape);
				   }
			}
			else if(gridElement instanceof Railway){
				Railway railWay=(Railway)gridElement;
				rwr.render(g2,railWay,shape);
			}
			else if(gridElement instanceof Mark){
				Mark mark=(Mark)gridElement;
				rnr.render(g2);
				mr.render(g2,mark,shape);
			}
			else if(gridElement instanceof Txt){
				rnr.render(g2);
				Txt txt=(Txt)gridElement;
				tr.render(g2,txt,shape);
			}
		    else if(gridElement instanceof Water){
				ar.render(g2,"water",shape);
			}
		    else if(gridElement instanceof LandUse){
		    	
		    	// Island land use has its own style name, which gives it a 1-pixel outline. Other
		    	// land use types share "landuse".
		    	if(LayerCollection.LandUse.Island.iid==((LandUse)gridElement).getIlandUseType()){
		    		ar.render(g2,"island",shape);
		    	}
		    	else{
				    ar.render(g2,"landuse",shape);
		    	}
		    	
			}
		    else if(gridElement instanceof AdmArea){
		    	// Element types not matched above are skipped without drawing.
		    	ar.render(g2,"admarea",shape);
		    }
				
	}
	
	
	  //对道路内部描线进行绘制(必须绘制完一类图元)
    public void renderInnerRoad(Graphics2D g2){
    	rr.rendInnerRoad(g2);
  }
    
    //对道路名称进行重叠性检测绘制(必须绘制图元)
 public void renderRoadName(Graphics2D g2){
	 rnr.render(g2);
   } 
	
	/**
	 * 经纬度转成图片上的像素
	 * @param scaleY 
	 * @param scaleX 
	 * @param maxY 
	 * @param minX 
	 * 
	 * @param points
	 * @return
	 */
	public Shape createShape(List<ShpPoint> points,double scaleX, double scaleY, double minX, double maxY) {

		// Example: with minX 0, maxY 10 and scales 10 and 20, point (2,9) maps to pixel (20,20).
		// An empty list yields an empty path.
		double moveToX=-1;
		double moveToY=-1;
		int index=0;
	    GeneralPath  path =new GeneralPath ();
	    //起点取第一个点
	    for(;index<points.size();index++){        	
        	 moveToX=pointWorldToScreemX(points.get(index).getX(),minX,scaleX);
        	 moveToY=pointWorldToScreemY(points.get(index).getY(),maxY,scaleY);
        	 // This loop always stops at index 0 after the moveTo. The next loop therefore starts
        	 // with a lineTo to that same first point.
        	 if(index==0){
        		 path.moveTo(moveToX,moveToY);
        		 break;
        	 }
        	
         }
		
	   for( ;index<points.size();index++){
		    path.lineTo(pointWorldToScreemX(points.get(index).getX(),minX,scaleX), pointWorldToScreemY(points.get(index).getY(),maxY,scaleY));
       }
	
	   return path;
		
	}
	/**
	 * 经度-->屏X
	 * 
	 * return
	 */
	private double pointWorldToScreemX(double x,double minX,double scaleX){
		return (x - minX) * scaleX;
	}
	
	/**
	 * 纬度-->屏Y
	 * 
	 * return
	 */
	private double pointWorldToScreemY(double y,double maxY,double scaleY){
		// Y is measured down from maxY, because screen y grows downward.
		return (maxY - y) * scaleY;
	}
	
}

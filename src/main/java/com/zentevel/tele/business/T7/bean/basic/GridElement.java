/*
 * Holds one map feature of a grade: block coordinates, scale, name and a list of points, and can
 * be serialized. convert copies the grade from a database Element. transferBaseShpToGeo copies
 * polygon or polyline vertices into this package's point type. toValueString writes the name,
 * scale and points as tab-separated text. BigBeanCollection sets the flag after it transforms
 * stGeom, so each element is transformed only once.
 */
package com.zentevel.tele.business.T7.bean.basic;

import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.BaseShp;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.PolygonShp;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridElement implements Serializable{

	/**
	 * Key that BigBeanCollection uses to group elements; convert fills it from the source Element.
	 */
	public byte byGrade;
	//元素级别
	public int iScale;
	//元素分级
	public int iBlockX;
	//显示内容所在Block编号
	public int iBlockY;		
	//显示内容所在Block编号
	public String name; 
	//元素名称
	public List<ShpPoint> stGeom;
	//元素坐标串
	private boolean mercatflag;
	//是否已经经过墨卡托转换

	public void convert(Element element){
		// Only the grade is copied here; scale, blocks, name and geometry keep their defaults
		// until set elsewhere.
		this.byGrade=element.bygrade;
	}
	public List<ShpPoint> transferBaseShpToGeo(BaseShp baseShp) {

		/**
		 * 将地理空间坐标集合转换为本系统坐标系下的空间坐标集合
		 * 
		 */
		List<com.zentevel.tele.db.bean.elemnet.ShpPoint> shpPoints = null;

		// Only polygon and polyline shapes supply a coordinate list here.
		if (baseShp instanceof PolygonShp) {
			shpPoints = ((PolygonShp) baseShp).getCoordinate();
		} else if (baseShp instanceof PolylineShp) {
			shpPoints = ((PolylineShp) baseShp).getCoordinate();
		}
		List<ShpPoint> lstShpPoints = new ArrayList<ShpPoint>();
		// Each source vertex becomes a new point with the same x and y, so the returned list
		// shares no point objects with the shape.
		for (int i = 0; i < shpPoints.size(); i++) {
			ShpPoint shpPoint = new ShpPoint();
			shpPoint.setX(shpPoints.get(i).x);
			shpPoint.setY(shpPoints.get(i).y);
			lstShpPoints.add(shpPoint);
		}

		return lstShpPoints;
	}
	/**
	 * iBlockX, iBlockY and iScale each have two accessor spellings (getiBlockX and getIBlockX, and
	 * so on); both spellings read and write the same field.
	 */
	public int getiBlockX() {
		return iBlockX;
	}
	public void setiBlockX(int iBlockX) {
		this.iBlockX = iBlockX;
	}
	public int getiBlockY() {
		return iBlockY;
	}
	public void setiBlockY(int iBlockY) {
		this.iBlockY = iBlockY;
	}
	public byte getByGrade() {
		return byGrade;
	}
	public void setByGrade(byte byGrade) {
		this.byGrade = byGrade;
	}
	public int getiScale() {
		return iScale;
	}
	public void setiScale(int iScale) {
		this.iScale = iScale;
	}
	public int getIBlockX() {
		return iBlockX;
	}
	public void setIBlockX(int iBlockX) {
		this.iBlockX = iBlockX;
	}
	public int getIBlockY() {
		return iBlockY;
	}
	public void setIBlockY(int iBlockY) {
		this.iBlockY = iBlockY;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getIScale() {
		return iScale;
	}
	public void setIScale(int iScale) {
		this.iScale = iScale;
	}
	public List<ShpPoint> getStGeom() {
		return stGeom;
	}
	public void setStGeom(List<ShpPoint> stGeom) {
		this.stGeom = stGeom;
	}
	public boolean isMercatflag() {
		return mercatflag;
	}
	
	public void setMercatflag(boolean mercatflag) {
		this.mercatflag = mercatflag;
	}
	/**
	 * Column titles matching the first two values that toValueString writes before the semicolon.
	 */
	public String toTitleString() {
		return "name\tiScale";
	}

	public String toValueString() {

		// Output has the form name TAB scale ; x1 TAB y1 TAB x2 TAB y2 and so on, with every
		// coordinate pair written in list order.
		String strValueString = name + "\t" + Integer.toString(iScale);
		strValueString = strValueString + ";";

		// The flag keeps a tab out before the first pair, so the points start right after the
		// semicolon.
		boolean bIsFirst = true;
		for (ShpPoint pos : stGeom) {
			if (!bIsFirst) {
				strValueString = strValueString + "\t";
			} else {
				bIsFirst = false;
			}
			strValueString = strValueString + pos.getX() + "\t" + pos.getY();
		}
		return strValueString;
	}

}

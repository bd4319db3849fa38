package com.zentevel.tele.business.T4;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.common.DistrictDispInfo;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.common.ShowStyle;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;
import com.zentevel.tele.util.MethodUtil;

import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends LayerTypeBuilder by overriding realBuild, which produces the label layout, and rollback,
 * which removes what storage wrote for the same task and type byte.
 */
public class TextTypeSetImpl extends LayerTypeBuilder{
	/**
	 * Roads of the current task, taken from TaskData in realBuild and read only by
	 * roadInforDivByRect to build roadDivByRect.
	 */
	private List<Road_M> allRoads = null;
	/**
	 * Sign records of the current task; realBuild fills it from TaskData before makeDispInfor and
	 * upDateTextData read the same list.
	 */
	private List<Signinfo> signInfor = null;
	
	/**
	 * Roads grouped by the grid cell their block number falls in; null when the task has no roads,
	 * in which case isRoadAndPoi and isPolygonAndPolyline report no crossing. Lookups use a
	 * label's locaGeoRect, so a road is found only when that cell and the road's cell are equal
	 * GeoRect values.
	 */
	private Map<GeoRect,List<Road_M>> roadDivByRect = null;
	
	/**
	 * Orders labels by iVS ascending, then puts labels already placed on the upper scale (bInUpVS
	 * true) before the rest, then sorts by dDispPri ascending and finally by text. getDataInUpVS
	 * and getDataInCurrentVS take contiguous sublists from a list sorted this way.
	 */
	private static Comparator<TextDispInfor> vsUpVSPricomparator = new Comparator<TextDispInfor>(){
		public int compare(TextDispInfor o1, TextDispInfor o2) {
			int iTemp = 0;
			if(o1.getiVS() != o2.getiVS()) 
			{
				iTemp = o1.getiVS() - o2.getiVS();
			}else if(o1.getbInUpVS() != o2.getbInUpVS())
			{
				// When only the flag differs, the label with bInUpVS true sorts first: o1 false
				// and o2 true gives 1, which moves o1 after o2.
				if(o2.getbInUpVS())
				{
					iTemp = 1;
				}else
				{
					iTemp = -1;
				}
			}else if(o1.getdDispPri() != o2.getdDispPri())
			{				
				// The priority difference is truncated to int, so priorities 2.0 and 5.0 give -3
				// and the lower value sorts first, which is the order densityByRect places labels
				// in.
				iTemp = (int)(o1.getdDispPri() - o2.getdDispPri());
			}else 
			{
				// Text decides the last tie, so labels with equal scale, flag and priority still
				// have a fixed order between different names.
				iTemp = o1.getStrTxt().compareTo(o2.getStrTxt());
			}
			return iTemp;
		}			
	};
	/**
	 * Orders labels by strID for the binary searches in setTxtVS and deleteData and for the ID
	 * grouping in upDateTextData; any list searched with it must be sorted with it first.
	 */
	private Comparator<TextDispInfor> compareID = new Comparator<TextDispInfor>() {
		
		public int compare(TextDispInfor arg0, TextDispInfor arg1) {
			if (arg0.getStrID()!=arg1.getStrID())
			{
				return arg0.getStrID().compareTo(arg1.getStrID());
			}
			return 0;
		}
	}; 
		

	/**
	 * Orders up-level Signinfo records by name, then by x and then y of the first coordinate, so
	 * setMaxVSOfUpVSFlag can binary-search them; every record compared needs at least one
	 * coordinate.
	 */
	private Comparator<Signinfo> compareUpLevelSignInfor = new Comparator<Signinfo>() {
		
		public int compare(Signinfo o1, Signinfo o2) {
			int iTemp =0;
			if(o1.getStrName().compareTo(o2.getStrName()) != 0)
			{
				iTemp = o1.getStrName().compareTo(o2.getStrName());
				
			}else if(o1.getCoorList().get(0).getX() != o2.getCoorList().get(0).getX())
			{
				iTemp = o1.getCoorList().get(0).getX() - o2.getCoorList().get(0).getX();
			}else if(o1.getCoorList().get(0).getY() != o2.getCoorList().get(0).getY())
			{
				iTemp = o1.getCoorList().get(0).getY() - o2.getCoorList().get(0).getY();
			}
			
			return iTemp;
		}
	};

	/**
	 * 制作iCON矩形
	 * @param iCONDispRect
	 * @param dispPoint
	 * @param markShowStyle
	 */
	public void makeICONDispRect(DispRect iCONDispRect ,ShpPoint dispPoint,ShowStyle markShowStyle)
	{
		// Growth factor for the tolerance rectangle: each side moves out by one eighth of the icon
		// size.
		int reduceTimes = 8;
		// Nothing is written unless both icon dimensions are non-zero, so the DispRect of an
		// iconless style keeps its empty rectangles.
		if(0.0 != markShowStyle.getlIconHight() && 0.0 != markShowStyle.getlIconWidth())
		{
			// Icon footprint centred on the anchor point; e.g. point (1000, 2000) with a 40 by 40
			// icon gives 980..1020 by 1980..2020.
			GeoRect mIconRect = new GeoRect();
			mIconRect.getLeftDown().setiLongitude(dispPoint.x- (int)((markShowStyle.getlIconWidth()/2.0)));
			mIconRect.getLeftDown().setiLatitude(dispPoint.y- (int)(markShowStyle.getlIconHight()/2.0));
			mIconRect.getRightUp().setiLongitude(dispPoint.x+(int)((markShowStyle.getlIconWidth()/2.0)));
			mIconRect.getRightUp().setiLatitude(dispPoint.y+(int)(markShowStyle.getlIconHight()/2.0));

			// A separate GeoRect is filled from the exact footprint before mIconRect is enlarged
			// below, so the icon-to-icon rectangle and the enlarged one are stored apart.
			GeoRect geoIconDispRectToIcon=new GeoRect();
			geoIconDispRectToIcon.convertGeoRect(mIconRect);
			iCONDispRect.setGeoIconDispRectToIcon(geoIconDispRectToIcon);

			// 图标精度矩形
			mIconRect.getLeftDown().setiLongitude(mIconRect.getLeftDown().getiLongitude()-(int)((markShowStyle.getlIconWidth()/(double)reduceTimes)));
			mIconRect.getLeftDown().setiLatitude(mIconRect.getLeftDown().getiLatitude()-(int)((markShowStyle.getlIconHight()/(double)reduceTimes)));
			mIconRect.getRightUp().setiLongitude(mIconRect.getRightUp().getiLongitude()+(int)((markShowStyle.getlIconWidth()/(double)reduceTimes)));
			mIconRect.getRightUp().setiLatitude(mIconRect.getRightUp().getiLatitude()+(int)((markShowStyle.getlIconHight()/(double)reduceTimes)));

			// Continuing the example, the enlarged rectangle is 975..1025 by 1975..2025; it
			// becomes geoDispRectTemp, which getPOIOutRect later joins with the text box to form
			// the candidate's outer rectangle.
			iCONDispRect.setGeoDispRectTemp(mIconRect);
		}
	}
	
	/**
	 * 文字矩形在右
	 */
	public void txtDispRectOnRight(DispRect dispRect,TextDispInfor textDispInfor,ShpPoint dispPoint,int[] txtLineAndCnt,ShowStyle markShowStyle)
	{
		// 判断文字是否显示
		GeoRect geoTextRect=new GeoRect();

		// Hidden text gets empty rectangles and the method stops, so only the icon rectangles set
		// by the caller describe this candidate.
		if(!textDispInfor.getBIsDisplayTxt()) // 如果不显示返回
		{
			dispRect.setGeoDispRect(geoTextRect);
			dispRect.setGeoDispRectToIcon(geoTextRect);

			return;
		}

		// Text starts at the icon's right edge: anchor x plus half the icon width, at the anchor's
		// height.
		ShpPoint txtDispPoint=new ShpPoint();
		txtDispPoint.setX((int)((dispPoint.getX()+(markShowStyle.getlIconWidth()/2.0))));
		txtDispPoint.setY(dispPoint.getY());

		// 求出文字矩形(精度未优化前)
		if(1< txtLineAndCnt[0]) // 双行
		{
			// Several lines: the block is the font height times the line count high and is centred
			// on the anchor; its width is characters per line times half the font width. E.g. 2
			// lines of 5 characters, font 20 wide and 30 high, starting at (1020, 2000), give
			// 1020..1070 by 1970..2030.
			geoTextRect.getLeftDown().setiLongitude(txtDispPoint.x);
			geoTextRect.getLeftDown().setiLatitude(txtDispPoint.y-(int)(markShowStyle.getlFontHight())*txtLineAndCnt[0]/2);
			geoTextRect.getRightUp().setiLongitude(txtDispPoint.x+ (int)(txtLineAndCnt[1]*markShowStyle.getlFontWidth()/2.0));
			geoTextRect.getRightUp().setiLatitude(txtDispPoint.y+(int)(markShowStyle.getlFontHight())*txtLineAndCnt[0]/2);
		}
		else // 单行
		{
			// One line: one font height high and centred on the anchor; e.g. 4 characters, font 20
			// by 30, starting at (1020, 2000), give 1020..1060 by 1985..2015.
			geoTextRect.getLeftDown().setiLongitude(txtDispPoint.x);
			geoTextRect.getLeftDown().setiLatitude(txtDispPoint.y-(int)(markShowStyle.getlFontHight()/2.0));
			geoTextRect.getRightUp().setiLongitude(txtDispPoint.x+ (int)((txtLineAndCnt[1]*markShowStyle.getlFontWidth()/2.0)));
			geoTextRect.getRightUp().setiLatitude(txtDispPoint.y+(int)(markShowStyle.getlFontHight()/2.0));
		}

		// Both rectangles start as the plain text box; each is then replaced below by its own
		// enlarged copy.
		dispRect.setGeoDispRect(geoTextRect);
		dispRect.setGeoDispRectToIcon(geoTextRect);

		// 文字、注记与图标重叠精度矩形GeoRect

		int c_iIconDifScale=10; // 对于图标与文字注记重叠进度扩大矩形的缩放量

		int iReduceTimes = 4;
		// 文字精度矩形
		GeoRect geoEnlargeRectTemp = new GeoRect();
		geoEnlargeRectTemp.convertGeoRect(dispRect.getGeoDispRect());

		// The left, bottom and top sides grow by a quarter of font size times spacing, while the
		// right side, away from the icon, grows by the full column spacing. E.g. font 20 by 30
		// with spacing 1.0: left moves out 5, right 20, bottom and top 7 each (30/4 truncated).
		geoEnlargeRectTemp.getLeftDown().setiLongitude(geoEnlargeRectTemp.getLeftDown().getiLongitude()-(int)(markShowStyle.getlFontWidth()*markShowStyle.getdColumnSpace()/(double)iReduceTimes));
		geoEnlargeRectTemp.getLeftDown().setiLatitude(geoEnlargeRectTemp.getLeftDown().getiLatitude()-(int)(markShowStyle.getlFontHight()*markShowStyle.getdRowSpace()/(double)iReduceTimes));
		geoEnlargeRectTemp.getRightUp().setiLongitude(geoEnlargeRectTemp.getRightUp().getiLongitude()+(int)(markShowStyle.getlFontWidth()*markShowStyle.getdColumnSpace()));
		geoEnlargeRectTemp.getRightUp().setiLatitude(geoEnlargeRectTemp.getRightUp().getiLatitude()+(int)(markShowStyle.getlFontHight()*markShowStyle.getdRowSpace()/(double)iReduceTimes));

		// geoDispRect now holds the spaced text box that the text-to-text overlap checks read.
		dispRect.setGeoDispRect(geoEnlargeRectTemp);

		// 文字与图标重叠精度矩形
		GeoRect geoEnlargeDispRectToIcon = new GeoRect();
		geoEnlargeDispRectToIcon.convertGeoRect(dispRect.getGeoDispRectToIcon());
		// geoDispRectToIcon is the plain text box padded by a fixed 10 units on every side, kept
		// for comparisons between text and icons.
		geoEnlargeDispRectToIcon.getLeftDown().setiLongitude(geoEnlargeDispRectToIcon.getLeftDown().getiLongitude()-c_iIconDifScale);
		geoEnlargeDispRectToIcon.getLeftDown().setiLatitude(geoEnlargeDispRectToIcon.getLeftDown().getiLatitude()-c_iIconDifScale);
		geoEnlargeDispRectToIcon.getRightUp().setiLongitude(geoEnlargeDispRectToIcon.getRightUp().getiLongitude()+c_iIconDifScale);
		geoEnlargeDispRectToIcon.getRightUp().setiLatitude(geoEnlargeDispRectToIcon.getRightUp().getiLatitude()+c_iIconDifScale);
		dispRect.setGeoDispRectToIcon(geoEnlargeDispRectToIcon);
	}
	
	/**
	 * 文字矩形在左
	 */
	public void txtDispRectOnLeft(DispRect dispRect,TextDispInfor textDispInfor,ShpPoint dispPoint,int[] txtLineAndCnt,ShowStyle markShowStyle)
	{
		// 判断文字是否显示
		GeoRect geoTextRect=new GeoRect();
		if(!textDispInfor.getBIsDisplayTxt()) // 如果不显示返回
		{
			txtLineAndCnt[1]=0;

			dispRect.setGeoDispRect(geoTextRect);
			dispRect.setGeoDispRectToIcon(geoTextRect);
		}

		ShpPoint txtDispPoint=new ShpPoint();
		// Text ends at the icon's left edge: anchor x minus half the icon width, and the box
		// extends leftward from there.
		txtDispPoint.setX((int)((dispPoint.getX()-(markShowStyle.getlIconWidth()/2.0))));
		txtDispPoint.setY(dispPoint.getY());


		// 求出文字矩形(精度未优化前)

		if(1< txtLineAndCnt[0]) // 双行
		{
			// Mirror of the right-hand case: the width is characters times half the font width, to
			// the left of the anchor, centred vertically.
			geoTextRect.getLeftDown().setiLongitude(txtDispPoint.x-(int)(txtLineAndCnt[1]*markShowStyle.getlFontWidth()/2.0));
			geoTextRect.getLeftDown().setiLatitude(txtDispPoint.y-(int)(markShowStyle.getlFontHight())*txtLineAndCnt[0]/2);
			geoTextRect.getRightUp().setiLongitude(txtDispPoint.x);
			geoTextRect.getRightUp().setiLatitude(txtDispPoint.y+(int)(markShowStyle.getlFontHight())*txtLineAndCnt[0]/2);
		}
		else // 单行
		{
			geoTextRect.getLeftDown().setiLongitude(txtDispPoint.x-(int)((txtLineAndCnt[1]*markShowStyle.getlFontWidth()/2.0)));
			geoTextRect.getLeftDown().setiLatitude(txtDispPoint.y-(int)markShowStyle.getlFontHight()/2);
			geoTextRect.getRightUp().setiLongitude(txtDispPoint.x);
			geoTextRect.getRightUp().setiLatitude(txtDispPoint.y+(int)markShowStyle.getlFontHight()/2);
		}

		dispRect.setGeoDispRect(geoTextRect);
		dispRect.setGeoDispRectToIcon(geoTextRect);

		// 文字、注记与图标重叠精度矩形GeoRect
		int c_iIconDifScale=10; // 对于图标与文字注记重叠进度扩大矩形的缩放量

		int iReduceTimes = 4;
		// 文字精度矩形

		GeoRect geoEnlargeRectTemp = new GeoRect();
		geoEnlargeRectTemp.convertGeoRect(dispRect.getGeoDispRect());
		// The spacing is mirrored as well: the left side, away from the icon, grows by the full
		// column spacing and the right side by a quarter of it.
		geoEnlargeRectTemp.getLeftDown().setiLongitude(geoEnlargeRectTemp.getLeftDown().getiLongitude()-(int)(markShowStyle.getlFontWidth()*markShowStyle.getdColumnSpace()));
		geoEnlargeRectTemp.getLeftDown().setiLatitude(geoEnlargeRectTemp.getLeftDown().getiLatitude()-(int)(markShowStyle.getlFontHight()*markShowStyle.getdRowSpace()/(double)iReduceTimes));
		geoEnlargeRectTemp.getRightUp().setiLongitude(geoEnlargeRectTemp.getRightUp().getiLongitude()+(int)(markShowStyle.getlFontWidth()*markShowStyle.getdColumnSpace()/(double)iReduceTimes));
		geoEnlargeRectTemp.getRightUp().setiLatitude(geoEnlargeRectTemp.getRightUp().getiLatitude()+(int)(markShowStyle.getlFontHight()*markShowStyle.getdRowSpace()/(double)iReduceTimes));
		dispRect.setGeoDispRect(geoEnlargeRectTemp);

		// 文字与图标重叠精度矩形
		GeoRect geoEnlargeDispRectToIcon = new GeoRect();
		geoEnlargeDispRectToIcon.convertGeoRect(dispRect.getGeoDispRectToIcon());
		geoEnlargeDispRectToIcon.getLeftDown().setiLongitude(geoEnlargeDispRectToIcon.getLeftDown().getiLongitude()-c_iIconDifScale);
		geoEnlargeDispRectToIcon.getLeftDown().setiLatitude(geoEnlargeDispRectToIcon.getLeftDown().getiLatitude()-c_iIconDifScale);
		geoEnlargeDispRectToIcon.getRightUp().setiLongitude(geoEnlargeDispRectToIcon.getRightUp().getiLongitude()+c_iIconDifScale);
		geoEnlargeDispRectToIcon.getRightUp().setiLatitude(geoEnlargeDispRectToIcon.getRightUp().getiLatitude()+c_iIconDifScale);
		dispRect.setGeoDispRectToIcon(geoEnlargeDispRectToIcon);
	}
	
	/**
	 * 文字矩形在上方
	 */
	private void txtDispRectOnUp(DispRect dispRect,TextDispInfor textDispInfor,ShpPoint dispPoint,int[] txtLineAndCnt,ShowStyle markShowStyle, Task task)
	{
		// 判断文字是否显示
		GeoRect geoTextRect=new GeoRect();
		if(!textDispInfor.getBIsDisplayTxt()) // 如果不显示返回
		{
			txtLineAndCnt[1]=0;

			dispRect.setGeoDispRect(geoTextRect);
			dispRect.setGeoDispRectToIcon(geoTextRect);
		}

		ShpPoint txtDispPoint=new ShpPoint();
		txtDispPoint.setX(dispPoint.getX());
		
		// At level 5 the text sits half an icon width above the anchor, at other levels a full
		// icon width; the vertical offset is taken from the icon width, not its height.
		if(task.getbLevel() == 5){
			 txtDispPoint.setY((int)((dispPoint.getY()+ (markShowStyle.getlIconWidth()/2.0))));
		}else{
			txtDispPoint.setY((int)((dispPoint.getY()+ (markShowStyle.getlIconWidth()))));
		}
		

		// 求出文字矩形(精度未优化前)
		int iReduceTimes = 4;
		// The box is centred horizontally, each side being characters times font width over four,
		// so the total width is again half a font width per character. It rises from the text
		// anchor by font height times line count; e.g. 2 lines with font height 30 give 60.
		if(1< txtLineAndCnt[0]) // 双行
		{
			geoTextRect.getLeftDown().setiLongitude(txtDispPoint.x-(int)((txtLineAndCnt[1]*markShowStyle.getlFontWidth()/(double)iReduceTimes)));
			geoTextRect.getLeftDown().setiLatitude(txtDispPoint.y);

			geoTextRect.getRightUp().setiLongitude(txtDispPoint.x+(int)((txtLineAndCnt[1]*markShowStyle.getlFontWidth()/(double)iReduceTimes)));
			geoTextRect.getRightUp().setiLatitude(txtDispPoint.y+(int)(markShowStyle.getlFontHight())*txtLineAndCnt[0]);
		}
		else // 单行
		{
			geoTextRect.getLeftDown().setiLongitude(txtDispPoint.x- (int)((txtLineAndCnt[1]*markShowStyle.getlFontWidth()/(double)iReduceTimes)));
			geoTextRect.getLeftDown().setiLatitude(txtDispPoint.y);
			geoTextRect.getRightUp().setiLongitude(txtDispPoint.x+(int)((txtLineAndCnt[1]*markShowStyle.getlFontWidth()/(double)iReduceTimes)));
			geoTextRect.getRightUp().setiLatitude(txtDispPoint.y+(int)markShowStyle.getlFontHight());
		}

		dispRect.setGeoDispRect(geoTextRect);
		dispRect.setGeoDispRectToIcon(geoTextRect);

		// 文字、注记与图标重叠精度矩形GeoRect
		int c_iIconDifScale=10; // 对于图标与文字注记重叠进度扩大矩形的缩放量

		// 文字精度矩形
		GeoRect geoEnlargeRectTemp = new GeoRect();
		geoEnlargeRectTemp.convertGeoRect(dispRect.getGeoDispRect());
		// Above and below the icon, every side grows by half the font size times the spacing,
		// unlike the quarter-based growth of the side positions.
		geoEnlargeRectTemp.getLeftDown().setiLongitude(geoEnlargeRectTemp.getLeftDown().getiLongitude()-(int)(markShowStyle.getlFontWidth()*markShowStyle.getdColumnSpace()/2.0));
		geoEnlargeRectTemp.getLeftDown().setiLatitude(geoEnlargeRectTemp.getLeftDown().getiLatitude()-(int)(markShowStyle.getlFontHight()*markShowStyle.getdRowSpace()/2.0));
		geoEnlargeRectTemp.getRightUp().setiLongitude(geoEnlargeRectTemp.getRightUp().getiLongitude()+(int)(markShowStyle.getlFontWidth()*markShowStyle.getdColumnSpace()/2.0));
		geoEnlargeRectTemp.getRightUp().setiLatitude(geoEnlargeRectTemp.getRightUp().getiLatitude()+(int)(markShowStyle.getlFontHight()*markShowStyle.getdRowSpace()/2.0));
		dispRect.setGeoDispRect(geoEnlargeRectTemp);

		// 文字与图标重叠精度矩形
		GeoRect geoEnlargeDispRectToIcon = new GeoRect();
		geoEnlargeDispRectToIcon.convertGeoRect(dispRect.getGeoDispRectToIcon());
		geoEnlargeDispRectToIcon.getLeftDown().setiLongitude(geoEnlargeDispRectToIcon.getLeftDown().getiLongitude()-c_iIconDifScale);
		geoEnlargeDispRectToIcon.getLeftDown().setiLatitude(geoEnlargeDispRectToIcon.getLeftDown().getiLatitude()-c_iIconDifScale);
		geoEnlargeDispRectToIcon.getRightUp().setiLongitude(geoEnlargeDispRectToIcon.getRightUp().getiLongitude()+c_iIconDifScale);
		geoEnlargeDispRectToIcon.getRightUp().setiLatitude(geoEnlargeDispRectToIcon.getRightUp().getiLatitude()+c_iIconDifScale);
		dispRect.setGeoDispRectToIcon(geoEnlargeDispRectToIcon);
	}
		
	/**
	 * 文字矩形在下方
	 */
	private void txtDispRectOnDown(DispRect dispRect,TextDispInfor textDispInfor,ShpPoint dispPoint,int[] txtLineAndCnt,ShowStyle markShowStyle, Task task)
	{
		// 判断文字是否显示
		GeoRect geoTextRect=new GeoRect();
		if(!textDispInfor.getBIsDisplayTxt()) // 如果不显示返回
		{
			txtLineAndCnt[1]=0;

			dispRect.setGeoDispRect(geoTextRect);
			dispRect.setGeoDispRectToIcon(geoTextRect);
		}

		ShpPoint txtDispPoint=new ShpPoint();
		txtDispPoint.setX(dispPoint.getX());
		// Mirror of the upper case: the text hangs below the anchor by half an icon width at level
		// 5 and by a full one otherwise.
		if(task.getbLevel() == 5){
			 txtDispPoint.setY((int)((dispPoint.getY()- (markShowStyle.getlIconWidth()/2.0))));
		}else{
			txtDispPoint.setY((int)((dispPoint.getY()- (markShowStyle.getlIconWidth()))));
		}
		

		// 求出文字矩形(精度未优化前)
		int iReduceTimes = 4;
		if(1< txtLineAndCnt[0]) // 双行
		{
			geoTextRect.getLeftDown().setiLongitude(txtDispPoint.x-(int)((txtLineAndCnt[1]*markShowStyle.getlFontWidth()/(double)iReduceTimes)));
			// The box extends downward from the anchor by font height times line count, so its top
			// edge is the anchor line.
			geoTextRect.getLeftDown().setiLatitude(txtDispPoint.y-(int)markShowStyle.getlFontHight()*txtLineAndCnt[0]);

			geoTextRect.getRightUp().setiLongitude(txtDispPoint.x+(int)((txtLineAndCnt[1]*markShowStyle.getlFontWidth()/(double)iReduceTimes)));
			geoTextRect.getRightUp().setiLatitude(txtDispPoint.y);
		}
		else // 单行
		{
			geoTextRect.getLeftDown().setiLongitude(txtDispPoint.x- (int)((txtLineAndCnt[1]*markShowStyle.getlFontWidth()/(double)iReduceTimes)));
			geoTextRect.getLeftDown().setiLatitude(txtDispPoint.y-(int)markShowStyle.getlFontHight());
			geoTextRect.getRightUp().setiLongitude(txtDispPoint.x+(int)((txtLineAndCnt[1]*markShowStyle.getlFontWidth()/(double)iReduceTimes)));
			geoTextRect.getRightUp().setiLatitude(txtDispPoint.y);
		}

		dispRect.setGeoDispRect(geoTextRect);
		dispRect.setGeoDispRectToIcon(geoTextRect);

		// 文字、注记与图标重叠精度矩形GeoRect
		int c_iIconDifScale=10; // 对于图标与文字注记重叠进度扩大矩形的缩放量

		// 文字精度矩形
		GeoRect geoEnlargeRectTemp = new GeoRect();
		geoEnlargeRectTemp.convertGeoRect(dispRect.getGeoDispRect());
		geoEnlargeRectTemp.getLeftDown().setiLongitude(geoEnlargeRectTemp.getLeftDown().getiLongitude()-(int)(markShowStyle.getlFontWidth()*markShowStyle.getdColumnSpace()/2.0));
		geoEnlargeRectTemp.getLeftDown().setiLatitude(geoEnlargeRectTemp.getLeftDown().getiLatitude()-(int)(markShowStyle.getlFontHight()*markShowStyle.getdRowSpace()/2.0));
		geoEnlargeRectTemp.getRightUp().setiLongitude(geoEnlargeRectTemp.getRightUp().getiLongitude()+(int)(markShowStyle.getlFontWidth()*markShowStyle.getdColumnSpace()/2.0));
		geoEnlargeRectTemp.getRightUp().setiLatitude(geoEnlargeRectTemp.getRightUp().getiLatitude()+(int)(markShowStyle.getlFontHight()*markShowStyle.getdRowSpace()/2.0));
		dispRect.setGeoDispRect(geoEnlargeRectTemp);

		// 文字与图标重叠精度矩形
		GeoRect geoEnlargeDispRectToIcon = new GeoRect();
		geoEnlargeDispRectToIcon.convertGeoRect(dispRect.getGeoDispRectToIcon());
		geoEnlargeDispRectToIcon.getLeftDown().setiLongitude(geoEnlargeDispRectToIcon.getLeftDown().getiLongitude()-c_iIconDifScale);
		geoEnlargeDispRectToIcon.getLeftDown().setiLatitude(geoEnlargeDispRectToIcon.getLeftDown().getiLatitude()-c_iIconDifScale);
		geoEnlargeDispRectToIcon.getRightUp().setiLongitude(geoEnlargeDispRectToIcon.getRightUp().getiLongitude()+c_iIconDifScale);
		geoEnlargeDispRectToIcon.getRightUp().setiLatitude(geoEnlargeDispRectToIcon.getRightUp().getiLatitude()+c_iIconDifScale);
		dispRect.setGeoDispRectToIcon(geoEnlargeDispRectToIcon);
	}
	
	
	/**
	 * 文字矩形在中心
	 */
	private void txtDispRectOnCenter(DispRect txtDispRect, TextDispInfor textDispInfor, ShpPoint dispPoint, int[] txtLineAndCnt, ShowStyle markShowStyle) {
		
		// The anchor point itself is used, not a copy; nothing in this method writes to it.
		ShpPoint txtDispPoint = dispPoint;
		GeoRect geoTextRect = new GeoRect();

		// 求出文字矩形(精度未优化前)

		int iReduceTimes = 4;
		// The first line is centred on the anchor and further lines stack below it: the bottom is
		// y minus half a font height minus one font height per extra line. E.g. font height 30, 2
		// lines, y 2000 give 1955..2015.
		if (1 < txtLineAndCnt[0]) // 双行
		{
			geoTextRect.getLeftDown().setiLongitude(txtDispPoint.x - (int) (txtLineAndCnt[1] * markShowStyle.getlFontWidth() / (double) iReduceTimes));
			geoTextRect.getLeftDown().setiLatitude(txtDispPoint.y - (int) (markShowStyle.getlFontHight() * 0.5 + markShowStyle.getlFontHight() * (txtLineAndCnt[0] - 1)));
			
			geoTextRect.getRightUp().setiLongitude(txtDispPoint.x + (int) (txtLineAndCnt[1] * markShowStyle.getlFontWidth()/(double) iReduceTimes));
			geoTextRect.getRightUp().setiLatitude(txtDispPoint.y + (int) (markShowStyle.getlFontHight() * 0.5));
		}else{// 单行
			geoTextRect.getLeftDown().setiLongitude(txtDispPoint.x - (int) (txtLineAndCnt[1] * markShowStyle.getlFontWidth()/(double) iReduceTimes));
			geoTextRect.getLeftDown().setiLatitude(txtDispPoint.y - (int) (markShowStyle.getlFontHight() * 0.5));
			geoTextRect.getRightUp().setiLongitude(txtDispPoint.x + (int) (txtLineAndCnt[1] * markShowStyle.getlFontWidth()/(double) iReduceTimes));
			geoTextRect.getRightUp().setiLatitude(txtDispPoint.y + (int) (markShowStyle.getlFontHight() * 0.5));
		}

		txtDispRect.setGeoDispRect(geoTextRect);
		txtDispRect.setGeoDispRectToIcon(geoTextRect);

		// 文字、注记与图标重叠精度矩形GeoRect
		int c_iIconDifScale = 10; // 对于图标与文字注记重叠进度扩大矩形的缩放量

		// 文字精度矩形
		GeoRect geoEnlargeRectTemp = new GeoRect();
		// Spacing growth here is symmetric: half the font size times spacing on every side.
		geoEnlargeRectTemp.convertGeoRect(txtDispRect.getGeoDispRect());
		geoEnlargeRectTemp.getLeftDown().setiLongitude(geoEnlargeRectTemp.getLeftDown().getiLongitude() - (int) (markShowStyle.getlFontWidth() * markShowStyle.getdColumnSpace() / 2.0));
		geoEnlargeRectTemp.getLeftDown().setiLatitude(geoEnlargeRectTemp.getLeftDown().getiLatitude() - (int) (markShowStyle.getlFontHight() * markShowStyle.getdRowSpace() / 2.0));
		geoEnlargeRectTemp.getRightUp().setiLongitude(geoEnlargeRectTemp.getRightUp().getiLongitude() + (int) (markShowStyle.getlFontWidth() * markShowStyle.getdColumnSpace() / 2.0));
		geoEnlargeRectTemp.getRightUp().setiLatitude(geoEnlargeRectTemp.getRightUp().getiLatitude() + (int) (markShowStyle.getlFontHight() * markShowStyle.getdRowSpace() / 2.0));
		txtDispRect.setGeoDispRect(geoEnlargeRectTemp);

		// 文字与图标重叠精度矩形
		GeoRect geoEnlargeDispRectToIcon = new GeoRect();
		geoEnlargeDispRectToIcon.convertGeoRect(txtDispRect.getGeoDispRectToIcon());
		geoEnlargeDispRectToIcon.getLeftDown().setiLongitude(geoEnlargeDispRectToIcon.getLeftDown().getiLongitude() - c_iIconDifScale);
		geoEnlargeDispRectToIcon.getLeftDown().setiLatitude(geoEnlargeDispRectToIcon.getLeftDown().getiLatitude() - c_iIconDifScale);
		geoEnlargeDispRectToIcon.getRightUp().setiLongitude(geoEnlargeDispRectToIcon.getRightUp().getiLongitude() + c_iIconDifScale);
		geoEnlargeDispRectToIcon.getRightUp().setiLatitude(geoEnlargeDispRectToIcon.getRightUp().getiLatitude() + c_iIconDifScale);
		txtDispRect.setGeoDispRectToIcon(geoEnlargeDispRectToIcon);
	}
	
	
	/**
	 * 注记的一行、两行、无文字判断
	 */
	public int[] getTxtDispLineAndCnt(TextDispInfor textDispInfor)
	{
		// Up to 6 characters fit on one line and up to 16 are split over two; longer or empty text
		// leaves both counts 0, which gives zero-width boxes in the rectangle builders.
		int iMaxTxtCntofOneLine = 6;
		int iMaxTxtCntofTwoLines = 16;
		int iMaxRoadNoCnt = 5;
		
		int[] txtLineAndCnt = new int[2];
		
		// 注记的行数txtLineAndCnt[0]
		if (((textDispInfor.getStrTxt().length() > 0) && (iMaxTxtCntofOneLine >= textDispInfor.getStrTxt().length()))
				) {
			txtLineAndCnt[0] = 1; // 单行	

			txtLineAndCnt[1] = textDispInfor.getStrTxt().length(); // 注记每行字符个数
		}
	
		// Two lines: characters per line is the length halved and rounded up, e.g. 9 characters
		// give 4 + 1 = 5 per line.
		if ((iMaxTxtCntofOneLine < textDispInfor.getStrTxt().length()) && (iMaxTxtCntofTwoLines >= textDispInfor.getStrTxt().length()))
	       {
	           txtLineAndCnt[0]= 2; // 双行

	           txtLineAndCnt[1]=textDispInfor.getStrTxt().length() / 2 + textDispInfor.getStrTxt().length() % 2; // 注记每行字符个数
	       }

		// When the make-data type is 2, these three mark types get a fixed width of 5 characters
		// per line whatever their text, while the line count set above is kept.
		if((2 == TeleConfig.get().getiMakeDataType())
				&&( 50688 == textDispInfor.getlMarkType() 
				||50816 == textDispInfor.getlMarkType()
				||50944 == textDispInfor.getlMarkType()
				))
			txtLineAndCnt[1]=iMaxRoadNoCnt;
		
		return txtLineAndCnt;
	}
	
	/**
	 * 制作图标和文字矩形
	 */
	private void makeTxtDispAllRect(ShpPoint dispPoint, TextDispInfor textDispInfor ,ShowStyle markShowStyle, Task task)
	{


		// 制作图标矩形
		DispRect iCONDispRect = new DispRect();

		// The icon candidate is tagged with position 1, the same code as right-hand text; it is
		// used directly only when the text is hidden.
		iCONDispRect.setiTxtConfAdv(1);

		makeICONDispRect(iCONDispRect,dispPoint,markShowStyle);

		// 判断文字行数和每行文字的个数
		int[] txtLineAndCnt = getTxtDispLineAndCnt(textDispInfor);


		// 类型18688的注记只使用图标矩形
		if(18688 == textDispInfor.getlMarkType())
		{
			//	 设置文字显示矩形
			DispRect subStrayDispRect=new DispRect();
			// Position code 0 with the enlarged icon as the outer rectangle; the return below
			// skips every text candidate, whatever font size the style has.
			subStrayDispRect.setiTxtConfAdv(0);

			subStrayDispRect.setGeoDispRectTemp(iCONDispRect.getGeoDispRectTemp());
			subStrayDispRect.setGeoIconDispRectToIcon(iCONDispRect.getGeoIconDispRectToIcon());

			subStrayDispRect.setGeoOutRect(iCONDispRect.getGeoDispRectTemp());

			textDispInfor.setDispRect(subStrayDispRect);
			textDispInfor.getvecRoadNameDispRect().add(subStrayDispRect);
			return;
		}

		// 文字显示矩形
		if(textDispInfor.getBIsDisplayTxt())
		{
			// 判断图标显示是否显示
			if(0.0 != markShowStyle.getlIconHight() && 0.0 != markShowStyle.getlIconWidth())
			{
				
				// 制作文字在上、下、左、右情况下矩形
				if(task.getbLevel() == 5 && (
					textDispInfor.getlMarkType() == 49026  ||
					textDispInfor.getlMarkType() == 49028  ||
					textDispInfor.getlMarkType() == 49029  ||
					textDispInfor.getlMarkType() == 49027  ||
					textDispInfor.getlMarkType() == 50432     ))
				{
					//	 设置文字显示矩形
					int iconUp=3;
					
					// At level 5 these five mark types list their candidates in the order up,
					// down, right, left; other icon labels use right, left, up, down. The order
					// matters because makeOverLapDulLine keeps the first candidate that clears
					// every check and getDispRectByConfAdv falls back to a list index.
					DispRect dispRectOnUp=new DispRect();
					// Position codes used across the class: 0 centre, 1 right, 2 left, 3 up, 4
					// down; setTxtVS, adjustMarkDispOnRect and deleteData read them back from the
					// chosen DispRect.
					dispRectOnUp.setiTxtConfAdv(iconUp);
					// Every icon-based candidate shares the icon's two rectangles, so
					// getPOIOutRect can merge icon and text into one outer rectangle.
					dispRectOnUp.setGeoDispRectTemp(iCONDispRect.getGeoDispRectTemp());
					dispRectOnUp.setGeoIconDispRectToIcon(iCONDispRect.getGeoIconDispRectToIcon());

					// 文字矩形在上方
					txtDispRectOnUp(dispRectOnUp,textDispInfor,dispPoint,txtLineAndCnt,markShowStyle, task);
					dispRectOnUp.setGeoOutRect(getPOIOutRect(dispRectOnUp));
					textDispInfor.getvecRoadNameDispRect().add(dispRectOnUp);

					int iconDown = 4;
					DispRect dispRectOnDown=new DispRect();
					dispRectOnDown.setiTxtConfAdv(iconDown);
					dispRectOnDown.setGeoDispRectTemp(iCONDispRect.getGeoDispRectTemp());
					dispRectOnDown.setGeoIconDispRectToIcon(iCONDispRect.getGeoIconDispRectToIcon());

					// 文字矩形在下方
					txtDispRectOnDown(dispRectOnDown,textDispInfor,dispPoint,txtLineAndCnt,markShowStyle, task);
					dispRectOnDown.setGeoOutRect(getPOIOutRect(dispRectOnDown));
					textDispInfor.getvecRoadNameDispRect().add(dispRectOnDown);

					

					// 文字矩形在右
					 DispRect dispRectOnRight=new DispRect();
					 dispRectOnRight.setiTxtConfAdv(1);
					 dispRectOnRight.setGeoDispRectTemp(iCONDispRect.getGeoDispRectTemp());
					 dispRectOnRight.setGeoIconDispRectToIcon(iCONDispRect.getGeoIconDispRectToIcon());

					 txtDispRectOnRight(dispRectOnRight,textDispInfor,dispPoint,txtLineAndCnt,markShowStyle);
					 dispRectOnRight.setGeoOutRect(getPOIOutRect(dispRectOnRight));
					 // The right-hand candidate becomes the current DispRect in both orderings, so
					 // it stays the default until a later step picks another.
					 textDispInfor.setDispRect(dispRectOnRight);
					 textDispInfor.getvecRoadNameDispRect().add(dispRectOnRight);

					// 文字矩形在左
					 DispRect dispRectOnLeft=new DispRect();
					 dispRectOnLeft.setiTxtConfAdv(2);
					 dispRectOnLeft.setGeoDispRectTemp(iCONDispRect.getGeoDispRectTemp());
					 dispRectOnLeft.setGeoIconDispRectToIcon(iCONDispRect.getGeoIconDispRectToIcon());

					 txtDispRectOnLeft(dispRectOnLeft,textDispInfor,dispPoint,txtLineAndCnt,markShowStyle);
					 dispRectOnLeft.setGeoOutRect(getPOIOutRect(dispRectOnLeft));
					 textDispInfor.getvecRoadNameDispRect().add(dispRectOnLeft);
				}else
				{
					// 文字矩形在右方
					DispRect dispRectOnRight=new DispRect();

					dispRectOnRight.setiTxtConfAdv(1);
					dispRectOnRight.setGeoDispRectTemp(iCONDispRect.getGeoDispRectTemp());
					dispRectOnRight.setGeoIconDispRectToIcon(iCONDispRect.getGeoIconDispRectToIcon());

					txtDispRectOnRight(dispRectOnRight,textDispInfor,dispPoint,txtLineAndCnt,markShowStyle);
					dispRectOnRight.setGeoOutRect(getPOIOutRect(dispRectOnRight));
					textDispInfor.setDispRect(dispRectOnRight);
					textDispInfor.getvecRoadNameDispRect().add(dispRectOnRight);

					//  文字矩形在左方
					DispRect dispRectOnLeft = new DispRect();

					dispRectOnLeft.setiTxtConfAdv(2);
					dispRectOnLeft.setGeoDispRectTemp(iCONDispRect.getGeoDispRectTemp());
					dispRectOnLeft.setGeoIconDispRectToIcon(iCONDispRect.getGeoIconDispRectToIcon());

					txtDispRectOnLeft(dispRectOnLeft,textDispInfor,dispPoint,txtLineAndCnt,markShowStyle);
					dispRectOnLeft.setGeoOutRect(getPOIOutRect(dispRectOnLeft));
					textDispInfor.getvecRoadNameDispRect().add(dispRectOnLeft);
					
					// 文字矩形在上方
					int iconUp=3;
					DispRect dispRectOnUp=new DispRect();
					dispRectOnUp.setiTxtConfAdv(iconUp);
					dispRectOnUp.setGeoDispRectTemp(iCONDispRect.getGeoDispRectTemp());
					dispRectOnUp.setGeoIconDispRectToIcon(iCONDispRect.getGeoIconDispRectToIcon());

					txtDispRectOnUp(dispRectOnUp, textDispInfor, dispPoint, txtLineAndCnt, markShowStyle, task);
					dispRectOnUp.setGeoOutRect(getPOIOutRect(dispRectOnUp));
					textDispInfor.getvecRoadNameDispRect().add(dispRectOnUp);
					
					
					// 文字矩形在下方
					int iconDown = 4;
					DispRect dispRectOnDown=new DispRect();
					dispRectOnDown.setiTxtConfAdv(iconDown);
					dispRectOnDown.setGeoDispRectTemp(iCONDispRect.getGeoDispRectTemp());
					dispRectOnDown.setGeoIconDispRectToIcon(iCONDispRect.getGeoIconDispRectToIcon());

					txtDispRectOnDown(dispRectOnDown, textDispInfor, dispPoint, txtLineAndCnt, markShowStyle, task);
					dispRectOnDown.setGeoOutRect(getPOIOutRect(dispRectOnDown));
					textDispInfor.getvecRoadNameDispRect().add(dispRectOnDown);
				}
			}else
			{
				//	 设置文字显示矩形
				int iconCenter=0;

				// Text without an icon: a single centred candidate whose outer rectangle is the
				// spaced text box itself.
				DispRect txtDispRect=new DispRect();
				txtDispRect.setiTxtConfAdv(iconCenter);

				// 文字矩形在中心
				txtDispRectOnCenter(txtDispRect, textDispInfor, dispPoint, txtLineAndCnt, markShowStyle);

				txtDispRect.setGeoOutRect(txtDispRect.getGeoDispRect());
				textDispInfor.setDispRect(txtDispRect);
				textDispInfor.getvecRoadNameDispRect().add(txtDispRect);
			}
			
			
		}else
		{
			if(0.0 != markShowStyle.getlIconHight() && 0.0 != markShowStyle.getlIconWidth())
			{
				// Hidden text with an icon keeps only the icon candidate, whose outer rectangle is
				// the enlarged icon box.
				iCONDispRect.setGeoOutRect(iCONDispRect.getGeoDispRectTemp());
				
				textDispInfor.setDispRect(iCONDispRect);
				textDispInfor.getvecRoadNameDispRect().add(iCONDispRect);
			}else
			{
				// Neither text nor icon: the label still gets an empty candidate, so its candidate
				// list is never empty for later get calls.
				textDispInfor.setDispRect(new DispRect());
				textDispInfor.getvecRoadNameDispRect().add(new DispRect());
			}		
		}		
	}
	/**
	 * 判断当前信息在有值的VS上是否重复并制作文字和图标在上尺度中是否存在 flag
	 */
	private void setMaxVSOfUpVSFlag(List<Signinfo> upLevelTextDispInforList,TextDispInfor textDispInfor)
	{
		// Without up-level data all three up-scale flags are cleared.
		if(upLevelTextDispInforList == null || upLevelTextDispInforList.size() == 0)
		{
			textDispInfor.setbInUpVS(false);
			textDispInfor.setbIconInUpVSFlag(false);
			textDispInfor.setbTextInUpVSFlag(false);
			return;
		}
		// A probe record carrying the label's text and coordinates, searched with
		// compareUpLevelSignInfor; the list must already be sorted with that comparator, as
		// makeDispInfor does.
		Signinfo sign = new Signinfo();
		
		sign.setStrName(textDispInfor.getStrTxt());
		sign.setCoorList(textDispInfor.getCoorList());
		int iIndex = Collections.binarySearch(upLevelTextDispInforList, sign, compareUpLevelSignInfor);

		if(iIndex >= 0)
		{
			try
			{
				// binarySearch may land on any one of several equal entries, so searchUpVSTXT also
				// checks both neighbours and, on a match, copies that record into sign.
				boolean bIsFind = searchUpVSTXT(iIndex,upLevelTextDispInforList,textDispInfor,sign);

				if(!bIsFind)
				{
					return;
				}

				// An icon scale on only one side, up-level or current, means the records do not
				// correspond, and no flag is set.
				if((sign.getiIconVs() != 0 && textDispInfor.getiMarkVS() == 0) ||(sign.getiIconVs() == 0 && textDispInfor.getiMarkVS() != 0))
				{
					return;
				}
				// Flags are raised only from the 0x80 bit of the up-level text and icon VS values;
				// bInUpVS follows if either bit is set.
				int iFirstScaleValue=0x80;
				if((sign.getiTextVs() & iFirstScaleValue) != 0 )
				{
					textDispInfor.setbTextInUpVSFlag(true);
				}
				if((sign.getiIconVs() & iFirstScaleValue) != 0)
				{
					textDispInfor.setbIconInUpVSFlag( true);
				}

				if((sign.getiTextVs() & iFirstScaleValue)!= 0 ||(sign.getiIconVs() & iFirstScaleValue) != 0)
				{
					textDispInfor.setbInUpVS( true);
				}

			}catch(Exception e)
			{
				e.printStackTrace();
			}
		
		}
	
	}
	
	/**
	 * 获取上尺度的信息
	 */
	private List<Signinfo> getUpLeveTextInfor(Task task, TaskData data) throws TeleException
	{
		Task uptask = new Task();
		uptask = Task.getTopLevelTask(task);
		// No top-level task gives an empty list, so setMaxVSOfUpVSFlag clears its flags for every
		// label.
		if(uptask == null)
		{
			return new ArrayList<Signinfo>();
		}

		List<Signinfo> upLevvelsignInfor = new ArrayList<Signinfo>();

		return upLevvelsignInfor;
	}
	
	/**
	 * Carries placements from scale index iVSIndex+1 down to iVSIndex: labels of the current scale
	 * that also exist, undeleted, on the upper scale adopt its position through setTxtVS. The list
	 * must be sorted by vsUpVSPricomparator and iVSIndex+1 must be a valid IVSVALUE index, which
	 * densityControl ensures by skipping the top index.
	 */
	public  void setUpVS(List<TextDispInfor> textDispInforList,int iVSIndex,Task task)	{

		int iVSVal = TextDispInfor.IVSVALUE[iVSIndex]; 

		// textInfor is only a search key: its iVS selects a range, and setTxtVS later reuses it
		// for ID lookups.
		TextDispInfor textInfor = new TextDispInfor(); 
		textInfor.setiVS(iVSVal);

		TextPair currentVS = new TextPair();
		currentVS = TextPair.equalRangVS(textDispInforList, textInfor);

		if(-1 == currentVS.getiBegin()||-1 == currentVS.getiEnd())
		{
			return;
		}
		// subList views share storage with textDispInforList, so changes made through either one
		// show in the other.
		List<TextDispInfor> textVSList = textDispInforList.subList(currentVS.getiBegin(), currentVS.getiEnd());

		iVSVal = TextDispInfor.IVSVALUE[iVSIndex+1];
		textInfor.setiVS(iVSVal);

		TextPair upVS = new TextPair();
		upVS = TextPair.equalRangVS(textDispInforList, textInfor);
		if(-1 == upVS.getiBegin()||-1 == upVS.getiEnd())
		{
			return;
		}
		List<TextDispInfor> textUpVSList = textDispInforList.subList(upVS.getiBegin(), upVS.getiEnd());
		// Sorting the upper-scale sublist by ID reorders those elements inside textDispInforList
		// itself; densityByRect re-sorts the whole list before relying on the priority order
		// again.
		Collections.sort(textUpVSList, compareID);
		setTxtVS(textInfor,textVSList,textUpVSList,task);

	}
	
	/**
	 * Tries each candidate rectangle of textInfor in list order against the labels in
	 * textDispInforList and keeps the first one that neither overlaps them nor, at level 0,
	 * crosses fine roads, areas or green areas. A label that cannot use any candidate gets both VS
	 * values zeroed and is marked deleted. Several checks inside also delete textInfor, or a
	 * related label, outright.
	 */
	private void makeOverLapDulLine(TextDispInfor textInfor,
			List<TextDispInfor> textDispInforList, Task task) throws DBException {
		DispRect dispRect = null ;
		boolean bMakeTextOverLap = false ;
		boolean bMakeTextAndPolylineOverLap = false;
		int j = 0;
		for (j = 0; j < textInfor.getvecRoadNameDispRect().size(); j++) {
			// Each candidate becomes the current DispRect because the overlap helpers read the
			// label's current rectangle.
			textInfor.setDispRect(textInfor.getvecRoadNameDispRect().get(j));
			int i = 0;
			for (i = 0; i < textDispInforList.size(); i++) {

				// Meeting textInfor itself stops the scan; since i then falls short of the list
				// size, this candidate is not kept and the next one is tried.
				if (textDispInforList.get(i) == textInfor) {
					break;
				}
				// A label with no text or icon scale left is marked deleted; this test runs only
				// once the scan reaches another label.
				if(textInfor.getiTextVS() == 0 && textInfor.getiMarkVS() ==0){
					textInfor.setbDel(true);
					break;
				}
				
				//剔除高速路三级以上的底图道路重叠，诱导信息重叠
				if(task.getbLevel() == 3){
					int iVSCount = TeleConfig.get().getScaleCount(task.getbLevel());
					int iVSVal = TextDispInfor.IVSVALUE[iVSCount-1]; 
					if(textInfor.getiTextVS() == iVSVal){
						if(isNotRoute(textInfor)){
							if(isRoadAndPoi(textInfor)){
								textInfor.setiTextVS(0);
								textInfor.setiMarkVS(0);
								textInfor.setbDel(true);
								break;
							}
						}
					}
				}else if(task.getbLevel() > 3 && task.getbLevel() < 6){
					if(isNotRoute(textInfor)){
						if(isRoadAndPoi(textInfor)){
							textInfor.setiTextVS(0);
							textInfor.setiMarkVS(0);
							textInfor.setbDel(true);
							break;
						}
					}
				}
				
				
				
				
				// Parent and child labels: when textInfor's parent service ID equals the other
				// label's org ID and the two overlap, textInfor is removed; in the reverse
				// relation below, the other label is removed instead.
				if(textInfor.getStrParentServiceID()!=null){
					if(textInfor.getStrParentServiceID().equals(textDispInforList.get(i).getStrOrgId())){
						if(isTxtOverLapByMutiLine(textDispInforList.get(i), textInfor)){
							textInfor.setiTextVS(0);
							textInfor.setiMarkVS(0);
							textInfor.setbDel(true);
							break;
						}
					}
				}
				if(textDispInforList.get(i).getStrParentServiceID()!=null){
					if(textDispInforList.get(i).getStrParentServiceID().equals(textInfor.getStrOrgId())){
						if(isTxtOverLapByMutiLine(textDispInforList.get(i), textInfor)){
							textDispInforList.get(i).setiTextVS(0);
							textDispInforList.get(i).setiMarkVS(0);
							textDispInforList.get(i).setbDel(true);
							break;
						}
					}
				}
								
				// Any other overlap rejects this candidate; the flag makes the code below move on
				// to the next candidate.
				if (isTxtOverLapByMutiLine(textDispInforList.get(i), textInfor)) {
					bMakeTextOverLap = true;
					break;
				}
			}// 一个路名的坐标与扫描到有可能重叠的路名判重 的for循环结束
			// 注记与毛发道路、面、绿域发生重叠
			if (bMakeTextOverLap == false && task.getbLevel() == 0 && textInfor.getiMarkVS() != 0) {
				if (!isPolygonAndPolyline(textInfor, task)) {
					break;
				}
				bMakeTextAndPolylineOverLap = true;
			
				if (!textInfor.isbIsCross()){
					textInfor.setbIsCross(false);
					dispRect = textInfor.getDispRect();
				}
			}

			// i equal to the list size means the scan found no blocking label, so with no road
			// crossing the candidate is kept; otherwise the flags are reset and the next candidate
			// is tried.
			if ((i == textDispInforList.size()) && bMakeTextAndPolylineOverLap == false) {
				break;
			} else {
				bMakeTextOverLap = false;
				bMakeTextAndPolylineOverLap = false;
				continue;
			}
		}
		// Rect与其他文字和roadname是否重叠的 for循环结束
		if (j != textInfor.getvecRoadNameDispRect().size()) {
			if ( !textInfor.getbIsbIsRoadName()) {
				textInfor.getvecRoadNameDispRect().clear();
				textInfor.getvecRoadNameDispRect().add(textInfor.getDispRect());
			}
		} else {
			// Every candidate was rejected, or there were none: the label loses both scale values
			// and is deleted.
			if (!bMakeTextOverLap) {
				textInfor.setiTextVS(0);
				textInfor.setiMarkVS(0);
				textInfor.setbDel(true);
			} else {
				if (1 != textInfor.getvecRoadNameDispRect().size()
						|| dispRect != null) { // 毛发道路与其他重叠
					textInfor.getvecRoadNameDispRect().clear();
					textInfor.setDispRect(dispRect);
					textInfor.getvecRoadNameDispRect().add(dispRect);
				}
			}
		}
	}
	
	
	/*
	 * 求高速步行POI和高速路线重叠
	 */
	private boolean isRoadAndPoi(TextDispInfor textInfor) {
		boolean flag = false;
		// Roads are looked up by the label's grid cell, so a label in a cell without roads never
		// counts as crossing one.
		if(roadDivByRect == null ||roadDivByRect.size() == 0 ){
			return false;
		}
		List<Road_M> roadList = roadDivByRect.get(textInfor.getLocaGeoRect());
		if(roadList == null){
			System.out.println("获取的道路对象为null");
			return false;
		}
		
		List<Road_M> roads = new ArrayList<Road_M>();
		
		// Mark type 50816 is tested only against roads with bynrc 0, and type 50944 against bynrc
		// 0 or 1; other types report no crossing.
		if(textInfor.getlMarkType()==50816){
			for (int x = 0; x < roadList.size(); x++) {
				if(roadList.get(x).getBynrc()==0){
					roads.add(roadList.get(x));
				}
			}
			flag = isTextInforAndRoad(textInfor,roads);
			return flag;
			
		}else if(textInfor.getlMarkType()==50944){
			for (int x = 0; x < roadList.size(); x++) {
				if(roadList.get(x).getBynrc()==0 ||roadList.get(x).getBynrc()==1 ){
					roads.add(roadList.get(x));
				}
			}
			flag = isTextInforAndRoad(textInfor,roads);
			return flag;
		}
		return flag;
	
	}
	private boolean isTextInforAndRoad(TextDispInfor textInfor,
			List<Road_M> roadList) {
		boolean flag = false;
		if(roadList == null ||roadList.size() ==0){
			return flag;
		}
		
		GeoRect geo = new GeoRect();
		// The test box keeps the middle of the current display rectangle by trimming one sixth of
		// its width and height from each side; e.g. 0..600 by 0..300 becomes 100..500 by 50..250.
		geo.getLeftDown().setiLongitude(textInfor.getDispRect().getGeoDispRect().getLeftDown().getiLongitude()+(textInfor.getDispRect().getGeoDispRect().getRightUp().getiLongitude()-textInfor.getDispRect().getGeoDispRect().getLeftDown().getiLongitude())/6 );
		geo.getLeftDown().setiLatitude(textInfor.getDispRect().getGeoDispRect().getLeftDown().getiLatitude()+(textInfor.getDispRect().getGeoDispRect().getRightUp().getiLatitude()-textInfor.getDispRect().getGeoDispRect().getLeftDown().getiLatitude())/6 );
		geo.getRightUp().setiLongitude(textInfor.getDispRect().getGeoDispRect().getRightUp().getiLongitude()-(textInfor.getDispRect().getGeoDispRect().getRightUp().getiLongitude()-textInfor.getDispRect().getGeoDispRect().getLeftDown().getiLongitude())/6 );
		geo.getRightUp().setiLatitude(textInfor.getDispRect().getGeoDispRect().getRightUp().getiLatitude()-(textInfor.getDispRect().getGeoDispRect().getRightUp().getiLatitude()-textInfor.getDispRect().getGeoDispRect().getLeftDown().getiLatitude())/6 );
		
		// Rectangle2D takes an origin plus width and height, hence the differences of the corner
		// coordinates.
		Rectangle2D.Double rectangle = new Rectangle2D.Double(geo.getLeftDown().getiLongitude(), geo.getLeftDown().getiLatitude(), geo.getRightUp().getiLongitude()-geo.getLeftDown().getiLongitude(), geo.getRightUp().getiLatitude()-geo.getLeftDown().getiLatitude());
		for (int i = 0; i < roadList.size(); i++) {
			// Each road becomes a path through its coordinates in order; the first road that meets
			// the box returns true at once.
			Path2D.Double pDouble = new Path2D.Double();
			for (int j = 0; j < roadList.get(i).getStGeom()
					.getCoordinate().size(); j++) {
				if (j == 0) {
					pDouble.moveTo(roadList.get(i).getStGeom()
							.getCoordinate().get(0).x, roadList.get(i)
							.getStGeom().getCoordinate().get(0).y);
				} else {
					pDouble.lineTo(roadList.get(i).getStGeom()
							.getCoordinate().get(j).x, roadList.get(i)
							.getStGeom().getCoordinate().get(j).y);
				}
			}
			flag = pDouble.intersects(rectangle);
			if(flag){
				return true;
			}
		}
		return flag;
	}

	/*
	 * 求毛发道路和面，绿域矩阵
	 */
	private boolean isPolygonAndPolyline(TextDispInfor textInfor,Task task) {
		boolean flag = false;
		if(roadDivByRect == null ||roadDivByRect.size() == 0){
			return false;
		}
		List<Road_M> roadList = roadDivByRect.get(textInfor.getLocaGeoRect());
		if(roadList == null || roadList.size() == 0){
			return flag;
		}
		
		// Unlike isTextInforAndRoad, the full spaced text box is used, and only roads with bynrc
		// 2, 4 or 5 are considered.
		Rectangle2D.Double rectangle = new Rectangle2D.Double(textInfor.getDispRect().getGeoDispRect().getLeftDown().getiLongitude(), textInfor.getDispRect().getGeoDispRect().getLeftDown().getiLatitude(), textInfor.getDispRect().getGeoDispRect().getRightUp().getiLongitude()-textInfor.getDispRect().getGeoDispRect().getLeftDown().getiLongitude(), textInfor.getDispRect().getGeoDispRect().getRightUp().getiLatitude()-textInfor.getDispRect().getGeoDispRect().getLeftDown().getiLatitude());
		for (int i = 0; i < roadList.size(); i++) {
			if(roadList.get(i).getBynrc() == 2 || roadList.get(i).getBynrc() == 4 || roadList.get(i).getBynrc() == 5){
				Path2D.Double pDouble = new Path2D.Double();
				for (int j = 0; j < roadList.get(i).getStGeom()
						.getCoordinate().size(); j++) {
					if (j == 0) {
						pDouble.moveTo(roadList.get(i).getStGeom()
								.getCoordinate().get(0).x, roadList.get(i)
								.getStGeom().getCoordinate().get(0).y);
					} else {
						pDouble.lineTo(roadList.get(i).getStGeom()
								.getCoordinate().get(j).x, roadList.get(i)
								.getStGeom().getCoordinate().get(j).y);
					}
				}
				flag = pDouble.intersects(rectangle);
				if(flag){
					return true;
				}
			}
		}
		
		return flag;
	}
	
	/**
	 * 制作所有图标和文字矩形
	 */
	private void makeTypeSetRects(Task task,Map<GeoRect, List<TextDispInfor>> mapDataCanShow)
	{
		for (GeoRect key : mapDataCanShow.keySet()) {
			List<TextDispInfor> dataInUpVS =  mapDataCanShow.get(key);
		
			for(int z= 0;z < dataInUpVS.size();z++)//制作所有图标和文字矩形
			{
				int iVSIndex = TextDispInfor.getScaleIndex(dataInUpVS.get(z).getiVS());
				ShowStyle markShowStyle=new ShowStyle();
				markShowStyle.convert(TeleConfig.get().getShowStyleInfo(task.getbLevel(), dataInUpVS.get(z).getlMarkType()));
				
				markShowStyle.setlFontHight((long)(markShowStyle.getlFontHight()*TeleConfig.get().getPixToGeoY(task.getbLevel(), iVSIndex)));
				markShowStyle.setlFontWidth((long)(markShowStyle.getlFontWidth()*TeleConfig.get().getPixToGeoX(task.getbLevel(), iVSIndex)));
						
				markShowStyle.setlIconHight((long)(markShowStyle.getlIconHight()*TeleConfig.get().getPixToGeoY(task.getbLevel(), iVSIndex)));
				markShowStyle.setlIconWidth((long)(markShowStyle.getlIconWidth()*TeleConfig.get().getPixToGeoX(task.getbLevel(), iVSIndex)));
				makeTxtDispAllRect(dataInUpVS.get(z).getCoorList().get(0),dataInUpVS.get(z),markShowStyle,task);
				
				for(int j=0 ; j < dataInUpVS.get(z).getvecRoadNameDispRect().size(); j++){
					dataInUpVS.get(z).setDispRect(dataInUpVS.get(z).getvecRoadNameDispRect().get(j));
					if(!isPolygonAndPolyline(dataInUpVS.get(z), task)){
						dataInUpVS.get(z).getvecRoadNameDispRect().clear();
						dataInUpVS.get(z).getvecRoadNameDispRect().add(dataInUpVS.get(z).getDispRect());
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Settles one scale. Labels already placed on the upper scale are gridded as accepted; then
	 * each remaining label of this scale is checked in priority order against its own cell and the
	 * neighbouring cells and, if it survives, joins the accepted set so later labels are checked
	 * against it.
	 */
	private void densityByRect(int iVSIndex,List<TextDispInfor> textDispInforList, Task task) throws DBException {
		// Re-sorting restores the VS, flag and priority order that the ID sort in setUpVS
		// disturbs; both range lookups below depend on it.
		Collections.sort(textDispInforList, vsUpVSPricomparator);
		
		// A null result, when no label of this scale is already placed above, yields an empty map
		// from optimizeDensityControl3.
		List<TextDispInfor> dataInUpVS = getDataInUpVS(iVSIndex,textDispInforList);
		
		List<TextDispInfor> dataInCurrentVS = getDataInCurrentVS(iVSIndex,textDispInforList);
		
		//完成上尺度的所有图标和文字矩形
		Map<GeoRect,List<TextDispInfor>> mapDataCanShow = optimizeDensityControl3(dataInUpVS, task);
		//想要调整显示的元素
		List<TextDispInfor> dataInCurrentVSWithLoacRect = optimizeDensityControl4(dataInCurrentVS, task);
		// No label is left to place on this scale.
		if(dataInCurrentVSWithLoacRect == null || dataInCurrentVSWithLoacRect.size() == 0){
			return;
		}
		
		for(int i = 0; i < dataInCurrentVSWithLoacRect.size();i++){			
			
			// Accepted labels of the same grid cell; null while that cell has none yet, in which
			// case only the neighbour check applies.
			List<TextDispInfor> canShowData = mapDataCanShow.get(dataInCurrentVSWithLoacRect.get(i).getLocaGeoRect());
			if(canShowData != null){
				makeOverLapDulLine(dataInCurrentVSWithLoacRect.get(i),canShowData,task);
			}
			//如果边界元素尝试一下其它位置，判断是否重叠			
			if(!dataInCurrentVSWithLoacRect.get(i).getbDel()){
				// The neighbour-cell check runs on the shared TestConServlet.testtypesetimpl
				// instance, not on this one.
				TestConServlet.testtypesetimpl.surroundingTypesetting(i, dataInCurrentVSWithLoacRect, task, mapDataCanShow);
			}
			
			// A survivor is added to its cell so that the next labels in priority order are
			// checked against it.
			if(!dataInCurrentVSWithLoacRect.get(i).getbDel()){
				if(canShowData == null){
					canShowData = new ArrayList<TextDispInfor>();
					mapDataCanShow.put(dataInCurrentVSWithLoacRect.get(i).getLocaGeoRect(), canShowData);
				}
				
				canShowData.add(dataInCurrentVSWithLoacRect.get(i));
			}

			//珠海市特殊处理
			if("珠海市".equals(dataInCurrentVSWithLoacRect.get(i).getStrTxt()) && task.getbLevel() == 4){
				// One named label at level 4 is forced back in with scale 0x80, whatever the
				// checks above decided.
				dataInCurrentVSWithLoacRect.get(i).setbDel(false);
				dataInCurrentVSWithLoacRect.get(i).setiTextVS(0x80);
				dataInCurrentVSWithLoacRect.get(i).setiVS(0x80);
				if(canShowData == null){
					canShowData = new ArrayList<TextDispInfor>();
					mapDataCanShow.put(dataInCurrentVSWithLoacRect.get(i).getLocaGeoRect(), canShowData);
				}
				
				canShowData.add(dataInCurrentVSWithLoacRect.get(i));
			}
		}

	}
	
	/**
	 * 获取上尺度的数据
	 *
	 */
	private List<TextDispInfor> getDataInUpVS(int iVSIndex,List<TextDispInfor> textCurrentVSList)
	{
		List<TextDispInfor> textInUPVSList = null; 
		TextDispInfor textInUpVS = new TextDispInfor(); 
		textInUpVS.setiVS(TextDispInfor.IVSVALUE[iVSIndex]);
		textInUpVS.setbInUpVS(true);

		TextPair currentInUpVS = new TextPair();
		// Returns the contiguous run of labels with this scale's iVS and bInUpVS true, or null
		// when there is none; the list must be sorted by vsUpVSPricomparator.
		currentInUpVS = TextPair.equalRangVSUpVS(textCurrentVSList, textInUpVS);
		
		if(-1 != currentInUpVS.getiBegin() && -1 != currentInUpVS.getiEnd())
		{
			textInUPVSList = textCurrentVSList.subList(currentInUpVS.getiBegin(), currentInUpVS.getiEnd());
		}
		
		return textInUPVSList;
	}
	
	/**
	 * 获取当前尺度的数据
	 *
	 */
	private List<TextDispInfor> getDataInCurrentVS(int iVSIndex,List<TextDispInfor> textCurrentVSList)
	{
		List<TextDispInfor> textInUPVSList = null; 
		TextDispInfor textInUpVS = new TextDispInfor(); 
		textInUpVS.setiVS(TextDispInfor.IVSVALUE[iVSIndex]);
		textInUpVS.setbInUpVS(false);

		TextPair currentInUpVS = new TextPair();
		// Same lookup as getDataInUpVS but for labels with bInUpVS false, the ones still to be
		// placed on this scale.
		currentInUpVS = TextPair.equalRangVSUpVS(textCurrentVSList, textInUpVS);
		
		if(-1 != currentInUpVS.getiBegin() && -1 != currentInUpVS.getiEnd())
		{
			textInUPVSList = textCurrentVSList.subList(currentInUpVS.getiBegin(), currentInUpVS.getiEnd());
		}
		
		return textInUPVSList;
	}
	
	
	/**
	 * 获取当前方格周围的8个方格
	 *
	 */
	private List<GeoRect> getAroundRect(GeoRect currentRect){
		
		// Neighbours are made by shifting the cell by its own width and height, e.g. cell 0..100
		// by 0..50 gives the upper neighbour 0..100 by 50..100. The eight come in the order up,
		// right-up, right, right-down, down, left-down, left, left-up.
		int iDivRectX = currentRect.getRightUp().getiLongitude() - currentRect.getLeftDown().getiLongitude();		
		int iDivRectY = currentRect.getRightUp().getiLatitude() - currentRect.getLeftDown().getiLatitude();
		
		List<GeoRect> rectList = new ArrayList<GeoRect>();
	
		GeoRect up = new GeoRect();//上
		up.getLeftDown().setiLongitude(currentRect.getLeftDown().getiLongitude());
		up.getLeftDown().setiLatitude(currentRect.getLeftDown().getiLatitude() + iDivRectY);
		up.getRightUp().setiLongitude(currentRect.getRightUp().getiLongitude());
		up.getRightUp().setiLatitude(currentRect.getRightUp().getiLatitude() + iDivRectY);		
		rectList.add(up);
		
		GeoRect rightUp = new GeoRect();//右上
		rightUp.getLeftDown().setiLongitude(currentRect.getLeftDown().getiLongitude() + iDivRectX);
		rightUp.getLeftDown().setiLatitude(currentRect.getLeftDown().getiLatitude() + iDivRectY);
		rightUp.getRightUp().setiLongitude(currentRect.getRightUp().getiLongitude() + iDivRectX);
		rightUp.getRightUp().setiLatitude(currentRect.getRightUp().getiLatitude() + iDivRectY);		
		rectList.add(rightUp);
		
		GeoRect right = new GeoRect();//右
		right.getLeftDown().setiLongitude(currentRect.getLeftDown().getiLongitude() + iDivRectX);
		right.getLeftDown().setiLatitude(currentRect.getLeftDown().getiLatitude());
		right.getRightUp().setiLongitude(currentRect.getRightUp().getiLongitude() + iDivRectX);
		right.getRightUp().setiLatitude(currentRect.getRightUp().getiLatitude());		
		rectList.add(right);
		
		GeoRect rightDown = new GeoRect();//右下
		rightDown.getLeftDown().setiLongitude(currentRect.getLeftDown().getiLongitude() + iDivRectX);
		rightDown.getLeftDown().setiLatitude(currentRect.getLeftDown().getiLatitude() - iDivRectY);
		rightDown.getRightUp().setiLongitude(currentRect.getRightUp().getiLongitude() + iDivRectX);
		rightDown.getRightUp().setiLatitude(currentRect.getRightUp().getiLatitude() - iDivRectY);		
		rectList.add(rightDown);
		
		GeoRect down = new GeoRect();//下
		down.getLeftDown().setiLongitude(currentRect.getLeftDown().getiLongitude());
		down.getLeftDown().setiLatitude(currentRect.getLeftDown().getiLatitude() - iDivRectY);
		down.getRightUp().setiLongitude(currentRect.getRightUp().getiLongitude());
		down.getRightUp().setiLatitude(currentRect.getRightUp().getiLatitude() - iDivRectY);		
		rectList.add(down);
		
		GeoRect leftDown = new GeoRect();//左下
		leftDown.getLeftDown().setiLongitude(currentRect.getLeftDown().getiLongitude() - iDivRectX);
		leftDown.getLeftDown().setiLatitude(currentRect.getLeftDown().getiLatitude() - iDivRectY);
		leftDown.getRightUp().setiLongitude(currentRect.getRightUp().getiLongitude() - iDivRectX);
		leftDown.getRightUp().setiLatitude(currentRect.getRightUp().getiLatitude() - iDivRectY);		
		rectList.add(leftDown);
		
		GeoRect left = new GeoRect();//左
		left.getLeftDown().setiLongitude(currentRect.getLeftDown().getiLongitude() - iDivRectX);
		left.getLeftDown().setiLatitude(currentRect.getLeftDown().getiLatitude());
		left.getRightUp().setiLongitude(currentRect.getRightUp().getiLongitude() - iDivRectX);
		left.getRightUp().setiLatitude(currentRect.getRightUp().getiLatitude());		
		rectList.add(left);
		
		GeoRect leftUp = new GeoRect();//左上
		leftUp.getLeftDown().setiLongitude(currentRect.getLeftDown().getiLongitude() - iDivRectX);
		leftUp.getLeftDown().setiLatitude(currentRect.getLeftDown().getiLatitude() + iDivRectY);
		leftUp.getRightUp().setiLongitude(currentRect.getRightUp().getiLongitude() - iDivRectX);
		leftUp.getRightUp().setiLatitude(currentRect.getRightUp().getiLatitude() + iDivRectY);		
		rectList.add(leftUp);
		
		return rectList;
	}
	
	/**
	 * 获取当前方格四周的注记
	 *
	 */
	private List<TextDispInfor> getAroundSign(GeoRect currentRect,Map<GeoRect,List<TextDispInfor>> infoMap){
		
		List<TextDispInfor> listAroundSign = new ArrayList<TextDispInfor>();
		List<GeoRect> aroundRectList = getAroundRect(currentRect);
		
		for (GeoRect geoRect : aroundRectList) {
			// A neighbour cell present in the local map is taken from it alone; only cells absent
			// there are read from the shared map, whose get returns null for cells nobody has
			// published.
			List<TextDispInfor> temp = infoMap.get(geoRect);
			if(temp != null){
				listAroundSign.addAll(temp);
			}else{
				temp = getAndSetTextDispInforList(geoRect, new TextDispInfor(),1);
				if(temp != null){
					listAroundSign.addAll(temp);
				}
			}
		}
		return listAroundSign;
	}
	
	
	// 对行政区注记特殊处理
	private void especiallyDealDistrictMark(TextDispInfor textDispInfor,int iVSIndex)
	{
		// Labels without a district entry, or on a scale other than the entry's starting VS, are
		// left unchanged.
		DistrictDispInfo districtDispInfo = TeleConfig.get().getDistrictDispInfo(textDispInfor.getStrTxt());
		if(districtDispInfo==null)
			return;

		if(textDispInfor.getiVS() != districtDispInfo.getiBeginVS() )
		{
			return;
		}

		// Without an icon, the configured position is used as a plain list index; with an icon, it
		// is a position code that falls back to index code minus one.
		if(!districtDispInfo.getbIconFlag())
		{
			textDispInfor.setDispRect((DispRect)textDispInfor.getvecRoadNameDispRect().get(districtDispInfo.getiTxtConfAdv()));
		}else
		{
			textDispInfor.setDispRect(getDispRectByConfAdv(textDispInfor, districtDispInfo.getiTxtConfAdv(), districtDispInfo.getiTxtConfAdv()-1));
		}
		// The label is pinned to that one candidate, so later overlap checks cannot pick another.
		textDispInfor.getvecRoadNameDispRect().clear();
		textDispInfor.getvecRoadNameDispRect().add(textDispInfor.getDispRect());

		// Up-scale flags are copied from the configuration only when its up-VS flag is set.
		if(districtDispInfo.getbUpVSFlag())
		{
			textDispInfor.setbInUpVS(districtDispInfo.getbUpVSFlag());
			textDispInfor.setbTextInUpVSFlag(districtDispInfo.getbTxtFlag());
			textDispInfor.setbIconInUpVSFlag(districtDispInfo.getbIconFlag());
		}
	}
	
	/**
	 * 制作符号信息
	 * @throws TeleException
	 */
	private List<TextDispInfor> makeDispInfor(Task task,List<Signinfo> signInfor,TaskData data) throws TeleException
	{
		
		// Special codes are read once per call and applied to every label built below.
		List<SpecialCode> list = new ArrayList<SpecialCode>();
		list = findSpecialCodes();
		
		List<TextDispInfor> textDispInforList = new ArrayList<TextDispInfor>();
		int iVSCnt = TeleConfig.get().getScaleCount(task.getbLevel());
		List<Signinfo> upLevelSignInfor = null;
		
		upLevelSignInfor =	getUpLeveTextInfor(task,data);
		// Sorting is what allows the binary search in setMaxVSOfUpVSFlag.
		if(upLevelSignInfor !=null && 1< upLevelSignInfor.size())
			Collections.sort(upLevelSignInfor, compareUpLevelSignInfor);

		for(int i = 0; i < signInfor.size();i++)
		{	
			//设置是否根据level显示 
			if(!isDispByLevel(signInfor.get(i), task))
			{
				continue;
			}
			
			// One TextDispInfor per scale index j; the record's begin and end scale numbers are
			// 1-based, so index j is kept when begin <= j+1 <= end.
			for(int j = 0;j < iVSCnt;j++)
			{
				//判断符号信息是否在模板范围内（比例尺）
				if(signInfor.get(i).getIsBegin_Scaleno()>(j+1)||(j+1)>signInfor.get(i).getIsEnd_Scaleno())
				{
					continue;
				}
				//判断文字vs是否与模板一致
				if(signInfor.get(i).getiTextVs()!=0 && TextDispInfor.IVSVALUE[j]!=signInfor.get(i).getiTextVs())
				{
					// A record with a non-zero stored text VS is built only for the scale whose
					// IVSVALUE equals that value.
					continue;
				}

				TextDispInfor textDispInfor = new TextDispInfor();//定义一个对象用于存储转储后的数据 
				// Pixel sizes from the style configuration are converted to geographic units for
				// this scale; e.g. a 12-pixel font with a factor of 250 becomes 3000 units high.
				ShowStyle markShowStyle = new ShowStyle();
				markShowStyle.convert(TeleConfig.get().getShowStyleInfo(task.getbLevel(), signInfor.get(i).getIkind()));
				
				//根据配置文件属性得到当前尺度下样式
				markShowStyle.setlFontHight((long)(markShowStyle.getlFontHight()*TeleConfig.get().getPixToGeoY(task.getbLevel(), j+1)));
				markShowStyle.setlFontWidth((long)(markShowStyle.getlFontWidth()*TeleConfig.get().getPixToGeoX(task.getbLevel(), j+1)));
						
				markShowStyle.setlIconHight((long)(markShowStyle.getlIconHight()*TeleConfig.get().getPixToGeoY(task.getbLevel(), j+1)));
				markShowStyle.setlIconWidth((long)(markShowStyle.getlIconWidth()*TeleConfig.get().getPixToGeoX(task.getbLevel(), j+1)));
				
				// A style whose four sizes are all zero draws nothing at this scale, so no label
				// is built for it.
				if(!isDeleteData(markShowStyle))//单条信息不显示，用markShowStyle的四个参数来判断，全为0不显示
				{
					continue;
				}
				
				textDispInfor.setStrID(signInfor.get(i).getStrid());
				textDispInfor.setStrOrgId(signInfor.get(i).getStrOrgId());
				textDispInfor.setStrParentServiceID(signInfor.get(i).getStrParentServiceID());
				textDispInfor.setlMarkType(signInfor.get(i).getIkind());
				textDispInfor.setdDispPri(signInfor.get(i).getiPriority());
				// Decides text visibility and sets iVS, iTextVS and iMarkVS for scale j; the
				// overload with four parameters does this, not the level filter above.
				isDispByLevel(textDispInfor, markShowStyle, signInfor.get(i), j);
				
				textDispInfor.setStrTxt(signInfor.get(i).getStrName());

				// 获取坐标
				textDispInfor.setCoorList(signInfor.get(i).getCoorList());

				// More than one coordinate marks a road name, which gets one small rectangle per
				// coordinate instead of icon-side candidates.
				if(textDispInfor.getCoorList().size() > 1){
					textDispInfor.setbIsRoadName(true);
				}else{
					textDispInfor.setbIsRoadName(false);
				}
				
				setRoadNameRect(textDispInfor,markShowStyle,task);
				
				//判断当前信息在有值的VS上是否重复并制作文字和图标在上尺度中是否存在 flag
				if(j == iVSCnt - 1){
					// Only on the last scale index, and not for road names or the three excluded
					// mark types, are the up-level flags taken from the previous level's records.
					if(!textDispInfor.getbIsbIsRoadName() && !(50688 == textDispInfor.getlMarkType() || 50816 == textDispInfor.getlMarkType() || 50944 == textDispInfor.getlMarkType())){
						setMaxVSOfUpVSFlag(upLevelSignInfor, textDispInfor);
					}
				}
				//处理特殊注记
				dealWithEspTxt(task,textDispInfor,j);
				
				// The first special code with this org ID that applies wins: at its end level it
				// sets both scales to its text VS, above its end level it clears both, and below
				// its end level the search continues.
				for(SpecialCode sc : list){
					if(sc.getStrID().equals(textDispInfor.getStrOrgId())){
						if(task.getbLevel() == sc.getEnd_Level()){
							textDispInfor.setiTextVS(sc.getTxtVs());
							textDispInfor.setiMarkVS(sc.getTxtVs());
							break;
						}else if(task.getbLevel() > sc.getEnd_Level()){
							
							textDispInfor.setiTextVS(0);
							textDispInfor.setiMarkVS(0);
							break;
						}
					}
				}
				// Every built label is kept, even with both scales zero; upDateTextData drops
				// those later.
				textDispInforList.add(textDispInfor);
			}
		}
		 
		
		return textDispInforList;

	}
	
	/**
	 * 查找特殊code
	 */
	public  List<SpecialCode> findSpecialCodes()
	{
		// Reads Special.txt as tab-separated rows: the first line is read and discarded, and
		// columns 1 to 8 fill a SpecialCode while column 0 is ignored.
		List<SpecialCode> list = new ArrayList<SpecialCode>();

		InputStreamReader in = null;
		in = new InputStreamReader(MethodUtil.getInputStream(1,"Special.txt"));

		try {
			BufferedReader bf = new BufferedReader(in,1024*1024);

			String line=null;
			// 跳过表头行
			line = bf.readLine();
			line = bf.readLine();

			while(line!=null)
			{
				// A row with fewer than nine fields throws ArrayIndexOutOfBoundsException, and a
				// non-numeric level, VS or coordinate throws NumberFormatException; only
				// IOException is caught here.
				String[] strline = line.split("\t");
				SpecialCode code = new SpecialCode();
				code.setStrID(strline[1]);
				code.setPri(strline[2]);
				code.setBegin_Level(Integer.parseInt(strline[3]));
				code.setEnd_Level(Integer.parseInt(strline[4]));
				code.setTxtVs(Integer.parseInt(strline[5]));
				code.setStrName(strline[6]);
				code.setPoint_X(Integer.parseInt(strline[7]));
				code.setPoint_Y(Integer.parseInt(strline[8]));
				list.add(code);
				line = bf.readLine();
			}

			if(bf!=null)
				bf.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 密度控制
	 */
	private void densityControl(Task task,List<TextDispInfor> textDispInforList) throws DBException
	{
		// Sorted once so that setUpVS can find each scale's run; densityByRect sorts again itself.
		Collections.sort(textDispInforList, vsUpVSPricomparator);

		int iVSCount = TeleConfig.get().getScaleCount(task.getbLevel());

		// Scales are settled from the highest index down, so each lower scale sees the final
		// placements of the one above; the top index has no upper scale and skips setUpVS.
		for(int iVSIndex = iVSCount-1;iVSIndex >=0;iVSIndex--)
		{
			if(iVSIndex < iVSCount-1) 
			{
				setUpVS(textDispInforList,iVSIndex,task);
			}
			// Grid-based thinning is done only for levels below 7; at higher levels placements are
			// only carried down.
			if(7 > task.getbLevel()){
				densityByRect(iVSIndex, textDispInforList, task);
			}

		}
	}
	
	/**
	 * 更新scalmodel的VS和Pri
	 */
	private List<Signinfo> upDateTextData(Task task,List<TextDispInfor> textDispInforList,List<Signinfo> signinfoOfLoad)
	{
		List<Signinfo> updataSignInfor = null;
		PrintWriter writer=null;
			
		updataSignInfor = new ArrayList<Signinfo>();
		//按ID号分类
		Collections.sort(textDispInforList, compareID);
		List<TextDispInfor> afterUpdataTextList = new ArrayList<TextDispInfor>();
		
	

		int iVSCount = TeleConfig.get().getScaleCount(task.getbLevel());
		for(int i=0;i<textDispInforList.size();i++)
		{					
			TextDispInfor updataInfor = new TextDispInfor();
			updataInfor.convert(textDispInforList.get(i));
			updataInfor.setiTextVS(0);
			updataInfor.setiMarkVS(0);
			// Looks at up to iVSCount+1 entries from i; for entries with the same ID that are not
			// deleted, the text and icon scale values are added together and the DispRect of the
			// last such entry is kept.
			for(int j = 0 ;j <= iVSCount; j++)
			{
				if(i+j < textDispInforList.size() && updataInfor.getStrID().equals(textDispInforList.get(i+j).getStrID()))
				{
					if(!textDispInforList.get(i+j).getbDel()){
						updataInfor.setiTextVS(updataInfor.getiTextVS() + textDispInforList.get(i+j).getiTextVS());
						
						//珠海市特殊处理
						if("珠海市".equals(updataInfor.getStrTxt()) ){
							// That one named label always ends with text scale 0x80, replacing the
							// sum built so far.
							updataInfor.setiTextVS(0x80);
						}
												
						updataInfor.setiMarkVS(updataInfor.getiMarkVS() + textDispInforList.get(i+j).getiMarkVS());
						updataInfor.setDispRect(textDispInforList.get(i+j).getDispRect());							
					}
				}else{
					// Skips the group: i lands on its last entry and the loop increment moves on
					// to the next ID; e.g. a group at 3 and 4 stops at j 2, sets i to 4, and the
					// loop continues at 5.
					i= i+j-1;
					break;
				}
			}
			updataInfor.getvecRoadNameDispRect().clear();
			updataInfor.getvecRoadNameDispRect().add(updataInfor.getDispRect());
			
			// Records visible on no scale are left out, and the text scale is cleared for labels
			// whose text is hidden.
			if(updataInfor.getiTextVS() !=0 || updataInfor.getiMarkVS() != 0)
			{
				if(!updataInfor.getBIsDisplayTxt())
				{
					updataInfor.setiTextVS(0);
				}
				afterUpdataTextList.add(updataInfor);
			}
			
		}
		// deleteData binary-searches this list by ID.
		Collections.sort(afterUpdataTextList, compareID);

		deleteData(updataSignInfor,afterUpdataTextList,signinfoOfLoad);
		return updataSignInfor;
	}
	

	@Override
	public byte realBuild(Task task, TaskData data) throws TeleException
	{
		byte bStatue = 0;

		allRoads = data.getRoad_list();
		// Roads are gridded first because the overlap checks inside densityControl read
		// roadDivByRect.
		roadDivByRect = roadInforDivByRect(task);
		

		signInfor = data.getSigninfo_list();
		// Status 3 with no sign records; the task data is left as it was.
		if(signInfor == null || signInfor.size() == 0)
		{
			bStatue = 3;
			return bStatue;
		}

		List<TextDispInfor> textDispInforList = new ArrayList<TextDispInfor>();
		//制作符号信息
		textDispInforList = makeDispInfor(task,signInfor,data);
		//文字图标密度控制
		densityControl(task,textDispInforList);

		List<Signinfo> afterUpdataTextList = new ArrayList<Signinfo>();
		//更新scalmodel中的VS和PRI
		afterUpdataTextList = upDateTextData(task,textDispInforList,signInfor);
		//落数据
		if(2 == TeleConfig.get().getiMakeDataType())
		{
			// Storage happens only for make-data type 2, and its status replaces the default 0.
			bStatue = storage(afterUpdataTextList, task,Signinfo.class, (byte)2);
			System.out.println("保存T4");
		}
		// The task's sign list is replaced by the updated records only, so signs kept on no scale
		// drop out of it.
		data.setSigninfo_list(afterUpdataTextList);
		return bStatue;
	}
	
	/**
	 * Builds the outer rectangle of an icon candidate as the union of the enlarged icon box
	 * (geoDispRectTemp) and the spaced text box (geoDispRect). An icon corner with a zero
	 * coordinate counts as unset, and the text box's corner is taken instead; e.g. icon 975..1025
	 * and text 1015..1080 give 975..1080 horizontally.
	 */
	private GeoRect getPOIOutRect(DispRect dispRect)
	{
		GeoRect geoOutRect=new GeoRect();

		if(0 != dispRect.getGeoDispRectTemp().getLeftDown().getiLongitude()
				&&0 != dispRect.getGeoDispRectTemp().getLeftDown().getiLatitude())
		{
			if(dispRect.getGeoDispRectTemp().getLeftDown().getiLongitude()<= dispRect.getGeoDispRect().getLeftDown().getiLongitude())
				geoOutRect.getLeftDown().setiLongitude(dispRect.getGeoDispRectTemp().getLeftDown().getiLongitude());
			else
				geoOutRect.getLeftDown().setiLongitude(dispRect.getGeoDispRect().getLeftDown().getiLongitude());

			if(dispRect.getGeoDispRectTemp().getLeftDown().getiLatitude()<= dispRect.getGeoDispRect().getLeftDown().getiLatitude())
				geoOutRect.getLeftDown().setiLatitude(dispRect.getGeoDispRectTemp().getLeftDown().getiLatitude());
			else
				geoOutRect.getLeftDown().setiLatitude(dispRect.getGeoDispRect().getLeftDown().getiLatitude());
		}
		else
		{
			geoOutRect.setLeftDown(dispRect.getGeoDispRect().getLeftDown());
		}

		if(0 != dispRect.getGeoDispRectTemp().getRightUp().getiLongitude()
				&&0 != dispRect.getGeoDispRectTemp().getRightUp().getiLatitude())
		{
			if(dispRect.getGeoDispRectTemp().getRightUp().getiLongitude()<= dispRect.getGeoDispRect().getRightUp().getiLongitude())
				geoOutRect.getRightUp().setiLongitude(dispRect.getGeoDispRect().getRightUp().getiLongitude());
			else
				geoOutRect.getRightUp().setiLongitude(dispRect.getGeoDispRectTemp().getRightUp().getiLongitude());

			if(dispRect.getGeoDispRectTemp().getRightUp().getiLatitude()<= dispRect.getGeoDispRect().getRightUp().getiLatitude())
				geoOutRect.getRightUp().setiLatitude(dispRect.getGeoDispRect().getRightUp().getiLatitude());
			else
				geoOutRect.getRightUp().setiLatitude(dispRect.getGeoDispRectTemp().getRightUp().getiLatitude());

		}
		else
		{
			geoOutRect.setRightUp(dispRect.getGeoDispRect().getRightUp());
		}

		return geoOutRect;
	}
	
	/**
	 * Groups allRoads by block number: block (x, y) maps to the cell starting at x times the block
	 * width plus a fixed longitude offset and at y times the block height. Returns null when there
	 * are no roads.
	 */
	private Map<GeoRect,List<Road_M>> roadInforDivByRect(Task task){
		TeleConfig config = TeleConfig.get();
		int[] divRect = config.getBlockDivInfo(task.getbLevel());
		int iDivRectX = divRect[0] ;
		int iDIvRectY = divRect[1] ;
		
		List<Road_M> roadList = this.allRoads;
		if(roadList == null || roadList.size() == 0){
			return null;
		}
		
		Map<GeoRect,List<Road_M>> roadMap = new HashMap<GeoRect, List<Road_M>>();
		//循环制作
		for (int i = 0; i < roadList.size(); i++) {
			Road_M element = roadList.get(i);
			BlockNo block = new BlockNo(element.getiBlockX(),element.getiBlockY());
			
			GeoRect rect = new GeoRect();
			rect.getLeftDown().setiLongitude(block.getiX()*iDivRectX+184320000);
			rect.getLeftDown().setiLatitude(block.getiY()*iDIvRectY+0);
			rect.getRightUp().setiLongitude(rect.getLeftDown().getiLongitude()+iDivRectX);
			rect.getRightUp().setiLatitude(rect.getLeftDown().getiLatitude()+iDIvRectY);
			
			// GeoRect is the HashMap key, so roads of one block share a list only because equal
			// cells compare equal.
			if(roadMap.get(rect) == null){
				List<Road_M> roads = new ArrayList<Road_M>();
				roads.add(element);
				roadMap.put(rect, roads);
			}else{
				roadMap.get(rect).add(element);
			}
			
		}
		return roadMap;
	
	}
	
	

	
	//按方格显示元素进行网格化
	private Map<GeoRect,List<TextDispInfor>> optimizeDensityControl3(List<TextDispInfor> textDispInfors,Task task){
		// A null input, meaning no upper-scale labels, gives an empty map, on which densityByRect
		// can call get directly.
		if(textDispInfors == null){
			return new HashMap<GeoRect, List<TextDispInfor>>();
		}		
		
		int iTaskRectLeft = task.getiTaskRectLeft();
		int iTaskRectDown = task.getiTaskRectDown();
		int iTaskRectRight = task.getiTaskRectRight();
		int iTaskRectUp = task.getiTaskRectUp();
		
		TeleConfig config = TeleConfig.get();
		int[] divRect = config.getBlockDivInfo(task.getbLevel());
		int iDivRectX = divRect[0] ;
		int iDIvRectY = divRect[1] ;
		double dAboat = 0.5;
		
		// Cell counts per axis; the division is integer, e.g. width 1000 and block 300 give 3, and
		// 3 + 0.5 truncates back to 3.
		int iconX = (int)((iTaskRectRight - iTaskRectLeft)/iDivRectX + dAboat);
		int iconY = (int) ((iTaskRectUp - iTaskRectDown)/iDIvRectY + dAboat);
		
		Map<GeoRect,List<TextDispInfor>> divTextMap = new HashMap<GeoRect, List<TextDispInfor>>() ;
		
		for(TextDispInfor info: textDispInfors){
			GeoRect outRect = info.getDispRect().getGeoOutRect();
			// Labels are placed by the lower-left corner of their outer rectangle; indices from 0
			// up to the count are accepted, so a partial last column or row still gets a cell.
			int indexXLD = (outRect.getLeftDown().getiLongitude() -iTaskRectLeft)/iDivRectX;
			int indexYLD = (outRect.getLeftDown().getiLatitude() - iTaskRectDown)/iDIvRectY ;
			
			if(indexXLD >= 0 && indexXLD <= iconX && indexYLD >= 0 && indexYLD <= iconY){
				// The cell rectangle becomes the label's locaGeoRect, the key for both the road
				// lookups and the accepted-label map.
				GeoRect rect = new GeoRect();
				rect.getLeftDown().setiLongitude(indexXLD*iDivRectX+task.getiTaskRectLeft());
				rect.getLeftDown().setiLatitude(indexYLD*iDIvRectY+task.getiTaskRectDown());
				rect.getRightUp().setiLongitude(rect.getLeftDown().getiLongitude()+iDivRectX);
				rect.getRightUp().setiLatitude(rect.getLeftDown().getiLatitude()+iDIvRectY);
				
				//添加元素
				info.setLocaGeoRect(rect);
				setRectData(info, divTextMap, outRect,rect);
			}

		}
		return divTextMap;
	}
	

	//网格化显示元素进行设置
	private List<TextDispInfor> optimizeDensityControl4(List<TextDispInfor> textDispInfors,Task task){
		if(textDispInfors == null || textDispInfors.size() == 0){
			return null;
		}
		
		GeoRect taskRect = new GeoRect();
		taskRect.getLeftDown().setiLongitude(task.getiTaskRectLeft());
		taskRect.getLeftDown().setiLatitude(task.getiTaskRectDown());
		taskRect.getRightUp().setiLongitude(task.getiTaskRectRight());
		taskRect.getRightUp().setiLatitude(task.getiTaskRectUp());
		
		
		TeleConfig config = TeleConfig.get();
		int[] divRect = config.getBlockDivInfo(task.getbLevel());
		int iBlockX = divRect[0] ;
		int iBlockY = divRect[1] ;
		double dAboat = 0.5;
		
		int iDivRectCntX = (int)((task.getiTaskRectRight() - task.getiTaskRectLeft())/iBlockX + dAboat);
		int iDivRectCntY = (int) ((task.getiTaskRectUp() - task.getiTaskRectDown())/iBlockY + dAboat);
		int iEsLevel5 = 5;
		
		for(int i = 0; i < textDispInfors.size();i++){
			// At levels 1 to 5, labels whose outer rectangle relates to the task rectangle with
			// code 3 in GeoRect.relation have their text side re-chosen by adjustMarkDispOnRect,
			// which may also delete them or flag them as on the border.
			if(iEsLevel5 >= task.getbLevel()){
				if( GeoRect.relation(textDispInfors.get(i).getDispRect().getGeoOutRect(), taskRect) == 3
						&& task.getbLevel() <= iEsLevel5 && task.getbLevel() > 0){
					adjustMarkDispOnRect(textDispInfors.get(i), taskRect);
				}
			}
			

			// Unlike optimizeDensityControl3, these labels are gridded by their first coordinate
			// rather than their outer rectangle; labels outside the grid keep whatever locaGeoRect
			// they had.
			int iIndexX = (textDispInfors.get(i).getCoorList().get(0).getX() -task.getiTaskRectLeft())/iBlockX;
			int iIndexY = (textDispInfors.get(i).getCoorList().get(0).getY() - task.getiTaskRectDown())/iBlockY ;
			
			if(iIndexX >= 0 && iIndexX <= iDivRectCntX && iIndexY >= 0 && iIndexY <= iDivRectCntY){
				GeoRect locaGeoRect = new GeoRect();
				locaGeoRect.getLeftDown().setiLongitude(iIndexX*iBlockX+task.getiTaskRectLeft());
				locaGeoRect.getLeftDown().setiLatitude(iIndexY*iBlockY+task.getiTaskRectDown());
				locaGeoRect.getRightUp().setiLongitude(locaGeoRect.getLeftDown().getiLongitude()+iBlockX);
				locaGeoRect.getRightUp().setiLatitude(locaGeoRect.getLeftDown().getiLatitude()+iBlockY);
				textDispInfors.get(i).setLocaGeoRect(locaGeoRect);
				
			}
		}
		
		return textDispInfors;
	}
	

	
	/*
	 * geoOutRect与Taskrect的关系
	 */
	public void adjustMarkDispOnRect(TextDispInfor textDispInfor,GeoRect taskRect) {
		// Only these five mark types are moved, and only when all four side candidates exist;
		// every other type is just flagged as on the task border for surroundingTypesetting.
		if (49026 == textDispInfor.getlMarkType()
				|| 49027 == textDispInfor.getlMarkType()
				|| 49028 == textDispInfor.getlMarkType()
				|| 49029 == textDispInfor.getlMarkType()
				|| 49033 == textDispInfor.getlMarkType()) {

			if (4 > textDispInfor.getvecRoadNameDispRect().size()) {
				return;
			}

			GeoRect geoOutRect = textDispInfor.getDispRect().getGeoOutRect();
			// Each test asks which task edge cuts through the outer rectangle while the other axis
			// stays inside: the left edge selects right-hand text, the right edge left-hand text,
			// the bottom edge text above, the top edge text below. If none matches, the label is
			// deleted.
			if (adjustMarkDispOnRectRight(taskRect, geoOutRect)) { // maprect
				// 在右
				textDispInfor
						.setDispRect(getDispRectByConfAdv(textDispInfor, 1, 0));
				
				// The chosen candidate becomes the only one, so later overlap checks cannot move
				// the text back across the border.
				textDispInfor.getvecRoadNameDispRect().clear();
				textDispInfor.getvecRoadNameDispRect().add(
						textDispInfor.getDispRect());
				
			} else if (adjustMarkDispOnRectLeft(taskRect, geoOutRect)) {
				textDispInfor
						.setDispRect(getDispRectByConfAdv(textDispInfor, 2, 1));
				
				textDispInfor.getvecRoadNameDispRect().clear();
				textDispInfor.getvecRoadNameDispRect().add(
						textDispInfor.getDispRect());
				
			} else if (adjustMarkDispOnRectUp(taskRect, geoOutRect)) {
				textDispInfor
						.setDispRect(getDispRectByConfAdv(textDispInfor, 3, 2));
				
				textDispInfor.getvecRoadNameDispRect().clear();
				textDispInfor.getvecRoadNameDispRect().add(
						textDispInfor.getDispRect());
				
			} else if (adjustMarkDispOnRectDown(taskRect, geoOutRect)) {
				final int iIconUp=3;
				textDispInfor
						.setDispRect(getDispRectByConfAdv(textDispInfor, 4, iIconUp));
				
				textDispInfor.getvecRoadNameDispRect().clear();
				textDispInfor.getvecRoadNameDispRect().add(
						textDispInfor.getDispRect());
				
			} else {
				textDispInfor.setbDel(true);
				return;
			}

		} else {
			textDispInfor.setbTaskIsOnBord(true);
			return;
		}
}
	
	/*
	 * 按文字方位（iTxtConfAdv）取矩形，找不到时按下标取
	 */
	private DispRect getDispRectByConfAdv(TextDispInfor textDispInfor, int iTxtConfAdv, int iDefault) {
		// Returns the first candidate carrying the position code, otherwise the one at iDefault;
		// List.get throws IndexOutOfBoundsException when the list is shorter than that.
		for (DispRect rect : textDispInfor.getvecRoadNameDispRect()) {
			if (rect.getiTxtConfAdv() == iTxtConfAdv) {
				return rect;
			}
		}
		return textDispInfor.getvecRoadNameDispRect().get(iDefault);
	}

	/*
	 * 处理文字收录标记 文字
	 */
	public void setTxtVS(TextDispInfor textInfor,List<TextDispInfor>  textVSList ,
			List<TextDispInfor>  textUpVSList,Task task) {

		// Road names and the three excluded mark types keep their own candidates.
		for (int i = 0; i < textVSList.size(); i++) {
			if (textVSList.get(i).getbIsbIsRoadName() || 50688 == textVSList.get(i).getlMarkType()
					||50816 == textVSList.get(i).getlMarkType()||50944 == textVSList.get(i).getlMarkType()){
				continue;
			}
				
			// textInfor is reused as the search key with only its ID changed; textUpVSList must be
			// sorted by ID, as setUpVS does.
			textInfor.setStrID( textVSList.get(i).getStrID());
			int iIndex = Collections.binarySearch(textUpVSList, textInfor,
					compareID);

			// Absent or deleted on the upper scale: the label remains free to be placed on its
			// own.
			if (iIndex >= 0 == false || textUpVSList.get(iIndex).getbDel()) {
				continue;
			}

			textVSList.get(i).setbInUpVS( true);

			if (textUpVSList.get(iIndex).getiMarkVS() != 0) {
				textVSList.get(i).setbIconInUpVSFlag( true);
			}

			if (textUpVSList.get(iIndex).getiTextVS() != 0) {
				textVSList.get(i).setbTextInUpVSFlag( true);
			}

			// 上一VS用过的函型值重新赋给相同替代文字在本VS上的函型

			if ((textUpVSList.get(iIndex)).getDispRect().getiTxtConfAdv() > 0) // 上一VS已经确定的函型
			{
				// A position code above 0 means the upper scale settled on a side; the label takes
				// the candidate with the same code and drops the others, e.g. upper code 2 keeps
				// only the left-hand candidate. Code 0, the centre, is never carried down.
				int iTxtConfAdv = (textUpVSList.get(iIndex)).getDispRect().getiTxtConfAdv();

				// 上一VS用过的函型值重新赋给相同替代文字在本VS上的函型
				for (int j = 0; j < textVSList.get(i).getvecRoadNameDispRect().size(); j++) {
					if (iTxtConfAdv == (textVSList.get(i)).getvecRoadNameDispRect().get(j)
							.getiTxtConfAdv()) // 上一VS已经确定的函型
					{
						textVSList.get(i).setDispRect(textVSList.get(i).getvecRoadNameDispRect().get(j));
						textVSList.get(i).getvecRoadNameDispRect().clear();
						textVSList.get(i).getvecRoadNameDispRect().add(textVSList.get(i).getDispRect());
					}
				}
			}
				

		}
	}
	
	/**
	 * 判断注记的文字Rect是否多绘线重叠，即文字与文字重叠
	 * @return 重叠为true，不重叠为false
	 */
	public boolean isTxtOverLapByMutiLine(TextDispInfor existTextInfor,TextDispInfor cmpTextInfor)
	{
		boolean bRet=false;

		// Deleted labels, and labels visible on no scale, never block another label.
		if(existTextInfor.getbDel())
		{
			return false;
		}

		if(existTextInfor.getiTextVS() == 0 && existTextInfor.getiMarkVS() ==0 )
		{
			return false;
		}

		// 判断2上文字与文字注记是否重叠

		if( OverLap.jugdeTextOverLap(existTextInfor, cmpTextInfor)) // 判断重叠失败
		{
			bRet=true;
		}

		// 无文字注记1，3与以前的所有注记和文字都不重叠则案文字注记判断是否有注记重叠
		if(!bRet && 0==existTextInfor.getiTextVS() && 0==cmpTextInfor.getiTextVS())
		{
			// With both labels textless, their icons are compared; an icon overlap deletes
			// cmpTextInfor outright, whereas a text overlap only returns true.
			cmpTextInfor.setiTextVS(0);

			// 判断无文字注记与以前的注记是否不重叠
			if(OverLap.jugdeMarkOverLap(existTextInfor, cmpTextInfor))
			{
				cmpTextInfor.setiMarkVS(0);

				cmpTextInfor.setbDel( true);
				bRet=true;
			}
		}

		return bRet;
	}
	
	/*
	 * geoOutRect与Taskrect的关系
	 */
	
	public boolean adjustMarkDispOnRectRight(GeoRect taskRect,GeoRect geoOutRect)
	{
		// True when the task's left edge lies strictly inside the outer rectangle horizontally and
		// the rectangle lies strictly inside the task vertically; e.g. task left edge 1000 and
		// outer 990..1040 qualify.
		if(taskRect .getLeftDown().getiLongitude()>geoOutRect.getLeftDown().getiLongitude()
				&&taskRect .getLeftDown().getiLongitude()<geoOutRect.getRightUp().getiLongitude()
				&&taskRect .getLeftDown().getiLatitude()<geoOutRect.getLeftDown().getiLatitude()
				&&taskRect .getRightUp().getiLatitude()> geoOutRect.getRightUp().getiLatitude()
				)
		{
			return true;
		}else 
		{
			return false;
		}

	}
	
	/*
	 * geoOutRect与Taskrect的关系
	 */

	public boolean adjustMarkDispOnRectLeft(GeoRect taskRect,GeoRect geoOutRect)
	{
		// Same test against the task's right edge: e.g. task right edge 2000 and outer 1980..2030
		// qualify while the rectangle stays inside vertically.
		if(taskRect .getRightUp().getiLongitude()>geoOutRect.getLeftDown().getiLongitude()
				&&taskRect .getRightUp().getiLongitude()<geoOutRect.getRightUp().getiLongitude()
				&&taskRect .getLeftDown().getiLatitude()<geoOutRect.getLeftDown().getiLatitude()
				&&taskRect .getRightUp().getiLatitude()> geoOutRect.getRightUp().getiLatitude()
				)
		{
			return true;
		}else 
		{
			return false;
		}

	}
	
	/*
	 * geoOutRect与Taskrect的关系
	 */
	public boolean adjustMarkDispOnRectUp(GeoRect taskRect,GeoRect geoOutRect)
	{
		// True when the task's bottom edge lies strictly inside the outer rectangle vertically and
		// the rectangle lies strictly inside the task horizontally.
		if( (taskRect .getLeftDown().getiLongitude() < geoOutRect.getLeftDown().getiLongitude())	
				&& (taskRect .getRightUp().getiLongitude() > geoOutRect.getRightUp().getiLongitude())	
				&& (taskRect .getLeftDown().getiLatitude() > geoOutRect.getLeftDown().getiLatitude())	
				&& (taskRect .getLeftDown().getiLatitude() < geoOutRect.getRightUp().getiLatitude())
				)
		{
			return true;
		}else 
		{
			return false;
		}

	}
	
	/*
	 * geoOutRect与Taskrect的关系
	 */

	public boolean adjustMarkDispOnRectDown(GeoRect taskRect,GeoRect geoOutRect)
	{
		// Same test against the task's top edge, with the rectangle strictly inside horizontally.
		if(taskRect .getLeftDown().getiLongitude() < geoOutRect.getLeftDown().getiLongitude()	
				&& taskRect .getRightUp().getiLongitude() > geoOutRect.getRightUp().getiLongitude()	
				&& taskRect .getRightUp().getiLatitude() > geoOutRect.getLeftDown().getiLatitude()
				&& taskRect .getRightUp().getiLatitude() < geoOutRect.getRightUp().getiLatitude()
				)
		{
			return true;
		}else 
		{
			return false;
		}

	}
	
	public void setRectData(TextDispInfor info,Map<GeoRect,List<TextDispInfor>> divTextMap,GeoRect outRect,GeoRect rect){
		// A label counts as on the cell border when its outer rectangle reaches past the cell's
		// right or top edge; e.g. cell 0..100 and an outer right edge of 120 set the flag.
		if(outRect.getRightUp().getiLongitude() <= rect.getRightUp().getiLongitude() && outRect.getRightUp().getiLatitude() <= rect.getRightUp().getiLatitude()){
			info.setbIsOnBord(false);
		}else{
			info.setbIsOnBord(true);
		}
		// The cell's list is created on first use; labels keep their insertion order, which
		// follows the order of the input list.
		List<TextDispInfor> dataInRect = divTextMap.get(rect) ;
		if(dataInRect == null){
			dataInRect = new ArrayList<TextDispInfor>() ;
			divTextMap.put(rect, dataInRect);
			dataInRect.add(info);
		}else{
			dataInRect.add(info);
		}
		
	}
	
	public void deleteData(List<Signinfo>  updataSignInfor,List<TextDispInfor>  afterUpdataTextList,List<Signinfo> signinfoOfLoad )
	{
		// Writes the merged text and icon scales and the chosen position code back into each
		// loaded record whose ID is found, collecting those records; records without a match are
		// left unchanged and not collected.
		for(int i = 0; i < signinfoOfLoad.size();i ++)
		{
			TextDispInfor tempDispInfor = new TextDispInfor();
			tempDispInfor.setStrID(signinfoOfLoad.get(i).getStrid());
			// afterUpdataTextList must be sorted by compareID for this search.
			int iIndex = Collections.binarySearch(afterUpdataTextList, tempDispInfor,compareID);
			if(iIndex>=0)
			{
				tempDispInfor = afterUpdataTextList.get(iIndex);
				signinfoOfLoad.get(i).setiTextVs(tempDispInfor.getiTextVS());
				signinfoOfLoad.get(i).setiIconVs(tempDispInfor.getiMarkVS());
				
				signinfoOfLoad.get(i).setiTxtConfAdv(tempDispInfor.getDispRect().getiTxtConfAdv());
				updataSignInfor.add(signinfoOfLoad.get(i));
			}
		}
	}
	
	public boolean searchUpVSTXT(int iIndex,List<Signinfo> upLevelTextDispInforList,TextDispInfor textDispInfor,Signinfo sign)
	{
		Signinfo signTemp = sign;
		boolean bIsFind=false;
		// A match needs both an equal first coordinate and an equal name, at iIndex or at either
		// direct neighbour.
		if(textDispInfor.getCoorList().get(0).equals(upLevelTextDispInforList.get(iIndex).getCoorList().get(0))&&
				(textDispInfor.getStrTxt().equals(upLevelTextDispInforList.get(iIndex).getStrName())))
		{
			signTemp = upLevelTextDispInforList.get(iIndex);
			bIsFind = true;
		}else if(iIndex+1 < upLevelTextDispInforList.size()&&
				(textDispInfor.getCoorList().get(0).equals(upLevelTextDispInforList.get(iIndex+1).getCoorList().get(0)))
				&&(textDispInfor.getStrTxt().equals(upLevelTextDispInforList.get(iIndex+1).getStrName())))
		{
			signTemp = upLevelTextDispInforList.get(iIndex+1);
			bIsFind = true;
		}else if(iIndex-1 >=0&&
				(textDispInfor.getCoorList().get(0).equals(upLevelTextDispInforList.get(iIndex-1).getCoorList().get(0))&&
						(textDispInfor.getStrTxt().equals(upLevelTextDispInforList.get(iIndex-1).getStrName()))))
		{
			signTemp = upLevelTextDispInforList.get(iIndex-1);
			bIsFind = true;
		}

		// sign receives the found record's data; with no match it is converted from itself.
		sign.convertSignInfor(signTemp);
		return bIsFind;
	}
	
	/**
	 * 计算道路注记外接矩形
	 */
	public GeoRect culRoadName(TextDispInfor textDispInfor)
	{
		GeoRect geoOutRect=new GeoRect();

		// Union of the first and the last coordinate's rectangles only; the last index comes from
		// the coordinate count, which matches the candidate list because setRoadNameRect adds one
		// rectangle per coordinate. E.g. first 0..10 and last 90..100 horizontally give 0..100.
		GeoRect firstTextRect = ((DispRect) textDispInfor.getvecRoadNameDispRect().get(0)).getGeoDispRect();
		GeoRect lastTextRect = ((DispRect) textDispInfor.getvecRoadNameDispRect().
				get(textDispInfor.getCoorList().size()-1)).getGeoDispRect();

		// 左下点经度
		if(firstTextRect.getLeftDown().getiLongitude() <lastTextRect.getLeftDown().getiLongitude())
		{
			geoOutRect.getLeftDown().setiLongitude(firstTextRect.getLeftDown().getiLongitude());
		}else 
		{
			geoOutRect.getLeftDown().setiLongitude(lastTextRect.getLeftDown().getiLongitude());
		}

		if(firstTextRect.getLeftDown().getiLatitude() <lastTextRect.getLeftDown().getiLatitude())
		{
			geoOutRect.getLeftDown().setiLatitude(firstTextRect.getLeftDown().getiLatitude());
		}else 
		{
			geoOutRect.getLeftDown().setiLatitude(lastTextRect.getLeftDown().getiLatitude());
		}

		if(firstTextRect.getRightUp().getiLongitude()<lastTextRect.getRightUp().getiLongitude())
		{
			geoOutRect.getRightUp().setiLongitude(lastTextRect.getRightUp().getiLongitude());
		}else
		{
			geoOutRect.getRightUp().setiLongitude(firstTextRect.getRightUp().getiLongitude());
		}

		if(firstTextRect.getRightUp().getiLatitude()<lastTextRect.getRightUp().getiLatitude())
		{
			geoOutRect.getRightUp().setiLatitude(lastTextRect.getRightUp().getiLatitude());
		}else
		{
			geoOutRect.getRightUp().setiLatitude(firstTextRect.getRightUp().getiLatitude());
		}
		return geoOutRect;
	}
	
	/**
	 * 设置是否根据level显示
	 */
	public boolean isDispByLevel(Signinfo signinfo,Task task)
	{
		boolean bFlag = true;

		// The level range is inclusive at both ends; e.g. begin 2 and end 4 accept levels 2, 3 and
		// 4.
		if(signinfo.getbBegin_level()>task.getbLevel() || task.getbLevel()>signinfo.getbEnd_level())
		{			
			bFlag = false;
		}

		return bFlag;
	}
	
	/**
	 * 是否删除数据 如果markshowstyle的4个参数均为0，则删除该条数据。
	 * @return
	 */
	public boolean isDeleteData(ShowStyle markShowStyle)
	{
		// Returns true, meaning keep, unless all four style sizes are zero.
		boolean bFlag = true;
		if( 0.0 == markShowStyle.getlFontHight()
				&& 0.0 == markShowStyle.getlFontWidth()
				&& 0.0 == markShowStyle.getlIconHight()
				&& 0.0 == markShowStyle.getlIconWidth())
		{
			bFlag = false;
		}
		return bFlag;

	}
	
	/**
	 * 根据比例尺对注记信息进行分类
	 * @param signinfo
	 */
	public void isDispByLevel(TextDispInfor textDispInfor,ShowStyle markShowStyle,Signinfo signinfo,int iVsIndex)
	{
		boolean bIsDispText = true;
		final int iMaxTxtCnt=16;

		// Text is shown only for names of 1 to 16 characters with a non-zero font size; otherwise
		// only the icon can carry the label.
		if( signinfo.getStrName().length() == 0
				||iMaxTxtCnt < signinfo.getStrName().length()
				|| ( 0.0 == markShowStyle.getlFontHight()
						&& 0.0 == markShowStyle.getlFontWidth() ) )
		{
			bIsDispText = false;
		}

		textDispInfor.setbIsDisplayTxt(bIsDispText);

		// iVS is always set to this scale's value, even when text and icon both end up hidden.
		textDispInfor.setiVS(TextDispInfor.IVSVALUE[iVsIndex]);

		if(bIsDispText)
		{
			textDispInfor.setiTextVS(TextDispInfor.IVSVALUE[iVsIndex]);
		}
		else
		{
			textDispInfor.setiTextVS(0);
		}

		// The icon scale is cleared only when both icon sizes are zero; one non-zero size is
		// enough to keep it.
		if( 0.0 == markShowStyle.getlIconHight()
				&& 0.0 == markShowStyle.getlIconWidth() )
		{
			textDispInfor.setiMarkVS(0);
		}
		else
		{
			textDispInfor.setiMarkVS(TextDispInfor.IVSVALUE[iVsIndex]);
		}
	}
	
	public void setRoadNameRect(TextDispInfor textDispInfor,ShowStyle markShowStyle,Task task)
	{
		if(textDispInfor.getbIsbIsRoadName())
		{
			// 制作文字矩形
			
			//文字道路每段道路显示一个方向
			int[] txtLineAndCnt=new int[2];
			// Each coordinate gets a one-line, one-character centred box with position code 0.
			txtLineAndCnt[0]=1;
			txtLineAndCnt[1]=1;

			for(int k=0;k<textDispInfor.getCoorList().size();k++)
			{
				DispRect dispRect=new DispRect();
				dispRect.setiTxtConfAdv(0);

				txtDispRectOnCenter(dispRect,textDispInfor,textDispInfor.getCoorList().get(k),txtLineAndCnt,markShowStyle);

				if(k==0)
					textDispInfor.setDispRect(dispRect);

				textDispInfor.getvecRoadNameDispRect().add(dispRect);

			}

			// The first coordinate's box becomes current and carries the outer rectangle spanning
			// the first and last boxes.
			textDispInfor.setDispRect(textDispInfor.getvecRoadNameDispRect().get(0));

			// 每段道路注记外接矩形
			GeoRect geoOutRect=culRoadName(textDispInfor);

			textDispInfor.getDispRect().setGeoOutRect(geoOutRect);
		}
		else
		{
			// Point labels get the icon-side or centred candidates from their first coordinate.
			makeTxtDispAllRect(textDispInfor.getCoorList().get(0),textDispInfor,markShowStyle,task);
		}
	}
	
	/**
	 * 处理特殊注记
	 */
	public void dealWithEspTxt(Task task,TextDispInfor textDispInfor,int iVsIndex){
		// Level 6 applies district handling to every label; level 5 applies it only to three mark
		// types.
		if(6==task.getbLevel())
		{
			especiallyDealDistrictMark(textDispInfor,iVsIndex);
		}
		
		if (5 == task.getbLevel()
				&& (49029 == textDispInfor.getlMarkType()
						|| 49033 == textDispInfor.getlMarkType() || 49028 == textDispInfor
						.getlMarkType())) {
			especiallyDealDistrictMark(textDispInfor, iVsIndex);
			// Two named labels at level 5 are deleted on the scale where their text is shown.
			if (textDispInfor.getiTextVS() == TextDispInfor.IVSVALUE[iVsIndex] && (textDispInfor.getStrTxt().equals("克孜勒苏柯尔克孜") || textDispInfor.getStrTxt().equals("滨州市"))){
					textDispInfor.setiTextVS(0);
					textDispInfor.setiMarkVS(0);
					textDispInfor.setbDel(true);
			}
		}
	}

	@Override
	public byte rollback(Task task) throws TeleException {
		byte status = 0;
		try {
			// Removes the records storage wrote for this task, with the same class and type byte
			// 2; a DBException becomes status 1.
			status = DataLoadUtil.deleteFromMidFile(task,
					Signinfo.class, (byte) 2);
		} catch (DBException e) {
			e.printStackTrace();
			status = 1;
		}
		return status;
		
	}
	
	private boolean isNotRoute(TextDispInfor textDispInfor) {
		// True only for mark types 50816 and 50944; a null label gives false.
		if(textDispInfor != null && (textDispInfor.getlMarkType()==50816 || textDispInfor.getlMarkType()==50944)){
			return true;
		} else{
			return false;
		}
		
	}
	
	/**
	 * Checks label i against accepted labels in the eight neighbouring cells and, if it survives
	 * and is flagged as on the task border, publishes it into the shared map for other cells to
	 * see. Called through TestConServlet.testtypesetimpl, it holds that object's monitor during
	 * the nested getAndSetTextDispInforList calls, and the road lookups in makeOverLapDulLine read
	 * the fields of the instance it runs on.
	 */
	private synchronized void surroundingTypesetting(int i, final List<TextDispInfor> dataInCurrentVSWithLoacRect,Task task,final Map<GeoRect, List<TextDispInfor>> mapDataCanShow) throws DBException {
		List<TextDispInfor> canShowDataAround = getAroundSign(dataInCurrentVSWithLoacRect.get(i).getLocaGeoRect(),mapDataCanShow);
		
		makeOverLapDulLine(dataInCurrentVSWithLoacRect.get(i), canShowDataAround, task);
		// Only labels that adjustMarkDispOnRect flagged as on the task border are shared.
		if(!dataInCurrentVSWithLoacRect.get(i).getbDel() && dataInCurrentVSWithLoacRect.get(i).isbTaskIsOnBord()){
			getAndSetTextDispInforList(dataInCurrentVSWithLoacRect.get(i).getLocaGeoRect(),dataInCurrentVSWithLoacRect.get(i),2);
			TextDispInfor infor = dataInCurrentVSWithLoacRect.get(i);
		}
	
	}


	/**
	 * Single access point to TestConServlet.infoTestMap: function 1 reads a cell's list; function
	 * 2 appends the label to the cell's list, creating it if needed, and returns null; any other
	 * value does nothing and returns null.
	 */
	private synchronized List<TextDispInfor> getAndSetTextDispInforList(GeoRect geoRect, TextDispInfor testdispinfor, int function){
		if(function == 1){
			return TestConServlet.infoTestMap.get(geoRect);
		}else if(function == 2){
			if(TestConServlet.infoTestMap.get(geoRect) == null){//如果为空
				List<TextDispInfor> list = new ArrayList<TextDispInfor>();
				list.add(testdispinfor);
				TestConServlet.infoTestMap.put(geoRect, list);
			}else{//不为空
				TestConServlet.infoTestMap.get(geoRect).add(testdispinfor);
			}
			return null;
		}else{
			return null;
		}
		
	}
	
	
}

/*
 * Holds one text label's display data at one scale: ids, text, coordinates, mark type, priority,
 * VS masks, state flags and display rectangles. IVSVALUE gives each scale one bit, the first scale
 * in the highest bit 0x80, and getScaleIndex turns a single-bit value back into a 1-based scale
 * number. convert copies another instance field by field, and TextPair searches lists of these by
 * VS and by the up-VS flag.
 */
package com.zentevel.tele.business.T4;

import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一尺度(VS)下的一条注记显示信息
 */
public class TextDispInfor {
	// 各尺度的VS位, 下标0为第一个尺度
	public static final int[] IVSVALUE = { 0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01 };

	private String strID;
	private String strOrgId;
	private String strParentServiceID;
	private String strTxt;
	private List<ShpPoint> coorList;
	private long lMarkType;
	private double dDispPri;
	/**
	 * VS value of this label; TextPair groups list entries by equal iVS.
	 */
	private int iVS;
	private int iTextVS;
	private int iMarkVS;
	private boolean bDel;
	/**
	 * Second key that TextPair compares when matching up-VS ranges.
	 */
	private boolean bInUpVS;
	private boolean bTextInUpVSFlag;
	private boolean bIconInUpVSFlag;
	private boolean bIsCross;
	private boolean bIsOnBord;
	private boolean bTaskIsOnBord;
	private boolean bIsRoadName;
	private boolean bIsDisplayTxt;
	/**
	 * Starts as a new DispRect, not null.
	 */
	private DispRect dispRect = new DispRect();
	private List<DispRect> vecRoadNameDispRect = new ArrayList<DispRect>();
	private GeoRect locaGeoRect;

	/**
	 * @return VS值对应的尺度号(从1起), 不是单个尺度的VS值时为0
	 */
	public static int getScaleIndex(int iVS) {
		// Linear search over the eight bits: 0x20 sits at index 2 and gives scale 3; a mask with
		// two bits such as 0x60, or 0, matches no entry and gives 0.
		for (int i = 0; i < IVSVALUE.length; i++) {
			if (IVSVALUE[i] == iVS) {
				return i + 1;
			}
		}
		return 0;
	}

	public void convert(TextDispInfor infor) {
		// The copy is shallow: strings, the coordinate list, dispRect and locaGeoRect are shared
		// with the source, so changing their contents affects both instances.
		strID = infor.strID;
		strOrgId = infor.strOrgId;
		strParentServiceID = infor.strParentServiceID;
		strTxt = infor.strTxt;
		coorList = infor.coorList;
		lMarkType = infor.lMarkType;
		dDispPri = infor.dDispPri;
		iVS = infor.iVS;
		iTextVS = infor.iTextVS;
		iMarkVS = infor.iMarkVS;
		bDel = infor.bDel;
		bInUpVS = infor.bInUpVS;
		bTextInUpVSFlag = infor.bTextInUpVSFlag;
		bIconInUpVSFlag = infor.bIconInUpVSFlag;
		bIsCross = infor.bIsCross;
		bIsOnBord = infor.bIsOnBord;
		bTaskIsOnBord = infor.bTaskIsOnBord;
		bIsRoadName = infor.bIsRoadName;
		bIsDisplayTxt = infor.bIsDisplayTxt;
		dispRect = infor.dispRect;
		// Only this list is copied into a new ArrayList, so adding or removing entries here leaves
		// the source list alone, while the DispRect elements stay shared.
		vecRoadNameDispRect = new ArrayList<DispRect>(infor.vecRoadNameDispRect);
		locaGeoRect = infor.locaGeoRect;
	}

	public String getStrID() {
		return strID;
	}

	public void setStrID(String strID) {
		this.strID = strID;
	}

	public String getStrOrgId() {
		return strOrgId;
	}

	public void setStrOrgId(String strOrgId) {
		this.strOrgId = strOrgId;
	}

	public String getStrParentServiceID() {
		return strParentServiceID;
	}

	public void setStrParentServiceID(String strParentServiceID) {
		this.strParentServiceID = strParentServiceID;
	}

	public String getStrTxt() {
		return strTxt;
	}

	public void setStrTxt(String strTxt) {
		this.strTxt = strTxt;
	}

	public List<ShpPoint> getCoorList() {
		return coorList;
	}

	public void setCoorList(List<ShpPoint> coorList) {
		this.coorList = coorList;
	}

	public long getlMarkType() {
		return lMarkType;
	}

	public void setlMarkType(long lMarkType) {
		this.lMarkType = lMarkType;
	}

	public double getdDispPri() {
		return dDispPri;
	}

	public void setdDispPri(double dDispPri) {
		this.dDispPri = dDispPri;
	}

	public int getiVS() {
		return iVS;
	}

	public void setiVS(int iVS) {
		this.iVS = iVS;
	}

	public int getiTextVS() {
		return iTextVS;
	}

	public void setiTextVS(int iTextVS) {
		this.iTextVS = iTextVS;
	}

	public int getiMarkVS() {
		return iMarkVS;
	}

	public void setiMarkVS(int iMarkVS) {
		this.iMarkVS = iMarkVS;
	}

	public boolean getbDel() {
		return bDel;
	}

	public void setbDel(boolean bDel) {
		this.bDel = bDel;
	}

	public boolean getbInUpVS() {
		return bInUpVS;
	}

	public void setbInUpVS(boolean bInUpVS) {
		this.bInUpVS = bInUpVS;
	}

	public void setbTextInUpVSFlag(boolean bTextInUpVSFlag) {
		this.bTextInUpVSFlag = bTextInUpVSFlag;
	}

	public void setbIconInUpVSFlag(boolean bIconInUpVSFlag) {
		this.bIconInUpVSFlag = bIconInUpVSFlag;
	}

	public boolean isbIsCross() {
		return bIsCross;
	}

	public void setbIsCross(boolean bIsCross) {
		this.bIsCross = bIsCross;
	}

	public void setbIsOnBord(boolean bIsOnBord) {
		this.bIsOnBord = bIsOnBord;
	}

	public boolean isbTaskIsOnBord() {
		return bTaskIsOnBord;
	}

	public void setbTaskIsOnBord(boolean bTaskIsOnBord) {
		this.bTaskIsOnBord = bTaskIsOnBord;
	}

	public boolean getbIsbIsRoadName() {
		return bIsRoadName;
	}

	public void setbIsRoadName(boolean bIsRoadName) {
		this.bIsRoadName = bIsRoadName;
	}

	public boolean getBIsDisplayTxt() {
		return bIsDisplayTxt;
	}

	public void setbIsDisplayTxt(boolean bIsDisplayTxt) {
		this.bIsDisplayTxt = bIsDisplayTxt;
	}

	public DispRect getDispRect() {
		return dispRect;
	}

	public void setDispRect(DispRect dispRect) {
		this.dispRect = dispRect;
	}

	/**
	 * Returns the live list, not a copy; changes to it change this instance.
	 */
	public List<DispRect> getvecRoadNameDispRect() {
		return vecRoadNameDispRect;
	}

	public GeoRect getLocaGeoRect() {
		return locaGeoRect;
	}

	public void setLocaGeoRect(GeoRect locaGeoRect) {
		this.locaGeoRect = locaGeoRect;
	}
}

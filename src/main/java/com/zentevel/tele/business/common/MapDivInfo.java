/*
 * Holds one entry of map division settings. It has integer geographic sizes for screen, block,
 * unit, grid and grid file, image and text sizes and counts, and double ratios between pixels,
 * millimetres and geographic units. Every field is a plain property with no derivation or check,
 * so values stay 0 or 0.0 until set and are kept exactly as given.
 */
package com.zentevel.tele.business.common;

/**
 * 各级别、比例尺的分幅信息（MapDivInfo.txt）：屏幕、块、单元、格网的地理宽高及像素、毫米与地理坐标的比例
 */
public class MapDivInfo {

	private int iScaleValue;

	/**
	 * Widths and heights are set separately, and nothing here keeps them consistent with each
	 * other or with iScaleValue.
	 */
	private int iBlockWidthToGeo;

	private int iBlockHightToGeo;

	private int iUnitWidthToGeo;

	private int iUnitHightToGeo;

	private int iScreeWidthToGeo;

	private int iScreeHightToGeo;

	/**
	 * Image counts per grid and per file are whole numbers stored apart from the image pixel sizes
	 * below; the class never multiplies them into a grid size.
	 */
	private int iGridXImageNum;

	private int iGridYImageNum;

	private int iImageWidth;

	private int iImageHight;

	private int iGridWidth;

	private int iGridHight;

	private int iGridFileWidth;

	private int iGridFileHight;

	private int iImageNumXFile;

	private int iImageNumYFile;

	private int iTextXWidth;

	private int iTextYWidth;

	/**
	 * Ratios are doubles so that fractional conversion factors survive; a ratio left at 0.0 makes
	 * any length multiplied by it 0.
	 */
	private double dPixToGeoX;

	private double dPixToGeoY;

	/**
	 * These two fields lack the d prefix, so their accessors are getMMToGeoX and setMMToGeoX
	 * rather than the d-prefixed form.
	 */
	private double MMToGeoX;

	private double MMToGeoY;

	/**
	 * These are kept apart from dPixToGeoX and dPixToGeoY and are stored and returned without any
	 * conversion between them.
	 */
	private double dPixWidthToWebgis;

	private double dPixHighToWebgis;

	public int getiScaleValue() {
		return iScaleValue;
	}

	public void setiScaleValue(int iScaleValue) {
		this.iScaleValue = iScaleValue;
	}

	public int getiBlockWidthToGeo() {
		return iBlockWidthToGeo;
	}

	public void setiBlockWidthToGeo(int iBlockWidthToGeo) {
		this.iBlockWidthToGeo = iBlockWidthToGeo;
	}

	public int getiBlockHightToGeo() {
		return iBlockHightToGeo;
	}

	public void setiBlockHightToGeo(int iBlockHightToGeo) {
		this.iBlockHightToGeo = iBlockHightToGeo;
	}

	public int getiUnitWidthToGeo() {
		return iUnitWidthToGeo;
	}

	public void setiUnitWidthToGeo(int iUnitWidthToGeo) {
		this.iUnitWidthToGeo = iUnitWidthToGeo;
	}

	public int getiUnitHightToGeo() {
		return iUnitHightToGeo;
	}

	public void setiUnitHightToGeo(int iUnitHightToGeo) {
		this.iUnitHightToGeo = iUnitHightToGeo;
	}

	public int getiScreeWidthToGeo() {
		return iScreeWidthToGeo;
	}

	public void setiScreeWidthToGeo(int iScreeWidthToGeo) {
		this.iScreeWidthToGeo = iScreeWidthToGeo;
	}

	public int getiScreeHightToGeo() {
		return iScreeHightToGeo;
	}

	public void setiScreeHightToGeo(int iScreeHightToGeo) {
		this.iScreeHightToGeo = iScreeHightToGeo;
	}

	public int getiGridXImageNum() {
		return iGridXImageNum;
	}

	public void setiGridXImageNum(int iGridXImageNum) {
		this.iGridXImageNum = iGridXImageNum;
	}

	public int getiGridYImageNum() {
		return iGridYImageNum;
	}

	public void setiGridYImageNum(int iGridYImageNum) {
		this.iGridYImageNum = iGridYImageNum;
	}

	public int getiImageWidth() {
		return iImageWidth;
	}

	public void setiImageWidth(int iImageWidth) {
		this.iImageWidth = iImageWidth;
	}

	public int getiImageHight() {
		return iImageHight;
	}

	public void setiImageHight(int iImageHight) {
		this.iImageHight = iImageHight;
	}

	public int getiGridWidth() {
		return iGridWidth;
	}

	public void setiGridWidth(int iGridWidth) {
		this.iGridWidth = iGridWidth;
	}

	public int getiGridHight() {
		return iGridHight;
	}

	public void setiGridHight(int iGridHight) {
		this.iGridHight = iGridHight;
	}

	public int getiGridFileWidth() {
		return iGridFileWidth;
	}

	public void setiGridFileWidth(int iGridFileWidth) {
		this.iGridFileWidth = iGridFileWidth;
	}

	public int getiGridFileHight() {
		return iGridFileHight;
	}

	public void setiGridFileHight(int iGridFileHight) {
		this.iGridFileHight = iGridFileHight;
	}

	public int getiImageNumXFile() {
		return iImageNumXFile;
	}

	public void setiImageNumXFile(int iImageNumXFile) {
		this.iImageNumXFile = iImageNumXFile;
	}

	public int getiImageNumYFile() {
		return iImageNumYFile;
	}

	public void setiImageNumYFile(int iImageNumYFile) {
		this.iImageNumYFile = iImageNumYFile;
	}

	public int getiTextXWidth() {
		return iTextXWidth;
	}

	public void setiTextXWidth(int iTextXWidth) {
		this.iTextXWidth = iTextXWidth;
	}

	public int getiTextYWidth() {
		return iTextYWidth;
	}

	public void setiTextYWidth(int iTextYWidth) {
		this.iTextYWidth = iTextYWidth;
	}

	public double getdPixToGeoX() {
		return dPixToGeoX;
	}

	public void setdPixToGeoX(double dPixToGeoX) {
		this.dPixToGeoX = dPixToGeoX;
	}

	public double getdPixToGeoY() {
		return dPixToGeoY;
	}

	public void setdPixToGeoY(double dPixToGeoY) {
		this.dPixToGeoY = dPixToGeoY;
	}

	public double getMMToGeoX() {
		return MMToGeoX;
	}

	public void setMMToGeoX(double MMToGeoX) {
		this.MMToGeoX = MMToGeoX;
	}

	public double getMMToGeoY() {
		return MMToGeoY;
	}

	public void setMMToGeoY(double MMToGeoY) {
		this.MMToGeoY = MMToGeoY;
	}

	public double getdPixWidthToWebgis() {
		return dPixWidthToWebgis;
	}

	public void setdPixWidthToWebgis(double dPixWidthToWebgis) {
		this.dPixWidthToWebgis = dPixWidthToWebgis;
	}

	public double getdPixHighToWebgis() {
		return dPixHighToWebgis;
	}

	public void setdPixHighToWebgis(double dPixHighToWebgis) {
		this.dPixHighToWebgis = dPixHighToWebgis;
	}
}

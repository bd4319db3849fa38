/*
 * Rail transit stop element with its own IDs, a type code, Chinese and pinyin names, an
 * administrative code, a coordinate string and the names of the lines that serve it. Only the
 * Chinese name and the line info have setters.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 轨道交通站点
 */
public class RailWayStop extends Element {

	private String smid;

	/**
	 * The stop ID is a string here but a long in CRailwayStopL, so matching the two needs a
	 * conversion.
	 */
	private String crstopid;

	/** 站点类型，对应符号代码的原始编码 */
	private String type;

	/** 中文名称 */
	private String namec;

	/** 拼音名称 */
	private String namep;

	/** 行政区划编码 */
	private long admin_code;

	/** 坐标，"经度 纬度" */
	private String geom1;

	/** 经过站点的线路名称 */
	private String railwayStopLineInfo;

	public String getSmid() {
		return smid;
	}

	public String getCrstopid() {
		return crstopid;
	}

	public String getType() {
		return type;
	}

	public String getNamec() {
		return namec;
	}

	public void setNamec(String namec) {
		this.namec = namec;
	}

	public String getNamep() {
		return namep;
	}

	public long getAdmin_code() {
		return admin_code;
	}

	public String getGeom1() {
		return geom1;
	}

	public String getRailwayStopLineInfo() {
		return railwayStopLineInfo;
	}

	public void setRailwayStopLineInfo(String railwayStopLineInfo) {
		this.railwayStopLineInfo = railwayStopLineInfo;
	}
}

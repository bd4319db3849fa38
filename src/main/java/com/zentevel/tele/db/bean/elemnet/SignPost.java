/*
 * Holds a road sign between roads: a direction code, entrance and exit numbers, and IDs of a
 * background figure and an arrow figure. It also keeps four name lists: direction, entrance, exit
 * and service-district names. Each name list setter uses the same null rule, so clearing a sign's
 * names never leaves a list that other holders still share holding stale entries.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

public class SignPost extends MidRoadsRelationElement {
	private static final long serialVersionUID = -4600664341813996711L;

	/**
	 * Java bytes are signed. The listed codes go up to 64, so they read back unchanged, but any
	 * stored value above 127 would come back negative and needs & 0xFF to get the unsigned value.
	 */
	private byte byDirection; // byte 无符号，0:未指明 1：左转路口 2：前方路口 4：右转路口 8
								// U型转弯 16：高速左前 32：高速前方 64：高速右前

	private String strExitNum; // 字符串，出口编号
	private String strEntranceNum; // 字符串，入口编号
	private String strBackFigureID; // 指向FacilitiesFigure， 指向主信息中的fig id
	private String strArrowFigureID; // 指向FacilitiesFigure， 指向主信息中的fig
										// id
	private List<BaseName> astDirectionNames;
	private List<BaseName> astEntranceNames;
	private List<BaseName> astExitNames;
	private List<BaseName> astServiceDistrictNames;

	public SignPost() {
		super();
	}

	public byte getBydirection() {
		return byDirection;
	}

	public void setBydirection(byte bydirection) {
		this.byDirection = bydirection;
	}

	public String getStrexitnum() {
		return strExitNum;
	}

	public void setStrexitnum(String strexitnum) {
		this.strExitNum = strexitnum;
	}

	public String getStrentrancenum() {
		return strEntranceNum;
	}

	public void setStrentrancenum(String strentrancenum) {
		this.strEntranceNum = strentrancenum;
	}

	public String getStrbackfigureid() {
		return strBackFigureID;
	}

	public void setStrbackfigureid(String strbackfigureid) {
		this.strBackFigureID = strbackfigureid;
	}

	public String getStrarrowfigureid() {
		return strArrowFigureID;
	}

	public void setStrarrowfigureid(String strarrowfigureid) {
		this.strArrowFigureID = strarrowfigureid;
	}

	public List<BaseName> getAstDirectionNames() {
		return astDirectionNames;
	}

	/**
	 * A null argument while a list is held clears that list in place instead of dropping it, so
	 * every holder of the same list sees it empty. Otherwise the argument, which may be null,
	 * replaces the field. The other three list setters below follow this same rule.
	 */
	public void setAstDirectionNames(List<BaseName> astDirectionNames) {
		if (null == astDirectionNames && null != this.astDirectionNames)
			this.astDirectionNames.clear();
		else
			this.astDirectionNames = astDirectionNames;
	}

	public List<BaseName> getAstEntranceNames() {
		return astEntranceNames;
	}

	public void setAstEntranceNames(List<BaseName> astEntranceNames) {
		if (null == astEntranceNames && null != this.astEntranceNames)
			this.astEntranceNames.clear();
		else
			this.astEntranceNames = astEntranceNames;
	}

	public List<BaseName> getAstExitNames() {
		return astExitNames;
	}

	public void setAstExitNames(List<BaseName> astExitNames) {
		if (null == astExitNames && null != this.astExitNames)
			this.astExitNames.clear();
		else
			this.astExitNames = astExitNames;
	}

	public List<BaseName> getAstServiceDistrictNames() {
		return astServiceDistrictNames;
	}

	public void setAstServiceDistrictNames(
			List<BaseName> astServiceDistrictNames) {
		if (null == astServiceDistrictNames && null != this.astServiceDistrictNames)
			this.astServiceDistrictNames.clear();
		else
			this.astServiceDistrictNames = astServiceDistrictNames;
	}
}

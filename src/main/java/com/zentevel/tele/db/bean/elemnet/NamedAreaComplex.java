/*
 * Groups several named areas into one complex placed as a point element. It keeps a type, a code,
 * a display level, a note, the member area IDs and the complex names. The element center ID is
 * transient, so default Java serialization leaves it out and a deserialized object has it null.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
 * 
 * @Title: NamedAreaComplex.java
 * @Package com.zentevel.tele.db.bean.elemnet
 * @Description: 地理区域复合体
 */
public class NamedAreaComplex extends PointExElement
{

	private static final long serialVersionUID = 4536335157645968295L;

	// 地理区域要素类型
	private int iNamedAreaType;

	// 地理区域要素代码
	private String strNamedAreaCode;

	// 显示级别
	private byte byDisplayLevel;

	// 备注
	private String strNote;

	// 要素中心ID
	private transient String strEleCenterID;

	// 地理区域复合体-构成要素
	private List<String> astNamedAreaIDList;

	// 地理区域复合体-构成要素名称
	private List<BaseName>  astNamedAreaComplexNames;
	
	
	public int getInamedareatype() {
		return iNamedAreaType;
	}

	public void setInamedareatype(int inamedareatype) {
		this.iNamedAreaType = inamedareatype;
	}

	public byte getBydisplaylevel() {
		return byDisplayLevel;
	}

	public void setBydisplaylevel(byte bydisplaylevel) {
		this.byDisplayLevel = bydisplaylevel;
	}

	public String getStrEleCenterID() {
		return strEleCenterID;
	}

	public void setStrEleCenterID(String strEleCenterID) {
		this.strEleCenterID = strEleCenterID;
	}

	public String getStrnamedareacode() {
		return strNamedAreaCode;
	}

	public void setStrnamedareacode(String strnamedareacode) {
		this.strNamedAreaCode = strnamedareacode;
	}

	public String getStrnote() {
		return strNote;
	}

	public void setStrnote(String strnote) {
		this.strNote = strnote;
	}

	public List<String> getAstNamedAreaIDList() {
		return astNamedAreaIDList;
	}

	/**
	 * Null empties the held list in place rather than replacing it, so callers still holding the
	 * earlier list see it emptied. Null with nothing held keeps the field null.
	 */
	public void setAstNamedAreaIDList(List<String> strNamedAreaIDList) 
	{
		if(strNamedAreaIDList==null && this.astNamedAreaIDList!=null)
			this.astNamedAreaIDList.clear();
		else
		    this.astNamedAreaIDList = strNamedAreaIDList;
	}

	public List<BaseName> getAstNamedAreaComplexNames() {
		return astNamedAreaComplexNames;
	}
	
	/**
	 * Names follow the same rule as the ID list, so a later getter returns the emptied list object
	 * rather than null.
	 */
	public void setAstNamedAreaComplexNames(List<BaseName> astNamedAreaComplexNames) 
	{
		if(astNamedAreaComplexNames==null && this.astNamedAreaComplexNames!=null)
			this.astNamedAreaComplexNames.clear();
		else
			this.astNamedAreaComplexNames = astNamedAreaComplexNames;	
	}	

}

/*
 * Holds a named geographic area as a polygon element: a type code, a display level, administrative
 * and area codes, its names and its border segments. Both list setters treat null as a request to
 * empty the list already held.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

public class NamedArea extends PolygonElement
{


	private static final long serialVersionUID = 5054913805917091991L;

	//地理区域要素类型
	private int iNamedAreaType;
	
	//显示级别
	private byte byDisplayLevel;
	
	//行政区划代码
	private String strAdmCode;
	
	//地理区域要素代码
	private String strNamedAreaCode;
	
	//地理区域要素名称
	private List<BaseName> astNamedAreaNames;
	
	//地理区域地理边界
	private List<NamedAreaBorder> astNamedAreaBorders;
	
	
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

	public String getStradmcode() {
		return strAdmCode;
	}

	public void setStradmcode(String stradmcode) {
		this.strAdmCode = stradmcode;
	}

	public String getStrnamedareacode() {
		return strNamedAreaCode;
	}

	public void setStrnamedareacode(String strnamedareacode) {
		this.strNamedAreaCode = strnamedareacode;
	}

	public List<BaseName> getAstNamedAreaNames() {
		return astNamedAreaNames;
	}

	public void setAstNamedAreaNames(List<BaseName> astNamedAreaNames) {
		// Example: after a two-name list is set, passing null empties that same list object, so
		// getAstNamedAreaNames returns an empty list, not null.
		if(astNamedAreaNames==null && this.astNamedAreaNames!=null)
			this.astNamedAreaNames.clear();
		else
		    this.astNamedAreaNames = astNamedAreaNames;
	}

	public List<NamedAreaBorder> getAstNamedAreaBorders() {
		return astNamedAreaBorders;
	}

	public void setAstNamedAreaBorders(List<NamedAreaBorder> astNamedAreaBorders) {
		
		// Borders follow the same rule; null leaves the field null only when no list is held yet.
		if(astNamedAreaBorders==null && this.astNamedAreaBorders!=null)
			this.astNamedAreaBorders.clear();
		else
		this.astNamedAreaBorders = astNamedAreaBorders;
	}
	
	
}

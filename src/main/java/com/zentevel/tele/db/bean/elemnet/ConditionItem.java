/*
 * Describes one filter condition: a field name with its type, a relation code, and a value. The
 * value is either a literal string or another property, chosen by a flag byte. The class only
 * holds these parts; it evaluates nothing itself.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

public class ConditionItem implements Serializable {

	private static final long serialVersionUID = 6078413509007415579L;

	//字段类型
	private String strType;
	
	//字段名称
	private String strProperty;
	
	//关系(=,>,<,>=,<=,like,in)
	private byte byRelation;
	
	//值
	private String strStringValue;
	
	//用来判断关系属性
	private String strPropertyValue;
	
	//如果为1，标识用StringValue，否则用PropertyValue
	private byte byIsStringValue;

	public String getStrType() {
		return strType;
	}

	public void setStrType(String strType) {
		this.strType = strType;
	}

	public String getStrProperty() {
		return strProperty;
	}

	public void setStrProperty(String strProperty) {
		this.strProperty = strProperty;
	}

	public byte getByRelation() {
		return byRelation;
	}

	/**
	 * The relation is stored as a byte code. Which code stands for which of the relations listed
	 * in the field comment is not fixed by this class.
	 */
	public void setByRelation(byte byRelation) {
		this.byRelation = byRelation;
	}

	public String getStrStringValue() {
		return strStringValue;
	}

	public void setStrStringValue(String strStringValue) {
		this.strStringValue = strStringValue;
	}

	public String getStrPropertyValue() {
		return strPropertyValue;
	}

	public void setStrPropertyValue(String strPropertyValue) {
		this.strPropertyValue = strPropertyValue;
	}

	public byte getByIsStringValue() {
		return byIsStringValue;
	}

	/**
	 * Per the field comment, 1 selects strStringValue and any other value selects
	 * strPropertyValue. The default of 0 therefore picks the property value until this is set to
	 * 1.
	 */
	public void setByIsStringValue(byte byIsStringValue) {
		this.byIsStringValue = byIsStringValue;
	}

}

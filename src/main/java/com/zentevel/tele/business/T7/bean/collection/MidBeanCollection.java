/*
 * Holds raw Element records of one element type. transferGridElement builds a GridElement subclass
 * matching that type for each record and files it in a BigBeanCollection by grade. Both fields
 * must be set before transfer runs. Subclasses may override the transfer, as the Mark collection
 * does.
 */
package com.zentevel.tele.business.T7.bean.collection;

import com.zentevel.tele.business.T7.bean.AdmArea;
import com.zentevel.tele.business.T7.bean.LandUse;
import com.zentevel.tele.business.T7.bean.Mark;
import com.zentevel.tele.business.T7.bean.Railway;
import com.zentevel.tele.business.T7.bean.Road;
import com.zentevel.tele.business.T7.bean.Txt;
import com.zentevel.tele.business.T7.bean.Water;
import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.business.T7.view.tools.GeoUtils;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.db.bean.elemnet.Element;

import java.util.List;

public class MidBeanCollection {
	public GeoUtils.ElementType elementType;
	public List<Element> midElements;

/**
 * The scale argument is unused here; it exists for overriding subclasses.
 */
public void transferGridElement(ScaleKey scale,BigBeanCollection bigBeanCollection){
	for(int i=0;i<midElements.size();i++){
		// A new element is built for every record, so each source Element yields exactly one
		// GridElement.
		GridElement element=getClazz(elementType);
		element.convert(midElements.get(i));
		bigBeanCollection.addElement(elementType, element);
	}
}

/**
 * Picks the subclass by comparing with each type in turn, and returns null for a type with no
 * branch.
 */
public GridElement getClazz(GeoUtils.ElementType eleType){
	GridElement element=null;
	if(eleType.equals(GeoUtils.ElementType.Road)){
		element=new Road();
	}else if(eleType.equals(GeoUtils.ElementType.Railway)){
		element=new Railway();
	}else if(eleType.equals(GeoUtils.ElementType.Water)){
		element=new Water();
	}else if(eleType.equals(GeoUtils.ElementType.LandUse)){
		element=new LandUse();
	}else if(eleType.equals(GeoUtils.ElementType.Mark)){
		element=new Mark();
	}else if(eleType.equals(GeoUtils.ElementType.Txt)){
		element=new Txt();
	}else if(eleType.equals(GeoUtils.ElementType.AdmArea)){
		element=new AdmArea();
	}
	return element;	
}

/**
 * Sets both fields that transferGridElement reads.
 */
public void addMidElements(GeoUtils.ElementType elementType,List<Element> midElements){
	this.elementType=elementType;
	this.midElements=midElements;
}
}

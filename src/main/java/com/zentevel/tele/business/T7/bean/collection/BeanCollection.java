/*
 * Holds the grid elements of one element type in a list. getBlockData filters that list in place,
 * removing each element whose block column or row lies outside the inclusive rectangle between two
 * corner blocks.
 */
package com.zentevel.tele.business.T7.bean.collection;

import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.business.T7.view.tools.GeoUtils;
import com.zentevel.tele.business.T7.vo.Block;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanCollection implements Serializable{

public List<GridElement> elements;

public GeoUtils.ElementType elementType;

public BeanCollection(GeoUtils.ElementType elementType){
	this.elements=new ArrayList<>();
	this.elementType=elementType;
}
public void getBlockData(Block leftDownBlock ,Block RigthUpBlock){
	for (int i=0;i<elements.size();i++) {
		if(elements.get(i).getIBlockX()<leftDownBlock.getiBlockX()||elements.get(i).getIBlockY()<leftDownBlock.getIBlockY()||elements.get(i).getIBlockX()>RigthUpBlock.getIBlockX()||elements.get(i).getIBlockY()>RigthUpBlock.getIBlockY()) {
			// Stepping i back re-checks the element that shifted into slot i, so no neighbour is
			// skipped.
			elements.remove(i);
			i--;
		}
	}
}

public void addElement(GridElement element){
    this.elements.add(element);
}

}

/*
 * Sorts lists of elements into one collection per element type, creating each type's collection on
 * first use and passing every later list for that type to the same collection.
 */
package com.zentevel.tele.business.T7.bean.collection;

import com.zentevel.tele.business.T7.view.tools.GeoUtils;
import com.zentevel.tele.db.bean.elemnet.Element;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MidBigBeanCollection {

	/**
	 * Holds at most one collection per element type, kept for the life of this object.
	 */
	public Map<GeoUtils.ElementType, MidBeanCollection> midBigData = new HashMap<>();

	public void addMidElements(GeoUtils.ElementType elementType, List<Element> midElements) {
	
		// Only an absent type gets a new collection, so repeated calls for one type add to the
		// existing collection.
		if (!midBigData.containsKey(elementType)) {
			midBigData.put(elementType, getBeanCollectionClazz(elementType));
		}
		midBigData.get(elementType).addMidElements(elementType, midElements);

	}

	/**
	 * Picks the concrete collection class for the given type and returns null for any type not
	 * checked here.
	 */
	private MidBeanCollection getBeanCollectionClazz(GeoUtils.ElementType eleType) {
		MidBeanCollection midBeanCollection = null;
		if (eleType.equals(GeoUtils.ElementType.LandUse)) {
			midBeanCollection = new LandUseMidBeanCollection();
		} else if (eleType.equals(GeoUtils.ElementType.Water)) {
			midBeanCollection = new WaterMidBeanCollection();
		} else if (eleType.equals(GeoUtils.ElementType.Railway)) {
			midBeanCollection = new RailwayMidBeanCollection();
		} else if (eleType.equals(GeoUtils.ElementType.Mark)) {
			midBeanCollection = new MarkMidBeanCollection();
		} else if (eleType.equals(GeoUtils.ElementType.Txt)) {
			midBeanCollection = new TxtMidBeanCollection();
		} else if(eleType.equals(GeoUtils.ElementType.Road)){
			midBeanCollection = new RoadMidBeanCollection();
		}
		return midBeanCollection;
	}

}

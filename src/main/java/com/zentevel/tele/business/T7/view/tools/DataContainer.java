/*
 * Process-wide static holder for a bean collection, a base directory, a GeoTools data store and an
 * index counter. Nothing is set at load, so each getter returns null until its setter has been
 * called. Any code that writes a field replaces the value seen by every other reader.
 */
package com.zentevel.tele.business.T7.view.tools;

import com.zentevel.tele.business.T7.bean.collection.BeanCollection;

import org.geotools.data.DataAccess;
import org.opengis.feature.Feature;
import org.opengis.feature.type.FeatureType;

public class DataContainer {
	private static BeanCollection beanCollection;
	private static String basicDir;
	/**
	 * Public and mutable, so any class can read or change it without going through an accessor.
	 */
	public static int index;
	private static DataAccess<? extends FeatureType, ? extends Feature> dataStore;
	
	public static String getBasicDir() {
		return basicDir;
	}
	public static void setBasicDir(String basicDir) {
		DataContainer.basicDir = basicDir;
	}
	public static BeanCollection getBeanCollection() {
		return beanCollection;
	}
	public static void setBeanCollection(BeanCollection beanCollection) {
		DataContainer.beanCollection = beanCollection;
	}
	public static DataAccess<? extends FeatureType, ? extends Feature> getDataStore() {
		return dataStore;
	}
	public static void setDataStore(
			DataAccess<? extends FeatureType, ? extends Feature> dataStore) {
		DataContainer.dataStore = dataStore;
	}
	
}

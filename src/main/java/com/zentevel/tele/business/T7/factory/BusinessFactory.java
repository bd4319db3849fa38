/*
 * Static factory returning new instances of the T7 grid-file, image and inner-engine services; the
 * inner engine is a lambda, so IInnerEngineBusiness must have a single abstract method.
 */
package com.zentevel.tele.business.T7.factory;

import com.zentevel.tele.business.T7.business.IGridFileBusiness;
import com.zentevel.tele.business.T7.business.IImageBusiness;
import com.zentevel.tele.business.T7.business.IInnerEngineBusiness;
import com.zentevel.tele.business.T7.businessImpl.GridFileBusinessImpl;
import com.zentevel.tele.business.T7.businessImpl.ImageBusinessImpl;

public class BusinessFactory {

	public static IGridFileBusiness createIGridFileBusiness() {
		return new GridFileBusinessImpl();
	}

	public static IImageBusiness createImageBusiness() {
		return new ImageBusinessImpl();
	}

	/**
	 * 内部引擎(解析Z文件、生成一级索引树)不在本工程中，其init不做任何事
	 */
	public static IInnerEngineBusiness createInnerEngineBusiness() {
		return () -> {
		};
	}
}

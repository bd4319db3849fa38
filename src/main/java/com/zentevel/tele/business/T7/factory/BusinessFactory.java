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
	 * The inner engine (Z file index tree) is not part of this tree yet: its init has nothing to do.
	 */
	public static IInnerEngineBusiness createInnerEngineBusiness() {
		return () -> {
		};
	}
}

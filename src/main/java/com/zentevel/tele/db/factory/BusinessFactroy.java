/*
 * Static factory returning a new LogBusinessImpl as ILogBusiness on each call.
 */
package com.zentevel.tele.db.factory;

import com.zentevel.tele.db.business.ILogBusiness;
import com.zentevel.tele.db.businessImpl.LogBusinessImpl;

public class BusinessFactroy {
	private BusinessFactroy() {
	}
	public static ILogBusiness createLogBusiness(){
		return new LogBusinessImpl();
	}
}

/*
 * Static factory for data-access objects. Each create method returns a fresh implementation
 * instance, mostly typed as its interface, so callers never share an instance through this class.
 * The private constructor prevents instantiation, so access is only through the static methods.
 */
package com.zentevel.tele.db.factory;

import com.zentevel.tele.business.TMC.old.dao.ITMCDao;
import com.zentevel.tele.business.TMC.old.daoImpl.TMCDaoImpl;
import com.zentevel.tele.db.dao.GCPDao;
import com.zentevel.tele.db.dao.IEleDao;
import com.zentevel.tele.db.dao.ILogDao;
import com.zentevel.tele.db.dao.ISignCodeDAO;
import com.zentevel.tele.db.dao.MapUnitDAO;
import com.zentevel.tele.db.dao.SearchPoiDao;
import com.zentevel.tele.db.dao.SearchStreetDao;
import com.zentevel.tele.db.dao.ServiceDao;
import com.zentevel.tele.db.dao.StopDao;
import com.zentevel.tele.db.daoImpl.EleDaoImpl;
import com.zentevel.tele.db.daoImpl.GCPDaoImpl;
import com.zentevel.tele.db.daoImpl.LogDaoImpl;
import com.zentevel.tele.db.daoImpl.MapUnitDAOImpl;
import com.zentevel.tele.db.daoImpl.SearchRoadDaoImpl;
import com.zentevel.tele.db.daoImpl.Search_poiDaoImpl;
import com.zentevel.tele.db.daoImpl.Search_streetDaoImpl;
import com.zentevel.tele.db.daoImpl.ServiceDaoImpl;
import com.zentevel.tele.db.daoImpl.SignCodeDAO;
import com.zentevel.tele.db.daoImpl.StopDaoImpl;

public class DaoFactroy {
	private DaoFactroy(){}
	public static ILogDao createLogDao(){
		return new LogDaoImpl();
	}
	
	public static IEleDao createEleDao(){
		return new EleDaoImpl();
	}
	
	/**
	 * SignCodeDAO, despite its name, is the implementation class from the daoImpl package.
	 */
	public static ISignCodeDAO createSignCodeDAO(){
		return new SignCodeDAO();
	}
	
	public static ServiceDao createServiceDao(){
		return new ServiceDaoImpl();
	}
	
	public static SearchPoiDao createSearchPoiDAO(){
		return new Search_poiDaoImpl();
	}
	
	public static SearchStreetDao createSearchStreetDao(){
		return new Search_streetDaoImpl();
	}
	
	public static GCPDao createGCPDao(){
		return new GCPDaoImpl();
	}
	public static MapUnitDAO createMapUnitDao(){
		return new MapUnitDAOImpl();
	}
	public static StopDao createStopDao(){
		return new StopDaoImpl();
	}
	
	/**
	 * This one returns the concrete SearchRoadDaoImpl type, so callers depend on that class rather
	 * than an interface.
	 */
	public static SearchRoadDaoImpl createSearchRoadDao(){
		return new SearchRoadDaoImpl();
	}
	
	/**
	 * The TMC data-access pair comes from the business.TMC.old packages, not from db.dao and
	 * db.daoImpl.
	 */
	public static ITMCDao createTMCDao(){
		return new TMCDaoImpl();
	}
}

/*
 * Declares writes of search data: POI lists grouped in a map keyed by string, PoiIdForBrandType
 * and PoiByOrgStrid links, and generic SearchBeen lists. It also declares clearing the stored
 * search POIs. Only saveSearchBeen reports its outcome, through a boolean.
 */
package com.zentevel.tele.db.dao;

import com.zentevel.tele.business.search.utilBeen.PoiByOrgStrid;
import com.zentevel.tele.business.search.utilBeen.PoiIdForBrandType;
import com.zentevel.tele.business.search.utilBeen.SearchBeen;
import com.zentevel.tele.db.bean.elemnet.Search_poi;

import java.util.List;
import java.util.Map;

public interface SearchPoiDao {
	public void saveSearchPoi(Map<String, List<Search_poi>> searchPois);
	
	public void savePoiToBrand(List<PoiIdForBrandType> poiForBrand);
	
	public void cleanSearchPoi();
	
	public <T extends SearchBeen> boolean saveSearchBeen(List<T> beenList);
	
	public void savePoiToOrg(List<PoiByOrgStrid> poiIDs);
}

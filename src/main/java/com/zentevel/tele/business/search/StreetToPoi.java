/*
 * Copies every Search_street row from the BottleGeo session into Search_poi rows and derives
 * province and city codes from each street's district code. The rows are grouped under their
 * province code as a string key, and the whole map is saved in one call to SearchPoiDao.
 */
package com.zentevel.tele.business.search;

import com.zentevel.tele.db.bean.elemnet.Search_poi;
import com.zentevel.tele.db.bean.elemnet.Search_street;
import com.zentevel.tele.db.dao.IEleDao;
import com.zentevel.tele.db.dao.SearchPoiDao;
import com.zentevel.tele.db.daoImpl.EleDaoImpl;
import com.zentevel.tele.db.factory.DaoFactroy;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreetToPoi {
	private static final int SHY = 8610099;

	private static final int MTY = 53248;

	/**
	 * 
	 * 使用hibernate
	 */
	public void streetIntoPoi() throws Exception, SQLException, ClassNotFoundException {
		// 要保存的serach_poi
		Map<String, List<Search_poi>> poiMap = new HashMap<String, List<Search_poi>>();

		List<Search_street> street = new ArrayList<Search_street>();

		List<Search_poi> poilList = new ArrayList<Search_poi>();

		// IDs start at SHY and rise by one per street, plus one extra each time a new province key
		// is created, since the log line also increments count; IDs are therefore unique but not
		// contiguous.
		int count = SHY;

		// 取要取的
		IEleDao eleDao = new EleDaoImpl();

		street = eleDao.getEleDataFromOrgNotWhere(Search_street.class, TeleHbSessionFactory.getBottleGeo().getSession());
		
		for (Search_street searchStreet : street) {

			// 需要的元素
			Search_poi one = new Search_poi();

			long adm_code = searchStreet.getDist_code();

			// Truncates to the province level, e.g. 320105 gives 320000.
			long prov_code = adm_code / 10000 * 10000;

			one.setId(count);

			one.setMin_type(MTY);

			one.setDist_code(adm_code);

			// For the four listed province codes, the city code equals the province code.
			if (prov_code == 110000 || prov_code == 120000 || prov_code == 310000 || prov_code == 500000) {

				one.setCity_code(prov_code);

				one.setProv_code(prov_code);
			} else {
				
				// Reads the third and fourth digits of a six-digit code as a two-digit number. If
				// it is 90, the full code becomes the city code: 419001 gives 9*10+0 = 90.
				// Otherwise the last two digits are dropped: 320105 gives 320100.
				if (adm_code % 10000 / 1000 * 10 + adm_code % 1000 / 100 == 90) {
					
			    	one.setCity_code(adm_code);
					
				} else {
					
					one.setCity_code(adm_code / 100 * 100);
					
				}
				
				one.setProv_code(prov_code);
			}

			one.setLon(searchStreet.getLon());

			one.setLat(searchStreet.getLat());

			one.setPoi_name(searchStreet.getStreet_name());

			one.setPoi_shortname(searchStreet.getStreet_name());

			one.setFirst_letters(searchStreet.getFirst());

			one.setAll_letters(searchStreet.getAll_spell());

			one.setRemark(searchStreet.getDname());

			one.setPri(6628);

			one.setLevel((short)0);

			// The province code was set from prov_code above, so the key is its decimal string and
			// all streets of one province share a list.
			if (poiMap.get(one.getProv_code() + "") == null) {

				poiMap.put(one.getProv_code() + "", new ArrayList<Search_poi>());

				System.out.println("创建省key" + prov_code + " " + count++);
			}
			
			poiMap.get(one.getProv_code() + "").add(one);

			count++;
		}
		SearchPoiDao daoImpl = DaoFactroy.createSearchPoiDAO();
		daoImpl.saveSearchPoi(poiMap);
		System.out.println("完成");

	}

	public static void main(String[] args) throws Exception {
		new StreetToPoi().streetIntoPoi();
	}
}

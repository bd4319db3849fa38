/*
 * Loads the RoadForSearchPOI entities whose strid falls in a string range built from a map id.
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.db.bean.elemnet.RoadForSearchPOI;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class SearchRoadDaoImpl {

	public List<RoadForSearchPOI> getRoadbyMapID(String strMapID){
		Session session = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
		String hql = new StringBuilder().append("from ").append(RoadForSearchPOI.class.getName()).append(" u").append("  where u.strid >= :minStrid and u.strid <= :maxStrid").toString();
		Query query = session.createQuery(hql);
		// The bounds are compared as strings. Map id "123" gives the range "1230000000" to
		// "1239999999", which holds every ten-character id starting with "123".
		query.setString("minStrid", strMapID + "0000000");
		query.setString("maxStrid", strMapID + "9999999");
		return query.list();
	}
}

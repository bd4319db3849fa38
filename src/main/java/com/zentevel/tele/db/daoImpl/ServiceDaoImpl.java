/*
 * Loads ServiceForSearchPOI rows from the org session whose strid falls in a string range built
 * from a map ID, fetching stGeom in the same query.
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.db.bean.elemnet.ServiceForSearchPOI;
import com.zentevel.tele.db.dao.ServiceDao;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class ServiceDaoImpl implements ServiceDao {

	@Override
	public List<ServiceForSearchPOI> getServiceInfo(String mapID) {
		Session s = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
		StringBuilder hql = new StringBuilder();
		hql.append("from ").append(ServiceForSearchPOI.class.getName()).append(" u left join fetch u.stGeom");
		// For mapID "12" the bounds are '120000000' and '129999999', and they are compared as
		// strings in the query.
		hql.append(" where u.strid >= ").append("'").append(mapID).append("0000000'");
		hql.append(" and u.strid <= ").append("'").append(mapID).append("9999999'");

		Query q = s.createQuery(hql.toString());
		try {
			return q.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return q.list();
	}
}

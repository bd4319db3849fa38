/*
 * Returns the strid value of every MapUnit entity through an HQL select built from the class's
 * fully qualified name, run on the session from getOrgHbSession((byte) 0).
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.db.bean.elemnet.MapUnit;
import com.zentevel.tele.db.dao.MapUnitDAO;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.util.List;

import org.hibernate.Session;

public class MapUnitDAOImpl implements MapUnitDAO {

	@SuppressWarnings("unchecked")
	@Override
	public List<String> getMapIDs() {
		String hql = new StringBuilder().append("select strid").append(" from ").append(MapUnit.class.getName()).toString();
		Session session = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
		return session.createQuery(hql).list();
	}

}

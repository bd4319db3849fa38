package com.zentevel.tele.business.TMC.old.daoImpl;

import com.zentevel.tele.business.TMC.old.bean.Road;
import com.zentevel.tele.business.TMC.old.bean.TMCRoad;
import com.zentevel.tele.business.TMC.old.dao.ITMCDao;
import com.zentevel.tele.db.factory.DaoFactroy;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;
import com.zentevel.tele.exception.DBException;

import java.util.List;

import org.hibernate.Session;

/**
 * Database access for TMC building. It reads every Road row through a Hibernate Criteria query and
 * saves TMC roads through the element DAO, turning a DBException into status 1.
 */
public class TMCDaoImpl implements ITMCDao {

	@SuppressWarnings("unchecked")
	@Override
	public List<Road> loadRoads() {
		Session session = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
		// A Criteria with no restrictions returns all mapped Road rows.
		List<Road> roads = session.createCriteria(Road.class).list();
		session.close();
		return roads;
	}

	@Override
	public byte saveTMCRoads(List<TMCRoad> tmcRoads) {
		try {
			return DaoFactroy.createEleDao().saveToORG(tmcRoads);
		} catch (DBException e) {
			e.printStackTrace();
			// 1 signals failure to the caller; any other status comes unchanged from saveToORG.
			return 1;
		}
	}
}

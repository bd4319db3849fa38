/*
 * Reads bus and railway stops, lines and stop-line links from the org "other" session, either as
 * whole entity lists, as pairs of id and name columns, or as the line names for one stop through
 * native SQL. getPlugDataByTask collects any Element subclass whose smid lies in the ranges
 * derived from a task's numbers. No method here opens a transaction or closes the session.
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.db.bean.elemnet.BusLine;
import com.zentevel.tele.db.bean.elemnet.BusStop;
import com.zentevel.tele.db.bean.elemnet.BusStopL;
import com.zentevel.tele.db.bean.elemnet.CRailwayLine;
import com.zentevel.tele.db.bean.elemnet.CRailwayStopL;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.RailWayStop;
import com.zentevel.tele.db.dao.StopDao;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;

public class StopDaoImpl implements StopDao {

	/* (non-Javadoc)
	 * @see com.zentevel.tele.db.dao.StopDao#getBusStopInfo()
	 */
	@Override
	public List<BusStop> getBusStopInfo() {
		Session s = TeleHbSessionFactory.getOrgOtherSession().getSession();
		Criteria cit = s.createCriteria(BusStop.class);
		return cit.list();
	}
	
	@Override
	public List<RailWayStop> getRailWayStopInfo() {
		Session s = TeleHbSessionFactory.getOrgOtherSession().getSession();
		Criteria cit = s.createCriteria(RailWayStop.class);
		return cit.list();
	}
	
	@Override
	public List<BusLine> getAllBusLineInfo(){
		Session s = TeleHbSessionFactory.getOrgOtherSession().getSession();
		Criteria cit = s.createCriteria(BusLine.class);
		return cit.list();
	}
	
	@Override
	public List<CRailwayLine> getAllCRailwayLineInfo(){
		Session s = TeleHbSessionFactory.getOrgOtherSession().getSession();
		Criteria cit = s.createCriteria(CRailwayLine.class);
		return cit.list();
	}
	
	@Override
	public List<CRailwayStopL> getAllCRailwayStopLInfo(){
		Session s = TeleHbSessionFactory.getOrgOtherSession().getSession();
		Criteria cit = s.createCriteria(CRailwayStopL.class);
		return cit.list();
	}
	
	@Override
	public List<BusStopL> getAllBusStopLInfo(){
		Session s = TeleHbSessionFactory.getOrgOtherSession().getSession();
		Criteria cit = s.createCriteria(BusStopL.class);
		return cit.list();
	}
	
	@Override
	public List<Object[]> getAllBusLineInfoByObjects(){
		Session s = TeleHbSessionFactory.getOrgOtherSession().getSession();
		String hqlString = "select l.blineid, l.namec from BusLine l ";
		// Each Object[] holds blineid at index 0 and namec at index 1, in the order of the select
		// list.
		List<Object[]> buslineList = s.createQuery(hqlString).list();
		return buslineList;
	}
	
	@Override
	public List<Object[]> getAllBusStopLInfoByObjects(){
		Session s = TeleHbSessionFactory.getOrgOtherSession().getSession();
		String hqlString = "select l.bstopid, l.blineid from BusStopL l ";
		// Each Object[] holds bstopid at index 0 and blineid at index 1.
		List<Object[]> buslineList = s.createQuery(hqlString).list();
		return buslineList;
	}

	@Override
	public List<String> getBusLine(String bstopid) {
		Session s = TeleHbSessionFactory.getOrgOtherSession().getSession();
		// Native SQL binds the stop id as a string and casts it to bigint in the query. The left
		// join yields one row for each link of the stop, with a null name when no busline matches.
		String hql = "SELECT bl.namec FROM busstopl as bpl left join busline bl on bpl.blineid = bl.blineid where bpl.bstopid = cast(? as bigint)";
		Query q = s.createSQLQuery(hql);
		q.setString(0, bstopid);
		return q.list();
	}
	
	/* (non-Javadoc)
	 * @see com.zentevel.tele.db.dao.StopDao#getCRailwayLine(java.lang.String)
	 */
	@Override
	public List<String> getCRailwayLine(String crstopid) {
		Session s = TeleHbSessionFactory.getOrgOtherSession().getSession();
		// Follows the same pattern for railways: one row for each crailwaystopl link, and a null
		// name when the line is absent.
		String hql = "SELECT crl.namec FROM crailwaystopl as rlsl left join crailwayline crl on rlsl.crlineid = crl.crlineid where rlsl.crstopid = cast(? as bigint)";
		Query query = s.createSQLQuery(hql);
		query.setString(0, crstopid);
		return query.list();
	}

	/* (non-Javadoc)
	 * @see com.zentevel.tele.db.dao.StopDao#getPlugDataByTask(com.zentevel.tele.business.database.bean.Task, java.lang.Class)
	 */
	@Override
	public <T extends Element> List<T> getPlugDataByTask(Task task, Class<T> clazz) {
		List<T> result = new ArrayList<T>();
		List<String> astTaskNos = task.getTaskNos();
		// A task with no task numbers gives null, not an empty list, so callers must check for
		// null.
		if(astTaskNos == null || astTaskNos.size() == 0){
			return null;
		}
		Session s = TeleHbSessionFactory.getOrgOtherSession().getSession();
		for(int i = 0; i < astTaskNos.size(); i++){
			StringBuilder hql = new StringBuilder();
			hql.append("from ").append(clazz.getName()).append(" as s where s.smid >= ");
			// For task number "305" the bounds are '3050000000' and '3059999999', and they are
			// compared as strings in the query.
			hql.append("'").append(astTaskNos.get(i)).append("0000000'");
			hql.append(" and s.smid <= ");
			hql.append("'").append(astTaskNos.get(i)).append("9999999'");
			Query q = s.createQuery(hql.toString());
			result.addAll(q.list());
			// Clears the session after each range so entities loaded for earlier numbers are
			// detached before the next query, which leaves every returned object detached.
			s.clear();
		}
		return result;
	}
}

/*
 * Reads GCP records through the session from getOrgOtherSession and turns raw database rows into
 * GCP beans. getGCPInfo runs a paged HQL query that keeps a single record per owner and hn6 pair.
 * changeType maps a list of Object[] rows onto new GCP objects, column by column.
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.db.bean.elemnet.GCP;
import com.zentevel.tele.db.dao.GCPDao;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class GCPDaoImpl implements GCPDao {

	@SuppressWarnings("unchecked")
	@Override
	public List<GCP> getGCPInfo(int begin, int count) {
		// The session is neither closed nor put in a transaction in this method.
		Session session = TeleHbSessionFactory.getOrgOtherSession().getSession();
		List list = null;
		try {
			// The subquery picks the smallest gid of each (owner, hn6) group. For example, of
			// three rows sharing owner 5 and hn6 'A', only the one with the lowest gid is
			// returned.
			String strHql = "FROM GCP where gid in (select min(gid) from GCP group by owner, hn6) ";
			Query query = session.createQuery(strHql);
			// begin is a zero-based row offset and count is the page size, so begin 20 with count
			// 10 asks for at most ten rows starting at the 21st.
			query.setFirstResult(begin);
			query.setMaxResults(count);
			list = query.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * Each element must be an Object[] of at least 26 columns in the fixed order used below. Text
	 * columns that are null become empty strings. The numeric columns at indexes 1, 3, 5, 7, 14
	 * and 25 are cast to BigDecimal with no null check, so a null there throws a
	 * NullPointerException and any other type throws a ClassCastException.
	 */
	public List<GCP> changeType(List list){
		List<GCP> gcplist = new ArrayList<GCP>();
		for(int i=0;i<list.size();i++){
			GCP gcp = new GCP();
			if(((Object[]) list.get(i))[0]==null){
				gcp.setHn4p("");
			}else{
				gcp.setHn4p((String) ((Object[]) list.get(i))[0]);
			}
			// hnid, meshid and ledgeid are narrowed with longValue, and adminid, owner and hntype
			// with intValue, which drops any fractional part.
			gcp.setHnid(((BigDecimal) ((Object[]) list.get(i))[1]).longValue());
			if(((Object[]) list.get(i))[2]==null){
				gcp.setHn3p("");
			}else{
				gcp.setHn3p((String) ((Object[]) list.get(i))[2]);
			}
			gcp.setAdminid(((BigDecimal) ((Object[]) list.get(i))[3]).intValue());
			if(((Object[]) list.get(i))[4]==null){
				gcp.setHn8p("");
			}else{
				gcp.setHn8p((String) ((Object[]) list.get(i))[4]);
			}
			gcp.setOwner(((BigDecimal) ((Object[]) list.get(i))[5]).intValue());
			if(((Object[]) list.get(i))[6]==null){
				gcp.setHn5("");
			}else{
				gcp.setHn5((String) ((Object[]) list.get(i))[6]);
			}
			gcp.setMeshid(((BigDecimal) ((Object[]) list.get(i))[7]).longValue());
			if(((Object[]) list.get(i))[8]==null){
				gcp.setGeom1("");
			}else{
				gcp.setGeom1((String) ((Object[]) list.get(i))[8]);
			}
			if(((Object[]) list.get(i))[9]==null){
				gcp.setGid("");
			}else{
				gcp.setGid((String) ((Object[]) list.get(i))[9]);
			}
			if(((Object[]) list.get(i))[10]==null){
				gcp.setHn2p("");
			}else{
				gcp.setHn2p((String) ((Object[]) list.get(i))[10]);
			}
			if(((Object[]) list.get(i))[11]==null){
				gcp.setHn2("");
			}else{
				gcp.setHn2((String) ((Object[]) list.get(i))[11]);
			}
			if(((Object[]) list.get(i))[12]==null){
				gcp.setHn3("");
			}else{
				gcp.setHn3((String) ((Object[]) list.get(i))[12]);
			}
			if(((Object[]) list.get(i))[13]==null){
				gcp.setHn1p("");
			}else{
				gcp.setHn1p((String) ((Object[]) list.get(i))[13]);
			}
			gcp.setLedgeid(((BigDecimal) ((Object[]) list.get(i))[14]).longValue());
			if(((Object[]) list.get(i))[15]==null){
				gcp.setHn5p("");
			}else{
				gcp.setHn5p((String) ((Object[]) list.get(i))[15]);
			}
			if(((Object[]) list.get(i))[16]==null){
				gcp.setGeom2("");
			}else{
				gcp.setGeom2((String) ((Object[]) list.get(i))[16]);
			}
			if(((Object[]) list.get(i))[17]==null){
				gcp.setHn6p("");
			}else{
				gcp.setHn6p((String) ((Object[]) list.get(i))[17]);
			}
			if(((Object[]) list.get(i))[18]==null){
				gcp.setHn4("");
			}else{
				gcp.setHn4((String) ((Object[]) list.get(i))[18]);
			}
			if(((Object[]) list.get(i))[19]==null){
				gcp.setHn7("");
			}else{
				gcp.setHn7((String) ((Object[]) list.get(i))[19]);
			}
			if(((Object[]) list.get(i))[20]==null){
				gcp.setHn8("");
			}else{
				gcp.setHn8((String) ((Object[]) list.get(i))[20]);
			}
			if(((Object[]) list.get(i))[21]==null){
				gcp.setHn1("");
			}else{
				gcp.setHn1((String) ((Object[]) list.get(i))[21]);
			}
			if(((Object[]) list.get(i))[22]==null){
				gcp.setHn6("");
			}else{
				gcp.setHn6((String) ((Object[]) list.get(i))[22]);
			}
			if(((Object[]) list.get(i))[23]==null){
				gcp.setHn7p("");
			}else{
				gcp.setHn7p((String) ((Object[]) list.get(i))[23]);
			}
			if(((Object[]) list.get(i))[24]==null){
				gcp.setMymapid("");
			}else{
				gcp.setMymapid((String) ((Object[]) list.get(i))[24]);
			}
			gcp.setHntype(((BigDecimal) ((Object[]) list.get(i))[25]).intValue());
			gcplist.add(gcp);
		}
		return gcplist;
	}
}

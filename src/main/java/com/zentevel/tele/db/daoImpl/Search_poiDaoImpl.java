/*
 * Writes search POI data into the result schema, through the mid JNDI name and the mid Hibernate
 * session. Per-province POI tables and the brand and org relation tables are filled with JDBC
 * batches through a DatabaseConnector. SearchBeen subclasses are saved through Hibernate, and
 * cleanSearchPoi drops five result tables. The batch methods wrap any failure in a
 * RuntimeException and close the connector in a finally block, where a failure to close is only
 * printed.
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.business.search.utilBeen.PoiByOrgStrid;
import com.zentevel.tele.business.search.utilBeen.PoiIdForBrandType;
import com.zentevel.tele.business.search.utilBeen.SearchBeen;
import com.zentevel.tele.db.bean.elemnet.Search_poi;
import com.zentevel.tele.db.dao.SearchPoiDao;
import com.zentevel.tele.db.dataSource.DatabaseConnector;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class Search_poiDaoImpl implements SearchPoiDao {

	@Override
	public void saveSearchPoi(Map<String, List<Search_poi>> poiList) {
		DatabaseConnector dc = null;
		try {
			dc = DatabaseConnector.getDatabaseConnector(TeleHbSessionFactory.getMidJndi());
			for (String strProvinceCode : poiList.keySet()) {
				// province codes above 65 are skipped
				if (65 < Integer.parseInt(strProvinceCode.substring(0, 2))) {
					continue;
				}
				// The key is concatenated into the table name, so key "11" targets
				// result.search_poi_11. The 22 placeholders follow the column list, and the setter
				// indexes below must keep the same order.
				String strHql = new StringBuilder().append("insert into result.search_poi_")
						.append(strProvinceCode)
						.append(" (min_type,prov_code, city_code, admin_code, lon, lat, poi_name, poi_shortname,")
						.append(" first_letters,address, post_code, tele_num, level, remark,all_letters,id,original_type,")
						.append("pri,address_keywords,all_letters_keywords,shape_id,cross_id)")
						.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
						.toString(); 
				// One statement is prepared per province, and every POI of that province is bound
				// and queued on it.
				dc.prepareStatement(strHql);
				for (Search_poi poi : poiList.get(strProvinceCode)) {
					dc.setLong(1, poi.getMin_type());
					dc.setLong(2, poi.getProv_code());
					dc.setLong(3, poi.getCity_code());
					// The admin_code column, the fourth placeholder, is filled from the bean's
					// dist_code.
					dc.setLong(4, poi.getDist_code());
					dc.setLong(5, poi.getLon());
					dc.setLong(6, poi.getLat());
					dc.setString(7, poi.getPoi_name());
					dc.setString(8, poi.getPoi_shortname());
					dc.setString(9, poi.getFirst_letters());
					dc.setString(10, poi.getAddress());
					dc.setLong(11, poi.getPost_code());
					dc.setString(12, poi.getTele_num());
					dc.setShort(13, poi.getLevel());
					dc.setString(14, poi.getRemark());
					dc.setString(15, poi.getAll_letters());
					dc.setInt(16, poi.getId());
					dc.setInt(17, poi.getOriginal_type());
					dc.setInt(18, poi.getPri());
					dc.setString(19, poi.getAddress_keywords());
					dc.setString(20, poi.getAll_letters_keywords());
					dc.setLong(21, poi.getShape_id());
					dc.setString(22, poi.getCross_id());
					dc.addBatch();
				}
				dc.executeBatch();
				dc.clearBatch();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			try {
				if (null != dc) {
					dc.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} 
	}

	@Override
	public void savePoiToBrand(List<PoiIdForBrandType> list) {
		DatabaseConnector dc = null;
		try {
			dc = DatabaseConnector.getDatabaseConnector(TeleHbSessionFactory.getMidJndi());
			String strHql = "insert into result.poi_brand_relation (id,brand_type) values(?,?)";
			dc.prepareStatement(strHql); 
			int count = 0;
			for (PoiIdForBrandType pbtype : list) {
					dc.setInt(1, pbtype.getId());
					dc.setInt(2, pbtype.getBrandtype());
					dc.addBatch();
					count++;
					// Every 1000th row sends the queued batch, and the executeBatch after the loop
					// sends the rows added since then.
					if(count%1000 == 0) {
						dc.executeBatch();
					}
			}
				dc.executeBatch();
				dc.clearBatch();
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			} finally {
				try {
					if (null != dc) {
						dc.close();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} 
		}

	@Override
	public void cleanSearchPoi() {
		Session session = TeleHbSessionFactory.getMidHbSession().getSession();
		Transaction transaction = null;
		try {
			transaction = session.beginTransaction();
			transaction.begin();
			// These run as native SQL through createSQLQuery, since HQL has no DROP statement.
			// CASCADE also removes objects that depend on each table.
			String strHql = "drop table if exists result.search_poi cascade";
			String strDropBrandidSql = "drop table if exists result.poi_brand_relation cascade";
			String strDropBrandTypeSql = "drop table if exists result.search_brand_type cascade";
			String strDropOrgTypeSql = "drop table if exists result.search_org_type cascade";
			String strDropOrgPoieSql = "drop table if exists result.poi_orgpoi_relation cascade";
			
			Query query = session.createSQLQuery(strHql);
			query.executeUpdate();
			query = session.createSQLQuery(strDropBrandidSql);
			query.executeUpdate();
			query = session.createSQLQuery(strDropBrandTypeSql);
			query.executeUpdate();
			query = session.createSQLQuery(strDropOrgTypeSql);
			query.executeUpdate();
			query = session.createSQLQuery(strDropOrgPoieSql);
			query.executeUpdate();
		} catch (Exception e) {
			// A failed drop is printed and rolled back but not rethrown, so the caller gets no
			// sign of it.
			e.printStackTrace();
			transaction.rollback();
		} finally {
			session.flush();
			transaction.commit();
		}
	}


	@Override
	public <T extends SearchBeen> boolean saveSearchBeen(List<T> list) {
		Session session = TeleHbSessionFactory.getMidHbSession().getSession();
		Transaction transaction = session.beginTransaction();
		transaction.begin();
		for (int i = 0; i < list.size(); i++) {
			SearchBeen searchBeen = list.get(i);
			session.save(searchBeen);
			// Flushing and clearing every 1000 saves writes the pending inserts and detaches the
			// saved objects, so the session does not hold the whole list. The check starts at
			// index 0, so a list of 2500 triggers it at indexes 0, 1000 and 2000.
			if (i % 1000 == 0) {
				session.flush();
				session.clear();
				System.out.println("poiorgid添加了:"+i);
			}
		}
		// The final flush writes the saves made since the last clear. Exceptions are not caught in
		// this method, so they leave it before the commit.
		session.flush();
		transaction.commit();
		session.clear();
		return true;
	}

	@Override
	public void savePoiToOrg(List<PoiByOrgStrid> list) {
		DatabaseConnector dc = null;
		try {
			dc = DatabaseConnector.getDatabaseConnector(TeleHbSessionFactory.getMidJndi());
			String strHql = "insert into result.poi_orgpoi_relation (id,strid,source) values(?,?,?)";
			dc.prepareStatement(strHql); 
			int count = 0;
			for (PoiByOrgStrid pbtype : list) {
					dc.setInt(1, pbtype.getId());
					dc.setString(2, pbtype.getStrid());
					dc.setString(3, pbtype.getSource());
					dc.addBatch();
					count++;
					// Uses the same 1000-row batching as savePoiToBrand, with a progress line
					// printed at each step.
					if(count%1000 == 0) {
						dc.executeBatch();
						System.out.println("第"+count+"条数据插入完成");
					}
			}
				dc.executeBatch();
				dc.clearBatch();
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			} finally {
				try {
					if (null != dc) {
						dc.close();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} 
	}

}

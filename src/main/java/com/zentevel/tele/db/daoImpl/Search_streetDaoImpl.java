/*
 * Inserts a list of search-street rows and deletes every row of that table, each through its own
 * Hibernate session from TeleHbSessionFactory. Saving runs in one transaction and flushes and
 * clears the session in batches.
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.db.bean.elemnet.Search_street;
import com.zentevel.tele.db.dao.SearchStreetDao;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class Search_streetDaoImpl implements SearchStreetDao{

	@Override
	public void saveSearchStreet(List<Search_street> streetList) {
		Session session = TeleHbSessionFactory.getMidHbSession().getSession();
		Transaction transaction = null;
		try
		{
			transaction = session.beginTransaction();
			transaction.begin();
			for ( int i=0; i<streetList.size(); i++ ) 
			{
			    Search_street street = streetList.get(i);
			    session.save(street);
			    // With 250 rows, this flushes after indexes 100 and 200, so the session never
			    // holds more than about 101 unsaved entities.
			    if ( i!=0 && i % 100.0 ==0 ) 
			    {
			        //flush a batch of inserts and release memory:
			    	session.flush();
			    	session.clear();
			    }
			}
			// Writes the final partial batch, such as indexes 201 to 249, before committing.
			session.flush();
			transaction.commit();
		}
		catch (Exception e) {
			e.printStackTrace();
			transaction.rollback();
			// Wrapping the exception lets the caller see the failure after the rollback.
			throw new RuntimeException(e);
		}finally{
			session.clear();
			session.close();
		}
	}
	
	@Override
	public void cleanSearchStreet() {
		Session s = TeleHbSessionFactory.getMidHbSession().getSession();
		Transaction tx = null;
		try {
			tx = s.beginTransaction();
			tx.begin();
			String strHql = "delete from result.search_street ";
			// Runs as native SQL, so the schema-qualified table name is used as written, not an
			// entity name.
			Query q = s.createSQLQuery(strHql);
			q.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			tx.rollback();
		} finally {
			s.flush();
			tx.commit();
		}
	}

}

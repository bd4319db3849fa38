/*
 * Reads sign codes filtered by element type from the org session, and replaces or lists the
 * business SignCode table on the mid session. Two different SignCode classes are used, one for
 * each session.
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.db.bean.tele.SignCode;
import com.zentevel.tele.db.dao.ISignCodeDAO;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class SignCodeDAO implements ISignCodeDAO {

	@Override
	public List<SignCode> findAllByEleType(byte byEleType){
		Criteria criteria = null;
		Criterion criterion = null;
		try{
			Session s = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
			criteria = s.createCriteria(SignCode.class);
			criterion = Restrictions.eq("iType", byEleType);
			criteria.add(criterion);
			return criteria.list();
		}catch(Exception e){
			e.printStackTrace();
		}
		// Reached only when building or running the criteria throws, so callers get null rather
		// than an empty list.
		return null;
	}
	
	@Override
	public void initSignCodeDate(List<com.zentevel.tele.business.common.bean.SignCode> singCodeList){
		Session s = TeleHbSessionFactory.getMidHbSession().getSession();
		Transaction tx = null;
		try{
			tx = s.beginTransaction();
			tx.begin();
			String strHql = "delete com.zentevel.tele.business.common.bean.SignCode ";
			Query q = s.createQuery(strHql);
			q.executeUpdate();
			int count = 0;
			for(com.zentevel.tele.business.common.bean.SignCode signCode : singCodeList){
				s.save(signCode);
				// count starts at 0 and is tested before it is incremented, so the first flush
				// comes after the 1001st save and then after every further 1000. Flush does not
				// clear, so every saved entity stays in the session.
				if(count == 1000){
					s.flush();
					count = 0;
				}
				count++;
			}
			s.flush();
			tx.commit();
		}catch(Exception e){
			e.printStackTrace();
			if(tx != null){
				tx.rollback();
			}
		}			
	}
	
	@Override
	public List<com.zentevel.tele.business.common.bean.SignCode> getAllSignCode(){
		try{
			Session s = TeleHbSessionFactory.getMidHbSession().getSession();
			Criteria criteria = s.createCriteria(com.zentevel.tele.business.common.bean.SignCode.class);
			return criteria.list();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
}

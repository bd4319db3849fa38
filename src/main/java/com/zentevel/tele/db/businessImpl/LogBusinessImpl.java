/*
 * Routes log operations to the log DAO from DaoFactroy. add calls the DAO directly. get and
 * getList take a comma-separated id string and use only its first id. They run the DAO call inside
 * a transaction on org session 0, rolling back and rethrowing on a HibernateException.
 */
package com.zentevel.tele.db.businessImpl;

import com.zentevel.tele.db.bean.platform.LogBean;
import com.zentevel.tele.db.business.ILogBusiness;
import com.zentevel.tele.db.dao.ILogDao;
import com.zentevel.tele.db.factory.DaoFactroy;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.BasicDataOpratorUtil;
import com.zentevel.tele.util.PaginationUtil;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Transaction;

/**
 * @ClassName: LogBusinessImpl
 *  @Description:日志
 */
public class LogBusinessImpl implements  ILogBusiness{

	/**
	* @Description 添加日志
	* @throws TeleException 
	*/
	@Override
	public void add(LogBean o)throws TeleException {
			// No transaction is opened here, unlike the read methods below.
			ILogDao iLogDao = DaoFactroy.createLogDao();
			iLogDao.add(o);
	}
	
	
	
	/**
	 * @see com.zentevel.tele.db.business.ILogBusiness#getList(java.lang.String, com.zentevel.tele.util.PaginationUtil)
	 */
	
	@Override
	public List<LogBean> getList(String strlstID,
			PaginationUtil pagination) throws Exception {

		// For example "7,9" becomes [7, 9], and only 7 is passed on.
		List<Integer> lstID = BasicDataOpratorUtil.converArrToIntList(BasicDataOpratorUtil
				.getIntegerArrFromStringArr(strlstID.split(",")));
		
		List<LogBean> lstLogBean = null;
		Transaction tx = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession().beginTransaction();
		tx.begin();
		try {
			ILogDao iLogDao = DaoFactroy.createLogDao();
			lstLogBean = iLogDao.getList(lstID.get(0),pagination);
			tx.commit();
		} catch (HibernateException e) {
			// The error is rethrown after the rollback, so the caller still sees the failure.
			tx.rollback();
			e.printStackTrace();
			throw e;
		}
		return lstLogBean;
	}



	/**
	 * @Description: 获取一条记录
	 * @param strlstID
	 * @return LogBean  
	 * @throws Exception 
	 */

	public LogBean get(String strlstID) throws Exception{

		// Same parsing as getList: only the first id of the comma-separated string is looked up.
		List<Integer> lstID = BasicDataOpratorUtil.converArrToIntList(BasicDataOpratorUtil
				.getIntegerArrFromStringArr(strlstID.split(",")));
		
		Transaction tx = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession().beginTransaction();
		tx.begin();
		try {
			ILogDao iLogDao = DaoFactroy.createLogDao();
			LogBean logBean  = iLogDao.get(lstID.get(0));
			tx.commit();
			return  logBean;
		} catch (HibernateException e) {
			tx.rollback();
			e.printStackTrace();
			throw e;
		}
	}

}

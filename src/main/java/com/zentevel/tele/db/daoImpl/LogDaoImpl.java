/*
 * Saves and reads LogBean records through the Hibernate session returned by
 * getOrgHbSession((byte)0). getList pages the log entries of one baseInfo id in ascending iiD
 * order. Before listing, it calls culTotalPageSize, which counts the matching rows, stores the
 * total count in the PaginationUtil and returns the page count.
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.db.bean.platform.LogBean;
import com.zentevel.tele.db.dao.ILogDao;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.PaginationUtil;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class LogDaoImpl implements ILogDao {

	/* (non-Javadoc)
	 * @see com.zentevel.tele.db.dao.ILogDao#add(com.zentevel.tele.db.bean.platform.LogBean)
	 */
	@Override
	public void add(LogBean logBean) throws TeleException {

//		创建一个连接
		Session session = TeleHbSessionFactory.getOrgHbSession((byte)0).getSession();
		session.save(logBean);
		// Flushing right after save sends the insert to the database now instead of at a later
		// flush.
		session.flush();
	}

	/* (non-Javadoc)
	 * @see com.zentevel.tele.db.dao.ILogDao#getList(int, com.zentevel.tele.util.PaginationUtil)
	 */
	@Override
	public List<LogBean> getList(int iid, PaginationUtil paginationUtil) throws Exception {
//		创建一个连接
		Session session = TeleHbSessionFactory.getOrgHbSession((byte)0).getSession();

//		sql 语句
		Criteria crit = session.createCriteria(LogBean.class);
		crit.add(Restrictions.eq("ibaseInfoID", iid));
		crit.addOrder(Order.asc("iiD"));

		crit.setMaxResults(paginationUtil.getIEachPageSize());
		// Page numbers start at 1: a page size of 20 and current page 3 give an offset of 40, so
		// rows 41 to 60 are read.
		crit.setFirstResult(paginationUtil.getIEachPageSize()*(paginationUtil.getICurrentPageSize()-1));
		paginationUtil.setITotalPageSize(culTotalPageSize(iid, paginationUtil));
		
		List<LogBean> lstLogBean	= crit.list();
        return lstLogBean;
	}

	/* (non-Javadoc)
	 * @see com.zentevel.tele.db.dao.ILogDao#get(int)
	 */
	@Override
	public LogBean get(int logID) throws Exception {
//		创建一个连接
		Session session = TeleHbSessionFactory.getOrgHbSession((byte)0).getSession();

//		sql 语句
		LogBean logBean = (LogBean) session.get(LogBean.class, logID);
		
		return logBean;
	}
	
	public int culTotalPageSize(int iid, PaginationUtil paginationUtil) throws Exception{
		
//		创建一个连接
		Session session = TeleHbSessionFactory.getOrgHbSession((byte)0).getSession();
		Criteria crit = session.createCriteria(LogBean.class);
		//设置过滤条件
		crit.add(Restrictions.eq("ibaseInfoID", iid));
		
		//获得结果（绑定总数工具类）
		crit.setProjection(Projections.rowCount());
		// The row count is cast to Integer. The page size must not be zero, because it is used as
		// a divisor below.
		int iTotalResult = ((Integer)crit.uniqueResult()).intValue();
		int iTotalPage = 0;		
		
		paginationUtil.setITotalCount(iTotalResult);
		
		// Rounds up: 45 rows at 20 per page leave a remainder of 5, giving 2 + 1 = 3 pages, while
		// 40 rows give exactly 2.
		if (iTotalResult % paginationUtil.getIEachPageSize() != 0) {
			iTotalPage = (iTotalResult / paginationUtil.getIEachPageSize()) + 1;
		} else {
			iTotalPage = iTotalResult
					/ paginationUtil.getIEachPageSize();
		}
		
		// With no matching rows, the result is still one page.
		if (iTotalPage == 0) {
			iTotalPage = 1;
		}

		return iTotalPage;
	}
}

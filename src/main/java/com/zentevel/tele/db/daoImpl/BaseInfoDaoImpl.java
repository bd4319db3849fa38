/*
 * Implements BaseInfoBean storage through Hibernate sessions taken from the level-0 org session
 * factory, plus a page-count helper. Writes flush the session at once. No method here begins or
 * commits a transaction or closes the session, so both are left to whoever owns that session.
 * modifyStatus and modifySchedule load the bean, change one byte, then update it.
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.db.bean.platform.BaseInfoBean;
import com.zentevel.tele.db.dao.IBaseInfoDao;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;
import com.zentevel.tele.util.PaginationUtil;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class BaseInfoDaoImpl implements IBaseInfoDao {
	
	/**
	 * Named parameter used by culTotalPageSize; it must match the :byStatus placeholder in that
	 * HQL.
	 */
	private String strStatus = "byStatus";

	@Override
	public void add(BaseInfoBean baseInfoBean) throws HibernateException {
		Session session = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
		// saveOrUpdate inserts a bean without an identifier or updates one that has one, and flush
		// sends the SQL now rather than at commit.
		session.saveOrUpdate(baseInfoBean);
		session.flush();
	}

	@Override
	public void delete(List<Integer> lstID, PaginationUtil paginationUtil)
			throws HibernateException {

		Session session = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
		
		// A bulk HQL delete runs straight against the table and skips objects already cached in
		// the session; paginationUtil is not read here.
		String strHql = "delete BaseInfoBean where iiD in (:id)";
		Query query = session.createQuery(strHql);
		query.setParameterList("id", lstID);
		query.executeUpdate();
	}

	@Override
	public void modify(BaseInfoBean baseInfoBean) throws HibernateException {
		Session session = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
		session.update(baseInfoBean);
		session.flush();
	}

	@Override
	public BaseInfoBean get(int iID) throws HibernateException {
		Session session = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
		// session.get returns null when no row has this ID.
		BaseInfoBean baseInfoBean = (BaseInfoBean) session.get(BaseInfoBean.class, iID);
		return baseInfoBean;
	}
	
	/**
	 * 实现功能: 设置与地图类型的状态
	 * @param iID 地图单元的ID
	 * @param byStatus 地图类型的状态
	 */
	@Override
	public void modifyStatus(int iID, byte byStatus) throws HibernateException {
		Session session = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
		// For an unknown ID get returns null, and the setter on the next line then throws
		// NullPointerException.
		BaseInfoBean baseInfoBean = (BaseInfoBean) session.get(BaseInfoBean.class, iID);
		baseInfoBean.setByStatus(byStatus);
		session.update(baseInfoBean);
		session.flush();
	}
	
	/**
	 * 实现功能: 设置进程状态
	 * @param iID 地图单元的ID
	 * @param bySchedule 进程状态
	 */
	@Override
	public void modifySchedule(int iID, byte bySchedule) throws HibernateException {
		Session session = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
		BaseInfoBean baseInfoBean = (BaseInfoBean) session.get(BaseInfoBean.class, iID);
		baseInfoBean.setBySchedule(bySchedule);
		session.update(baseInfoBean);
		session.flush();
	}
	
	/**
	 * Counts the rows of the named entity whose byStatus is in lstStatus, stores that count in
	 * paginationUtil, and returns the number of pages, rounded up and at least 1.
	 */
	public int culTotalPageSize(String strEntityName,PaginationUtil paginationUtil, List<Byte> lstStatus)
			throws HibernateException {
		
		Session session = TeleHbSessionFactory.getOrgHbSession((byte) 0).getSession();
		
		//统计条数
		String strHQL = new StringBuilder("select count(iiD) from ").append(strEntityName).
				append(" where byStatus in (:byStatus) ").toString();
		Query query = session.createQuery(strHQL);
		query.setParameterList(strStatus, lstStatus);
		// HQL count yields a Long, which is narrowed to int here.
		int iTotalResult = (int) ((Long) query.uniqueResult()).longValue();
		int iTotalPage = 0;
		paginationUtil.setITotalCount(iTotalResult);
		// Ceiling division: 25 rows at 10 per page leave 25 % 10 = 5, so 25 / 10 + 1 = 3 pages; 20
		// rows give exactly 2. A page size of 0 throws ArithmeticException.
		if (iTotalResult % paginationUtil.getIEachPageSize() != 0) {
			iTotalPage = iTotalResult / paginationUtil.getIEachPageSize() + 1;
		} else {
			iTotalPage = iTotalResult / paginationUtil.getIEachPageSize();
		}
		// With no matching rows the count is 0, yet one page is still reported.
		if (iTotalPage == 0) {
			iTotalPage = 1;
		}
		
		return iTotalPage;
	}
}

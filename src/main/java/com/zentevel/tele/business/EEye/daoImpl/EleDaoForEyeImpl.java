/*
 * Reads entities of a given mapped class from the level-0 org database through Hibernate Criteria,
 * either every row or only rows whose strid is in a given array. Each call opens its own session,
 * copies the rows into a new list and closes the session before returning.
 */
package com.zentevel.tele.business.EEye.daoImpl;

import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;
import com.zentevel.tele.exception.DBException;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * @功能 提供从org库数据读取的方法
 */
public class EleDaoForEyeImpl {
	
	/**
	 * 
	*@方法名称: getEleDataFromOrg
	*@功能描述: 从org库读取指定类型的数据 
	*@输入参数: @param element
	*@输入参数: @return
	 */
	@SuppressWarnings({ "unused" })
	public static <T extends Element> List<T> getEleDataFromOrg(Class<?> element) throws DBException{
		Session session=TeleHbSessionFactory.getOrgHbSession((byte)0).getSession();
		List<T> result=new ArrayList<T>();
		// No restriction is added, so the criteria returns every row of the mapped class; an empty
		// result gives an empty list.
		Criteria criteria=session.createCriteria(element);
		List<T> list=criteria.list();
		if(list!=null&&list.size()>0){
			result.addAll(list);
		}
		session.close();
		return result;
	}
	
	/**
	 * 
	*@方法名称: getEleDataFromOrgByStrid
	*@功能描述:  根据shapid集合查询图形
	*@输入参数: @param element
	*@输入参数: @param stridlist
	*@输入参数: @return
	*@输入参数: @throws DBException
	 */
	@SuppressWarnings("unused")
	public static <T extends Element> List<T> getEleDataFromOrgByStrid(Class<?> element,String[] stridlist) throws DBException{
		Session session=TeleHbSessionFactory.getOrgHbSession((byte)0).getSession();
		List<T> result=new ArrayList<T>();
		Criteria criteria=session.createCriteria(element);
		// Keeps rows whose strid equals any entry of the array.
		Criterion criterion=Restrictions.in("strid", stridlist);
		criteria.add(criterion);
		List<T> list=criteria.list();
		if(list!=null&&list.size()>0){
			result.addAll(list);
		}
		session.close();
		return result;
	}
}

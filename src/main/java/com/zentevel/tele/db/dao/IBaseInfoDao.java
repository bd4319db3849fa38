/*
 * Declares storage for BaseInfoBean records: adding, modifying, deleting a list of IDs at once,
 * fetching one by ID, and separate updates of the status byte and the schedule byte. Every method
 * may throw a checked Exception.
 */
package com.zentevel.tele.db.dao;

import com.zentevel.tele.db.bean.platform.BaseInfoBean;
import com.zentevel.tele.util.PaginationUtil;

import java.util.List;

public interface IBaseInfoDao {
	
	public void add(BaseInfoBean baseInfoBean) throws Exception ;
	
	public void modify(BaseInfoBean baseInfoBean) throws Exception ;
	
	public void delete(List<Integer> lstID, PaginationUtil paginationUtil) throws Exception ;
	
	public BaseInfoBean get(int iID) throws Exception ;
	
	public void modifyStatus(int iID, byte byStatus) throws Exception ;
	
	public void modifySchedule(int iID, byte bySchedule) throws Exception ;
}

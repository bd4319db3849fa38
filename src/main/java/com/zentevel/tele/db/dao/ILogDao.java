/*
 * Declares log storage: adding a LogBean, listing log beans for an ID with pagination, and
 * fetching one by ID.
 */
package com.zentevel.tele.db.dao;

import com.zentevel.tele.db.bean.platform.LogBean;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.PaginationUtil;

import java.util.List;

public interface ILogDao {

	public void add(LogBean logBean) throws TeleException;
	
	public List<LogBean> getList(int ID, PaginationUtil paginationUtil)throws Exception;
	
	public LogBean get(int ID)throws Exception;
}

/*
 * Declares saving lists of Search_street records and clearing the stored search streets.
 */
package com.zentevel.tele.db.dao;

import com.zentevel.tele.db.bean.elemnet.Search_street;

import java.util.List;

public interface SearchStreetDao {
	//存储到数据库
	public void saveSearchStreet(List<Search_street> searchStreets);
	
	public void cleanSearchStreet();
}

/*
 * Declares creating and dropping the database tables, each of which may throw any Exception.
 */
package com.zentevel.tele.db.dao;

public interface IInitDBDao {
	void createTable() throws Exception;
	
	void dropTable() throws Exception;
}

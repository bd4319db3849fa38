/*
 * Declares access to Element data. Several loaders take an element class and a list of task
 * numbers and return the matching rows from a per-level database or another session. Element lists
 * can also be written to files through an ObjectOutputStream and read back from a File, saved in
 * bulk, or looked up by one property value. Saving and deleting report a byte status.
 */
package com.zentevel.tele.db.dao;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.exception.DBException;

import java.io.File;
import java.io.ObjectOutputStream;
import java.util.List;

import org.hibernate.Session;

public interface IEleDao {
	public <T extends Element> List<T> getPlugDataByTask(Class<?> element, List<String> astTaskNos, String propertyName) throws DBException;
	
	public <T extends Element> List<T> getElementFromFile(File targetFile) throws DBException;
	
	public <T extends Element> List<T> getEleDataFromOrgForStGeom(byte level, Class<?> element, List<String> astTaskNos) throws DBException;
	
	public <T extends Element> List<T> getEleDataFromOrgByLevelAndID(Class<?> element, List<String> astTaskNos, byte iLevel) throws DBException;
	
	public <T extends Element> List<T> getEleDataFromOrgByLevel(Class<?> element, List<String> astTaskNos, byte iLevel, String propertyName) throws DBException;
	
	/**
	 * In EleDaoImpl the stream is closed after this one write, so each call needs a fresh
	 * ObjectOutputStream.
	 */
	public byte seveToFile(ObjectOutputStream oos, List<?> elements) throws DBException;
	
	/**
	 * In EleDaoImpl, 0 means the data file was absent or deleted and 1 means deletion failed.
	 */
	public byte deleteDataFile(Class<?> taskKey, Task task, byte byate) throws DBException;
	
	public <T extends Element> List<T> getCollectionBordNode(Class<T> tClass) throws DBException;
	
	public byte saveToORG(List<?> elements) throws DBException ;

	public <T extends Element> List<T> getEleFromOrgByProperty(Class<T> element, byte iLevel, String ProName,  String mapID) throws DBException ;
	
	public <T extends Element> List<T> getEleDataFromOrgNotWhere(Class<?> element, Session session) throws DBException;
}

/*
 * Loads map elements through Hibernate sessions from TeleHbSessionFactory, either from the mid
 * database or from a per-level org database, and saves them to the mid database or to serialized
 * object files. Query helpers either split a task-number list into batches of ten, with the prefix
 * LIKE conditions of each batch OR-ed into one query, or match each task number against a strid
 * range. The public getters open a session, delegate to one of these helpers and close the
 * session. File methods write a list as one serialized object and read back successive object
 * streams until end of file.
 */
package com.zentevel.tele.db.daoImpl;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.Node_O;
import com.zentevel.tele.db.dao.IEleDao;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.util.DataLoadUtil;
import com.zentevel.tele.util.ReadDataTask;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StringRepresentableType;
import org.hibernate.type.Type;

public class EleDaoImpl implements IEleDao {
	
	@Override
	/**
	 * <p>获取数据</p>
	 */
	public <T extends Element> List<T> getCollectionBordNode(Class<T> tClass) throws DBException {
		// Criteria with no restriction returns every row of tClass; clearing and closing the
		// session before returning leaves the entities detached.
		Session session = TeleHbSessionFactory.getMidHbSession().getSession();
		Criteria criteria = session.createCriteria(tClass);
		List<T> result = criteria.list();
		session.clear();
		session.close();
		return result;
	}
	
	/**
	 * <p>获取与其关联加载的数据</p>
	 * @param element 要加载数据的数据
	 * @param astTaskNos 任务号集合
	 * @param session 会话的session
	 * @param propertyName 用于匹配任务号前缀的属性名
	 * @return 关联加载完成的数据
	 */
	private  <T extends Element> List<T> getEleDataFromOrg(Class<?> element, 
	List<String> astTaskNos, Session session, String propertyName) throws DBException {
		// 构造构造查询条件
		List<T> result = new ArrayList<>();
		// Requires a non-empty list, since get(0) throws IndexOutOfBoundsException otherwise. o
		// accumulates the OR of up to ten prefix conditions for the current batch.
		int i = 0;
		Criterion o = Restrictions.like(propertyName, 
				new StringBuilder(astTaskNos.get(i).trim()).append("%").toString());
		for (; i < astTaskNos.size(); i++) {
			// With 23 task numbers, i=10 queries numbers 0 to 9 and restarts o with number 10,
			// i=20 queries 10 to 19, and the block after the loop queries 20 to 22, so three
			// queries in total.
			if (i != 0 && i%10 == 0) {
				Criteria criteria = session.createCriteria(element);
				criteria.add(o);
				@SuppressWarnings("unchecked")
				List<T> list = criteria.list();
				if (list != null && list.size() > 0) {
					result.addAll(list);
				}
				o = Restrictions.like(propertyName, 
						new StringBuilder(astTaskNos.get(i).trim()).append("%").toString());
			} else if(i != 0){
				o = Restrictions.or(o, Restrictions.like(propertyName, 
						new StringBuilder(astTaskNos.get(i).trim()).append("%").toString()));
			}
		}
		
		// Runs the last batch, which holds the final one to ten task numbers.
		Criteria criteria = session.createCriteria(element);
		criteria.add(o);
		@SuppressWarnings("unchecked")
		List<T> list = criteria.list();
		if (list != null && list.size() > 0) {
			result.addAll(list);
		}
		return result;
	}
	 
	
	public <T extends Element> List<T> getEleDataFromOrgNotWhere(Class<?> element, Session session) throws DBException {
		List<T> result = new ArrayList<>();
		Criteria criteria = session.createCriteria(element);
		@SuppressWarnings("unchecked")
		List<T> list = criteria.list();
		if (list != null && list.size() > 0) {
			result.addAll(list);
		}
		return result;
	}
	
	/**
	 * A single worker thread, so submitted batches run one after another; being static, it is
	 * shared by every instance.
	 */
	static ExecutorService exec = Executors.newFixedThreadPool(1);
	private  <T extends Element> List<T> getEleDataFromOrgByThreadForRoad(Class<?> element, 
			List<String> astTaskNos, byte iLevel) throws DBException {
		//开启线程读取道路数据
		final List<T> result = new Vector<>();
		// count is the number of ten-item batches rounded up. For 23 numbers it is 3, matching the
		// tasks submitted at i=10, at i=20 and after the loop. For 20 it is 2. For 0 it is 0,
		// although one task with an empty batch is still submitted.
		int count = 0;
		if(astTaskNos.size() % 10 != 0){
			count = astTaskNos.size()/10 + 1;
		}else{
			count = astTaskNos.size()/10;
			
		}
		// The latch starts with one count per submitted task. result is a Vector because the tasks
		// add to it from the pool thread.
		CountDownLatch latch = new CountDownLatch(count);
		List<String> tempList = new ArrayList<>(10);
		for (int i = 0; i < astTaskNos.size(); i++) {
			if (i != 0 && i%10 == 0) {
				ReadDataTask rTask = new ReadDataTask();
				rTask.setElement(element);
				rTask.setResult(result);
				rTask.setIlevel(iLevel);
				// The batch is copied before hand-over because tempList is cleared and reused for
				// the next batch.
				List<String> taskList = new ArrayList<>(10);
				taskList.addAll(tempList);
				rTask.setTaskList(taskList);
				rTask.latch = latch;
				rTask.setFlag(true);
				exec.submit(rTask);
				tempList.clear();
				tempList.add(astTaskNos.get(i).trim());
			} else{
				tempList.add(astTaskNos.get(i).trim());
			}
		}
		List<String> taskList = new ArrayList<>(10);
		taskList.addAll(tempList);
		ReadDataTask rTask = new ReadDataTask();
		rTask.setElement(element);
		rTask.setResult(result);
		rTask.setIlevel(iLevel);
		rTask.setTaskList(taskList);
		rTask.latch = latch;
		rTask.setFlag(true);
		exec.submit(rTask);
		tempList.clear();
		try {
			// Blocks until the latch reaches zero. If interrupted, the trace is printed and
			// whatever has been collected so far is returned.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public List<Node_O> getGradeNodeFromOrg(int ilevel){
		List<Node_O> result = new ArrayList<>();
		Session session = TeleHbSessionFactory.getOrgHbSession((byte) ilevel).getSession();
		Criteria criteria = session.createCriteria(Node_O.class);
		// Keeps every node whose byGrade differs from 127.
		Criterion criterion = Restrictions.not(Restrictions.eq("byGrade", (byte) 127));
		criteria.add(criterion);
		result = criteria.list();
		session.close();
		return result;
	}
	
	
	private <T extends Element> List<T> getEleDataFromOrgStGeom(Class<?> element, 
		List<String> astTaskNos, Session session) throws DBException {
		List<T> result  = new ArrayList<>();
		for (int i = 0; i < astTaskNos.size(); i++) {
			// Clearing before each query drops entities loaded for the previous task number, so
			// the session cache does not grow across the loop; setReadOnly also skips dirty
			// tracking.
			session.clear();
			String hql = new StringBuilder("from ").append(element.getName()).append(" u left join fetch u.stGeom where ")
					.append("u.strid >= :minStrid")
					.append(" and u.strid <= :maxStrid").toString();
			  	Query query = session.createQuery(hql);
			  	// strid is compared as a string: task number "123" selects strids from
			  	// "1230000000" through "1239999999". The left join fetch loads stGeom in the same
			  	// query.
			  	query.setParameter("minStrid", astTaskNos.get(i) + "0000000");
			  	query.setParameter("maxStrid", astTaskNos.get(i) + "9999999");
			  	query.setReadOnly(true);
			  result.addAll(query.list());
		}
		return result;
	}
	
	public <T extends Element> List<T>  getEleDataFromOrgByLevelAndID(Class<?> element, 
	List<String> astTaskNos, byte bLevel) throws DBException {
			
			Session session = TeleHbSessionFactory.getOrgHbSession(bLevel).getSession();
			// Matches task numbers as strid prefixes, ten per query.
			List<T> result = getEleDataFromOrg(element, astTaskNos, session, "strid");
			session.close();
			return result;
	}
	
	
	public <T extends Element> List<T> getPlugDataByTask(Class<?> element, List<String> astTaskNos, 
			String propertyName) throws DBException {
		// Uses the separate org-other session instead of a level-specific one.
		Session session = TeleHbSessionFactory.getOrgOtherSession().getSession();
		List<T> result = getEleDataFromOrg(element, astTaskNos, session, propertyName);
		session.close();
		return result;
	}
	
	public <T extends Element> List<T>  getEleDataFromOrgByLevel(Class<?> element, 
			List<String> astTaskNos, byte bLevel, String propertyName) throws DBException {
			
			Session session = TeleHbSessionFactory.getOrgHbSession(bLevel).getSession();
			List<T> result = getEleDataFromOrg(element, astTaskNos, session, propertyName);
			session.close();
			return result;
	}
		
	/**
	 * 获取与其关联加载的数据
	 */
	public <T extends Element> List<T> getEleDataFromOrgForStGeom(byte level, Class<?> element, List<String> astTaskNos) throws DBException {
		Session session = TeleHbSessionFactory.getOrgHbSession(level).getSession();
		List<T> result = getEleDataFromOrgStGeom(element, astTaskNos, session);
		session.close();
		return result;
	}
	
	/**
	 * <p>数据保存至数据库</p>
	 * 
	 * @param elements
	 * @throws DBException
	 */
	public byte saveToORG(List<?> elements) throws DBException {
		Transaction tr = null;
		byte status = 0;
		Session session = TeleHbSessionFactory.getMidHbSession().getSession();
		// 打开事务，保存数据
		tr = session.beginTransaction();
		tr.begin();
		
		// Flushes and clears at i = 100, 200 and so on, so the first flush writes 101 objects and
		// later ones 100 each, keeping the session cache bounded. The final flush writes the
		// remainder before commit.
		for (int i = 0; i < elements.size(); i++) {
			session.save(elements.get(i));
			//每 100 条刷新一次数据
			if (i!=0 && i%100 == 0) {
				session.flush();
				session.clear();
			}
		}
		session.flush();
		session.clear();
		// 提交事务
		tr.commit();
		session.close();
		// status is never changed, so a completed save returns 0.
		return status;
	}

	@Override
	public <T extends Element> List<T> getEleFromOrgByProperty(Class<T> element, byte bLevel, 
			String ProName, String mapID) throws DBException {
		Session session = TeleHbSessionFactory.getMidHbSession().getSession();
		// 属性名须是实体的属性，值按该属性的类型作为参数绑定
		Type type = session.getSessionFactory().getClassMetadata(element).getPropertyType(ProName);
		// The entity's simple name is used, so HQL must resolve the unqualified name.
		String strHql = new StringBuilder("from ").append(element.getSimpleName()).
				append(" as s where s.").append(ProName).append(" = :value").toString();
		Query query = session.createQuery(strHql);
		// mapID is parsed by the property's own Hibernate type, for example into a number for a
		// numeric property. A type that is not a StringRepresentableType causes a
		// ClassCastException.
		query.setParameter("value", ((StringRepresentableType<?>) type).fromStringValue(mapID), type);
		List<T> result = query.list();
		session.close();
		return result;
	}
	
	@Override
	public byte seveToFile(ObjectOutputStream oos, List<?> elements) throws DBException {
		 byte byStatus = 0;
		try {

			// The whole list is written as a single object.
			oos.writeObject(elements);
		}catch (IOException e) {
			byStatus = 1;
			throw new  DBException(e.getMessage(),"saveToFile");
		} finally {
			// The stream is closed in both the success and failure cases, so each call writes
			// exactly one list and oos cannot be reused by the caller.
			try{
				if (oos != null) {
					oos.close();
				}
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
		return byStatus;
	}
	
    /**
     * 从数据文件中读数据
     */
	@Override
    public <T extends Element> List<T> getElementFromFile(File targetFile) throws DBException {
        ObjectInputStream ois = null;
        List<T> result = new ArrayList<T>();
        try {
            // Read buffer of 50 MiB.
            BufferedInputStream buffer = new BufferedInputStream(new FileInputStream(targetFile),
                    50 * 1024 * 1024);
            List<T> readTemp = null;
            // A new ObjectInputStream is built on the shared buffer in each pass, so a file made
            // of several separately written object streams, each holding one list, is read back
            // list by list. The loop ends on a null object or when reading past the last stream
            // throws EOFException.
            do {
                ois = new ObjectInputStream(buffer);
                readTemp = (List<T>) ois.readObject();
                if (readTemp != null) {
                    result.addAll(readTemp);
                }
            } while (readTemp != null);
            ois.close();
        } catch (ClassNotFoundException e) {
            throw new DBException(e.getMessage());
        } catch (IOException e) {
        	// EOFException marks the normal end of the file and keeps every list read so far in
        	// result. Any other I/O error becomes a DBException.
        	if (!(e instanceof EOFException)) {
        		throw new DBException(e.getMessage());
        	}
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
	
	@Override
	public byte deleteDataFile(Class<?> clazz, Task task, byte byFlag) throws DBException {
		// The unit is computed from the left-bottom corner of the task rectangle at the task's
		// level, and the file path is keyed by "iX;iY".
		UnitNo unitNo = UnitNo.valueOf(GeoLocation.valueOf(task.getiTaskRectLeft(), task.getiTaskRectDown()), task.getbLevel());
		File file = new File(DataLoadUtil.getFilePath(unitNo.iX + ";" + unitNo.iY, task.getbLevel() + "", clazz, byFlag));
		// Returns 0 when the file is absent or was deleted, and 1 when deletion fails.
		return (byte) (!file.exists() || file.delete() ? 0 : 1);
	}
}

/*
 * Turns a runner's unfinished tasks into a TaskCollection. getUnFinishTaskCollection picks the
 * runner's flagged client, resolves a collection ID through TaskDao, loads the matching Task rows
 * with Hibernate and passes them to taskListToCollection. That method groups the tasks by step in
 * TaskDao.STEP order and, within a step, into one TaskPakage per run of equal level. It appends
 * each step's packages through addPageToCollection. The static SocketServer state is read and
 * written along the way, and the chosen client's flag is cleared whenever a flagged client is
 * found.
 */
package com.zentevel.tele.business.database.struct;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.daoImpl.TaskDao;
import com.zentevel.tele.communication.SocketServer;
import com.zentevel.tele.db.dataSource.DBException;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 任务的收集
 * 
 * TASKCOLLECTION
 * TASKPAKAGE
 * TASK
 */

public class TaskCollection implements Serializable
{
	private int iTaskBaseID;
	private String strRunner;
	
	public String getStrRunner() {
		return strRunner;
	}
	public void setStrRunner(String strRunner) {
		this.strRunner = strRunner;
	}
	public int getiTaskBaseID() {
		return iTaskBaseID;
	}
	public void setiTaskBaseID(int iTaskBaseID) {
		this.iTaskBaseID = iTaskBaseID;
	}

	public List<TaskPakage> getListTaskPakage() {
		return listTaskPakage;
	}
	public void setListTaskPakage(List<TaskPakage> listTaskPakage) {
		this.listTaskPakage = listTaskPakage;
	}
	
	private List<TaskPakage> listTaskPakage = new ArrayList<TaskPakage>(); 
	
	/**
	 * Orders packages by bMinLevel from high to low; because both values are bytes, the
	 * subtraction stays inside int range.
	 */
	static class T4TaskComparator implements Comparator<TaskPakage>
	{
		public int compare(TaskPakage objLeft, TaskPakage objRight) {
			if (objLeft.getbMinLevel() != objRight.getbMinLevel())
			{
				// T4从大到小排列
				return objRight.getbMinLevel() - objLeft.getbMinLevel();
			}
			return 0;
		}
	}
	
	/**
	 * Appends one step's packages to the collection, first sorting them by ascending bMinLevel
	 * through TaskPakage.compareTo unless the step ID is 55, in which case arrival order is kept.
	 * A null list, as passed before the first package exists, leaves the collection unchanged.
	 */
	static TaskCollection addPageToCollection(int iPreStepID, 
										TaskCollection taskCollection, 
										List<TaskPakage> taskPakageList)
	{
		if (taskPakageList != null)
		{
			if (iPreStepID == 55)
			{
				Exception myEx = new Exception();
				myEx.printStackTrace(); 				
			}
			else
			{
				Collections.sort(taskPakageList);
			}
			
			taskCollection.getListTaskPakage().addAll(taskPakageList);
		}
		return taskCollection;
	}
	/**
	 * Example with tasks of step A at levels 1, 1, 2 and step B at level 3: the first A task
	 * flushes nothing, the third closes package [1,1] and opens [2], the B task flushes [1,1],[2]
	 * as step A's page, and the final flush adds [3]. Equal levels must be adjacent within a step,
	 * or one level splits into several packages.
	 */
	public static TaskCollection taskListToCollection(List<Task> listTask)
	{
		int iPreStepIDfinal = -1;
		int iPreLevelfinal = -2;

		
		int iPreStepID = -1;
		int iPreLevel = -2;
		
		// 第一个Package为空，所以无法归并第一个Package
		List<TaskPakage> taskPakageList = null;
		TaskPakage taskPakage = null;
		TaskCollection collection = new TaskCollection();
	
		// 按制作步骤的先后（TaskDao.STEP），每步内每个级别一个Package
		for (int iStepID : TaskDao.STEP)
		{
			// Each step rescans the whole list, so input order matters only among tasks of the
			// same step.
			for (Task task : listTask)
			{
				if (task.getiTaskStepID() != iStepID)
					continue;
				// A step change closes the open package and flushes the previous step's list; on
				// the first match that list is still null and addPageToCollection skips it.
				if (iStepID != iPreStepID)
				{
					if (taskPakage != null)
						taskPakageList.add(taskPakage);
					collection = addPageToCollection(iPreStepID, collection, taskPakageList);
					taskPakageList = new ArrayList<TaskPakage>();
					taskPakage = null;
				}
				else if (task.getbLevel() != iPreLevel)
				{
					taskPakageList.add(taskPakage);
					taskPakage = null;
				}
				if (taskPakage == null)
				{
					taskPakage = new TaskPakage();
					taskPakage.setbMinLevel(task.getbLevel());
				}
				taskPakage.getTaskList().add(task);
				iPreStepID = iStepID;
				iPreLevel = task.getbLevel();
			}
		}
		// 最后一个要把它加上去
		if (taskPakage != null)
			taskPakageList.add(taskPakage);
		// 结束收集
		collection = addPageToCollection(iPreStepID, collection, taskPakageList);
		return collection;
	}

	public static TaskCollection getUnFinishTaskCollection(String strRunner) 
	throws DBException, SQLException, ClassNotFoundException
	{
		TaskCollection returnValue = new TaskCollection(); 
		Integer nCollectionID = null;
		
		String VirtualStrIp = null;				
		// Takes the first client of this runner whose blog flag is set, records its virtual IP
		// locally and in SocketServer.inventedIP, and clears the flag so a later call picks
		// another client; with no flagged client the IP stays null.
		for (int i=0; i<SocketServer.pulse_on_clientMap.get(strRunner).size();i++)
		{
			if (SocketServer.pulse_on_clientMap.get(strRunner).get(i).isBlog())
			{
				VirtualStrIp = SocketServer.pulse_on_clientMap.get(strRunner).get(i).getVirtualStrIp();
				SocketServer.inventedIP = VirtualStrIp;
				SocketServer.pulse_on_clientMap.get(strRunner).get(i).setBlog(false);
				break;
			}
		}
		
		// Outside T7 mode a collection ID is first looked up by IP and handed to getCollectionID,
		// which decides the final ID.
		if(!TaskDao.isT7())
		{
			nCollectionID = TaskDao.getCollectionIDBeforeT6MM(VirtualStrIp);	
		}

		nCollectionID = TaskDao.getCollectionID(nCollectionID, VirtualStrIp,strRunner);
		List<Task> taskList = null;

		if (nCollectionID != null)
		{
			// 在制订单
			String strHQL = null;
			
			// Excludes run_status 1, 2 and -1, bound below; the step filter then keeps only steps
			// 67 and 75 in T7 mode, or drops them otherwise.
			strHQL = "from Task where collection_id = :collection_id and run_status !=:run_status and run_status !=:run_status3 and run_status !=:run_status2 ";
			if (TaskDao.isT7())
			{
				strHQL = strHQL + "and (step_id =:stepidT6 or step_id =:stepidT7 )";
			}
			else 
			{
				strHQL = strHQL + "and step_id !=:stepidT6 and step_id !=:stepidT7 ";
			}
			// taskListToCollection starts a new package whenever the level changes, so sorting by
			// min_level keeps same-level tasks of a step together.
			strHQL = strHQL + "order by base_id, collection_id, step_id, min_level, task_id";

			Session session = TeleHbSessionFactory.getTaskSession().getSession();

			Query query = session.createQuery(strHQL);
			query.setParameter("collection_id", Integer.valueOf(nCollectionID.intValue()));
			query.setParameter("run_status", Integer.valueOf(1));
			query.setParameter("run_status2", Integer.valueOf(2));
			query.setParameter("run_status3", Integer.valueOf(-1));
			
			//	增加T6&T7的Collection
			query.setParameter("stepidT6", Byte.valueOf((byte) 67));
			query.setParameter("stepidT7", Byte.valueOf((byte) 75));
			
			taskList = query.list();

			// returnValue doubles as a flag: null here means no collection ID or no matching
			// tasks, and the method then returns null.
			if (taskList == null || taskList.size() == 0)
				returnValue = null;
		}
		else 
			returnValue = null;
		
		if (returnValue != null)
		{
			returnValue = TaskCollection.taskListToCollection(taskList);
			// The collection's runner is the client's virtual IP, not the strRunner argument.
			returnValue.setStrRunner(VirtualStrIp);
		}
		return returnValue;
	}
}

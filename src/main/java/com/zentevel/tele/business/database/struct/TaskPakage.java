/*
 * Holds tasks that share a step and level, with bMinLevel taken from the first task added;
 * compareTo orders packages by ascending bMinLevel, which addPageToCollection uses to sort each
 * step's packages.
 */
package com.zentevel.tele.business.database.struct;

import com.zentevel.tele.business.database.bean.Task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskPakage implements Comparable<TaskPakage>, Serializable
{
	// Tasklevel大于T4的最小值的Tasklevel最小值
	private byte bMinLevel;
	private List<Task> taskList = new ArrayList<Task>(); 
	

	public int compareTo(TaskPakage o) {
		if (bMinLevel != o.bMinLevel)
		{
			return bMinLevel - o.bMinLevel;
		}

		return 0;
	}




	public byte getbMinLevel() {
		return bMinLevel;
	}




	public void setbMinLevel(byte bMinLevel) {
		this.bMinLevel = bMinLevel;
	}




	public List<Task> getTaskList() {
		return taskList;
	}




	public void setTaskList(List<Task> taskList) {
		this.taskList = taskList;
	}	
	
}

/*
 * Pairs a raw list of intermediate data with its Task and a status byte; judgeItself checks the
 * status first, then the task's level and four rectangle edges.
 */
package com.zentevel.tele.business.database.bean;

import java.util.List;

public class Data_Mid {
	private List data_mid_list;
	private Task task;
	
	private byte mid_data_status;

	public List getData_mid_list() {
		return data_mid_list;
	}
	public void setData_mid_list(List data_mid_list) {
		this.data_mid_list = data_mid_list;
	}
	public Task getTask() {
		return task;
	}
	public void setTask(Task task) {
		this.task = task;
	}
	public byte getMid_data_status() {
		return mid_data_status;
	}
	public void setMid_data_status(byte mid_data_status) {
		this.mid_data_status = mid_data_status;
	}
	/**
	 * Returns true only when the status equals byflag and judgeTask accepts the task, so a status
	 * mismatch never reads the task.
	 */
	public boolean judgeItself(Task task,byte byflag){
		if(this.mid_data_status!=byflag)
			return false;
		if(!judgeTask(task))
			return false;
		return true;	
	}
	/**
	 * iTaskID is not compared, unlike Task.equals; this.task must be set, or the first access
	 * throws NullPointerException.
	 */
	public boolean judgeTask(Task newtask)
	{
		// 图级和任务矩形都相同时视为同一任务
		if(this.task.getbLevel()!=newtask.getbLevel())
			return false;
		if(this.task.getiTaskRectDown()!=newtask.getiTaskRectDown())
			return false;
		if(this.task.getiTaskRectLeft()!=newtask.getiTaskRectLeft())
			return false;
		if(this.task.getiTaskRectRight()!=newtask.getiTaskRectRight())
			return false;
		if(this.task.getiTaskRectUp()!=newtask.getiTaskRectUp())
			return false;
		return true;	
	}
}

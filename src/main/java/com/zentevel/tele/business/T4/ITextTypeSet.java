/*
 * Declares one text-labelling step for a task that returns a byte status.
 */
package com.zentevel.tele.business.T4;

import com.zentevel.tele.business.database.bean.Task;

/**
 * 标注实现接口
 * 
 */
public interface ITextTypeSet
{
	byte textTypeSet(Task task) throws Exception;
}

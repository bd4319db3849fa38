/*
 * Base for layer builders. build runs the subclass's realBuild; on TeleException it prints the
 * error, asks the subclass to roll back the task and returns 1. A failing rollback is only
 * printed, and other exceptions leave build without any rollback.
 */
package com.zentevel.tele.business.common;

import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;

import java.util.List;

/**
 * 图层制作基类：制作失败时回滚已落的中间数据
 */
public abstract class LayerTypeBuilder implements IBuilder {

	@Override
	public byte build(Task task, TaskData data) {
		try {
			return realBuild(task, data);
		} catch (TeleException e) {
			e.printStackTrace();
			try {
				rollback(task);
			} catch (TeleException e1) {
				e1.printStackTrace();
			}
			return 1;
		}
	}

	protected abstract byte realBuild(Task task, TaskData data) throws TeleException;

	protected abstract byte rollback(Task task) throws TeleException;

	/**
	 * 把要素保存到中间文件 MFilePath/byFlag/level/unit/类名
	 */
	protected <T extends Element> byte storage(List<T> list, Task task, Class<T> clazz, byte byFlag) throws DBException {
		// Delegates unchanged, so the returned byte is DataLoadUtil's status.
		return DataLoadUtil.seveToFilebyBaseData(list, task, clazz, byFlag);
	}
}

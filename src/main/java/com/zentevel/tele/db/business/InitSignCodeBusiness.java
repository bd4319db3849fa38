package com.zentevel.tele.db.business;

/**  
 * @ClassName: InitSignCodeBusiness  
 * @Description:启动创建服务器的时候， 初始化 另存为 文件标识
 */

public interface InitSignCodeBusiness {
	/**
	 * Runs when the server starts, to load the sign code table.
	 */
	public void initSignCode();
}

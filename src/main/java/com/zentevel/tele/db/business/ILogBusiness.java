package com.zentevel.tele.db.business;

import com.zentevel.tele.db.bean.platform.LogBean;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.PaginationUtil;

import java.util.List;

/**  
 * @ClassName: ILogBusiness  
 * @Description:记录用户操作的数据类 
 */

public interface ILogBusiness {

	
	/**  
	* @Description: 向log表中增加一条记录
	* @param o   
	* @throws TeleException 
	*/
	public void add (LogBean o) throws TeleException ;
	
	
	
	
	/**  
	 * @Description: 获取多条记录
	 * @param strlstID
	 * @param pagination
	 * @return List<LogBean>  
	 * @throws Exception 
	 */

	public List<LogBean> getList(String strlstID,PaginationUtil pagination) throws Exception ;

	
	
	/**  
	 * @Description: 获取一条记录
	 * @param strlstID
	 * @return LogBean  
	 * @throws Exception 
	 */
	
	public LogBean get(String strlstID) throws Exception ;


}

/*
 * Declares one initialisation entry point that can fail with IOException.
 */
package com.zentevel.tele.business.T7.business;

import java.io.IOException;

public interface IInnerEngineBusiness
{
	/**
	 * 解析Z文件，生成一级索引树，需要通过服务请求调用
	 * 
	 * @throws IOException
	 */
	public void init() throws IOException;	
}

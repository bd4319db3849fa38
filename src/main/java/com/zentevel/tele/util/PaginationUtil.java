/*
 * Mutable holder for paging parameters. Page size defaults to 10 and the current page to 1, while
 * the total page count and record count start at 0. Each value is set on its own; nothing here
 * derives the page count from the record count.
 */
package com.zentevel.tele.util;

/**
 * 
 * <p>Description:封装分页所需参数 </p>
 *
 */
public class PaginationUtil {

	private int iEachPageSize  = 10;// 每页行数
	
	private int iTotalPageSize;// 总页

	private int iCurrentPageSize = 1;// 当前第几页
	
	private int iTotalCount;// 总记录数

	public int getITotalPageSize() {
		return iTotalPageSize;
	}

	public int getITotalCount() {
		return iTotalCount;
	}

	public void setITotalCount(int totalCount) {
		iTotalCount = totalCount;
	}

	public void setITotalPageSize(int totalPageSize) {
		iTotalPageSize = totalPageSize;
	}

	public int getICurrentPageSize() {
		return iCurrentPageSize;
	}

	public void setICurrentPageSize(int currentPageSize) {
		iCurrentPageSize = currentPageSize;
	}

	public int getIEachPageSize() {
		return iEachPageSize;
	}

	public void setIEachPageSize(int eachPageSize) {
		iEachPageSize = eachPageSize;
	}
}

package com.zentevel.tele.business.search.utilBeen;

/**
 * 搜索引擎辅助JavaBean，其他辅助JavaBean均继承自这个抽象类
 */
public abstract class SearchBeen
{

}

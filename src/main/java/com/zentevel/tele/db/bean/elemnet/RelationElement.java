package com.zentevel.tele.db.bean.elemnet;

/**
 * 子代数据库关联表
 * 
 */
public class RelationElement extends Element {

}

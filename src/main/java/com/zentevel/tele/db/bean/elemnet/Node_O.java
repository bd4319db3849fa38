package com.zentevel.tele.db.bean.elemnet;

/**
 * 子代数据库
 * 
 */
public class Node_O extends Node {

}

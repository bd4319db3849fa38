/*
 * Declares a Node_M subtype that adds nothing of its own.
 */
package com.zentevel.tele.db.bean.elemnet;

public class Node_MM extends Node_M{
	

}

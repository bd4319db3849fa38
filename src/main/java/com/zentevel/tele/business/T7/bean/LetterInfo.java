/*
 * Mutable pair of public int fields: a size and an offset.
 */
package com.zentevel.tele.business.T7.bean;

public class LetterInfo {
	public int size;
	public int offSet;
}

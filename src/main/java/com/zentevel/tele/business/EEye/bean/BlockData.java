/*
 * Empty abstract supertype shared by block records such as EyeForView.
 */
package com.zentevel.tele.business.EEye.bean;

public abstract class BlockData {
	
}

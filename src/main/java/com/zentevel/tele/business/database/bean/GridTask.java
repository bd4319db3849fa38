/*
 * Adds a map scale to Task and derives a ScaleKey from level and scale.
 */
package com.zentevel.tele.business.database.bean;

import com.zentevel.tele.business.common.ScaleKey;

/**
 * 
 * @功能 网格信息
 */
public class GridTask extends Task{
	
	private int scale;
	
	private ScaleKey scaleKey;
	
	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}
	
	/**
	 * With no key held, builds one from bLevel and scale without storing it, so each such call
	 * makes a new key.
	 */
	public ScaleKey getScaleKey(){
		if ( this.scaleKey != null)
			return this.scaleKey;
		
		ScaleKey scaleKey = new ScaleKey(this.getbLevel(), this.getScale());
		
		return scaleKey;
	}
}

/*
 * Point style that decides from the kind string and the scale whether a mark element gets this
 * label look.
 */
package com.zentevel.tele.business.T7.view.draw.style.point;

import com.zentevel.tele.business.T7.bean.Mark;
import com.zentevel.tele.business.T7.bean.basic.GridElement;

public class MarkStyle extends PointStyle {

	private String strkind;

	private int iScale;

	public String getStrkind() {
		return strkind;
	}

	public void setStrkind(String strkind) {
		this.strkind = strkind;
	}

	public int getiScale() {
		return iScale;
	}

	public void setiScale(int iScale) {
		this.iScale = iScale;
	}

	@Override
	public boolean match(GridElement gridElement) {
		Mark mark = (Mark) gridElement;
		/**
		 * 1、配置规则iScale为0并且strkind为0，都可以匹配
		 * 2、配置规则iScale为0并且strkind为具体kind，strkind一致为匹配
		 * 3、配置规则strkind、iScale都满足才能匹配
		 */
		if(iScale == 0 && strkind.equals("0")){
			return true;
		}
		if(iScale == 0 && strkind.equals(mark.getStrkind())){
			return true;
		}
		// The kind test is a suffix check: a configured kind "05" matches a mark kind "1205" when
		// the scales are equal.
		if(mark.getStrkind().endsWith(strkind)&& mark.getIScale() == iScale){
			return true;
		}
		return false;
	}

}

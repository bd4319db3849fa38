/*
 * Point style for text elements, chosen by kind string and scale, with an exact kind comparison.
 */
package com.zentevel.tele.business.T7.view.draw.style.point;

import com.zentevel.tele.business.T7.bean.Txt;
import com.zentevel.tele.business.T7.bean.basic.GridElement;

public class TxtStyle extends PointStyle {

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
		Txt txt = (Txt)gridElement;
		// Kind "0" with scale 0 matches every text. Scale 0 alone still needs an equal kind.
		// Otherwise both kind and scale must be equal.
		if(strkind.equals("0")&& iScale==0){
			return true;
		}
		if(iScale==0 && strkind.equals(txt.getStrkind())){
			return true;
		}
		if(iScale == txt.getIScale()&& strkind.equals(txt.getStrkind())){
			return true;
		}
		return false;
	}

}

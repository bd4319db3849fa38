/*
 * Base for styles that decide through match which grid elements they apply to.
 */
package com.zentevel.tele.business.T7.view.draw.style;

import com.zentevel.tele.business.T7.bean.basic.GridElement;

public abstract class BasicMapStyle {
	
	
	public abstract boolean match(GridElement gridElement);
}

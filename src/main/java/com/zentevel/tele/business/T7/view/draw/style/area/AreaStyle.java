/*
 * Mutable area style holding only the fill colour string.
 */
package com.zentevel.tele.business.T7.view.draw.style.area;

public class AreaStyle {
	// fill colour, RRGGBB hex
	private String color;

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}

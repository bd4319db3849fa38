/*
 * Pairs a list of shape points, empty from the start, with a byte number.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.ArrayList;
import java.util.List;

public class LinkByNum implements Cloneable
{
	private List<ShpPoint> link = new ArrayList<ShpPoint>();
	
	private byte linknum;

	public List<ShpPoint> getLink() {
		return link;
	}

	public void setLink(List<ShpPoint> link) {
		this.link = link;
	}
	
	public byte getLinknum() {
		return linknum;
	}

	public void setLinknum(byte linknum) {
		this.linknum = linknum;
	}
	
	/**
	 * Object.clone makes a shallow copy, so the clone shares this point list; implementing
	 * Cloneable keeps the call from throwing.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
        return (super.clone());
    }

}

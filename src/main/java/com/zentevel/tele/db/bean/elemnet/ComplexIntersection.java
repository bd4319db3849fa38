/*
 * Pairs a list of ShpPoint nodes with a list of Road_M roads. Both lists are stored and returned
 * as given, without copying, so every holder of a list shares the same instance.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;
import java.util.List;

public class ComplexIntersection implements Serializable {

	private List<ShpPoint> nodelist;

	private List<Road_M> outroadidlist;

	public List<ShpPoint> getNodelist() {
		return nodelist;
	}

	public void setNodelist(List<ShpPoint> nodelist) {
		this.nodelist = nodelist;
	}

	public List<Road_M> getOutroadidlist() {
		return outroadidlist;
	}

	public void setOutroadidlist(List<Road_M> outroadidlist) {
		this.outroadidlist = outroadidlist;
	}
}

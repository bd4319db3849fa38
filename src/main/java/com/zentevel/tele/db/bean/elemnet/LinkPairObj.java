/*
 * Holder for a link pair: a flag and a list of LinkByNum entries. The list starts empty, so
 * addLinklist works at once.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接对，flag为true表示内容连接对
 */
public class LinkPairObj {

	private boolean flag;

	private List<LinkByNum> linklist = new ArrayList<LinkByNum>();

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public List<LinkByNum> getLinklist() {
		return linklist;
	}

	/**
	 * Replaces the list outright; after passing null, a later addLinklist throws
	 * NullPointerException.
	 */
	public void setLinklist(List<LinkByNum> linklist) {
		this.linklist = linklist;
	}

	public void addLinklist(LinkByNum linkByNum) {
		linklist.add(linkByNum);
	}
}

/*
 * Declares no members of its own; all state and behaviour come from AbstractRoad.
 */
package com.zentevel.tele.db.bean.elemnet;

public class RoadMidLine extends AbstractRoad{

	private static final long serialVersionUID = 4055244396966122290L;
	
	
}

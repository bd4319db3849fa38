/*
 * Static helpers in the same package that let outside callers set the package-private
 * owner-element ID on each sub-element type. A further helper builds a SplitEle's joined new-ID
 * string from its ID list. Each setElementID overload passes its arguments straight to that type's
 * setStrelementid.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 拟换工具集要素类<br>
 * 提供部分要素对象指定属性的set方法<br>
 */
public class ToolSetRelation {

	public static void setElementID(VehicleIDRestriction subElement, String id) {
		subElement.setStrelementid(id);
	}

	public static void setElementID(PersonCntreStriction subElement, String id) {
		subElement.setStrelementid(id);
	}

	public static void setElementID(SeatCntreStriction subElement, String id) {
		subElement.setStrelementid(id);
	}

	public static void setElementID(CapacityRestriction subElement, String id) {
		subElement.setStrelementid(id);
	}

	public static void setElementID(ParkCharge subElement, String id) {
		subElement.setStrelementid(id);
	}

	public static void setElementID(Room subElement, String id) {
		subElement.setStrelementid(id);
	}

	public static void setElementID(Price subElement, String id) {
		subElement.setStrelementid(id);
	}

	public static void setElementID(ManoeuverInfo subElement, String id) {
		subElement.setStrelementid(id);
	}

	public static void setElementID(BaseBorder subElement, String id) {
		subElement.setStrelementid(id);
	}

	/**
	 * Appends each ID followed by ";", then removes the last separator. For example, ["a","b"]
	 * first builds "a;b;" and then gives "a;b", while an empty list gives "". A null list throws
	 * NullPointerException.
	 */
	public static void setStrNewID(SplitEle splitele){
		StringBuilder sBuilder = new StringBuilder();
		for(String id : splitele.getAstrNewID()){
			sBuilder.append(id + ";");
		}
		// 去掉末尾多余的分隔符
		splitele.setStrNewID( sBuilder.length() == 0 ? "" : sBuilder.substring(0, sBuilder.length()-1));
	}

}

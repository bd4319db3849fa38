/*
 * Adds an ID and a SignPost to what RelationMidRoads provides. The sign post can be set only from
 * this package or a subclass, since its setter is protected.
 */
package com.zentevel.tele.db.bean.elemnet;

/** 
* @ClassName:RelationSignPost
*/
public class RelationSignPost extends RelationMidRoads {
	private static final long serialVersionUID = 2817907180435491939L;
	/**ID*/
	private String strID;
	/**路牌*/
	private SignPost signPost;
	
	public String getStrid() {
		return strID;
	}

	public void setStrid(String strid) {
		this.strID = strid;
	}

	public SignPost getSignPost() {
		return signPost;
	}

	protected void setSignPost(SignPost signPost) {
		this.signPost = signPost;
	}
	
}

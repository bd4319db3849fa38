/*
 * Records one turn rule at a node as a pair of link ids, the link entering and the link leaving.
 */
package com.zentevel.tele.business.T6.MM;

class Rule
{
	private String iInLinkID;
	private String iOutLinkID;
	public String getiInLinkID() {
		return iInLinkID;
	}
	public void setiInLinkID(String iInLinkID) {
		this.iInLinkID = iInLinkID;
	}
	public String getiOutLinkID() {
		return iOutLinkID;
	}
	public void setiOutLinkID(String iOutLinkID) {
		this.iOutLinkID = iOutLinkID;
	}
}

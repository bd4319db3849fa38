/*
 * Route number made of a prefix, a number and a postfix. It compares by value, so it can serve as
 * a map key or a set member.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;
import java.util.Objects;

/**
 * 路线编号：前缀+编号+后缀，如 G15
 */
public class RouteNo implements Serializable {

	private String prefix;

	private String number;

	private String postfix;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPostfix() {
		return postfix;
	}

	public void setPostfix(String postfix) {
		this.postfix = postfix;
	}

	@Override
	public int hashCode() {
		// All three parts go into both hashCode and equals, and a null part matches only another
		// null.
		return Objects.hash(prefix, number, postfix);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RouteNo)) {
			return false;
		}
		RouteNo other = (RouteNo) obj;
		return Objects.equals(prefix, other.prefix) && Objects.equals(number, other.number)
				&& Objects.equals(postfix, other.postfix);
	}

	// 排序键，空的部分按""拼接
	@Override
	public String toString() {
		// Null parts become empty strings, so prefix G, number 15 and a null postfix give "G15".
		// Null and empty parts therefore print the same, although equals tells them apart.
		return Objects.toString(prefix, "") + Objects.toString(number, "") + Objects.toString(postfix, "");
	}
}

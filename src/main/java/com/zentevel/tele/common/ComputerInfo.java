/*
 * getLocalClientInfo fills in the host name and address from InetAddress.getLocalHost. If the
 * local host cannot be resolved, the trace is printed, both fields stay null, and toString gives
 * "null(null)".
 */
package com.zentevel.tele.common;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 客户机信息（随ExchangeData在客户机与服务器间传送）
 */
public class ComputerInfo implements Serializable {

	private String strHostName;

	private String strIP;

	/**
	 * @return 本机的机器名和IP
	 */
	public static ComputerInfo getLocalClientInfo() {
		ComputerInfo info = new ComputerInfo();
		try {
			InetAddress address = InetAddress.getLocalHost();
			info.strHostName = address.getHostName();
			info.strIP = address.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return info;
	}

	@Override
	public String toString() {
		return strHostName + "(" + strIP + ")";
	}
}

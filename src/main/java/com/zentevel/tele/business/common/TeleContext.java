/*
 * Lazily builds one shared instance that loads TeleContext.properties from this class's package
 * and groups the entries by name. Each key ending in .url yields a DataBaseInfo holding that URL
 * and the matching .user and .password values, stored under the name. For example, keys a.url,
 * a.user and a.password give the map entry 'a'. get() is synchronized, so only one instance is
 * built even with concurrent callers.
 */
package com.zentevel.tele.business.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 数据库连接信息：名称（TeleHbSessionFactory.getMidJndi()/getOrgJndi(level)等）到JDBC URL、用户、密码。
 * 读自同包资源TeleContext.properties，每个库三行：名称.url、名称.user、名称.password
 */
public class TeleContext {

	private static TeleContext context;

	private Map<String, DataBaseInfo> map = new HashMap<String, DataBaseInfo>();

	private TeleContext() {
		Properties properties = new Properties();
		try (InputStream in = TeleContext.class.getResourceAsStream("TeleContext.properties")) {
			properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String strUrlKey = ".url";
		for (String strKey : properties.stringPropertyNames()) {
			// Only .url keys start an entry: a name with no .url is ignored, and a missing .user
			// or .password leaves that field null.
			if (strKey.endsWith(strUrlKey)) {
				String strName = strKey.substring(0, strKey.length() - strUrlKey.length());
				DataBaseInfo info = new DataBaseInfo();
				info.strURL = properties.getProperty(strKey);
				info.strUserName = properties.getProperty(strName + ".user");
				info.strPassword = properties.getProperty(strName + ".password");
				map.put(strName, info);
			}
		}
	}

	public static synchronized TeleContext get() {
		if (context == null) {
			context = new TeleContext();
		}
		return context;
	}

	public Map<String, DataBaseInfo> getMap() {
		return map;
	}

	public static class DataBaseInfo {

		private String strURL;

		private String strUserName;

		private String strPassword;

		public String getStrURL() {
			return strURL;
		}

		public String getStrUserName() {
			return strUserName;
		}

		public String getStrPassword() {
			return strPassword;
		}
	}
}

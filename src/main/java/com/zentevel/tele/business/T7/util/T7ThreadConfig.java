/*
 * Reads thread and queue sizes once, when the class first loads, from ThreadConfig.properties in
 * the working directory, and returns each as an int on request.
 */
package com.zentevel.tele.business.T7.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 读取线程配置文件
 */
public class T7ThreadConfig {

	private  static Properties gridThreadConfig = new Properties();

	static {
		// A missing or unreadable file is only printed. The properties then stay empty, and every
		// getter fails on Integer.parseInt(null).
		try {
			gridThreadConfig.load(new FileInputStream(new File("ThreadConfig.properties")));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each getter parses the text again on each call. A missing key or non-numeric value throws
	 * NumberFormatException.
	 */
	public static int getDrawThreadNum() {
		return Integer.parseInt(gridThreadConfig.getProperty("DrawThreadNum"));
	}

	public static int getCompressThreadNum() {
		return Integer.parseInt(gridThreadConfig.getProperty("CompressThreadNum"));
	}
	
	public static int getDrawQueueNum() {
		return Integer.parseInt(gridThreadConfig.getProperty("DrawQueueNum"));
	}
	
	public static int getCompressQueue() {
		return Integer.parseInt(gridThreadConfig.getProperty("CompressQueue"));
	}
	
	public static int getClientThreadNum() {
		return Integer.parseInt(gridThreadConfig.getProperty("ClientThreadNum"));
	}
}

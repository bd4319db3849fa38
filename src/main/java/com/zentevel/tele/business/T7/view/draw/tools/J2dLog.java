/*
 * Writes messages to a fixed log file through one shared FileWriter, which is opened on first use
 * and flushed after each write.
 */
package com.zentevel.tele.business.T7.view.draw.tools;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class J2dLog {

	private static FileWriter fw ;
	
	private static File file = new File("D:\\temp\\log.txt");
	
	public static void log(String message){
		try {
			if(fw==null)
				fw = new FileWriter(file);
			fw.write(message);
			fw.flush();
		} catch (IOException e) {
			try {
				fw.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}
	
	
	
}

/*
 * Log levels with display names. Codes match the ordinal: DEBUG 0, INFO 1, WARN 2, ERROR 3.
 */
package com.zentevel.tele.db.com.enumst;

/**
 * @ClassName: Log_status
 *
 *@Description: 日志级别
 */
public enum Log_status{
	
	DEBUG("调试"),
	INFO("信息"),
	WARN("警告"),
	ERROR("错误");

	private String strDisPlayName;
	private byte byOrinal = (byte)ordinal();
	Log_status(String strDisPlayName){
		this.strDisPlayName = strDisPlayName;
	}
	/**
	 * For example, WARN.equals((byte) 2) is true, and any other code gives false.
	 */
	public boolean equals(byte bCode){
		boolean flag = false;
		if(this.ordinal()==bCode){
			flag = true;
		}else{
			flag = false;
		}
		return flag;
	}
	/**
	 * Uses ordinal(), so the result stays fixed even after setByOrinal changes byOrinal.
	 */
	public boolean equals(int iCode){
		boolean flag = false;
		if(this.ordinal()==iCode){
			flag = true;
		}else{
			flag = false;
		}
		return flag;
	}
	public String getStrDisPlayName() {
		return strDisPlayName;
	}
	public void setStrDisPlayName(String strDisPlayName) {
		this.strDisPlayName = strDisPlayName;
	}
	public byte getByOrinal() {
		return byOrinal;
	}
	public void setByOrinal(byte byOrinal) {
		this.byOrinal = byOrinal;
	}
	
	
	
	
}

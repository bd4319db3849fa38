/*
 * Connection states of a distributed server, each with a display name. Stored codes are compared
 * against the ordinal: ConnectSuccess 0, connectFailure 1, Unknown 2.
 */
package com.zentevel.tele.db.com.enumst;

/**
 * @ClassName: DistriServer_status
 * @Description: 分散服务器的状态
 */
public enum DistriServer_status {
	ConnectSuccess("连接成功"),//normal
	connectFailure("连接失败"),
	Unknown("未知");
	private String strDisPlayName;
	private byte byOrinal = (byte)ordinal();
	
	DistriServer_status(String strDisPlayName){
		this.strDisPlayName = strDisPlayName;
	}
	
	/**
	 * Overloads rather than overrides Object.equals. For example, Unknown.equals((byte) 2) is
	 * true.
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
	 * Compares with ordinal(), not byOrinal, so setByOrinal has no effect on the result.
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

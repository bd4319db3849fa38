/*
 * Log entry that also extends Exception and keeps a serialized exception chain alongside coded
 * status and phase bytes. setBexception turns a Throwable into bytes with Java serialization.
 * setArrException takes such bytes back, deserializes them and renders the object as XML through
 * XStream for display. The status and phase setters fill their display strings by enum ordinal
 * lookup.
 */
package com.zentevel.tele.db.bean.platform;

import com.zentevel.tele.db.com.enumst.BaseInfo_beginPoint;
import com.zentevel.tele.db.com.enumst.Log_status;
import com.thoughtworks.xstream.XStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

/**
 * 品质检查和日志状态表
 */
public class LogBean extends Exception {

	private static final long serialVersionUID = 3307714319725416565L;

	/**
	 * 主键
	 */
	private int iiD;

	private String strLogInfo;

	private byte byStatus;

	private byte byPhase;

	private String strElement;

	private byte byLevel;

	private String strMesh;

	private String strServerIP;

	private Date dtDate;

	// 序列化后的异常对象
	private byte[] arrException;

	private int ibaseInfoID;

	private String strClassPos;

	private String strMethodName;

	private String strResolvent;

	private String strFailReason;

	// 以下变量不进行hibernate映射
	/**
	 * 状态的显示
	 */
	private String strDisplayStatus;
	/**
	 * 作业期显示
	 */
	private String strDisplayPhase;

	private String strDisplayException;

	/**
	 * Starts from sentinel values: status -1, level and base-info ID -2, phase 0, and the current
	 * time as the date. These are assigned directly, so both display strings stay null.
	 */
	public LogBean() {
		final int INVALID = -2;
		byStatus = -1;
		byLevel = INVALID;
		byPhase = 0;
		ibaseInfoID = INVALID;
		dtDate = new Date(new java.util.Date().getTime());
	}

	public byte[] getArrException() {
		return arrException;
	}

	// 取得写入系统的异常链
	public void setArrException(byte[] arrException) throws IOException {
		// Null clears the bytes and returns before any decoding, which leaves strDisplayException
		// as it was.
		if (arrException == null) {
			this.arrException = null;
			return;
		}
		ByteArrayInputStream is = new ByteArrayInputStream(arrException);
		ObjectInputStream ois = null;
		XStream xStream = new XStream();
		// Decodes the bytes with Java deserialization and renders the result through
		// XStream.toXML. An IOException or ClassNotFoundException is printed and swallowed,
		// leaving the display string unchanged.
		try {
			ois = new ObjectInputStream(is);
			String strException = xStream.toXML(ois.readObject());
			setStrDisplayException(strException);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// An IOException raised while closing leaves the method through its declared throws
			// clause.
			is.close();
			if (ois != null) {
				ois.close();
			}
		}

		// The bytes are stored even when decoding failed.
		this.arrException = arrException;
	}

	/**
	 * 将传入的异常序列化后保存
	 * 
	 * @param tException
	 */
	public void setBexception(Throwable tException) {
		ByteArrayOutputStream out = null;
		ObjectOutputStream sOut = null;
		out = new ByteArrayOutputStream();
		byte[] bytes = (byte[]) null;
		try {
			// A null argument is written as a null reference. flush() must run before
			// toByteArray() so that buffered data reaches the byte array.
			sOut = new ObjectOutputStream(out);
			// 将原始异常链记入日志
			sOut.writeObject(tException);
			sOut.flush();
			bytes = out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If serialization failed, for example with a NotSerializableException from an object in
		// the chain, bytes is still null and the stored exception becomes null.
		// strDisplayException is not refreshed here.
		this.arrException = bytes;
	}

	public int getIiD() {
		return iiD;
	}

	public void setIiD(int iid) {
		iiD = iid;
	}

	public String getStrLogInfo() {
		return strLogInfo;
	}

	public void setStrLogInfo(String strLogInfo) {
		this.strLogInfo = strLogInfo;
	}

	public byte getByStatus() {
		return byStatus;
	}

	/**
	 * Ordinal lookup against Log_status; a value of -1 matches nothing and keeps the earlier
	 * display string.
	 */
	public void setByStatus(byte byStatus) {
		for (int i = 0; i < Log_status.values().length; i++) {
			if (Log_status.values()[i].ordinal() == byStatus) {
				strDisplayStatus = Log_status.values()[i].getStrDisPlayName();
			}
		}
		this.byStatus = byStatus;
	}

	public byte getByPhase() {
		return byPhase;
	}

	/**
	 * Phase names come from BaseInfo_beginPoint, so phase 3 selects its fourth constant; an
	 * unmatched byte keeps the earlier string.
	 */
	public void setByPhase(byte byPhase) {
		for (int i = 0; i < BaseInfo_beginPoint.values().length; i++) {
			if (BaseInfo_beginPoint.values()[i].ordinal() == byPhase) {
				strDisplayPhase = BaseInfo_beginPoint.values()[i]
						.getStrDisPlayName();
			}
		}
		this.byPhase = byPhase;
	}

	public String getStrElement() {
		return strElement;
	}

	public void setStrElement(String strElement) {
		this.strElement = strElement;
	}

	public byte getByLevel() {
		return byLevel;
	}

	public void setByLevel(byte byLevel) {
		this.byLevel = byLevel;
	}

	public String getStrMesh() {
		return strMesh;
	}

	public void setStrMesh(String strMesh) {
		this.strMesh = strMesh;
	}

	public String getStrServerIP() {
		return strServerIP;
	}

	public void setStrServerIP(String strServerIP) {
		this.strServerIP = strServerIP;
	}

	public Date getDtDate() {
		return dtDate;
	}

	public void setDtDate(Date date) {
		dtDate = date;
	}

	public int getIbaseInfoID() {
		return ibaseInfoID;
	}

	public void setIbaseInfoID(int ibaseInfoID) {
		this.ibaseInfoID = ibaseInfoID;
	}

	public String getStrDisplayStatus() {
		return strDisplayStatus;
	}

	/**
	 * Writes the string directly, replacing whatever setByStatus derived.
	 */
	public void setStrDisplayStatus(String strDisplayStatus) {
		this.strDisplayStatus = strDisplayStatus;
	}

	public String getStrDisplayPhase() {
		return strDisplayPhase;
	}

	public void setStrDisplayPhase(String strDisplayPhase) {
		this.strDisplayPhase = strDisplayPhase;
	}

	public String getStrClassPos() {
		return strClassPos;
	}

	public void setStrClassPos(String strClassPos) {
		this.strClassPos = strClassPos;
	}

	public String getStrMethodName() {
		return strMethodName;
	}

	public void setStrMethodName(String strMethodName) {
		this.strMethodName = strMethodName;
	}

	public String getStrResolvent() {
		return strResolvent;
	}

	public void setStrResolvent(String strResolvent) {
		this.strResolvent = strResolvent;
	}

	public String getStrFailReason() {
		return strFailReason;
	}

	public void setStrFailReason(String strFailReason) {
		this.strFailReason = strFailReason;
	}

	public String getStrDisplayException() {
		return strDisplayException;
	}

	public void setStrDisplayException(String strDisplayException) {
		this.strDisplayException = strDisplayException;
	}

}

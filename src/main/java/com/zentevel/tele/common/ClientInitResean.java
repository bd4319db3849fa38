/*
 * Serializable snapshot of seven server config values, taken when the constructor runs. Later
 * changes to the TeleConfig do not reach an instance that is already built, and the getters only
 * read the copied fields.
 */
package com.zentevel.tele.common;

import com.zentevel.tele.business.common.TeleConfig;

import java.io.Serializable;

/**
 * 服务器下发给客户机的初始化设置（随ExchangeData传送）
 */
public class ClientInitResean implements Serializable {

	private int iTaskRunMode;

	private int iStartStepid;

	private int iMakeDataType;

	private boolean hasBg;

	private boolean hasRoad;

	private boolean hasSign;

	private boolean hasMM;

	/**
	 * 服务器按自己的配置生成
	 */
	public ClientInitResean(TeleConfig config) {
		iTaskRunMode = config.getiTaskRunMode();
		iStartStepid = config.getiStartStepid();
		iMakeDataType = config.getiMakeDataType();
		hasBg = config.isHasBg();
		hasRoad = config.isHasRoad();
		hasSign = config.isHasSign();
		hasMM = config.isHasMM();
	}

	public int getiTaskRunMode() {
		return iTaskRunMode;
	}

	public int getiStartStepid() {
		return iStartStepid;
	}

	public int getiMakeDataType() {
		return iMakeDataType;
	}

	public boolean isHasBg() {
		return hasBg;
	}

	public boolean isHasRoad() {
		return hasRoad;
	}

	public boolean isHasSign() {
		return hasSign;
	}

	public boolean isHasMM() {
		return hasMM;
	}
}

package com.zentevel.tele.business.T7.util;

import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.business.common.TeleConfig;

import java.io.File;

public class GridInfoTool {

	/**
	 * Path of a grid file, {GridOutput}/{grid|text}/{scale of GridScalePath}/{x}/{y}, as the legacy
	 * GridFileBusinessImpl lays it out; the directories are created.
	 * 
	 * @param bImage
	 *            true: image grid file, false: text grid file
	 */
	public static String getFilePath(ScaleKey scaleKey, int iFileGridX, int iFileGridY, boolean bImage) {
		TeleConfig teleConfig = TeleConfig.get();
		File dir = new File(teleConfig.getStrGridPath() + "/" + (bImage ? "grid" : "text") + "/"
				+ teleConfig.getGridPath().get(scaleKey.getiLevel() * 10 + scaleKey.getiScaleNo()) + "/" + iFileGridX);
		dir.mkdirs();
		return dir.getPath() + "/" + iFileGridY;
	}
}

/*
 * Data access for old TMC data: loads roads and saves TMC roads, returning a status byte.
 */
package com.zentevel.tele.business.TMC.old.dao;

import com.zentevel.tele.business.TMC.old.bean.Road;
import com.zentevel.tele.business.TMC.old.bean.TMCRoad;

import java.util.List;

public interface ITMCDao {

	public List<Road> loadRoads();

	/** 返回0表示成功 */
	public byte saveTMCRoads(List<TMCRoad> tmcRoads);
}

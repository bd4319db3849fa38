/*
 * Contract for loading all real-time TMC records into a list.
 */
package com.zentevel.tele.business.TMC.dao;

import com.zentevel.tele.business.TMC.bean.RTTMCInfo;

import java.util.List;

public interface TMCDao {
	 public List<RTTMCInfo> getAllRtTmcInfo() throws Exception;
}

/*
 * Declares one query that returns GCP records chosen by two int arguments, left and right.
 */
package com.zentevel.tele.db.dao;

import com.zentevel.tele.db.bean.elemnet.GCP;

import java.util.List;

public interface GCPDao {
    public List<GCP> getGCPInfo(int left, int right);
}

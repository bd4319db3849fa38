/*
 * Declares one query that returns map IDs as strings.
 */
package com.zentevel.tele.db.dao;

import java.util.List;

public interface MapUnitDAO {
    List<String> getMapIDs();
}

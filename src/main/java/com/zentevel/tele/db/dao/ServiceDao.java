/*
 * Declares one query returning ServiceForSearchPOI rows whose flag equals the given string.
 */
package com.zentevel.tele.db.dao;

import com.zentevel.tele.db.bean.elemnet.ServiceForSearchPOI;

import java.util.List;

public interface ServiceDao {

    /**
     * 搜索出Flag= key 的信息
     */
    public List<ServiceForSearchPOI> getServiceInfo(String flag);

}

/*
 * Declares sign-code access over two SignCode types: database beans filtered by element type, and
 * business beans that are both written for initialisation and read back in full.
 */
package com.zentevel.tele.db.dao;

import com.zentevel.tele.db.bean.tele.SignCode;

import java.util.List;

public interface ISignCodeDAO {
    List<SignCode> findAllByEleType(byte eleType);

    // 初始化信息
    void initSignCodeDate(List<com.zentevel.tele.business.common.bean.SignCode> signCodes);

    List<com.zentevel.tele.business.common.bean.SignCode> getAllSignCode();
}

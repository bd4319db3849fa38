package com.zentevel.tele.business.EEye.bean;

import com.zentevel.tele.db.bean.elemnet.BaseName;

/**
 * 服务设施名称(HQL中使用bynametype、bylantype)
 */
public class Servname extends BaseName {
}

package com.zentevel.tele.db.bean.elemnet;

/**
 * 铁路
 *
 */
public class RailWay_O extends RailWay {

}

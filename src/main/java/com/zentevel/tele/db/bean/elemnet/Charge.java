package com.zentevel.tele.db.bean.elemnet;

/**
 * 收费要素
 */
public class Charge extends Element {
}

/*
 * Empty serializable type with no fields or methods.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

public class Entity implements Serializable
{

}

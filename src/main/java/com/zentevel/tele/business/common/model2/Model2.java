/*
 * Non-instantiable holder whose getReasource opens a file relative to this package; null if
 * absent.
 */
package com.zentevel.tele.business.common.model2;

import java.io.InputStream;

public class Model2 {

	private Model2() {

	}

	public static InputStream getReasource(String filename) {
		return Model2.class.getResourceAsStream(filename);
	}

}

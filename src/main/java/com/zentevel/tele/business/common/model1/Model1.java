/*
 * Non-instantiable holder whose getReasource opens a file relative to this package; null if
 * absent.
 */
package com.zentevel.tele.business.common.model1;

import java.io.InputStream;

public class Model1 {

	private Model1() {

	}

	public static InputStream getReasource(String filename) {
		return Model1.class.getResourceAsStream(filename);
	}

}

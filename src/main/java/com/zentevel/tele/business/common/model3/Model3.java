/*
 * Non-instantiable holder whose getReasource opens a file relative to this package; null if
 * absent.
 */
package com.zentevel.tele.business.common.model3;

import java.io.InputStream;

public class Model3 {

	private Model3() {

	}

	public static InputStream getReasource(String filename) {
		return Model3.class.getResourceAsStream(filename);
	}

}

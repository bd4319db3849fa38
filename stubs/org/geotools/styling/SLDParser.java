// Stand-in for GeoTools' SLDParser: fails on a missing file but parses no SLD; readXML gives no styles (the stand-in renderer draws nothing).
package org.geotools.styling;

import java.io.File;
import java.io.FileNotFoundException;

public class SLDParser {
	public SLDParser(StyleFactory factory, File file) throws FileNotFoundException {
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
	}

	/**
	 * Always empty; GeoTools parses the styles.
	 */
	public Style[] readXML() {
		return new Style[0];
	}
}

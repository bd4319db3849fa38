package com.zentevel.tele.business.combination;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the level directories of a view/mm folder.
 */
public class FileDirectoryFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		return file.isDirectory();
	}
}

package com.zentevel.tele.business.combination;

import java.io.File;
import java.util.Comparator;

/**
 * Orders unit files {level}/{unitX}/{unitY}.tuv|.tum by path name: unit x, then unit y (both zero-padded).
 */
public class FileComparator implements Comparator<File> {

	@Override
	public int compare(File file1, File file2) {
		return file1.compareTo(file2);
	}
}

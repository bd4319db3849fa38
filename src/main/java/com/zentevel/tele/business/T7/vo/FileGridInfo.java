/*
 * Composite key pairing a FileGrid with a ScaleKey. Equality and hashing both go through the two
 * fields, so two infos match only when both the grid numbers and the scale match.
 */
package com.zentevel.tele.business.T7.vo;

import com.zentevel.tele.business.common.ScaleKey;

import java.util.Objects;

/**
 * Key of one grid file: file grid number and scale.
 */
public class FileGridInfo {
	private FileGrid fileGrid;
	private ScaleKey scaleKey;

	public FileGrid getFileGrid() {
		return fileGrid;
	}

	public void setFileGrid(FileGrid fileGrid) {
		this.fileGrid = fileGrid;
	}

	public ScaleKey getScaleKey() {
		return scaleKey;
	}

	public void setScaleKey(ScaleKey scaleKey) {
		this.scaleKey = scaleKey;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FileGridInfo)) {
			return false;
		}
		FileGridInfo info = (FileGridInfo) obj;
		// Objects.equals treats two nulls as equal, so infos whose fields are both unset compare
		// equal to each other.
		return Objects.equals(fileGrid, info.fileGrid) && Objects.equals(scaleKey, info.scaleKey);
	}

	@Override
	public int hashCode() {
		return Objects.hash(fileGrid, scaleKey);
	}
}

/*
 * Immutable pair of FileGrid corners that bounds a range of file grid numbers.
 */
package com.zentevel.tele.business.T7.vo.gird;

import com.zentevel.tele.business.T7.vo.FileGrid;

/**
 * Range of file grid numbers.
 */
public class GridNoRect {
	private FileGrid gridRightUp;
	private FileGrid gridLeftDown;

	/**
	 * Arguments come right-up first, then left-down; passing them the other way round silently
	 * swaps the corners.
	 */
	public GridNoRect(FileGrid gridRightUp, FileGrid gridLeftDown) {
		this.gridRightUp = gridRightUp;
		this.gridLeftDown = gridLeftDown;
	}

	public FileGrid getGridRightUp() {
		return gridRightUp;
	}

	public FileGrid getGridLeftDown() {
		return gridLeftDown;
	}
}

package com.zentevel.tele.business.T7.vo.Image;

/**
 * One compressed 256x256 tile of a grid file.
 */
public class ImageInfo {
	// 0: picture, 1: sea background only, 2: land background only
	private byte isOnlyBack;
	// tile index in the grid file
	private int index;
	// true: the marker stands for all tiles of one grid, starting at index
	private boolean ifOneGrid;
	private byte[] imageInfo;
	// drawing time in ms
	private long time;

	public byte isOnlyBack() {
		return isOnlyBack;
	}

	public void setIsOnlyBack(byte isOnlyBack) {
		this.isOnlyBack = isOnlyBack;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isIfOneGrid() {
		return ifOneGrid;
	}

	public void setIfOneGrid(boolean ifOneGrid) {
		this.ifOneGrid = ifOneGrid;
	}

	public byte[] getImageInfo() {
		return imageInfo;
	}

	public void setImageInfo(byte[] imageInfo) {
		this.imageInfo = imageInfo;
	}

	public void setTime(long time) {
		this.time = time;
	}
}

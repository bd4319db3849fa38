package com.zentevel.tele.business.T7.vo.gird;

import com.zentevel.tele.business.T7.vo.Image.ImageInfo;

/**
 * Tiles of one grid file collected so far.
 */
public class GridFileInfo {
	private ImageInfo[] imageInfoArr;
	// number of tiles arrived
	private int count;

	public void setIndexImage(ImageInfo imageInfo) {
		imageInfoArr[imageInfo.getIndex()] = imageInfo;
	}

	public ImageInfo[] getImageInfoArr() {
		return imageInfoArr;
	}

	public void setImageInfoArr(ImageInfo[] imageInfoArr) {
		this.imageInfoArr = imageInfoArr;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}

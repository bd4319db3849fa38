package com.zentevel.tele.business.T7.vo.Image;

import com.zentevel.tele.business.T7.vo.FileGrid;
import com.zentevel.tele.business.common.ScaleKey;

import java.awt.image.BufferedImage;

/**
 * A 256x256 tile cut from a drawn grid, handed to CompressImage.
 */
public class GridImage {
	private FileGrid fileGrid;
	private ScaleKey scaleKey;
	// tile index in the grid file
	private int imageIndex;
	// the whole grid has background only
	private boolean onlyBack;
	private BufferedImage bufferedImage;

	public GridImage(FileGrid fileGrid, ScaleKey scaleKey, int imageIndex, boolean onlyBack, BufferedImage bufferedImage) {
		this.fileGrid = fileGrid;
		this.scaleKey = scaleKey;
		this.imageIndex = imageIndex;
		this.onlyBack = onlyBack;
		this.bufferedImage = bufferedImage;
	}

	public FileGrid getFileGrid() {
		return fileGrid;
	}

	public ScaleKey getScaleKey() {
		return scaleKey;
	}

	public int getImageIndex() {
		return imageIndex;
	}

	public boolean isOnlyBack() {
		return onlyBack;
	}

	public BufferedImage getBufferedImage() {
		return bufferedImage;
	}
}

/*
 * Mutable carrier for one grid's drawing job. Every field starts null or 0, and nothing ties the
 * file grid, the extent and the index together, so the producer must set all of them consistently
 * before handing the object on.
 */
package com.zentevel.tele.business.T7.vo.data;

import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.vo.FileGrid;
import com.zentevel.tele.business.T7.vo.Grid;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.business.common.ScaleKey;

/**
 * One grid to draw: its elements, extent, scale and index in the grid file.
 */
public class GridData {
	private BigBeanCollection beanCollection;
	private FileGrid fileGrid;
	private Grid grid;
	private MapDivInfo mapDivInfo;
	private ScaleKey scaleKey;
	/**
	 * Defaults to 0, which is also the first slot, so an unset index cannot be told apart from the
	 * first tile.
	 */
	private int imageIndex;

	public BigBeanCollection getBeanCollection() {
		return beanCollection;
	}

	public void setBeanCollection(BigBeanCollection beanCollection) {
		this.beanCollection = beanCollection;
	}

	public FileGrid getFileGrid() {
		return fileGrid;
	}

	public void setFileGrid(FileGrid fileGrid) {
		this.fileGrid = fileGrid;
	}

	public Grid getGrid() {
		return grid;
	}

	public void setGrid(Grid grid) {
		this.grid = grid;
	}

	public MapDivInfo getMapDivInfo() {
		return mapDivInfo;
	}

	public void setMapDivInfo(MapDivInfo mapDivInfo) {
		this.mapDivInfo = mapDivInfo;
	}

	public ScaleKey getScaleKey() {
		return scaleKey;
	}

	public void setScaleKey(ScaleKey scaleKey) {
		this.scaleKey = scaleKey;
	}

	public int getImageIndex() {
		return imageIndex;
	}

	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}
}

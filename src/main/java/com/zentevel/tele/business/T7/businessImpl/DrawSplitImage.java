/*
 * Renders one grid and hands its images to CompressImage: a grid with only background colour is
 * passed as one background block, while any other grid is drawn with a one-image margin on each
 * side and cut into 256x256 tiles, numbered on from the tiles of earlier grids.
 */
package com.zentevel.tele.business.T7.businessImpl;

import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.T7.view.draw.Java2dRender;
import com.zentevel.tele.business.T7.vo.Grid;
import com.zentevel.tele.business.T7.vo.Image.GridImage;
import com.zentevel.tele.business.T7.vo.Image.ImageInfo;
import com.zentevel.tele.business.T7.vo.data.GridData;
import com.zentevel.tele.business.common.MapDivInfo;

import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * 绘制一个格网的图片，切成256*256的图片块交给CompressImage
 */
public class DrawSplitImage {

	private static final int size = 256;

	private Java2dRender java2dRender = new Java2dRender();

	private CompressImage compressImage = new CompressImage();

	public void drawGridImage(GridData gridData, ImageInfo[] imageInfoArr) throws IOException {
		MapDivInfo mapDivInfo = gridData.getMapDivInfo();
		Grid grid = gridData.getGrid();
		BigBeanCollection beanCollection = gridData.getBeanCollection();
		int iXNum = mapDivInfo.getiGridXImageNum();
		int iYNum = mapDivInfo.getiGridYImageNum();
		// 文件内图片块编号：前面格网的块之后，本格网内从左下角起逐行（与标注文本块的编号相同）
		int iFirstIndex = gridData.getImageIndex() * iXNum * iYNum;
		if (!beanCollection.isContantValue()) {
			// 格网内只有背景色：不绘制，整个格网记为一个背景块
			compressImage.compressImage(new GridImage(gridData.getFileGrid(), gridData.getScaleKey(), iFirstIndex, true, null), imageInfoArr);
			return;
		}
		// 四周各多画一张图片，线和文字在图片块边上才连贯
		ShpPoint lbPoint = new ShpPoint(grid.getiGridLeftDownX() - mapDivInfo.getiImageWidth(),
				grid.getiGridLeftDownY() - mapDivInfo.getiImageHight(), (short) 0);
		ShpPoint rtPoint = new ShpPoint(grid.getiGridRightUpX() + mapDivInfo.getiImageWidth(),
				grid.getiGridRightUpY() + mapDivInfo.getiImageHight(), (short) 0);
		// getSubimage below throws RasterFormatException if the suited image is smaller than
		// iXNum*256 by iYNum*256.
		BufferedImage image = java2dRender.getSuitedImage(java2dRender.drawImage(mapDivInfo.getiScaleValue(), lbPoint,
				rtPoint, beanCollection, mapDivInfo, gridData.getImageIndex()), mapDivInfo);
		for (int p = 0; p < iYNum; p++) {
			for (int q = 0; q < iXNum; q++) {
				// Image rows run top-down while tile numbers run from the bottom, so tile row p is
				// read from image row iYNum-1-p; e.g. with iYNum 2, p 0 is read at y 256.
				BufferedImage tile = image.getSubimage(q * size, (iYNum - 1 - p) * size, size, size);
				compressImage.compressImage(new GridImage(gridData.getFileGrid(), gridData.getScaleKey(),
						iFirstIndex + p * iXNum + q, false, tile), imageInfoArr);
			}
		}
	}
}

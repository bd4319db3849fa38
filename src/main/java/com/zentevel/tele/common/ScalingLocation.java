/*
 * Converts scaled geographic coordinates to pixel positions inside a 255 x 255 block, and back
 * again. Each static call creates a throwaway instance and lets setByGeo compute iX and iY from
 * the offset to the block's lower-left corner. The result is returned wrapped in a ShpPoint, and
 * scaleLocation applies this to every point of a line.
 */
package com.zentevel.tele.common;

import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 地理坐标与Block内象素坐标之间的换算
 */
public class ScalingLocation {

	private int iX = 0;

	private int iY = 0;

	private ScalingLocation() {
	};

	/**
	 * Description:根据地理位置设定象素值 Method:setByGeo
	 */
	void setByGeo(int iLongitude, int iLatitude, int lBlockX, int lBlockY,
			int lBlockWidth, int lBlockHight) {

		// The long cast keeps offset * 255 from overflowing int before the division, and the
		// division truncates: an offset of 500 in a block 1000 wide gives 500*255/1000 = 127.
		iX = (int) (((long) iLongitude - lBlockX) * ScalingValue.BLOCK_WIDTH / lBlockWidth);
		iY = (int) (((long) iLatitude - lBlockY) * ScalingValue.BLOCK_HIGHT / lBlockHight);
	}

	/**
	 * Description:根据地理位置设定象素值 Method:setByGeo
	 */
	public static ShpPoint setScalingLocationByGeo(int iLongitude,
			int iLatitude, int lBlockX, int lBlockY, int lBlockWidth,
			int lBlockHight) {
		ScalingLocation scaling=new ScalingLocation();
		scaling.setByGeo(iLongitude, iLatitude, lBlockX, lBlockY, lBlockWidth,
				lBlockHight);
		return new ShpPoint(scaling.iX, scaling.iY);
	}

	/**
	 * Description: 根据地理位置设定象素值 Method:setByGeo
	 */
	void setScalingLocationByGeo(GeoLocation location,
			GeoLocation blockLeftDown, int lBlockWidth, int lBlockHight) {

		setByGeo(location.getiLongitude(), location.getiLatitude(),
				blockLeftDown.getiLongitude(), blockLeftDown.getiLatitude(),
				lBlockWidth, lBlockHight);
	}

	/**
	 * 获得线的象素值 Description: Method:setByGeoForLine
	 */
	public static List<ShpPoint> scaleLocation(List<ShpPoint> shpPoints,
			GeoLocation blockLeftDown, int[] blockRec) {

		List<ShpPoint> sPoints = new ArrayList<ShpPoint>();
		for (int i = 0; i < shpPoints.size(); i++) {

			// blockRec[0] is the block width and blockRec[1] its height.
			ShpPoint shpPoint = setScalingLocationByGeo(shpPoints.get(i).x,
					shpPoints.get(i).y, blockLeftDown.getiLongitude(),
					blockLeftDown.getiLatitude(), blockRec[0], blockRec[1]);

			// setScalingLocationByGeo sets only x and y, so z is copied across here.
			shpPoint.z = shpPoints.get(i).z;
			sPoints.add(shpPoint);
		}
		return sPoints;
	}
	//将经纬度compect格式 ---> ShpPoint
	public static ShpPoint setByGeoForLongLat(int iLongitude, int iLatitude, int lBlockX,
			int lBlockY, int lBlockWidth, int lBlockHight) {

		// This reverses setByGeo with truncation, so a round trip can drift: pixel 127 in a block
		// 1000 wide gives 127000/255 = 498, not 500.
		int x = (iLongitude * lBlockWidth) / 255 + lBlockX;
		int y = (iLatitude * lBlockHight) / 255 + lBlockY;
		return new ShpPoint(x,y);
	}
	
}

/*
 * Computes and compares block grid coordinates. The valueOf methods turn a location, a point, a
 * relative "x;y" string or a rectangle into a column and row counted from LocationValue's map
 * minimum. toGeoLocation and getRect convert back to the block's lower-left corner and extent, and
 * location classifies one block's direction from another. Ordering is row first, then column, and
 * equality and hashing use both numbers, so blocks work as both sorted and hashed keys.
 */
package com.zentevel.tele.common;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

/**
 * 块号：从地图原点（LocationValue）起按块宽高划分的绝对行列号
 */
public class BlockNo implements Comparable<BlockNo> {

	private int iX;

	private int iY;

	public BlockNo() {
	}

	public BlockNo(int iX, int iY) {
		this.iX = iX;
		this.iY = iY;
	}

	/**
	 * floorDiv on longs puts points west or south of the minimum into negative blocks; for
	 * example, offset -1 with width 10 gives block -1 rather than 0. The long arithmetic also
	 * keeps the subtraction from overflowing int.
	 */
	public static BlockNo valueOf(GeoLocation location, int iBlockWidth, int iBlockHight) {
		return new BlockNo(
				(int) Math.floorDiv((long) location.getiLongitude() - LocationValue.MAP_GEO_LOCATION_LONGITUDE_MIN, iBlockWidth),
				(int) Math.floorDiv((long) location.getiLatitude() - LocationValue.MAP_GEO_LOCATION_LATITUDE_MIN, iBlockHight));
	}

	public static BlockNo valueOf(ShpPoint point, int iBlockWidth, int iBlockHight) {
		return valueOf(GeoLocation.valueOf(point), iBlockWidth, iBlockHight);
	}

	/**
	 * @param strBlockNo "x;y"，相对任务左下角块的行列号（几何库分幅结果）
	 * @return 绝对块号
	 */
	public static BlockNo valueOf(String strBlockNo, Task task) {
		String[] astXY = strBlockNo.split(";");
		int[] block = TeleConfig.get().getBlockDivInfo(task.getbLevel());
		BlockNo taskBlock = valueOf(GeoLocation.valueOf(task.getiTaskRectLeft(), task.getiTaskRectDown()), block[0], block[1]);
		return new BlockNo(taskBlock.iX + Integer.parseInt(astXY[0]), taskBlock.iY + Integer.parseInt(astXY[1]));
	}

	/**
	 * 块对齐矩形所在的块
	 */
	public static BlockNo valueOf(GeoRect rect, Task task) {
		int[] block = TeleConfig.get().getBlockDivInfo(task.getbLevel());
		return valueOf(rect.getLeftDown(), block[0], block[1]);
	}

	/**
	 * block相对basicBlock的方位：0 同一块，1-8 自正北起顺时针（北、东北、东、东南、南、西南、西、西北）
	 */
	public static int location(BlockNo block, BlockNo basicBlock) {
		// signum reduces each difference to -1, 0 or 1, so distance is ignored.
		int dx = Integer.signum(block.iX - basicBlock.iX);
		int dy = Integer.signum(block.iY - basicBlock.iY);
		int[][] aiLocation = { { 8, 1, 2 }, { 7, 0, 3 }, { 6, 5, 4 } };
		// Row 1 - dy puts north (dy = 1) at the top of the table. For example, a block two columns
		// east and one row south gives dx 1 and dy -1, so the result is table[2][2], which is 4.
		return aiLocation[1 - dy][dx + 1];
	}

	/**
	 * @return 块左下角的地理位置
	 */
	public GeoLocation toGeoLocation(int iBlockWidth, int iBlockHight) {
		// The casts to long keep column times width from overflowing before the minimum is added.
		return GeoLocation.valueOf((int) ((long) iX * iBlockWidth + LocationValue.MAP_GEO_LOCATION_LONGITUDE_MIN),
				(int) ((long) iY * iBlockHight + LocationValue.MAP_GEO_LOCATION_LATITUDE_MIN));
	}

	public GeoRect getRect(int iBlockWidth, int iBlockHight) {
		GeoRect rect = new GeoRect();
		rect.setLeftDown(toGeoLocation(iBlockWidth, iBlockHight));
		rect.getRightUp().setiLongitude(rect.getLeftDown().getiLongitude() + iBlockWidth);
		rect.getRightUp().setiLatitude(rect.getLeftDown().getiLatitude() + iBlockHight);
		return rect;
	}

	public int getiX() {
		return iX;
	}

	public int getiY() {
		return iY;
	}

	/**
	 * 先行（y）后列（x）
	 */
	@Override
	public int compareTo(BlockNo other) {
		if (iY != other.iY) {
			return iY < other.iY ? -1 : 1;
		}
		return iX < other.iX ? -1 : (iX == other.iX ? 0 : 1);
	}

	@Override
	public int hashCode() {
		return iX * 31 + iY;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof BlockNo)) {
			return false;
		}
		BlockNo other = (BlockNo) obj;
		return iX == other.iX && iY == other.iY;
	}
}

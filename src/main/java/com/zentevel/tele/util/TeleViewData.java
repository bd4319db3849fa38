/*
 * Reads one block's body from a .tuv unit file under a view directory. The block number becomes a
 * geographic point, and that point gives the unit file. The unit's block table then gives the
 * block offset, and the block header gives the body size. It returns null when the level is
 * unconfigured, the file is absent, or the block size is zero.
 */
package com.zentevel.tele.util;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.UnitNo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 读取已有view数据(.tuv)中的块
 */
public class TeleViewData {

	private String strViewPath;

	public TeleViewData(String strViewPath) {
		this.strViewPath = strViewPath;
	}

	/**
	 * 块正文（块头之后的数据）
	 * 
	 * @return 级别不在配置中、小区文件不存在或块为空时返回null
	 */
	public byte[] getBlockForEDB(int level, int x, int y) throws IOException {
		byte bLevel = (byte) level;
		int[] blockRec = TeleConfig.get().getBlockDivInfo(bLevel);
		if (blockRec == null) {
			return null;
		}
		GeoLocation location = new BlockNo(x, y).toGeoLocation(blockRec[0], blockRec[1]);
		// The point is moved one unit inward from the block's lower-left corner, so it lies inside
		// the block rather than on its border.
		location.setiLongitude(location.getiLongitude() + 1);
		location.setiLatitude(location.getiLatitude() + 1);
		UnitNo unitNo = UnitNo.valueOf(location, bLevel);
		File file = new File(strViewPath + level + File.separator + String.format("%06d", unitNo.iX) + File.separator
				+ String.format("%06d", unitNo.iY) + ".tuv");
		if (!file.exists()) {
			return null;
		}
		// 小区左下角所在的块
		location = unitNo.toGeoLocation(bLevel);
		location.setiLongitude(location.getiLongitude() + 1);
		location.setiLatitude(location.getiLatitude() + 1);
		BlockNo firstBlock = BlockNo.valueOf(location, blockRec[0], blockRec[1]);
		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
			// 小区头18字节：10字节，X/Y方向块数(short)，小区大小/2(int)；之后每块6字节：偏移(int)，大小/2(short)
			raf.seek(10);
			int blockCountX = raf.readShort();
			// The block table is row-major: with blockCountX 4 and a block two rows and one column
			// past the first, the entry is 2*4+1 = 9, read at 18 + 54 = 72.
			raf.seek(18 + 6L * ((y - firstBlock.getiY()) * blockCountX + x - firstBlock.getiX()));
			int offset = raf.readInt();
			if (raf.readUnsignedShort() == 0) {
				return null;
			}
			// 块头12字节：1字节，块X(int)，块Y(int)，正文大小/2(short)，1字节
			raf.seek(offset + 9L);
			// The size is stored in halves, so a stored 50 reads 100 bytes.
			byte[] body = new byte[raf.readUnsignedShort() * 2];
			raf.seek(offset + 12L);
			raf.readFully(body);
			return body;
		}
	}
}

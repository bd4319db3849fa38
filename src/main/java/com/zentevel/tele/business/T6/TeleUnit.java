/*
 * Template for writing one unit file per task: makeUnit asks a subclass for the blocks holding
 * data, places each in the unit's block grid, has the subclass encode it, then writes the header,
 * the per-block index and the block bytes. geoLocation and unitWidthAndHight are set by makeUnit
 * before collectData runs, and file keeps the output so rollback can delete it.
 */
package com.zentevel.tele.business.T6;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.UnitNo;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 小区文件（一个任务一个小区），combine读取的格式：
 * 头18字节：级别(short)，小区X(int)，小区Y(int)，X/Y方向块数(short)，小区大小/2(int)；
 * 之后每块（先行后列）6字节：块在文件中的偏移(int，空块-1)，块大小/2(short，空块0)；之后是各块。
 */
public abstract class TeleUnit {

	protected GeoLocation geoLocation;

	protected long[] unitWidthAndHight;

	private File file;

	public int makeUnit(Task task, TaskData data) throws Exception {
		byte level = task.getbLevel();
		geoLocation = GeoLocation.valueOf(task.getiTaskRectLeft(), task.getiTaskRectDown());
		unitWidthAndHight = TeleConfig.get().getUnitDivInfo(level);
		List<BlockNo> blockNos = collectData(task, data);
		// 没有块不出文件
		if (blockNos == null || blockNos.isEmpty()) {
			return 0;
		}
		int[] blockRec = TeleConfig.get().getBlockDivInfo(level);
		UnitNo unitNo = UnitNo.valueOf(geoLocation, unitWidthAndHight[0], unitWidthAndHight[1]);
		BlockNo first = BlockNo.valueOf(unitNo.toGeoLocation(unitWidthAndHight[0], unitWidthAndHight[1]), blockRec[0],
				blockRec[1]);
		// Block counts per axis use integer division, e.g. a unit 1024 wide with blocks of 256
		// gives countX 4; any remainder is dropped.
		int countX = (int) (unitWidthAndHight[0] / blockRec[0]);
		int countY = (int) (unitWidthAndHight[1] / blockRec[1]);
		byte[][] blocks = new byte[countX * countY][];
		// Header plus index size; with 4x4 blocks this is 18 + 6*16 = 114 bytes, which is also the
		// offset of the first block.
		int size = 18 + 6 * blocks.length;
		for (BlockNo blockNo : blockNos) {
			int x = blockNo.getiX() - first.getiX(), y = blockNo.getiY() - first.getiY();
			// Blocks outside the unit grid are skipped and makeBlock is not called for them; slots
			// are row-major from the first block, at y*countX+x.
			if (x >= 0 && x < countX && y >= 0 && y < countY) {
				blocks[y * countX + x] = makeBlock(level, blockNo);
				size += blocks[y * countX + x].length;
			}
		}
		try {
			file = createResultFile(level, unitNo.iX, unitNo.iY);
			DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
			try {
				dos.writeShort(level);
				dos.writeInt(unitNo.iX);
				dos.writeInt(unitNo.iY);
				dos.writeShort(countX);
				dos.writeShort(countY);
				// Sizes are written in 2-byte words, which relies on makeBlock returning even
				// lengths.
				dos.writeInt(size / 2);
				int offset = 18 + 6 * blocks.length;
				for (byte[] block : blocks) {
					dos.writeInt(block == null ? -1 : offset);
					dos.writeShort(block == null ? 0 : block.length / 2);
					offset += block == null ? 0 : block.length;
				}
				for (byte[] block : blocks) {
					if (block != null) {
						dos.write(block);
					}
				}
			} finally {
				dos.close();
			}
		} catch (Exception e) {
			rollback(task);
			throw e;
		}
		return 0;
	}

	protected abstract List<BlockNo> collectData(Task task, TaskData data) throws Exception;

	/**
	 * @return 块数据（偶数字节）
	 */
	protected abstract byte[] makeBlock(byte level, BlockNo blockNo) throws Exception;

	protected abstract File createResultFile(byte level, int unitX, int unitY) throws Exception;

	/**
	 * 删除写了一半的小区文件
	 */
	protected byte rollback(Task task) {
		return (byte) (file == null || !file.exists() || file.delete() ? 0 : 1);
	}
}

/*
 * Writes the view unit file: collectData runs the road, background and mark vector builders and
 * merges their non-empty layers into dataMap by block and layer, and makeBlock encodes one block's
 * layers in the block format. A block's layers sit in an EnumMap, so they are iterated in LayerNo
 * declaration order, and shapes from different builders that share a block and layer are appended
 * in builder order.
 */
package com.zentevel.tele.business.T6;

import com.zentevel.tele.business.T6.Mark.MarkVectorBuilder;
import com.zentevel.tele.business.T6.Road.RoadVectorBuilderImpl;
import com.zentevel.tele.business.T6.backgroundImpl.BGVectorBuilder;
import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.common.MarkInfor;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.TeleRoadPloylineShp;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视图小区 view/级别/小区X/小区Y.tuv，块的格式：
 * 块头12字节：0(byte)，块X(int)，块Y(int)，正文大小/2(short)，0(byte)；
 * 正文：图层数(byte)，每图层5字节：图层号LayerNo.iid(byte)，图层数据在正文中的偏移(short)，形状数(short)，补0到偶数；
 * 之后按图层号升序各图层的形状：属性，点数(short)，块内象素坐标(x,y各byte)。正文补0到偶数。属性：
 * 道路：标志(byte：bit0桥，bit1隧道，bit2 buildindRoad，bit3 byStartGrade，bit4 byEndGrade)，NRC(byte)，grade(byte)；
 * 注记：类型(byte：0图标，1文字)，种别(int)，图标显示级(short)，文字显示级(short)，优先级(short)，文字位置建议(byte)，名称(writeUTF)；
 * 面、铁路：无。
 */
public class TeleView extends TeleUnit {

	/**
	 * Filled by collectData and read by makeBlock; it holds only blocks with at least one
	 * non-empty layer.
	 */
	private Map<BlockNo, Map<LayerNo, List<BaseShape>>> dataMap = new HashMap<BlockNo, Map<LayerNo, List<BaseShape>>>();

	@Override
	protected List<BlockNo> collectData(Task task, TaskData data) throws Exception {
		IVectorBuilder[] builders = { new RoadVectorBuilderImpl(), new BGVectorBuilder(), new MarkVectorBuilder() };
		for (IVectorBuilder builder : builders) {
			builder.createVector(task, data);
			for (Map.Entry<BlockNo, Map<LayerNo, List<BaseShape>>> block : builder.getDataMap().entrySet()) {
				for (Map.Entry<LayerNo, List<BaseShape>> layer : block.getValue().entrySet()) {
					if (!layer.getValue().isEmpty()) {
						dataMap.computeIfAbsent(block.getKey(), k -> new EnumMap<LayerNo, List<BaseShape>>(LayerNo.class))
								.computeIfAbsent(layer.getKey(), k -> new ArrayList<BaseShape>()).addAll(layer.getValue());
					}
				}
			}
		}
		return new ArrayList<BlockNo>(dataMap.keySet());
	}

	@Override
	protected byte[] makeBlock(byte level, BlockNo blockNo) throws Exception {
		Map<LayerNo, List<BaseShape>> layers = dataMap.get(blockNo);
		ByteArrayOutputStream shapeBao = new ByteArrayOutputStream();
		DataOutputStream shapeDos = new DataOutputStream(shapeBao);
		ByteArrayOutputStream bodyBao = new ByteArrayOutputStream();
		DataOutputStream bodyDos = new DataOutputStream(bodyBao);
		// Offset of the shape area in the body: 1 count byte, 5 bytes per layer, plus a pad byte
		// when that total is odd; e.g. 2 layers give 1+10+1 = 12, 3 layers give 1+15+0 = 16.
		int shapeStart = 1 + layers.size() * 5 + (layers.size() + 1) % 2;
		bodyDos.write(layers.size());
		for (Map.Entry<LayerNo, List<BaseShape>> layer : layers.entrySet()) {
			bodyDos.write(layer.getKey().iid);
			// Layer offsets come from the shape bytes already written, since shapes go to a
			// separate buffer in the same loop.
			bodyDos.writeShort(shapeStart + shapeDos.size());
			bodyDos.writeShort(layer.getValue().size());
			for (BaseShape shape : layer.getValue()) {
				writeShape(shape, shapeDos);
			}
		}
		// This pad is the one counted in shapeStart, which keeps the written offsets right.
		if (bodyDos.size() % 2 != 0) {
			bodyDos.write(0);
		}
		bodyDos.write(shapeBao.toByteArray());
		if (bodyDos.size() % 2 != 0) {
			bodyDos.write(0);
		}
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bao);
		dos.write(0);
		dos.writeInt(blockNo.getiX());
		dos.writeInt(blockNo.getiY());
		// Body size is in 2-byte words; the padding above makes it even.
		dos.writeShort(bodyDos.size() / 2);
		dos.write(0);
		dos.write(bodyBao.toByteArray());
		return bao.toByteArray();
	}

	private static void writeShape(BaseShape shape, DataOutputStream dos) throws Exception {
		if (shape instanceof TeleRoadPloylineShp) {
			TeleRoadPloylineShp road = (TeleRoadPloylineShp) shape;
			// Flags are combined by bit position, e.g. bridge 1 and byEndGrade 1 give 1 | 16 = 17.
			dos.write(road.getBridge() | road.getTunnel() << 1 | road.getBuildindRoad() << 2 | road.getByStartGrade() << 3
					| road.getByEndGrade() << 4);
			dos.write(road.getNrc());
			dos.write(road.getGrade());
		} else if (shape instanceof MarkInfor) {
			MarkInfor mark = (MarkInfor) shape;
			dos.write(mark.getbType());
			dos.writeInt(mark.getlTextKindCode());
			dos.writeShort(mark.getiIconVS());
			dos.writeShort(mark.getiTextVS());
			dos.writeShort(mark.getiPri());
			dos.write(mark.getLetterMarkAdvices());
			// writeUTF adds a 2-byte length prefix, so a name takes that plus its modified UTF-8
			// bytes.
			dos.writeUTF(mark.getStrString());
		}
		dos.writeShort(shape.getCoordinate().size());
		for (ShpPoint point : shape.getCoordinate()) {
			// write keeps the low 8 bits of each coordinate, so coordinates must already be in the
			// block's pixel range.
			dos.write(point.x);
			dos.write(point.y);
		}
	}

	@Override
	protected File createResultFile(byte level, int unitX, int unitY) throws Exception {
		// Unit numbers are zero-padded to six digits, e.g. level 3 unit (12, 7) becomes
		// view/3/000012/000007.tuv under the destination path.
		File file = new File(String.format("%s/view/%d/%06d/%06d.tuv", TeleConfig.get().getDestPath(), level, unitX, unitY));
		file.getParentFile().mkdirs();
		return file;
	}
}

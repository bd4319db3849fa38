/*
 * Builds the text-label layer. createVector calls load, which groups the task's Signinfo entries
 * by block and applies level-specific position and text-size overrides to a few entries matched by
 * exact name. For each block, executer then turns the entries into MarkInfor shapes with
 * block-relative coordinates and stores them under LayerNo.Mark. Results build up in dataMap,
 * which getDataMap returns after createVector has run. The map lives as long as the instance, so a
 * second run replaces the Mark list of each block it touches and leaves other blocks as they were.
 */
package com.zentevel.tele.business.T6.Mark;

import com.zentevel.tele.business.T6.IVectorBuilder;
import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.common.MarkInfor;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.Geomitry;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.common.ScalingLocation;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Signinfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MarkVectorBuilder implements IVectorBuilder {
	/**
	 * Maps block to layer to shapes; only LayerNo.Mark is filled here, with one list per block
	 * that each executer call replaces rather than extends.
	 */
	private Map<BlockNo, Map<LayerNo, List<BaseShape>>> dataMap = new HashMap<BlockNo, Map<LayerNo, List<BaseShape>>>();
	private ShpPoint shpPoint;

	/**
	 * Running total of the Signinfo entries handed to executer; it grows on every call and this
	 * class never resets it.
	 */
	public int count = 0;

	@Override
	public byte createVector(Task task, TaskData data) throws Exception {
		byte status = 0;
		Map<BlockNo, List<Signinfo>> admMap = null;
		// load never returns null, so input with no entries gives status 0 and leaves dataMap
		// untouched.
		admMap = load(task, data);

		if ((admMap != null) && (admMap.size() > 0)) {
			Iterator iterator = admMap.keySet().iterator();

			while (iterator.hasNext()) {
				BlockNo block = (BlockNo) iterator.next();
				// Each block is visited once because map keys are unique; a return of 1 would stop
				// the loop and leave the remaining blocks unbuilt.
				status = executer(admMap, block, task.getbLevel());
				if (status == 1) {
					break;
				}
			}
		}
		return status;
	}

	private Map<BlockNo, List<Signinfo>> load(Task task, TaskData data) throws Exception {
		Map<BlockNo, List<Signinfo>> map = new HashMap<BlockNo, List<Signinfo>>();

		List<Signinfo> elements = data.getSigninfo_list();

		if ((elements != null) && (elements.size() > 0)) {

			for (Signinfo signinfo : elements) {
				Signinfo cwy = null;
				// Each entry is filed under the block given by its own iBlockX/iBlockY, so entries
				// from one list can spread over many blocks.
				BlockNo block = new BlockNo(signinfo.getiBlockX(), signinfo.getiBlockY());
				// 西沙群岛
				if ((signinfo.getStrName().equals("西沙群岛")) && task.getbLevel() == 5) {
					List<ShpPoint> coorList = new ArrayList<ShpPoint>();

					// At level 5 this entry's stored coordinates are replaced by this single fixed
					// point and its text size is set to 192, so any original points are dropped.
					ShpPoint shpPoint = new ShpPoint(1031116374, 149828953);

					coorList.add(shpPoint);

					signinfo.setiTextVs(192);
					signinfo.setCoorList(coorList);
				}

				// 赤尾屿
				if ((signinfo.getStrName().equals("赤尾屿")) && task.getbLevel() == 6) {
					// At level 6 this name yields a second label; cwy copies the descriptive
					// fields but not coorList or iTextVs, which are set further down after the
					// original has been filed.
					cwy = new Signinfo();
					cwy.setbBegin_level(signinfo.getbBegin_level());
					cwy.setbEnd_level(signinfo.getbEnd_level());
					cwy.setBygrade(signinfo.getBygrade());
					cwy.setByLanguage(signinfo.getByLanguage());
					cwy.setFollowLineCoorList(signinfo.getFollowLineCoorList());
					cwy.setiBlockX(signinfo.getiBlockX());
					cwy.setiBlockY(signinfo.getiBlockY());
					cwy.setiIconVs(signinfo.getiIconVs());
					cwy.setIkind(signinfo.getIkind());
					cwy.setiPriority(signinfo.getiPriority());
					cwy.setIsBegin_Scaleno(signinfo.getIsBegin_Scaleno());
					cwy.setIsEnd_Scaleno(signinfo.getIsEnd_Scaleno());
					cwy.setiTxtConfAdv(signinfo.getiTxtConfAdv());
					cwy.setRoadNameLineCoorList(signinfo.getRoadNameLineCoorList());
					cwy.setStrAddrInfo(signinfo.getStrAddrInfo());
					cwy.setStrid(signinfo.getStrid());
					cwy.setStrName(signinfo.getStrName());
					cwy.setStrOrgId(signinfo.getStrOrgId());
					cwy.setStrParentServiceID(signinfo.getStrParentServiceID());
					cwy.setStrSelectName(signinfo.getStrSelectName());
					cwy.setStrTel(signinfo.getStrTel());
					cwy.setStrUnitNo(signinfo.getStrUnitNo());

					List<ShpPoint> coorList = new ArrayList<ShpPoint>();

					ShpPoint shpPoint = new ShpPoint(1148307310, 241442316);

					coorList.add(shpPoint);

					// The original keeps one fixed point with text size 128, while the copy later
					// gets a different point and size 64, so the block ends up with two labels of
					// this name.
					signinfo.setiTextVs(128);
					signinfo.setCoorList(coorList);

				}

				// 彭佳屿
				if ((signinfo.getStrName().equals("彭佳屿")) && task.getbLevel() == 5) {

					// Only the text size changes here; the coordinates stay as loaded.
					signinfo.setiTextVs(192);
				}

				if (!map.containsKey(block)) {

					List<Signinfo> infoList = new ArrayList<Signinfo>();

					infoList.add(signinfo);

					map.put(block, infoList);

				} else {

					map.get(block).add(signinfo);
				}

				// The copy is added after the original, so both sit in the same block list in that
				// order.
				if (cwy != null && task.getbLevel() == 6) {

					List<ShpPoint> coorList = new ArrayList<ShpPoint>();

					ShpPoint shpPoint = new ShpPoint(1154044520, 248000000);

					coorList.add(shpPoint);

					cwy.setiTextVs(64);
					cwy.setCoorList(coorList);
					map.get(block).add(cwy);
				}
			}

			return map;

		} else {
			return map;
		}

	}

	private byte executer(Map<BlockNo, List<Signinfo>> admMap, BlockNo block, byte bLevel) {
		// Creates the block's layer map on first use so that layerMap below is never null.
		if (!this.dataMap.containsKey(block)) {
			this.dataMap.put(block, new HashMap<>());

		}
		Map<LayerNo, List<BaseShape>> layerMap = this.dataMap.get(block);

		List<Signinfo> infoList = admMap.get(block);

		count += infoList.size();

		if (infoList != null) {
			TeleConfig config = TeleConfig.get();
			// The first two values of blockRec are passed both to the block location calculation
			// and to the point scaling, so both use the same block size for this level.
			int[] blockRec = config.getBlockDivInfo(bLevel);
			// 分块输出

			List<BaseShape> baseShapeList = new ArrayList<BaseShape>();

			for (Signinfo signinfo : infoList) {

				// When the make-data type is 2, line breaks are removed from the name, changing
				// the Signinfo itself before its shape is built.
				if ((2 == TeleConfig.get().getiMakeDataType()) && signinfo.getStrName().contains("\n")) {
					signinfo.setStrName(signinfo.getStrName().replace("\n", ""));
				}

				GeoLocation stBlockLB = new GeoLocation();

				stBlockLB = block.toGeoLocation(blockRec[0], blockRec[1]);

				BaseShape baseShape = new BaseShape();

				List<ShpPoint> markShpPoints = new ArrayList<ShpPoint>();

				// 注记点位
				GeoLocation stMarkPos = new GeoLocation();

				// Each coorList point is converted from geographic values into coordinates
				// relative to the block, using the block's location and the blockRec sizes.
				for (int i = 0; i < signinfo.getCoorList().size(); i++) {
					stMarkPos.setiLongitude((signinfo.getCoorList().get(i).getX()));
					stMarkPos.setiLatitude((signinfo.getCoorList().get(i).getY()));

					ShpPoint point = ScalingLocation.setScalingLocationByGeo(stMarkPos.getiLongitude(),
							stMarkPos.getiLatitude(), stBlockLB.getiLongitude(), stBlockLB.getiLatitude(), blockRec[0],
							blockRec[1]);

					markShpPoints.add(point);

				}

				// A road-name line with two or more points replaces the coorList points
				// completely; a line with a single point is ignored.
				if ((null != signinfo.getRoadNameLineCoorList()) && (signinfo.getRoadNameLineCoorList().size() > 1)) {

					markShpPoints = new ArrayList<ShpPoint>();

					for (int i = 0; i < signinfo.getRoadNameLineCoorList().size(); i++) {
						stMarkPos.setiLongitude((signinfo.getRoadNameLineCoorList().get(i).getX()));
						stMarkPos.setiLatitude((signinfo.getRoadNameLineCoorList().get(i).getY()));

						ShpPoint point = ScalingLocation.setScalingLocationByGeo(stMarkPos.getiLongitude(),
								stMarkPos.getiLatitude(), stBlockLB.getiLongitude(), stBlockLB.getiLatitude(),
								blockRec[0], blockRec[1]);

						markShpPoints.add(point);

					}

				}

				// Runs over the shapes already built for this block at this level; the current
				// entry is added only after this call.
				Geomitry.reduceRoadNameSignInfoByBatch(baseShapeList, bLevel);

				baseShape = buildBaseShape(signinfo);

				baseShape.setCoordinate(markShpPoints);

				baseShapeList.add(baseShape);
			}

			// Replaces any Mark list the block held from an earlier call.
			layerMap.put(LayerNo.Mark, baseShapeList);

			this.dataMap.put(block, layerMap);

		} else {
			return 0;
		}

		return 0;
	}

	private BaseShape buildBaseShape(Signinfo signinfo) {
		MarkInfor markInfor = new MarkInfor();

		// A non-zero icon value gives type 0 (icon label); otherwise the label is type 1.
		if (signinfo.getiIconVs() != 0) {
			markInfor.setbType((byte) 0);
		} else {
			markInfor.setbType((byte) 1);
		}

		markInfor.setlTextKindCode(signinfo.getIkind());
		markInfor.setiIconVS(signinfo.getiIconVs());
		markInfor.setiTextVS(signinfo.getiTextVs());
		markInfor.setStrString(signinfo.getStrName());
		// The count is cast to byte, so only the low eight bits of the list size are kept.
		markInfor.setbCoorCnt((byte) signinfo.getCoorList().size());
		markInfor.setiPri(signinfo.getiPriority());
		// The same kind value is used for both the text kind code and the letter mark.
		markInfor.setLetterMark(signinfo.getIkind());
		markInfor.setFlag(1);
		markInfor.setLetterMarkAdvices(signinfo.getiTxtConfAdv());

		return markInfor;
	}

	@Override
	public Map<BlockNo, Map<LayerNo, List<BaseShape>>> getDataMap() {
		return this.dataMap;
	}
}

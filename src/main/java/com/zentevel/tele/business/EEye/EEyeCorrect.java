/*
 * Snaps each electronic-eye record read from a tab-separated file onto a road from the road
 * database. It writes three files: the snapped records, the discarded records with a reason, and
 * the eyes that produced several results. initEEyeCorrect runs a fixed order: open the writers,
 * read the input, correct all eyes, then close the writers. correctEEye hands each eye to a
 * six-thread pool, where coorectOne queries roads and nodes in a box around the eye, filters them
 * and scores each segment by perpendicular distance and angle. conditionJudge then dispatches by
 * type category to a matching strategy. Workers share the static writers through synchronized
 * methods and wait on one static latch.
 */
package com.zentevel.tele.business.EEye;

import com.zentevel.tele.business.EEye.bean.Angle;
import com.zentevel.tele.business.EEye.bean.Difference;
import com.zentevel.tele.business.EEye.bean.DistanceAndFootpoint;
import com.zentevel.tele.business.EEye.bean.EyeAndRoadInfo;
import com.zentevel.tele.business.EEye.bean.EyeShp;
import com.zentevel.tele.business.EEye.bean.Footpoint;
import com.zentevel.tele.business.EEye.bean.OriginalEEye;
import com.zentevel.tele.business.EEye.bean.RoadInfoForEEyeCorrect;
import com.zentevel.tele.business.EEye.bean.RoadShpForEEyeCorrect;
import com.zentevel.tele.business.EEye.common.Collection;
import com.zentevel.tele.business.EEye.common.Constant;
import com.zentevel.tele.business.EEye.daoImpl.EEyeCorrectDaoImpl;
import com.zentevel.tele.business.T3.Road.TaskBuilderUplevelRoad;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.Geomitry;
import com.zentevel.tele.db.bean.elemnet.Node_O;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EEyeCorrect {
	/**
	 * Static DAO shared by the worker threads; coorectOne calls it for every eye to fetch the
	 * roads and nodes inside the search box.
	 */
	private static EEyeCorrectDaoImpl eEyeCorrectDao = new EEyeCorrectDaoImpl();
	/**
	 * Orders matched eyes for the duplicate pass in correctEEye: by road strID ascending with null
	 * strIDs last, then by direction type ascending, then by toExtremeDis ascending. Two eyes on
	 * the same road and direction therefore sit next to each other in order of that distance,
	 * which the adjacent-pair comparison in correctEEye relies on.
	 */
	private static Comparator<OriginalEEye> pointcomparator = new Comparator<OriginalEEye>() {
		@Override
		public int compare(OriginalEEye o1, OriginalEEye o2) {
			if (o1.getStrID() == null) {
				return o2.getStrID() == null ? 0 : 1;
			} else if (o2.getStrID() == null) {
				return -1;
			} else if (o1.getStrID().compareTo(o2.getStrID()) == 0) {
				if (o1.getRoadForEyeDirType() == o2.getRoadForEyeDirType()) {
					if (o1.getToExtremeDis() > o2.getToExtremeDis()) {
						return 1;
					} else if (o1.getToExtremeDis() < o2.getToExtremeDis()) {
						return -1;
					} else {
						return 0;
					}
				} else {
					if (o1.getRoadForEyeDirType() > o2.getRoadForEyeDirType()) {
						return 1;
					} else {
						return -1;
					}
				}
			} else {
				if (o1.getStrID().compareTo(o2.getStrID()) > 0) {
					return 1;
				} else {
					return -1;
				}
			}
		}
	};
	/**
	 * Six worker threads shared by every correctEEye call. closeFiles stops the pool with
	 * shutdownNow, so after one initEEyeCorrect run any later submit on this class is rejected.
	 */
	private static ExecutorService EXEC = Executors.newFixedThreadPool(6);
	/**
	 * Created anew in correctEEye with one count per eye; each task counts it down once, and
	 * correctEEye waits on it before merging results.
	 */
	private static CountDownLatch COUNTDOWNLATCH;
	/**
	 * Writers opened by initFiles and closed by closeFiles; every record written to them goes
	 * through a static synchronized method, so lines from different worker threads do not
	 * interleave.
	 */
	private static FileWriter fileWriterResult;
	// 记录没有匹配到的电子眼
	private static FileWriter fileWriterFiltration;
	// 记录有多个结果的电子眼
	private static FileWriter fileWriterMultResult;
	public static String roadStrID;
	public static int centerLon;
	public static int centerlat;


	public static void main(String[] args) {
		new EEyeCorrect().initEEyeCorrect();
	}

	/**
	 * The steps must run in this order: the writers must exist before any task writes, correctEEye
	 * blocks until every eye is processed, and closeFiles then flushes and closes the writers and
	 * stops the pool.
	 */
	public void initEEyeCorrect() {
		long lStart = System.currentTimeMillis();
		initFiles();
        List<OriginalEEye> eeyes = EEyeCorrect.readFileByLines();
        correctEEye(eeyes);
        System.out.println("用时：" + (System.currentTimeMillis() - lStart));
        closeFiles();
        System.out.println("电子眼纠偏完成!");
	}

	// 单个电子眼纠偏
	private static void coorectOne(OriginalEEye originalEEye, List<OriginalEEye> result, List<OriginalEEye> filtrated){
		// The search box is centred on the eye's end location, with the half-width taken from
		// getDifference (100, which the log messages below call metres); the box corners are cast
		// to int for the queries.
		Difference difference = getDifference(originalEEye);
		GeoLocation LeftDownLocation = new GeoLocation();
		GeoLocation RightUpLocation = new GeoLocation();

		LeftDownLocation.setiLongitude((int)(originalEEye.getEndLocation().x - difference.getLongitudeDifference()));
		LeftDownLocation.setiLatitude((int)(originalEEye.getEndLocation().y - difference.getLatitudeDifference()));

		RightUpLocation.setiLongitude((int)(originalEEye.getEndLocation().x + difference.getLongitudeDifference()));
		RightUpLocation.setiLatitude((int)(originalEEye.getEndLocation().y + difference.getLatitudeDifference()));

		List<RoadShpForEEyeCorrect> roadShpList = eEyeCorrectDao.getRoadShpForEEyeCorrect(LeftDownLocation, RightUpLocation);
		List<Node_O> nodelist = eEyeCorrectDao.getNode(LeftDownLocation, RightUpLocation);
		Map<String, List<RoadShpForEEyeCorrect>> nodemap = new HashMap<>();
		// The node-to-road map is built from the unfiltered road list, so the intersection checks
		// later count pedestrian and thin roads meeting at a node even though those roads are
		// dropped as candidates below.
		nodeForRoad(roadShpList, nodelist, nodemap);

		// Each of the three emptiness checks records its own reason on the eye and routes it to
		// filtrated, so the discard file shows which stage removed every candidate.
		if (roadShpList.size() == 0) {
			String info = "此电子眼在以电子眼为中心,范围100米内，没有查询到任何道路.";
			originalEEye.setInfo(info);
			System.err.println(originalEEye.getInfo()+".电子眼id"+originalEEye.getId());
			filtrated.add(originalEEye);
		} else {
			// 过滤人行道
			filtratePedestrianStreet(roadShpList);
			if (roadShpList.size() == 0) {
				String info = "此电子眼在以电子眼为中心,范围100米内,道路形态全为人行道.";
				originalEEye.setInfo(info);
				System.err.println(originalEEye.getInfo()+".电子眼id"+originalEEye.getId());
				filtrated.add(originalEEye);
			} else {
				// 过滤细道
				filtrateThinStreet(roadShpList);
				if (roadShpList.size() == 0) {
					String info = "此电子眼在以电子眼为中心,范围100米内,道路等级全为细道路.";
					originalEEye.setInfo(info);
					System.err.println(originalEEye.getInfo()+".电子眼id"+originalEEye.getId());
					filtrated.add(originalEEye);
				} else {

					// infoList receives roads whose best segment passes the 30-degree test, and
					// sixinfoList receives roads that only pass the 40-degree test; a road goes
					// into one list at most.
					List<EyeAndRoadInfo> infoList = new ArrayList<>();
					List<EyeAndRoadInfo> sixinfoList = new ArrayList<>();
					// 电子眼匹配道路
					if(getEyeRoadInfoByAngleAndDistance(roadShpList, originalEEye, infoList, sixinfoList)){
						conditionJudge(originalEEye, infoList, nodemap, result, filtrated, sixinfoList);
					} else {
						filtrated.add(originalEEye);
					}
				}
			}
		}
	}

	static int iCounter = 0;
	/**
	 * Synchronized so that increments from worker threads are not lost; the count is printed only
	 * when the new value is a multiple of 1000.
	 */
	private static synchronized void printInfo(OriginalEEye eeye){
		iCounter ++;
		if (iCounter % 1000 == 0)
			System.out.println(iCounter);
	}

	// 计数器
	private static synchronized void countDown(){
		COUNTDOWNLATCH.countDown();
	}

	// 所有电子眼纠偏
	private void correctEEye(final List<OriginalEEye> originalEEyes){
		// Blocks the caller until every eye is processed, then removes near-duplicate results and
		// writes the survivors in one batch.
		System.out.println("个数" + originalEEyes.size());
		// One count per eye. Because countDown is called after the try/catch in each task, an
		// Exception thrown while correcting an eye still releases its count, and await does not
		// wait on it.
		COUNTDOWNLATCH = new CountDownLatch(originalEEyes.size());

		// A Vector, because worker threads call addAll on it concurrently; it is only read after
		// await returns.
		final List<OriginalEEye> resultTemp = new Vector<>();
		for (final OriginalEEye originalEEye: originalEEyes) {
			final OriginalEEye eEye = originalEEye;
			EXEC.submit(new Runnable() {
				@Override
				public void run() {
					// 存放过滤的电子眼
					List<OriginalEEye> filtratedTemp = new ArrayList<>(), eyeResults = new ArrayList<>();
					try {
						coorectOne(eEye, eyeResults, filtratedTemp);
						resultTemp.addAll(eyeResults);
						// Only the intersection path in conditionJudge can yield several clones of
						// one eye; any count above one is logged together with the count.
						if(1 < eyeResults.size()){
							writeMultResultRecord(eEye, eyeResults.size());
						}
						// 存放过滤的电子眼
						writeFiltrated(filtratedTemp);

					} catch (Exception e){
						e.printStackTrace();
					}
					countDown();
					printInfo(eEye); // 用于显示进度
				}
			});
		}

		System.out.println("任务分配完成");
		try {
			COUNTDOWNLATCH.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		//处理过滤重复点
		if(resultTemp.size() > 1) {
			// After sorting, duplicates on one road are adjacent. Two neighbours with the same
			// strID and matching types (judgeType) are collapsed when they share exactly the same
			// end point. They are also collapsed when they share a direction type, both have a
			// toExtremeDis other than -1, and those distances differ by less than 25: 100 and 120
			// collapse, but 100 and 125 do not. The later one is removed and i is stepped back, so
			// the survivor is compared with its new neighbour.
			Collections.sort(resultTemp, pointcomparator);
			for (int i = 0; i < resultTemp.size() - 1; i++) {
				OriginalEEye originalEEye1 = resultTemp.get(i);
				OriginalEEye originalEEye2 = resultTemp.get(i + 1);
				if (null != originalEEye1.getStrID() && null != originalEEye2.getStrID()) {
					if (originalEEye1.getStrID().equals(originalEEye2.getStrID())) {
						if (judgeType(originalEEye1, originalEEye2) && originalEEye1.getEndLocation().getX() == originalEEye2.getEndLocation().getX()
								&& originalEEye1.getEndLocation().getY() == originalEEye2.getEndLocation().getY()) {
							resultTemp.remove(originalEEye2);
							System.err.println("同一link去掉的电子眼,道路id" + originalEEye2.getStrID()
									+ ";电子眼" + originalEEye2.getId() + ";坐标:" + originalEEye2.getEndLocation().getX() + "," + originalEEye2.getEndLocation().getY()
									+ ";类型" + originalEEye2.getType() + ";方向" + originalEEye2.getRoadForEyeDirType());
							i--;

						} else if (judgeType(originalEEye1, originalEEye2) && originalEEye1.getRoadForEyeDirType() == originalEEye2.getRoadForEyeDirType()
								&& originalEEye1.getToExtremeDis() != -1 && originalEEye2.getToExtremeDis() != -1
								&& Math.abs(originalEEye1.getToExtremeDis() - originalEEye2.getToExtremeDis()) < 25) {
							resultTemp.remove(originalEEye2);
							System.err.println("同一link去掉的电子眼,道路id" + originalEEye2.getStrID()
									+ ";电子眼" + originalEEye2.getId() + ";坐标:" + originalEEye2.getEndLocation().getX() + "," + originalEEye2.getEndLocation().getY()
									+ ";类型" + originalEEye2.getType() + ";方向" + originalEEye2.getRoadForEyeDirType());
							i--;
						}
					}
				}
			}
		}
		//结果写入文件
		if(resultTemp.size() > 0) {
			writeResult(resultTemp);
		}
		printInfo(new OriginalEEye()); // 用于显示进度
		System.out.println("任务执行完成");
	}

	/**
	 * Maps each node strID to the roads whose start or end node ID equals it. A node with no such
	 * road gets an empty list, and a repeated node strID keeps only the list from its last
	 * occurrence. A node that was not returned by the node query has no entry, so looking it up
	 * gives null.
	 */
	private static void nodeForRoad(List<RoadShpForEEyeCorrect> roadShpList, List<Node_O> nodelist,
			Map<String, List<RoadShpForEEyeCorrect>> nodemap) {
		if (null != nodelist) {
			for (int i = 0; i < nodelist.size(); i++) {
				List<RoadShpForEEyeCorrect> list = new ArrayList<>();
				Node_O node_O = nodelist.get(i);
				nodemap.put(node_O.getStrid(), list);
				if (roadShpList != null) {
					for (int j = 0; j < roadShpList.size(); j++) {
						RoadShpForEEyeCorrect roadShpForEEyeCorrect = roadShpList.get(j);
						if (roadShpForEEyeCorrect.getRoadInfoForEEyeCorrect().getStrStartNodeID()
								.equals(node_O.getStrid())
								|| roadShpForEEyeCorrect.getRoadInfoForEEyeCorrect().getStrEndNodeID()
										.equals(node_O.getStrid())) {
							list.add(roadShpForEEyeCorrect);
						}
					}
				}
			}	
		}
	}

	/**
	 * Removes in place every road whose byfow equals the pedestrian-street constant. i is stepped
	 * back after each removal so the element shifted into slot i is still examined; for example,
	 * two adjacent pedestrian roads at positions 3 and 4 are both removed.
	 */
	private static void filtratePedestrianStreet(List<RoadShpForEEyeCorrect> roadShpList) {
		for (int i = 0; i < roadShpList.size(); i++) {
			if (roadShpList.get(i).getRoadInfoForEEyeCorrect().getByfow() == Collection.RoadConfiguration.PEDESTRIAN_STREET.type) {
				roadShpList.remove(i);
				i--;
			}
		}
	}

	// 过滤细道
	private static void filtrateThinStreet(List<RoadShpForEEyeCorrect> roadShpList) {
		// Same in-place removal with step-back, keyed on bynrc equal to the RoadOTHERROAD level.
		for (int i = 0; i < roadShpList.size(); i++) {
			if (roadShpList.get(i).getRoadInfoForEEyeCorrect().getBynrc() == Collection.RoadMaxSpeed.RoadOTHERROAD.level) {
				roadShpList.remove(i);
				i--;
			}
		}
	}

	// 找到所有的目标道路
	protected static boolean getEyeRoadInfoByAngleAndDistance(List<RoadShpForEEyeCorrect> roadShpList,
			final OriginalEEye originalEEye, List<EyeAndRoadInfo> infoList, List<EyeAndRoadInfo> sixinfoList) {
		boolean type = false;
		if(530558 == originalEEye.getId()){
			System.out.println("test");

		}
		// Each segment of each road is projected onto separately. The best qualifying segment is
		// kept in two tiers: within 30 degrees, or failing that within 40.
		for (int i = 0; i < roadShpList.size(); i++) {
			EyeAndRoadInfo eyeRoadInfo = new EyeAndRoadInfo();
			List<ShpPoint> shpList = roadShpList.get(i).getCoordinate();
			// A single-vertex road has no segment. Because a road with no qualifying segment is
			// never stored, every road kept for later use has at least two vertices, which
			// RunRedLightStateCompute relies on.
			if(shpList.size() == 1){
				System.err.println("该道路只有一个点组成，道路id" + roadShpList.get(i).getStrid());
				continue;
			}
			DistanceAndFootpoint bestDistanceAndFootpoint = null;
			DistanceAndFootpoint sixtyAngleBestDistanceAndFootpoint = null;
			for (int j = 0; j < shpList.size() - 1; j++) {
				// Gives the perpendicular distance and footpoint of the eye's end location on the
				// segment from vertex j to vertex j+1.
				DistanceAndFootpoint distanceAndFootpoint = getDistanceAndFootpoint(shpList.get(j), shpList.get(j + 1),
						originalEEye);
				// 距离大于45米的道路直接过滤掉
				if (distanceAndFootpoint.getDistance() > 45) {
					continue;
				}
				// Chooses two or three vertices around the footpoint so the road direction at that
				// point can be measured.
				List<ShpPoint> coordinate = getCoordinate(j, shpList, distanceAndFootpoint);

				// judgeRoadSpeed below compares angles, not speeds. On success it writes the angle
				// gap, the road angle and the direction type into distanceAndFootpoint.
				Angle angle = getAngle(coordinate, distanceAndFootpoint.getShpPoint());
				// 第一步,范围30度内比较距离
				if (judgeRoadSpeed(originalEEye.getDir(), angle,
						roadShpList.get(i).getRoadInfoForEEyeCorrect(), distanceAndFootpoint, 30)) { 
					if (bestDistanceAndFootpoint == null) {
						bestDistanceAndFootpoint = distanceAndFootpoint;
					} else {
						// compareFootDistance truncates the difference to int, so distances less
						// than 1 apart count as equal and the smaller angle gap decides. For
						// example, 12.3 against 12.9 gives 0 and goes to the angle check, while
						// 12.3 against 13.5 gives -1 and keeps the first.
						int compareDistance = compareFootDistance(bestDistanceAndFootpoint, distanceAndFootpoint);
						if (compareDistance > 0) {
							bestDistanceAndFootpoint = distanceAndFootpoint;
						} else if (compareDistance == 0) {
							if (bestDistanceAndFootpoint.getAngle() > distanceAndFootpoint.getAngle()) {
								bestDistanceAndFootpoint = distanceAndFootpoint;
							}
						}
					}
				} else if (judgeRoadSpeed(originalEEye.getDir(), angle,
						roadShpList.get(i).getRoadInfoForEEyeCorrect(), distanceAndFootpoint, 40)) {
					// Reached only when the 30-degree test failed for this segment; candidates
					// within 40 degrees are ranked the same way but kept separately.
					if (sixtyAngleBestDistanceAndFootpoint == null) {
						sixtyAngleBestDistanceAndFootpoint = distanceAndFootpoint;
					} else {
						int compareDistance = compareFootDistance(sixtyAngleBestDistanceAndFootpoint, distanceAndFootpoint);
						if (compareDistance > 0) {
							sixtyAngleBestDistanceAndFootpoint = distanceAndFootpoint;
						} else if (compareDistance == 0) {
							if (sixtyAngleBestDistanceAndFootpoint.getAngle() > distanceAndFootpoint.getAngle()) {
								sixtyAngleBestDistanceAndFootpoint = distanceAndFootpoint;
							}
						}
					}
				}
			}

			// A road with any 30-degree candidate never goes to sixinfoList, even if one of its
			// 40-degree segments is nearer.
			if (bestDistanceAndFootpoint != null) {
				eyeRoadInfo.setDistanceAndFootpoint(bestDistanceAndFootpoint);
				eyeRoadInfo.setRoadShp(roadShpList.get(i));
				infoList.add(eyeRoadInfo);
			} else if (sixtyAngleBestDistanceAndFootpoint != null){
				eyeRoadInfo.setDistanceAndFootpoint(sixtyAngleBestDistanceAndFootpoint);
				eyeRoadInfo.setRoadShp(roadShpList.get(i));
				sixinfoList.add(eyeRoadInfo);
			}
			// 如果到此点有多条道路和多个投影点，则选择距离最近的道路和投影点
		}
		// The result is true when at least one road landed in either list.
		if (infoList.size() == 0 && sixinfoList.size() == 0) {
			String info = "查询到得道路，距离电子眼的垂直距离均大于45米或道路的通行方向不在电子眼拍摄角度范围内(-30~30)";
			originalEEye.setInfo(info);
			System.err.println("查询到得道路，距离电子眼的垂直距离均大于45米或道路的通行方向不在电子眼拍摄角度范围内(-30~30),电子眼id:"+originalEEye.getId());
		} else {
			type = true;
		}
		return type;
	}

	// 获取角度 距离点上一段和下一段大于点
	protected static List<ShpPoint> getCoordinate(int j, List<ShpPoint> shpList,
			DistanceAndFootpoint distanceAndFootpoint) {
		// With four vertices v0..v3, segment 0 with the footpoint away from v1 gives [v0,v1]. With
		// the footpoint exactly on v1 it gives [v0,v1,v2], adding the segment that starts there.
		List<ShpPoint> coordinate = new ArrayList<>();
		if (shpList.size() > 2) {
			if (j == 0) {
				if (distanceAndFootpoint.getShpPoint().getX() != shpList.get(j + 1).getX()
						|| distanceAndFootpoint.getShpPoint().getY() != shpList.get(j + 1).getY()) {
					coordinate.add(shpList.get(j));
					coordinate.add(shpList.get(j + 1));
				} else {
					coordinate.add(shpList.get(j));
					coordinate.add(shpList.get(j + 1));
					coordinate.add(shpList.get(j + 2));
				}
			} else if (j == shpList.size() - 2) {
				// On the last segment, a footpoint lying on its first vertex v(j) brings in the
				// previous vertex, giving [v(j-1),v(j),v(j+1)].
				if (distanceAndFootpoint.getShpPoint().getX() != shpList.get(j).getX()
						|| distanceAndFootpoint.getShpPoint().getY() != shpList.get(j).getY()) {
					coordinate.add(shpList.get(j));
					coordinate.add(shpList.get(j + 1));
				} else {
					coordinate.add(shpList.get(j - 1));
					coordinate.add(shpList.get(j));
					coordinate.add(shpList.get(j + 1));
				}
			} else {
				// On a middle segment, a footpoint counts as off a vertex only when both its x and
				// y differ from that vertex. A footpoint sharing just one coordinate with v(j)
				// therefore takes the [v(j-1),v(j),v(j+1)] branch.
				if (distanceAndFootpoint.getShpPoint().getX() != shpList.get(j).getX()
						&& distanceAndFootpoint.getShpPoint().getY() != shpList.get(j).getY()) {
					if (distanceAndFootpoint.getShpPoint().getX() != shpList.get(j + 1).getX()
							&& distanceAndFootpoint.getShpPoint().getY() != shpList.get(j + 1).getY()) {
						coordinate.add(shpList.get(j));
						coordinate.add(shpList.get(j + 1));
					} else {
						coordinate.add(shpList.get(j));
						coordinate.add(shpList.get(j + 1));
						coordinate.add(shpList.get(j + 2));
					}
				} else {
					coordinate.add(shpList.get(j - 1));
					coordinate.add(shpList.get(j));
					coordinate.add(shpList.get(j + 1));
				}
			}
		} else {
			// On a two-vertex road only segment 0 exists.
			coordinate.add(shpList.get(j));
			coordinate.add(shpList.get(j + 1));
		}
		return coordinate;
	}

	// 驶入驶出红绿灯电子眼
	private static void correctEeyeOfRunRedLight(List<EyeAndRoadInfo> roadInfoList, OriginalEEye originalEEye,
			Map<String, List<RoadShpForEEyeCorrect>> nodemap, List<OriginalEEye> resultList,
			List<OriginalEEye> filtrated) {
		// 道路类型调整
		List<EyeAndRoadInfo> roadInfos = new ArrayList<>();

		// Empty input only records a reason; conditionJudge decides where the eye goes.
		if (roadInfoList == null || roadInfoList.size() == 0) {
			originalEEye.setInfo("没有道路");
			return;
		}

		String errorInfo = new String();
		// Keeps only candidate roads whose node ahead, in the matched direction, counts as an
		// intersection, with a fallback among the set-aside roads.
		roadInfos = pointOfIntersection(roadInfoList, nodemap, originalEEye);

		List<OriginalEEye> partResultList = new ArrayList<>();
		// Each remaining road produces its own clone of the eye, so one eye can yield several
		// results.
		for (EyeAndRoadInfo road : roadInfos) {
			EyeShp es = new EyeShp();
			// Computes the end point at distance 30 from the intersection node along the road and
			// fills es with the node's position and ID.
			ShpPoint point = RunRedLightStateCompute(road, es);
			OriginalEEye originalEEyeTemp = originalEEye.clone();
			combinationEEyeSucceed(originalEEyeTemp, point, road);
			// End设置
			originalEEyeTemp.setRoadForEyeDirType(road.getDistanceAndFootpoint().getType());
			originalEEyeTemp.setFormatType(setEEyeFormatType(originalEEye.getType()));
			// Distance from the clone to the road polyline via Geomitry; the duplicate pass in
			// correctEEye compares it between eyes on the same road.
			originalEEyeTemp.setToExtremeDis(
					Geomitry.getPointToLineDistance(originalEEyeTemp, road.getRoadShp().getCoordinate()));
			// 有中心点经纬度和经纬度
			originalEEyeTemp.setCenterLat(es.getCenterlat());
			originalEEyeTemp.setCenterLon(es.getCenterLon());
			// 中心点所在道路id
			originalEEyeTemp.setNodeId(es.getRoadStrID());
			partResultList.add(originalEEyeTemp);
		}

		// 当有多个搜索结果的时候，先过滤重复的结果；
		partResultList = getUniqueEye(partResultList, filtrated);
		// partResultList has passed through getUniqueEye, which only changes it when there are
		// exactly two results.
		resultList.addAll(partResultList);

		if (roadInfos.size() == 0) {
			originalEEye.setInfo("找到路但都没有路口");
		} else if (resultList.size() == 0) {
			originalEEye.setInfo("找到路但不满足距离判断=>" + errorInfo);
		}
		return;
	}

	// 桥上超速照相
	private static void correctEeyeOfBridgeUpMeasurementSpeed(List<EyeAndRoadInfo> roadInfoList,
			OriginalEEye originalEEye) {
		EyeAndRoadInfo roadInfo = new EyeAndRoadInfo();
		// Only null input is tested here. An empty list falls through,
		// suitedBridgeMeasurementSpeedEeye returns null, and the no-bridge reason is recorded.
		if (roadInfoList == null) {
			originalEEye.setInfo("桥上超速照相：没有道路");
			return;
		}
		roadInfo = suitedBridgeMeasurementSpeedEeye(roadInfoList);
		if (roadInfo == null) {
			System.err.println(
					"在查找出的道路中，构造物类型没有：桥梁 、立交桥、高架路，桥上电子眼无处匹配,originalEEye_id:" + originalEEye.getId());
			originalEEye.setInfo("在查找出的道路中，构造物类型没有：桥梁 、立交桥、高架路，桥上电子眼无处匹配");
			return;
		} else {
			// On success the eye itself is moved, not a clone. Its end point becomes the footpoint
			// truncated to int, and combinationEEyeSucceed sets the road attributes and the start
			// point.
			ShpPoint point = new ShpPoint();
			point.x = (int) roadInfo.getDistanceAndFootpoint().getShpPoint().getX();
			point.y = (int) roadInfo.getDistanceAndFootpoint().getShpPoint().getY();
			combinationEEyeSucceed(originalEEye, point, roadInfo);
			originalEEye.setRoadForEyeDirType(roadInfo.getDistanceAndFootpoint().getType());
			originalEEye.setFormatType(setEEyeFormatType(originalEEye.getType()));
			originalEEye.setToExtremeDis(
					Geomitry.getPointToLineDistance(originalEEye, roadInfo.getRoadShp().getCoordinate()));
		}
	}

	// 辅道流动测速
	private static void correctEeyeOfAssistFlowMeasurementSpeed(List<EyeAndRoadInfo> roadInfoList,
			OriginalEEye originalEEye) {
		EyeAndRoadInfo roadInfo = new EyeAndRoadInfo();
		if (roadInfoList == null) {
			originalEEye.setInfo("辅道：没有道路");
			return;
		}
		// Same flow as the bridge case; a candidate qualifies only when its byfow equals
		// RELIEF_ROAD.
		roadInfo = suitedAssistRoadEeye(roadInfoList);
		if (roadInfo == null) {
			System.err
					.println("在查找出的道路中，沒有道路是辅助道路，辅道流动测速照相、辅道超速拍照、辅道闯红灯，电子眼无处匹配,originalEEye_id:"
							+ originalEEye.getId());
			originalEEye.setInfo("在查找出的道路中，沒有道路是辅助道路，辅道流动测速照相、辅道超速拍照、辅道闯红灯，电子眼无处匹配");
			return;
		}
		else {
			ShpPoint point = new ShpPoint();
			point.x = (int) roadInfo.getDistanceAndFootpoint().getShpPoint().getX();
			point.y = (int) roadInfo.getDistanceAndFootpoint().getShpPoint().getY();
			combinationEEyeSucceed(originalEEye, point, roadInfo);
			originalEEye.setRoadForEyeDirType(roadInfo.getDistanceAndFootpoint().getType());
			originalEEye.setFormatType(setEEyeFormatType(originalEEye.getType()));
			originalEEye.setToExtremeDis(
					Geomitry.getPointToLineDistance(originalEEye, roadInfo.getRoadShp().getCoordinate()));
		}
	}

	// 公交车专用道电子眼
	private static void correctEeyeOfBusLane(List<EyeAndRoadInfo> roadInfoList, OriginalEEye originalEEye) {
		EyeAndRoadInfo roadInfo = new EyeAndRoadInfo();
		if (roadInfoList == null) {
			originalEEye.setInfo("公交：没有道路");
			return;
		}
		// Same flow as the bridge case, with suitedBuslineEeye choosing among the 30-degree
		// candidates.
		roadInfo = suitedBuslineEeye(roadInfoList);
		if (roadInfo == null) {
			System.err.println("在查找出的道路中，沒有道路有公交車專用道，公交車專用道电子眼无处匹配,originalEEye_id:"
					+ originalEEye.getId());
			originalEEye.setInfo("在查找出的道路中，沒有道路有公交車專用道，公交車專用道电子眼无处匹配");
			return;
		} else {
			ShpPoint point = new ShpPoint();
			point.x = (int) roadInfo.getDistanceAndFootpoint().getShpPoint().getX();
			point.y = (int) roadInfo.getDistanceAndFootpoint().getShpPoint().getY();
			combinationEEyeSucceed(originalEEye, point, roadInfo);
			originalEEye.setRoadForEyeDirType(roadInfo.getDistanceAndFootpoint().getType());
			originalEEye.setFormatType(setEEyeFormatType(originalEEye.getType()));
			originalEEye.setToExtremeDis(
					Geomitry.getPointToLineDistance(originalEEye, roadInfo.getRoadShp().getCoordinate()));
		}
	}

	// 其他类型电子眼
	private static void correctEeyeOfOtherType(List<EyeAndRoadInfo> roadInfoList, OriginalEEye originalEEye) {
		// For input parsed by getOriginalEEye, conditionJudge only reaches here with categories 2,
		// 3, 5 or 8, so this check passes for all of them. A null from suitedOtherEEye returns
		// without setting info, and conditionJudge then routes the eye by its strID.
		if (arrangeEEyeType(originalEEye.getType()) == 5 || arrangeEEyeType(originalEEye.getType()) == 3
				|| arrangeEEyeType(originalEEye.getType()) == 2 || arrangeEEyeType(originalEEye.getType()) == 8) {
			EyeAndRoadInfo roadInfo = new EyeAndRoadInfo();
			if (roadInfoList == null) {
				originalEEye.setInfo("其他：没有道路");
				return;
			}
			roadInfo = suitedOtherEEye(roadInfoList, originalEEye);
			if (roadInfo == null) {
				return;
			} else {
				ShpPoint point = new ShpPoint();
				point.x = (int) roadInfo.getDistanceAndFootpoint().getShpPoint().getX();
				point.y = (int) roadInfo.getDistanceAndFootpoint().getShpPoint().getY();
				combinationEEyeSucceed(originalEEye, point, roadInfo);
				originalEEye.setRoadForEyeDirType(roadInfo.getDistanceAndFootpoint().getType());
				originalEEye.setFormatType(setEEyeFormatType(originalEEye.getType()));
				originalEEye.setToExtremeDis(
						Geomitry.getPointToLineDistance(originalEEye, roadInfo.getRoadShp().getCoordinate()));
			}
		}
	}

	// 电子眼  排除
	private static void conditionJudge(OriginalEEye originalEEye, List<EyeAndRoadInfo> roadInfoList,
			Map<String, List<RoadShpForEEyeCorrect>> nodemap, List<OriginalEEye> result, List<OriginalEEye> filtrated,
			List<EyeAndRoadInfo> sixinfoList) {
		// Guard for direct callers; coorectOne only calls this when at least one list is
		// non-empty.
		if (roadInfoList.size() == 0 && sixinfoList.size() == 0) {
			return;
		}
		// Categories 1, 10 and 11 use the intersection path: first with the 30-degree candidates
		// and, if that produced nothing, again with the 40-degree ones. strInfo collects the
		// reason from each attempt.
		if (arrangeEEyeType(originalEEye.getType()) == 1 || arrangeEEyeType(originalEEye.getType()) == 11
				|| arrangeEEyeType(originalEEye.getType()) == 10) {
			String strInfo = "";
			// 驶入驶出红绿灯电子眼
			correctEeyeOfRunRedLight(roadInfoList, originalEEye, nodemap, result, filtrated);
			// result is this eye's own list from its worker task, so its size reflects only this
			// eye's outcome.
			if(result == null || result.size() == 0){
				strInfo = "30度未找到原因：" + originalEEye.getInfo();
				correctEeyeOfRunRedLight(sixinfoList, originalEEye, nodemap, result, filtrated);
			}
			if(result == null || result.size() == 0){
				strInfo = strInfo + ";40度未找到原因：" + originalEEye.getInfo();
				originalEEye.setInfo(strInfo);
				filtrated.add(originalEEye);
			}
		} else if (arrangeEEyeType(originalEEye.getType()) == 4) {
			// 桥上超速照相
			correctEeyeOfBridgeUpMeasurementSpeed(roadInfoList, originalEEye);
			// The remaining categories consult only the 30-degree list and modify the eye in
			// place. Setting the format type again here gives filtrated eyes a format type too.
			// The strID decides the target list, since the strategies set it only when a road was
			// chosen.
			originalEEye.setFormatType(setEEyeFormatType(originalEEye.getType()));
			(originalEEye.getStrID() == null ? filtrated : result).add(originalEEye);

		} else if (arrangeEEyeType(originalEEye.getType()) == 6 || arrangeEEyeType(originalEEye.getType()) == 7) {
			// 辅道流动测速
			correctEeyeOfAssistFlowMeasurementSpeed(roadInfoList, originalEEye);
			originalEEye.setFormatType(setEEyeFormatType(originalEEye.getType()));
			(originalEEye.getStrID() == null ? filtrated : result).add(originalEEye);

		} else if (arrangeEEyeType(originalEEye.getType()) == 9) {
			// 公交车专用道电子眼
			correctEeyeOfBusLane(roadInfoList, originalEEye);
			originalEEye.setFormatType(setEEyeFormatType(originalEEye.getType()));
			(originalEEye.getStrID() == null ? filtrated : result).add(originalEEye);

		} else {
			// 其他类型电子眼
			correctEeyeOfOtherType(roadInfoList, originalEEye);
			originalEEye.setFormatType(setEEyeFormatType(originalEEye.getType()));
			(originalEEye.getStrID() == null ? filtrated : result).add(originalEEye);
		}
	}
	// 其他类型电子眼
	protected static EyeAndRoadInfo suitedOtherEEye(List<EyeAndRoadInfo> eyeAndRoadInfo, OriginalEEye originalEEye) {
		// A candidate qualifies when it is not the byfow 6 with bysrt 11 combination, has a bysrt
		// other than 9 unless the eye is category 8, and, for category 5 eyes, has bysrt 1, 2 or
		// 3. Qualifiers are reduced with selectShortcutEeye, and the result is null when none
		// qualifies.
		EyeAndRoadInfo info = null;
		for (int i = 0; i < eyeAndRoadInfo.size(); i++) {
			if (((eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getByfow() != 6)
					|| (11 != eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getBysrt()))
					&& ((9 != eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getBysrt())
							|| (arrangeEEyeType(originalEEye.getType()) == 8))
					&& ((arrangeEEyeType(originalEEye.getType()) != 5)
							|| (1 == eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getBysrt()
									|| 2 == eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getBysrt()
									|| 3 == eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getBysrt()))) {
				if (info == null) {
					info = new EyeAndRoadInfo();
					info = eyeAndRoadInfo.get(i);
				} else {
					info = selectShortcutEeye(info, eyeAndRoadInfo.get(i));
				}
			}
		}
		return info;
	}

	// 辅道测速
	protected static EyeAndRoadInfo suitedAssistRoadEeye(List<EyeAndRoadInfo> eyeAndRoadInfo) {
		// Requires byfow equal to RELIEF_ROAD and excludes the byfow 6 with bysrt 11 combination;
		// the nearest qualifier wins.
		EyeAndRoadInfo info = null;
		for (int i = 0; i < eyeAndRoadInfo.size(); i++) {
			if ((eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getByfow() != 6)
					|| (11 != eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getBysrt())) {
				if (eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect()
						.getByfow() == Collection.RoadConfiguration.RELIEF_ROAD.type) {
					if (info == null) {
						info = new EyeAndRoadInfo();
						info = eyeAndRoadInfo.get(i);
					} else {
						info = selectShortcutEeye(info, eyeAndRoadInfo.get(i));
					}
				}
			}
		}
		return info;
	}

	// 公交车道
	protected static EyeAndRoadInfo suitedBuslineEeye(List<EyeAndRoadInfo> eyeAndRoadInfo) {
		// Requires byfow other than 6 or, when byfow is 6, a bysrt that is neither 11 nor 9; bysrt
		// 2 is always excluded. The nearest qualifier wins.
		EyeAndRoadInfo info = null;
		for (int i = 0; i < eyeAndRoadInfo.size(); i++) {
			if (((eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getByfow() != 6)
					|| (11 != eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getBysrt()
							&& 9 != eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getBysrt()))
					&& (2 != eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getBysrt())) {
				if (info == null) {
					info = new EyeAndRoadInfo();
					info = eyeAndRoadInfo.get(i);
				} else {
					info = selectShortcutEeye(info, eyeAndRoadInfo.get(i));
				}
			}
		}
		return info;
	}

	// 桥上超速照相
	protected static EyeAndRoadInfo suitedBridgeMeasurementSpeedEeye(List<EyeAndRoadInfo> eyeAndRoadInfo) {
		// Requires the construct type BRIDGE, CLOVERLEAF_INTERSECTION or STRADA_SOPRAELEVATE and
		// excludes the byfow 6 with bysrt 11 combination.
		EyeAndRoadInfo info = null;
		for (int i = 0; i < eyeAndRoadInfo.size(); i++) {
			if ((eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getByfow() != 6)
					|| (11 != eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect().getBysrt())) {
				if (eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect()
						.getByroadconstructtype() == Collection.Structure.BRIDGE.type
						|| eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect()
								.getByroadconstructtype() == Collection.Structure.CLOVERLEAF_INTERSECTION.type
						|| eyeAndRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect()
								.getByroadconstructtype() == Collection.Structure.STRADA_SOPRAELEVATE.type) {
					if (info == null) {
						info = new EyeAndRoadInfo();
						info = eyeAndRoadInfo.get(i);
					} else {
						info = selectShortcutEeye(info, eyeAndRoadInfo.get(i));
					}
				}
			}
		}
		return info;
	}

	/**
	 * Returns the candidate with the smaller distance, compared exactly. On equal distance the
	 * smaller angle gap wins, and info1 wins a full tie, so the earliest of equal candidates
	 * survives the reductions in the suited methods.
	 */
	protected static EyeAndRoadInfo selectShortcutEeye(EyeAndRoadInfo info1, EyeAndRoadInfo info2) {
		EyeAndRoadInfo shortcutInfo = new EyeAndRoadInfo();
		shortcutInfo = info1;
		if (info1.getDistanceAndFootpoint().getDistance() > info2.getDistanceAndFootpoint().getDistance()) {
			shortcutInfo = info2;
		} else if (info1.getDistanceAndFootpoint().getDistance() == info2.getDistanceAndFootpoint().getDistance()
				&& info1.getDistanceAndFootpoint().getAngle() > info2.getDistanceAndFootpoint().getAngle()) {
			shortcutInfo = info2;
		}
		return shortcutInfo;
	}

	protected static void combinationEEyeSucceed(OriginalEEye originalEEye, ShpPoint point, EyeAndRoadInfo roadInfo) {
		// 道路等级，国标道路等级
		TaskBuilderUplevelRoad taskBuilderUplevelRoad = new TaskBuilderUplevelRoad();
		// The road class is passed through TaskBuilderUplevelRoad.getTeleNRC, with bynrc and byfow
		// cast to byte.
		originalEEye.setBynrc(
				taskBuilderUplevelRoad.getTeleNRC((byte) roadInfo.getRoadShp().getRoadInfoForEEyeCorrect().getBynrc(),
						(byte) roadInfo.getRoadShp().getRoadInfoForEEyeCorrect().getByfow()));

		originalEEye.setByfow(roadInfo.getRoadShp().getRoadInfoForEEyeCorrect().getByfow());// 道路形态
		originalEEye.setByroadconstructtype(roadInfo.getRoadShp().getRoadInfoForEEyeCorrect()
				.getByroadconstructtype());// 构造物类型

		// The eye's direction becomes the road angle recorded on the candidate. On the
		// intersection path, RunRedLightStateCompute has already replaced that angle with
		// Geomitry.lineAngle from the neighbouring vertex to the node.
		originalEEye.setDir((int) roadInfo.getDistanceAndFootpoint().getRoadAngle());

		// Projects the eye's original start location onto the whole road polyline; eyes outside
		// category 1 use that footpoint as their new start.
		DistanceAndFootpoint distanceAndFootpoint = Geomitry.getDistanceAndFootpoint(roadInfo.getRoadShp().getCoordinate(),
				originalEEye.getStarLocation());

		EyeShp es = new EyeShp();
		// 起点设置
		ShpPoint startPoint = new ShpPoint();
		// For category 1, the candidate's distance and footpoint are overwritten with the start
		// projection, and the start point is recomputed from the intersection node, which fills
		// es. Categories 10 and 11 take the projection branch even though they arrive through the
		// intersection path.
		if(EEyeCorrect.arrangeEEyeType(originalEEye.getType()) == 1){
			roadInfo.getDistanceAndFootpoint().setDistance(distanceAndFootpoint.getDistance());
			roadInfo.getDistanceAndFootpoint().setShpPoint(distanceAndFootpoint.getShpPoint());
			startPoint = RunRedLightStateCompute(roadInfo, es);
		}else {
			startPoint.x = (int) distanceAndFootpoint.getShpPoint().getX();
			startPoint.y = (int) distanceAndFootpoint.getShpPoint().getY();
		}
		originalEEye.setStarLocation(startPoint);
		originalEEye.setEndLocation(point);
		originalEEye.setStrID(roadInfo.getRoadShp().getRoadInfoForEEyeCorrect().getStrid());
		// es is filled only in the category 1 branch; on the intersection path the caller
		// overwrites these three fields afterwards.
		originalEEye.setCenterLon(es.getCenterLon());
		originalEEye.setCenterLat(es.getCenterlat());
		originalEEye.setNodeId(es.getRoadStrID());
	}

	// 按道路走向偏移投影点
	protected static ShpPoint displacementPoint(EyeAndRoadInfo info) {
		// Returns Geomitry.getShpPoint at distance 25 from the footpoint. It walks the vertices in
		// stored order for direction type 1 and in reversed order otherwise. The list is copied
		// first, so reversing it leaves the road's own coordinates untouched.
		ShpPoint point;
		List<ShpPoint> shp = new ArrayList<>();
		shp.addAll(info.getRoadShp().getCoordinate());
		if (info.getDistanceAndFootpoint().getType() == 1) {
			point = Geomitry.getShpPoint(shp, info.getDistanceAndFootpoint().getShpPoint(), 25);
		} else {
			Collections.reverse(shp);
			point = Geomitry.getShpPoint(shp, info.getDistanceAndFootpoint().getShpPoint(), 25);
		}
		return point;
	}

	/**
	 * Eyes in categories 8 to 11 skip the speed-based narrowing in judgeSpeed.
	 */
	private static boolean isSearchRightRoadByType(OriginalEEye originalEEye) {
		// 类型8、9、10、11的电子眼不按限速筛选道路
		if ((8 == arrangeEEyeType(originalEEye.getType())) || (9 == arrangeEEyeType(originalEEye.getType()))
				|| (10 == arrangeEEyeType(originalEEye.getType())) || (11 == arrangeEEyeType(originalEEye.getType()))) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Groups candidates by road maximum speed minus the eye's speed, drops roads slower than the
	 * eye, and returns the group with the smallest gap. For example, an eye at 60 with roads rated
	 * 60, 80 and 40 gives keys 0 and 20, so the 60 road is returned. Every road's bynrc must be a
	 * key of roadLevelMap, since intValue is called on the lookup. When no road is fast enough the
	 * map stays empty and get(-1) returns null.
	 */
	protected static List<EyeAndRoadInfo> judgeSpeed(List<EyeAndRoadInfo> eyeRoadInfo, OriginalEEye originalEEye) {
		if (isSearchRightRoadByType(originalEEye)) {
			return eyeRoadInfo;
		} else {
			int speed = 0;
			Map<Integer, List<EyeAndRoadInfo>> eyeRoadInfoBySpeedDifferentials = new HashMap<>();
			for (EyeAndRoadInfo info : eyeRoadInfo) {
				speed = Collection.RoadMaxSpeed.roadLevelMap.get(info.getRoadShp().getRoadInfoForEEyeCorrect().getBynrc())
						.intValue();
				if (originalEEye.getSpeed() <= speed) {
					if (eyeRoadInfoBySpeedDifferentials.get(speed - originalEEye.getSpeed()) == null) {
						List<EyeAndRoadInfo> r = new ArrayList<>();
						r.add(info);
						eyeRoadInfoBySpeedDifferentials.put(speed - originalEEye.getSpeed(), r);
					} else {
						eyeRoadInfoBySpeedDifferentials.get(speed - originalEEye.getSpeed()).add(info);
					}
				} else {
					// 丢掉速度小于电子眼的道路
				}
			}
			int differentials = -1;
			for (int diff : eyeRoadInfoBySpeedDifferentials.keySet()) {
				if (differentials == -1) {
					differentials = diff;
				} else {
					if (differentials <= diff) {
						// 选取速度差最小，即满足电子拍摄范围内最接近电子眼速度的道路
					} else {
						differentials = diff;
					}
				}
			}
			return eyeRoadInfoBySpeedDifferentials.get(differentials);
		}
	}

	/**
	 * The geo distance is truncated to a whole number before the 70 limit is applied, so 70.9
	 * passes and 71.0 fails.
	 */
	protected static boolean distanceCheck(ShpPoint point, OriginalEEye originalEEye) {
		long distance = (long) Geomitry.geoPointDistance(originalEEye.getEndLocation(), point);
		if (distance <= 70) {
			return true;
		}
		return false;
	}

	protected static List<EyeAndRoadInfo> pointOfIntersection(List<EyeAndRoadInfo> eyeRoadInfo,
			Map<String, List<RoadShpForEEyeCorrect>> nodemap, OriginalEEye originalEEye) {
		List<EyeAndRoadInfo> roads = new ArrayList<>();
		List<EyeAndRoadInfo> arrNotMainRoads = new ArrayList<>();

		// Roads with byfow 7, and byfow 6 roads whose bysrt is neither 11 nor 9, are set aside as
		// fallback candidates. byfow 6 roads with bysrt 11 or 9 are dropped.
		for (EyeAndRoadInfo road : eyeRoadInfo) {
			if (road.getRoadShp().getRoadInfoForEEyeCorrect().getByfow() == 7) {
				arrNotMainRoads.add(road);
				continue;
			}

			if (road.getRoadShp().getRoadInfoForEEyeCorrect().getByfow() == 6) {
				if (11 != road.getRoadShp().getRoadInfoForEEyeCorrect().getBysrt()
						&& 9 != road.getRoadShp().getRoadInfoForEEyeCorrect().getBysrt()) {
					arrNotMainRoads.add(road);
				}
				continue;
			}

			// 桥上多速将桥择出
			if(arrangeEEyeType(originalEEye.getType()) == 11){
				if(road.getRoadShp().getRoadInfoForEEyeCorrect().getByfow() != 7){
					continue;
				}
				
			}
			// Category 10 eyes exclude roads whose construct type is BRIDGE,
			// CLOVERLEAF_INTERSECTION or STRADA_SOPRAELEVATE.
			if(arrangeEEyeType(originalEEye.getType()) == 10){
				if ((road.getRoadShp().getRoadInfoForEEyeCorrect()
						.getByroadconstructtype() == Collection.Structure.BRIDGE.type
						|| road.getRoadShp().getRoadInfoForEEyeCorrect()
								.getByroadconstructtype() == Collection.Structure.CLOVERLEAF_INTERSECTION.type
						|| road.getRoadShp().getRoadInfoForEEyeCorrect()
								.getByroadconstructtype() == Collection.Structure.STRADA_SOPRAELEVATE.type)) {
					continue;
				}
			}

			// 如果为路口，加入到路口列表
			if (judgeRoadIsNotIntersection(road, nodemap)) {
				roads.add(road);
				continue;
			}
		}
		// The fallback runs only when no main road qualified: among the set-aside roads ending at
		// an intersection, the nearest is added. compareRoadDistance truncates to int, so a later
		// road replaces the current one only when it is at least 1 nearer; 20.0 is replaced by
		// 18.9 but not by 19.5.
		if (roads.size() == 0) {
			EyeAndRoadInfo roadResult = null;
			// 将细道列表中筛离 电子眼距离最近的道路重新加入到路口列表
			for (EyeAndRoadInfo eyeAndRoadInfo : arrNotMainRoads) {
				//判断是否为路口
				if (judgeRoadIsNotIntersection(eyeAndRoadInfo, nodemap) == false) {
					continue; // 非路口，跳过
				}
				if (roadResult == null) {
					roadResult = eyeAndRoadInfo;
				} else {
					if (compareRoadDistance(roadResult, eyeAndRoadInfo) > 0) {
						roadResult = eyeAndRoadInfo;
					}
				}
			}
			if(null != roadResult){
				roads.add(roadResult);
			}
		}
		return roads;
	}

	// 截取连接道路
	protected static void assortConnectShpPoint(int iIndex, List<EyeAndRoadInfo> eyeRoadInfo,
			List<EyeAndRoadInfo> roadConnectByBeginNode, List<EyeAndRoadInfo> roadConnectByEndNode) {
		// Adds the road at iIndex to roadConnectByBeginNode once for each other road that has
		// either end on its first vertex. It adds the road to roadConnectByEndNode for each other
		// road that has either end on its last vertex, and the begin checks win when both would
		// match. Nothing is added for a pair where either road has byfow RELIEF_ROAD.
		List<ShpPoint> shpj = eyeRoadInfo.get(iIndex).getRoadShp().getCoordinate();
		for (int i = 0; i < eyeRoadInfo.size(); i++) {
			if (i == iIndex) {
				continue;
			}
			// 丢掉辅道
			if (eyeRoadInfo.get(i).getRoadShp().getRoadInfoForEEyeCorrect()
					.getByfow() == Collection.RoadConfiguration.RELIEF_ROAD.type) {
				continue;
			}
			// 丢掉辅道
			if (eyeRoadInfo.get(iIndex).getRoadShp().getRoadInfoForEEyeCorrect()
					.getByfow() == Collection.RoadConfiguration.RELIEF_ROAD.type) {
				continue;
			}
			List<ShpPoint> shpi = eyeRoadInfo.get(i).getRoadShp().getCoordinate();
			if (shpj.get(0).x == shpi.get(0).x && shpj.get(0).y == shpi.get(0).y) {
				roadConnectByBeginNode.add(eyeRoadInfo.get(iIndex));
			} else if (shpj.get(0).x == shpi.get(shpi.size() - 1).x
					&& shpj.get(0).y == shpi.get(shpi.size() - 1).y) {
				roadConnectByBeginNode.add(eyeRoadInfo.get(iIndex));
			} else if (shpj.get(shpj.size() - 1).x == shpi.get(shpi.size() - 1).x
					&& shpj.get(shpj.size() - 1).y == shpi.get(shpi.size() - 1).y) {
				roadConnectByEndNode.add(eyeRoadInfo.get(iIndex));
			} else if (shpj.get(shpj.size() - 1).x == shpi.get(0).x && shpj.get(shpj.size() - 1).y == shpi.get(0).y) {
				roadConnectByEndNode.add(eyeRoadInfo.get(iIndex));
			}
		}
		return;
	}

	/**
	 * Takes the best of each list with searchMixDistance and then the better of the two: smaller
	 * distance first, then smaller angle gap, with info2 winning an exact tie. A null or empty
	 * list yields the other list's best, and the result is null when both lists are empty.
	 */
	protected static EyeAndRoadInfo screening(List<EyeAndRoadInfo> roadInfo1, List<EyeAndRoadInfo> roadInfo2) {
		EyeAndRoadInfo info = null;
		EyeAndRoadInfo info1 = null;
		EyeAndRoadInfo info2 = null;
		if (roadInfo1 == null || roadInfo1.size() == 0) {
		} else {
			info1 = searchMixDistance(roadInfo1);
		}
		if (roadInfo2 == null || roadInfo2.size() == 0) {
		} else {
			info2 = searchMixDistance(roadInfo2);
		}
		if (info1 == null) {
			info = info2;
		} else if (info2 == null) {
			info = info1;
		} else {
			if (info1.getDistanceAndFootpoint().getDistance() < info2.getDistanceAndFootpoint().getDistance()) {
				info = info1;
			} else if (info1.getDistanceAndFootpoint().getDistance() == info2.getDistanceAndFootpoint().getDistance()) {
				if (info1.getDistanceAndFootpoint().getAngle() < info2.getDistanceAndFootpoint().getAngle()) {
					info = info1;
				} else {
					info = info2;
				}
			} else {
				info = info2;
			}
		}
		return info;
	}

	// 根据投影点的距离角度筛选最优道路
	private static void searchMixDistance(DistanceAndFootpoint distanceAndFootpoint,
			List<DistanceAndFootpoint> objectList) {
		// Folds the elements from index 1 onward into distanceAndFootpoint, changing its distance,
		// angle and footpoint; element 0 is not visited.
		for (int x = 1; x < objectList.size(); x++) {
			getBestDisFootPoint(distanceAndFootpoint, objectList.get(x));
		}
	}

	/**
	 * Copies distance, angle and footpoint from the other record when it is nearer, or equally
	 * near with a smaller angle gap; type and road angle are not copied.
	 */
	private static void getBestDisFootPoint(DistanceAndFootpoint distanceAndFootpoint,
			DistanceAndFootpoint otherdistanceAndFootpoint) {
		DistanceAndFootpoint best = null;
		if (distanceAndFootpoint.getDistance() > otherdistanceAndFootpoint.getDistance()) {
			best = otherdistanceAndFootpoint;
			distanceAndFootpoint.setDistance(otherdistanceAndFootpoint.getDistance());
			distanceAndFootpoint.setAngle(otherdistanceAndFootpoint.getAngle());
			distanceAndFootpoint.setShpPoint(otherdistanceAndFootpoint.getShpPoint());
		} else if (distanceAndFootpoint.getDistance() == otherdistanceAndFootpoint.getDistance()) {
			if (distanceAndFootpoint.getAngle() > otherdistanceAndFootpoint.getAngle()) {
				distanceAndFootpoint.setAngle(otherdistanceAndFootpoint.getAngle());
				distanceAndFootpoint.setDistance(otherdistanceAndFootpoint.getDistance());
				distanceAndFootpoint.setShpPoint(otherdistanceAndFootpoint.getShpPoint());
			}
		}
	}

	/**
	 * The difference is truncated toward zero to int, so gaps under 1 compare as equal;
	 * compareRoadDistance below applies the same rule to whole candidates.
	 */
	private static int compareFootDistance(DistanceAndFootpoint left, DistanceAndFootpoint right) {
		return (int) (left.getDistance() - right.getDistance());
	}

	private static int compareRoadDistance(EyeAndRoadInfo left, EyeAndRoadInfo right) {
		return (int) (left.getDistanceAndFootpoint().getDistance() - right.getDistanceAndFootpoint().getDistance());
	}

	/**
	 * Requires a non-empty list. A linear scan finds the smallest exact distance, with the smaller
	 * angle breaking ties and the earliest element winning a full tie.
	 */
	private static EyeAndRoadInfo searchMixDistance(List<EyeAndRoadInfo> roadInfoList) {
		EyeAndRoadInfo eyeAndRoadInfo = null;
		eyeAndRoadInfo = roadInfoList.get(0);
		for (int i = 1; i < roadInfoList.size(); i++) {
			if (roadInfoList.get(i).getDistanceAndFootpoint().getDistance() < eyeAndRoadInfo
					.getDistanceAndFootpoint().getDistance()) {
				eyeAndRoadInfo = roadInfoList.get(i);
			} else if (roadInfoList.get(i).getDistanceAndFootpoint().getDistance() == eyeAndRoadInfo
					.getDistanceAndFootpoint().getDistance()) {
				if (roadInfoList.get(i).getDistanceAndFootpoint().getAngle() < eyeAndRoadInfo.getDistanceAndFootpoint()
						.getAngle()) {
					eyeAndRoadInfo = roadInfoList.get(i);
				}
			}
		}
		return eyeAndRoadInfo;
	}

	/**
	 * Despite the name, this compares the eye's direction with the road's direction; the road's
	 * bydtf decides which angles from getAngle may be used. Combinations not listed, such as a
	 * REVERSE_TRAFFIC road with only a forward angle, return false and leave info untouched.
	 */
	protected static boolean judgeRoadSpeed(int eyeAngle, Angle angle,
			RoadInfoForEEyeCorrect roadInfoForEEyeCorrect, DistanceAndFootpoint info, int iAngle) {
		boolean type = false;
		if (roadInfoForEEyeCorrect.getBydtf() == Collection.RunAspect.TWO_WAY_TRAFFIC.type) {
			// 如果从两个点即可求得A方向和B方向角度
			if (angle.getType() == Collection.RoadShpAngleType.TWO_WAY_ANGLE.type) {
				// 如果从A方向求得角度满足摄像角度，且距离小于反方向得距离
				type = judgeTwoWayTrafficRoadOfTwoWayAngle(eyeAngle, angle, info, iAngle);
			} else if (angle.getType() == Collection.RoadShpAngleType.Forward_ANGLE.type) {
				// 如果是正向求得角度（只能计算A方向角度），仅判断A方向角度，是否满足摄像角度
				type = judgeTwoWayTrafficRoadOfForwardAngle(eyeAngle, angle, info, iAngle);
			} else if (angle.getType() == Collection.RoadShpAngleType.REVERSE_ANGLE.type) {
				// 如果是反向求得角度（只能计算B方向角度），仅判断B方向角度，是否满足摄像角度
				type = judgeTwoWayTrafficRoadOfReverseAngle(eyeAngle, angle, info, iAngle);
			}
		} else if (roadInfoForEEyeCorrect.getBydtf() == Collection.RunAspect.REVERSE_TRAFFIC.type) {
			// 空或者反向角度不合，仅判断B方向角度，是否满足摄像角度
			if (angle.getType() == Collection.RoadShpAngleType.TWO_WAY_ANGLE.type
					|| angle.getType() == Collection.RoadShpAngleType.REVERSE_ANGLE.type) {
				type = judgeReverseTrafficRoadOfTwoWayAngle(eyeAngle, angle, info, iAngle);
			}
		} else if (roadInfoForEEyeCorrect.getBydtf() == Collection.RunAspect.Forward_TRAFFIC.type) {
			// 正向只有一个方向角度是（顺方向）仅判断A方向角度，是否满足摄像角度
			type = judgeForwardTrafficRoad(eyeAngle, angle, info, iAngle);
		}
		return type;
	}

	// double 匹配电子眼
	private static boolean judgeTwoWayTrafficRoadOfTwoWayAngle(int eyeAngle, Angle angle, DistanceAndFootpoint info,
			int iAngle) {
		// iAngle is the half-width of the band (30 or 40). A raw difference at or beyond 360 minus
		// iAngle, in either sign, is wrapped by 360. With iAngle 30, eye 10 and road 350 give
		// -340, wrapped to 20, which passes; eye 350 and road 5 give 345, wrapped to -15.
		int iChanceMaxAngle = 360 - iAngle; // 大于此值
		int iChanceMinAngle = -1 * iChanceMaxAngle; // 小于此值
		int iChanceAngle = -1 * iAngle;
		boolean type = false;
		double frontAngle = eyeAngle - angle.getFrontAngle();
		double backAngle = eyeAngle - angle.getBackAngle();

		// 对计算结果调整到正常角度区间
		if (frontAngle >= iChanceMaxAngle)
			frontAngle = frontAngle - 360;
		else if (frontAngle <= iChanceMinAngle)
			frontAngle = frontAngle + 360;
        if (backAngle >= iChanceMaxAngle)
        	backAngle = backAngle - 360;
        else if (backAngle <= iChanceMinAngle) 
        	backAngle = backAngle + 360;
        
		// Only the direction with the smaller absolute difference is tested, so a two-way road
		// yields type 1 for its front angle or type 2 for its back angle, never both.
		if (Math.abs(frontAngle) <= Math.abs(backAngle)) {
			if (frontAngle >= iChanceAngle && frontAngle <= iAngle) {
				type = true;
				info.setAngle(Math.abs(frontAngle));
				info.setRoadAngle(angle.getFrontAngle());
				info.setType(1);
			}
		} else {
			if (backAngle >= iChanceAngle && backAngle <= iAngle) {
				type = true;
				info.setAngle(Math.abs(backAngle));
				info.setRoadAngle(angle.getBackAngle());
				info.setType(2);
			}
		}
		return type;
	}

	/**
	 * Same wrap and band test as the two-way case, applied only to the front angle; success
	 * records type 1.
	 */
	private static boolean judgeTwoWayTrafficRoadOfForwardAngle(int eyeAngle, Angle angle, DistanceAndFootpoint info,
			int iAngle) {
		int iChanceMaxAngle = 360 - iAngle; // 大于此值
		int iChanceMinAngle = -1 * iChanceMaxAngle; // 小于此值
		int iChanceAngle = -1 * iAngle;
		boolean type = false;
		double frontAngle = eyeAngle - angle.getFrontAngle();

		// 对计算结果调整到正常角度区间
		if (frontAngle >= iChanceMaxAngle)
			frontAngle = frontAngle - 360;
		else if (frontAngle <= iChanceMinAngle)
			frontAngle = frontAngle + 360;

		if (frontAngle <= iAngle && frontAngle >= iChanceAngle) {
			type = true;
			info.setAngle(Math.abs(frontAngle));
			info.setRoadAngle(angle.getFrontAngle());
			info.setType(1);
		} else {
			type = false;
		}
		return type;
	}

	/**
	 * Same wrap and band test, applied only to the back angle; success records type 2.
	 */
	private static boolean judgeTwoWayTrafficRoadOfReverseAngle(int eyeAngle, Angle angle, DistanceAndFootpoint info,
			int iAngle) {
		int iChanceMaxAngle = 360 - iAngle; // 大于此值
		int iChanceMinAngle = -1 * iChanceMaxAngle; // 小于此值
		int iChanceAngle = -1 * iAngle;
		boolean type = false;
		double beginAngle = eyeAngle - angle.getBackAngle();

		// 对计算结果调整到正常角度区间
		if (beginAngle >= iChanceMaxAngle)
			beginAngle = beginAngle - 360;
		else if (beginAngle <= iChanceMinAngle)
			beginAngle = beginAngle + 360;

		if (beginAngle <= iAngle && beginAngle >= iChanceAngle) {
			type = true;
			info.setAngle(Math.abs(beginAngle));
			info.setRoadAngle(angle.getBackAngle());
			info.setType(2);
		} else {
			type = false;
		}
		return type;
	}

	/**
	 * Same test as judgeTwoWayTrafficRoadOfReverseAngle, used when bydtf is REVERSE_TRAFFIC and
	 * the angle type offers a back angle.
	 */
	private static boolean judgeReverseTrafficRoadOfTwoWayAngle(int eyeAngle, Angle angle, DistanceAndFootpoint info,
			int iAngle) {
		int iChanceMaxAngle = 360 - iAngle; // 大于此值
		int iChanceMinAngle = -1 * iChanceMaxAngle; // 小于此值
		int iChanceAngle = -1 * iAngle;
		boolean type = false;
		double beginAngle = eyeAngle - angle.getBackAngle();

		// 对计算结果调整到正常角度区间
		if (beginAngle >= iChanceMaxAngle)
			beginAngle = beginAngle - 360;
		else if (beginAngle <= iChanceMinAngle)
			beginAngle = beginAngle + 360;

		if (beginAngle <= iAngle && beginAngle >= iChanceAngle) {
			type = true;
			info.setAngle(Math.abs(beginAngle));
			info.setRoadAngle(angle.getBackAngle());
			info.setType(2);
		} else {
			type = false;
		}
		return type;
	}

	/**
	 * Tested only when the angle type gives a front angle; a reverse-only angle leaves the road
	 * unmatched.
	 */
	private static boolean judgeForwardTrafficRoad(int eyeAngle, Angle angle, DistanceAndFootpoint info, int iAngle) {
		int iChanceMaxAngle = 360 - iAngle; // 大于此值
		int iChanceMinAngle = -1 * iChanceMaxAngle; // 小于此值
		int iChanceAngle = -1 * iAngle;
		boolean type = false;
		if (angle.getType() == Collection.RoadShpAngleType.TWO_WAY_ANGLE.type
				|| angle.getType() == Collection.RoadShpAngleType.Forward_ANGLE.type) {
			double frontAngle = eyeAngle - angle.getFrontAngle();

			// 对计算结果调整到正常角度区间
			if (frontAngle >= iChanceMaxAngle)
				frontAngle = frontAngle - 360;
			else if (frontAngle <= iChanceMinAngle)
				frontAngle = frontAngle + 360;

			if (frontAngle <= iAngle && frontAngle >= iChanceAngle) {
				type = true;
				info.setAngle(Math.abs(frontAngle));
				info.setRoadAngle(angle.getFrontAngle());
				info.setType(1);
			}
		}
		return type;
	}

	protected static Angle getAngle(List<ShpPoint> coordinate, Footpoint point) {
		Angle angle = Geomitry.getAngle(coordinate, point);
		return angle;
	}

	/**
	 * The segment is wrapped as a two-point list so that the polyline projection in Geomitry gives
	 * the footpoint on just this segment.
	 */
	protected static DistanceAndFootpoint getDistanceAndFootpoint(ShpPoint coordinate1, ShpPoint coordinate2,
			OriginalEEye originalEEye) {
		List<ShpPoint> coordinate = new ArrayList<>();
		coordinate.add(coordinate1);
		coordinate.add(coordinate2);
		DistanceAndFootpoint distanceAndFootpoint = Geomitry.getDistanceAndFootpoint(coordinate,
				originalEEye.getEndLocation());
		return distanceAndFootpoint;
	}

	// 获取误差范围
	protected static Difference getDifference(OriginalEEye originalEEye) {
		// The 100 here sets the half-width of the search box; the 'within 100' reasons logged in
		// coorectOne depend on it.
		Difference difference = Geomitry.convertMeterToDifference(originalEEye.getEndLocation(), 100);
		return difference;
	}

	/**
	 * Opens the three writers and writes a tab-separated header to each; an existing file is
	 * replaced. Exceptions are printed and processing continues.
	 */
	private void initFiles(){
		File file = new File("D:/eeye/all_output_source.txt");
		if (file.exists()) {
			file.delete();
		}
		try {
			fileWriterResult = new FileWriter(file);
			fileWriterResult.write("ID\t模式\t方向\t限速值\t语音提示\t起报点经度\t起报点纬度\t结束点经度\t"
					+ "结束点纬度\t起报点经度(1/2560)\t起报点纬度(1/2560)\t结束点经度(1/2560)\t结束点纬度(1/2560)\t管理等级\t道路形态"
					+ "\t原始道路ID\t构造物类型\t电子眼对应道路走向类型\t小分类\t道路编号\t中心点经度\t中心点纬度\n");
		} catch (IOException e) {
			e.printStackTrace();
		}

		file = new File("D:/eeye/filtration_eeye.txt");
		try {
			fileWriterFiltration = new FileWriter(file);
			fileWriterFiltration.write("ID\t模式\t方向\t限速值\t语音提示\t起报点经度\t起报点纬度\t结束点经度\t"
					+ "结束点纬度\t起报点经度(1/2560)\t起报点纬度(1/2560)\t结束点经度(1/2560)\t结束点纬度(1/2560)\t"
					+ "丢弃原因\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
		file = new File("D:/eeye/filtration_eeye.txt.mult.txt");
		try{
			String FILTRATE_EEYE_OUTPUT_ATTR_STRING =
					"ID\t模式\t方向\t限速值\t语音提示\t起报点经度\t起报点纬度\t结束点经度\t"
							+ "结束点纬度\t起报点经度(1/2560)\t起报点纬度(1/2560)\t结束点经度(1/2560)\t结束点纬度(1/2560)\t"
							+ "结果个数\n";
			fileWriterMultResult = new FileWriter(file);

			fileWriterMultResult.write("ID\t模式\t方向\t限速值\t语音提示\t起报点经度\t起报点纬度\t结束点经度\t"
					+ "结束点纬度\t起报点经度(1/2560)\t起报点纬度(1/2560)\t结束点经度(1/2560)\t结束点纬度(1/2560)\t"
					+ "结果个数\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closing the writers flushes their buffered output, so the files are complete only after this
	 * runs; the pool is stopped afterwards.
	 */
	private static void closeFiles(){
		try{
			fileWriterResult.close();
			fileWriterFiltration.close();
			fileWriterMultResult.close();

			EXEC.shutdownNow();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes one tab-separated line per eye that produced more than one result, ending with the
	 * result count.
	 */
	private static synchronized void writeMultResultRecord(OriginalEEye originalEEye, int resultCount) {
		try {
			fileWriterMultResult.write(originalEEye.getId() + "\t");
			fileWriterMultResult.write(originalEEye.getModel() + "\t");
			fileWriterMultResult.write(originalEEye.getDir() + "\t");
			fileWriterMultResult.write(originalEEye.getSpeed() + "\t");
			fileWriterMultResult.write(originalEEye.getType() + "\t");
			fileWriterMultResult.write(originalEEye.getStartGuideLong() + "\t");
			fileWriterMultResult.write(originalEEye.getStartGuideLat() + "\t");
			fileWriterMultResult.write(originalEEye.getEndGuideLong() + "\t");
			fileWriterMultResult.write(originalEEye.getEndGuideLat() + "\t");
			fileWriterMultResult.write(originalEEye.getStarLocation().getX() + "\t");
			fileWriterMultResult.write(originalEEye.getStarLocation().getY() + "\t");
			fileWriterMultResult.write(originalEEye.getEndLocation().getX() + "\t");
			fileWriterMultResult.write(originalEEye.getEndLocation().getY() + "\t");
			fileWriterMultResult.write(originalEEye.getFlag() + "\t");
			fileWriterMultResult.write(resultCount + "\n");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized on the class, so one task's whole batch of discarded eyes is written with no
	 * lines from other tasks in between.
	 */
	private static synchronized void writeFiltrated(List<OriginalEEye> originalEEyes){
		for(OriginalEEye originalEEye : originalEEyes){
			writeOneFiltrated(originalEEye);
		}
	}

	/**
	 * The line ends with the road strID and the discard reason from getInfo.
	 */
	private static synchronized void writeOneFiltrated(OriginalEEye originalEEye) {
		try {
			fileWriterFiltration.write(originalEEye.getId() + "\t");
			fileWriterFiltration.write(originalEEye.getModel() + "\t");
			fileWriterFiltration.write(originalEEye.getDir() + "\t");
			fileWriterFiltration.write(originalEEye.getSpeed() + "\t");
			fileWriterFiltration.write(originalEEye.getType() + "\t");
			fileWriterFiltration.write(originalEEye.getStartGuideLong() + "\t");
			fileWriterFiltration.write(originalEEye.getStartGuideLat() + "\t");
			fileWriterFiltration.write(originalEEye.getEndGuideLong() + "\t");
			fileWriterFiltration.write(originalEEye.getEndGuideLat() + "\t");
			fileWriterFiltration.write(originalEEye.getStarLocation().getX() + "\t");
			fileWriterFiltration.write(originalEEye.getStarLocation().getY() + "\t");
			fileWriterFiltration.write(originalEEye.getEndLocation().getX() + "\t");
			fileWriterFiltration.write(originalEEye.getEndLocation().getY() + "\t");
			fileWriterFiltration.write(originalEEye.getFlag() + "\t");
			fileWriterFiltration.write(originalEEye.getStrID() + "\t");

			// 丢弃原因
			fileWriterFiltration.write(originalEEye.getInfo() + "\n");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called once from correctEEye, on the calling thread, after the duplicate pass.
	 */
	private static synchronized void writeResult(List<OriginalEEye> originalEEyes){
		if(null != originalEEyes){
			for(OriginalEEye originalEEye : originalEEyes) {
				writeOneResult(originalEEye);
			}
		}
	}

	/**
	 * Column order matches the header written in initFiles: strID fills the original road ID
	 * column, formatType the sub-category column, and nodeId the road-number column.
	 */
	private static synchronized void writeOneResult(OriginalEEye originalEEye) {
		try {
			fileWriterResult.write(originalEEye.getId() + "\t");
			fileWriterResult.write(originalEEye.getModel() + "\t");
			fileWriterResult.write(originalEEye.getDir() + "\t");
			fileWriterResult.write(originalEEye.getSpeed() + "\t");
			fileWriterResult.write(originalEEye.getType() + "\t");
			fileWriterResult.write(originalEEye.getStartGuideLong() + "\t");
			fileWriterResult.write(originalEEye.getStartGuideLat() + "\t");
			fileWriterResult.write(originalEEye.getEndGuideLong() + "\t");
			fileWriterResult.write(originalEEye.getEndGuideLat() + "\t");
			// 结果经纬度
			fileWriterResult.write(originalEEye.getStarLocation().getX() + "\t");
			fileWriterResult.write(originalEEye.getStarLocation().getY() + "\t");
			fileWriterResult.write(originalEEye.getEndLocation().getX() + "\t");
			fileWriterResult.write(originalEEye.getEndLocation().getY() + "\t");
			fileWriterResult.write(originalEEye.getBynrc() + "\t");
			fileWriterResult.write(originalEEye.getByfow() + "\t");
			fileWriterResult.write(originalEEye.getStrID() + "\t");
			fileWriterResult.write(originalEEye.getByroadconstructtype() + "\t");
			fileWriterResult.write(originalEEye.getRoadForEyeDirType() + "\t");
			fileWriterResult.write(originalEEye.getFormatType() + "\t");
			fileWriterResult.write(originalEEye.getNodeId() + "\t");
			fileWriterResult.write(originalEEye.getCenterLon() + "\t");
			fileWriterResult.write(originalEEye.getCenterLat() + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first readLine discards the header row. Only IOException is caught, so a line with too
	 * few columns or a non-numeric field throws out of this method instead of being skipped.
	 */
	protected static List<OriginalEEye> readFileByLines() {
		File file = new File("D:/eeye/eeyeall.txt");
		BufferedReader reader = null;
		int line = 1;
		List<OriginalEEye> result = new ArrayList<>();
		try {
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			tempString = reader.readLine();
			while ((tempString = reader.readLine()) != null) {
				OriginalEEye originalEEye = getOriginalEEye(tempString);
				if (originalEEye != null) {
					result.add(originalEEye);
				}
				line++;
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Column positions come from the ordinals of Constant.enumOriginalEEye, so that enum's order
	 * must match the file's column order. The VOICEHINT column becomes the eye type, and the
	 * 1/2560 columns become the start and end points that all the matching uses.
	 */
	protected static OriginalEEye getOriginalEEye(String tempString) {
		OriginalEEye originalEEye = new OriginalEEye();
		String[] data = tempString.split("\\t");
		originalEEye.setId(Integer.valueOf(data[Constant.enumOriginalEEye.ID.ordinal()]));
		originalEEye.setModel(Integer.valueOf(data[Constant.enumOriginalEEye.MODEL.ordinal()]));
		originalEEye.setDir(Integer.valueOf(data[Constant.enumOriginalEEye.DIRECTION.ordinal()]));
		originalEEye.setSpeed(Integer.valueOf(data[Constant.enumOriginalEEye.LIMITSPEEDVALUE.ordinal()]));
		// 语音提示作为电子眼类型
		originalEEye.setType(Integer.valueOf(data[Constant.enumOriginalEEye.VOICEHINT.ordinal()]));
		originalEEye.setStartGuideLong(Double.valueOf(data[Constant.enumOriginalEEye.BEGINVOICELONG.ordinal()]));
		originalEEye.setStartGuideLat(Double.valueOf(data[Constant.enumOriginalEEye.BEGINVOICELAT.ordinal()]));
		originalEEye.setEndGuideLong(Double.valueOf(data[Constant.enumOriginalEEye.ENDVOICELONG.ordinal()]));
		originalEEye.setEndGuideLat(Double.valueOf(data[Constant.enumOriginalEEye.ENDVOICELAT.ordinal()]));
		
		ShpPoint startShp = new ShpPoint();
		startShp.x = Integer.valueOf(data[Constant.enumOriginalEEye.BEGINVOICELONG_2560.ordinal()]);
		startShp.y = Integer.valueOf(data[Constant.enumOriginalEEye.BEGINVOICELAT_2560.ordinal()]);
		ShpPoint endShp = new ShpPoint();
		endShp.x = Integer.valueOf(data[Constant.enumOriginalEEye.ENDVOICELONG_2560.ordinal()]);
		endShp.y = Integer.valueOf(data[Constant.enumOriginalEEye.ENDVOICELAT_2560.ordinal()]);
		originalEEye.setStarLocation(startShp);
		originalEEye.setEndLocation(endShp);
		originalEEye.setFlag(0);
		// Returns null for types whose category from arrangeEEyeType lies outside 1 to 11. For
		// example, 0 maps to 0 and 78 maps to 78, so both are dropped, while 45 maps to 5 and is
		// kept.
		if ((arrangeEEyeType(Integer.valueOf(data[Constant.enumOriginalEEye.VOICEHINT.ordinal()])) < 1)
				|| (arrangeEEyeType(Integer.valueOf(data[Constant.enumOriginalEEye.VOICEHINT.ordinal()])) > 11)) {
			originalEEye.setInfo("为原始数据弃用或公司不使用");
			originalEEye = null;
		}
		return originalEEye;
	}

	/**
	 * Bands of eleven values map to categories 1 to 7 (40 gives 4), the single values 81, 90, 130
	 * and 132 give 8 to 11, and any other value is returned unchanged, which lets getOriginalEEye
	 * drop it.
	 */
	public static int arrangeEEyeType(int typeValue) {
		int iRet = typeValue;
		if (1 <= typeValue && typeValue <= 11) {
			iRet = 1;
		} else if (12 <= typeValue && typeValue <= 22) {
			iRet = 2;
		} else if (23 <= typeValue && typeValue <= 33) {
			iRet = 3;
		} else if (34 <= typeValue && typeValue <= 44) {
			iRet = 4;
		} else if (45 <= typeValue && typeValue <= 55) {
			iRet = 5;
		} else if (56 <= typeValue && typeValue <= 66) {
			iRet = 6;
		} else if (67 <= typeValue && typeValue <= 77) {
			iRet = 7;
		} else if (81 == typeValue) {
			iRet = 8;
		} else if (90 == typeValue) {
			iRet = 9;
		} else if (130 == typeValue) {
			iRet = 10; // 将130作为第十种
		} else if (132 == typeValue) {
			iRet = 11;
		}
		return iRet;
	}

	/**
	 * Maps the raw type to the output format type with its own numbering; for example, 130 gives 2
	 * and 40 gives 6. Unmapped values pass through unchanged.
	 */
	protected static int setEEyeFormatType(int typeValue) {
		int formatType = typeValue;
		if (1 <= typeValue && typeValue <= 11) {
			formatType = 1;
		} else if (130 == typeValue) {
			formatType = 2;
		} else if (132 == typeValue) {
			formatType = 3;
		} else if (12 <= typeValue && typeValue <= 22) {
			formatType = 4;
		} else if (67 <= typeValue && typeValue <= 77) {
			formatType = 5;
		} else if (34 <= typeValue && typeValue <= 44) {
			formatType = 6;
		} else if (56 <= typeValue && typeValue <= 66) {
			formatType = 7;
		} else if (23 <= typeValue && typeValue <= 33) {
			formatType = 8;
		} else if (45 <= typeValue && typeValue <= 55) {
			formatType = 9;
		} else if (81 == typeValue) {
			formatType = 11;
		} else if (90 == typeValue) {
			formatType = 15;
		}
		return formatType;
	}

	/**
	 * Looks up the node the eye faces: the end node for direction type 1, otherwise the start
	 * node. A node missing from nodemap is not an intersection. The candidate road is itself among
	 * the roads at its own node, so it is counted below.
	 */
	private static boolean judgeRoadIsNotIntersection(EyeAndRoadInfo road,
			Map<String, List<RoadShpForEEyeCorrect>> nodemap) {
		boolean flag = false;
		List<RoadShpForEEyeCorrect> roadListOnNode = new ArrayList<>();
		if (road.getDistanceAndFootpoint().getType() == 1) {
			String strEndid = road.getRoadShp().getRoadInfoForEEyeCorrect().getStrEndNodeID();
			roadListOnNode = nodemap.get(strEndid);// 终点对应的node
		} else {
			String strStartid = road.getRoadShp().getRoadInfoForEEyeCorrect().getStrStartNodeID();
			roadListOnNode = nodemap.get(strStartid);// 起点对应的node
		}
		if (roadListOnNode != null) {
			// With exactly three roads, the code counts two-way roads other than GATEWAYS, and the
			// node qualifies with at least two. A GATEWAYS road ends the scan: it sets the count
			// to 2 when its bysrt is 11 and to 0 otherwise.
			if (roadListOnNode.size() == 3) {
				int towWayRoadCount = 0;
				// 判断三岔路口是否为高速
				for (RoadShpForEEyeCorrect roadShape : roadListOnNode) {
					if (roadShape.getRoadInfoForEEyeCorrect().getByfow() != Collection.RoadConfiguration.GATEWAYS.type) {
						if (roadShape.getRoadInfoForEEyeCorrect().getBydtf() == Collection.RunAspect.TWO_WAY_TRAFFIC.type) {
							towWayRoadCount++;
						}
					} else if (11 == roadShape.getRoadInfoForEEyeCorrect().getBysrt()) {
						// 高速路，则为路口
						towWayRoadCount = 2;
						break;
					} else {// 非高速上的匝道，不计算在路口道路内，
							// 并且丢弃构成路口的道路只有收费站的判断
						towWayRoadCount = 0;
						break;
					}
				}
				if (towWayRoadCount < 2) {
					flag = false;
				} else {
					flag = true;
				}
			} else {
				// With any other number of roads, the code counts non-GATEWAYS roads and needs at
				// least three. A GATEWAYS road with bysrt 11 forces a pass, and other GATEWAYS
				// roads are ignored. Four roads with one ordinary GATEWAYS give 3 and pass; two
				// ordinary roads give 2 and fail.
				int iValidCount = 0;
				for (RoadShpForEEyeCorrect roadShape : roadListOnNode) {
					if (Collection.RoadConfiguration.GATEWAYS.type != roadShape.getRoadInfoForEEyeCorrect().getByfow()) {
						iValidCount += 1;
					} else if (11 == roadShape.getRoadInfoForEEyeCorrect().getBysrt()) {
						// 高速路，则为路口
						iValidCount = 3 + roadListOnNode.size();
						break;
					}
				}
				if (3 <= iValidCount) {
					flag = true;
				}
			}
		}

		return flag;
	}

	// 闯红灯驶入电子眼惯导状态运算，
	private static ShpPoint RunRedLightStateCompute(EyeAndRoadInfo roadInfo, EyeShp es) {
		// Needs at least two vertices. For direction type 1 the node is the last vertex and the
		// end node, the road angle runs from the second-last vertex to it, and the result is
		// Geomitry.getShpPoint at distance 30 from the node along the reversed vertex list.
		// Otherwise the node is the first vertex and the start node, the angle runs from vertex 1
		// to it, and the point is taken along the list in stored order.
		ShpPoint shpPoint = null;
		Footpoint footpoint = null;
		if (roadInfo.getDistanceAndFootpoint().getType() == 1) {// 顺方向：以道路终点为路口中心
			if (roadInfo != null && roadInfo.getRoadShp() != null && roadInfo.getRoadShp().getCoordinate() != null) {
				shpPoint = roadInfo.getRoadShp().getCoordinate().get(roadInfo.getRoadShp().getCoordinate().size() - 1);
				es.setCenterLon(shpPoint.x);// 设置中心店经纬度
				es.setCenterlat(shpPoint.y);
				es.setRoadStrID(roadInfo.getRoadShp().getRoadInfoForEEyeCorrect().getStrEndNodeID());
				ShpPoint p = roadInfo.getRoadShp().getCoordinate().get(roadInfo.getRoadShp().getCoordinate().size() - 2);
				roadInfo.getDistanceAndFootpoint().setRoadAngle(Geomitry.lineAngle(p, shpPoint));
				footpoint = new Footpoint();
				footpoint.setX(shpPoint.getX());
				footpoint.setY(shpPoint.getY());
				footpoint.setZ(shpPoint.getZ());
				List<ShpPoint> newRoad = new ArrayList<ShpPoint>();
				newRoad.addAll(roadInfo.getRoadShp().getCoordinate());
				Collections.reverse(newRoad);
				shpPoint = Geomitry.getShpPoint(newRoad, footpoint, 30);
			}
		} else {// 逆方向：以道路起点为路口中心
			if (roadInfo != null && roadInfo.getRoadShp() != null && roadInfo.getRoadShp().getCoordinate() != null) {
				shpPoint = roadInfo.getRoadShp().getCoordinate().get(0);
				ShpPoint p = roadInfo.getRoadShp().getCoordinate().get(1);
				roadInfo.getDistanceAndFootpoint().setRoadAngle(Geomitry.lineAngle(p, shpPoint));
				footpoint = new Footpoint();
				footpoint.setX(shpPoint.getX());
				footpoint.setY(shpPoint.getY());
				footpoint.setZ(shpPoint.getZ());
				es.setCenterLon(shpPoint.x);// 设置中心店经纬度
				es.setCenterlat(shpPoint.y);
				es.setRoadStrID(roadInfo.getRoadShp().getRoadInfoForEEyeCorrect().getStrStartNodeID());
				shpPoint = Geomitry.getShpPoint(roadInfo.getRoadShp().getCoordinate(), footpoint, 30);
			}
		}

		return shpPoint;
	}
	// 闯红灯驶入电子眼惯导状态运算，
	private static ShpPoint RunRedLightStateCompute(EyeAndRoadInfo roadInfo) {
		// Same computation as the overload above, without recording the node position or node ID.
		ShpPoint shpPoint = null;
		Footpoint footpoint = null;
		if (roadInfo.getDistanceAndFootpoint().getType() == 1) {// 顺方向：以道路终点为路口中心
			if (roadInfo != null && roadInfo.getRoadShp() != null && roadInfo.getRoadShp().getCoordinate() != null) {
				shpPoint = roadInfo.getRoadShp().getCoordinate().get(roadInfo.getRoadShp().getCoordinate().size() - 1);
				ShpPoint p = roadInfo.getRoadShp().getCoordinate().get(roadInfo.getRoadShp().getCoordinate().size() - 2);
				roadInfo.getDistanceAndFootpoint().setRoadAngle(Geomitry.lineAngle(p, shpPoint));
				footpoint = new Footpoint();
				footpoint.setX(shpPoint.getX());
				footpoint.setY(shpPoint.getY());
				footpoint.setZ(shpPoint.getZ());
				List<ShpPoint> newRoad = new ArrayList<ShpPoint>();
				newRoad.addAll(roadInfo.getRoadShp().getCoordinate());
				Collections.reverse(newRoad);
				shpPoint = Geomitry.getShpPoint(newRoad, footpoint, 30);
			}
		} else {// 逆方向：以道路起点为路口中心
			if (roadInfo != null && roadInfo.getRoadShp() != null && roadInfo.getRoadShp().getCoordinate() != null) {
				shpPoint = roadInfo.getRoadShp().getCoordinate().get(0);

				ShpPoint p = roadInfo.getRoadShp().getCoordinate().get(1);
				roadInfo.getDistanceAndFootpoint().setRoadAngle(Geomitry.lineAngle(p, shpPoint));

				footpoint = new Footpoint();
				footpoint.setX(shpPoint.getX());
				footpoint.setY(shpPoint.getY());
				footpoint.setZ(shpPoint.getZ());
				shpPoint = Geomitry.getShpPoint(roadInfo.getRoadShp().getCoordinate(), footpoint, 30);
			}
		}

		return shpPoint;
	}

	// 处理返回结果中可能存在的重复电子眼
	private static List<OriginalEEye> getUniqueEye(List<OriginalEEye> eyeAndRoadInfos, List<OriginalEEye> filtrated) {
		// Acts only on exactly two results. If their end points are within 60 of each other, only
		// the first is returned, and that same clone is also added to filtrated with both points
		// in its info, so it appears in the discard file as well. Any other count is returned
		// unchanged.
		if(eyeAndRoadInfos.size() == 2){
			ShpPoint shpPoint1 = eyeAndRoadInfos.get(0).getEndLocation();
			ShpPoint shpPoint2 = eyeAndRoadInfos.get(1).getEndLocation();

			double distance = Geomitry.geoPointDistance(shpPoint1, shpPoint2);

			if (distance <= 60){
				List<OriginalEEye> list = new ArrayList<>();
				list.add(eyeAndRoadInfos.get(0));
				eyeAndRoadInfos.get(0).setInfo(shpPoint1.toString() + "与" + shpPoint2.toString() +
						",位置小于60留了第一个");
				filtrated.add(eyeAndRoadInfos.get(0));
				System.err.println(eyeAndRoadInfos.get(0).getInfo());
				return list;
			}
		}
		return eyeAndRoadInfos;
	}

	// 两个类型为非1-11或者130或者132的电子眼，如果类型不同，那么不叫去重判断
	private boolean judgeType(OriginalEEye originalEEye1, OriginalEEye originalEEye2) {
		// Types 1 to 11, 130 and 132 form one group whose members may be merged with each other;
		// outside that group only equal types match. For example, 5 and 130 match, but 40 and 41
		// do not.
		if ((originalEEye1.getType() >= 1 && originalEEye1.getType() <= 11)
				|| originalEEye1.getType() == 130
				|| originalEEye1.getType() == 132) {
			if ((originalEEye2.getType() >= 1 && originalEEye2.getType() <= 11)
					|| originalEEye2.getType() == 130
					|| originalEEye2.getType() == 132) {
				return true;
			}
		} else {
			if (originalEEye1.getType() == originalEEye2.getType()) {
				return true;
			}
		}
		return false;
	}
}

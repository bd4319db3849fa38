/*
 * Groups grid elements by grade, with each grade in its own BeanCollection.
 * getBeanCollectionByScope turns a grid's corners into block numbers, widens that range, and puts
 * the in-range elements into a new collection. It transforms their points once, guarded by each
 * element's flag. comRailway then joins railway lines at the railway grade that meet end to end.
 * Elements are shared between the source and the new collection, not copied, so the transform and
 * the new scale show in both.
 */
package com.zentevel.tele.business.T7.bean.collection;

import com.zentevel.tele.business.T7.bean.Mark;
import com.zentevel.tele.business.T7.bean.Railway;
import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.T7.view.tools.GeoUtils;
import com.zentevel.tele.business.T7.vo.Block;
import com.zentevel.tele.business.T7.vo.Grid;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.util.MethodUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BigBeanCollection {

	/**
	 * Maps a grade to all elements of that grade; each BeanCollection's type is the one passed
	 * when its grade was first added.
	 */
	public Map<Byte, BeanCollection> bigData;

	public BigBeanCollection() {
		this.bigData = new HashMap<>();
	}

	public void addElement(GeoUtils.ElementType elementType, GridElement element) {
		// The BeanCollection is created on the first element of a grade; later elements with that
		// grade join it whatever type is passed.
		if (!this.bigData.containsKey(element.byGrade)) {
			this.bigData.put(element.byGrade, new BeanCollection(elementType));
		}
		this.bigData.get(element.byGrade).addElement(element);
	}

	/**
	 * Filters every grade's list in place, so elements outside the range are lost from this
	 * object.
	 */
	public void getBlockData(Block leftDownBlock, Block RigthUpBlock) {
		for (Byte byGrade : bigData.keySet()) {
			this.bigData.get(byGrade).getBlockData(leftDownBlock, RigthUpBlock);
		}
	}

	/**
	 * True once any grade holds at least one element; an empty map gives false.
	 */
	public boolean isContantValue() {
		boolean bFlag = false;
		for (Byte byGrade : bigData.keySet()) {
			if (this.bigData.get(byGrade).elements.size() > 0) {
				bFlag = true;
			}
		}
		return bFlag;
	}

	/**
	 * Reads this object's bigData; the bigBean argument is not used. Elements in range get the
	 * map's scale and, if still untransformed, their points transformed, before they are added to
	 * the result.
	 */
	public BigBeanCollection getBeanCollectionByScope(BigBeanCollection bigBean, Grid grid, MapDivInfo mapDivInfo) {
		/**
		 * 根据给定范围获取bigbean
		 * 
		 */
		int iFileLeftDownBlockXNo = (int) ((MethodUtil.MercatXToLon(grid.getiGridLeftDownX()) * 9.216E6 - 1.8432E8)
				/ mapDivInfo.getiBlockWidthToGeo());
		// A corner's block number is its converted coordinate times 9.216E6, minus an offset (none
		// for y), divided by the block size and truncated by the int cast; for example a shifted
		// value of 1000 with a block width of 300 gives block 3.
		int iFileLeftDownBlockYNo = (int) ((MethodUtil.MercatYToLat(grid.getiGridLeftDownY()) * 9.216E6 - 0.0)
				/ mapDivInfo.getiBlockHightToGeo());
		int iFileRigthUpBlockXNo = (int) ((MethodUtil.MercatXToLon(grid.getiGridRightUpX()) * 9.216E6 - 1.8432E8)
				/ mapDivInfo.getiBlockWidthToGeo());
		int iFileRigthUPBlockYNo = (int) ((MethodUtil.MercatYToLat(grid.getiGridRightUpY()) * 9.216E6 - 0.0)
				/ mapDivInfo.getiBlockHightToGeo());
		// The lower corner moves down two blocks only when it is at least 1, so 5 becomes 3, 1
		// becomes -1, and 0 stays 0; the upper corner below always grows by 2.
		if (iFileLeftDownBlockXNo - 1 >= 0) {
			iFileLeftDownBlockXNo = iFileLeftDownBlockXNo - 2;
		}
		if (iFileLeftDownBlockYNo - 1 >= 0) {
			iFileLeftDownBlockYNo = iFileLeftDownBlockYNo - 2;
		}
		iFileRigthUpBlockXNo = iFileRigthUpBlockXNo + 2;
		iFileRigthUPBlockYNo = iFileRigthUPBlockYNo + 2;
		Block leftDownBlock = new Block();
		leftDownBlock.setiBlockX(iFileLeftDownBlockXNo);
		leftDownBlock.setIBlockY(iFileLeftDownBlockYNo);

		Block RigthUpBlock = new Block();
		RigthUpBlock.setIBlockX(iFileRigthUpBlockXNo);
		RigthUpBlock.setIBlockY(iFileRigthUPBlockYNo);
		BigBeanCollection newBigBeanCollection = new BigBeanCollection();
		for (Byte byGrade : bigData.keySet()) {
			List<GridElement> elements = this.bigData.get(byGrade).elements;
			for (int i = 0; i < elements.size(); i++) {
				if (isInScope(elements.get(i).getIBlockX(),
						elements.get(i).getIBlockY(), leftDownBlock, RigthUpBlock)) {
					elements.get(i).setIScale(mapDivInfo.getiScaleValue());
					// The flag stops a second transform when overlapping areas are requested
					// again, because the element objects are shared.
					if (!elements.get(i).isMercatflag()) {

						elements.get(i)
								.setStGeom(MethodUtil.transformMercatForT7(elements.get(i).getStGeom()));
						// Mark text box corners are transformed together with the geometry, so
						// label and shape stay in one coordinate system.
						if ((elements.get(i) instanceof Mark)) {
							Mark mark = (Mark) elements.get(i);
							mark.setTxtLBShpPoint(MethodUtil.transformMercatBySingleForT7(mark.getTxtLBShpPoint()));
							mark.setTxtRTShpPoint(MethodUtil.transformMercatBySingleForT7(mark.getTxtRTShpPoint()));

						}

						elements.get(i).setMercatflag(true);
					}
					// Re-keyed by the element's own grade in the new collection, carrying the
					// source grade's element type.
					newBigBeanCollection.addElement(this.bigData.get(byGrade).elementType,
							elements.get(i));
				}
			}
		}
		// Railway joining runs only on the new collection, so this object's railway lists stay
		// unmerged.
		comRailway(newBigBeanCollection);
		return newBigBeanCollection;

	}

	/**
	 * 判断给定blockNo是否在范围内
	 */
	public boolean isInScope(int iBlockX, int iBlockY, Block leftDownBlock, Block RigthUpBlock) {
		// Inclusive on all four sides, the same test that BeanCollection.getBlockData applies when
		// removing.
		boolean bFlag = false;
		if (iBlockX >= leftDownBlock.getIBlockX() && iBlockY >= leftDownBlock.getIBlockY()
				&& iBlockX <= RigthUpBlock.getIBlockX() && iBlockY <= RigthUpBlock.getIBlockY()) {
			bFlag = true;
		} else {
			bFlag = false;
		}
		return bFlag;
	}

	/**
	 * True when two lines have the same two end points, in the same or in reversed order, compared
	 * with ShpPoint.equals; both lists need at least one point.
	 */
	private boolean isClose(List<ShpPoint> shpPoints1, List<ShpPoint> shpPoints2) {

		if (shpPoints1.get(0).equals(shpPoints2.get(0))
				&& shpPoints1.get(shpPoints1.size() - 1).equals(shpPoints2.get(shpPoints2.size() - 1))) {
			return true;
		} else if (shpPoints1.get(0).equals(shpPoints2.get(shpPoints2.size() - 1))
				&& shpPoints1.get(shpPoints1.size() - 1).equals(shpPoints2.get(0))) {

			return true;
		} else {

			return false;
		}

	}

	/**
	 * Interior vertices (all but first and last) are keyed by their "x,y" text. Returns true when
	 * any vertex of either line, end points included, equals an interior vertex of the other. For
	 * example, (0,0),(1,1),(2,2) and (1,1),(3,3) cross at (1,1), while lines that share only end
	 * points do not.
	 */
	private boolean isCross(List<ShpPoint> shpPoints1, List<ShpPoint> shpPoints2) {
		Map<String, ShpPoint> map1 = new HashMap<>();
		Map<String, ShpPoint> map2 = new HashMap<>();
		for (int i = 0; i < shpPoints1.size(); i++) {
			if (i != 0 && i != shpPoints1.size() - 1) {
				map1.put(String.valueOf(shpPoints1.get(i).getX()) + "," + String.valueOf(shpPoints1.get(i).getY()),
						shpPoints1.get(i));
			}
		}
		for (int i = 0; i < shpPoints2.size(); i++) {
			if (i != 0 && i != shpPoints2.size() - 1) {
				map2.put(String.valueOf(shpPoints2.get(i).getX()) + "," + String.valueOf(shpPoints2.get(i).getY()),
						shpPoints2.get(i));
			}
		}

		for (int i = 0; i < shpPoints2.size(); i++) {

			if (map1.containsKey(String.valueOf(shpPoints2.get(i).getX()) + ","
					+ String.valueOf(shpPoints2.get(i).getY()))) {
				return true;
			}
		}

		for (int i = 0; i < shpPoints1.size(); i++) {

			if (map2.containsKey(String.valueOf(shpPoints1.get(i).getX()) + ","
					+ String.valueOf(shpPoints1.get(i).getY()))) {
				return true;
			}
		}

		return false;

	}

	/**
	 * Joins pairs of railways with the same type, grade and scale whose end points meet, that
	 * neither cross nor close into a loop, and whose angle test passes. Each joined pair is
	 * recorded and later removed, and the joined line is appended to the list.
	 */
	private List<GridElement> unit(List<GridElement> elements) {

		// Lists of zero or one element have nothing to join and are returned unchanged.
		if (elements.size() <= 1)
			return elements;

		// Membership is by toString, so the last pass drops every element whose toString matches a
		// joined railway.
		Map<String, Railway> cleaRailWays = new HashMap<>();

		for (int i = 0; i < elements.size(); i++) {

			if ((elements.get(i) instanceof Railway)) {
				Railway curRailway = (Railway) elements.get(i);
				if (!cleaRailWays.containsKey(curRailway.toString())) {
					List<ShpPoint> shpPoints1 = curRailway.getStGeom();
					for (int j = 0; j < elements.size(); j++) {
						// A railway already used in a join is not offered again as a partner.
						if (!cleaRailWays.containsKey(elements.get(j).toString())) {

							Railway comrRailway = (Railway) elements.get(j);

							// The equals check keeps a railway from being paired with itself.
							if (!comrRailway.equals(curRailway) && comrRailway.getIrailWayType() == curRailway.getIrailWayType() && comrRailway.getByGrade() == curRailway.getByGrade()
									&& comrRailway.getiScale() == curRailway.getiScale()) {
								List<ShpPoint> shpPoints2 = elements.get(j).getStGeom();

								/**
								 * 端点相交、交点为端点时，过滤
								 */

								if (!isCross(shpPoints1, shpPoints2) && !isClose(shpPoints1, shpPoints2)) {
									// With no shared end point, flag stays 0 and angle stays 0,
									// which fails the angle test, so no join happens.
									Railway newRailway = null;
									int flag = 0;
									double angle = 0;
									// The flag records which ends meet: 1 both starts, 2 current
									// start with other end, 3 current end with other start, 4 both
									// ends.
									if (shpPoints1.get(0).equals(shpPoints2.get(0))) {
										flag = 1;
										angle = GeoUtils.calcTanAngleLineToLine(shpPoints1, shpPoints2, flag);

									} else if (shpPoints1.get(0).equals(shpPoints2.get(shpPoints2.size() - 1))) {
										flag = 2;
										angle = GeoUtils.calcTanAngleLineToLine(shpPoints1, shpPoints2, flag);

									} else if (shpPoints1.get(shpPoints1.size() - 1).equals(shpPoints2.get(0))) {
										flag = 3;
										angle = GeoUtils.calcTanAngleLineToLine(shpPoints1, shpPoints2, flag);

									} else if (shpPoints1.get(shpPoints1.size() - 1)
											.equals(shpPoints2.get(shpPoints2.size() - 1))) {
										flag = 4;
										angle = GeoUtils.calcTanAngleLineToLine(shpPoints1, shpPoints2, flag);

									}

									/**
									 * 倾角小于75
									 */

									if (!(angle >= 0 && angle < Math.tan(Math.toRadians(75)))) {

										// Reached only when the value from calcTanAngleLineToLine
										// is negative or at least tan 75°, about 3.73.
										newRailway = getNewRailWay(curRailway, comrRailway, flag);
										if (newRailway != null) {
											cleaRailWays.put(curRailway.toString(), curRailway);
											cleaRailWays.put(comrRailway.toString(), comrRailway);
											// The outer loop reads the list size on each pass, so
											// the appended railway is visited later and can be
											// joined again, building chains step by step.
											elements.add(newRailway);
											// Stops looking for more partners once the current
											// railway has been joined.
											break;
										}

									}
								}

							}

						}
					}

				}
			}
		}

		// Stepping i back after each removal keeps the next element from being skipped.
		for (int i = 0; i < elements.size(); i++) {

			if (cleaRailWays.containsKey(elements.get(i).toString())) {
				elements.remove(i);
				i--;
			}
		}

		return elements;
	}

	/**
	 * Builds one point list with the shared vertex once. Flag 3: [P,Q,R] + [R,S,T] gives
	 * [P,Q,R,S,T]. Flag 1: [R,Q,P] and [R,S] give [P,Q,R,S]. Flag 2: [R,Q,P] and [S,R] give
	 * [S,R,Q,P]. Flag 4: [P,Q,R] and [T,S,R] give [P,Q,R,S,T].
	 */
	private Railway getNewRailWay(Railway curRailway, Railway Railway1, int i) {
		List<ShpPoint> shpPoints = null;
		if (i == 1) {
			shpPoints = new ArrayList<>();
			List<ShpPoint> curPoints = new ArrayList<>();
			curPoints.addAll(curRailway.getStGeom());
			curPoints.remove(0);

			for (int j = curPoints.size() - 1; j >= 0; j--) {
				shpPoints.add(curPoints.get(j));
			}
			shpPoints.addAll(Railway1.getStGeom());

		} else if (i == 2) {

			shpPoints = new ArrayList<>(Railway1.getStGeom());
			List<ShpPoint> shpPoints1 = new ArrayList<>();
			shpPoints1.addAll(curRailway.getStGeom());
			shpPoints1.remove(0);
			shpPoints.addAll(shpPoints1);

		} else if (i == 3) {
			shpPoints = new ArrayList<>(curRailway.getStGeom());
			List<ShpPoint> shpPoints1 = new ArrayList<>();
			shpPoints1.addAll(Railway1.getStGeom());
			shpPoints1.remove(0);
			shpPoints.addAll(shpPoints1);
		} else if (i == 4) {
			shpPoints = new ArrayList<>(curRailway.getStGeom());
			List<ShpPoint> shpPoints1 = new ArrayList<>();
			shpPoints1.addAll(Railway1.getStGeom());

			shpPoints1.remove(shpPoints1.size() - 1);
			for (int j = shpPoints1.size() - 1; j >= 0; j--) {
				shpPoints.add(shpPoints1.get(j));
			}

		}
		// Any flag other than 1 to 4 returns null. The new railway takes type, scale and grade
		// from the current one, and its name is left unset.
		if (shpPoints != null) {
			Railway newRailway = new Railway();
			newRailway.setIrailWayType(curRailway.getIrailWayType());
			newRailway.setiScale(curRailway.getiScale());
			newRailway.setByGrade(curRailway.getByGrade());
			newRailway.setStGeom(shpPoints);
			return newRailway;
		} else {
			return null;
		}

	}

	/**
	 * Replaces the element list at the railway grade with the joined result, and returns quietly
	 * if the collection, map, grade entry or list is null.
	 */
	private void comRailway(BigBeanCollection beanCollection) {
		if (beanCollection == null)
			return;
		Map<Byte, BeanCollection> reData = beanCollection.bigData;
		if (reData == null)
			return;
		if (reData.get((byte) LayerNo.RailWay.iGrad) == null)
			return;
		if (reData.get((byte) LayerNo.RailWay.iGrad).elements == null)
			return;
		reData.get((byte) LayerNo.RailWay.iGrad).elements = unit(
				reData.get((byte) LayerNo.RailWay.iGrad).elements);

	}

}

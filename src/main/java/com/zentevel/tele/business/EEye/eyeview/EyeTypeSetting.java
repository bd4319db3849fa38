/*
 * Lays out eye markers on a map by dropping markers that share a position. getTypeSetData groups
 * the input markers into a fixed 100 by 100 grid of cells by their end location. It then runs
 * typeSettingEye on each cell's list. That method moves each marker to the mean position of its
 * intersection's nodes, or to its own longitude and latitude, then sorts the list and keeps one
 * marker per repeated position unless its format type is above 3. The grid and the comparator are
 * built once when the class loads and are shared by all instances.
 */
package com.zentevel.tele.business.EEye.eyeview;

import com.zentevel.tele.business.EEye.bean.OriEyeAndRect;
import com.zentevel.tele.business.EEye.bean.OriginalEEye;
import com.zentevel.tele.business.EEye.bean.StateIndex;
import com.zentevel.tele.business.EEye.daoImpl.EleDaoForEyeImpl;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.Intersection;
import com.zentevel.tele.db.bean.elemnet.Intersection_O;
import com.zentevel.tele.db.bean.elemnet.Node;
import com.zentevel.tele.db.bean.elemnet.Node_O;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.util.GeoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EyeTypeSetting {
	public static List<Integer> Priority = new ArrayList<Integer>();
	public static List<StateIndex> stateIndex = new ArrayList<StateIndex>();
	static Comparator<OriginalEEye> cmpObject = null;
	static {
		Priority.add(1);
		Priority.add(2);
		Priority.add(3);
		Priority.add(4);
		Priority.add(5);
		Priority.add(6);
		Priority.add(7);
		Priority.add(8);
		Priority.add(9);
		Priority.add(13);
		Priority.add(15);
		Priority.add(11);

		
		// The grid starts at x 479232000 and spans 884736000 by 589824000. Each column is
		// therefore 8847360 wide and each row 5898240 high, which gives 10000 cells with half-open
		// bounds.
		int xwith = 884736000;
		int ywith = 589824000;
		// 将区域按x、y各均分为100份
		int partxwith = xwith/100;
		int partywith = ywith/100;
		
		for(int i=479232000;i<1363968000;i+=partxwith){
			for(int j=0;j<589824000;j+=partywith){
				stateIndex.add(new StateIndex(i, j, i+partxwith, j+partywith));
			}
		}

		// 对象比较规则定义：按 "x-y" 字符串排序
		cmpObject = new Comparator<OriginalEEye>() {
			@Override
			public int compare(OriginalEEye arg0, OriginalEEye arg1) {
				return (arg0.getEndLocation().x + "-" + arg0.getEndLocation().y)
						.compareTo((arg1.getEndLocation().x + "-" + arg1.getEndLocation().y));
			}
		};
	}

	/**
	 * Holds the last centre computed by getCenter on this instance; each call overwrites it.
	 */
	ShpPoint sp;

	/*
	 * 取节点坐标的平均值作为中心点
	 */
	public ShpPoint getCenter(List<Node> list) {
		// The sums are kept in long so that many int coordinates can be added without overflow. An
		// empty list makes the division throw ArithmeticException.
		long totalX = 0;
		long totalY = 0;
		for (int i = 0; i < list.size(); i++) {
			int x = list.get(i).getStGeom().getCoordinate().x;
			int y = list.get(i).getStGeom().getCoordinate().y;
			totalX += x;
			totalY += y;
		}
		int centerX = (int) (totalX / list.size());
		int centerY = (int) (totalY / list.size());
		sp = new ShpPoint(centerX, centerY);
		return sp;
	}

	public List<OriginalEEye> typeSettingEye(List<OriginalEEye> old) throws Exception {
		List<Intersection> interlist = new ArrayList<Intersection>();
		// The intersections are reloaded on every call, so getTypeSetData loads them once for each
		// non-empty grid cell.
		interlist = EleDaoForEyeImpl.getEleDataFromOrg(Intersection.class);
		Map<String, List<String>> map = new HashMap<String, List<String>>();

		// Every node id maps to the full node id list of its intersection. A node listed in
		// several intersections keeps the list of the last one read.
		for (int i = 0; i < interlist.size(); i++) {
			for (String nodeid : interlist.get(i).getAstNodeIDList()) {
				map.put(nodeid, interlist.get(i).getAstNodeIDList());
			}
		}
		List<Node> list = null;
		// 循环匹配
		for (int i = 0; i < old.size(); i++) {
			if (old.get(i).getNodeId() != null || old.get(i).getNodeId() != "null") {
				// When there is no intersection and either coordinate is zero, the end location is
				// left as it came in.
				if (map.get(old.get(i).getNodeId()) != null) {
					List<String> list1 = map.get(old.get(i).getNodeId());
					// 转分割为数组
					String[] stridlist = new String[list1.size()];
					stridlist = list1.toArray(stridlist);
					if (stridlist.length != 0) {
						list = EleDaoForEyeImpl.getEleDataFromOrgByStrid(Node_O.class, stridlist);
						ShpPoint shpPoint = getCenter(list);
						old.get(i).setEndLocation(shpPoint);
					}
				} else {
					// 没有匹配的路口时，用自身的经纬度作为位置
					if (old.get(i).getCenterLat() != 0 && old.get(i).getCenterLon() != 0)
						old.get(i).setEndLocation(new ShpPoint(old.get(i).getCenterLon(), old.get(i).getCenterLat()));
				}
			}

		}

		System.out.println("排版前个数:" + old.size());
		// 排序
		Collections.sort(old, cmpObject);
		// 如果形象类型为组装到一起的记录
		List<OriginalEEye> returnlist = new ArrayList<OriginalEEye>();

		// Trace: [A type 1 at P, B type 1 at P, C type 5 at Q]. At i=0, B matches A and is
		// removed. A then differs from C, so A is kept. C is kept for its type, and the result is
		// [A, C].
		for (int i = 0; i < old.size(); i++) {
			// The last element has no neighbour to compare with, so it is always kept.
			if (old.get(i).getFormatType() > 3 || i == old.size() - 1) {
				returnlist.add(old.get(i));
				// Removing the kept entry and stepping back leaves i on the next entry when the
				// loop advances. The entry at index 0 is not removed. The caller's list is changed
				// in place.
				if (i != 0) {
					old.remove(i);
					i--;
				}
			} else {
				OriginalEEye eye1 = old.get(i);
				OriginalEEye eye2 = old.get(i + 1);
				if (eye1.getEndLocation().x == eye2.getEndLocation().x
						&& eye1.getEndLocation().y == eye2.getEndLocation().y) {
					// After the duplicate is removed, stepping back compares eye1 again with its
					// new neighbour, so a run of equal positions shrinks to its first entry.
					old.remove(i + 1);
					i--;
				} else {
					returnlist.add(eye1);
				}
			}
		}
		System.out.println("排版后个数" + returnlist.size());

		System.gc();

		return returnlist;
	}

	/**
	 * 封装成同时具有地理覆盖面和选择的对象
	 * 
	 */
	private List<OriEyeAndRect> makeEyeRect(List<OriginalEEye> old, int level, int scakekey) {

		// 大分片与地理区域的转换
		ScaleKey scaleKey = new ScaleKey(level, scakekey);

		// These factors convert pixels to geographic units at this scale, so each icon rectangle
		// is 36 by 36 pixels.
		double with = TeleConfig.get().getMapDivInfo(scaleKey).getdPixToGeoX();
		double high = TeleConfig.get().getMapDivInfo(scaleKey).getdPixToGeoY();

		double eyeIconWith = with * 36;
		double eyeIconHigh = high * 36;

		List<OriEyeAndRect> orer = new ArrayList<OriEyeAndRect>();
		for (int i = 0; i < old.size(); i++) {
			OriginalEEye originalEEye = old.get(i);
			OriEyeAndRect oreAndRect = new OriEyeAndRect(
					GeoUtil.getGeoRectByCen(originalEEye.getEndLocation(), eyeIconWith, eyeIconHigh), originalEEye);
			orer.add(oreAndRect);
		}
		return orer;
	}

	/**
	 * 判断两个图斑的地理范围是否相交
	 */
	private boolean computeEye(OriEyeAndRect oea1,OriEyeAndRect oea2){
		GeoRect geoRect1 = oea1.getGeo();
		GeoRect geoRect2 = oea2.getGeo();
		
		GeoLocation lbGeoLocation1 = geoRect1.getLeftDown();
	    GeoLocation rtGeoLocation1 = geoRect1.getRightUp();
	    GeoLocation lbGeoLocation2 = geoRect2.getLeftDown();
	    GeoLocation rtGeoLocation2 = geoRect2.getRightUp();
	    // The rectangles overlap only when each upper-right corner is strictly beyond the other's
	    // lower-left corner on both axes. Edges that only touch count as no overlap.
	    if(twoPointCom(rtGeoLocation1,lbGeoLocation2)&&twoPointCom(rtGeoLocation2,lbGeoLocation1)){
	    	return true;
	    }
	    return false;
	}
	/**
	 * 判断第一个点的经度和纬度是否都大于第二个点
	 */
	private boolean twoPointCom(GeoLocation geoLocation1,GeoLocation geoLocation2){
		if(geoLocation1.getiLongitude() > geoLocation2.getiLongitude() && geoLocation1.getiLatitude() > geoLocation2.getiLatitude()){
			return true;
		}
		return false;
	}
	
	/**
	 * 根据图斑地理位置进行分片
	 * 将原始图斑集合进行分片处理
	 * key:分片标示
	 * value:每个分片的图斑List
	 */
	private Map<StateIndex,List<OriginalEEye>> partEyeByState(List<OriginalEEye> list){
		Map<StateIndex,List<OriginalEEye>> smap = new HashMap<StateIndex,List<OriginalEEye>>();
		for(int i=0;i<list.size();i++){
			OriginalEEye originalEEye=list.get(i);
			// Because the bounds are half-open, a point falls in at most one cell, and points
			// outside the grid are dropped. The cell comes from the end location as given, before
			// typeSettingEye replaces it.
			for(int j=0;j<stateIndex.size();j++){
				StateIndex stateIndexa = stateIndex.get(j);
				if(stateIndexa.getLx() <= originalEEye.getEndLocation().getX() 
			    && stateIndexa.getLy() <= originalEEye.getEndLocation().getY()
				&& stateIndexa.getRx() > originalEEye.getEndLocation().getX()
				&& stateIndexa.getRy() > originalEEye.getEndLocation().getY()) {
					// The keys are the same static StateIndex instances each time, so lookups find
					// them.
					if(smap.get(stateIndexa) == null){
						List<OriginalEEye> solist = new ArrayList<>();
						solist.add(originalEEye);
						smap.put(stateIndexa, solist);
					}else{
						List<OriginalEEye> solist = smap.get(stateIndexa);
						solist.add(originalEEye);
					}
				}
			}
		}
		return smap;
	}

	
	public List<OriginalEEye> getTypeSetData(List<OriginalEEye> originalEEyes) throws Exception{
		List<OriginalEEye> returnData = new ArrayList<OriginalEEye>();
		Map<StateIndex, List<OriginalEEye>> smap = partEyeByState(originalEEyes);
		int num = 0;
		for(StateIndex stateIndex:smap.keySet()){
				returnData.addAll(typeSettingEye(smap.get(stateIndex)));
				// The sizes are taken after typeSettingEye has removed entries from these lists in
				// place.
				num+=smap.get(stateIndex).size();
		}
		System.out.println("数量"+num);
		return  returnData;
		
	}

	/**
	 * Loads every Intersection_O record and prints a marker line.
	 */
	public static void main(String[] args) throws Exception {
		List<Intersection_O> interlist = new ArrayList<Intersection_O>();
		interlist = EleDaoForEyeImpl.getEleDataFromOrg(Intersection_O.class);
		
		System.out.println("sdsd");
	}
}

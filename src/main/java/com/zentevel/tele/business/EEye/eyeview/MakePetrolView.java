/*
 * Turns a list of fuel-station service records into PetrolView entries for one level and groups
 * them by unit and then by block. For each record it works out the block and unit from the
 * coordinate, scales the point into byte x/y inside its block, and picks a service type (the
 * highest-priority code when several are listed). It then maps that type to a brand through a
 * binary search on the sorted brand list, shortens the name, and sets the kind from the sign-code
 * map. The grouping, keyed by the level and the min/max unit range seen, is stored in
 * MethodUtil.map.
 */
package com.zentevel.tele.business.EEye.eyeview;

import com.zentevel.tele.business.EEye.bean.BlockData;
import com.zentevel.tele.business.EEye.bean.LevelAboutUnit;
import com.zentevel.tele.business.EEye.bean.PetrolView;
import com.zentevel.tele.business.EEye.bean.Servinfo;
import com.zentevel.tele.business.EEye.bean.Servname;
import com.zentevel.tele.business.EEye.bean.Unit;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.bean.BrandType;
import com.zentevel.tele.business.common.bean.SignCode;
import com.zentevel.tele.business.search.SearchPOI;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.ScalingLocation;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.util.MethodUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakePetrolView {

	/**
	 * Reassigned by every savePetrolView call before its loop reads it. Keys are record server
	 * types widened to Long.
	 */
	private static Map<Long, SignCode> signCodeMap;

	/**
	 * Orders brands by code, ascending. Sorting and every binarySearch must use this same
	 * comparator, or the search results are undefined.
	 */
	private static Comparator<BrandType> brandcomparator = new Comparator<BrandType>() {
		@Override
		public int compare(BrandType o1, BrandType o2) {
			return o1.getEmgBrandTypeCode() - o2.getEmgBrandTypeCode();
		}

	};

	/**
	 * @throws Exception
	 */
	public static void savePetrolView(List<Servinfo> olist, int level)
			throws Exception {
		// Unit to block to the views that fall in that block.
		Map<Unit, Map<BlockNo, List<BlockData>>> umap = new HashMap<Unit, Map<BlockNo, List<BlockData>>>();

		List<BrandType> brandlist = TeleConfig.get().getBrandtypelist();

		// Sorts the list returned by the config in place, which is required before the binary
		// searches below.
		Collections.sort(brandlist, brandcomparator);

		TeleConfig.get();
		signCodeMap = SearchPOI.createSignCodeMap();
		// Element 0 is the block width and element 1 is the block height for this level, as passed
		// to BlockNo.valueOf.
		int[] blockRec = TeleConfig.get().getBlockDivInfo(level);

		GeoLocation stBlockLB = new GeoLocation();
		// -1 marks the bounds as unset. With an empty list all four stay -1 and are stored like
		// that.
		int minUnitx = -1;
		int minUnity = -1;
		int maxUnitx = -1;
		int maxUnity = -1;
		for (int i = 0; i < olist.size(); i++) {
			Servinfo servinfoPetro = olist.get(i);
			PetrolView petrolview = new PetrolView();

			int[] blockWidthAndHight = TeleConfig.get()
					.getBlockDivInfo(level);

			BlockNo blockNo = BlockNo.valueOf(
					servinfoPetro.getStGeom().getCoordinate(),
					blockWidthAndHight[0], blockWidthAndHight[1]);
			UnitNo unitNo = UnitNo.valueOf(GeoLocation.valueOf(servinfoPetro
					.getStGeom().getCoordinate()), (byte) level);

			Unit unit = new Unit(unitNo.iX, unitNo.iY);
            // Keeps a running minimum and maximum of unit indexes across all records.
            if(minUnitx==-1){
            	minUnitx=unitNo.iX;
            }else{
            	if(minUnitx>unitNo.iX){
            		minUnitx=unitNo.iX;
            	}
            }
            if(minUnity==-1){
            	minUnity=unitNo.iY;
            }else{
            	if(minUnity>unitNo.iY){
            		minUnity=unitNo.iY;
            	}
            }
            if(maxUnitx==-1){
            	maxUnitx=unitNo.iX;
            }else{
            	if(maxUnitx<unitNo.iX){
            		maxUnitx=unitNo.iX;
            	}
            }
            if(maxUnity==-1){
            	maxUnity=unitNo.iY;
            }else{
            	if(maxUnity<unitNo.iY){
            		maxUnity=unitNo.iY;
            	}
            }	
			stBlockLB = blockNo.toGeoLocation(blockRec[0], blockRec[1]);

			// Converts the absolute coordinate into a position relative to the block origin,
			// scaled by the block size.
			ShpPoint point = ScalingLocation.setScalingLocationByGeo(
					servinfoPetro.getStGeom().getCoordinate().getX(),
					servinfoPetro.getStGeom().getCoordinate().getY(),
					stBlockLB.getiLongitude(), stBlockLB.getiLatitude(),
					blockRec[0], blockRec[1]);

			// The byte casts keep only the low 8 bits, so values outside -128..127 wrap.
			petrolview.setX((byte) point.getX());
			petrolview.setY((byte) point.getY());
			petrolview.setZ((byte) 0);

			// If the server type is null and is none of the three listed values, type stays empty.
			// Integer.parseInt then throws NumberFormatException and the whole call ends.
			String type = "";
			if (servinfoPetro.getStrswservicetype() != null) {
				int num = servinfoPetro.getStrswservicetype().indexOf(";");
				if (num != -1) {
					type = StrswservicetypeComparison(servinfoPetro
							.getStrswservicetype());
				} else {
					type = servinfoPetro.getStrswservicetype();
				}
			} else {
				if (servinfoPetro.getIrtservertype() == 2080501) {
					type = "3000899";// 把加油站和加气站都认为是加油站
				} else if (2080503 == servinfoPetro.getIrtservertype()) {
					type = "3000899";

				} else if (2080502 == servinfoPetro.getIrtservertype()) {
					type = "3000899";
				}
			}

			BrandType testbrandType = new BrandType();
			testbrandType.setEmgBrandTypeCode(Integer.parseInt(type));

			// A negative index means the code is missing, so the fallback code 3000899 is searched
			// instead. That code must be in the brand list, or brandlist.get receives a negative
			// index and throws.
			int index = Collections.binarySearch(brandlist, testbrandType,
					brandcomparator);
			if (index < 0) {
				testbrandType.setEmgBrandTypeCode(3000899);// 不在品牌表中的按其他品牌
				index = Collections.binarySearch(brandlist, testbrandType,
						brandcomparator);
			}
			testbrandType = brandlist.get(index);
			petrolview.setStrswservicetype(testbrandType.getTeleBrandTypeCode());

			// Needs at least one Servname. NameSplit gets the raw service-type string, not the
			// type chosen above.
			String strname = NameSplit(((Servname) servinfoPetro.getAstServNames().get(0))
					.getStrnametext(), servinfoPetro.getStrswservicetype(),
					servinfoPetro.getIrtservertype(), servinfoPetro.getStrid());
			petrolview.setStrnametext(strname);

			// Every server type must be in the map, otherwise getKind is called on null.
			SignCode signCode = signCodeMap.get(new Long(servinfoPetro
					.getIrtservertype()));
			petrolview.setIrtservertype(signCode.getKind());
			
			// A brand whose info is "加气站" overrides the kind with the sign code stored under
			// 2080502.
			if ("加气站".equals(testbrandType.getBrandInfo())) {
				signCode = signCodeMap.get(new Long(2080502L));
				petrolview.setIrtservertype(signCode.getKind());
			}

			// Creates the block map and view list the first time a unit or block is seen, then
			// appends.
			if (umap.get(unit) == null) {
				Map<BlockNo, List<BlockData>> pmap = new HashMap<BlockNo, List<BlockData>>();
				List<BlockData> pViews = new ArrayList<BlockData>();
				pViews.add(petrolview);
				pmap.put((BlockNo) blockNo, pViews);
				umap.put(unit, pmap);
			} else {
				Map<BlockNo, List<BlockData>> pmap = umap.get(unit);
				if (pmap.get(blockNo) == null) {
					List<BlockData> pViews = new ArrayList<BlockData>();
					pViews.add(petrolview);
					pmap.put((BlockNo) blockNo, pViews);
				} else {
					List<BlockData> pViews = pmap.get(blockNo);
					pViews.add(petrolview);
					pmap.put((BlockNo) blockNo, pViews);
				}
			}

		}
		// The key carries the level and the unit range, so a later reader can size its unit grid
		// from it.
		LevelAboutUnit aboutUnit = new LevelAboutUnit(level, minUnitx, minUnity, maxUnitx, maxUnity);
		MethodUtil.map.put(aboutUnit, umap);	
	}
	

	/**
	 * 去掉括号里的字符串
	 * 
	 * @param name
	 * @param Strswservicetype
	 * @param Irtservertype
	 * @param id
	 * @return
	 */
	public static String NameSplit(String name, String Strswservicetype,
			int Irtservertype, String id) {
		String newname = null;
		int location_head = -2;// 左括号位置
		int location_end = -2;// 右括号位置
		boolean blog = true;
		String son;

		// Repeatedly removes the first full-width bracketed segment, and replace also removes
		// every other copy of it. For example, "中石化（朝阳）站（北）" becomes "中石化站（北）" and then "中石化站".
		// The loop stops when there is no "（" or no "）" after it.
		while (blog && name != null) {
			location_head = name.indexOf("（");
			if (location_head > -1) {
				location_end = name.indexOf("）", location_head);
				if (location_end > -1) {
					son = name.substring(location_head, location_end + 1);
					name = name.replace(son, "");
				} else {
					blog = false;
				}
			} else {
				blog = false;
			}
		}

		// Names of up to 10 chars are kept. Longer ones become a generic label chosen by service
		// type first, then by server type. If nothing matches, the result is null.
		if (name != null) {
			if (name.length() <= 10) {
				newname = name;
				return newname;
			} else {
				if (Strswservicetype != null) {
					if (Strswservicetype.equals("3000806")) {// 加气站
						newname = "加气站";
						return newname;
					} else {
						if (Strswservicetype.equals("3000899")) {// 加油站
							newname = "加油站";
							return newname;
						} else {
							if (Irtservertype == 2080503) {
								newname = "加气站";
								return newname;
							} else {
								if (Irtservertype == 2080501) {
									newname = "加油站";
									return newname;
								}
							}
						}
					}
				} else {
					if (Irtservertype == 2080503) {
						newname = "加气站";
						return newname;
					} else {
						if (Irtservertype == 2080501) {
							newname = "加油站";
							return newname;
						}
					}

				}
			}
		} else {
			System.out.println("名字为null");
		}
		return newname;
	}

	/**
	 * 油站品牌优先级比较，选择出优先的
	 * 
	 * @param strswservicetype
	 * @return
	 */
	public static String StrswservicetypeComparison(String strswservicetype) {
		String type = null;
		int num2 = -1;
		int num1 = -2;
		int j = -1;
		// Ties keep the earlier code. num1 starts at -2, so even an unknown code (-1) gets picked
		// and j is always set. For example, "3000899;3000806" has priorities 0 and 9, so "3000806"
		// is chosen. "3000801;" splits to one element, so the original string is returned with its
		// semicolon.
		String[] oritype = strswservicetype.split(";");
		if (oritype.length > 1) {
			for (int i = 0; i < oritype.length; i++) {
				num2 = priority(Integer.parseInt(oritype[i]));

				if (num2 > num1) {
					j = i;
					num1 = num2;
				}
			}
			type = oritype[j];
		} else {
			type = strswservicetype;
		}
		return type;
	}

	/**
	 * Ranks the ten known codes from 0 to 9, and a higher rank wins in StrswservicetypeComparison.
	 * Any other code gets -1.
	 */
	public static int priority(int i) {
		int index = -1;
		switch (i) {
		case 3000899:
			index = 0;
			break;
		case 3000801:
			index = 1;
			break;
		case 3000802:
			index = 2;
			break;
		case 3000808:
			index = 3;
			break;
		case 3000809:
			index = 4;
			break;
		case 3000807:
			index = 5;
			break;
		case 3000805:
			index = 6;
			break;
		case 3000804:
			index = 7;
			break;
		case 3000803:
			index = 8;
			break;
		case 3000806:
			index = 9;
			break;
		default:
			index = -1;
			break;

		}
		return index;
	}

}

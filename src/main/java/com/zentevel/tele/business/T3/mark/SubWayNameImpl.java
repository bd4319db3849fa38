/*
 * Turns a task's railway records into subway line name labels, for task levels up to 3 only.
 * realBuild sends the task data's railway list through mergeRailWayInfor. That call uses
 * filtrateRailWay to keep named records of subway types and group them by type, then
 * mergeSubWayInfor to bucket each type by name and have mergeSameNameSubWay chain same-named
 * segments end to end. makeSubwayNameInfo then places labels on each resulting line, and they are
 * appended to the task data's sign list. Merging rewrites the coordinate lists of the input
 * records in place. Label placement goes through RoadNameImpl's static num and num1, which are set
 * before every placement call.
 */
package com.zentevel.tele.business.T3.mark;

import com.zentevel.tele.business.T4.TextDispInfor;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.common.ShowStyle;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.exception.TeleException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SubWayNameImpl extends LayerTypeBuilder {
	/**
	 * Orders records by name with String.compareTo; only records with non-null, non-empty names
	 * reach it, because filtrateRailWay drops the rest first.
	 */
	private static Comparator<RailWay_M> nameComparator = new
	Comparator<RailWay_M>(){
		public int compare(RailWay_M o1,RailWay_M o2){
			if(o1.getStrName()!=o2.getStrName()){
				return o1.getStrName().compareTo(o2.getStrName());
			}
			return 0;
		}
	};
	@Override
	public byte rollback(Task task) throws TeleException {
		return 0;
	}

	@Override
	protected byte realBuild(Task task, TaskData data) throws TeleException {
		byte bStatue = 0;
		// Levels above 3 add nothing and report status 0, not the empty-result status 3.
		if(3 < task.getbLevel()){
			return bStatue;
		}
		List<RailWay_M> listRailWay = data.getRailWay_list();
		// For a null or empty railway list this is null, and makeSubwayNameInfo then returns null,
		// which leads to status 3.
		List<RailWay_M> listRailWayName = mergeRailWayInfor(listRailWay);
		List<Signinfo> listNname = makeSubwayNameInfo(task,listRailWayName);
		if (listNname != null && listNname.size() > 0) {
			data.getSigninfo_list().addAll(listNname);
			System.out.println("T3 L "+task.getbLevel()+" 地铁名称大小"+listNname.size());
		} else {
			bStatue = 3;
		}
		return bStatue;		
	}
	
	/**
	 * Keeps each record whose railway type is at least SubwayOne.iid and whose name is non-empty,
	 * and buckets the same objects by type. For example, kept types 5, 5, 7 give {5: [a, b], 7:
	 * [c]}. A null list throws here; mergeRailWayInfor guards against that.
	 */
	public Map<Integer ,List<RailWay_M>> filtrateRailWay(List<RailWay_M> listRailWay){
		Map<Integer ,List<RailWay_M>> mapRailWayInfor = new HashMap<Integer,List<RailWay_M>>();
		for(int i=0;i<listRailWay.size();i++){	
			if(
					(LayerCollection.RailWay.SubwayOne.iid<=listRailWay.get(i).getIrailwaytype())&&
					(listRailWay.get(i).getStrName()!=null)&&!("".equals(listRailWay.get(i).getStrName()))
				
			){
					if(mapRailWayInfor.containsKey(listRailWay.get(i).getIrailwaytype())){
						mapRailWayInfor.get(listRailWay.get(i).getIrailwaytype()).add(listRailWay.get(i));	
					}else{
						List<RailWay_M> listTemp = new ArrayList<RailWay_M>();
						listTemp.add(listRailWay.get(i));
						mapRailWayInfor.put(listRailWay.get(i).getIrailwaytype(), listTemp);
					}
			}
		}
		
		return mapRailWayInfor;
	}
	public List<RailWay_M> mergeSubWayInfor(Map<Integer ,List<RailWay_M>> mapRailWayInfor){
		List<RailWay_M> listNewRailWayInfor = new ArrayList<RailWay_M>();
		// Keys come out in HashMap order, so the output is not grouped in ascending type order.
		Iterator iterator = mapRailWayInfor.keySet().iterator();
		while(iterator.hasNext()){
			Integer iKey =(Integer) iterator.next();
			List<RailWay_M> listTemp = mapRailWayInfor.get(iKey);
			if(1 < listTemp.size()){
				Map<String ,List<RailWay_M>> mapSameNameRailWayInfor = new HashMap<String,List<RailWay_M>>();
				// Sorting changes the list held in the map. It decides which same-named segment
				// comes first in each bucket, and that segment becomes the seed
				// mergeSameNameSubWay starts chaining from.
				Collections.sort(listTemp, nameComparator);
				for(int i=0;i<listTemp.size();i++){
					if(mapSameNameRailWayInfor.containsKey(listTemp.get(i).getStrName())){
						mapSameNameRailWayInfor.get(listTemp.get(i).getStrName()).add(listTemp.get(i));
					}else{
						List<RailWay_M> listTemp1 = new ArrayList<RailWay_M>();
						listTemp1.add(listTemp.get(i));
						mapSameNameRailWayInfor.put(listTemp.get(i).getStrName(), listTemp1);
					}
				}
				Iterator Objectiterator1 = mapSameNameRailWayInfor.keySet().iterator();
				while(Objectiterator1.hasNext()){
					String StrKey =(String) Objectiterator1.next();
					List<RailWay_M> listNewSubWay = mergeSameNameSubWay(mapSameNameRailWayInfor.get(StrKey));
					listNewRailWayInfor.addAll(listNewSubWay);	
				}
			}else{
				// A type with a single record is passed through unmerged.
				listNewRailWayInfor.addAll(listTemp);
			}
		}
		
		return listNewRailWayInfor;
	}
	public List<RailWay_M> mergeRailWayInfor(List<RailWay_M> listRailWayInfor){
		
		// Null, not an empty list, is returned for no input; makeSubwayNameInfo accepts that.
		if(listRailWayInfor==null||listRailWayInfor.size()==0){
			return null;
		}
		List<RailWay_M> listNewRailWayInfor = new ArrayList<RailWay_M>();
		Map<Integer ,List<RailWay_M>> mapRailWayInfor = new HashMap<Integer,List<RailWay_M>>();
		mapRailWayInfor = filtrateRailWay(listRailWayInfor);
		listNewRailWayInfor = mergeSubWayInfor(mapRailWayInfor);
		return listNewRailWayInfor;
	}	
	/**
	 * Consumes the given list, which is empty on return when it had several records. It repeatedly
	 * takes the first record as a seed and joins other records onto it where endpoints match,
	 * comparing points by toString. The shared point is kept twice: A (p1..p2) followed by B
	 * (p2..p3) gives p1, p2, p2, p3 in A's own coordinate list. Segments that touch only
	 * start-to-start or end-to-end are not joined and come out as separate lines.
	 */
	public List<RailWay_M> mergeSameNameSubWay(List<RailWay_M> listSubWay){
		List<RailWay_M> listNewSubWay = new ArrayList<RailWay_M>();
		
		if(1==listSubWay.size()){
			listNewSubWay.add(listSubWay.get(0));
			return listNewSubWay;
		}
		
		RailWay_M oneNewSubWay = new RailWay_M();
		
		// join segments whose end point meets another segment's start point
		while(listSubWay!=null&&listSubWay.size()>0){
			oneNewSubWay = listSubWay.get(0);
			listSubWay.remove(0);
			int iIndex =0;
			while(listSubWay!=null&&iIndex<listSubWay.size()){
				// A candidate ending where the seed starts is prepended.
				if((oneNewSubWay.getStGeom().getCoordinate().get(0).toString().equals(
						listSubWay.get(iIndex).getStGeom().getCoordinate().get(
								listSubWay.get(iIndex).getStGeom().getCoordinate().size()-1).toString()))
					){
				List<ShpPoint> listTemp = new ArrayList<ShpPoint>();
				listTemp.addAll(listSubWay.get(iIndex).getStGeom().getCoordinate());
				listTemp.addAll(oneNewSubWay.getStGeom().getCoordinate());
				oneNewSubWay.getStGeom().getCoordinate().clear();
				oneNewSubWay.getStGeom().getCoordinate().addAll(listTemp);
				listSubWay.remove(iIndex);
				// Rescanning from 0 is needed because the seed has new endpoints that may now
				// match candidates already passed over.
				iIndex = 0;
				}else if((oneNewSubWay.getStGeom().getCoordinate().get(oneNewSubWay.getStGeom().getCoordinate().size()-1).toString().equals(
						listSubWay.get(iIndex).getStGeom().getCoordinate().get(0).toString())) 
					){
					List<ShpPoint> listTemp = new ArrayList<ShpPoint>();
					listTemp.addAll(oneNewSubWay.getStGeom().getCoordinate());
					listTemp.addAll(listSubWay.get(iIndex).getStGeom().getCoordinate());
					oneNewSubWay.getStGeom().getCoordinate().clear();
					oneNewSubWay.getStGeom().getCoordinate().addAll(listTemp);
					listSubWay.remove(iIndex);
					iIndex = 0;
				}else{
					iIndex++;
				}
			}		
			listNewSubWay.add(oneNewSubWay);
		}
		return listNewSubWay;
	}
	/**
	 * Builds one template Signinfo per merged line and then, for each scale of the task level,
	 * computes the text size and label spacing and asks RoadNameImpl for display points. Every
	 * point it returns is collected. Lines whose computed label count is 0 at a scale get no
	 * labels there.
	 */
	public List<Signinfo> makeSubwayNameInfo(Task task,List<RailWay_M> listSubwayInfor){
	
	if(listSubwayInfor==null||listSubwayInfor.size()==0){
		return null;
	}
	long lBeginNodToDispTxtlength = 0, lRoadLength = 0;
	long lNameLen = 0;
	int lDispNameCnt = 0;
	List<Signinfo> listSubwayinforName = new ArrayList<Signinfo>();
	int iVSCnt = TeleConfig.get().getScaleCount(task.getbLevel());
	for(int i=0;i<listSubwayInfor.size();i++){
		Signinfo singfo = new Signinfo();
		// The name is converted with RoadNameImpl.stringToBSBC before use, so later name lengths
		// are those of the converted string.
		String strBCBC = RoadNameImpl.stringToBSBC(listSubwayInfor.get(i).getStrName());
		singfo.setStrName(strBCBC);
		singfo.setStrOrgId(listSubwayInfor.get(i).getStrid());
		singfo.setbBegin_level(task.getbLevel());
		singfo.setbEnd_level(task.getbLevel());
		singfo.setIsBegin_Scaleno(1);
		singfo.setIsEnd_Scaleno(TeleConfig.get().getScaleCount(task.getbLevel()));
		singfo.setByLanguage((byte) 0x01);
		singfo.setiIconVs(0);
		singfo.setIkind(listSubwayInfor.get(i).getIrailwaytype());
		singfo.setiPriority(106);
		// Scales are numbered from 1 in TeleConfig calls, hence j + 1, while IVSVALUE is indexed
		// from 0.
		for (int j = 0; j < iVSCnt; j++) { 
			ShowStyle markShowStyle = new ShowStyle();
			markShowStyle.convert(TeleConfig.get().getShowStyleInfo(task.getbLevel(), singfo.getIkind()));
			// Per-character text width in geographic units: mm-to-geo factor × 2 × font width. For
			// example, a factor of 10 and a font width of 3 give 60.
			double dTxtSize = TeleConfig.get().getMMToGeoX(task.getbLevel(), j + 1) * 2 * markShowStyle.getlFontWidth();
			int[] lScreen = TeleConfig.get().getScreeRectByGeo(task.getbLevel(), j + 1);
			singfo.setiTextVs(TextDispInfor.IVSVALUE[j]);
				lRoadLength = RoadNameImpl.calRoadLength(listSubwayInfor.get(i).getStGeom().getCoordinate());
				lDispNameCnt = RoadNameImpl.calRoadNameCnt(lRoadLength,singfo.getStrName().length(),dTxtSize,lScreen[1]);
				if(0 != lDispNameCnt) {
					if(1 < lDispNameCnt){
						// With several copies, each copy's length includes the gap lScreen[1]. For
						// example, 4 characters at 60 plus a gap of 100 give 340.
						lNameLen = (long)(dTxtSize * singfo.getStrName().length()) + lScreen[1];
					}else{
						lNameLen = (long)(dTxtSize * singfo.getStrName().length());
					}
					// Centres the labels on the line: road length 1000, 2 copies and length 300
					// leave (1000 − 600) / 2 = 200 before the first label.
					lBeginNodToDispTxtlength = (long)(lRoadLength-lDispNameCnt*lNameLen)/2;
					// The static num and num1 on RoadNameImpl are shared settings, so they are set
					// before each getRoadNameDispPoint call according to make type and level.
					if(TeleConfig.get().getiMakeDataType()==2){
						RoadNameImpl.num = 1;
					}else{
						if(task.getbLevel()<2){
							RoadNameImpl.num=2;
							RoadNameImpl.num1=0;
						}else{
							RoadNameImpl.num=1;
							RoadNameImpl.num1=0;
						}
					}

				   
				    List<Signinfo> listdianwei = RoadNameImpl.getRoadNameDispPoint(
				    		listSubwayInfor.get(i).getStGeom().getCoordinate(), lDispNameCnt, lScreen[1], dTxtSize,lBeginNodToDispTxtlength, task,singfo, lRoadLength, lNameLen);
				    if(listdianwei.size()>0){
				    	 
				    	listSubwayinforName.addAll(listdianwei);
				    }
				    
			}
		}		
	}
	
	return listSubwayinforName;
}
}

/*
 * Turns a task's road list into road-name and route-number label records and appends them to the
 * task data's sign list. realBuild sets the static glyph factors num and num1 from the make type
 * and level, then makeRoadNameAndNoInfo runs the pipeline. Roads are grouped by name
 * (filtrateRoad) and same-named pieces are chained into longer polylines (mergeRoad,
 * mergeSameNameRoad and the two end searches). Name glyphs are then placed along each chain for
 * every scale (makeOneRoadNameDispPoint, getRoadNameDispPoint), and route-number points come from
 * makeRoadNOCoor. The placement methods read num and num1 statically, so realBuild must run before
 * them.
 */
package com.zentevel.tele.business.T3.mark;

import com.zentevel.tele.business.T4.TextDispInfor;
import com.zentevel.tele.business.T6.Road.RoadVectorBuilderImpl;
import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.common.ShowStyle;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.PolylineUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 制作道路名称，道路编号类
 */
public class RoadNameImpl extends LayerTypeBuilder {
	private static final String LOGTXT = "/share/user01/log";
	/**
	 * Glyph slots per name character. It is written by realBuild and read by the placement methods
	 * to size labels. In getRoadNameDispPoint, num == 1 also adds the trailing points from
	 * getLastPoint.
	 */
	public static int num = 0;
	/**
	 * Constant added to the glyph count. realBuild sets it to 0 outside make type 2; in make type
	 * 2 it keeps whatever value it last held.
	 */
	public static int num1 = 0;
	/**
	 * Orders roads by bysrt, then bynrc, then compares o1's start node ID with o2's end node ID.
	 * mergeRoad sorts each name group with it, so the group's first element, which becomes the
	 * first merge seed, has the lowest bysrt/bynrc pair.
	 */
	private static Comparator<Road_M> compareRoadSRTNRC = new Comparator<Road_M>() {
		public int compare(Road_M o1, Road_M o2) 
		{
			int iCompareResult = 0;
			if (o1.getBysrt()!=o2.getBysrt()) {
				iCompareResult =  o1.getBysrt() - o2.getBysrt();
			} else if (o1.getBynrc()!=o2.getBynrc()) {
				iCompareResult =  o1.getBynrc() - o2.getBynrc();
			} else if (o1.getStrStartNodeID()!=o2.getStrEndNodeID()) {
				iCompareResult =  o1.getStrStartNodeID().compareTo(o2.getStrEndNodeID());
			} 			
			return iCompareResult;
	    }
	};   
	/**
	 * Orders roads by the string form of their first coordinate, so the order is lexical, not
	 * numeric. The binarySearch in searchRoadByRoadEndCoor is only meaningful on a list sorted
	 * with this same comparator. It returns -1 when either geometry has no points.
	 */
	private static Comparator<Road_M> scomparator = new Comparator<Road_M>() {
		public int compare(Road_M o1, Road_M o2) 
		{
			
			if (o1.getStGeom().getCoordinate().size() > 0 && o2.getStGeom().getCoordinate().size() > 0) {								
				String stra = o1.getStGeom().getCoordinate().get(0).toString();
				String strb = o2.getStGeom().getCoordinate().get(0).toString();
				return stra.compareTo(strb);
			} else {
				return -1;
			}
	    }
	};   	
	/**
	 * Same as scomparator but keyed on the last coordinate; it sorts and searches eRoadList for
	 * searchRoadByRoadBeginCoor.
	 */
	private static Comparator<Road_M> ecomparator = new Comparator<Road_M>() {
		public int compare(Road_M o1, Road_M o2) 
		{
			
			if (o1.getStGeom().getCoordinate().size() > 0 && o2.getStGeom().getCoordinate().size() > 0) {								
				String stra = o1.getStGeom().getCoordinate().get(o1.getStGeom().getCoordinate().size()-1).toString();
				String strb = o2.getStGeom().getCoordinate().get(o2.getStGeom().getCoordinate().size()-1).toString();
				return stra.compareTo(strb);
			} else {
				return -1;
			}
	    }
	}; 
	/**
	 * Nothing is written outside the task data, so there is nothing to undo and 0 is returned.
	 */
	@Override
	public byte rollback(Task task) throws DBException {
		return 0;
	}

	/**
	 * Returns 0 on success or when the level is above 5. Returns 3 when the road list is null or
	 * empty, or when no label could be made.
	 */
	@Override
	protected byte realBuild(Task task, TaskData data) throws TeleException {
		//判断图幅级别 
		if (TeleConfig.get().getiMakeDataType() == 2) {
			num = 1;
		} else {
			if (task.getbLevel() < 2 ) {
				num = 2;//打2字符
				num1 = 0;
			} else {
				num = 1;
				num1 = 0;
			}
		}
		
		
		// This check comes after the static factors are set, so num and num1 are updated even for
		// levels that produce nothing.
		if (5 < task.getbLevel()) {
			return 0;
		}
		byte bStatue = 0;
		List<Road_M> roadList = data.getRoad_list();
		if(roadList != null && roadList.size() > 0)
		{
			bStatue = makeRoadNameAndNoInfo(roadList, task, data);
		}
		else
		{
			bStatue = 3;
		}
		return bStatue;
	}
	
	/**
	 * Runs the pipeline merge, place, deduplicate, optionally spread, optionally convert to
	 * half-width, then append. It returns 3 only when placement yields no labels at all.
	 */
	private byte makeRoadNameAndNoInfo(List<Road_M> roadList, Task task, TaskData data)
	{
		byte bStatue = 0;
		//合并道路
		List<Road_M> newRoadList = mergeRoad(roadList, task);
		//道路名称和道路编号图面数据生成
		List<Signinfo> txtInfor = makeRoadNameInfo(task, newRoadList);
		
		//生成道路名称标记图面数据
		if(txtInfor == null || txtInfor.size() == 0)
		{	
			return 3;
		}
		//相同道路名称标记点的筛选（距离太近的取最大的优先级）
		List<Signinfo> newRoadInfor = MarkImpl.delSameNameMark(txtInfor,
				task);
		
		
		
		// Point spreading applies only at levels 4 and 5 and only when at least two labels remain.
		// The list is refilled in place, so later steps keep using the same list object.
		if(3 < task.getbLevel() && 6 > task.getbLevel() && newRoadInfor != null && 1 < newRoadInfor.size()){
			List<Signinfo> newRoadInforT = MarkImpl.spreadPoint(newRoadInfor, task);
			newRoadInfor.clear();
			newRoadInfor.addAll(newRoadInforT);
		}
		
		//在生成道路名称的基础上转半角
		if(2 == TeleConfig.get().getiMakeDataType()){
			for(int i = 0; i < newRoadInfor.size(); i++){
				String strDBC = RoadNameImpl.stringToBSBC(newRoadInfor.get(i).getStrName());
				newRoadInfor.get(i).setStrName(strDBC);
			}
		}
		
		// Labels are appended, so signs already in the task data are kept.
		data.getSigninfo_list().addAll(newRoadInfor);		
		return bStatue;
	}
	
	/**
	 * 合并道路
	 * @param roadList
	 * @param task
	 * @return
	 */
	private List<Road_M> mergeRoad(List<Road_M> roadList, Task task)
	{
		// The map created on the next line is replaced at once by filtrateRoad's result. HashMap
		// iteration order is unspecified, so the order of merged roads, and of labels, can vary
		// between runs.
		List<Road_M> newRoad = new ArrayList<Road_M>(); //返回值为合并后的形成的列表
		Map<String, List<Road_M>> mapRoadMap = new HashMap<String, List<Road_M>>();

		//判断哪些不合并的道路，根据图幅级别。
		mapRoadMap = filtrateRoad(roadList,task);
		
		//每组同名的道路保存在一个list中
		for(String strKey : mapRoadMap.keySet())	//遍历每个名称
		{
			// Each group is sorted three ways. The group itself uses compareRoadSRTNRC, which
			// fixes the seed order. Two separate copies sorted by first and by last coordinate act
			// as search indexes. Because they are copies, the searches can remove entries from
			// them without touching the group list, which mergeSameNameRoad consumes separately.
			List<Road_M> roadSameNameList = mapRoadMap.get(strKey);
			Collections.sort(roadSameNameList, compareRoadSRTNRC);										
			List<Road_M> sRoadList = new ArrayList<Road_M>();
			sRoadList.addAll(roadSameNameList);
			Collections.sort(sRoadList, scomparator);						
			List<Road_M> eRoadList = new ArrayList<Road_M>();
			eRoadList.addAll(roadSameNameList);
			Collections.sort(eRoadList, ecomparator);
			
			//合并有同名道路
			mergeSameNameRoad(roadSameNameList, newRoad, sRoadList, eRoadList, task);
		}
		return newRoad;
	}
	
	/**
	 * 制作道路名称数据信息
	 * @param task
	 * @param roadList
	 * @return
	 */
	private List<Signinfo> makeRoadNameInfo(Task task, List<Road_M> roadList)
	{	
		// Builds one template Signinfo per merged road: converted name, task level as begin and
		// end level, scales 1 to the level's scale count, language 1, kind taken from bynrc, and
		// priority from getRoadNamePri. makeOneRoadNameDispPoint copies this template into every
		// label it creates.
		List<Signinfo> roadNameInforList = new ArrayList<Signinfo>();
		int i = 0;
		
		for(i = 0; i < roadList.size(); i++)
		{
			Signinfo roadNameInfor = new Signinfo();
			String strNewRoadNameString = convertRoadName(roadList.get(i).getName());                                          
			roadNameInfor.setStrName(strNewRoadNameString);
			roadNameInfor.setStrOrgId(roadList.get(i).getStrid());
			roadNameInfor.setbBegin_level(task.getbLevel());
			roadNameInfor.setbEnd_level(task.getbLevel());
			roadNameInfor.setIsBegin_Scaleno(1);
			roadNameInfor.setIsEnd_Scaleno(TeleConfig.get().getScaleCount(task.getbLevel()));
			roadNameInfor.setByLanguage((byte) 1);
			roadNameInfor.setiIconVs(0);
			roadNameInfor.setIkind(roadList.get(i).getBynrc());
			int iPri = getRoadNamePri(roadNameInfor.getIkind());
			roadNameInfor.setiPriority(iPri);
			
			// The empty list is replaced by the placement result. Roads that yield no labels add
			// nothing.
			List<Signinfo> roadSigninfos = new ArrayList<Signinfo>();			
			roadSigninfos = makeOneRoadNameDispPoint(task, roadNameInfor, roadList.get(i));
			if(roadSigninfos != null && roadSigninfos.size() > 0)
				roadNameInforList.addAll(roadSigninfos);
		}
		
		return roadNameInforList;
	}
	
	/**
	 * Loops over the level's scales, dropping the last scale at level 5. For each scale it derives
	 * glyph width in map units and the gap between repeats (lScreen[1]). Names are placed only
	 * below level 5; route numbers are attempted at every level. lBeginNodToDispTxtlength and
	 * lRoadNameLen carry over between scales and stay 0 at level 5. When a name does not fit
	 * (count 0), the continue also skips route numbers for that scale.
	 */
	private List<Signinfo> makeOneRoadNameDispPoint(Task task, Signinfo roadNameInfor, Road_M roadInfo)
	{
		List<Signinfo> roadNameInforList = new ArrayList<Signinfo>();
		int iVSCnt = TeleConfig.get().getScaleCount(task.getbLevel());
		if ( 5 == task.getbLevel() )
		{
			iVSCnt--;
		}
		long lBeginNodToDispTxtlength = 0L; //起始节点到道路名称点的距离

		long lRoadLength = 0L;  //道路长度
		long lRoadNameLen = 0L;  //道路名称map单位长度;


		int lRoadNameDispCnt = 0; //道路名称的显示点批次，该值为间隔字数对应的点的数量
		for (int j = 0; j < iVSCnt; j++)
		{
			ShowStyle markShowStyle = new ShowStyle();
			markShowStyle.convert(TeleConfig.get().getShowStyleInfo(task.getbLevel(), roadNameInfor.getIkind()));
			// Glyph width in map units is the pixel-to-map factor for this scale times the font
			// width. For example, a factor of 10 and a font width of 12 give 120.
			double dTxtSize = TeleConfig.get().getPixToGeoX(task.getbLevel(), j+1) * markShowStyle.getlFontWidth();
			int[] lScreen = TeleConfig.get().getScreeRectByGeo(task.getbLevel(), j+1);
			// The template is mutated per scale, so every label copied during this pass carries
			// this scale's visibility value.
			roadNameInfor.setiTextVs(TextDispInfor.IVSVALUE[j]);
			
			lRoadLength = calRoadLength(roadInfo.getStGeom().getCoordinate());
			/*
			 * 1 计算道路名称显示批次，该值为间隔字数对应的点的数量
			 */
			lRoadNameDispCnt = calRoadNameCnt(lRoadLength, (roadNameInfor.getStrName().length()*num+num1), dTxtSize, lScreen[1]);
			// Worked example: road 2000, glyph 100, 4 glyphs, gap 300. The name takes 400, and
			// 2000 >= 700 gives a count of 2000/700 = 2. Each repeat then takes 400+300 = 700, and
			// the start offset is (2000-2*700)/2 = 300, which centres the two repeats.
			if (5 > task.getbLevel())
			{
				if(lRoadNameDispCnt == 0)continue;
				/*
				 * 2 计算同名道路点的名称显示每一段的长度
				 */
				if(1 < lRoadNameDispCnt)
					lRoadNameLen = (long)(dTxtSize * (roadNameInfor.getStrName().length()*num+num1) + lScreen[1]);
				else
					lRoadNameLen = (long)(dTxtSize * (roadNameInfor.getStrName().length()*num+num1));
				
				/*
				 * 3 计算起始节点到道路名称点的距离
				 */
				lBeginNodToDispTxtlength = (lRoadLength - lRoadNameLen * lRoadNameDispCnt)/2;

				/*
				 * 4 生成同名道路的道路名称点
				 */
				List<Signinfo> roadNameCoorOfOneRoad = getRoadNameDispPoint(roadInfo.getStGeom().getCoordinate(), 
						lRoadNameDispCnt, lScreen[1], dTxtSize, 
						lBeginNodToDispTxtlength, task, roadNameInfor, lRoadLength, lRoadNameLen);
				// Labels for every scale of this road accumulate in one list.
				roadNameInforList.addAll(roadNameCoorOfOneRoad);
			}
			
			// The name layout values are passed along so route numbers can be placed in the gaps
			// between name repeats.
			List<Signinfo> roadNOCoor = makeRoadNOCoor(roadInfo, lBeginNodToDispTxtlength, lRoadNameDispCnt, 
					lRoadNameLen, lRoadLength, lScreen[1], roadNameInfor, dTxtSize, task);
			if(roadNOCoor.size() > 0)
				roadNameInforList.addAll(roadNOCoor);
		}
		
		return roadNameInforList;
	}
	  
	
	/**
	 * 根据路线链接以及间隔步长获取间隔步长点
	 * @param shpPoints 路线链接集合
	 * @param i
	 * @param lTextLength 距离中心点到文字点的距离
	 * @param dToNextNodeLength 当前链接的长度
	 * @return
	 */
	public static List<ShpPoint> getLastPoint(List<ShpPoint> shpPoints,int i, double dTxtWith,double lTextLength,double dToNextNodeLength){
		ShpPoint shpPoint = shpPoints.get(i);
		List<ShpPoint> list = new ArrayList<ShpPoint>();
		for (int j = i+1; j < shpPoints.size(); j++) {
			ShpPoint shpPoint2 = shpPoints.get(j);
			double computeTwoPointLength = PolylineUtil.computeTwoPointLength(shpPoint, shpPoint2);
			if (computeTwoPointLength>dTxtWith) {
				ShpPoint oneTxtOfRoadNameDispCoorTemp = new ShpPoint();
				ShpPoint vertOrHoriTxtDispCoor = new ShpPoint(); 
				vertOrHoriTxtDispCoor.setX(0);
				vertOrHoriTxtDispCoor.setY(0);
				//计算道路文字点在构成道路的两个点之间的位置,以及计算出文字的角度。
				PolylineUtil.calRoadNameDispCoor(lTextLength, dToNextNodeLength, shpPoints.get(j-1), shpPoint2, 
						(long)dTxtWith, oneTxtOfRoadNameDispCoorTemp, vertOrHoriTxtDispCoor);
				list.add(oneTxtOfRoadNameDispCoorTemp);
				return list;
			}else {
				list.add(shpPoint2);
			}
		}
		return list;
	}
	
	/**
	 * 计算道路长度
	 * @param roadCoorList
	 * @return
	 */
	public static long calRoadLength(List<ShpPoint> roadCoorList)
	{
		// Sums Euclidean segment lengths. The compound += narrows to long after each addition, so
		// fractions are lost per segment. For example, two segments of 3.7 give 3 and then 6, not
		// 7. An empty or single-point list gives 0.
		long lRoadLength = 0L; //道路长度
		for(int i = 0; i < roadCoorList.size()-1; i++)
		{
			lRoadLength +=  getDistance(roadCoorList.get(i), roadCoorList.get(i+1));
		}
		return lRoadLength;
	}
	
	/**
	 * 计算道路名称的显示批次数，即道路名称文字出现的次数。
	 * @param lRoadLength
	 * @param iNameSize
	 * @param dTxtWidth
	 * @param sdScreenWidth
	 * @return
	 */
	public static int calRoadNameCnt(long lRoadLength, int iNameSize, double dTxtWidth, int sdScreenWidth)
	{
		// Returns 0 if the road is shorter than one name. It returns 1 if the name fits but name
		// plus gap does not; otherwise it returns floor(length / (name + gap)). Example with glyph
		// 100, 4 glyphs and gap 300: a road of 350 gives 0, 600 gives 1, and 1500 gives 1500/700 =
		// 2.
		int lRoadNameDispCnt = 0; //道路名称的显示点批次，该值为间隔字数对应的点的数量
		long lRoadNameDispLen = (long) (dTxtWidth * iNameSize); //同名道路点的名称显示长度
		if(lRoadLength < lRoadNameDispLen)
			return 0;
		else if(lRoadLength < (lRoadNameDispLen + sdScreenWidth)) //道路名称显示的次数为1
		{
			lRoadNameDispCnt = 1;	
		}
		else //道路名称显示的次数按长度计算
		{
			lRoadNameDispCnt = (int) (lRoadLength/(lRoadNameDispLen+sdScreenWidth));
		}
		if(1 < lRoadNameDispCnt)
			lRoadNameDispLen += sdScreenWidth; //同名道路点的名称显示长度
		return lRoadNameDispCnt;
	}
	
	/**
	 * 生成道路名称的显示点
	 * @param roadCoorList  同名道路坐标点
	 * @param lRoadNameDispCnt 间隔字数对应的点的数量
	 * @param lScreenWidth 道路名称之间的间隔宽度
	 * @param dTxtWidth 道路名称文字点的宽度（地理坐标）
	 * @param lBeginNodToDispTxtlen 起始节点到道路名称点的距离的初值
	 * @param task
	 * @param roadNameInfor
	 * @param lRoadLength 道路的总长度
	 * @param lNamelenth 道路名称的长度
	 * @return
	 */
	public static List<Signinfo> getRoadNameDispPoint(List<ShpPoint> roadCoorList, 
													  int lRoadNameDispCnt,
													  long lScreenWidth,
													  double dTxtWidth, 
													  long lBeginNodToDispTxtlen, 
													  Task task, 
													  Signinfo roadNameInfor, 
													  long lRoadLength, long lNamelenth)
	{				
		// Glyph points per label. It depends on num and num1 having been set by realBuild.
		int iTxtCnt = (roadNameInfor.getStrName().length()*num+num1);
		List<Signinfo> roadNameInforList = new ArrayList<Signinfo>(); //返回值道路名称显示信息列表
		List<ShpPoint> roadNameCoorList = new ArrayList<ShpPoint>(); //道路名称点坐标列表
		// 增加了返回的道路名称坐标点
		List<ShpPoint> followLineCoorList = new ArrayList<ShpPoint>();
		//存放道路名称点在followLineCoorList中的位置
		List<Integer> roadNamelineList = new ArrayList<Integer>();
				
		// dCurLLLength is the distance walked to the end of the current segment, and
		// lBeginNodToDispTxtlen is the running target distance of the next glyph.
		double dCurLLLength = 0;                         //当前以及长度
		double dToNextNodeLength = 0;                    //相邻节点距离
		// The caller resets this shared orientation point at the start of each segment, and
		// calRoadNameDispCoor fills it while placing glyphs on that segment.
		ShpPoint vertOrHoriTxtDispCoor = new ShpPoint();	//所有的道路名称点对同一个对应的线段的角度相同
		int iRoadNameCoorNum = 0;                        //已生成的道路名称点数
		
		// Places glyphs by walking segments. Whenever the walked length passes the target, one
		// glyph is placed on the current segment and the target moves on by one glyph width. After
		// iTxtCnt glyphs, the target also moves on by the gap, and one finished label is emitted.
		for(int i = 0; i < roadCoorList.size()-1; i++)	
		{
			dToNextNodeLength = getDistance(roadCoorList.get(i), roadCoorList.get(i+1));
			dCurLLLength += dToNextNodeLength;
			vertOrHoriTxtDispCoor.setX(0);
			vertOrHoriTxtDispCoor.setY(0);
			while(dCurLLLength > lBeginNodToDispTxtlen)
			{
				ShpPoint oneTxtOfRoadNameDispCoorTemp = new ShpPoint();	
				// 计算到文字中心点的距离
				double lTextLength = dToNextNodeLength -(dCurLLLength - lBeginNodToDispTxtlen);
				//计算道路文字点在构成道路的两个点之间的位置,以及计算出文字的角度。
				PolylineUtil.calRoadNameDispCoor(lTextLength, dToNextNodeLength, roadCoorList.get(i), roadCoorList.get(i+1), 
						(long)dTxtWidth, oneTxtOfRoadNameDispCoorTemp, vertOrHoriTxtDispCoor);
				
				/*判断道路名称list的最后一个元素是否可以显示开道路名称*/
				boolean bRoadTxtOverLap = false;
				// Example of the offset passed to calRoadNameDispCoor: for a segment of 100 ending
				// at walked length 250 with target 180, the glyph sits 100-(250-180) = 30 units
				// into the segment. The overlap check that follows compares the candidate only
				// with glyphs of the label being built.
				bRoadTxtOverLap = judgeRoadTxtOverLap(oneTxtOfRoadNameDispCoorTemp, roadNameCoorList, dTxtWidth);
				if(bRoadTxtOverLap)
				{
					// On overlap the candidate is dropped and the target is pushed 50 units on.
					// The while loop retries, possibly on a later segment.
					lBeginNodToDispTxtlen += 50L;
					continue;
				}
				// followLineCoorList holds the glyph points plus the road vertices passed between
				// them (added below). roadNamelineList records where each glyph sits in it, so
				// judgeNameline can strip the inner glyphs.
				roadNameCoorList.add(oneTxtOfRoadNameDispCoorTemp);
				// 增加了返回的道路名称坐标点
				followLineCoorList.add(oneTxtOfRoadNameDispCoorTemp);	
				//记录道路名称点在followLineCoorList位置
				 roadNamelineList.add(followLineCoorList.size()-1);
				
				iRoadNameCoorNum++;
				// Each accepted glyph advances the target by exactly one glyph width, whatever the
				// road's bends.
				lBeginNodToDispTxtlen += dTxtWidth;
				// Reached once every iTxtCnt accepted glyphs, that is, when one label's glyphs are
				// complete.
				if(iRoadNameCoorNum%iTxtCnt == 0)
				{
					lBeginNodToDispTxtlen += lScreenWidth;
					Signinfo newsigninfoSigninfo = new Signinfo();
					
					newsigninfoSigninfo.convertSignInfor(roadNameInfor);
					// Each emitted label gets a fresh element ID of kind SERVICE_INFO with code
					// 35, built from the task.
					newsigninfoSigninfo.setStrid(ElementID.createStrElementID(
                            ElementKind.SERVICE_INFO, task,
                            (byte) 35));
					newsigninfoSigninfo.getCoorList().addAll(roadNameCoorList);
					// 增加了返回的道路名称坐标点
					newsigninfoSigninfo.getFollowLineCoorList().addAll(followLineCoorList);
					
					//判断道路是否制作一个文字
					List<ShpPoint> roadNameLineCL = judgeNameline(newsigninfoSigninfo, dTxtWidth,roadCoorList,roadNamelineList,lRoadLength,task);
					// An empty result means the label is rejected. The per-label lists are still
					// cleared so the next label starts fresh. The continue also skips the stop
					// check at the bottom of the loop, although the rejected glyphs stay counted
					// in iRoadNameCoorNum.
					if(roadNameLineCL.size() <=0){
						//清除坐标点数据集合，否则下次制作文字时，会接着上一个文字的坐标点
						roadNameCoorList.clear();
						followLineCoorList.clear();
						//记录坐标点序号的数据集合
						roadNamelineList.clear();
						continue;
					}
					//取上一个文字中心点到下一个文字中心点直接的数据
					if (num==1) {
						// With one slot per character, the connecting line is extended by the road
						// points that follow the last glyph, as returned by getLastPoint.
						List<ShpPoint> lastPoint = getLastPoint(roadCoorList, i, dTxtWidth, lTextLength,dToNextNodeLength);
						roadNameLineCL.addAll(lastPoint);
					}
					
					//开始设置道路名称连接线的坐标点数据
					newsigninfoSigninfo.setRoadNameLineCoorList(roadNameLineCL);
					
					roadNameInforList.add(newsigninfoSigninfo);
					roadNameCoorList.clear();
					//清除坐标点数据集合，否则下次制作文字时，会接着上一个文字的坐标点
					followLineCoorList.clear();
					//记录坐标点序号的数据集合
					roadNamelineList.clear();
				}
				// Integer division stops the walk once count labels' worth of glyphs are placed.
				// For example, with iTxtCnt 4 and count 2 it returns right after the 8th accepted
				// glyph.
				if(iRoadNameCoorNum/iTxtCnt == lRoadNameDispCnt)
					return roadNameInforList;
			}
			// 增加了返回的道路名称坐标点
			if (followLineCoorList.size()!=0) {
				// The segment's end vertex is recorded only while a label is in progress, so its
				// connecting line follows the road's bends between glyphs.
				followLineCoorList.add(roadCoorList.get(i+1));
			}
		}
		return roadNameInforList;
	}
	
	/**
	 * 1.判断道路是否制作一个文字
	 * @param newsigninfoSigninfo
	 * @param dTxtWidth
	 * @param roadlist
	 * @param roadpoint
	 * @param lRoadLength
	 * @param task
	 * @return
	 */
	private static List<ShpPoint> judgeNameline(Signinfo newsigninfoSigninfo,double dTxtWidth,List<ShpPoint> roadlist,List<Integer> roadpoint,double lRoadLength,Task task)
	{  
		// Builds the label's connecting line from its follow list and then removes every glyph
		// point except the first and the last. Indexes are removed from the highest down, so
		// earlier ones stay valid. For example, glyph indexes [0,2,3,5] remove 3 and then 2.
		List<ShpPoint> followList = newsigninfoSigninfo.getFollowLineCoorList();
		List<ShpPoint> roadNameLine = new ArrayList<ShpPoint>();
		if(followList.size() >=2)
		{
			roadNameLine.addAll(followList);
		}else{
			roadNameLine.addAll(followList);
		}
		
		for(int i = roadpoint.size()-2; i > 0; i--)
		{
			int index = roadpoint.get(i).intValue();
			roadNameLine.remove(index);
		}
		// Above level 1, lines with more than three points are grid-snapped into a copy. Points
		// whose snapped value repeats the previous one are then removed from both lists in step.
		if(roadNameLine.size()>3 && task.getbLevel() > 1)
		{
			//对点坐标处理
           List<ShpPoint> roadLine = new ArrayList<ShpPoint>();
           roadLine = makeListShpiont(roadNameLine,task.getbLevel());
           doIsSave(roadLine,roadNameLine);
		}

		// Level 3 allows a total turning of under 240 degrees and checks only lines with 3 to 16
		// points. Level 2 allows under 120 degrees for 3 to 499 points. Other levels accept any
		// line.
		if(task.getbLevel() == 3)
		{
			//自动剔除曲率偏大的“Z”字型文字曲线 
			boolean bigArctan = isBigAngleLine(roadNameLine,3);
			if(bigArctan)
				return roadNameLine;
			else 
				return new ArrayList<ShpPoint>();
		}
		else if(task.getbLevel() == 2)
		{
			boolean bigArctan = isBigAngleLine(roadNameLine,1.5);
			if(bigArctan)
				return roadNameLine;
			else 
				return new ArrayList<ShpPoint>();
		}
		else 
			return roadNameLine;
	}
	/**
	 * 1.1关于筛选是否需要保存 
	 * 2.当两点都相同时，删除第二个点
	 * @param list
	 * @param roadNameLine
	 */
	public static void doIsSave(List<ShpPoint> list,List<ShpPoint> roadNameLine)
	{
		// Removes the later point of each equal adjacent pair from both lists at the same index,
		// so the lists must be aligned and of equal length. i-- rechecks the same position, so
		// runs of three or more equal points collapse to one.
		for(int i = 0; i < list.size()-1; i++)
		{	
			if(list.get(i).getX() == list.get(i+1).getX() && list.get(i).getY() == list.get(i+1).getY())
			 {
				 list.remove(i+1);
				 roadNameLine.remove(i+1);
				 i--;
			 }
			
		}
	}
	/**
	 * 对坐标列表按图幅级别取整
	 * @param list
	 * @param taskminiv
	 * @return
	 */
	public static List<ShpPoint> makeListShpiont(List<ShpPoint> list,int taskminiv)
	{
		// Returns new snapped points and leaves the input list and its points unchanged.
		List<ShpPoint> listShp = new ArrayList<ShpPoint>();
		for (ShpPoint shpiont : list)
		{
			shpiont = makeShpiont(shpiont,taskminiv);
			listShp.add(shpiont);
		}
		return listShp;
	}
	/**
	 * 按图幅级别对坐标取整（2级取500，3级取5000）
	 * @param shpiont
	 * @param taskminiv
	 * @return
	 */
	public static ShpPoint makeShpiont(ShpPoint shpiont,int taskminiv)
	{
		// Step size is 500 at level 2, 5000 at level 3 and 1 otherwise. With integer coordinates,
		// level 2 maps 12345 to 12000.
		int i = 1;
		if(taskminiv == 2)
			i = 500;
		else if(taskminiv == 3)
			i = 5000;
		ShpPoint shpiont2 = new ShpPoint();
		shpiont2.setX((shpiont.getX()/i)*i);
		shpiont2.setY((shpiont.getY()/i)*i);
		return shpiont2;
	}
	
	/**
	 * 判断文字曲线的转角总和是否在允许范围内
	 * @param pant
	 * @param info
	 * @return
	 */
	private static boolean isBigAngleLine(List<ShpPoint> pant,double info)
	{
		// Sums the turning angle at each interior point and accepts the line when the sum is below
		// 80*info. Lines of two or fewer points, or of at least x points, are accepted without
		// checking. The limit x is 17, or 500 when info is 1.5. Example: at info 1.5, turns of 40,
		// 50 and 40 sum to 130, which is not below 120, so the line is rejected.
		boolean flag = false;
		double arctans = 0;
		 int x = 17;
		 if(info == 1.5)
			 x = 500;
		if(pant.size() > 2 && pant.size() < x)
		{
			for(int i = 0; i < pant.size()-2; i++)
			{
				double arc = isBigAngle(pant.get(i),pant.get(i+1),pant.get(i+2));
				arctans +=arc;
			}
			if(arctans < 80 * info)
				flag = true;
			else 
				flag = false;
		}
		else flag = true;
		
		return flag;
	}
	
	/**
	 * 计算两点间距离
	 * @param piont1
	 * @param piont2
	 * @return
	 */
	private static double getDistance(ShpPoint piont1, ShpPoint piont2)
	{
		
		// Plain Euclidean distance. Taking absolute differences first gives the same result as
		// squaring signed differences.
		double temp_A = piont1.getX()>piont2.getX()?(piont1.getX()-piont2.getX()):(piont2.getX()-piont1.getX());
		double temp_B = piont1.getY()>piont2.getY()?(piont1.getY()-piont2.getY()):(piont2.getY()-piont1.getY());
		
		return Math.sqrt(temp_A*temp_A+temp_B*temp_B);
	}
	
	/**
	 * 计算三点构成的转角
	 * @param piont1
	 * @param piont2
	 * @param piont3
	 * @return
	 */
	private static double isBigAngle(ShpPoint piont1,ShpPoint piont2, ShpPoint piont3)
	{
		// Uses the law of cosines on the three pairwise distances, rounded to five decimals, to
		// get the angle at the middle point in degrees. π is rounded to 3.14159 for the
		// conversion.
		double C = getDistance(piont1, piont3);
		double B = getDistance(piont1, piont2);
		double A = getDistance(piont2, piont3);
		
		C = Math.round(C*100000)/100000.0;
		A = Math.round(A*100000)/100000.0;
		B = Math.round(B*100000)/100000.0;
		double PI = Math.round(3.14159265358979323846*100000)/100000.0;
		double art = Math.acos(((B*B+A*A-C*C)/(2*A*B)))*180/PI;
		art = Math.round(art*100000)/100000.0;

		// A straight run (180°) maps to a turn of 0 and a right angle to 90. Angles under 10° are
		// returned unchanged. If two points coincide, the cosine is 0/0, so the result is NaN and
		// the line-level sum fails its comparison.
		if(art < 10)
			return art;
		else 
			return 180-art;
	}
	
	/**
	 * 判断两段长度之和与给定长度之比是否小于0.2
	 * @param piont1
	 * @param piont2
	 * @param piont3
	 * @param road
	 * @return
	 */
	public static Boolean isSmalXS(ShpPoint piont1,ShpPoint piont2, ShpPoint piont3,double road)
	{
		// Example: segments of 30 and 10 against a road of 500 give 0.08, which is true. A road of
		// 0 makes the ratio infinite or NaN, which is false.
		Boolean flag = false;
		double a = space(piont1, piont2, piont3) / road;
		if(a<0.2)
			flag = true;
		return flag;
	}
	
	/**
	 * 计算相邻两段线段的长度之和
	 * @param piont1
	 * @param piont2
	 * @param piont3
	 * @return
	 */
	public static double space(ShpPoint piont1,ShpPoint piont2, ShpPoint piont3)
	{
		// Returns the length of p1→p2 plus p2→p3, computed the same way as getDistance.
		double x1 = piont1.getX();
		double y1 = piont1.getY();
		double x2 = piont2.getX();
		double y2 = piont2.getY();
		double x3 = piont3.getX();
		double y3 = piont3.getY();
		
		double temp_A = x1>x2?(x1-x2):(x2-x1);
		double temp_B = y1>y2?(y1-y2):(y2-y1);
		
		double B = Math.sqrt(temp_A*temp_A+temp_B*temp_B);                                       //两点之间的距离
		
		temp_A = x2>x3?(x2-x3):(x3-x2);
		temp_B = y2>y3?(y2-y3):(y3-y2);
		double A = Math.sqrt(temp_A*temp_A+temp_B*temp_B);
		
		return A+B;
	}
	
	/**
	 * 判断道路名称是否被压盖
	 * @param oneTxtOfRoadNameDispCoorTemp
	 * @param roadNameCoorList
	 * @return
	 */
	private static boolean judgeRoadTxtOverLap(ShpPoint oneTxtOfRoadNameDispCoorTemp, List<ShpPoint> roadNameCoorList, double dTxtWidth)
	{
		// Models each glyph as an axis-aligned square of side dTxtWidth centred on its point, with
		// corners truncated to int. The candidate counts as overlapping when any earlier glyph of
		// the label gives a GeoRect.relation result other than 4. An empty list gives false.
		boolean bRoadTxtOverLap = false;
		
		//当前点道路名称占用的范围
		GeoRect geoRectCurrentTxt = new GeoRect();
		geoRectCurrentTxt.getLeftDown().setiLongitude((int)(oneTxtOfRoadNameDispCoorTemp.getX() - dTxtWidth/2));
		geoRectCurrentTxt.getLeftDown().setiLatitude((int)(oneTxtOfRoadNameDispCoorTemp.getY() - dTxtWidth/2));
		geoRectCurrentTxt.getRightUp().setiLongitude((int)(oneTxtOfRoadNameDispCoorTemp.getX() + dTxtWidth/2));
		geoRectCurrentTxt.getRightUp().setiLatitude((int)(oneTxtOfRoadNameDispCoorTemp.getY() + dTxtWidth/2));
		
		int iRelation = -1;
		for(int j = 0; j < roadNameCoorList.size(); j++)	//道路名称
		{
			//如果拼音名称上下显示，是不相压盖的。
			if((dTxtWidth) < Math.abs(roadNameCoorList.get(j).getY() - oneTxtOfRoadNameDispCoorTemp.getY())+5){
				// Glyphs whose vertical separation plus 5 exceeds the glyph width are skipped
				// without a rectangle test.
				continue;
			}
			
			GeoRect geoRectExistTxt = new GeoRect();
			geoRectExistTxt.getLeftDown().setiLongitude((int)(roadNameCoorList.get(j).getX() - dTxtWidth/2));
			geoRectExistTxt.getLeftDown().setiLatitude((int)(roadNameCoorList.get(j).getY() - dTxtWidth/2));
			geoRectExistTxt.getRightUp().setiLongitude((int)(roadNameCoorList.get(j).getX() + dTxtWidth/2));
			geoRectExistTxt.getRightUp().setiLatitude((int)(roadNameCoorList.get(j).getY() + dTxtWidth/2));
			
			iRelation = GeoRect.relation(geoRectCurrentTxt, geoRectExistTxt);
			if (iRelation != 4)
			{
				bRoadTxtOverLap = true;
				break;
			}
		}
		return bRoadTxtOverLap;
	}
	
	/**
	 * 生成道路编号的显示点
	 * @param roadCoorList
	 * @param lRoadNODispCnt  道路编号点的数量
	 * @param lRoadNunIntervallen 道路编号点的间隔长度
	 * @param lBeginNodToDispTxtlen 起始节点到第一个道路编号点的距离
	 * @param dTxtWidth
	 * @param task
	 * @param roadNOInfor
	 * @return
	 */
	private List<Signinfo> getRoadNODispPoint(List<ShpPoint> roadCoorList, 
			long lRoadNODispCnt,
			long lRoadNunIntervallen,
			long lBeginNodToDispTxtlen, 
			double dTxtWidth, 
			Task task, 
			Signinfo roadNOInfor)
	{
		// Uses the same segment walk as the name placement, but each point becomes its own
		// Signinfo, spacing is the fixed interval, and there is no overlap check. It stops after
		// lRoadNODispCnt points. With an interval of 0, every point lands on the same spot until
		// that count is reached.
		long lBeginNodToDispTxtlength = lBeginNodToDispTxtlen;
		List<Signinfo> roadNOInforList = new ArrayList<Signinfo>(); //返回值道路编号显示信息列表
		List<ShpPoint> roadNOCoorList = new ArrayList<ShpPoint>(); //道路编号点坐标列表
		double dCurLLLength = 0;                         //当前以及长度
		double dToNextNodeLength = 0;                    //相邻节点距离
		ShpPoint vertOrHoriTxtDispCoor = new ShpPoint();	//所有的道路名称点对同一个对应的线段的角度相同
		int iRoadNOCoorNum = 0;                        //已生成的道路编号点数
		for(int i = 0; i < roadCoorList.size()-1; i++)	
		{
			// Computed inline from the x and y fields; this is the same value getDistance returns.
			dToNextNodeLength = Math.sqrt(Math.pow((roadCoorList.get(i).x-roadCoorList.get(i+1).x),2) 
										+ Math.pow((roadCoorList.get(i).y-roadCoorList.get(i+1).y),2));
			dCurLLLength += dToNextNodeLength;
			vertOrHoriTxtDispCoor.setX(0);
			vertOrHoriTxtDispCoor.setY(0);
			while(dCurLLLength > lBeginNodToDispTxtlength)
			{
				ShpPoint oneTxtOfRoadNODispCoorTemp = new ShpPoint();
				double lTextLength = dToNextNodeLength -(dCurLLLength - lBeginNodToDispTxtlength);
				//计算道路文字点在构成道路的两个点之间的位置
				PolylineUtil.calRoadNameDispCoor(	lTextLength, dToNextNodeLength, roadCoorList.get(i), roadCoorList.get(i+1), 
						(long)dTxtWidth, oneTxtOfRoadNODispCoorTemp, vertOrHoriTxtDispCoor);
				roadNOCoorList.add(oneTxtOfRoadNODispCoorTemp);
				iRoadNOCoorNum++;
				lBeginNodToDispTxtlength += lRoadNunIntervallen;
				{
					Signinfo newsigninfoSigninfo = new Signinfo();
					newsigninfoSigninfo.convertSignInfor(roadNOInfor);
					
					newsigninfoSigninfo.setStrid(ElementID.createStrElementID(
							ElementKind.SERVICE_INFO, task,
							(byte) 35));
					newsigninfoSigninfo.getCoorList().addAll(roadNOCoorList);
					roadNOInforList.add(newsigninfoSigninfo);	
					roadNOCoorList.clear();
					if(iRoadNOCoorNum == lRoadNODispCnt)
					{
						return roadNOInforList;
					}
				}
			}
		}
		return roadNOInforList;
	}
	
	/**
	 * 生成道路编号显示点的信息
	 * @param road
	 * @param lBeginNodToDispTxtlen
	 * @param lRoadNODispCnt
	 * @param lRoadNameLen
	 * @param lRoadLength
	 * @param lScreenWidth
	 * @param roadNameInfor
	 * @param dTxtSize
	 * @param task
	 * @return
	 */
	private List<Signinfo> makeRoadNOCoor(Road_M road, long lBeginNodToDispTxtlen,
										  long lRoadNODispCnt, long lRoadNameLen, 
										  long lRoadLength, long lScreenWidth,
										  Signinfo roadNameInfor, double dTxtSize,
										  Task task)
	{
		// Route numbers are only made for bynrc 0, 1 or 3. Any other kind returns an empty list.
		List<Signinfo> roadNOCoor = new ArrayList<Signinfo>();
		if(road.getBynrc() == 0 || 
		   1 ==  road.getBynrc() ||
		   3 == road.getBynrc())
		{
			/**
			 * 初始化参数
			 */
			long lRoadNODispCntPar = lRoadNODispCnt; //点的显示批次
			long lRoadNunIntervallen = 0;			 //道路编号点显示间隔长度
			long lBeginNodToDispTxtlength = lBeginNodToDispTxtlen;
			
			/**
			 * 1 判断是否制作道路编号图标，设置道路编号参数
			 */
			boolean bIsMakeOnlyRoadNO = isMakeOnlyRoadNO(task, road);
			// There are three layouts. Number-only roads get evenly spaced numbers. At level 5,
			// roads other than kind 0 get none. Other roads get numbers placed relative to the
			// name repeats.
			if(bIsMakeOnlyRoadNO)
			{
				long[] arc = calcOnlyMakeRoadNOCalcPara(lRoadLength, lScreenWidth);
				lRoadNODispCntPar = arc[0];
				lBeginNodToDispTxtlength =  arc[1];
				lRoadNunIntervallen = arc[2];
			}
			else if((5 == task.getbLevel()) && (road.getBynrc() != 0))
			{
				lRoadNODispCntPar = 0;
			}
			else
			{
				/**
				 * 2 计算不同名称下，道路编号点的显示位置
				 */
				long[] arc = calcRoadNOCalcPara(lRoadNODispCnt, lRoadNameLen, lScreenWidth, 
												lBeginNodToDispTxtlen, lRoadLength);
				// Only the interval and start come from calcRoadNOCalcPara here; the count stays
				// as the name repeat count.
				lRoadNunIntervallen = arc[0];
				lBeginNodToDispTxtlength = arc[1];
			}
			
			/**
			 * 3 生成道路编号信息
			 */
			Signinfo roadNOInfor = new Signinfo();
			roadNOInfor.convertSignInfor(roadNameInfor);
			// The route-number kind comes from the road kind, while other fields are copied from
			// the name template.
			int iRoadNOKind = getRoadNOKindByRoadKind(road.getBynrc());
			roadNOInfor.setIkind(iRoadNOKind);
			// Numbers are only made when the road has a first route number and a positive count.
			if(road.getRouteNo1() != null && 0 < lRoadNODispCntPar)
			{
				// The text is the prefix followed by the number, made full-width. For example,
				// "G15" becomes "Ｇ１５".
				String strRoadNO = String.valueOf(road.getRouteNo1().getPrefix())+road.getRouteNo1().getNumber();
				strRoadNO = stringToSBC(strRoadNO);
				roadNOInfor.setStrName(strRoadNO);
				roadNOCoor = getRoadNODispPoint(road.getStGeom().getCoordinate(),
						lRoadNODispCntPar, lRoadNunIntervallen, 
						lBeginNodToDispTxtlength, dTxtSize, task, roadNOInfor);
			}
		}
		
		return roadNOCoor;
	}
	
	/**
	 * 判断是否制作道路编号图标
	 * @param task
	 * @param road
	 * @return
	 */
	private boolean isMakeOnlyRoadNO(Task task, Road_M road)
	{
		// True for bynrc 1 or 3 above level 2, and for bynrc 0 above level 3. For example, bynrc 0
		// at level 3 is false and falls through to the other layouts.
		boolean bIsMakeOnlyRoadNO = false;
		if((2 < task.getbLevel()) && ((1 == road.getBynrc()) || 
			(3 ==  road.getBynrc())))
			{
				bIsMakeOnlyRoadNO = true;
			}
		if ((3 < task.getbLevel())
				&& (0 == road.getBynrc()))
		{
			bIsMakeOnlyRoadNO = true;
		}
		return bIsMakeOnlyRoadNO;
	}
	
	/**
	 * 计算名称不同的道路编号点的起始位置以及间隔长度
	 * @param lRoadNODispCnt
	 * @param lRoadNameLen
	 * @param lScreenWidth
	 * @param lBeginNodToDispTxtlen
	 * @param lRoadLength
	 * @return
	 */
	private long[]  calcRoadNOCalcPara(long lRoadNODispCnt, long lRoadNameLen,
										long lScreenWidth, long lBeginNodToDispTxtlen,
										long lRoadLength)
	{
		// With several name repeats, the number starts one name segment past the name start, minus
		// half a gap, and repeats at the name interval. Example: start 300, segment 700, gap 300
		// give a start of 850, in the gap after the first name.
		long lRoadNunIntervallen = 0L;
		long lBeginNodToDispTxtlength = lBeginNodToDispTxtlen;
		// Worked example with one repeat: road 600, name 400, gap 300 give a start of (600-400)/2
		// = 100 and an interval of 400+150 = 550. The number would start at 650, past the road
		// end, so it moves to 300, the middle.
		if(1 < lRoadNODispCnt) //道路编号的显示批次大于1时
		{
			lRoadNunIntervallen = lRoadNameLen;
			lBeginNodToDispTxtlength = lBeginNodToDispTxtlength + lRoadNameLen - lScreenWidth/2;
		}
		else //道路编号的显示批次为1时
		{
			lRoadNunIntervallen = lRoadNameLen + lScreenWidth/2;
			lBeginNodToDispTxtlength = lBeginNodToDispTxtlength + lRoadNunIntervallen;
			if(lRoadLength < lBeginNodToDispTxtlength) //如果道路长度小于道路编号的起始点位置时，道路编号出现在道路的中间
			{
				lBeginNodToDispTxtlength = lRoadLength/2;
			}
		}
		long[] arc = {lRoadNunIntervallen, lBeginNodToDispTxtlength};
		return arc;
	}
	
	/**
	 * 计算只制作道路编号的道路名称编号图标的个数、起始位置以及间隔长度
	 * @param lRoadLength
	 * @param lScreenWidth
	 * @return
	 */
	private long[]  calcOnlyMakeRoadNOCalcPara(long lRoadLength, long lScreenWidth)
	{
		// Count is floor(length/gap), centred on the road. Example: a road of 1000 with gap 300
		// gives 3 numbers starting at 50. A road of 200 gives a count of 0, raised to 1, and its
		// start (200-0)/2 = 100 is the middle. A gap of 0 throws ArithmeticException here.
		long lRoadNODispCnt = lRoadLength/lScreenWidth;
		long lBeginNodToDispTxtlength = (lRoadLength - lRoadNODispCnt * lScreenWidth)/2;
		long lRoadNunIntervallen = lScreenWidth;
		if(0 == lRoadNODispCnt)
		{
			lRoadNODispCnt = 1;
		}
		long[] arc = {lRoadNODispCnt, lBeginNodToDispTxtlength, lRoadNunIntervallen};
		return arc;
	}
	
	/**
	 * 获取和设置能制作道路名称以及道路编号的道路
	 * @param roadList
	 * @param task
	 * @return
	 */
	private Map<String, List<Road_M>> filtrateRoad(List<Road_M> roadList, Task task)
	{	
		// Keeps roads whose name is not blank after trimming, whose byfow is not one of the listed
		// codes, and which isBackRoad reports false for at this level. Groups are keyed by the
		// untrimmed name, so names differing only in spaces form separate groups.
		Map<String, List<Road_M>> mapRoadMap = new HashMap<String, List<Road_M>>();
		//筛选道路，获取有效的道路，即过滤掉名称为空以及特定形态的道路
		for(int i = 0; i < roadList.size(); i++)
		{
			/*
			 * 跳过不需要生成元素的道路：名称为空的道路；
			 * 特定形态(fow)的道路；
			 */
			if((roadList.get(i).getName() != null && !"".equals(roadList.get(i).getName().trim())) &&
			   (8 != roadList.get(i).getByfow() && 
			   6 != roadList.get(i).getByfow() &&
			   5 != roadList.get(i).getByfow() &&
			   3 != roadList.get(i).getByfow() &&
			   9 != roadList.get(i).getByfow() &&
			   10 != roadList.get(i).getByfow() &&
			   11 != roadList.get(i).getByfow() &&
			   12 != roadList.get(i).getByfow() &&
			   13 != roadList.get(i).getByfow() &&
			   14 != roadList.get(i).getByfow() &&
			   19 != roadList.get(i).getByfow()))
			{
				boolean iRoadDispLevel = RoadVectorBuilderImpl.isBackRoad(roadList.get(i), task.getbLevel());
				/**
				 * 在当前图幅级别下不放置道路名称以及道路编号的道路跳过
				 */
				if(!iRoadDispLevel)
				{
					if(!mapRoadMap.containsKey(roadList.get(i).getName()))  //map中没有该名称，则添加到map
					{
						List<Road_M>roadListTemp = new ArrayList<Road_M>();
						roadListTemp.add(roadList.get(i));
						mapRoadMap.put(roadList.get(i).getName(), roadListTemp);
					}
					else //若map中有该名称，则往list中添加该道路
					{
						mapRoadMap.get(roadList.get(i).getName()).add(roadList.get(i));
					}
				}
			}
		}
		return mapRoadMap;
	}

	/**
	 * 合并同名的道路
	 */
	private void mergeSameNameRoad(List<Road_M> roadSameNameist, List<Road_M> newRoadList,
							List<Road_M> sRoadList, List<Road_M> eRoadList, Task task)
	{
		// The seed is a converted copy of the group's first road, so extending its coordinates
		// does not touch the source road.
		Road_M oneNewRoad = new Road_M();
		oneNewRoad.converRoad_M_forM(roadSameNameist.get(0));	//将名称保存在新的道路列表
		// A lone road is emitted unchanged.
		if(1 == roadSameNameist.size())	//判断同名的道路是否只有一条，若该组同名道路只有一条，则将该组同名道路保存到返回值道路中
		{
			newRoadList.add(oneNewRoad);
			return;
		}
		// The seed leaves the group, so the contains checks in the searches can never pick it
		// again. It still remains in the sorted index copies.
		roadSameNameist.remove(0);
		//寻找同名道路
		boolean bFindNextRoad = false;
		// Each pass tries to extend the chain at its end and then at its start. When neither side
		// extends, the chain is emitted and the next remaining road becomes a new seed.
		while(roadSameNameist.size()>0)
		{
			bFindNextRoad = false;
			// The begin search on the next line is called to the left of ||, so it runs even when
			// the end search already succeeded.
			bFindNextRoad = searchRoadByRoadEndCoor(roadSameNameist, sRoadList, oneNewRoad);
			//当前道路ID不参与轮询
			bFindNextRoad = searchRoadByRoadBeginCoor(roadSameNameist, eRoadList, oneNewRoad) || bFindNextRoad;
			
			if(!bFindNextRoad) //如果该道路的起始点或者结束点都没有道路，则将生成的道路保存到道路列表
			{
				newRoadList.add(oneNewRoad);
				if(roadSameNameist.size()<=0) //同名的待合并道路已经都合并完毕
					break;
				oneNewRoad = new Road_M();
				oneNewRoad.converRoad_M_forM(roadSameNameist.get(0));
				// 将已经使用的道路移除
				roadSameNameist.remove(0);
			}
		}
		newRoadList.add(oneNewRoad);
	}
	
	/**
	 * 寻找同名道路
	 * @param roadSameNameist
	 * @param sRoadList
	 * @param oneNewRoad
	 * @return
	 */
	private boolean searchRoadByRoadEndCoor(List<Road_M> roadSameNameist, List<Road_M> sRoadList,
								Road_M oneNewRoad)
	{
		// The probe holds only the chain's last point. Binary search finds roads in sRoadList
		// whose first point matches it. Every hit is removed from the index after being examined,
		// so repeated searches reach each road starting there. Among hits with the same bysrt and
		// bynrc, the one with the largest nonzero angle value that is still unmerged is appended.
		double dAllowAngle = -999;
		double dAllowAngleTemp = 0.0;
		boolean bFindNextRoad = false;
		Road_M sRoad = null;
		// 用当前道路的终点构造比较对象
		PolylineShp polylineShp = new PolylineShp();
		List<ShpPoint> splist = new ArrayList<ShpPoint>();
		splist.add(oneNewRoad.getStGeom().getCoordinate().get(oneNewRoad.getStGeom().getCoordinate().size()-1));
		polylineShp.setCoordinate(splist);
		Road_M roadComp = new Road_M();
		roadComp.setStGeom(polylineShp);
		//轮询具有相同名称的道路
		while(roadSameNameist.size() > 0)
		{
			int iBeginID = Collections.binarySearch(sRoadList, roadComp, scomparator);
			// A negative index means no remaining indexed road starts at the chain's end.
			if(iBeginID < 0){
				break;
			}
			//判断道路的道路种别、分叉口形状是否一致，若形状种别都相同则开始进行角度比较，否则继续轮询
			if((oneNewRoad.getBysrt() == sRoadList.get(iBeginID).getBysrt()) &&
			   (oneNewRoad.getBynrc() == sRoadList.get(iBeginID).getBynrc()))
			{
				dAllowAngleTemp = getISAllowAngle(oneNewRoad.getStGeom().getCoordinate(), 
													sRoadList.get(iBeginID).getStGeom().getCoordinate());
				if(0.0 != dAllowAngleTemp && dAllowAngle < dAllowAngleTemp)
				{
					dAllowAngle = dAllowAngleTemp;
					if(roadSameNameist.contains(sRoadList.get(iBeginID)))
					{
						sRoad = sRoadList.get(iBeginID);
					}
				}
			}
			// Removing the hit keeps the list sorted, so the next binarySearch stays valid. A road
			// that was examined but not chosen also leaves the index for the rest of this group.
			sRoadList.remove(iBeginID);
		}
		if(sRoad != null)
		{
			roadSameNameist.remove(sRoad);
			List<ShpPoint> pointlist = new ArrayList<ShpPoint>();
			// The chain's last point equals the appended road's first point, so it is dropped to
			// avoid a duplicate vertex.
			pointlist.addAll(oneNewRoad.getStGeom().getCoordinate().subList(0, oneNewRoad.getStGeom().getCoordinate().size()-1));
			pointlist.addAll(sRoad.getStGeom().getCoordinate());
			oneNewRoad.getStGeom().setCoordinate(pointlist);
			oneNewRoad.setStrEndNodeID(sRoad.getStrEndNodeID());
			bFindNextRoad = true;
		}
		return bFindNextRoad;	
	}
	
	/**
	 * Mirror of searchRoadByRoadEndCoor. It looks in eRoadList for roads whose last point equals
	 * the chain's first point, keeps the best-angled unmerged one of the same bysrt and bynrc, and
	 * prepends it without its last, shared point. The chain then takes that road's start node ID.
	 */
	private boolean searchRoadByRoadBeginCoor(List<Road_M> roadSameNameist, List<Road_M> eRoadList,
									Road_M oneNewRoad)
	{
		boolean bFindNextRoad = false;
		Road_M eRoad = null;
		double dAllowAngle = -999;
		double dAllowAngleTemp = 0.0;
		PolylineShp polylineShp = new PolylineShp();
		List<ShpPoint> splist = new ArrayList<ShpPoint>();
		splist.add(oneNewRoad.getStGeom().getCoordinate().get(0));
		polylineShp.setCoordinate(splist);
		Road_M roadComp = new Road_M();
		roadComp.setStGeom(polylineShp);
		while(roadSameNameist.size() > 0)
		{
			// The probe is matched with ecomparator against last points, so eRoadList must be
			// sorted with that same comparator.
			int iEndID = Collections.binarySearch(eRoadList, roadComp, ecomparator);
			if(iEndID < 0){
				break;
			}
			//判断道路的道路种别、分叉口形状是否一致，若形状种别都相同则开始进行角度比较，否则继续轮询
			if((oneNewRoad.getBysrt() == eRoadList.get(iEndID).getBysrt()) &&
			   (oneNewRoad.getBynrc() == eRoadList.get(iEndID).getBynrc()))
			{
				dAllowAngleTemp = getISAllowAngle(oneNewRoad.getStGeom().getCoordinate(), 
						eRoadList.get(iEndID).getStGeom().getCoordinate());
				if(0.0 != dAllowAngleTemp && dAllowAngle < dAllowAngleTemp)
				{
					dAllowAngle = dAllowAngleTemp;
					if(roadSameNameist.contains(eRoadList.get(iEndID)))
					{
						eRoad = eRoadList.get(iEndID);
					}
				}
			}
			eRoadList.remove(iEndID);
		}
		if(eRoad != null)
		{
			roadSameNameist.remove(eRoad);
			List<ShpPoint> pointlist = new ArrayList<ShpPoint>();
			// The prepended road's last point duplicates the chain's first point, so it is left
			// out.
			pointlist.addAll(eRoad.getStGeom().getCoordinate().subList(0, eRoad.getStGeom().getCoordinate().size()-1));
			pointlist.addAll(oneNewRoad.getStGeom().getCoordinate());
			oneNewRoad.getStGeom().setCoordinate(pointlist);
			oneNewRoad.setStrStartNodeID(eRoad.getStrStartNodeID());
			bFindNextRoad = true;
			
		}
		return bFindNextRoad;
	}
	
	/**
	 * 获得两条道路在相接端点处的夹角值，不允许合并时返回0
	 * @param shpPoints
	 * @param shpPoints2
	 * @return
	 */
	private double getISAllowAngle(List<ShpPoint> shpPoints, List<ShpPoint> shpPoints2)
	{
		// The flag tells GeoUtil which endpoints coincide: 1 start-start, 2 start-end, 3
		// end-start, 4 end-end. If none coincide, the value stays 0.
		int flag = 0;
		double angle = 0.0;
		//两条道路起始点相同的标注1
		if (shpPoints.get(0).equals( shpPoints2.get(0))) {
			flag = 1;
			angle =  GeoUtil.calcTanAngleLineToLine(shpPoints, shpPoints2, flag);
		}
		//第一条道路第一个点与第二条道路最后一个点相同
		else if (shpPoints.get(0).equals(shpPoints2.get(shpPoints2.size()-1))) {
			flag = 2;
			angle =  GeoUtil.calcTanAngleLineToLine(shpPoints, shpPoints2, flag);
		}
		//第一条道路最后一个点与第二条道路第一个点相同
		else if(shpPoints.get(shpPoints.size()-1).equals(shpPoints2.get(0)) ){
			flag = 3;
			angle =  GeoUtil.calcTanAngleLineToLine(shpPoints, shpPoints2, flag);
		}else {
			//求出第二条道路最后一个点与第一条道路最后一个点(相同标注4)
			if(shpPoints.get(shpPoints.size()-1).equals(shpPoints2.get(shpPoints2.size()-1)) ){
				flag = 4;
				angle = GeoUtil.calcTanAngleLineToLine(shpPoints, shpPoints2, flag);
			}
		}
		// Values from 0 up to tan 89° (about 57.29) become 0, which callers treat as not
		// mergeable. Negative values and values of at least tan 89° pass through. For example, 10
		// becomes 0 and 60 is kept.
		if(angle >= 0 && angle < Math.tan(Math.toRadians(89)))
			angle = 0;
		return angle;
	}
	
	/**
	 * 道路名称转换，括号里的名字不在图面上显示，数字转换为中文的字
	 * @param strRoadNameString
	 * @return
	 */
	private String convertRoadName(String strRoadNameString)
	{
		//去掉道路名称中括号里面的数据
		String strNewRoadName = new String();
		// Text from the first full-width "（" onwards is cut off. For example, "中山路（东段）" becomes
		// "中山路".
		int iIndex = strRoadNameString.indexOf("（");
		if (iIndex >= 0)
			strNewRoadName = strRoadNameString.substring(0, iIndex);
		else 
			strNewRoadName = strRoadNameString;
		
		
		//去掉道路名称斜线后面的数据
		iIndex = strNewRoadName.indexOf("/");
		// Text from the first "/" is then cut as well, so "A路/B路" keeps "A路".
		if (iIndex >= 0)
			strNewRoadName = strNewRoadName.substring(0, iIndex);
		
		//将数字转换为中文的汉字
		if (!strNewRoadName.matches(".*\\d*"))
		{
			return strNewRoadName;
		} 
		else
		{
			// The pattern .*\d* matches any string without line terminators, so ordinary names
			// always reach the digit conversion.
			String capitalRoadName = new String();
			capitalRoadName = replaceNumToChinese(strNewRoadName);
			return capitalRoadName;
		}
	}
	
	private static String replaceNumToChinese(String  strSourceString)
	{
		// Each full-width digit is converted on its own, so "１０" becomes "一零". ASCII digits and
		// all other characters are copied unchanged.
		String strDestString = new String();
		char[] acSrc = strSourceString.toCharArray();
		for (int i = 0; i < acSrc.length; i++)
		{
			switch(acSrc[i])
			{
				case '１':                
					strDestString += "一";
					break;
				case '２':
					strDestString += "二";
					break;
				case '３':
					strDestString += "三";
					break;
				case '４':
					strDestString += "四";
					break;
				case '５':
					strDestString += "五";
					break;
				case '６':
					strDestString += "六";
					break;
				case '７':
					strDestString += "七";
					break;
				case '８':
					strDestString += "八";
					break;
				case '９':
					strDestString += "九";
					break;
				case '０':
					strDestString += "零";
					break;
				default:
					strDestString += acSrc[i];
					break;
			}
		}
		return strDestString;
	}
	
	/**
	 * Road kinds 0 to 6 map to priorities 112 to 118, and every other kind, listed or not, maps to
	 * 119.
	 */
	private int getRoadNamePri(int iRoadkind)
	{
		int iRoadNamePri = 0;
		switch(iRoadkind)	//按道路种别取名称优先级 
		{
		case 0:
			iRoadNamePri = 112;
			break;
		case 1:
			iRoadNamePri = 113;
			break;
		case 2:
			iRoadNamePri = 114;
			break;
		case 3:
			iRoadNamePri = 115;
			break;
		case 4:
			iRoadNamePri = 116;
			break;
		case 5:
			iRoadNamePri = 117;
			break;
		case 6:
			iRoadNamePri = 118;
			break;
		case 7:
		case 8:
		case 10: 
			iRoadNamePri = 119;
			break;
		default:  			
			iRoadNamePri = 119;
			break;
		}
		return iRoadNamePri;
	}
	
	/**
	 * 设置道路编号看种别
	 * @param byRoadKind
	 * @return
	 */
	private int getRoadNOKindByRoadKind(byte byRoadKind)
	{
		// Only kinds 0, 1 and 3 get a code; any other kind yields 0. makeRoadNOCoor only calls
		// this for those three kinds.
		int iRoadNOKind = 0;
		switch(byRoadKind)
		{
			case 0:
				iRoadNOKind = 50688;
				break;
			case 1:
				iRoadNOKind = 50816;
				break;
			case 3:
				iRoadNOKind = 50944;
				break;
		}
		return iRoadNOKind;
	}
	
	/**
	  * @Description: 将字符串中的全角字符转成半角符号
	  * @param strSource 需要转换的字符串
	  * @return String
	  */
	 public static String stringToBSBC(String strSource)
	 {
		 // Converts the character array in place and builds a new string from it.
		 char[] c = strSource.toCharArray();
		 for ( int i = 0; i < c.length; i++)
		 {
			 // 12288 is the ideographic space U+3000, which becomes an ASCII space.
			 if (c[i] == 12288)
			 {
				 c[i] = (char) 32;
				 continue;
			 }
			 // Full-width forms 65281 to 65374 are shifted down by 65248 to ASCII '!' through '~'.
			 // For example, 'Ａ' (65313) becomes 'A' (65).
			 if (c[i] > 65280 && c[i] < 65375)
			 {
				 c[i] = (char) (c[i] - 65248);
			 }
		 }
		 return new String(c);
	 }
	 
	 /**
	  * 转换成全角
	  * @param strSrc 原字符串
	  * @return
	  */
	 public static String stringToSBC(String strSrc)
	{
		// Does the reverse of stringToBSBC: a space becomes U+3000, '!' through '~' shift up by
		// 65248, and everything else is copied unchanged.
		char[] acSrc = strSrc.toCharArray();
		String strDes = "";
		char cTemp;
		for (int i = 0; i < acSrc.length; i++)
		{
			//为半角的空格，则转换为全角的空格
			if (' ' == acSrc[i])
			{
				// Only the plain ASCII space is converted; tabs and other whitespace fall to the
				// final branch and are copied as they are.
				cTemp = '\u3000';
				strDes += cTemp;		
			}
			//为半角的非空符号，全半角编码相差65248
			else if ( '!' <= acSrc[i] && '~' >= acSrc[i] )
			{
				cTemp = (char) (acSrc[i] + 65248);
				strDes += cTemp;
			}
			else
			{
				strDes += acSrc[i];
			}
		}
		
		return strDes;
	}
}

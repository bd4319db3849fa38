/*
 * Static helpers for the search module. They split an administrative code into its levels, build
 * initials, and parse coordinate strings. They also collapse duplicate bus and railway stops into
 * one representative per name and region, tagged with a sorted, comma-joined list of the lines
 * serving that group. Those line lists come from stop-line and line tables read through StopDao.
 * Per-thread caches map bus stop ids to line ids and line ids to names, and two loaders write org
 * and brand type config into result tables in one batch each.
 */
package com.zentevel.tele.business.search;

import com.zentevel.tele.business.T3.mark.RoadNameImpl;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.bean.BrandType;
import com.zentevel.tele.business.common.bean.OrgType;
import com.zentevel.tele.business.database.IInitDatabase;
import com.zentevel.tele.db.bean.elemnet.BusLine;
import com.zentevel.tele.db.bean.elemnet.BusStop;
import com.zentevel.tele.db.bean.elemnet.BusStopL;
import com.zentevel.tele.db.bean.elemnet.CRailwayLine;
import com.zentevel.tele.db.bean.elemnet.CRailwayStopL;
import com.zentevel.tele.db.bean.elemnet.RailWayStop;
import com.zentevel.tele.db.dao.StopDao;
import com.zentevel.tele.db.dataSource.DBException;
import com.zentevel.tele.db.dataSource.DatabaseConnector;
import com.zentevel.tele.db.factory.DaoFactroy;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Util {
	
	/**
	 * Private constructor so callers use the static methods; the class itself still creates an
	 * instance in getBusStopLineInfo.
	 */
	private Util(){}
	/**
	 * 得到小区划分
	 * @param code
	 * @return
	 */
	public static String[] getStradmcode(String code){
		String strPCode = "";
		String strCCode = "";
		// The code must be at least four characters or substring throws. Examples: "110105" gives
		// ["110000","110000","110105"]; "130102" gives ["130000","130100","130102"]; "419001",
		// whose third and fourth characters are "90", gives ["410000","419001","419001"].
		int iIndexCCode = 4;
		int iArrayLen = 3;
		
		String[] imcode = new String[iArrayLen];
		
		strPCode = code.substring(0, 2);
		strCCode = code.substring(2, iIndexCCode);
		/**
		 * 以下部分的编码的市区是特殊的
		 * 11:北京
		 * 12:天津
		 * 31:上海
		 * 50:重庆
		 */
		if("11".equals(strPCode) || "12".equals(strPCode) || "31".equals(strPCode) || "50".equals(strPCode)){
			imcode[0] = strPCode + "0000";
			imcode[1] = strPCode + "0000";
			imcode[2] = code;
		
		}else if("90".equals(strCCode)){
			imcode[0] = strPCode +"0000";
			imcode[1] = code;
			imcode[2] = code;
			
		}else{	
			imcode[0] = strPCode + "0000";
			imcode[1] = strPCode + strCCode + "00";
			imcode[2] = code;
		}
		return imcode;
	}
	
	/**
	 * 初始化数据库
	 * 
	 * @param path
	 * @throws SQLException
	 * @throws DBException
	 * @throws ClassNotFoundException
	 */
	public static void initDatabase(String path) throws DBException, SQLException, ClassNotFoundException {
		// The path is resolved against the IInitDatabase class, so a leading "/" means classpath
		// root; getResourceAsStream yields null when nothing is found. The script runs against the
		// mid JNDI data source.
		InputStream in = IInitDatabase.class.getResourceAsStream(path);
		String jndi = TeleHbSessionFactory.getMidJndi();

			IInitDatabase.executeSqlFile(in, jndi);
	}
	
	/**
	 * 得到简拼
	 * @param strprontext
	 * @return 北京-bj
	 */
	public static String getFirstLetter(String strprontext){
		
		if(strprontext == null || "".equals(strprontext)){
			return "";
		}
		
		// Splits on single spaces and keeps the first character of each piece, so "Bei Jing"
		// becomes "bj". A leading or doubled space yields an empty piece, and substring then
		// throws.
		String[] ssSpace = strprontext.split(" ");
		
		String ecode = "";
		for(int i=0; i<ssSpace.length; i++){
			ecode += ssSpace[i].substring(0,1);
		}
		
		return ecode.toLowerCase();
	}
	/**
	 * 根据字符串得到坐标
	 * @param strLonAndLat 116.34258 39.39250
	 * @return [Double]
	 */
	 public static Double[] getLonAndLat(String strLonAndLat){
		 // Each space-separated number is parsed and multiplied by the same factor, so "116.34258
		 // 39.39250" yields two scaled values. The dedup code compares only differences between
		 // these values. A non-numeric piece throws NumberFormatException.
		 String[] lonAndLat = strLonAndLat.split(" ");
		 Double[] lonandlat = new Double[lonAndLat.length];
		 
		 for( int i = 0; i < lonAndLat.length; i++) {
			 lonandlat[i] = Double.valueOf(lonAndLat[i])* 9.216E06;
		 }
		 return lonandlat;
		 
	 }
	 /**
	  * 得到停车站所属
	  * @param stopLineNameList
	  * @return
	  */
	 public static List<String> getStopLineName(List<String> stopLineNameList){
		 Map<String,String> lineNames = new HashMap<String,String>();
		 List<String> stopLineNames = new ArrayList<String>();
		 
		 for (String name :stopLineNameList){
			 // Cuts the name at the first ASCII "(", or at the full-width "（" if there is none, so
			 // "1路(a-b)" becomes "1路". Only the first occurrence of each base name is kept; the
			 // map is used as a seen-set. The result is then sorted in String natural order.
			 String[] names = name.split("\\(");
			 if(names.length==1){
				 names = name.split("（");
			 }
			 if(lineNames.get(names[0]) == null){
				 lineNames.put(names[0], names[0]);
				 stopLineNames.add(names[0]);
			 }
		 }
		 Collections.sort(stopLineNames);
		
		 return stopLineNames;
	 }
	 
	 public static String getStopLineNameToString(List<String> stopLineNameList){
		 List<String> stopLineNames = Util.getStopLineName(stopLineNameList);
		 String lineNames ="";
		 String linea = "";
		// Builds "a,b," and then drops the trailing comma, so ["2路","1路(x)"] becomes "1路,2路". With
		// an empty list, substring(0,-1) throws; the catch prints it and "" is returned.
		for(int i =0; i<stopLineNames.size(); i++){
			lineNames += stopLineNames.get(i)+",";
		}
		try {
			linea = lineNames.substring(0, lineNames.length()-1);

		} catch (Exception e) {
		e.printStackTrace();;
		}
		 
		 return linea;
		 
	 }
	 
	 public static List<BusStop> busStopcleanRefrain(List<BusStop> busStopList){
		 Map<String,List<BusStop>> busStopMap = new HashMap<String,List<BusStop>>();
		 // Stops are grouped by name plus region key, and the line text for every group is built
		 // up front. The output has one stop per group, in HashMap key order.
		 busStopMap = busStopClassification(busStopList);
		 Map<String,String> busStopLineInfo = getBusStopLineInfo(busStopMap);
		 
		 List<BusStop> bstopList = new ArrayList<BusStop>();
		for( String s : busStopMap.keySet()){
			List<BusStop> bstops = busStopMap.get(s);
			// A group of one or two stops keeps its first stop. The chosen stop object itself is
			// modified by setBusStopLineInfo.
			if(bstops.size() < 3){
				bstops.get(0).setBusStopLineInfo(busStopLineInfo.get(s));
				bstopList.add(bstops.get(0));
			}else{
				double len = 0.00;
				int index = 0;
				// For three or more stops, picks the stop with the smallest summed distance to all
				// group members, using the scaled coordinates. Ties keep the earlier stop because
				// only a strictly smaller sum replaces it. Example: stops at x=0, 1 and 10 give
				// sums 11, 10 and 19, so the stop at 1 is chosen.
				for(int j = 0; j < bstops.size(); j++){
					double length = 0.00;
					for(int i = 0; i < bstops.size(); i++){						
						// getGeom1 must hold "lon lat" with at least two numbers, because indexes
						// 0 and 1 are read. Both strings are parsed again on every pair.
						Double[] coordinateJ = Util.getLonAndLat(bstops.get(j).getGeom1());
						Double[] coordinateI = Util.getLonAndLat(bstops.get(i).getGeom1());
						length += Math.sqrt(Math.pow((coordinateJ[0] - coordinateI[0]), 2) + Math.pow((coordinateJ[1] - coordinateI[1]), 2));
					}
					if(j==0){
						len = length;
						index = j;
					}else if(len > length){
						len = length;
						index = j;
					}
				}
				bstops.get(index).setBusStopLineInfo(busStopLineInfo.get(s));
				bstopList.add(bstops.get(index));
			}
		}
		 return bstopList;
		
	 }
	 
	 /**
	  * Same selection as busStopcleanRefrain, applied to RailWayStop and setRailwayStopLineInfo.
	  */
	 public static List<RailWayStop> railwayStopcleanRefrain(List<RailWayStop> railwayStopList){
		 Map<String,List<RailWayStop>> railwayStopMap = new HashMap<String,List<RailWayStop>>();
		 railwayStopMap = railWayStopClassification(railwayStopList);
		 Map<String,String> railwayStopLineInfo = getRailwayStopLineInfo(railwayStopMap);
		 
		 List<RailWayStop> rstopList = new ArrayList<RailWayStop>();
		for( String s : railwayStopMap.keySet()){
			List<RailWayStop> rstops = railwayStopMap.get(s);
			// A group of one or two keeps its first stop; otherwise the minimum-summed-distance
			// stop is chosen below, with ties going to the earliest.
			if(rstops.size()<3){
				rstops.get(0).setRailwayStopLineInfo(railwayStopLineInfo.get(s));
				rstopList.add(rstops.get(0));
			}else{
				double len = 0.00;
				int index = 0;
				for(int j = 0; j < rstops.size(); j++){
					double length = 0.00;
					for(int i = 0; i < rstops.size(); i++){						
						Double[] coordinateJ = Util.getLonAndLat(rstops.get(j).getGeom1());
						Double[] coordinateI = Util.getLonAndLat(rstops.get(i).getGeom1());
						length += Math.sqrt(Math.pow((coordinateJ[0] - coordinateI[0]), 2) + Math.pow((coordinateJ[1] - coordinateI[1]), 2));
					}
					if(j==0){
						len = length;
						index = j;
					}else if(len > length){
						len = length;
						index = j;
					}
					
				}
				rstops.get(index).setRailwayStopLineInfo(railwayStopLineInfo.get(s));
				rstopList.add(rstops.get(index));
			}
			
		}
		 return rstopList;
		
	 }
	
	 private static  Map<String,String> getRailwayStopLineInfo(Map<String,List<RailWayStop>> railwayStopMap){
		 // Every call reads all railway stop-line rows and all railway line rows. It builds stop
		 // id to line ids and line id to names, then resolves each group's stops to names.
		 StopDao stopDao = DaoFactroy.createStopDao();
		 Map<String, List<String>> railwayLineIdByStopId = getRailwayLineIdByRailwayStopId(stopDao.getAllCRailwayStopLInfo());
		 Map<String, List<String>> railwayLineNamebyLineId = getRailwayLineNameByRailwayLineId(stopDao.getAllCRailwayLineInfo());
		 
		 Map<String,String> stopLineInfoByStopName = new HashMap<String,String>();
		 
		 for (String s : railwayStopMap.keySet()){
			 List<String> lineNameList = getRailwayLineNameByRStopid(railwayStopMap.get(s), railwayLineIdByStopId, railwayLineNamebyLineId);
			 String lineNames = Util.getStopLineNameToString(lineNameList);
			 // The joined names go through stringToBSBC again here, although
			 // getRailwayLineNameByRailwayLineId already converted each line name.
			 stopLineInfoByStopName.put(s, RoadNameImpl.stringToBSBC(lineNames));
		 }
		 
		 return stopLineInfoByStopName;
		 
	 }
	 
	 /**
	  * The parameter holds bus stops despite its name. All bus stop-line and bus line rows are
	  * read on each call, as on the railway side.
	  */
	 private static Map<String,String> getBusStopLineInfo(Map<String,List<BusStop>> railwayStopMap){
		 StopDao stopDao = DaoFactroy.createStopDao();

		 
		 Map<String, List<String>> busLineIdByStopId = getBusLineIdByBusStopId(stopDao.getAllBusStopLInfo());
		 Map<String, List<String>> busLineNamebyLineId = getBusLineNameByBusLineId(stopDao.getAllBusLineInfo());
		 
		 Map<String,String> stopLineInfoByStopName = new HashMap<String,String>();
		 
		 for (String s : railwayStopMap.keySet()){
			 Util u = new Util();
			 List<String> lineNameList = u.getBusLineNameBybStopid(railwayStopMap.get(s), busLineIdByStopId, busLineNamebyLineId);
			 String lineNames =Util.getStopLineNameToString(lineNameList);
			 		 
			 // The joined name list is converted with stringToBSBC before being stored under the
			 // group key.
			 lineNames = RoadNameImpl.stringToBSBC(lineNames);
			 stopLineInfoByStopName.put(s, lineNames);
		 }
		 
		 return stopLineInfoByStopName;
		 
	 }
	 
	/**
	 * Each thread gets its own map, created empty on first access and filled lazily by
	 * getBusLineId; nothing here clears it.
	 */
	private static ThreadLocal<Map<String, List<String>>> busLineidMap = new ThreadLocal<Map<String, List<String>>>(){
		 @Override
		protected Map<String, List<String>> initialValue() {
			 return new HashMap<String, List<String>>();
		}
	 };
	/**
	 * Per-thread cache of line id to names, filled lazily by getBusLineNames.
	 */
	private static ThreadLocal<Map<String, List<String>>> busLineNameMap = new ThreadLocal<Map<String, List<String>>>(){
		 @Override
		protected Map<String, List<String>> initialValue() {
			 return new HashMap<String, List<String>>();
		}
	 };
	 public static Map<String, List<String>> getBusLineId(){
		 // Loads only while the thread's map is empty, so an empty query result causes a reload on
		 // the next call. The new map is placed in the ThreadLocal before it is filled, and the
		 // filled map is returned.
		 if (busLineidMap.get().size()==0){
			 Map<String, List<String>> busLineid = new HashMap<String, List<String>>();
			 busLineidMap.set(busLineid);
			 
			 StopDao dao = DaoFactroy.createStopDao();			 
			 List<Object[]> buslineObjects= dao.getAllBusStopLInfoByObjects();
			 
			 for(int i= 0; i < buslineObjects.size(); i++){
				 // Each row holds the stop id at index 0 and the line id at index 1, both as Long,
				 // stored as decimal strings. Any other type throws ClassCastException.
				 String busstopid = ((Long) buslineObjects.get(i)[0]).longValue()+"";
								 
				 if(busLineid.get(busstopid) == null){
					 busLineid.put(busstopid, new ArrayList<String>());
				 }
				 String busline = ((Long) buslineObjects.get(i)[1]).longValue()+"";
				 busLineid.get(busstopid).add(busline);
			 }			
			 
			 
		 }
		 return busLineidMap.get();
	 }
	 /**
	  * 获得busLineId说对应的中文名
	  * @return
	  */
	 public static Map<String, List<String>> getBusLineNames() {
		 // Same lazy per-thread load, but row index 0 is a String line id and index 1 is a String
		 // name. One id can collect several names.
		 if (busLineNameMap.get().size()==0){
			 Map<String, List<String>> busLineid = new HashMap<String, List<String>>();
			 busLineNameMap.set(busLineid);
			 
			 StopDao dao = DaoFactroy.createStopDao();			 
			 List<Object[]> buslineObjects= dao.getAllBusLineInfoByObjects();
			 
			 for(int i= 0; i < buslineObjects.size(); i++){
				 String buslineid = (String) buslineObjects.get(i)[0];
								 
				 if(busLineid.get(buslineid) == null){
					 busLineid.put(buslineid, new ArrayList<String>());
				 }
				 busLineid.get(buslineid).add((String)buslineObjects.get(i)[1]);
			 }			
			 
			 
		 }
		 return busLineNameMap.get();
	 }
	 public static Map<String, List<String>> getBusLineIdByBusStopId(List<BusStopL> busStopLs){
		 Map<String, List<String>> busLineIdMap = new HashMap<String, List<String>>();
		 
		 for (BusStopL busStopL : busStopLs){
			
			 // Keys are String.valueOf(stop id). Line ids are appended in row order and repeats
			 // are kept.
			 if (busLineIdMap.get(String.valueOf(busStopL.getBstopid()))==null){
				 List<String> busLineList = new ArrayList<String>();
				 busLineList.add(String.valueOf(busStopL.getBlineid()));
				 
				 busLineIdMap.put(String.valueOf(busStopL.getBstopid()), busLineList);
			 }else{
				 busLineIdMap.get(String.valueOf(busStopL.getBstopid())).add(String.valueOf(busStopL.getBlineid()));
			 }
			 
		 }
		 
		 return busLineIdMap;
		 
	 }
	 
	 public static Map<String, List<String>> getBusLineNameByBusLineId(List<BusLine> busLines){
		 Map<String, List<String>> busLineNamebyLineId = new HashMap<String, List<String>>();
		 
		 for (BusLine busLine : busLines){			
			 // The map is keyed by getBlineid as returned. getBusLineNameBybStopid looks it up
			 // with String line ids, so entries are found only when those compare equal.
			 if (busLineNamebyLineId.get(busLine.getBlineid()) == null){
				 List<String> busLineNAmeList = new ArrayList<String>();
				 busLineNAmeList.add(busLine.getNamec());
				 busLineNamebyLineId.put(busLine.getBlineid(), busLineNAmeList);
			 }else{
				 busLineNamebyLineId.get(busLine.getBlineid()).add(busLine.getNamec());
			 }
		 }
		 return busLineNamebyLineId;
	 }
	 
	 public static List<String> getBusLineNameBybStopid(List<BusStop> busStops, Map<String, List<String>> busLineIdByStopId, Map<String, List<String>> busLineNamebyLineId){
		 List<String> bLineids = new ArrayList<String>();
		 for(BusStop busStop : busStops){
			 // Looks up getBstopid as returned against keys built with String.valueOf, and skips
			 // stops with no entry. Duplicate line ids and names pass through; getStopLineName
			 // removes repeated names later.
			 if(busLineIdByStopId.get(busStop.getBstopid()) != null){
				 bLineids.addAll(busLineIdByStopId.get(busStop.getBstopid()));
			 }
		 }
		 
		 List<String> lineNameList = new ArrayList<String>();
		 for(String busLineId : bLineids){
			 if(busLineNamebyLineId.get(busLineId) != null){
				 lineNameList.addAll(busLineNamebyLineId.get(busLineId));
			 }			 
		 } 
		 return lineNameList;		 
	 }
	 
	 private static Map<String, List<String>> getRailwayLineIdByRailwayStopId(List<CRailwayStopL> cRailwayStopLs){
		 Map<String, List<String>> railwayLineIdMap = new HashMap<String, List<String>>();		 

		 for (CRailwayStopL cRailwayStopL : cRailwayStopLs){
			
			 // Groups railway line ids under String.valueOf(stop id), appending in row order.
			 if (railwayLineIdMap.get(String.valueOf(cRailwayStopL.getCrstopid()))==null){
				 List<String> railwayLineList = new ArrayList<String>();
				 railwayLineList.add(String.valueOf(cRailwayStopL.getCrlineid()));
				 
				 railwayLineIdMap.put(String.valueOf(cRailwayStopL.getCrstopid()), railwayLineList);
			 }else{
				 railwayLineIdMap.get(String.valueOf(cRailwayStopL.getCrstopid())).add(String.valueOf(cRailwayStopL.getCrlineid()));
			 }
			 
		 }
		 
		 return railwayLineIdMap;
		 
	 }
	 
	 private static Map<String, List<String>> getRailwayLineNameByRailwayLineId(List<CRailwayLine> cRailwayLines){
		 Map<String, List<String>> railwayLineNamebyLineId = new HashMap<String, List<String>>();

		 for (CRailwayLine cRailwayLine : cRailwayLines) {
			 // Each line's name is converted with stringToBSBC and written back into the passed
			 // CRailwayLine before indexing, so callers see the changed name.
			 cRailwayLine.setNamec(RoadNameImpl.stringToBSBC(cRailwayLine.getNamec()));
			if (railwayLineNamebyLineId.get(cRailwayLine.getCrlineid()) == null) {
				List<String> railwayLineNAmeList = new ArrayList<String>();
				railwayLineNAmeList.add(cRailwayLine.getNamec());
				railwayLineNamebyLineId.put(cRailwayLine.getCrlineid(), railwayLineNAmeList);
			} else {
				railwayLineNamebyLineId.get(cRailwayLine.getCrlineid()).add(cRailwayLine.getNamec());
			}
		 }
		 return railwayLineNamebyLineId;
	 }
	 
	 private static List<String> getRailwayLineNameByRStopid(List<RailWayStop> railWayStops, Map<String, List<String>> railwayLineIdByStopId, Map<String, List<String>> railwayLineNamebyLineId){
		 List<String> rLineids = new ArrayList<String>();
		 for(RailWayStop railWayStop : railWayStops){
			 // Stops with no mapping are skipped, and line ids missing from the name map add
			 // nothing.
			 if(railwayLineIdByStopId.get(railWayStop.getCrstopid()) != null){
				 rLineids.addAll(railwayLineIdByStopId.get(railWayStop.getCrstopid()));
			 }
		 }
		 
		 List<String> lineNameList = new ArrayList<String>();
		 for(String railwayLineId : rLineids){
			 if(railwayLineNamebyLineId.get(railwayLineId)!=null){
				 lineNameList.addAll(railwayLineNamebyLineId.get(railwayLineId));
			 }
			 
		 } 
		 return lineNameList;	
	 }
	 public static Map<String,List<BusStop>> busStopClassification(List<BusStop> busStopList){
		 Map<String,List<BusStop>> busStopMap = new HashMap<String,List<BusStop>>();
		 
		 String s = "";
		 String type = "";
		 for(BusStop busStop : busStopList){
			 // The group key is the stop name plus a region suffix. Codes starting 11, 12, 31 or
			 // 50 use that prefix plus "00"; others use the first four digits. Examples: name "X"
			 // with 110105 gives "X1100", and with 130102 gives "X1301". Codes shorter than four
			 // digits throw.
			 type = String.valueOf(busStop.getAdmin_code()).substring(0, 2);
			 if("11".equals(type) || "12".equals(type) || "31".equals(type) || "50".equals(type)){
				 s = busStop.getNamec() + (type + "00") ; 
			 }else{
				 s = busStop.getNamec() + String.valueOf(busStop.getAdmin_code()).substring(0, 4);
			 } 
			 
			 if (busStopMap.get(s) == null){
				 List<BusStop> bStopList = new ArrayList<BusStop>();
				 bStopList.add(busStop);
				 busStopMap.put(s, bStopList);
			 }else{
				 busStopMap.get(s).add(busStop);
			 }
		 }
		 return busStopMap;
		 
	 }
	 public static Map<String,List<RailWayStop>> railWayStopClassification(List<RailWayStop> railwayStopList){
		 Map<String,List<RailWayStop>> railwayStopMap = new HashMap<String,List<RailWayStop>>();
		 String s = "";
		 String type = "";
		 for(RailWayStop railWayStop : railwayStopList){
			 // Same keying rule as busStopClassification, so equal names in one region fall into
			 // one group.
			 type = String.valueOf(railWayStop.getAdmin_code()).substring(0, 2);
			 if("11".equals(type) || "12".equals(type) || "31".equals(type) || "50".equals(type)){
				 s = railWayStop.getNamec() +(type + "00");
			 }else{
				 s = railWayStop.getNamec() + String.valueOf(railWayStop.getAdmin_code()).substring(0, 4);
			 }
			 
			 if(railwayStopMap.get(s) == null){
				 List<RailWayStop> rStopList = new ArrayList<RailWayStop>();
				 rStopList.add(railWayStop);
				 railwayStopMap.put(s, rStopList);				 
			 }else{
				 railwayStopMap.get(s).add(railWayStop);
			 }
		 }
		 return railwayStopMap;
	 }
	 
	 public static void insertInToOrgCode() throws IOException, ClassNotFoundException, SQLException, DBException{
		 List<OrgType> brandlist = TeleConfig.get().getOrgTypelist();
			DatabaseConnector dc = null;
			dc = DatabaseConnector.getDatabaseConnector(TeleHbSessionFactory.getMidJndi());
			for(OrgType orgType : brandlist){
				// One INSERT per config entry, with values in column order. max_type takes
				// getMaxTypeInfo, mid_type getMinTypeInfo, min_type getOrgBrandInfo, then remark;
				// all four are quoted. org_code takes getEmgOrgTypeCode unquoted, so it must
				// render as an SQL literal.
				StringBuilder sql = new StringBuilder("insert into result.search_org_type(max_type, mid_type, min_type, remark, org_code) values('");
				
				sql.append(orgType.getMaxTypeInfo()).append("','");
				sql.append(orgType.getMinTypeInfo()).append("','");
				sql.append(orgType.getOrgBrandInfo()).append("','");
				sql.append(orgType.getRemark()).append("',");
				sql.append(orgType.getEmgOrgTypeCode()).append(")");
				
				dc.addBatchOfS(sql.toString());
			}
			// Statements are only queued in the loop; they run as one batch, then commit, then the
			// connector closes.
			dc.executeBatchOfS();
			dc.commit();
			dc.close();
	 }
	 public static void insertInToBrandCode() throws IOException, ClassNotFoundException, SQLException, DBException{
		
		 List<BrandType> brandlist = TeleConfig.get().getBrandtypelist();
		 DatabaseConnector dc = null;
		 dc = DatabaseConnector.getDatabaseConnector(TeleHbSessionFactory.getMidJndi());
		 for(BrandType brandType : brandlist){
			 // One INSERT per brand entry. max_type and min_type are quoted strings, and
			 // brand_type takes getEmgBrandTypeCode unquoted.
			 StringBuilder sql = new StringBuilder("insert into result.search_brand_type(max_type,  min_type, brand_type) values('");
			 
			 sql.append(brandType.getMaxTypeInfo()).append("','");
			 sql.append(brandType.getBrandInfo()).append("',");
			 sql.append(brandType.getEmgBrandTypeCode()).append(")");
			 
			 dc.addBatchOfS(sql.toString());
		 }
		 // The batch runs once after all statements are queued, then the work is committed and the
		 // connector closed.
		 dc.executeBatchOfS();
		 dc.commit();
		 dc.close();
	 }
}

/*
 * Builds the search POI table in one pass. It clears the table, runs the setup SQL scripts and
 * drops the POI indexes, then loads rows in four phases: service records per map unit, bus stops,
 * railway stops, and street rows read in pages. Each phase turns its source records into
 * Search_poi rows grouped by province code and saves them. It also collects id-to-source-id
 * relations in the shared list pByOrgStrid, which is saved and cleared at the end of each phase.
 * The instance counter count gives every row its id across all phases, so one instance should run
 * initSearchPOI once, with createSignCodeMap filled before any phase runs.
 */
package com.zentevel.tele.business.search;

import com.zentevel.tele.business.T3.mark.MarkImpl;
import com.zentevel.tele.business.T3.mark.RoadNameImpl;
import com.zentevel.tele.business.common.bean.SignCode;
import com.zentevel.tele.business.search.utilBeen.PoiByOrgStrid;
import com.zentevel.tele.business.search.utilBeen.PoiIdForBrandType;
import com.zentevel.tele.db.bean.elemnet.BaseName;
import com.zentevel.tele.db.bean.elemnet.BusStop;
import com.zentevel.tele.db.bean.elemnet.GCP;
import com.zentevel.tele.db.bean.elemnet.RailWayStop;
import com.zentevel.tele.db.bean.elemnet.RoadForSearchPOI;
import com.zentevel.tele.db.bean.elemnet.Search_poi;
import com.zentevel.tele.db.bean.elemnet.Service;
import com.zentevel.tele.db.bean.elemnet.ServiceForSearchPOI;
import com.zentevel.tele.db.dao.GCPDao;
import com.zentevel.tele.db.dao.ISignCodeDAO;
import com.zentevel.tele.db.dao.MapUnitDAO;
import com.zentevel.tele.db.dao.SearchPoiDao;
import com.zentevel.tele.db.dao.ServiceDao;
import com.zentevel.tele.db.dao.StopDao;
import com.zentevel.tele.db.daoImpl.SearchRoadDaoImpl;
import com.zentevel.tele.db.dataSource.DBException;
import com.zentevel.tele.db.factory.DaoFactroy;
import com.zentevel.tele.util.EstimateTime;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds state shared across phases (sign code map, id counter, relation lists), so the make
 * methods only work after initSearchPOI has set signCodeMap.
 */
public class SearchPOI {

	/**
	 * Written as min_type on every street POI built from GCP rows.
	 */
	private static final int MTY = 53248;
	/**
	 * Keyed by SignCode orgCode; the type of each service, bus stop and railway stop is looked up
	 * here, and records with no entry are skipped.
	 */
	private Map<Long, SignCode> signCodeMap;
	/**
	 * Next POI id. It starts at 1 and each getSearchPoi overload and the GCP builder increments
	 * it, so ids run in one sequence across all four phases.
	 */
	public int count = 1;
	
	private static final int SHY = 8610099;
	/**
	 * 制作POI数据
	 * @throws IOException 
	 * @throws ClassNotFoundException 
	 * @throws SQLException 
	 */
	public void initSearchPOI() throws DBException, SQLException, ClassNotFoundException, IOException {
		// Steps run in a fixed order: empty the table, run the setup scripts, drop indexes, load
		// all phases, write brand and org codes, then rebuild indexes.
		SearchPoiDao daoImpl = DaoFactroy.createSearchPoiDAO();
		daoImpl.cleanSearchPoi();//先将表数据清空

		Util.initDatabase("CreateSearchPOI.sql");
		Util.initDatabase("POISubareaData.sql");
		Util.initDatabase("POIRule.sql");
		//先删除索引
		Util.initDatabase("DropPOIIndex.sql");
		EstimateTime est = new EstimateTime("总时间");
		est.start();
		System.out.println("POI开始制作："+EstimateTime.printTime());
		// Must come before the phases, because every make method dereferences signCodeMap.
		signCodeMap = createSignCodeMap();//获取所有的符号代码
		System.out.println("母库数据开始");
		searchPoi();//母库生成调用的方法
		System.out.println("公交数据开始");
		busStop();//公交站点调用的方法
		System.out.println("地铁数据开始");
		railWayStop();//地铁数据调用的方法
		System.out.println("街道数据开始");
		SearchStreetIntoPoi();//街道数据放入poi表
		// Runs after all four phases, once every POI row and relation has been written.
		Util.insertInToBrandCode();
		Util.insertInToOrgCode();
		//最后一步添加索引
		System.out.println("添加索引开始");
		Util.initDatabase("POIIndex.sql");
		est.end();
		System.out.println("-----poi数据制作完成-----"+EstimateTime.printTime());
	}

	/**
	 * Filled by makeSearchPoi for every map unit and saved once, after the map unit loop in
	 * searchPoi.
	 */
	private List<PoiIdForBrandType> pBrandTypes = new ArrayList<PoiIdForBrandType>();
	/**
	 * Shared by all phases; each phase saves it with savePoiToOrg and clears it, so one phase's
	 * relations are never saved twice.
	 */
	private List<PoiByOrgStrid> pByOrgStrid = new ArrayList<PoiByOrgStrid>();
    /**
     * 制作母库数据poi，按地图单元整合服务并保存
     */
	private void searchPoi() {
		// Works one map unit at a time. Only services from that unit are converted, and only that
		// unit's roads are loaded into the lookup.
		ServiceDao serviceDao = DaoFactroy.createServiceDao();
		SearchPoiDao searchPoiDao = DaoFactroy.createSearchPoiDAO();
		
		//获取制作POI的地图单元ID
		MapUnitDAO mapUnitDAO = DaoFactroy.createMapUnitDao();
		List<String> mapIDs = mapUnitDAO.getMapIDs();
		SearchRoadDaoImpl searchRoadDaoImpl = DaoFactroy.createSearchRoadDao();
		// Map units with no services are skipped, so their roads are never fetched.
		for (int i = 0; i < mapIDs.size(); i++)
		{
			List<ServiceForSearchPOI> serviceList = new ArrayList<ServiceForSearchPOI>();
			serviceList.addAll(serviceDao.getServiceInfo(mapIDs.get(i)));
			//如果有服务则取路数据制作索引
			if (serviceList.size() > 0)
			{
				// Each road id is mapped to its road record, so setPoiName can take a remark from
				// the road linked to a service.
				List<RoadForSearchPOI> lstRoadForSearchPOI1 = searchRoadDaoImpl.getRoadbyMapID(mapIDs.get(i));
				HashMap<String, RoadForSearchPOI> hashMap = getRoadHashMapByShpid(lstRoadForSearchPOI1);
				System.out.println("母库需要整合的数据大小："+serviceList.size());
				// The whole serviceList is passed along as well, so a parent service can be found
				// for the priority cap, but only among services of the same map unit.
				Map<String, List<Search_poi>> serachPois = makeSearchPoi(serviceList,hashMap);
				searchPoiDao.saveSearchPoi(serachPois);
			}
		}
		
		// Brand rows from all map units were collected in pBrandTypes and are saved in a single
		// call here.
		searchPoiDao.savePoiToBrand(pBrandTypes);
		
		//按行政区划归类
		searchPoiDao.savePoiToOrg(pByOrgStrid);
		// Clearing here keeps the service relations from being saved again by the bus, railway and
		// street phases.
		pByOrgStrid.clear();
		
		System.out.println("制作母库数据poi完成");
	}
	/**
	 * 制作公交
	 */
	private void busStop(){
		// Loads all bus stops at once, not per map unit, then saves them and their relations.
		StopDao stopDao = DaoFactroy.createStopDao();
		SearchPoiDao searchPoiDao = DaoFactroy.createSearchPoiDAO();
		List<BusStop> busStopList = new ArrayList<BusStop>();
		busStopList.addAll(stopDao.getBusStopInfo());
		
		System.out.println("公交需要整合的数据大小："+busStopList.size());
		Map<String, List<Search_poi>> serachPois = makeBusStopInPOI(busStopList);
		searchPoiDao.saveSearchPoi(serachPois);
		//按行政区划归类
		searchPoiDao.savePoiToOrg(pByOrgStrid);
		pByOrgStrid.clear();
		
		System.out.println("制作公交站点poi完成");
	}
	/**
	 * Duplicates are removed first. Stops are then normalised, skipped if their type has no sign
	 * code, and grouped by province code as a string, e.g. key "110000".
	 */
	private Map<String, List<Search_poi>> makeBusStopInPOI(List<BusStop> bStopList){
		List<BusStop> busStopList = Util.busStopcleanRefrain(bStopList);//去重
		Map<String, List<Search_poi>> poiMap = new HashMap<String, List<Search_poi>>();
		for (BusStop busStop : busStopList) {
			busStop.setNamec(RoadNameImpl.stringToBSBC(busStop.getNamec()));//转半角去空格
			// A skipped stop takes no id, because getSearchPoi is never called for it.
			if(signCodeMap.get(Long.valueOf(busStop.getType()))==null){//若没有对应的符号代码则不进行整合
				continue;
			}
			Search_poi searchPOI = getSearchPoi(busStop, signCodeMap.get(Long.valueOf(busStop.getType())));
			// Creates the province list the first time a province is seen.
			if (poiMap.get(searchPOI.getProv_code() + "") == null) {
				poiMap.put(searchPOI.getProv_code() + "", new ArrayList<Search_poi>());
			}
			poiMap.get(searchPOI.getProv_code() + "").add(searchPOI);
			//得到一个POI表中的ID和defid的对应关系，按行政区划归类
			if (busStop.getSmid() != null && searchPOI != null && searchPOI.getId() != null)
			{
				// Relation source tag "bus"; strid is the stop's smid.
				PoiByOrgStrid poiByOrgStrid = new PoiByOrgStrid();
				poiByOrgStrid.setId(searchPOI.getId());
				poiByOrgStrid.setStrid(busStop.getSmid());
				poiByOrgStrid.setSource("bus");
				pByOrgStrid.add(poiByOrgStrid);
			}
		}
		return poiMap;
	}
		
	/**
	 * 制作地铁站点
	 */
	private void railWayStop(){
		StopDao stopDao = DaoFactroy.createStopDao();
		SearchPoiDao searchPoiDao = DaoFactroy.createSearchPoiDAO();
		List<RailWayStop> railWayStopList = new ArrayList<RailWayStop>();
		railWayStopList.addAll(stopDao.getRailWayStopInfo());
		
		System.out.println("地铁需要整合的数据大小："+railWayStopList.size());
		Map<String, List<Search_poi>> serachPois = makeRailWayStopInPOI(railWayStopList);
		searchPoiDao.saveSearchPoi(serachPois);
		
		//按行政区划归类
		searchPoiDao.savePoiToOrg(pByOrgStrid);
		pByOrgStrid.clear();
		
		System.out.println("制作地铁站点poi完成");
		
	}
	private Map<String, List<Search_poi>> makeRailWayStopInPOI(List<RailWayStop> rStopList){
		// Same flow as makeBusStopInPOI, but the relation source tag is "railWayStop".
		List<RailWayStop> railWayStopList = Util.railwayStopcleanRefrain(rStopList);//去重
		Map<String, List<Search_poi>> poiMap = new HashMap<String, List<Search_poi>>();
		for (RailWayStop railWayStop : railWayStopList) {
			railWayStop.setNamec(RoadNameImpl.stringToBSBC(railWayStop.getNamec()));//转半角去空格
			if(signCodeMap.get(Long.valueOf(railWayStop.getType()))==null){//若没有对应的符号代码则不进行整合
				continue;
			}
			Search_poi searchPOI = getSearchPoi(railWayStop, signCodeMap.get(Long.valueOf(railWayStop.getType())));
			if (poiMap.get(searchPOI.getProv_code() + "") == null) {
				poiMap.put(searchPOI.getProv_code() + "", new ArrayList<Search_poi>());
			}
			poiMap.get(searchPOI.getProv_code() + "").add(searchPOI);
			
			//得到一个POI表中的ID和defid的对应关系，按行政区划归类
			if (railWayStop.getSmid() != null && searchPOI != null && searchPOI.getId() != null)
			{
				PoiByOrgStrid poiByOrgStrid = new PoiByOrgStrid();
				poiByOrgStrid.setId(searchPOI.getId());
				poiByOrgStrid.setStrid(railWayStop.getSmid());
				poiByOrgStrid.setSource("railWayStop");
				pByOrgStrid.add(poiByOrgStrid);
			}
		}
		return poiMap;
	}

	/**
	 * 获取符号代码汇总对象
	 * @return 符号代码map
	 */
	public static Map<Long, SignCode> createSignCodeMap(){
		// Reads every sign code into a map keyed by orgCode; if two share an orgCode, the later
		// one in the list wins.
		ISignCodeDAO signCodeDAO = DaoFactroy.createSignCodeDAO();
		List<SignCode> singCodeList = signCodeDAO.getAllSignCode();
		Map<Long,SignCode> signCodeMap = new HashMap<Long,SignCode>();
		for (SignCode signCode : singCodeList) {
			signCodeMap.put(signCode.getOrgCode(), signCode);
		}
		return signCodeMap;
	}

	
	/**
	 * 整合poi集合
	 * @param serviceList 服务集合
	 * @param hashMap 路主键与路数据的对照
	 * @return 相同行政区划分好的poi集合
	 */
	private Map<String, List<Search_poi>> makeSearchPoi(List<ServiceForSearchPOI> serviceList,HashMap<String, RoadForSearchPOI> hashMap){	
		// Builds the POIs for one map unit's services. Services without a sign code are skipped,
		// and so are services whose original type is 2080103.
		Map<String, List<Search_poi>> poiMap = new HashMap<String, List<Search_poi>>();
		for (ServiceForSearchPOI service : serviceList) {
			if(signCodeMap.get(Long.valueOf(service.getiRTServiceType()))==null){//若没有对应的符号代码则不进行整合
				continue;
			}
			Search_poi searchPOI = getSearchPoi(service, signCodeMap.get(Long.valueOf(service.getiRTServiceType())),hashMap,serviceList);
			// By this point getSearchPoi has already taken an id from count, so each skipped
			// 2080103 service leaves a gap in the id sequence.
			if (searchPOI.getOriginal_type() == 2080103)
			{
				continue;
			}
			if (poiMap.get(searchPOI.getProv_code() + "") == null) {
				poiMap.put(searchPOI.getProv_code() + "", new ArrayList<Search_poi>());
			}
			poiMap.get(searchPOI.getProv_code() + "").add(searchPOI);
			// brandtype holds ';'-separated numbers, e.g. "12;34" gives two brand rows for this
			// POI id. A non-numeric part such as an empty middle entry in "12;;34" makes
			// Integer.parseInt throw.
			if(searchPOI.getBrandtype()!=null){
				String strbrand = searchPOI.getBrandtype();
				String[] strbrarr = strbrand.split(";");
				for(int i=0;i<strbrarr.length;i++){
					PoiIdForBrandType poiIdForBrandType = new PoiIdForBrandType();
					poiIdForBrandType.setId(searchPOI.getId());
					poiIdForBrandType.setBrandtype(Integer.parseInt(strbrarr[i]));
					pBrandTypes.add(poiIdForBrandType);	
				}
			}
			
			//得到一个POI表中的ID和defid的对应关系，按行政区划归类
			if (service.getStrid() != null && searchPOI != null && searchPOI.getId() != null)
			{
				// Relation source tag "mother"; strid is the service's own strid.
				PoiByOrgStrid poiByOrgStrid = new PoiByOrgStrid();
				poiByOrgStrid.setId(searchPOI.getId());
				poiByOrgStrid.setStrid(service.getStrid());
				poiByOrgStrid.setSource("mother");
				pByOrgStrid.add(poiByOrgStrid);
			}
		}
		return poiMap;
	}
	/**
	 * Maps a bus stop onto a POI row. Level, kind and pri come from the sign code; the line info
	 * becomes the remark; shortname, phone and address are left empty.
	 */
	private Search_poi getSearchPoi(BusStop busStop, SignCode signCode) {
		
		Search_poi poi = new Search_poi();
		
		//设置poi显示级别
		poi.setLevel(signCode.getEndLevel());
		
		//设置POI小类
		poi.setMin_type(signCode.getKind());
		
		//设置POI名称，全名处理
		if(busStop.getNamec()!=null&&busStop.getNamec().length()!=0){
			poi.setPoi_name(busStop.getNamec());
		}else{
			poi.setPoi_name("");
		}
		//设置POI名称拼音
		if(busStop.getNamep()!=null&&busStop.getNamep().length()!=0){
			poi.setFirst_letters(Util.getFirstLetter(busStop.getNamep()));
			poi.setAll_letters(busStop.getNamep().replace(" ", ""));
			poi.setAll_letters_keywords(busStop.getNamep().replace(" ", "/"));
		}else{
			poi.setFirst_letters("");
		}
		
		//设置POI所在省份编码
		//设置POI所在地市编码
		//设置POI所在区县编码
		String[] code = Util.getStradmcode(String.valueOf(busStop.getAdmin_code()));
		// Util.getStradmcode returns province, city and district codes as strings at indexes 0, 1
		// and 2; Long.valueOf throws if any of them is not numeric.
		poi.setProv_code(Long.valueOf(code[0]));
		poi.setCity_code(Long.valueOf(code[1]));
		poi.setDist_code(Long.valueOf(code[2]));
		
		//设置POI经纬度
		Double[] lonAndLat = Util.getLonAndLat(busStop.getGeom1());
		// Util.getLonAndLat returns {lon, lat} as Doubles, and longValue drops the fraction.
		poi.setLat(lonAndLat[1].longValue());
		poi.setLon(lonAndLat[0].longValue());
		
		//属性项没有为空
		//设置POI简称
		poi.setPoi_shortname("");
		//设置POI电话
		poi.setTele_num("");
		//设置POI地址
		poi.setAddress("");
		//设置POI地址关键字
		poi.setAddress_keywords("");

		//设置POI备注
		poi.setRemark(busStop.getBusStopLineInfo());
		
		//设置POI主键
		poi.setId(count);
		//将pri换成符号代码中的pri
		poi.setPri((int)signCode.getPri());
		//设置POI主键自加
		count++;
		return poi;
	}
	
	/**
	 * Same mapping as the bus stop version, using the railway line info as the remark; pri is set
	 * after count++, which does not change the result.
	 */
	private Search_poi getSearchPoi(RailWayStop railWayStop, SignCode signCode) {
		
		Search_poi poi = new Search_poi();
		
		//设置poi显示级别
		poi.setLevel(signCode.getEndLevel());
		
		//设置POI小类
		poi.setMin_type(signCode.getKind());
		
		//设置POI名称，全名处理
		if(railWayStop.getNamec()!=null&&railWayStop.getNamec().length()!=0){
			poi.setPoi_name(railWayStop.getNamec());
		}else{
			poi.setPoi_name("");
		}
		//设置POI名称拼音
		if(railWayStop.getNamep()!=null&&railWayStop.getNamep().length()!=0){
			poi.setFirst_letters(Util.getFirstLetter(railWayStop.getNamep()));
			poi.setAll_letters(railWayStop.getNamep().replace(" ", ""));
			poi.setAll_letters_keywords(railWayStop.getNamep().replace(" ", "/"));
		}else{
			poi.setFirst_letters("");
		}
		
		//设置POI所在省份编码
		//设置POI所在地市编码
		//设置POI所在区县编码
		String[] code = Util.getStradmcode(String.valueOf(railWayStop.getAdmin_code()));
		poi.setProv_code(Long.valueOf(code[0]));
		poi.setCity_code(Long.valueOf(code[1]));
		poi.setDist_code(Long.valueOf(code[2]));
		
		//设置POI经纬度
		Double[] lonAndLat = Util.getLonAndLat(railWayStop.getGeom1());
		poi.setLat(lonAndLat[1].longValue());
		poi.setLon(lonAndLat[0].longValue());
		
		//属性项没有为空
		//设置POI简称
		poi.setPoi_shortname("");
		//设置POI电话
		poi.setTele_num("");
		//设置POI地址
		poi.setAddress("");
		//设置POI地址关键字
		poi.setAddress_keywords("");

		//设置POI备注
		poi.setRemark(railWayStop.getRailwayStopLineInfo());
		
		//设置POI主键
		poi.setId(count);
		//设置POI主键自加
		count++;
		//将pri换成符号代码中的pri
		poi.setPri((int)signCode.getPri());
		return poi;
	}
	
	/**
	 * Maps one service onto a POI. The id is taken here even if the caller later discards the POI.
	 * pri is capped against a parent service's pri, the name and pinyin come from setPoiName, the
	 * shortname comes from MarkImpl, and the address comes from the formal simplified Chinese
	 * address name.
	 */
	private Search_poi getSearchPoi(ServiceForSearchPOI service, SignCode signCode,HashMap<String, RoadForSearchPOI> hashMap,List<ServiceForSearchPOI> serviceList) {
		
		Search_poi poi = new Search_poi();
		
		//设置poi显示级别
		poi.setLevel(signCode.getEndLevel());
		
		//设置POI小类
		poi.setMin_type(signCode.getKind());
		
		//设置POI电话
		if(service.getStrTelList()!=null&&service.getStrTelList().length() != 0){
			poi.setTele_num(service.getStrTelList());
		}else{
			poi.setTele_num("");
		}
		
		//设置POI邮编
		if(service.getStrPostCode()!=null&&service.getStrPostCode().length() != 0){
			// A post code must be numeric or Long.valueOf throws; a missing or empty code is
			// stored as 0.
			poi.setPost_code(Long.valueOf(service.getStrPostCode()));
		}else{
			poi.setPost_code(0L);
		}
		
		String[] code = Util.getStradmcode(service.getStrAdmCode());
		
		//设置POI主键
		poi.setId(count);
		//设置POI主键自加
		count++;
		
		//设置POI所在省份编码
		//设置POI所在地市编码
		//设置POI所在区县编码
		
		poi.setProv_code(Long.valueOf(code[0]));
		poi.setCity_code(Long.valueOf(code[1]));
		poi.setDist_code(Long.valueOf(code[2]));
		
		//设置POI经纬度
		poi.setLat(service.getStGeom().getCoordinate().y);
		// Takes the service geometry coordinate directly (x as lon, y as lat), with no scaling.
		poi.setLon(service.getStGeom().getCoordinate().x);
		
		//设置品牌号码
		if(service.getStrSWServiceType()!=null){
			poi.setBrandtype(service.getStrSWServiceType());
		}
		
		//设置POI原始子类
		poi.setOriginal_type(service.getiRTServiceType());
		
		//有父服务时，若pri大于父服务的pri则取父服务的pri减一
		if (service.getStrParentServiceID() != null)
		{
			// Starts from the service's own pri, then scans the same map unit's services for the
			// one whose strid matches the parent id.
			poi.setPri((int)signCode.getPri());
			for (ServiceForSearchPOI parent : serviceList) {
				// A parent with no sign code is skipped, so in that case and when the parent is
				// not in the list the service keeps its own pri.
				boolean fuid = parent.getStrid().equals(service.getStrParentServiceID());
				long fuPri = 0L;
				if(signCodeMap.get(Long.valueOf(parent.getiRTServiceType()))==null){//没有对应的符号代码则跳过
					continue;
				}
				fuPri = signCodeMap.get(Long.valueOf(parent.getiRTServiceType())).getPri();
				if(fuid){
					if (signCode.getPri() > fuPri){
						// Keeps a child ranked just past its parent, e.g. own pri 50 and parent
						// pri 30 gives 29; if own pri is 30 or less it stays unchanged.
						poi.setPri((int)fuPri - 1);
						continue;
					}
					poi.setPri((int)signCode.getPri());
				}
			}
		}
		else
		{
			poi.setPri((int)signCode.getPri());
		}
		
		// 设置服务名称名称
		BaseName serviceName = getAddrOrServName(service.getAstServNames());
		// false selects the full-name branch, so poi_name, first_letters and the pinyin fields are
		// filled, and poi_shortname is set below instead.
		setPoiName(serviceName, service, poi, false,hashMap);

		// 设置POI简称
		MarkImpl markImpl = new MarkImpl();
		//markImpl.getMarkName需要service对象
		Service ser = makeToService(service);
		// MarkImpl.getMarkName takes a Service, so a Service holding strid, geometry, type and
		// names is built first.
		String shortName =  markImpl.getMarkName(ser);
		poi.setPoi_shortname(RoadNameImpl.stringToBSBC(shortName));
		
		// 设置地址
		BaseName addrName = getAddrOrServName(service.getAstServAddrNames());
		// When no formal simplified Chinese address exists, both address fields are set to ""
		// rather than left unset.
		if (addrName == null) {
			System.out.println("表servaddr中没有满足条件的数据，service 主键" + service.getStrid());
			poi.setAddress("");
			poi.setAddress_keywords("");
		} else {
			//地址去除";"
			String name =  addrName.getStrnametext().replaceAll(";", "");
			
			// The address has ';' removed, while the keyword form turns each ';' into '/', e.g.
			// "A;B" becomes "AB" and "A/B".
			poi.setAddress(name);
			String names = addrName.getStrnametext().replaceAll(";", "/");
			poi.setAddress_keywords(names);
		}
		return poi;
	}
	
	/**
	 * Copies only the four fields used for the mark name: strid, geometry, type and names.
	 */
	private Service makeToService(ServiceForSearchPOI service){
		Service ser = new Service();
	    ser.setStrid(service.getStrid());
		ser.setStGeom(service.getStGeom());
		ser.setiRTServiceType(service.getiRTServiceType());
		ser.setAstServNames(service.getAstServNames());
		return ser;
	}

	/**
	 * 设置Poi全名，简称
	 */
	private void setPoiName(BaseName serviceName,ServiceForSearchPOI service, Search_poi poi, Boolean isShortName,HashMap<String, RoadForSearchPOI> hashMap) {
		// With no name, only the target fields are blanked. Otherwise a trailing bracketed part is
		// split off into the remark, and its pinyin tokens are trimmed to match; if there is no
		// bracket, the remark comes from the linked road.
		if (serviceName == null) {
			if (isShortName) {
				poi.setPoi_shortname("");
			
			} else {
				poi.setPoi_name("");
				poi.setFirst_letters("");
			}
			
			return;
		} else {
			
			// The name is normalised before the bracket test, so the trailing ')' check runs on
			// the converted text.
			String poiName = serviceName.getStrnametext();
			//判断转半角、去空格
			poiName = RoadNameImpl.stringToBSBC(poiName);
			String serviceFirstLetter = serviceName.getStrprontext();

			// 处理有括号的数据
			if ((poiName.substring(poiName.length() - 1, poiName.length()).equals(")"))
					|| (poiName.substring(poiName.length() - 1, poiName.length()).equals(")"))) {

				int iBegin = 0;
				int iEnd = 0;
				int iCount = 0;

				// The bracket is only split when '(' is after position 0, so a name that starts
				// with '(' keeps its full text.
				if (poiName.lastIndexOf(")") > 0) {
					iBegin = (poiName.lastIndexOf("("));

					if (iBegin > 0) {
						iEnd = iBegin;
						boolean isFistLetter = true;
						String strkuaohaoneiString = poiName.substring(
								poiName.lastIndexOf("(") + 1, poiName
										.lastIndexOf(")"));
						// Counts the pinyin tokens the bracket text will take: each run of ASCII
						// letters counts once, each other non-separator character counts once, and
						// separators end a run. "中关村店" counts 4; "KFC 2" counts 2.
						for (int i = 0; i < strkuaohaoneiString.length(); i++) {
							if ((strkuaohaoneiString.charAt(i) >= 97 && strkuaohaoneiString
									.charAt(i) <= 122)
									|| (strkuaohaoneiString.charAt(i) >= 65 && strkuaohaoneiString
											.charAt(i) <= 90)) {
								if (isFistLetter) {
									iEnd++;
									isFistLetter = false;
								}
							} else if (strkuaohaoneiString.charAt(i) == ' '
									|| strkuaohaoneiString.charAt(i) == '('
									|| strkuaohaoneiString.charAt(i) == ')'
									|| strkuaohaoneiString.charAt(i) == '-'
									|| strkuaohaoneiString.charAt(i) == '/'
									|| strkuaohaoneiString.charAt(i) == '.'
									|| strkuaohaoneiString.charAt(i) == '&'
									|| strkuaohaoneiString.charAt(i) == '·'
									|| strkuaohaoneiString.charAt(i) == '+'
									|| strkuaohaoneiString.charAt(i) == '\\') {
								isFistLetter = true;
							} else {
								iEnd++;
								isFistLetter = true;
							}
						}
						iCount = iEnd - iBegin;

						// The text inside the last bracket becomes the remark, and the name keeps
						// only what comes before '('.
						poi.setRemark(poiName.substring(iBegin + 1,
								poiName.lastIndexOf(")")));
						poiName = poiName.substring(0, iBegin);
						serviceFirstLetter = serviceFirstLetter.replace(")",
								"");
						serviceFirstLetter = serviceFirstLetter.replace("(",
								" ");
						// The pronunciation has ')' removed and '(' turned into a space, is split
						// on spaces, and loses its last iCount tokens; the rest is joined with a
						// trailing space after each token.
						String[] arrString = serviceFirstLetter.split(" ");
						serviceFirstLetter = "";
						for (int i = 0; i < arrString.length - iCount; i++) {
							serviceFirstLetter = serviceFirstLetter
									+ arrString[i] + " ";
						}

					}
				}
			}else{
				// Used only for names that do not end in ')'. Every road name with name type 1 and
				// language type 1 is written to the remark in turn, so the last such name wins.
				if (hashMap.get(service.getStrRoadForSearchPOI()) != null)
				{
					List<BaseName> roadNames = hashMap.get(service.getStrRoadForSearchPOI()).getAstRoadNames();
					for (BaseName name : roadNames) {
						if (name.getBynametype() == 1 && name.getBylantype() == 1)
						{
							//判断转半角、去空格
							poi.setRemark(RoadNameImpl.stringToBSBC(name.getStrnametext()));
						}
					}
				}
				
			}

			// All letters removes the spaces and keywords turns them into '/', so a rebuilt "xing
			// ba ke " yields "xingbake" and "xing/ba/ke/".
			if (isShortName) 
			{
				poi.setPoi_shortname(poiName);
			} else {
				poi.setPoi_name(poiName);
				//首字母
				poi.setFirst_letters(Util.getFirstLetter(serviceFirstLetter));
				//设置POI名称拼音
				poi.setAll_letters(serviceFirstLetter.replace(" ", ""));
				poi.setAll_letters_keywords(serviceFirstLetter.replace(" ", "/"));
			}
		}

	}

	/**
	 * 从地址名字属性集合中返回一处正式名.语言类型：中文简体
	 * @return 满足条件的名称，没有则为null
	 */
	private BaseName getAddrOrServName(List<BaseName> addrOrServName) {

		// Returns the last entry with language type 1 and name type 1, or null if none match or
		// the list is empty; every match after the first is reported on stdout.
		int count = 0;
		BaseName baseName = null;
		Iterator<BaseName> iter = addrOrServName.iterator();
		BaseName bName;

		while (iter.hasNext()) {
			bName = iter.next();
			if ((bName.getBylantype() == 1) && (bName.getBynametype() == 1)) {
				baseName = bName;
				if (++count > 1)// 满足类别的数据应只有一条
				{
					System.out.println("满足名称类别为：正式名，语言类型为：中文简体的数据个数超过1个！Strnametext = "
							+ bName.getStrnametext());
				}
			}

		}

		return baseName;

	}

	/**
	 * 路数据集合的hash
	 * @param lstForSearchPOI 路数据集合
	 * @return HashMap<String, RoadForSearchPOI>(路主键，路数据)
	 */
	public HashMap<String, RoadForSearchPOI> getRoadHashMapByShpid(List<RoadForSearchPOI> lstForSearchPOI)
	{
		// A road with several ids gets one entry per id; if two roads share an id, the later road
		// in the list wins.
		HashMap<String, RoadForSearchPOI> hashMap = new HashMap<String, RoadForSearchPOI>();
		for (int i = 0; i < lstForSearchPOI.size(); i++)
		{
			for (int j = 0; j < lstForSearchPOI.get(i).getArrRoadIDs().length; j++) 
			{
				hashMap.put(lstForSearchPOI.get(i).getArrRoadIDs()[j], lstForSearchPOI.get(i));
			}			
		}
		
		return hashMap;
	}
	
	//将gcp的数据插入到poi表中
	private void SearchStreetIntoPoi(){		
		// Reads GCP rows in pages of 50000 until a page comes back empty, saving each page's POIs
		// as it goes.
		SearchPoiDao searchPoiDao = DaoFactroy.createSearchPoiDAO();
		GCPDao gcpDao = DaoFactroy.createGCPDao();
		int begin = 0; //开始索引
		// This local count is the page size and hides the count field here; the id counter is
		// still the field, used inside makeSearchPoi(List<GCP>).
		int count = 50000; //查询条数
		boolean flag = true;
		while(flag){			
			//分批获取gcp数据
			List<GCP> gcpList = gcpDao.getGCPInfo(begin, count);
			// An empty page ends the loop; begin moves forward by the page size after each saved
			// page, e.g. 0, 50000, 100000.
			if(gcpList.size()==0){
				flag = false;
				continue;
			}
			System.out.println("第"+begin+"条数据开始");
			Map<String, List<Search_poi>> poiMap = makeSearchPoi(gcpList);
			SearchPoiDao daoImpl = DaoFactroy.createSearchPoiDAO();
			daoImpl.saveSearchPoi(poiMap);
			begin+=count;
		}
        //按行政区划归类
        System.out.println("街道数据result.poi_orgpoi_relation表插入开始：");
        // Relations from all pages are saved together after the loop.
        searchPoiDao.savePoiToOrg(pByOrgStrid);
        pByOrgStrid.clear();
        
		System.out.println("街道数据合并到POI中完成");
		
	}
	
	
	private Map<String, List<Search_poi>> makeSearchPoi(List<GCP> gcpList) {
		
		// Turns street rows into POIs with a fixed type, pri 6628 and level 0. Rows with an empty
		// or null hn6 are skipped and take no id.
		Map<String, List<Search_poi>> poiMap = new HashMap<String, List<Search_poi>>();
		for (GCP gcp : gcpList) {
			if("".equals(gcp.getHn6())||gcp.getHn6()==null){//街道名称为空不处理
				continue;
			}
			Search_poi one = new Search_poi();
			one.setId(count);
			//设置POI主键自加
			count++;
			//设置POI小类
			one.setMin_type((long) MTY);
			//设置POI所在省份编码
			//设置POI所在地市编码
			//设置POI所在区县编码
			String[] codes = Util.getStradmcode(String.valueOf(gcp.getOwner()));
			// The district code is codes[2]; the province code is that code with its last four
			// digits set to zero, e.g. 440305 gives 440000.
			long adm_code = Long.valueOf(codes[2]);
			long prov_code = (adm_code/10000)*10000;
			one.setDist_code(adm_code);//分到6位码
			// For these four province codes, city and province are both set to the province code.
			if (prov_code == 110000||prov_code == 120000||prov_code == 310000||prov_code == 500000){//4个直辖市的都设置为prov_code
				one.setCity_code(prov_code);
				one.setProv_code(prov_code);
			}else{
				// Tests whether the third and fourth digits are 90. 469001 gives 9*10+0 = 90, so
				// the city becomes 469001; 440305 gives 0*10+3 = 3, so the city becomes 440300.
				if(((adm_code%10000)/1000)*10+(adm_code%1000/100)==90){
					//直辖县
					one.setCity_code(adm_code);
					one.setProv_code(prov_code);
				}else{
					one.setCity_code(adm_code/100*100);
					one.setProv_code(prov_code);
				}
			}
			
			//设置POI经纬度
			long[] coordinate = getLonAndLat(gcp.getGeom1());
			// Uses this class's own scaled getLonAndLat, not Util.getLonAndLat, so street
			// coordinates are whole numbers scaled by 9216000.
			one.setLon(coordinate[0]);
			one.setLat(coordinate[1]);
			
			//街道名称
			one.setPoi_name(RoadNameImpl.stringToBSBC(gcp.getHn6()));
			//街道名称
			one.setPoi_shortname(RoadNameImpl.stringToBSBC(gcp.getHn6()));
			//街道发音
			if (gcp.getHn6p() != null) {
				one.setFirst_letters(Util.getFirstLetter(gcp.getHn6p()));
				one.setAll_letters(gcp.getHn6p().replaceAll(" ", ""));
			} else {
				one.setFirst_letters("");
			}
			
			//设置备注
			if (gcp.getHn3()!=null&&!"".equals(gcp.getHn3()))
			{
				// The remark uses the first non-empty of hn3, hn2 and hn1, in that order, or "" if
				// all are empty.
				one.setRemark(RoadNameImpl.stringToBSBC(gcp.getHn3()));
			}
			else if(gcp.getHn2()!=null&&!"".equals(gcp.getHn2()))
			{
				one.setRemark(RoadNameImpl.stringToBSBC(gcp.getHn2()));
			}
			else if(gcp.getHn1()!=null&&!"".equals(gcp.getHn1()))
			{
				one.setRemark(RoadNameImpl.stringToBSBC(gcp.getHn1()));
			}
			else
			{
				one.setRemark("");
			}
			
			one.setPri(6628);
			one.setLevel((short)0);			
		    if (gcp.getHn6p() != null) {
		    	one.setAll_letters_keywords(gcp.getHn6p().replaceAll(" ", "/"));
		    }
			
			//以省份编码为键将POI放入Map中
			if (poiMap.get(one.getProv_code()+"") == null) {
				poiMap.put(one.getProv_code()+"", new ArrayList<Search_poi>());
			}
			poiMap.get(one.getProv_code()+"").add(one);
			
			//得到一个POI表中的ID和defid的对应关系，按行政区划归类
			if (new StringBuilder(String.valueOf(gcp.getLedgeid())).toString() != null && one != null && one.getId() != null)
			{
				// strid is "street" followed by ledgeid, e.g. "street123"; source tag "street".
				PoiByOrgStrid poiByOrgStrid = new PoiByOrgStrid();
				poiByOrgStrid.setId(one.getId());
				poiByOrgStrid.setStrid("street" + gcp.getLedgeid());
				poiByOrgStrid.setSource("street");
				pByOrgStrid.add(poiByOrgStrid);
			}
		}
		return poiMap;
	}

	/**
	 * 从经纬度字符串中返回经纬度数组
	 * @param lonAndLat 经纬度字符
	 * @return 经纬度数组(经度,纬度)
	 */
	public long[] getLonAndLat(String lonAndLat) {
		// Expects "lon lat" separated by one space. Each value is multiplied by 9216000 and cut to
		// a long.
		String[] arcLonAndLat = lonAndLat.split(" ");
		long[] coordinate = new long[2];
		try {
			// E.g. "116.5 39.5" gives {1073664000, 364032000}.
			long lon = (long) (Double.valueOf(arcLonAndLat[0]) * 9216000);
			long lat = (long) (Double.valueOf(arcLonAndLat[1]) * 9216000);
			coordinate[0] = lon;
			coordinate[1] = lat;
		} catch (Exception e) {
			// On a parse failure neither value is assigned, so the caller gets {0, 0}.
			e.printStackTrace();
			System.out.println("经纬度数据格式不正确:" + lonAndLat);

		}
		return coordinate;
	}
	/**
	 * Saves a single PoiByOrgStrid with id 1 via saveSearchBeen; it does not run the POI build.
	 */
	public static void main (String[] args){
		List<PoiByOrgStrid> list = new ArrayList<PoiByOrgStrid>();
		PoiByOrgStrid  poiByOrgStrid= new PoiByOrgStrid();
		poiByOrgStrid.setId(1);
		poiByOrgStrid.setStrid("sdasd");
		list.add(poiByOrgStrid);
		
		SearchPoiDao  searchPoiDao = DaoFactroy.createSearchPoiDAO();
		searchPoiDao.saveSearchBeen(list);
	    
	}
}

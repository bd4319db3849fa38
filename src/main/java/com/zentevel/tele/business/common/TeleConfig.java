/*
 * Loads map-production settings from config.xml and about a dozen tab-separated text resources
 * into in-memory maps, then answers lookups by level, scale number, geometry type, mark type,
 * organisation code or district name. The private constructor runs every loader once in a fixed
 * order. loadNormalConfig comes first because it sets the level range, the static make-data type
 * and the per-level scale counts that later loaders and lookups rely on. loadMapTaskDivInfo must
 * run before loadMapDivInfo, which copies task sizes out of it. get() hands out one instance per
 * thread, while the make-data type is a single static value shared by all instances, and most
 * loaders turn an IOException into TeleException.
 */
package com.zentevel.tele.business.common;

import com.zentevel.tele.business.common.bean.BrandType;
import com.zentevel.tele.business.common.bean.OrgType;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.MethodUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * 配制文件实体类 
 */
public class TeleConfig {

	/** 实例 */
	private static ThreadLocal<TeleConfig> config = null;

	/** 数据制作方式 */
	private static int iMakeDataType;

	/** 中文 gbk字符串 */
	private String strGBK = "GBK";

	/** 中文 UTF-8 **/
	private String strUTF8 = "UTF-8";

	/** table字符串 */
	private String strTab = "\t";

	/** 注释字符串 */
	private String strSign = "//";

	/** 逗号字符串 */
	private String strComma = ",";

	/** 1 字符串 */
	private String strOne = "1";

	/** 读取的配制文件名称 */
	private String con = "config.xml";

	/** 是否是测试数据 */
	private boolean isTest;

	private int singleLine;
	/** 格网判断标记 */
	private boolean bMapDivflag;

	/** 地图分幅信息列表 */
	private Map<ScaleKey, MapDivInfo> mapDivInfos = new HashMap<ScaleKey, MapDivInfo>();

	/** 地图任务分幅信息 */
	private Map<Integer, MapTaskDivInfo> mapTaskDivInfos = new HashMap<Integer, MapTaskDivInfo>();

	/** 比例尺列表 */
	private List<ScaleKey> scaleKeys = new ArrayList<ScaleKey>();

	/** 作业 比例尺/数量 */
	private Map<Byte, Byte> mapScaleCount = new HashMap<Byte, Byte>();

	/** 格网跑全图密度 比例尺/数量 */
	private Map<String, Integer> mapScalePaCount = new HashMap<String, Integer>();

	/** 几何 矢量化改造信息 */
	private Map<Byte, Map<Byte, ReducParamInfo>> reducParamInfos = new HashMap<Byte, Map<Byte, ReducParamInfo>>();

	/** 路网 矢量化改造信息 */
	private Map<Byte, Map<Byte, ReducParamInfo>> reducRoadParamInfos = new HashMap<Byte, Map<Byte, ReducParamInfo>>();

	/** 背景路网 矢量化改造信息 */
	private Map<Byte, Map<Byte, ReducParamInfo>> reducBackGroundRoadParamInfos = new HashMap<Byte, Map<Byte, ReducParamInfo>>();

	/** 以"级别_比例尺点名"为主键的显示信息参数列表*/
	private Map<ScaleKey, Map<Long, ShowStyle>> showStyles = new HashMap<ScaleKey, Map<Long, ShowStyle>>();

	/** 以机构类型代码为主键的名称简化信息 */
	private Map<Integer, List<PreName>> predigestName = new HashMap<Integer, List<PreName>>();

	/** 地铁的显示信息参数列表*/
	private Map<GeoRect, Map<String, Integer>> underRailStyle = new HashMap<GeoRect, Map<String, Integer>>();

	/** 地铁的显示信息参数列表*/
	private Map<GeoRect, Map<String, Integer>> orgUnderRailStyle = new HashMap<GeoRect, Map<String, Integer>>();

	/** brandtype列表*/
	private List<BrandType> brandtypelist = new ArrayList<BrandType>();

	/** orgType列表*/
	private List<OrgType> orgTypelist = new ArrayList<OrgType>();

	/**
	 * District display settings keyed by district name; a later row in DistrictDispInfo.txt with
	 * the same name replaces the earlier one.
	 */
	private Map<String, DistrictDispInfo> mDistrictDispInfoMap = new HashMap<String, DistrictDispInfo>();

	/**
	 * Scale value per level and scale number, keyed by level * 10 + scale number (level 3, scale 2
	 * gives key 32), so scale numbers must stay below 10 for keys of different levels not to
	 * collide.
	 */
	private Map<Integer, Integer> GridPath = new HashMap<Integer, Integer>();
	/** 比例尺最小值 */
	private final int iScaleNoMin = 1;

	/** 查看配制文件获得的对应的制作级别 */
	private byte[] abLevelToMake = new byte[2];

	/** 查看配制文件来获得制作范围 */
	private GeoRect mapRectToMake = new GeoRect();

	/** 目标查看路径 */
	private String strDestPath;
	private String strMPath;

	private String strGridPath;

	/** 服务器IP */
	private String strServerIP;

	/** 运行方式 */
	private int iTaskRunMode;

	/** PC */
	private int iPC;

	/** 读取几何图元内存规则方式类型 */
	private int iReadMidType;

	/** 版本信息 **/
	private String strVersion;

	/** 转档MFile开启标记 路 */
	private boolean hasRoad;
	/**
	 * These three flags, like hasRoad, are never filled from the configuration files; they start
	 * false and change only through their setters.
	 */
	private boolean hasBg;
	private boolean hasSign;
	private boolean hasMM;

	/** 断点重启状态stepid */
	private int iStartStepid;

	/** 磨平数据路径 */
	private String strGridBackGroundPath;

	/** 每日更新数据源路径 */
	private String strDayPath;

	/**
	 * Returns the live map, so changes a caller makes are seen by every later user of this
	 * instance.
	 */
	public Map<Integer, Integer> getGridPath() {
		return GridPath;
	}

	/**
	 * 唯一公用出口
	 * @return 配制文件实例对象
	 */
	public synchronized static TeleConfig get() {
		// Synchronized on the class so that only one thread creates the ThreadLocal. On the first
		// call the caller's instance is built here and stored in the new ThreadLocal. Every later
		// call returns the calling thread's own instance, which initialValue builds on that
		// thread's first request, so each thread reads all configuration files separately.
		TeleConfig newconfig = null;
		try {
			if (config != null) {
				return config.get();
			}
			newconfig = new TeleConfig();
		} catch (TeleException e) {
			// If the constructor throws, newconfig stays null, and that null is still stored for
			// this thread and returned.
			e.printStackTrace();
		}
		// Threads other than the first get their instance from initialValue; if construction fails
		// there, that thread's value is null.
		config = new ThreadLocal<TeleConfig>() {
			protected TeleConfig initialValue() {
				try {
					return new TeleConfig();
				} catch (TeleException e) {
					e.printStackTrace();
					return null;
				}
			}
		};
		// Seeds the creating thread's slot so its next call to get() returns this same object
		// instead of building a second one.
		config.set(newconfig);
		return newconfig;

	}

	/**
	 * 构造函数，调用所有的读取配制文件函数
	 * @throws TeleException 
	 */
	private TeleConfig() throws TeleException {

		// Must run first: it sets the level range, the per-level scale counts and the static
		// make-data type that chooses which MapDivInfo, ShowStyle and DistrictDispInfo resources
		// are opened. The task loader must also precede the division loader, whose rows look up
		// task sizes by level.
		loadNormalConfig();

		//公用部分
		loadReducParamInfo();

		//公用部分
		loadReducParamRoadInfo();

		//公用部分
		loadReducParamBackGroundRoadInfo();

		//专用部分
		loadMapTaskDivInfo();

		//专用部分
		loadMapDivInfo();

		//专用部分
		loadShowStyle();

		//公用部分
		loadPredigestName();

		//专用部分
		loadDistrictDispInfo();

		loadUnderRailInfo();

		loadOrgUnderRailInfo();

		loadGridScalePath();

		loadBrandTyep();

		loadOrgType();
	}

	public int getSingleLine() {
		return singleLine;
	}

	public void setSingleLine(int singleLine) {
		this.singleLine = singleLine;
	}

	/**
	 * @return the isTest
	 */
	public boolean isTest() {
		return isTest;
	}

	/**
	 * @param isTest the isTest to set
	 */
	public void setTest(boolean isTest) {
		this.isTest = isTest;
	}

	public String getServerIP() {
		return strServerIP;
	}

	public String getDestPath() {
		return strDestPath;
	}

	public String getStrMPath() {
		return strMPath;
	}

	public String getStrGridPath() {
		return strGridPath;
	}

	/**
	 * Counts come from the VectorCount or GridCount attributes read for the current make-data
	 * type; a level outside the configured range or without an attribute yields 0.
	 */
	public int getScaleCount(byte level) {
		Byte scaleCount = mapScaleCount.get(level);
		if (scaleCount != null) {
			return scaleCount.byteValue();
		}

		return 0;
	}

	/**
	 * The geometry type must have a row in GeomitryReduc.txt, otherwise the outer lookup yields
	 * null and the chained get throws NullPointerException; a known type with an unknown level
	 * returns null.
	 */
	public ReducParamInfo getReducParamInfo(byte bygeomType, byte byLevel) {
		return reducParamInfos.get(bygeomType).get(byLevel);
	}

	/**
	 * Uses the background-road table when backgroundroad is true and the road table otherwise; in
	 * both, the geometry type must be present in the matching file, as in getReducParamInfo.
	 */
	public ReducParamInfo getReducParamRoadInfo(byte bygeomType, byte byLevel, boolean backgroundroad) {
		if (backgroundroad) {
			return reducBackGroundRoadParamInfos.get(bygeomType).get(byLevel);
		} else {
			return reducRoadParamInfos.get(bygeomType).get(byLevel);
		}

	}

	/**
	 * 获得分块信息
	 * @param iLevel 级别
	 * @return 分块宽高
	 */
	public int[] getBlockDivInfo(int iLevel) {
		// Block size is read from the level's row with scale number 1, so that row must exist; the
		// result is {width, height}, or null when the row is missing.
		ScaleKey scaleTempKey = new ScaleKey(iLevel, iScaleNoMin);
		MapDivInfo mapDivInfo = mapDivInfos.get(scaleTempKey);
		if (mapDivInfo == null) {
			return null;
		} else {
			int[] result = new int[2];
			result[0] = mapDivInfo.getiBlockWidthToGeo();
			result[1] = mapDivInfo.getiBlockHightToGeo();
			return result;
		}
	}

	/**
	 * Returns the task unit {width, height} that loadMapDivInfo copied from MapTaskDivInfo.txt, so
	 * every scale row of a level carries the same values and the scale-1 row is used for the
	 * lookup.
	 */
	public long[] getUnitDivInfo(int iLevel) {
		ScaleKey scaleTempKey = new ScaleKey(iLevel, iScaleNoMin);
		MapDivInfo mapDivInfo = mapDivInfos.get(scaleTempKey);
		if (mapDivInfo == null) {
			return null;
		} else {
			long[] result = new long[2];
			result[0] = mapDivInfo.getiUnitWidthToGeo();
			result[1] = mapDivInfo.getiUnitHightToGeo();
			return result;
		}
	}

	/**
	 * This overload returns the grid file width and height for the exact level and scale, not the
	 * task unit size; those fields are set only when loadMapDivInfo ran with make-data type 2.
	 */
	public long[] getUnitDivInfo(int iLevel, int iScale) {
		ScaleKey scaleTempKey = new ScaleKey(iLevel, iScale);
		MapDivInfo mapDivInfo = mapDivInfos.get(scaleTempKey);
		if (mapDivInfo == null) {
			return null;
		} else {
			long[] result = new long[2];
			result[0] = mapDivInfo.getiGridFileWidth();
			result[1] = mapDivInfo.getiGridFileHight();
			return result;
		}
	}

	/**
	 * The key is built the same way loadNormalConfig stores it: level 5 and scale 2 give "5_2". A
	 * missing pair returns 0.
	 */
	public int getScalePaCount(byte level, int iScale) {
		Integer scaleCount = mapScalePaCount.get(level + "_" + iScale);
		if (scaleCount != null) {
			return scaleCount;
		}
		return 0;
	}

	/**
	 * 获得每个级别的每一个比例尺拿到对应屏幕长宽
	 */
	public int[] getScreeRectByGeo(int iLevel, int iScaleNo) {
		// Has no null check, so the (level, scale) pair must have been loaded from MapDivInfo.txt.
		// The result is {width, height}.
		ScaleKey scaleTempKey = new ScaleKey(iLevel, iScaleNo);
		MapDivInfo mapDivInfoRecor = mapDivInfos.get(scaleTempKey);
		int[] iScreenToGeo = new int[2];
		iScreenToGeo[1] = mapDivInfoRecor.getiScreeHightToGeo();
		iScreenToGeo[0] = mapDivInfoRecor.getiScreeWidthToGeo();
		return iScreenToGeo;
	}

	/**
	 * 取得该比例尺对应的像素与经度的关系 每个制作配制信息
	 * @param iLevel 级别
	 * @param iScaleNo 比例尺号
	 * @return 像素和经度的转化比例
	 */
	public double getPixToGeoX(int iLevel, int iScaleNo) {
		ScaleKey scaleTempKey = new ScaleKey(iLevel, iScaleNo);
		MapDivInfo mapDivInfoRecor = mapDivInfos.get(scaleTempKey);
		// An unknown pair is only reported on stderr, and the next line still reads from the null
		// record. Callers must pass a level and scale number that MapDivInfo.txt defines.
		if (mapDivInfoRecor == null) {
			System.err.println("取得像素与经度关系错误：没有这个比例尺 level =" + iLevel + ", ScaleNo=" + iScaleNo);
		}
		return mapDivInfoRecor.getdPixToGeoX();
	}

	/**
	 * 取得该比例尺对应的像素与纬度的关系
	 * @param iLevel 级别
	 * @param iScaleNo 比例尺号
	 * @return 像素和纬度的转化比例
	 */
	public double getPixToGeoY(int iLevel, int iScaleNo) {
		ScaleKey scaleTempKey = new ScaleKey(iLevel, iScaleNo);
		MapDivInfo mapDivInfoRecor = mapDivInfos.get(scaleTempKey);
		// Same precondition as getPixToGeoX: the pair must exist in MapDivInfo.txt.
		if (mapDivInfoRecor == null) {
			System.err.println("取得像素与纬度关系错误：没有这个比例尺 level =" + iLevel + ", ScaleNo=" + iScaleNo);
		}
		return mapDivInfoRecor.getdPixToGeoY();
	}

	/**
	 * 取得该比例尺对应的毫米与经度的关系
	 * @param iLevel 级别
	 * @param iScaleNo 比例尺号
	 * @return 毫米和经度的转化比例
	 */
	public double getMMToGeoX(int iLevel, int iScaleNo) {
		ScaleKey scaleTempKey = new ScaleKey(iLevel, iScaleNo);
		MapDivInfo mapDivInfoRecor = mapDivInfos.get(scaleTempKey);
		// Same precondition: an unknown pair is printed and then read from a null record.
		if (mapDivInfoRecor == null) {
			System.err.println("取得毫米与经度关系错误：没有这个比例尺 level =" + iLevel + ", ScaleNo=" + iScaleNo);
		}
		return mapDivInfoRecor.getMMToGeoX();
	}

	/**
	 * 取得该比例尺对应的毫米与纬度的关系
	 * @param iLevel 级别
	 * @param iScaleNo 比例尺号
	 * @return 毫米和纬度的转化比例
	 */
	public double getMMToGeoY(int iLevel, int iScaleNo) {
		ScaleKey scaleTempKey = new ScaleKey(iLevel, iScaleNo);
		MapDivInfo mapDivInfoRecor = mapDivInfos.get(scaleTempKey);
		// Same precondition as the other conversion getters.
		if (mapDivInfoRecor == null) {
			System.err.println("取得毫米与经度关系错误：没有这个比例尺 level =" + iLevel + ", ScaleNo=" + iScaleNo);
		}
		return mapDivInfoRecor.getMMToGeoY();
	}

	/**
	 * 取得该比例尺对应的像素与经纬度的关系 格网制作配制信息
	 * @param iLevel 级别
	 * @param iScaleNo 比例尺号
	 * @return 像素和经纬度的转化比例
	 */
	public double[] getPixToWebgis(int iLevel, int iScaleNo) {
		// These two ratios are read from MapDivInfo.txt only when the make-data type is 2, so they
		// are set only for that type.
		ScaleKey scaleTempKey = new ScaleKey(iLevel, iScaleNo);
		MapDivInfo mapDivInfoRecor = mapDivInfos.get(scaleTempKey);
		if (mapDivInfoRecor == null) {
			System.err.println("取得像素与经纬度关系错误：没有这个比例尺level=" + iLevel + ",ScaleNo=" + iScaleNo);
		}
		// Result is {width ratio, height ratio}; an unknown pair behaves as in getPixToGeoX.
		double[] temp = new double[2];
		temp[0] = mapDivInfoRecor.getdPixWidthToWebgis();
		temp[1] = mapDivInfoRecor.getdPixHighToWebgis();

		return temp;
	}

	/**
	 * 取得地图制作范围
	 * @return 制作范围的副本
	 */
	public GeoRect getMapRectToMake() {
		return mapRectToMake.clone();
	}

	/**
	 * 取得地图制作的级别
	 * @return 制作的级别
	 */
	public byte[] getLevelToMake() {
		// Returns the internal two-element array {min, max} itself, so a caller writing into it
		// changes the level range this instance reports.
		return abLevelToMake;
	}

	/**
	 * 获得shpMarkType类型对应的显示方式
	 * @param lMarkType 显示提供的方式
	 * @return 显示样式
	 */
	public ShowStyle getShowStyleInfo(byte level, long lMarkType) {
		// Styles are looked up under scale number 1 of the level only; rows for other scale
		// numbers in ShowStyle.txt are loaded but cannot be reached here. Returns null when the
		// level has no scale-1 rows or the mark type is absent.
		ScaleKey scaleTempKey = new ScaleKey(level, 1);
		Map<Long, ShowStyle> temp = showStyles.get(scaleTempKey);
		if (temp != null) {
			return temp.get(lMarkType);
		} else {
			return null;
		}
	}

	/**
	 * 加载几何简化参数
	 * @return 总是返回true
	 */
	private boolean loadReducParamInfo() {
		// Reads GeomitryReduc.txt as GBK through MethodUtil.getInputStream with argument 1 and
		// builds a two-level map: geometry type, then level, then parameters. An IOException is
		// only printed, so the constructor carries on with whatever rows were read.
		BufferedReader strRestoreFileReader = null;
		InputStream iMapDivInfoStream = MethodUtil.getInputStream(1, "GeomitryReduc.txt");

		try {
			strRestoreFileReader = new BufferedReader(new InputStreamReader(new BufferedInputStream(iMapDivInfoStream),
					strGBK));
			String strTemp = null;
			while ((strTemp = strRestoreFileReader.readLine()) != null) {
				// Fields are tab-separated and indexed by reducParamInfoIndex ordinals. A blank
				// line gives one empty field, which Byte.valueOf rejects with an uncaught
				// NumberFormatException, so the file must contain no blank lines.
				String[] strResult = strTemp.split(strTab);
				// Skips only lines whose first field starts with //; a // later in that field does
				// not make the line a comment.
				if (strResult[0].indexOf(strSign) != 0) {
					byte byType = Byte.valueOf(strResult[reducParamInfoIndex.geomType.ordinal()]);
					// Creates the inner level map the first time a geometry type appears.
					if (!reducParamInfos.containsKey(byType)) {
						reducParamInfos.put(byType, new HashMap<Byte, ReducParamInfo>());
					}
					Map<Byte, ReducParamInfo> paramMap = reducParamInfos.get(byType);
					byte byLevel = Byte.valueOf(strResult[reducParamInfoIndex.level.ordinal()]);

					ReducParamInfo paramInfo = new ReducParamInfo();
					paramInfo.setdPermit(Double.valueOf(strResult[reducParamInfoIndex.permit.ordinal()]));
					paramInfo.setdMinAngel(Double.valueOf(strResult[reducParamInfoIndex.min_angel.ordinal()]));
					paramInfo.setdMaxAngle(Double.valueOf(strResult[reducParamInfoIndex.max_angle.ordinal()]));
					paramInfo.setiLength(Double.valueOf(strResult[reducParamInfoIndex.length.ordinal()]));
					paramInfo.setiHeight(Double.valueOf(strResult[reducParamInfoIndex.height.ordinal()]));
					// Area and sdAngleLen are optional trailing columns. They are parsed only when
					// the row has more fields than sdAngleLen's ordinal; otherwise they are not
					// set.
					if (strResult.length > reducParamInfoIndex.sdAngleLen.ordinal()) {
						paramInfo.setiArea(Integer.valueOf(strResult[reducParamInfoIndex.area.ordinal()]));
						paramInfo.setiSdAngleLen(Integer.valueOf(strResult[reducParamInfoIndex.sdAngleLen.ordinal()]));
					}
					// A later row with the same type and level replaces the earlier one.
					paramMap.put(byLevel, paramInfo);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the outermost reader also closes the wrapped resource stream.
			if (strRestoreFileReader != null) {
				try {
					strRestoreFileReader.close();
					strRestoreFileReader = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * 加载路网几何简化参数
	 * @return 总是返回true
	 */
	private boolean loadReducParamRoadInfo() {
		// Same format and rules as loadReducParamInfo, but reads RoadGeomitryReduc.txt into
		// reducRoadParamInfos, which getReducParamRoadInfo uses when backgroundroad is false.
		BufferedReader strRestoreFileReader = null;
		InputStream iMapDivInfoStream = MethodUtil.getInputStream(1, "RoadGeomitryReduc.txt");

		try {
			strRestoreFileReader = new BufferedReader(new InputStreamReader(new BufferedInputStream(iMapDivInfoStream),
					strGBK));
			String strTemp = null;
			while ((strTemp = strRestoreFileReader.readLine()) != null) {
				String[] strResult = strTemp.split(strTab);
				if (strResult[0].indexOf(strSign) != 0) {
					byte byType = Byte.valueOf(strResult[reducParamInfoIndex.geomType.ordinal()]);
					if (!reducRoadParamInfos.containsKey(byType)) {
						reducRoadParamInfos.put(byType, new HashMap<Byte, ReducParamInfo>());
					}
					Map<Byte, ReducParamInfo> paramMap = reducRoadParamInfos.get(byType);
					byte byLevel = Byte.valueOf(strResult[reducParamInfoIndex.level.ordinal()]);

					ReducParamInfo paramInfo = new ReducParamInfo();
					paramInfo.setdPermit(Double.valueOf(strResult[reducParamInfoIndex.permit.ordinal()]));
					paramInfo.setdMinAngel(Double.valueOf(strResult[reducParamInfoIndex.min_angel.ordinal()]));
					paramInfo.setdMaxAngle(Double.valueOf(strResult[reducParamInfoIndex.max_angle.ordinal()]));
					paramInfo.setiLength(Double.valueOf(strResult[reducParamInfoIndex.length.ordinal()]));
					paramInfo.setiHeight(Double.valueOf(strResult[reducParamInfoIndex.height.ordinal()]));
					if (strResult.length > reducParamInfoIndex.sdAngleLen.ordinal()) {
						paramInfo.setiArea(Integer.valueOf(strResult[reducParamInfoIndex.area.ordinal()]));
						paramInfo.setiSdAngleLen(Integer.valueOf(strResult[reducParamInfoIndex.sdAngleLen.ordinal()]));
					}
					paramMap.put(byLevel, paramInfo);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (strRestoreFileReader != null) {
				try {
					strRestoreFileReader.close();
					strRestoreFileReader = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * 加载背景路网几何简化参数
	 * @return 总是返回true
	 */
	private boolean loadReducParamBackGroundRoadInfo() {
		// Same format again, read from BackGroundRoadGeomitryReduc.txt into
		// reducBackGroundRoadParamInfos for getReducParamRoadInfo with backgroundroad true.
		BufferedReader strRestoreFileReader = null;
		InputStream iMapDivInfoStream = MethodUtil.getInputStream(1, "BackGroundRoadGeomitryReduc.txt");

		try {
			strRestoreFileReader = new BufferedReader(new InputStreamReader(new BufferedInputStream(iMapDivInfoStream),
					strGBK));
			String strTemp = null;
			while ((strTemp = strRestoreFileReader.readLine()) != null) {
				String[] strResult = strTemp.split(strTab);
				if (strResult[0].indexOf(strSign) != 0) {
					byte byType = Byte.valueOf(strResult[reducParamInfoIndex.geomType.ordinal()]);
					if (!reducBackGroundRoadParamInfos.containsKey(byType)) {
						reducBackGroundRoadParamInfos.put(byType, new HashMap<Byte, ReducParamInfo>());
					}
					Map<Byte, ReducParamInfo> paramMap = reducBackGroundRoadParamInfos.get(byType);
					byte byLevel = Byte.valueOf(strResult[reducParamInfoIndex.level.ordinal()]);

					ReducParamInfo paramInfo = new ReducParamInfo();
					paramInfo.setdPermit(Double.valueOf(strResult[reducParamInfoIndex.permit.ordinal()]));
					paramInfo.setdMinAngel(Double.valueOf(strResult[reducParamInfoIndex.min_angel.ordinal()]));
					paramInfo.setdMaxAngle(Double.valueOf(strResult[reducParamInfoIndex.max_angle.ordinal()]));
					paramInfo.setiLength(Double.valueOf(strResult[reducParamInfoIndex.length.ordinal()]));
					paramInfo.setiHeight(Double.valueOf(strResult[reducParamInfoIndex.height.ordinal()]));
					if (strResult.length > reducParamInfoIndex.sdAngleLen.ordinal()) {
						paramInfo.setiArea(Integer.valueOf(strResult[reducParamInfoIndex.area.ordinal()]));
						paramInfo.setiSdAngleLen(Integer.valueOf(strResult[reducParamInfoIndex.sdAngleLen.ordinal()]));
					}
					paramMap.put(byLevel, paramInfo);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (strRestoreFileReader != null) {
				try {
					strRestoreFileReader.close();
					strRestoreFileReader = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * 加载任务分幅配制信息
	 * @throws TeleException 
	 */
	private void loadMapTaskDivInfo() throws TeleException {

		// Reads MapTaskDivInfo.txt (GBK, argument 1) into mapTaskDivInfos keyed by level. Every
		// failure, bad numbers included, is wrapped in TeleException, so a malformed row aborts
		// construction.
		try {
			InputStream iMapTaskDivInfoStream = MethodUtil.getInputStream(1, "MapTaskDivInfo.txt");
			BufferedInputStream mapTaskDivInfoFile = new BufferedInputStream(iMapTaskDivInfoStream);
			BufferedReader mapDivInfoFileReader = new BufferedReader(new InputStreamReader(mapTaskDivInfoFile, strGBK));
			String strTemp = new String();

			strTemp = mapDivInfoFileReader.readLine();
			// Reading stops at end of file or at the first empty line, so rows after a blank line
			// are ignored.
			while ((strTemp != null) && (strTemp.length() > 0)) {
				String[] strResult = strTemp.split(strTab);
				if (strResult[0].indexOf(strSign) != 0) {
					MapTaskDivInfo mapInfoTemp = new MapTaskDivInfo();
					mapInfoTemp.setiScaleCode(Integer.valueOf(strResult[enumMapTaskDivInfoIndex.SCALE_CODE.ordinal()]));
					mapInfoTemp.setiLevel(Integer.valueOf(strResult[enumMapTaskDivInfoIndex.LEVEL.ordinal()]));
					mapInfoTemp
							.setiTaskWidthToGeo(Integer.valueOf(strResult[enumMapTaskDivInfoIndex.TASK_WIDTH.ordinal()]));
					mapInfoTemp
							.setiTaskHightToGeo(Integer.valueOf(strResult[enumMapTaskDivInfoIndex.TASK_HIGHT.ordinal()]));
					// Keyed by level alone, so when two rows share a level the later one wins, and
					// its task size is what loadMapDivInfo copies.
					mapTaskDivInfos.put(mapInfoTemp.getiLevel(), mapInfoTemp);
				}
				strTemp = mapDivInfoFileReader.readLine();
			}
		} catch (Exception e) {
			throw new TeleException(e.getMessage());
		}

	}

	/**
	 * 加载分幅配制信息
	 * @throws TeleException 
	 */
	private boolean loadMapDivInfo() throws TeleException {
		// Clears scaleKeys but not mapDivInfos, so when this is called from reloadInfo, entries
		// whose keys are absent from the new file remain; reloadMapDivInfo replaces the map before
		// calling.
		scaleKeys.clear();
		try {
			// Chooses the first argument for MethodUtil.getInputStream: make-data type 1 or 2 is
			// used as is, any other value falls back to 1, and a true division flag overrides both
			// with 3. For example, type 2 with the flag false passes 2, and with the flag true
			// passes 3.
			String judge = iMakeDataType + "";
			if (iMakeDataType == 1 || iMakeDataType == 2) {
				judge = iMakeDataType + "";
			} else {
				judge = strOne;
			}
			if (bMapDivflag) {
				judge = "3";
			}
			InputStream iMapDivInfoStream = MethodUtil.getInputStream(Integer.valueOf(judge),
					"MapDivInfo.txt");
			BufferedInputStream mapDivInfoFile = new BufferedInputStream(iMapDivInfoStream);
			BufferedReader mapDivInfoFileReader = new BufferedReader(new InputStreamReader(mapDivInfoFile, strGBK));
			String strTemp = new String();

			strTemp = mapDivInfoFileReader.readLine();
			// A blank line ends reading, as in loadMapTaskDivInfo.
			while ((strTemp != null) && (strTemp.length() > 0)) {
				String[] strResult = strTemp.split(strTab);
				if (strResult[0].indexOf(strSign) != 0) {
					ScaleKey scaleTempKey = new ScaleKey();
					MapDivInfo mapInfoTemp = new MapDivInfo();
					scaleTempKey.setiLevel(Integer.valueOf(strResult[enumMapDivInfoIndex.LEVEL.ordinal()]));
					scaleTempKey.setiScaleNo(Integer.valueOf(strResult[enumMapDivInfoIndex.SCALE_NO.ordinal()]));
					// scaleKeys records every loaded (level, scale) pair in file order, repeats
					// included.
					scaleKeys.add(scaleTempKey);
					mapInfoTemp.setiScaleValue(Integer.valueOf(strResult[enumMapDivInfoIndex.SCALE_VALUE.ordinal()]));

					mapInfoTemp
							.setiBlockWidthToGeo(Integer.valueOf(strResult[enumMapDivInfoIndex.BLOCK_WIDTH.ordinal()]));
					mapInfoTemp
							.setiBlockHightToGeo(Integer.valueOf(strResult[enumMapDivInfoIndex.BLOCK_HIGHT.ordinal()]));
					//任务信息加载
					mapInfoTemp.setiUnitWidthToGeo(mapTaskDivInfos.get(scaleTempKey.getiLevel()).getiTaskWidthToGeo());
					// Every level in this file needs a row in MapTaskDivInfo.txt, or the lookup
					// returns null and the row throws; this is why the task loader runs earlier in
					// the constructor.
					mapInfoTemp.setiUnitHightToGeo(mapTaskDivInfos.get(scaleTempKey.getiLevel()).getiTaskHightToGeo());

					mapInfoTemp.setiScreeWidthToGeo(
							Integer.valueOf(strResult[enumMapDivInfoIndex.SCREE_WIDTH_TO_GEO.ordinal()]));
					mapInfoTemp.setiScreeHightToGeo(
							Integer.valueOf(strResult[enumMapDivInfoIndex.SCREE_HIGHT_TO_GEO.ordinal()]));
					mapInfoTemp.setdPixToGeoX(Double.valueOf(strResult[enumMapDivInfoIndex.PIX_TO_GEO_X.ordinal()]));
					mapInfoTemp.setdPixToGeoY(Double.valueOf(strResult[enumMapDivInfoIndex.PIX_TO_GEO_Y.ordinal()]));
					mapInfoTemp.setMMToGeoX(Double.valueOf(strResult[enumMapDivInfoIndex.MM_TO_GEO_X.ordinal()]));
					mapInfoTemp.setMMToGeoY(Double.valueOf(strResult[enumMapDivInfoIndex.MM_TO_GEO_Y.ordinal()]));
					//格网制作信息加载

					if (iMakeDataType == 2) {
						// Grid-only columns are parsed only for make-data type 2, so rows read
						// under other types may leave them out.
						mapInfoTemp.setdPixWidthToWebgis(
								Double.valueOf(strResult[enumMapDivInfoIndex.PIX_WIDTH_TO_WEBGIS.ordinal()]));
						mapInfoTemp.setdPixHighToWebgis(
								Double.valueOf(strResult[enumMapDivInfoIndex.PIX_HIGHT_TO_WEBGIS.ordinal()]));
						mapInfoTemp.setiGridXImageNum(
								Integer.valueOf(strResult[enumMapDivInfoIndex.GRID_X_IMAGE_NUM.ordinal()]));
						mapInfoTemp.setiGridYImageNum(
								Integer.valueOf(strResult[enumMapDivInfoIndex.GRID_Y_IMAGE_NUM.ordinal()]));
						mapInfoTemp.setiImageWidth(Integer.valueOf(strResult[enumMapDivInfoIndex.IMAGE_X_WIDTH.ordinal()]));
						mapInfoTemp.setiImageHight(Integer.valueOf(strResult[enumMapDivInfoIndex.IMAGE_Y_WIDTH.ordinal()]));
						mapInfoTemp.setiGridWidth(Integer.valueOf(strResult[enumMapDivInfoIndex.GRID_X_WIDTH.ordinal()]));
						mapInfoTemp.setiGridHight(Integer.valueOf(strResult[enumMapDivInfoIndex.GRID_Y_HIGHT.ordinal()]));
						mapInfoTemp.setiGridFileWidth(Integer.valueOf(strResult[enumMapDivInfoIndex.FILE_WIDTH.ordinal()]));
						mapInfoTemp.setiGridFileHight(Integer.valueOf(strResult[enumMapDivInfoIndex.FILE_HIGHT.ordinal()]));
						mapInfoTemp.setiImageNumXFile(
								Integer.valueOf(strResult[enumMapDivInfoIndex.IMAGENUM_X_FILE.ordinal()]));
						mapInfoTemp.setiImageNumYFile(
								Integer.valueOf(strResult[enumMapDivInfoIndex.IMAGENUM_Y_FILE.ordinal()]));
						mapInfoTemp.setiTextXWidth(Integer.valueOf(strResult[enumMapDivInfoIndex.TEXT_X_WIDTH.ordinal()]));
						mapInfoTemp.setiTextYWidth(Integer.valueOf(strResult[enumMapDivInfoIndex.TEXT_Y_WIDTH.ordinal()]));
					}
					// A repeated (level, scale) pair replaces the earlier entry, provided ScaleKey
					// compares by value.
					mapDivInfos.put(scaleTempKey, mapInfoTemp);
				}
				strTemp = mapDivInfoFileReader.readLine();
			}
			mapDivInfoFileReader.close();
			mapDivInfoFile.close();
			iMapDivInfoStream.close();
		} catch (IOException e) {

			// Only IOException is wrapped; a NumberFormatException or a missing task row escapes
			// unchanged.
			throw new TeleException(e.getMessage());
		}
		return true;
	}

	/**
	 * 地铁样式信息
	 * @throws TeleException
	 */
	private boolean loadUnderRailInfo() throws TeleException {
		try {
			// Loaded with getResourceAsStream relative to this class's package rather than through
			// MethodUtil, so the same file is read whatever the make-data type.
			InputStream iMapDivInfoStream = this.getClass().getResourceAsStream("UnderGroundRailStyle.txt");
			BufferedInputStream mapDivInfoFile = new BufferedInputStream(iMapDivInfoStream);
			BufferedReader mapDivInfoFileReader = new BufferedReader(new InputStreamReader(mapDivInfoFile, strGBK));
			String strTemp = new String();

			strTemp = mapDivInfoFileReader.readLine();
			while ((strTemp != null) && (strTemp.length() > 0)) {
				String[] strResult = strTemp.split(strTab);
				if (strResult[0].indexOf(strSign) != 0) {
					// The first two fields are "x,y" integer pairs passed as lb and rt to
					// GeoRect.valueOf. The name is field 2 and the layer code is field 4; field 3
					// is not read.
					String[] strLb = strResult[0].split(strComma);
					String[] strRt = strResult[1].split(strComma);
					ShpPoint lb = new ShpPoint(Integer.parseInt(strLb[0]), Integer.parseInt(strLb[1]));
					ShpPoint rt = new ShpPoint(Integer.parseInt(strRt[0]), Integer.parseInt(strRt[1]));

					GeoRect strRectangle = GeoRect.valueOf(lb, rt);
					String strName = strResult[2];
					int index = 4;
					int layerCode = Integer.parseInt(strResult[4]);

					// Rows that share a rectangle are grouped into one name-to-layer-code map. The
					// grouping needs GeoRect to compare by value, and a repeated name within a
					// rectangle keeps the last code.
					if (underRailStyle.get(strRectangle) == null) {
						Map<String, Integer> namestyle = new HashMap<String, Integer>();
						namestyle.put(strName, layerCode);
						underRailStyle.put(strRectangle, namestyle);
					} else {
						Map<String, Integer> namestyle = underRailStyle.get(strRectangle);
						namestyle.put(strName, layerCode);
					}
				}
				strTemp = mapDivInfoFileReader.readLine();
			}
			mapDivInfoFileReader.close();
			mapDivInfoFile.close();
			iMapDivInfoStream.close();
		} catch (IOException e) {

			throw new TeleException(e.getMessage());
		}
		return true;
	}

	private boolean loadOrgUnderRailInfo() throws TeleException {
		try {
			// Same format and grouping as loadUnderRailInfo, read from OrgUnderGroundRailStyle.txt
			// into orgUnderRailStyle.
			InputStream iMapDivInfoStream = this.getClass().getResourceAsStream("OrgUnderGroundRailStyle.txt");
			BufferedInputStream mapDivInfoFile = new BufferedInputStream(iMapDivInfoStream);
			BufferedReader mapDivInfoFileReader = new BufferedReader(new InputStreamReader(mapDivInfoFile, strGBK));
			String strTemp = new String();

			strTemp = mapDivInfoFileReader.readLine();
			while ((strTemp != null) && (strTemp.length() > 0)) {
				String[] strResult = strTemp.split(strTab);
				if (strResult[0].indexOf(strSign) != 0) {
					String[] strLb = strResult[0].split(strComma);
					String[] strRt = strResult[1].split(strComma);
					ShpPoint lb = new ShpPoint(Integer.parseInt(strLb[0]), Integer.parseInt(strLb[1]));
					ShpPoint rt = new ShpPoint(Integer.parseInt(strRt[0]), Integer.parseInt(strRt[1]));

					GeoRect strRectangle = GeoRect.valueOf(lb, rt);
					String strName = strResult[2];
					int index = 4;
					int layerCode = Integer.parseInt(strResult[4]);

					if (orgUnderRailStyle.get(strRectangle) == null) {
						Map<String, Integer> namestyle = new HashMap<String, Integer>();
						namestyle.put(strName, layerCode);
						orgUnderRailStyle.put(strRectangle, namestyle);
					} else {
						Map<String, Integer> namestyle = orgUnderRailStyle.get(strRectangle);
						namestyle.put(strName, layerCode);
					}
				}
				strTemp = mapDivInfoFileReader.readLine();
			}
			mapDivInfoFileReader.close();
			mapDivInfoFile.close();
			iMapDivInfoStream.close();
		} catch (IOException e) {

			throw new TeleException(e.getMessage());
		}
		return true;
	}

	/**
	 * 加载brandtype表
	 * @throws TeleException
	 */
	private boolean loadBrandTyep() throws TeleException {
		// BrandType.txt is read as UTF-8, unlike the GBK files. The first line is discarded as a
		// header, and every later line is parsed with no comment skipping and no stop at blank
		// lines.
		InputStream iMapDivInfoStream = this.getClass().getResourceAsStream("BrandType.txt");
		try {
			BufferedReader mapDivInfoFileReader = new BufferedReader(new InputStreamReader(iMapDivInfoStream, strUTF8));

			mapDivInfoFileReader.readLine();
			String info = mapDivInfoFileReader.readLine();
			while (info != null) {
				String[] strResult = info.split(strTab);
				String strMaxinfo = strResult[BrandTypeTxt.MAXTYPEINFO.ordinal()];
				String strBrandinfo = strResult[BrandTypeTxt.BRANDTYPEINFO.ordinal()];
				// The tele code is parsed as a short, so a value outside -32768..32767 throws
				// NumberFormatException, which this method does not catch.
				short iTeleBrandCode = Short.parseShort(strResult[BrandTypeTxt.TELEBRANDCODE.ordinal()]);
				int iEMGBrandCode = Integer.parseInt(strResult[BrandTypeTxt.EMGBRANDCODE.ordinal()]);
				BrandType brandType = new BrandType();
				brandType.setMaxTypeInfo(strMaxinfo);
				brandType.setBrandInfo(strBrandinfo);
				brandType.setTeleBrandTypeCode(iTeleBrandCode);
				brandType.setEmgBrandTypeCode(iEMGBrandCode);
				brandtypelist.add(brandType);
				info = mapDivInfoFileReader.readLine();
			}
		} catch (IOException e) {

			throw new TeleException(e.getMessage());
		}

		return true;
	}

	/**
	 * 加载orgType表
	 * @throws TeleException
	 */
	private boolean loadOrgType() throws TeleException {
		// orgType.TXT follows the BrandType.txt rules: UTF-8, one header line, and every later
		// line parsed in file order into orgTypelist.
		InputStream iMapDivInfoStream = this.getClass().getResourceAsStream("orgType.TXT");

		try {
			BufferedReader mapDivInfoFileReader = new BufferedReader(new InputStreamReader(iMapDivInfoStream, strUTF8));

			mapDivInfoFileReader.readLine();
			String info = mapDivInfoFileReader.readLine();
			while (info != null) {
				String[] strResult = info.split(strTab);
				int iEMGBrandCode = Integer.parseInt(strResult[OrgTypeTxt.EMGORGTYPECODE.ordinal()]);
				String strMaxinfo = strResult[OrgTypeTxt.MAXTYPEINFO.ordinal()];
				String strMininfo = strResult[OrgTypeTxt.MINTYPEINFO.ordinal()];
				String strOrgBrandinfo = strResult[OrgTypeTxt.ORGBRANDINFO.ordinal()];
				String strRemarkinfo = strResult[OrgTypeTxt.REMARK.ordinal()];
				OrgType orgType = new OrgType();
				orgType.setEmgOrgTypeCode(iEMGBrandCode);
				orgType.setMaxTypeInfo(strMaxinfo);
				orgType.setMinTypeInfo(strMininfo);
				orgType.setOrgBrandInfo(strOrgBrandinfo);
				orgType.setRemark(strRemarkinfo);
				orgTypelist.add(orgType);

				info = mapDivInfoFileReader.readLine();
			}
		} catch (IOException e) {

			throw new TeleException(e.getMessage());
		}

		return true;
	}

	/**
	 * 加载gridScalePath表
	 * @throws TeleException
	 */
	private boolean loadGridScalePath() throws TeleException {
		// Opened with argument 2 whatever the make-data type, read as GBK with one header line
		// skipped; each row maps a level and scale number to a scale value in GridPath.
		InputStream iMapDivInfoStream = MethodUtil.getInputStream(2, "GridScalePath.txt");

		try {
			BufferedReader mapDivInfoFileReader = new BufferedReader(new InputStreamReader(iMapDivInfoStream, strGBK));

			mapDivInfoFileReader.readLine();
			String info = mapDivInfoFileReader.readLine();
			while (info != null) {
				String[] strResult = info.split(strTab);
				String level = strResult[gridScalePath.LEVEL.ordinal()];
				String scalenum = strResult[gridScalePath.SCALENUM.ordinal()];

				String scale = strResult[gridScalePath.SCALE.ordinal()];
				// Example: level 3, scale number 2 and scale 5000 store 32 mapped to 5000.
				GridPath.put(Integer.parseInt(level) * 10 + Integer.parseInt(scalenum), Integer.parseInt(scale));
				info = mapDivInfoFileReader.readLine();
			}
		} catch (IOException e) {

			throw new TeleException(e.getMessage());
		}

		return true;
	}

	public boolean isMapDivflag() {
		return bMapDivflag;
	}

	/**
	 * Only stores the flag; loadMapDivInfo reads it the next time it runs, through reloadInfo or
	 * reloadMapDivInfo.
	 */
	public void setMapDivflag(boolean mapDivflag) {
		bMapDivflag = mapDivflag;
	}

	/**
	 * 加载符号显示配制文件
	 * @throws TeleException 
	 */
	private boolean loadShowStyle() throws TeleException {

		// Chooses the MethodUtil argument as loadMapDivInfo does (type 1 or 2 as is, otherwise 1)
		// but ignores the division flag.
		try {
			String judge = iMakeDataType + "";
			if (iMakeDataType == 1 || iMakeDataType == 2) {
				judge = iMakeDataType + "";
			} else {
				judge = strOne;
			}
			InputStream iShowStyleFileStream = MethodUtil.getInputStream(Integer.valueOf(judge),
					"ShowStyle.txt");
			BufferedInputStream bShowStyleFile = new BufferedInputStream(iShowStyleFileStream);
			BufferedReader bShowStyleFileReader = new BufferedReader(new InputStreamReader(bShowStyleFile, strGBK));
			String strFileLine = new String();

			strFileLine = bShowStyleFileReader.readLine();
			while ((strFileLine != null) && (strFileLine.length() > 0)) {
				String[] strResult = strFileLine.split(strTab);
				// Unlike the division loaders, a line is skipped when its first field contains //
				// anywhere.
				if (!strResult[0].contains(strSign)) {
					ScaleKey scaleTempKey = new ScaleKey();
					ShowStyle showTempStyle = new ShowStyle();
					scaleTempKey.setiLevel(Integer.valueOf(strResult[enumShowStyleIndex.LEVEL.ordinal()]));
					scaleTempKey.setiScaleNo(Integer.valueOf(strResult[enumShowStyleIndex.SCALE_NO.ordinal()]));
					// Creates the per-(level, scale) map the first time that key appears; this
					// needs ScaleKey to compare by value.
					if (showStyles.get(scaleTempKey) == null) {
						Map<Long, ShowStyle> mapShowStyle = new HashMap<Long, ShowStyle>();
						showStyles.put(scaleTempKey, mapShowStyle);
					}
					showTempStyle.setiScaleCode(Integer.valueOf(strResult[enumShowStyleIndex.SCALE_CODE.ordinal()]));
					showTempStyle.setlFontWidth(Double.valueOf(strResult[enumShowStyleIndex.FONT_WIDTH.ordinal()]));
					showTempStyle.setlFontHight(Double.valueOf(strResult[enumShowStyleIndex.FONT_HIGHT.ordinal()]));
					showTempStyle.setlIconWidth(Double.valueOf(strResult[enumShowStyleIndex.ICON_WIDTH.ordinal()]));
					showTempStyle.setlIconHight(Double.valueOf(strResult[enumShowStyleIndex.ICON_HIGHT.ordinal()]));
					showTempStyle.setdColumnSpace(Double.valueOf(strResult[enumShowStyleIndex.COLUMN_SPACE.ordinal()]));
					showTempStyle.setdRowSpace(Double.valueOf(strResult[enumShowStyleIndex.ROW_SPACE.ordinal()]));
					// Integer.decode accepts decimal, 0x or # hex and leading-zero octal, so
					// "0x10" and "16" both give mark type 16 while "010" gives 8. That value
					// becomes the Long key that getShowStyleInfo looks up.
					showTempStyle.setlMarkType(Integer.decode(strResult[enumShowStyleIndex.MARK_KIND_CODE.ordinal()])
							.intValue());

					// A repeated mark type for the same level and scale replaces the earlier
					// style.
					showStyles.get(scaleTempKey).put(showTempStyle.getlMarkType(), showTempStyle);
				}
				strFileLine = bShowStyleFileReader.readLine();
			}
		} catch (IOException e) {

			throw new TeleException(e.getMessage());
		}
		return true;
	}

	/**
	 * 加载预处理名称信息
	 * @throws TeleException 
	 */
	private boolean loadPredigestName() throws TeleException {

		// Read from this class's package as GBK. Rows are grouped by organisation type code into
		// lists that keep file order, so getPreName returns replacements in the order they appear.
		try {
			InputStream iPredigestNameFileStream = this.getClass()
					.getResourceAsStream("PredigestName.txt");
			BufferedInputStream bPredigestNameFile = new BufferedInputStream(iPredigestNameFileStream);
			BufferedReader bPredigestNameFileReader = new BufferedReader(
					new InputStreamReader(bPredigestNameFile, strGBK));
			String strFileLine = new String();

			strFileLine = bPredigestNameFileReader.readLine();
			// A blank line ends reading, as in the other row-based loaders.
			while ((strFileLine != null) && (strFileLine.length() > 0)) {
				String[] strResult = strFileLine.split(strTab);
				if (!strResult[0].contains(strSign)) {
					int iORGCode = Integer.valueOf(strResult[enumPredigestNameIndex.ORG_TYPE_CODE.ordinal()]);
					if (predigestName.get(iORGCode) == null) {
						List<PreName> preNames = new ArrayList<PreName>();

						predigestName.put(iORGCode, preNames);
					}
					PreName preName = new PreName();
					preName.setStrORGNameString(strResult[enumPredigestNameIndex.ORG_NAME.ordinal()]);
					preName.setStrReplaceToNameString(strResult[enumPredigestNameIndex.REPLACE_TO_NAME.ordinal()]);

					predigestName.get(iORGCode).add(preName);
				}
				strFileLine = bPredigestNameFileReader.readLine();
			}
			bPredigestNameFileReader.close();
			bPredigestNameFile.close();
			iPredigestNameFileStream.close();
		} catch (IOException e) {
			throw new TeleException(e.getMessage());
		}
		return true;
	}

	/**
	 * 加载行政区域挂记信息
	 * @throws TeleException
	 */
	private boolean loadDistrictDispInfo() throws TeleException {

		// Passes the make-data type straight to MethodUtil.getInputStream, without the fallback to
		// 1 that loadMapDivInfo and loadShowStyle apply.
		try {
			InputStream iDistrictDispInfoFileStream = MethodUtil.getInputStream(iMakeDataType,
					"DistrictDispInfo.txt");
			BufferedInputStream bDistrictDispInfoFile = new BufferedInputStream(iDistrictDispInfoFileStream);
			BufferedReader bDistrictDispInfoFileReader = new BufferedReader(
					new InputStreamReader(bDistrictDispInfoFile, strGBK));
			String strFileLine = new String();

			strFileLine = bDistrictDispInfoFileReader.readLine();
			while ((strFileLine != null) && (strFileLine.length() > 0)) {
				String[] strResult = strFileLine.split(strTab);
				if (!strResult[0].contains(strSign)) {
					String strDistrictname = strResult[enumDistrictDispInfoIndex.DISTRICTNAME.ordinal()];
					DistrictDispInfo districtDispInfo = new DistrictDispInfo();
					districtDispInfo
							.setiTxtConfAdv(Integer.valueOf(strResult[enumDistrictDispInfoIndex.TXTCONFADV.ordinal()]));
					districtDispInfo
							.setiBeginVS(Integer.valueOf(strResult[enumDistrictDispInfoIndex.BEGINVS.ordinal()]));
					// Boolean.valueOf yields true only for "true" in any letter case; every other
					// text, "1" included, gives false.
					districtDispInfo
							.setbUpVSFlag(Boolean.valueOf(strResult[enumDistrictDispInfoIndex.UPVSFLAG.ordinal()]));
					districtDispInfo
							.setbTxtFlag(Boolean.valueOf(strResult[enumDistrictDispInfoIndex.TXTFLAG.ordinal()]));
					districtDispInfo
							.setbIconFlag(Boolean.valueOf(strResult[enumDistrictDispInfoIndex.ICONFLAG.ordinal()]));
					districtDispInfo.setiCoorX(Integer.valueOf(strResult[enumDistrictDispInfoIndex.COOR_X.ordinal()]));
					districtDispInfo.setiCoorY(Integer.valueOf(strResult[enumDistrictDispInfoIndex.COOR_Y.ordinal()]));
					// A later row for the same district name replaces the earlier one.
					mDistrictDispInfoMap.put(strDistrictname, districtDispInfo);
				}
				strFileLine = bDistrictDispInfoFileReader.readLine();
			}
			bDistrictDispInfoFileReader.close();
			bDistrictDispInfoFile.close();
			iDistrictDispInfoFileStream.close();
		} catch (IOException e) {
			throw new TeleException(e.getMessage());
		}
		return true;
	}

	/**
	 * 查看配制文件以获得制作的范围和级别
	 */
	private void loadNormalConfig() {

		// If config.xml fails to parse, the error is printed and the method returns early, leaving
		// the range, levels, paths and counts at their initial values.
		Document doc = null;

		try {

			// 解析XML形式的文本
			doc = new SAXReader().read(this.getClass().getResourceAsStream(con));
		} catch (DocumentException e) {
			e.printStackTrace();
			return;
		}

		Node node = null;

		// Unlike Level/@min and @max, these four attributes have no null check, so config.xml must
		// contain them.
		node = doc.selectSingleNode("/Tele/MapRect/@left");
		mapRectToMake.getLeftDown().setiLongitude(Integer.valueOf(node.getStringValue()));
		node = doc.selectSingleNode("/Tele/MapRect/@down");
		mapRectToMake.getLeftDown().setiLatitude(Integer.valueOf(node.getStringValue()));
		node = doc.selectSingleNode("/Tele/MapRect/@right");
		mapRectToMake.getRightUp().setiLongitude(Integer.valueOf(node.getStringValue()));
		node = doc.selectSingleNode("/Tele/MapRect/@up");
		mapRectToMake.getRightUp().setiLatitude(Integer.valueOf(node.getStringValue()));

		// Level bounds are optional; a missing one stays 0. The parsed int is cast to byte, so
		// only values from -128 to 127 keep their value.
		node = doc.selectSingleNode("/Tele/Level/@min");
		if (node != null) {
			abLevelToMake[0] = (byte) Integer.valueOf(node.getStringValue()).intValue();
		}

		node = doc.selectSingleNode("/Tele/Level/@max");
		if (node != null) {
			abLevelToMake[1] = (byte) Integer.valueOf(node.getStringValue()).intValue();
		}

		node = doc.selectSingleNode("/Tele/DestPath/@path");
		strDestPath = node.getStringValue();

		node = doc.selectSingleNode("/Tele/MFilePath/@path");
		strMPath = node.getStringValue();

		node = doc.selectSingleNode("/Tele/GridOutput/@path");
		strGridPath = node.getStringValue();

		// Each output directory is created if missing; if creation fails, checkFileIsExist ends
		// the process.
		File gfile = new File(strGridPath);
		checkFileIsExist(gfile);

		File mfile = new File(strMPath);
		checkFileIsExist(mfile);

		File file = new File(strDestPath);
		checkFileIsExist(file);

		node = doc.selectSingleNode("/Tele/ServerIP/@ip");
		strServerIP = node.getStringValue();
		node = doc.selectSingleNode("/Tele/BreakPoint/@sequel");
		iTaskRunMode = Integer.valueOf(node.getStringValue());

		node = doc.selectSingleNode("/Tele/BreakPoint/StartStepID/@id");
		iStartStepid = Integer.valueOf(node.getStringValue());
		// The type is read from MakeDataType/@type only while the static value is not 1 or 2. Once
		// an earlier instance or setiMakeDataType has set 1 or 2, later instances keep that value
		// instead of the file's.
		if (iMakeDataType != 2 && iMakeDataType != 1) {

			node = doc.selectSingleNode("/Tele/MakeDataType/@type");
			iMakeDataType = Integer.valueOf(node.getStringValue());
		}
		node = doc.selectSingleNode("/Tele/ReadMidTpye/@type");
		iReadMidType = Integer.valueOf(node.getStringValue());

		node = doc.selectSingleNode("/Tele/PC/@type");
		iPC = Integer.valueOf(node.getStringValue());
		node = doc.selectSingleNode("/Tele/Geomitry/@version");
		strVersion = node.getStringValue();

		node = doc.selectSingleNode("/Tele/isTest/@type");
		// "0" sets isTest true; any other value sets it false.
		if ("0".equals(node.getStringValue())) {
			isTest = true;
		} else {
			isTest = false;
		}

		node = doc.selectSingleNode("/Tele/singleLine/@level");
		singleLine = Integer.parseInt(node.getStringValue());
		// Must come after the level range and make-data type are set, because it reads one scale
		// count per level in that range for that type.
		loadScaleConfig(doc);

		String strSpreadPointPara = null;
		// Grid production (type 2) reads GridPaCount and other types read ViewPaCount. Attribute
		// names are built as lv<level>_<scale>, for example lv5_2 for level 5, scale 2, and the
		// value is stored under "5_2".
		if (2 == iMakeDataType) {
			strSpreadPointPara = "/Tele/Level/param/GridPaCount/@lv";
		} else {
			strSpreadPointPara = "/Tele/Level/param/ViewPaCount/@lv";
		}
		for (byte level = abLevelToMake[0]; level <= abLevelToMake[1]; level++) {
			// Every level in the range needs a scale count, because the Byte from mapScaleCount is
			// unboxed; a level without one throws NullPointerException.
			byte bScaleCount = mapScaleCount.get(level);
			for (int i = 1; i <= bScaleCount; i++) {
				node = doc.selectSingleNode(strSpreadPointPara + level + "_" + i);
				if (node != null) {
					mapScalePaCount.put(level + "_" + i, Integer.valueOf(node.getStringValue()));
				}
			}
		}
		node = doc.selectSingleNode("/Tele/Day/@path");
		strDayPath = node.getStringValue();
	}

	/**
	 * Creates the directory and any missing parents; when mkdirs fails, the whole process exits
	 * with status -1.
	 */
	public void checkFileIsExist(File file) {
		if (!file.exists()) {
			if (!file.mkdirs()) {
				System.exit(-1);
			}
		}
	}

	public void setStrMPath(String strMPath) {
		this.strMPath = strMPath;
	}

	/**
	 * 查看配制文件以获得制作的比例尺
	 */
	private void reloadScaleConfig() {

		// Re-parses config.xml only to refresh the per-level scale counts for the current
		// make-data type; paths, level range and PaCount values keep their loaded values.
		Document doc = null;

		try {
			// 解析XML形式的文本
			doc = new SAXReader().read(this.getClass().getResourceAsStream(con));
		} catch (DocumentException e) {
			e.printStackTrace();
			return;
		}

		loadScaleConfig(doc);
	}

	/**
	 * 配置比例尺
	 * @param doc
	 */
	private void loadScaleConfig(Document doc) {
		String strLevelScaleConfigKey = null;
		// Type 1 reads VectorCount and type 2 reads GridCount; any other type only prints a stack
		// trace and leaves the key null.
		switch (iMakeDataType) {
		case 1:
			strLevelScaleConfigKey = "/Tele/Level/scale/VectorCount/@lv";
			break;
		case 2:
			strLevelScaleConfigKey = "/Tele/Level/scale/GridCount/@lv";
			break;
		default:
			new Exception().printStackTrace();
		}

		Node node = null;
		// Counts are put over existing entries without clearing, so a level missing from the new
		// attribute set keeps its previous count; each value is cast to byte.
		for (byte level = abLevelToMake[0]; level <= abLevelToMake[1]; level++) {
			node = doc.selectSingleNode(strLevelScaleConfigKey + level);
			if (node != null) {
				mapScaleCount.put(level, (byte) Integer.valueOf(node.getStringValue()).intValue());
			}
		}
	}

	/**
	 * 重新加载分幅信息
	 * @throws TeleException
	 */
	public synchronized boolean reloadMapDivInfo(boolean flag) throws TeleException {
		// Setting the flag before loading makes loadMapDivInfo pass 3 when it is true, and the
		// fresh map drops every division entry from the previous load. The lock is this instance,
		// not the class.
		bMapDivflag = flag;
		mapDivInfos = new HashMap<ScaleKey, MapDivInfo>();
		return loadMapDivInfo();
	}

	/**
	 * When flag is true, re-reads the division and show-style files for the current make-data type
	 * and division flag into the existing maps, so entries are overwritten but not removed; a
	 * TeleException is only printed.
	 */
	public void reloadInfo(boolean flag) {
		if (flag) {
			try {
				loadMapDivInfo();
				loadShowStyle();
			} catch (TeleException e) {
				e.printStackTrace();
			}
		}
	}

	public Map<GeoRect, Map<String, Integer>> getUnderRailStyle() {
		return underRailStyle;
	}

	public Map<GeoRect, Map<String, Integer>> getOrgUnderRailStyle() {
		return orgUnderRailStyle;
	}

	public void setOrgUnderRailStyle(Map<GeoRect, Map<String, Integer>> orgUnderRailStyle) {
		this.orgUnderRailStyle = orgUnderRailStyle;
	}

	public void setUnderRailStyle(Map<GeoRect, Map<String, Integer>> underRailStyle) {
		this.underRailStyle = underRailStyle;
	}

	/**
	 * Returns the stored list itself, or null for a code with no rows in PredigestName.txt.
	 */
	public List<PreName> getPreName(Integer orgCodeInteger) {
		List<PreName> temp = predigestName.get(orgCodeInteger);
		if (temp != null) {
			return temp;
		}
		return null;
	}

	public DistrictDispInfo getDistrictDispInfo(String strDistrictName) {
		if (mDistrictDispInfoMap.containsKey(strDistrictName)) {
			return mDistrictDispInfoMap.get(strDistrictName);
		} else {
			return null;
		}
	}

	/**
	 * Not loaded from any configuration file in this class; it stays null until the setter is
	 * called.
	 */
	public String getStrGridBackGroundPath() {
		return strGridBackGroundPath;
	}

	public void setStrGridBackGroundPath(String strGridBackGroundPath) {
		this.strGridBackGroundPath = strGridBackGroundPath;
	}

	public Map<String, Integer> getMapScalePaCount() {
		return mapScalePaCount;
	}

	public void setMapScalePaCount(Map<String, Integer> mapScalePaCount) {
		this.mapScalePaCount = mapScalePaCount;
	}

	public boolean isHasRoad() {
		return hasRoad;
	}

	public void setHasRoad(boolean hasRoad) {
		this.hasRoad = hasRoad;
	}

	public boolean isHasBg() {
		return hasBg;
	}

	public void setHasBg(boolean hasBg) {
		this.hasBg = hasBg;
	}

	public boolean isHasSign() {
		return hasSign;
	}

	public void setHasSign(boolean hasSign) {
		this.hasSign = hasSign;
	}

	public boolean isHasMM() {
		return hasMM;
	}

	public void setHasMM(boolean hasMM) {
		this.hasMM = hasMM;
	}

	public int getiStartStepid() {
		return iStartStepid;
	}

	public void setiStartStepid(int iStartStepid) {
		this.iStartStepid = iStartStepid;
	}

	public String getStrDayPath() {
		return strDayPath;
	}

	public void setStrDayPath(String strDayPath) {
		this.strDayPath = strDayPath;
	}

	public int getiTaskRunMode() {
		return iTaskRunMode;
	}

	public int getiMakeDataType() {
		return iMakeDataType;
	}

	public void setiMakeDataType(int iMakeDataType) {
		// iMakeDataType is static, so this changes the type for every instance on every thread,
		// yet only this instance's scale counts are reloaded. Nothing happens when the value is
		// unchanged.
		if (iMakeDataType != TeleConfig.iMakeDataType) {
			TeleConfig.iMakeDataType = iMakeDataType;
			reloadScaleConfig();
		}
	}

	public int getiPC() {
		return iPC;
	}

	public void setiPC(int iPC) {
		this.iPC = iPC;
	}

	public String getStrVersion() {
		return strVersion;
	}

	public void setStrVersion(String strVersion) {
		this.strVersion = strVersion;
	}

	public void setiTaskRunMode(int iTaskRunMode) {
		this.iTaskRunMode = iTaskRunMode;
	}

	/**
	 * Returns the live list that loadMapDivInfo clears and refills, so a held reference sees later
	 * reloads.
	 */
	public List<ScaleKey> getScaleKeys() {
		return scaleKeys;
	}

	/**
	 * The lookup needs ScaleKey to compare by value; it returns null for a pair that was not
	 * loaded.
	 */
	public MapDivInfo getMapDivInfo(ScaleKey scaleKey) {
		return mapDivInfos.get(scaleKey);
	}

	/**
	 * Keyed by level; returns null when MapTaskDivInfo.txt had no row for that level.
	 */
	public MapTaskDivInfo getMapTaskDivInfo(int level) {
		return mapTaskDivInfos.get(level);
	}

	public List<BrandType> getBrandtypelist() {
		return brandtypelist;
	}

	public List<OrgType> getOrgTypelist() {
		return orgTypelist;
	}

	public void setOrgTypelist(List<OrgType> orgTypelist) {
		this.orgTypelist = orgTypelist;
	}
}

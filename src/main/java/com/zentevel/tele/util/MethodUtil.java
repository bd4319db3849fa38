/*
 * Static helpers for two jobs: writing the shared static map of block data to one binary file, and
 * converting coordinates between longitude/latitude and spherical Mercator. saveFile reads the
 * map, which callers must fill first, sorts its levels by level number, walks every unit in each
 * level's x/y range and every block inside each unit that has data, and buffers level,
 * unit-manage, block-manage and block-body sections separately. Offsets in unit and block records
 * are running byte totals across all levels, so each record points into the section after it. The
 * head (which embeds the level records), unit-manage, block-manage and body sections are then
 * written to disk in that order. The coordinate helpers take points in 1/2560 of a second, convert
 * them to degrees, then to Mercator, and round to int.
 */
package com.zentevel.tele.util;

import com.zentevel.tele.business.EEye.bean.BlockData;
import com.zentevel.tele.business.EEye.bean.LevelAboutUnit;
import com.zentevel.tele.business.EEye.bean.Unit;
import com.zentevel.tele.business.EEye.dao.BlockDataDao;
import com.zentevel.tele.business.EEye.daoImpl.EyeBlockDataDao;
import com.zentevel.tele.business.EEye.daoImpl.PetroBlockDateDao;
import com.zentevel.tele.business.TMC.daoImpl.TMCBlockDataDao;
import com.zentevel.tele.business.common.RoadUpLevelConfig;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.model1.Model1;
import com.zentevel.tele.business.common.model2.Model2;
import com.zentevel.tele.business.common.model3.Model3;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.db.bean.elemnet.PointElement;
import com.zentevel.tele.db.bean.elemnet.PolygonElement;
import com.zentevel.tele.db.bean.elemnet.PolylineElement;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodUtil {

	/**
	 * Shared mutable state keyed by level bounds, then unit, then block number; saveFile only
	 * reads it and does not clear it, so entries stay between calls.
	 */
	public static Map<LevelAboutUnit, Map<Unit, Map<BlockNo, List<BlockData>>>> map =  new HashMap<LevelAboutUnit, Map<Unit, Map<BlockNo, List<BlockData>>>>();

	private MethodUtil(){}
	
	/**
	 * Byte size of one level record, multiplied by the level count at the start of saveFile.
	 */
	public static int ONE_LEVEL_MANAGE_SIZE = 22;
	
	public static int ONE_UNIT_MANAGE_SIZE = 12;
	
	public static int ONE_BLOCK_MANAGE_SIZE = 6;
	
	public static int LAYER = 1;
	
	/**
	 * Written as the block-manage offset of a unit that has no data.
	 */
	public static int Vaild = -1;
	
	/**
	 * Type codes matched by daoFactoryForBlockData; the type passed to saveFile is compared
	 * against these.
	 */
	public static int EYETYPE = 1;
	
	public static int TMCTYPE = 2;
	
	public static int PETROLTYPE = 3;
	
	/**
	 * 墨卡托坐标的上限(经度180°对应的墨卡托值)
	 */
	public static double MERCATVALUE = 20037508.34;
	
	/**
	 * 
	 * <p>Description: 判断task的level是否超过道路上位level的最大值 </p>
	 * @return 返回true表示是创建makeData，false表示是创建makeDataForTms
	 */
	public static boolean judgeMakeData(Task task){
		
		// Strictly greater: a task whose level equals the configured maximum returns false. A new
		// config object is built on every call.
		if(task.getbLevel() > new RoadUpLevelConfig().getMaxLevel()){
			
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * 
	 * <p>Description: 根据模型类型取得资源的输入流 </p>
	 * @param iType
	 * @param strName 资源名
	 * @return
	 */
	public static InputStream getInputStream(int iType, String strName){
		
		InputStream inputStream = null;
		
		// Only 1, 2 and 3 select a model; any other type returns null.
		if (iType == 1) {
			inputStream = Model1.getReasource(strName);
		} else if (iType == 2) {
			inputStream = Model2.getReasource(strName);
		} else if (iType == 3) {
			inputStream = Model3.getReasource(strName);
		}
		return inputStream;
	}
	
	/**
	 * 
	 * <p>Description:写专业数据文件 </p>
	 * @param path
	 * @param type（专业定义的int值）
	 * @throws Exception
	 */
	public static void saveFile(String path,int type) throws Exception{
		int levelManageSize = MethodUtil.map.keySet().size()*ONE_LEVEL_MANAGE_SIZE;
		// block数据区域的偏移量
		int blocksize = 0;

		// block管理区域的偏移量
		int blockMasize = 0;

		// Running byte total of unit records across all levels; it gives each level its first-unit
		// offset and ends up as the unit section size in the head.
		int unitManageSize = 0;

		ByteArrayOutputStream blocmakbao = new ByteArrayOutputStream();
		DataOutputStream blockmados = new DataOutputStream(blocmakbao);

		ByteArrayOutputStream unitmabao = new ByteArrayOutputStream();
		DataOutputStream unitmados = new DataOutputStream(unitmabao);

		ByteArrayOutputStream blockbodybao = new ByteArrayOutputStream();
		DataOutputStream blockbodydos = new DataOutputStream(blockbodybao);

		ByteArrayOutputStream levelbao = new ByteArrayOutputStream();
		DataOutputStream leveldos = new DataOutputStream(levelbao);

		List<LevelAboutUnit> lauset = new ArrayList<LevelAboutUnit>();
	
		lauset.addAll(MethodUtil.map.keySet());
		// Sorting makes level records follow ascending level number instead of HashMap iteration
		// order.
		Collections.sort(lauset, levelcomparator);

		for (int i = 0; i < lauset.size(); i++) {

			// 本level的unit管理区域的起始偏移量
			int oneleveloffset = unitManageSize;

			// 取得这个level下的unit数据
			Map<Unit, Map<BlockNo, List<BlockData>>> umap = MethodUtil.map.get(lauset.get(i));

			// Rows outer, columns inner, both bounds inclusive, so unit records are row-major: x
			// 3..4 and y 7..8 give (3,7), (4,7), (3,8), (4,8).
			for (int j = lauset.get(i).getMinUnity(); j <= lauset.get(i).getMaxUnity(); j++) {

				for (int o = lauset.get(i).getMinUnitx(); o <= lauset.get(i).getMaxUnitx(); o++) {
					// 判断地图上是否有这个unit
					Unit unitCheck = new Unit(o, j);

					// 获取当前level下的unit的大小，每个unit包含多少个block
					long[] unitDiv = TeleConfig.get().getUnitDivInfo(lauset.get(i).getIlevel());

					Map<BlockNo, List<BlockData>> bmap = umap.get(unitCheck);

					// bmap是因为有的ulevel下有的Unit有数据，有的Unit却不包含数据
					if (bmap != null) {
						// unitmanage管理区域
						UnitNo unitNo = new UnitNo();

						unitNo.iX = o;
						unitNo.iY = j;

						int[] blockDiv = TeleConfig.get().getBlockDivInfo(lauset.get(i).getIlevel());

						// 根据unitNo和当前空间坐标系求出此unit的createData的精度坐标
						GeoLocation geoLocation = unitNo.toGeoLocation((byte) lauset.get(i).getIlevel());

						// 根据BlockNO和空间坐标系的类型创建此unit的Block对象
						BlockNo blockNo = BlockNo.valueOf(geoLocation, blockDiv[0], blockDiv[1]);
						// 创建unitm
						byte[] oneUnitM = DataViewManageMethodUtil.writeUnitManage(unitCheck.getX(), unitCheck.getY(), blockMasize);

						// 读取blockData
						for (int q = blockNo.getiY(); q <= blockNo.getiY() + unitDiv[1] / blockDiv[1] - 1 ; q++) {
							// Blocks per unit along each axis are unitDiv / blockDiv with integer
							// division; for example unitDiv {3600, 2400} and blockDiv {1200, 1200}
							// give 3 columns by 2 rows, six block records in row-major order.
							for (int p = blockNo.getiX(); p <= blockNo.getiX() + unitDiv[0] / blockDiv[0] -1; p++) {

								List<BlockData> list = bmap.get(new BlockNo(p, q));

								// daofactory存储目标数据类型的数据
								BlockDataDao dao = daoFactoryForBlockData(type);

								// 根据对应目标数据模型进行保存
								if (list != null) {
									byte[] oneblock = dao.saveBlockData(list);

									blockbodydos.write(oneblock);

									// 根据block的起始地址和长度创建oneblockma
									byte[] oneblockma = DataViewManageMethodUtil.writeBlockManage(blocksize,oneblock.length);

									// 将创建好的此block的blockma装入blockma管理区域
									blockmados.write(oneblockma);

									// Both totals advance only after the record is written, so the
									// next block points just past this one.
									blocksize += oneblock.length;
									blockMasize += oneblockma.length;
								} else {
									// An empty block still gets a record, with offset -1 and
									// length 0, so every block slot keeps a fixed position after
									// its unit's first record.
									byte[] oneblockma = DataViewManageMethodUtil.writeBlockManage(-1, (short) 0);

									blockmados.write(oneblockma);
									blockMasize += oneblockma.length;
								}
							}
						}

						unitManageSize+=oneUnitM.length;
						unitmados.write(oneUnitM);

					} else {
						// bmap == null
						// 本level下不包含任何数据的unit，直接写入unit管理区域
						byte[] oneUnitM = DataViewManageMethodUtil.writeUnitManage(unitCheck.getX(), unitCheck.getY(), Vaild);
					
						unitManageSize+=oneUnitM.length;
						unitmados.write(oneUnitM);
					}

				}
			}
			
			// Level record: level number, offset of its first unit record, minimum unit x/y, and
			// column and row counts; minx 3 and maxx 4 give 2 columns.
			byte[] onelevel = DataViewManageMethodUtil.writeLevelManage((short)lauset.get(i).getIlevel(), 
					oneleveloffset, 
					(int)lauset.get(i).getMinUnitx(), (int)lauset.get(i).getMinUnity(), 
					lauset.get(i).getMaxUnitx()-lauset.get(i).getMinUnitx()+1, (int)lauset.get(i).getMaxUnity()-(int)lauset.get(i).getMinUnity()+1);
			leveldos.write(onelevel);
		}
		leveldos.close();
		unitmados.close();
		blockmados.close();
		blockbodydos.close();
		
		byte[] levelall = levelbao.toByteArray();
		byte[] unitmall = unitmabao.toByteArray();
		byte[] blockmall = blocmakbao.toByteArray();
		byte[] blockbodyall = blockbodybao.toByteArray();
		
		// Head length is 14 bytes plus the level records; it and the level count are cast to byte,
		// so values above 127 do not fit.
		byte[] headall = DataViewManageMethodUtil.writeHead(
				(byte)(14+levelall.length), 
				unitManageSize, 
				blockmall.length, 
				blockbodyall.length, 
				(byte)MethodUtil.map.keySet().size(), 
				levelall);
		
		// 最后要关闭流
		levelbao.close();
		unitmabao.close();
		blocmakbao.close();
		blockbodybao.close();
		
		File file = new File(path);
		if (file.exists()) {
			file.delete();
			file.createNewFile();
		}
		
		FileOutputStream allbao = new FileOutputStream(file);
		DataOutputStream alldos = new DataOutputStream(allbao);
		// Level records are not written separately here; they travel inside the head.
		alldos.write(headall);
		alldos.write(unitmall);
		alldos.write(blockmall);
		alldos.write(blockbodyall);

		alldos.close();
		allbao.close();

	}

	/**
	 * 
	 * <p>Description:根据type判断生成blockData的dao </p>
	 * @param type
	 * @return
	 */
	public static BlockDataDao daoFactoryForBlockData(int type){
		// Any type other than the three codes returns null.
		if (EYETYPE==type) {
			return new EyeBlockDataDao();
		}else if (TMCTYPE==type) {
			return new TMCBlockDataDao();
		}else if (PETROLTYPE==type) {
			return new PetroBlockDateDao();
		}
		return null;
		
	}


	/**
	 * 
	 * <p>Description: 经度转化为墨卡托</p>
	 * @param x
	 * @return
	 */
	public static double longToSphericalMercatorX(double x) {

		// Linear scaling: 90° gives 90 / 180 × 20037508.34 = 10018754.17.
		double reMarcatX = x / 180 * MERCATVALUE;
		
		return reMarcatX;
	}

	/**
	 * 
	 * <p>Description: 纬度转化为墨卡托</p>
	 * @param y
	 * @return
	 */
	public static double latToSphericalMercatorY(double y) {

		// Clamping to ±85.05112° keeps tan finite near the poles and makes the y range match the x
		// range, giving a square world.
		if (y > 85.05112) {
			y = 85.05112;
		}

		if (y < -85.05112) {
			y = -85.05112;
		}
		// Convert to Radians
		y *= Math.PI / 180.0d;

		// At 0° the argument is π/4, tan is 1, log is 0, so the equator maps to y = 0.
		double tmp = Math.PI / 4 + y / 2;
		double reMercatY = MERCATVALUE * Math.log(Math.tan(tmp)) / Math.PI;
		
		return reMercatY;
	}

	/**
	 * 
	 * <p>Description: 墨卡托转成纬度</p>
	 * @param y
	 * @return
	 */
	public static double MercatYToLat(int y) {
		// Inverse of latToSphericalMercatorY: lat = (2·atan(exp(y·π/MERCATVALUE)) − π/2) in
		// degrees. The int parameter means fractional Mercator values cannot be passed.
		double returnlat = (Math.atan(Math.exp(y/MERCATVALUE*Math.PI))-Math.PI/4.000)*2.000*180.000/Math.PI;
		return returnlat;
	}

	/**
	 * 
	 * <p>Description: 墨卡托转成经度</p>
	 * @param x
	 * @return
	 */
	public static double MercatXToLon(int x) {
		// Inverse of the linear longitude scaling: MERCATVALUE maps back to 180°.
		double returnlon = x/MERCATVALUE*180.000;
		return returnlon;
	}


	/**
	 * Returns {Mercator x, Mercator y} for a longitude x and latitude y.
	 */
	public static double[] returnMercat(double x,double y){
		return new double[]{longToSphericalMercatorX(x),latToSphericalMercatorY(y)};
	}


	/**
	 * 
	 * <p>Description: 将原始计算精度的经纬度转换为墨卡托度的精度</p>
	 * @param geom
	 * @return
	 */
	public static List<ShpPoint> transformMercat(List<ShpPoint> geom){
		// Builds a new list in the same order; the input list is left as it is.
		List<ShpPoint> mercatGeom=new ArrayList<ShpPoint>();
		for (int i = 0; i < geom.size(); i++) {
			mercatGeom.add(
					transformMercatBySingle(geom.get(i)));
		}

		return mercatGeom;
	}


	/**
	 * 
	 * <p>Description: 将原始计算精度的经纬度转换为墨卡托度的精度</p>
	 * @param shpPoint
	 * @return
	 */
	public static ShpPoint transformMercatBySingle(ShpPoint shpPoint){

		//坐标单位为1/2560秒，换算为度
		double x = shpPoint.getX() / 2560.0 / 3600.0;
		// 92160000 units / 2560 / 3600 = 10°. The Mercator result is rounded to the nearest whole
		// unit.
		double y = shpPoint.getY() / 2560.0 / 3600.0;

		double[] mercat = MethodUtil.returnMercat(x, y);

		return new ShpPoint( (int)Math.round(mercat[0]),(int)Math.round(mercat[1]));
	}


	/**
	 * 
	 * <p>Description: 对PolylineELement的经纬度进行墨卡托的转换</p>
	 * @param t
	 * @return
	 */
	public static <T extends PolylineElement> T tranformPolyElement(T t){
		// Mutates the element in place, replacing its coordinate list and both bounding corners,
		// and returns the same object.
		t.getStGeom().setCoordinate(MethodUtil.transformMercat(t.getStGeom().getCoordinate()));
		t.getStGeom().setLbCoordinate(MethodUtil.transformMercatBySingle(t.getStGeom().getLbCoordinate()));
		t.getStGeom().setRtCoordinate(MethodUtil.transformMercatBySingle(t.getStGeom().getRtCoordinate()));

		return t;
	}


	public static <T extends PolygonElement> T tranformPolygonElement(T t){
		t.getStGeom().setCoordinate(MethodUtil.transformMercat(t.getStGeom().getCoordinate()));
		t.getStGeom().setLbCoordinate(MethodUtil.transformMercatBySingle(t.getStGeom().getLbCoordinate()));
		t.getStGeom().setRtCoordinate(MethodUtil.transformMercatBySingle(t.getStGeom().getRtCoordinate()));

		return t;
	}


	public static <T extends PointElement> T tranformPointElement(T t){
		// A point has one coordinate and no bounding corners to convert.
		t.getStGeom().setCoordinate(MethodUtil.transformMercatBySingle(t.getStGeom().getCoordinate()));

		return t;
	}
	
	/**
	 * 
	 * <p>Description: 将T7的坐标列表转换为墨卡托坐标</p>
	 * @param stGeom
	 * @return
	 */
	public static List<com.zentevel.tele.business.T7.bean.geometry.ShpPoint> transformMercatForT7(
			List<com.zentevel.tele.business.T7.bean.geometry.ShpPoint> stGeom) {
		
		List<com.zentevel.tele.business.T7.bean.geometry.ShpPoint> returnlist = new ArrayList<com.zentevel.tele.business.T7.bean.geometry.ShpPoint>();
		
		for (int i = 0; i < stGeom.size(); i++) {
			
			com.zentevel.tele.business.T7.bean.geometry.ShpPoint t7point = stGeom.get(i);
			
			//坐标单位为1/2560秒，换算为度
			double x = t7point.getX() / 2560.0 / 3600.0;
			double y = t7point.getY() / 2560.0 / 3600.0;

			double[] mercat = MethodUtil.returnMercat(x, y);

			// Each converted point gets 0 as its third value, whatever the input point held.
			returnlist.add(new com.zentevel.tele.business.T7.bean.geometry.ShpPoint( (int)Math.round(mercat[0]),(int)Math.round(mercat[1]),(short)0));
		
			
		}
		return returnlist;
	}
	
	
	/**
	 * 
	 * <p>Description: 将T7的单个坐标转换为墨卡托坐标</p>
	 * @param shpPoint
	 * @return
	 */
	public static com.zentevel.tele.business.T7.bean.geometry.ShpPoint transformMercatBySingleForT7(
			com.zentevel.tele.business.T7.bean.geometry.ShpPoint shpPoint) {
		
		//坐标单位为1/2560秒，换算为度
		double x = shpPoint.getX() / 2560.0 / 3600.0;
		double y = shpPoint.getY() / 2560.0 / 3600.0;

		double[] mercat = MethodUtil.returnMercat(x, y);

		return new com.zentevel.tele.business.T7.bean.geometry.ShpPoint( (int)Math.round(mercat[0]),(int)Math.round(mercat[1]),(short)0);
		
	}

	
	

	
	
	/**
	 * Orders levels by ascending level number for saveFile.
	 */
	private static Comparator<LevelAboutUnit> levelcomparator = new Comparator<LevelAboutUnit>() {

		@Override
		public int compare(LevelAboutUnit o1,
				LevelAboutUnit o2) {
			return o1.getIlevel()-o2.getIlevel();
		}
	};
	
	
}

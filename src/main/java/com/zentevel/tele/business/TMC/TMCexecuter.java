/*
 * Loads every real-time TMC record through the DAO and spreads each one over levels 0 up to its
 * own level. At each level it splits the record's polyline into blocks, normalizes the
 * coordinates, and files a cloned record under unit, then block, in the shared MethodUtil.map. It
 * also widens each level's unit bounds, the min and max unit x and y, on five LevelAboutUnit
 * objects. putMap must run before the loop, because the loop finds each level's map by these
 * objects. main then saves the map, runs the batch and commits on the static connection that the
 * static block opened with auto-commit off.
 */
package com.zentevel.tele.business.TMC;

import com.zentevel.tele.business.EEye.bean.BlockData;
import com.zentevel.tele.business.EEye.bean.LevelAboutUnit;
import com.zentevel.tele.business.EEye.bean.Unit;
import com.zentevel.tele.business.T4.TextDispInfor;
import com.zentevel.tele.business.TMC.bean.RTTMCInfo;
import com.zentevel.tele.business.TMC.dao.TMCDao;
import com.zentevel.tele.business.TMC.daoImpl.TMCDaoImpl;
import com.zentevel.tele.business.TMC.util.JdbcUtil;
import com.zentevel.tele.business.TMC.util.TmcMethod;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.ScalingLocation;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.MethodUtil;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TMCexecuter {
/**
 * Shared by the whole class and closed at the end of main; if the static block fails, it stays
 * null and main throws when it gets to it.
 */
public static Connection connection;// 声明一个Connection对象
public static Statement statement;//创建Statement对象
	static{
		try {
			connection = JdbcUtil.getConnection(false);// 创建数据连接
			// With auto-commit off, nothing done on this connection persists until main calls
			// commit.
			connection.setAutoCommit(false);
			statement = connection.createStatement(); 
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	private static Comparator<LevelAboutUnit> levelcomparator;
	private static Comparator<Unit> unitcomparator;
	private static Comparator<BlockNo> blockcomparator;
	static{
		levelcomparator = new Comparator<LevelAboutUnit>() {

			@Override
			public int compare(LevelAboutUnit o1, LevelAboutUnit o2) {
				// Orders by level ascending; levels here are 0 to 4, so the subtraction cannot
				// overflow.
				return o1.getIlevel()-o2.getIlevel();
			}
		};
		
		unitcomparator = new Comparator<Unit>() {

			@Override
			public int compare(Unit o1, Unit o2) {
				// Orders by y first and then by x, so a unit at (3,1) sorts before one at (1,2).
				int re = 0;
				if(o1.getY()==o2.getY()){
					re = o1.getX()-o2.getX();
				}else{
					re = o1.getY()-o2.getY();
				}
				return re;
			}
		};
		
		blockcomparator = new Comparator<BlockNo>() {

			@Override
			public int compare(BlockNo o1, BlockNo o2) {
				// Orders block numbers the same way as units, row y first and then column x.
				int re = 0;
				if(o1.getiY()==o2.getiY()){
					re = o1.getiX()-o2.getiX();
				}else{
					re = o1.getiY()-o2.getiY();
				}
				return re;
			}
		};
	}
	
	public static void main(String[] args) throws Exception {
		collectRTTMC();
		MethodUtil.saveFile(TeleConfig.get().getDestPath()+"/tmcBottle",MethodUtil.TMCTYPE);
		// Runs whatever statements are batched on the shared statement, before the single commit.
		statement.executeBatch();
		connection.commit();
		statement.close();
		connection.close();
	}

	private static void collectRTTMC() throws Exception, CloneNotSupportedException {
		TMCDao dao = new TMCDaoImpl();
		List<RTTMCInfo> rtlist = dao.getAllRtTmcInfo();
		
		LevelAboutUnit level0 = new LevelAboutUnit();
		level0.setIlevel(0);
		level0.initlevel();
		LevelAboutUnit level1 = new LevelAboutUnit();
		level1.setIlevel(1);
		level1.initlevel();
		LevelAboutUnit level2 = new LevelAboutUnit();
		level2.setIlevel(2);
		level2.initlevel();
		LevelAboutUnit level3 = new LevelAboutUnit();
		level3.setIlevel(3);
		level3.initlevel();
		LevelAboutUnit level4 = new LevelAboutUnit();
		level4.setIlevel(4);
		level4.initlevel();		
    	
		// Each level needs an empty unit map in MethodUtil.map before the loop fetches it.
		putMap(level0, level1, level2, level3, level4);
		
		for(int i = 0; i < rtlist.size(); i ++){
			RTTMCInfo rttmcInfo = rtlist.get(i);
			// The looked-up value has the form level_scale; for example "2_5" gives level 2 and
			// scale 5.
			String value = TmcMethod.nrcToLevelScale.get(rttmcInfo.getNrc());//所属级别_范围
			String values[] = value.split("_");
			int level = Integer.parseInt(values[0]);
			// The cast to byte keeps only the low 8 bits, so a scale above 127 wraps negative.
			byte scale = (byte)Integer.parseInt(values[1]);
			// The record goes into every level from 0 up to its own, so a level-2 road is stored
			// at levels 0, 1 and 2.
			for(int j = 0; j <= level; j ++){//获取block数据漏层
				Map<Unit,Map<BlockNo,List<BlockData>>> umap = MethodUtil.map.get(returnLevel(j,level0,level1,level2,level3,level4));
				if(4227 ==rttmcInfo.getUid() && j ==1){
					System.out.println("fffffffff");
				}
				// Cuts the road into pieces, keyed by the level-j block each piece falls in.
				Map<BlockNo, List<PolylineShp>> bpmap = TmcMethod.getOverlapBlock(j,rttmcInfo.getPolylineShp());//获取漏层后的路信息
				
				Set<BlockNo> bset = bpmap.keySet();
				for(BlockNo blockNo : bset){
					// Block division for level j; its first two entries locate the block, and the
					// whole array is used for scaling.
					int[] blockdiv = TeleConfig.get().getBlockDivInfo(j);
					GeoLocation geol = blockNo.toGeoLocation(blockdiv[0], blockdiv[1]);//获取block数据经纬度
					// The unit at level j that holds the block's location; its bounds are widened
					// on that level's object.
					UnitNo unitNo = UnitNo.valueOf(geol, (byte)j);
					Unit unit = new Unit(unitNo.iX,unitNo.iY);
					setLevelAboutU(level0, level1, level2, level3, level4, j, unit);
					
					List<PolylineShp> pls = bpmap.get(blockNo);
					for(int k = 0; k < pls.size(); k ++){
						// Each piece gets its own copy, so the block, level, scale and polyline
						// set below do not touch the record shared by the other pieces.
						RTTMCInfo rttmcInfo2 = (RTTMCInfo) rttmcInfo.clone();
						if(blockNo.getiX() == 1655 && blockNo.getiY() == 1025 && j == 2)
							System.out.println("原始"+pls.get(k).getCoordinate());
						// Coordinates are scaled relative to the block's geo location and then
						// passed through deleteMiddNodeOfLine.
						List<ShpPoint> regulCoord = ScalingLocation.scaleLocation(pls.get(k).getCoordinate(), geol, blockdiv);//规范化数据并去除一条线中的某两个重复的经纬度
						regulCoord = GeoUtil.deleteMiddNodeOfLine(regulCoord);
						if(blockNo.getiX() == 1655 && blockNo.getiY() == 1025 && j == 2)
							System.out.println("正规化后的"+regulCoord);
						// A piece reduced to two equal points has zero length and is skipped; for
						// example, both ends may scale to the same point.
						if(regulCoord.size() == 2){
							if(regulCoord.get(0).equals(regulCoord.get(1))){
								continue;
							}
						}
						
						rttmcInfo2.setBlockNo(blockNo);
						rttmcInfo2.setLevel(j);
						PolylineShp polylineShp = TmcMethod.convert(pls.get(k));
						
						// Scale depends on the level: the record's own level uses the scale from
						// nrc, level 0 uses the sum of the first three IVSVALUE entries, and other
						// lower levels use the sum of the first two; each sum is cast to byte.
						if(j == level){
							
							rttmcInfo2.setPolylineShp(polylineShp);
							rttmcInfo2.getPolylineShp().setCoordinate(regulCoord);
							rttmcInfo2.setScale(scale);
							
						}else if(j ==0){
							rttmcInfo2.setPolylineShp(polylineShp);
							rttmcInfo2.getPolylineShp().setCoordinate(regulCoord);
							rttmcInfo2.setScale((byte)(TextDispInfor.IVSVALUE[0]+ TextDispInfor.IVSVALUE[1]+ TextDispInfor.IVSVALUE[2]));
							
						}else{
							rttmcInfo2.setPolylineShp(polylineShp);
							rttmcInfo2.getPolylineShp().setCoordinate(regulCoord);
							rttmcInfo2.setScale((byte)(TextDispInfor.IVSVALUE[0]+ TextDispInfor.IVSVALUE[1]));
						}
						
						if(umap == null || unit == null){
							System.out.println("sdsd");
						}
						// Builds the unit-to-block-to-list nesting on demand; the puts into umap
						// and bmap in the other branches store the same objects again.
						if(umap.get(unit) == null){
							Map<BlockNo, List<BlockData>> bmap = new HashMap<BlockNo, List<BlockData>>();
							List<BlockData> rttlInfos = new ArrayList<BlockData>();
							rttlInfos.add(rttmcInfo2);
							bmap.put(blockNo, rttlInfos);
							umap.put(unit, bmap);
						}else{
							Map<BlockNo, List<BlockData>> bmap = umap.get(unit);
							if(bmap.get(blockNo) == null){
								List<BlockData> rttlInfos = new ArrayList<BlockData>();
								rttlInfos.add(rttmcInfo2);
								bmap.put(blockNo, rttlInfos);
								umap.put(unit, bmap);
							}else{
								List<BlockData> rttlInfos = bmap.get(blockNo);
								rttlInfos.add(rttmcInfo2);
								bmap.put(blockNo, rttlInfos);
								umap.put(unit, bmap);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Sends the unit to the bounds of level j; j outside 0 to 4 changes nothing.
	 */
	private static void setLevelAboutU(LevelAboutUnit level0, LevelAboutUnit level1, LevelAboutUnit level2,
			LevelAboutUnit level3, LevelAboutUnit level4, int j, Unit unit) {
		if(j ==0){
			setUnitInfo(level0, unit);
		}
		if(j ==1){
			setUnitInfo(level1, unit);
		}
		if(j ==2){
			setUnitInfo(level2, unit);
		}
		if(j ==3){
			setUnitInfo(level3, unit);
		}
		if(j ==4){
			setUnitInfo(level4, unit);
		}
	}

	/**
	 * A value of -1 means a bound is unset, so the first unit sets all four. Later units only
	 * widen them: if x spans 5 to 8 and a unit has x 3, the min x becomes 3.
	 */
	private static void setUnitInfo(LevelAboutUnit level0, Unit unit) {
		if(level0.getMinUnitx()!=-1){
			if(level0.getMinUnitx()>unit.getX()){
				level0.setMinUnitx(unit.getX());
			}
		}else{
			level0.setMinUnitx(unit.getX());
		}
		
		if(level0.getMinUnity()!=-1){
			if(level0.getMinUnity()>unit.getY()){
				level0.setMinUnity(unit.getY());
			}
		}else{
			level0.setMinUnity(unit.getY());
		}
		
		if(level0.getMaxUnitx()!=-1){
			if(level0.getMaxUnitx()<unit.getX()){
				level0.setMaxUnitx(unit.getX());
			}
		}else{
			level0.setMaxUnitx(unit.getX());
		}
		
		if(level0.getMaxUnity()!=-1){
			if(level0.getMaxUnity()<unit.getY()){
				level0.setMaxUnity(unit.getY());
			}
		}else{
			level0.setMaxUnity(unit.getY());
		}
	}
	
	/**
	 * @Description: 返回一个LevelAboutUnit对象
	 */
	public static LevelAboutUnit returnLevel(int level,LevelAboutUnit level0,
			LevelAboutUnit level1, LevelAboutUnit level2,
			LevelAboutUnit level3, LevelAboutUnit level4) {
		LevelAboutUnit levelAboutUnit = null;
		// Any level outside 0 to 4 returns null.
		switch (level) {
		case 0:
			levelAboutUnit = level0;
			break;
		case 1:
			levelAboutUnit = level1;
			break;
		case 2:
			levelAboutUnit = level2;
			break;
		case 3:
			levelAboutUnit = level3;
			break;
		case 4:
			levelAboutUnit = level4;
			break;
		default:
			break;
		}
		return levelAboutUnit;
	}
	/**
	 * @Description: 初始化内存map
	 */
	public static void putMap(LevelAboutUnit level0,
			LevelAboutUnit level1, LevelAboutUnit level2,
			LevelAboutUnit level3, LevelAboutUnit level4) {
		// Each level object is given a fresh empty map, so filling starts from nothing.
		MethodUtil.map.put(level0,new HashMap<Unit,Map<BlockNo,List<BlockData>>>());
		MethodUtil.map.put(level1,new HashMap<Unit,Map<BlockNo,List<BlockData>>>());
		MethodUtil.map.put(level2,new HashMap<Unit,Map<BlockNo,List<BlockData>>>());
		MethodUtil.map.put(level3,new HashMap<Unit,Map<BlockNo,List<BlockData>>>());
		MethodUtil.map.put(level4,new HashMap<Unit,Map<BlockNo,List<BlockData>>>());
	}

}

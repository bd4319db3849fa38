/*
 * Rebuilds the search street table from GCP data. initSearchStreet empties the table, drops its
 * indexes, loads and saves streets batch by batch, then recreates the indexes, so no indexes exist
 * while rows are inserted. Each batch of GCP rows becomes Search_street rows carrying a district
 * code, scaled coordinates, converted names, pinyin fields and a district name.
 */
package com.zentevel.tele.business.search;

import com.zentevel.tele.business.T3.mark.RoadNameImpl;
import com.zentevel.tele.db.bean.elemnet.GCP;
import com.zentevel.tele.db.bean.elemnet.Search_street;
import com.zentevel.tele.db.dao.GCPDao;
import com.zentevel.tele.db.dao.SearchStreetDao;
import com.zentevel.tele.db.dataSource.DBException;
import com.zentevel.tele.db.factory.DaoFactroy;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchStreet {
	
	/**
	 * 检索街道产品流程
	 */
	public void initSearchStreet() throws DBException, SQLException, ClassNotFoundException{
		//1.获得接口
		SearchStreetDao searchStreetDao = DaoFactroy.createSearchStreetDao();
		//2.清空数据库
		searchStreetDao.cleanSearchStreet();
		//3.删除索引
		Util.initDatabase("DropStreetIndex.sql");
		//4.检索数据并保存
		searchStreet();
		System.out.println("保存完成");
		//5.创建索引
		Util.initDatabase("StreetIndex.sql");
	}
	
	/**
	 * 检索出所有的GCP数据
	 */
	private void searchStreet(){				
		//1.获取gcpdao接口
		GCPDao gcpDao = DaoFactroy.createGCPDao();
		// Pages through GCP rows by offset until a batch comes back empty; begin grows by count
		// each time, e.g. 0, 50000, 100000.
		int begin = 0;
		// 街道节点取数量50000
		final int count = 50000;
		boolean flag = true;
		while(flag){
			//2.分批处理数据(50000).
			List<GCP> gcpList = gcpDao.getGCPInfo(begin, count);
			if(gcpList.size()==0){
				flag = false;
				continue;
			}
			//3.创建街道集合
			List<Search_street> streetList = createSearchStreet(gcpList);
			//4.保存street
			SearchStreetDao searchStreetDao = DaoFactroy.createSearchStreetDao();
			searchStreetDao.saveSearchStreet(streetList);
			begin +=count;
		}
	}
		
	/**
	 * 创建搜索街道集合
	 * @param gcpList
	 * @return
	 */
	private List<Search_street> createSearchStreet(List<GCP> gcpList){
		List<Search_street> streetList = new ArrayList<Search_street>();
		for(GCP gcp:gcpList){
			// (SCNSTR) 街道名称 HN6 不为空
			Search_street street = new Search_street();
			// 取得gcp的owner的行政代码
			String[] codes = Util.getStradmcode(String.valueOf(gcp.getOwner()));
			
			//（NCODESTR）所属行政区域代码，取gcp的owner数据HN59-HN69(owner，poi是区级)
			street.setDist_code(Long.valueOf(codes[2]));
			// 经纬度 GEOM1
			long[] coordinate = getLonAndLat(gcp.getGeom1());
			street.setLon(coordinate[0]);
			street.setLat(coordinate[1]);
			//（SCNSTR）字符串编码格式转换
			if("".equals(gcp.getHn6()) || gcp.getHn6() == null)
			{
				continue;
			}
			street.setStreet_name(RoadNameImpl.stringToBSBC(gcp.getHn6()));
			//（SC_PI_INDEX）取“中文音节”索引（街道名称） HN6P
			street.setFirst(Util.getFirstLetter(gcp.getHn6p()));
			//（SC_PINYIN_CODE） 拼音编码(取PRONOUN) HN6P
			street.setAll_spell(gcp.getHn6p());
			//（NSHAPE_ID）路ID,默认为0：这传默认值
			street.setShape_id(0L);
			//（SCROSSIMEI）过街口图梅：这传默认值
			street.setCross_id("");
			//（SCTYPE）街道的行政区域名称（兴趣点对应的区县级名称） HN3 HN2 HN1
			if(gcp.getHn3() != null && !"".equals(gcp.getHn3()))
			{
				street.setDname(RoadNameImpl.stringToBSBC(gcp.getHn3()));
			}
			else if(gcp.getHn2() != null && !"".equals(gcp.getHn2()))
			{
				street.setDname(RoadNameImpl.stringToBSBC(gcp.getHn2()));
			}
			else if(gcp.getHn1() != null && !"".equals(gcp.getHn1()))
			{
				street.setDname(RoadNameImpl.stringToBSBC(gcp.getHn1()));
			}
			else
			{
				street.setDname("");
			}
	
			streetList.add(street);
		}
		return streetList;
	}
	
	/**
	 * Parses a space-separated "lon lat" string and scales each part by 9216000, truncating;
	 * "116.5 39.9" gives lon 1073664000. If either part is missing or not a number, the error is
	 * printed and both values stay 0.
	 */
	private long[] getLonAndLat(String lonAndLat){
		
		String[] arcLonAndLat = lonAndLat.split(" ");
		long[] coordinate = new long[2];
		try{
			long lon = (long)(Double.valueOf(arcLonAndLat[0])*9216000);
			long lat = (long)(Double.valueOf(arcLonAndLat[1])*9216000);
			coordinate[0] = lon;
			coordinate[1] = lat;
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("经纬度数据格式不正确:"+lonAndLat);
		}
		return coordinate;
		
	}
	
	
	public static void main(String[] args) throws Exception {
		new SearchStreet().initSearchStreet();
	}
}

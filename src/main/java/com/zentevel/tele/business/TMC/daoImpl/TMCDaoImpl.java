/*
 * Reads every row of rt_polyline and turns each into an RTTMCInfo with a sequential uid, parsed
 * geometry and bounding corners, then returns the list. For each record, saveUidToTMCID queues
 * inserts into tmc.idtable and tmc.basicdatatable on the shared TMCexecuter statement, executing
 * and committing at intervals. Whatever remains in the batch is flushed after the loop.
 */
package com.zentevel.tele.business.TMC.daoImpl;

import com.zentevel.tele.business.TMC.TMCexecuter;
import com.zentevel.tele.business.TMC.bean.RTTMCInfo;
import com.zentevel.tele.business.TMC.dao.TMCDao;
import com.zentevel.tele.business.TMC.util.JdbcUtil;
import com.zentevel.tele.business.TMC.util.TmcMethod;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TMCDaoImpl implements TMCDao {
    
	@Override
	public List<RTTMCInfo> getAllRtTmcInfo() throws Exception {
		Connection connection = JdbcUtil.getConnection(true);  
		String sql = "select direction, dir_u, geom1, roadname,  itsid_d, itsid_u, fw, dir_d, "
			+ "ST_XMin(geom),ST_YMin(geom), ST_XMax(geom), ST_YMax(geom) from rt_polyline";
		Statement statement = connection.createStatement() ;
		ResultSet rs = statement.executeQuery(sql);  
		List<RTTMCInfo>	rttmclist = new ArrayList<RTTMCInfo>();
		int count = 0;
		while(rs.next())
		{
			  RTTMCInfo rttmcInfo = new RTTMCInfo();
			  // The stored direction is shifted down by one and kept as a string, so 1 becomes
			  // "0"; a non-numeric value throws NumberFormatException.
			  rttmcInfo.setDirection(Integer.parseInt(rs.getString(1))-1+"");
			  rttmcInfo.setDir_u(rs.getString(2));
			  rttmcInfo.setGeom(rs.getString(3));
			  rttmcInfo.setRoadname(rs.getString(4));
			  rttmcInfo.setItsid_d(rs.getString(5));
			  rttmcInfo.setItsid_u(rs.getString(6));
			  rttmcInfo.setFw(rs.getDouble(7)-1);//表里面地址从1开始
			  rttmcInfo.setDir_d(rs.getString(8));
			  // The road class comes from characters 10 and 11 of itsid_u, so that id must be at
			  // least 12 characters long and numeric at those positions.
			  rttmcInfo.setNrc(Integer.parseInt(rttmcInfo.getItsid_u().substring(10, 12)));
			  rttmcInfo.setUid(count);
			  PolylineShp	polylineShp = new PolylineShp();
			  List<ShpPoint> minmax = new ArrayList<ShpPoint>();
			  // The parser fills minmax; index 0 becomes the lower-left corner and index 1 the
			  // upper-right, and fewer than two entries would throw on get.
			  polylineShp.setCoordinate(TmcMethod.getCoordinateForShpImportTool(rttmcInfo.getGeom(),minmax));
			  polylineShp.setLbCoordinate(minmax.get(0));
			  polylineShp.setRtCoordinate(minmax.get(1));
			  rttmcInfo.setPolylineShp(polylineShp);
			  rttmclist.add(rttmcInfo);
			  this.saveUidToTMCID(count,rttmcInfo, TMCexecuter.statement,TMCexecuter.connection);
			  count++;
		}
		// Flushes the inserts queued since the last 2000-record boundary and commits them on the
		// shared connection.
		TMCexecuter.statement.executeBatch();
		TMCexecuter.connection.commit();
		System.out.println("导入完成");
		rs.close();
		statement.close();
		connection.close();
		return rttmclist;
	}
	public void saveUidToTMCID(int count,RTTMCInfo rttmcInfo, Statement statement,Connection connection) throws Exception
	{
	   // 单引号转义，防止 SQL 注入
	   String itsidU = String.valueOf(rttmcInfo.getItsid_u()).replace("'", "''");
	   String geom = String.valueOf(rttmcInfo.getGeom()).replace("'", "''");
	   String sql= "insert into tmc.idtable values("+rttmcInfo.getUid()+",'"
	   		       +itsidU+"')"
	   		       ;
	   // The geometry text is used twice, once as a quoted string and once wrapped as a
	   // LINESTRING, so it must hold the coordinate list that LINESTRING expects.
	   String sql1="insert into tmc.basicdatatable values("+rttmcInfo.getUid()+","
			      +rttmcInfo.getNrc()+","
			      +(int)rttmcInfo.getFw()+","
			      +Integer.parseInt(rttmcInfo.getDirection())+",'"
			      +geom+"',"   
			      +"ST_GeomFromText('LINESTRING("
			      +geom
			      +")')"
			      +")";
	  statement.addBatch(sql);
	  statement.addBatch(sql1);
	  // count starts at 0, so the first record is flushed on its own, then records 1 to 2000
	  // together, and so on.
	  if(count%2000==0)
	  {
		  statement.executeBatch();
		  connection.commit();
		  System.out.println("idtable 与 basicdatatable 共导入"+count);
	  }
	}
}

/*
 * Splits a task's middle-layer roads into per-block pieces and hands them to the task data.
 * realBuild reads the task's road list and calls divideRoad. divideRoad has
 * PolylineUtil.divideByTask cut every geometry by block, turns each piece into a new Road_M
 * through arrangeRoad and getNewRoad, groups the pieces by source road id, flattens them with
 * arrange and stores them with saveM2. realBuild sets the blog_mm flag and saveM2 reads and clears
 * it, so the two must run in that order on the same instance.
 */
package com.zentevel.tele.business.T5.Road;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.T5.Road.MM.MMDivRoadBuilerImpl;
import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.BordNode;
import com.zentevel.tele.db.bean.elemnet.Intersection_M;
import com.zentevel.tele.db.bean.elemnet.Manoeuver_M;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.MethodUtil;
import com.zentevel.tele.util.PolylineUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DivRoadBuilerImpl extends LayerTypeBuilder implements IDivRoadBuiler{
	/**
	 * Status byte passed to DataLoadUtil.seveToFilebyBaseData when roads are also written to file;
	 * it starts at 3 and can be changed with setMState.
	 */
	private byte mstate=3;
	private String strRoad ="Road";
	/**
	 * True while this instance is an MMDivRoadBuilerImpl between realBuild and saveM2, so the
	 * roads go to the MM road list instead of the ordinary one.
	 */
	public boolean blog_mm=false;

	/**
	 * Returns 3 with no work when judgeMakeData says so or the task has no roads, and 0 after
	 * dividing. The method is synchronized, so calls on one instance do not interleave while
	 * blog_mm is set and read.
	 */
	@Override
	protected synchronized byte realBuild(Task task, TaskData data)throws TeleException {
		byte bFlag = 0;
		if(MethodUtil.judgeMakeData(task)){
			return 3;
		}
		List<Road_M> list = TestConServlet.taskManager.getData_mid_mapT3().get(task).getRoad_list();	//中间库路
		if(list!=null && list.size()>0){
			if(this instanceof MMDivRoadBuilerImpl){
				blog_mm=true;
			}
			divideRoad(list, task, data);
		}else{
			bFlag=3;
		}
		return bFlag;
	}

	/* (non-Javadoc)
	 * @see com.zentevel.tele.business.T5.Road.IDivRoadBuiler#divideRoad(java.util.List, com.zentevel.tele.business.database.bean.Task, com.zentevel.tele.business.database.bean.TaskData)
	 */
	@Override
	public void divideRoad(List<Road_M> list,Task task,TaskData data)throws TeleException{
		List<Node_M> newnodelist =new ArrayList<Node_M>();
		Map<String,String> oldnodemap = new HashMap<String, String>();
		List<PolylineShp> list_shp = new ArrayList<PolylineShp>();
		Map<String,List> infomap = new HashMap<String,List>();
		/**1.分别获取道路shp并分割*/
		Map<Integer,List<Road_M>> oldIdNewRoadMap =  new HashMap<Integer, List<Road_M>>();
		// Geometries are added in list order, so the integer keys of the divided result are
		// indexes back into list.
		for(int i=0;i<list.size();i++){
			Road_M roadm = list.get(i);
			list_shp.add(roadm.getStGeom());
		}
		// Keyed by road index, then by block number string (parsed later with BlockNo.valueOf);
		// each value holds the polyline pieces in that block.
		Map<Integer,Map<String,List<PolylineShp>>> shpMap = PolylineUtil.divideByTask(task, list_shp);
		arrangeRoad(list, task, shpMap,oldIdNewRoadMap);
		/**3.处理道路到新生成的node*/
		Map<String,List<Road_M>> divOneRoadlist = arrangeRoadToNewNode(list,task,newnodelist,oldnodemap,oldIdNewRoadMap);
		/**4.对分割后的道路和node按图廓进行归整*/
		TeleConfig config = TeleConfig.get();
		int [] blockRec = config.getBlockDivInfo(task.getbLevel());
		infomap = arrange(divOneRoadlist, newnodelist, task, blockRec, oldnodemap, data);
		// Above level 0, every list in infomap is merged into one list that replaces the road
		// entry, so saveM2 receives all of them as roads.
		if(task.getbLevel()!=0){
			List<Road_M> roadlist = new ArrayList<Road_M>();
			for(String i : infomap.keySet()){
				roadlist.addAll(infomap.get(i));
			}
			infomap.put(strRoad, roadlist);
		}
		/**5.入库*/
		saveM2(infomap, task, data);
	}

	/* (non-Javadoc)
	 * @see com.zentevel.tele.business.T5.Road.IDivRoadBuiler#arrangeRoadToNewNode(java.util.List, com.zentevel.tele.business.database.bean.Task, java.util.List, java.util.Map, java.util.Map)
	 */
	@Override
	public Map<String,List<Road_M>> arrangeRoadToNewNode(List<Road_M> list,Task task,List<Node_M> newnodelist,
			Map<String,String> oldnodemap,Map<Integer,List<Road_M>> oldIdNewRoadMap){
		
		// Re-keys the pieces from road index to the source road's strid. If two source roads share
		// a strid, the one visited later replaces the earlier entry.
		Map<String,List<Road_M>> divOneRoadlist = new HashMap<String,List<Road_M>>();
		for(Integer index : oldIdNewRoadMap.keySet()){
			List<Road_M> roadlist = oldIdNewRoadMap.get(index);
			divOneRoadlist.put(list.get(index).getStrid(), roadlist);
		}
		return divOneRoadlist;
	}
	
	/**
	 * For each road index and each block it touches, new roads are built from that block's pieces
	 * and appended under the index. An index gets an entry only once some piece yields a road; a
	 * null road is reported on standard output and skipped.
	 */
	public void arrangeRoad(List<Road_M> list,Task task,Map<Integer,Map<String,List<PolylineShp>>> shpMap,Map<Integer,List<Road_M>> oldIdNewRoadMap){

		for(Integer key: shpMap.keySet()){
			Map<String,List<PolylineShp>> blockMap =shpMap.get(key);
			for(String strblockNo: blockMap.keySet()){
				List<PolylineShp> polylines = blockMap.get(strblockNo);
				BlockNo blockNo = BlockNo.valueOf(strblockNo, task);
				Road_M oldRoadM =  list.get(key);
				if(oldRoadM != null){
					List<Road_M> result = getNewRoad(oldRoadM, polylines, task, blockNo);
					if(result!=null && result.size()>0){
						if(oldIdNewRoadMap.get(key) == null){
							oldIdNewRoadMap.put(key, new ArrayList<Road_M>());
						}
						oldIdNewRoadMap.get(key).addAll(result);
					}
				}else{
					System.out.println("分割错误");
				}
			}
		}
	}
	
	/**
	 * 获得分割道路或点的状态
	 * @return
	 */
	public byte getMState(){
		return mstate;
	}
	
	/**
	 * 设置分割道路或点的状态
	 * @param mstate
	 */
	public void setMState(byte mstate){
		this.mstate = mstate;
	}
	

	/**************************************************
	 *<p>Function		: getNewRoad <p>
	 *<p>Description	：获取新生成道路<p> 
	 **************************************************/
	private List<Road_M> getNewRoad(Road_M oldRoadM,List<PolylineShp> polylines,Task task,BlockNo blockNo){
		// Builds one road per piece, each started from the old road by converRoad_M_forM and given
		// a fresh id from the block X and Y. For example, three pieces in one block give three
		// roads with three ids.
		List<Road_M> roadMs = new ArrayList<Road_M>();
		for(int i=0;i<polylines.size();i++){
			Road_M newroad = new Road_M();
			newroad.converRoad_M_forM(oldRoadM);
			newroad.setStrid(ElementID.createRoadM2ID(blockNo.getiX(), blockNo.getiY()));
			PolylineShp shp = polylines.get(i);
			GeoRect rect = GeoUtil.getRectByPoints(shp.getCoordinate());
			// If the corner points cannot be built, the stack trace is printed and the piece is
			// still added, without its corners set.
			try {
				ShpPoint lb = ShpPoint.valueOf(rect.getLeftDown());
				ShpPoint rt = ShpPoint.valueOf(rect.getRightUp());
				shp.setLbCoordinate(lb);
				shp.setRtCoordinate(rt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			shp.iblockX = blockNo.getiX(); shp.iblockY = blockNo.getiY();
			newroad.setStGeom(shp);
			newroad.setiBlockX(blockNo.getiX());
			newroad.setiBlockY(blockNo.getiY());
			roadMs.add(newroad);
		}
		return roadMs;
	}
	
	/**
	 * Reads lists under the keys Road, Node, Manoeuver, Intersection and BordNode. A missing key
	 * leaves the matching TaskData list as it was.
	 */
	@Override
	public void saveM2(Map<String, ?> map, Task task, TaskData data)throws DBException{
		List<Road_M> roadlist = (List<Road_M>) map.get(strRoad);
		List<Node_M> nodelist = (List<Node_M>) map.get("Node");
		List<Manoeuver_M> manList = (List<Manoeuver_M>) map.get("Manoeuver");
		List<Intersection_M> interlist=(List<Intersection_M>) map.get("Intersection");
		List<BordNode> bordnodelist=(List<BordNode>) map.get("BordNode");
		
		if(nodelist!=null){
			data.setNodelist(nodelist);
		}
		if(manList!=null){
			data.setManoeuverlist(manList);
		}
		if(interlist!=null){
			data.setInterlist(interlist);
		}
		if(bordnodelist!=null){
			data.setBordnodelist(bordnodelist);
		}
		
		if(roadlist != null){
			if(2 == TeleConfig.get().getiMakeDataType()){
				DataLoadUtil.seveToFilebyBaseData(roadlist, task, Road_M.class,mstate);
			}
			// The flag is cleared after use, so a later save on this instance goes to the ordinary
			// list unless realBuild sets it again.
			if(blog_mm){
				data.setRoadMM_list(roadlist);
				blog_mm=false;
			}else{
				data.setRoad_list(roadlist);
			}
		}		
	}
	
	@Override
	public byte rollback(Task task) throws DBException {
		byte status = 0;
		// Multiplies the results of deleting the road, node and manoeuvre middle files. All three
		// deletes run, and a 0 from any of them makes the status 0; for example, 1*1*1 gives 1.
		status = (byte)(DataLoadUtil.deleteFromMidFile(task,Road_M.class,(byte)3)
				*(DataLoadUtil.deleteFromMidFile(task,Node_M.class,(byte)3)
						*DataLoadUtil.deleteFromMidFile(task,Manoeuver_M.class,(byte)3)));
		return status;
	}
	
	/* (non-Javadoc)
	 * @see com.zentevel.tele.business.T5.Road.IDivRoadBuiler#arrange(java.util.Map, java.util.List, com.zentevel.tele.business.database.bean.Task, int[], java.util.Map, com.zentevel.tele.business.database.bean.TaskData)
	 */
	@Override
	public Map<String,List> arrange(Map<String,List<Road_M>> divOneRoadlist,List<Node_M> newnodelist,Task task,int[] blockRec,
			Map<String,String> oldnodemap,TaskData data)throws TeleException{

		//存放归整属性后的结果
		Map<String,List> infomap = new HashMap<String,List>();
		
		// Concatenates the piece lists of all source roads in the map's iteration order into the
		// single road list.
		List<Road_M> roadList = new ArrayList<Road_M>();
		for(String key : divOneRoadlist.keySet()){
			List<Road_M> roadMs = divOneRoadlist.get(key);
			roadList.addAll(roadMs);
		}
		infomap.put(strRoad, roadList);
		return infomap;
	}
}

/*
 * Road_M is a road with extra map-making fields: a start and an end grade, one chosen name, a
 * priority, a record count, an angle and ramp type codes. It sorts by block, then by element ID.
 * converRoad_M fills it from a Road_O and picks the name from the source's name list.
 * converRoad_M_forM fills it from another Road_M, building new strings and RouteNo objects.
 * convertNewRoad_M runs that copy and then replaces the ID with a newly generated one. isTheName
 * compares names and treats two nulls as equal.
 */
package com.zentevel.tele.db.bean.elemnet;

import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.BlockNo;

public class Road_M extends Road{
      //起始等级
       private byte byStartGrade = 127;
       //终止等级
       private byte byEndGrade = 127;
       public byte getByStartGrade() {
		return byStartGrade;
	}
	public void setByStartGrade(byte byStartGrade) {
		this.byStartGrade = byStartGrade;
	}
	public byte getByEndGrade() {
		return byEndGrade;
	}
	public void setByEndGrade(byte byEndGrade) {
		this.byEndGrade = byEndGrade;
	}
	public void setName(String name) {
		this.name = name;
	}
	private String name;
	   private  int iPriority;

	  private int record;

	  private float angleD;
      private Road_newinfo road_ramp;


	public Road_newinfo getRoad_ramp() {
		return road_ramp;
	}
	public void setRoad_ramp(Road_newinfo road_ramp) {
		this.road_ramp = road_ramp;
	}
	public double getAngleD() {
		return angleD;
	}

	public void setAngleD(float angleD) {
		this.angleD = angleD;
	}

	public int getRecord() {
		return record;
	}

	public void setRecord(int record) {
		this.record = record;
	}

	public int getiPriority() {
		return iPriority;
	}

	public void setiPriority(int iPriority) {
		this.iPriority = iPriority;
	}
	public String getName() {
		return name;
	}

	//先按图幅排序，图幅相同时按要素编号排序
	@Override
	public int compareTo(Object arg0)
	{
		// The argument must be a Road_M, or the cast throws ClassCastException. BlockNo order
		// decides first, and only roads in the same block fall back to comparing strID.
		Road_M l = (Road_M)arg0;
		BlockNo blockNo = new BlockNo(this.getiBlockX(),this.getiBlockY());
		BlockNo blockNo1 = new BlockNo(l.getiBlockX(),l.getiBlockY());
		if(blockNo.compareTo(blockNo1)!=0){
			return blockNo.compareTo(blockNo1);
		}
		return this.strID.compareTo(l.strID);
	}
	
	public void converRoad_M(Road_O road_o){
		this.setStrid(road_o.getStrid());
		//渡轮
	    this.setByferrytype(road_o.getByferrytype());
	    //显示类型
		this.setBydisplaylevel(road_o.getBydisplaylevel());
		//道路构造类型
		this.setByroadconstructtype(road_o.getByroadconstructtype());
		 //道路等级
		this.setBygrade(road_o.getBygrade());
		 //下翻开始编码
		this.setBydtf(road_o.getBydtf());
		//fow类型
		this.setByfow(road_o.getByfow());
		//frc类型
		this.setByfrc(road_o.getByfrc());
		//NRC类型
		this.setBynrc(road_o.getBynrc());
		 //坡度
		this.setBysrt(road_o.getBysrt());
		//道路长度
		this.setIroadelelength(road_o.getIroadelelength());
		//终点节点编号
		this.setStrEndNodeID(road_o.getStrEndNodeID());
		//起点节点编号
		this.setStrStartNodeID(road_o.getStrStartNodeID());
		//交通方向
		this.setBycs(road_o.getBycs());
		// Route numbers go straight to the setters here, while converRoad_M_forM builds new
		// RouteNo objects part by part.
		this.setRouteNo1(road_o.getRouteNo1());
		this.setRouteNo2(road_o.getRouteNo2());
		// Takes the first name whose bylantype and bynametype are both 1. If the list is null or
		// empty, or nothing matches, name keeps its previous value.
		if(road_o.getAstRoadNames()!=null&&road_o.getAstRoadNames().size()!=0){
			for(BaseName r:road_o.getAstRoadNames()){
				if(r.getBylantype()==1&&r.getBynametype()==1){
					this.setName(r.getStrnametext());
					break;
				}
			}
		}
		// Geometry is rebuilt as a new PolylineShp through convert; when the source has no
		// geometry, the current stGeom is kept.
		if(road_o.getStGeom()!=null){
			PolylineShp stgeom=new PolylineShp();
			stgeom.convert(road_o.getStGeom());
			this.stGeom=stgeom;
		}
	}
	
	
	
	
	public void converRoad_M_forM(Road_M road){
		this.setStrid(road.getStrid());
		this.setByStartGrade(road.getByStartGrade());
		this.setByEndGrade(road.getByEndGrade());
		this.setByferrytype(road.getByferrytype());
		this.setBydisplaylevel(road.getBydisplaylevel());
		this.setByroadconstructtype(road.getByroadconstructtype());
		this.setBygrade(road.getBygrade());
		this.setByStartGrade(road.getByStartGrade());
		this.setByEndGrade(road.getByEndGrade());
		this.setBydtf(road.getBydtf());
		this.setByfow(road.getByfow());
		this.setByoriginalityFow(road.getByoriginalityFow());
		// The ramp info is handed over as the same object, so both roads share one Road_newinfo.
		this.setRoad_ramp(road.getRoad_ramp());
		this.setIroadelelength(road.getIroadelelength());
		this.setByfrc(road.getByfrc());
		this.setBynrc(road.getBynrc());
		this.setBysrt(road.getBysrt());
		this.setBycs(road.getBycs());
		this.setIroadelelength(road.getIroadelelength());
		this.setStrEndNodeID(road.getStrEndNodeID());
		this.setStrStartNodeID(road.getStrStartNodeID());
		// The name and each non-null RouteNo part are copied with new String; a null part is left
		// at whatever a fresh RouteNo holds.
		if(road.getName()!=null){
			this.setName(new String(road.getName()));
		}
		if(road.getStGeom()!=null){
			PolylineShp stgeom=new PolylineShp();
			stgeom.convert(road.getStGeom());
			this.stGeom=stgeom;
		}
		if(road.getRouteNo1()!=null){
			RouteNo routeno=new RouteNo();
			if(road.getRouteNo1().getPrefix()!=null){
			   routeno.setPrefix(new String(road.getRouteNo1().getPrefix()));
			}
			if(road.getRouteNo1().getNumber()!=null){
			   routeno.setNumber(new String(road.getRouteNo1().getNumber()));
			}
			if(road.getRouteNo1().getPostfix()!=null){
			   routeno.setPostfix(new String(road.getRouteNo1().getPostfix()));
			}
			this.setRouteNo1(routeno);
		}
		if(road.getRouteNo2()!=null){
			RouteNo routeno=new RouteNo();
			if(road.getRouteNo2().getPrefix()!=null){
			   routeno.setPrefix(new String(road.getRouteNo2().getPrefix()));
			}
			if(road.getRouteNo2().getNumber()!=null){
			   routeno.setNumber(new String(road.getRouteNo2().getNumber()));
			}
			if(road.getRouteNo2().getPostfix()!=null){
			   routeno.setPostfix(new String(road.getRouteNo2().getPostfix()));
			}
			this.setRouteNo2(routeno);
		}
		// Block coordinates, which compareTo sorts by, are copied last; converRoad_M does not set
		// them.
		this.setiBlockX(road.getiBlockX());
		this.setiBlockY(road.getiBlockY());
	}
	
	
	
	public void convertNewRoad_M(Road_M road_m,byte byLevel,
			Task taskInfo,byte bStep){
		// Copies everything from road_m first, then overwrites the copied strid with a new
		// ROAD_INFO ID built from byLevel, bStep and the task's ID; taskInfo must be non-null.
		converRoad_M_forM(road_m);
		this.setStrid(ElementID.createStrElementID(ElementKind.ROAD_INFO, byLevel, bStep, taskInfo.getiTaskID()));
	}
	public boolean isTheName(Road_M r){
		// A null name and a non-null name never match.
		if(r.name==null&&this.name==null){
			return true;
		}else if(this.name!=null&&r.name!=null&&r.name.equals(this.name)){
			return true;
		}
		return false;
	}
}

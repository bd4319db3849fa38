/*
 * Road_line is a line made of a list of Road_M members, linked to a partner line. It keeps point
 * strings held back at the head, the tail and the centre. roadDelPropertyEvaluation turns the head
 * and tail strings into new standalone roads, snapping their inner end to the partner's centre
 * string, and then marks every member road. Two comparators order lines, one by delroadrecord and
 * one by NRC type, route numbers, name and length, and both read the fields directly. isTheName
 * gives the null-safe name test those comparators use.
 */
package com.zentevel.tele.db.bean.elemnet;

import com.zentevel.tele.business.T3.Road.RoadUnit;
import com.zentevel.tele.business.database.bean.Task;

import java.util.Comparator;
import java.util.List;

public class Road_line extends Entity {
	//道路属性
	protected List<Road_M>  road_M;
	//线的删除道路
	protected int delroadrecord;
	//附属环岛线
	protected boolean rotary_island;
	/**
	 * The partner line; the ends of its baoliu_centre decide where this line's head and tail
	 * strings attach.
	 */
	protected Road_line pair;
	//导航NRC类型 组成线的最高等级道路
	protected byte byNRC;
	//路名
	protected RouteNo routeNo1;
	protected RouteNo routeNo2;
	
	protected double dRoadLength;
    //导航NRC类型选择为0，1，3时，使用路名编号，否则使用真实路名
	protected String name;
	//矩形右上点
	protected ShpPoint rtCoordinate;
	//矩形左下点
	protected ShpPoint lbCoordinate;
	
	//保留串头,工控机
	protected List<ShpPoint>baoliu_head;
	//保留串尾,工控机
	protected List<ShpPoint>baoliu_tail;
	//保留串中间,工控机
	protected List<ShpPoint>baoliu_centre;
	
	public List<Road_M> getRoad_M() {
		return road_M;
	}
	public void setRoad_M(List<Road_M> road_M) {
		this.road_M = road_M;
	}
	public int getDelroadrecord() {
		return delroadrecord;
	}
	public void setDelroadrecord(int delroadrecord) {
		this.delroadrecord = delroadrecord;
	}
	public boolean isRotary_island() {
		return rotary_island;
	}
	public void setRotary_island(boolean rotary_island) {
		this.rotary_island = rotary_island;
	}
	public Road_line getPair() {
		return pair;
	}
	public void setPair(Road_line pair) {
		this.pair = pair;
	}
	public byte getByNRC() {
		return byNRC;
	}
	public void setByNRC(byte byNRC) {
		this.byNRC = byNRC;
	}
	public RouteNo getRouteNo1() {
		return routeNo1;
	}
	public void setRouteNo1(RouteNo routeNo1) {
		this.routeNo1 = routeNo1;
	}
	public RouteNo getRouteNo2() {
		return routeNo2;
	}
	public void setRouteNo2(RouteNo routeNo2) {
		this.routeNo2 = routeNo2;
	}
	public double getdRoadLength() {
		return dRoadLength;
	}
	public void setdRoadLength(double dRoadLength) {
		this.dRoadLength = dRoadLength;
	}
	public String getStrname() {
		return name;
	}
	public void setStrname(String strname) {
		this.name = strname;
	}
	public ShpPoint getRtCoordinate() {
		return rtCoordinate;
	}
	public void setRtCoordinate(ShpPoint rtCoordinate) {
		this.rtCoordinate = rtCoordinate;
	}
	public ShpPoint getLbCoordinate() {
		return lbCoordinate;
	}
	public void setLbCoordinate(ShpPoint lbCoordinate) {
		this.lbCoordinate = lbCoordinate;
	}

	public List<ShpPoint> getBaoliu_head() {
		return baoliu_head;
	}
	public void setBaoliu_head(List<ShpPoint> baoliu_head) {
		this.baoliu_head = baoliu_head;
	}
	public List<ShpPoint> getBaoliu_tail() {
		return baoliu_tail;
	}
	public void setBaoliu_tail(List<ShpPoint> baoliu_tail) {
		this.baoliu_tail = baoliu_tail;
	}
	public List<ShpPoint> getBaoliu_centre() {
		return baoliu_centre;
	}
	public void setBaoliu_centre(List<ShpPoint> baoliu_centre) {
		this.baoliu_centre = baoliu_centre;
	}
	/**
	 * Needs a non-empty road_M, and a non-null pair whenever baoliu_head or baoliu_tail is set.
	 * Each road it creates is added to addroadlist, and the head and tail lists are edited in
	 * place.
	 */
	public void roadDelPropertyEvaluation(List<Road_M>addroadlist,byte byLevel,
			Task taskInfo) {
		
		if(baoliu_head!=null){
			Road_M road_m_new=new Road_M();
			road_m_new.convertNewRoad_M(road_M.get(0),byLevel,taskInfo,(byte)35);
			// The head's last point is swapped for whichever end of the pair's centre string lies
			// nearer. With hc=2 and hd=5 the centre's first point is used, and on a tie its last
			// point is used.
			if(pair.getBaoliu_centre()!=null){
				double hc=RoadUnit.getTwoPointLength(baoliu_head.get(baoliu_head.size()-1),
						pair.getBaoliu_centre().get(0));
				double hd=RoadUnit.getTwoPointLength(baoliu_head.get(baoliu_head.size()-1),
						pair.getBaoliu_centre().get(pair.getBaoliu_centre().size()-1));
				if(hc<hd){
					this.baoliu_head.remove(baoliu_head.size()-1);
					this.baoliu_head.add(pair.getBaoliu_centre().get(0));
				}else{
					this.baoliu_head.remove(baoliu_head.size()-1);
					this.baoliu_head.add(pair.getBaoliu_centre().get(pair.getBaoliu_centre().size()-1));
				}
			}
			
		
			// The new road takes the edited head points as its geometry, gets "Single" appended to
			// its generated ID, and has its rectangle reset from the same points.
			road_m_new.getStGeom().setCoordinate(this.baoliu_head);
			road_m_new.setStrid(road_m_new.getStrid()+"Single");
			road_m_new.getStGeom().setRectangleRange(baoliu_head);
			addroadlist.add(road_m_new);
		}
		if(baoliu_tail!=null){
			Road_M road_m_new=new Road_M();
			road_m_new.convertNewRoad_M(road_M.get(0),byLevel,taskInfo,(byte)35);
			// Mirrors the head case on the tail's first point, which is removed; the nearer end of
			// the centre string is inserted at index 0 in its place.
			if(pair.getBaoliu_centre()!=null){
				double tc=RoadUnit.getTwoPointLength(baoliu_tail.get(0),
						pair.getBaoliu_centre().get(0));
				double td=RoadUnit.getTwoPointLength(baoliu_tail.get(0),
						pair.getBaoliu_centre().get(pair.getBaoliu_centre().size()-1));
				if(tc<td){
					this.baoliu_tail.remove(0);
					this.baoliu_tail.add(0,pair.getBaoliu_centre().get(0));
				}else{
					this.baoliu_tail.remove(0);
					this.baoliu_tail.add(0,pair.getBaoliu_centre().get(pair.getBaoliu_centre().size()-1));
				}
			}
			road_m_new.getStGeom().setCoordinate(baoliu_tail);
			road_m_new.setStrid(road_m_new.getStrid()+"Single");
			road_m_new.getStGeom().setRectangleRange(baoliu_tail);
			addroadlist.add(road_m_new);
		}
		// Each member road is set to bstate 1 whether or not a head or tail road was produced.
		for(int j=0;j<this.getRoad_M().size();j++){
			this.getRoad_M().get(j).setBstate((byte)1);
		}
		
	}
	
	public static Comparator<Road_line> comparatordel=new Comparator<Road_line>() {
		
		@Override
		public int compare(Road_line arg0, Road_line arg1) {
			// Sorts by ascending delroadrecord: records 3 and 7 give -4, so the first line sorts
			// first. Equal records compare as 0.
			if(arg0.delroadrecord!=arg1.delroadrecord){
				return arg0.delroadrecord-arg1.delroadrecord;
			}
			return 0;
		}
	}; 
	public static Comparator<Road_line> comparator=new Comparator<Road_line>() {
		
		@Override
		public int compare(Road_line arg0, Road_line arg1) {
			// Lines with the smaller byNRC come first; the tie-breakers below apply only when
			// byNRC is equal.
			if(arg0.byNRC!=arg1.byNRC){
				return arg0.byNRC-arg1.byNRC;
			}else{
				// For NRC 0, 1 and 3, route numbers lead. A null routeNo1 sorts before a non-null
				// one, two non-null ones compare by toString, and routeNo2 is then handled the
				// same way.
				if(arg0.getByNRC()==0||arg0.getByNRC()==1||arg0.getByNRC()==3){
					// Names are compared only when both route numbers at this level are absent; a
					// null name sorts first, and otherwise String order applies.
					if(arg0.routeNo1==null&&arg1.routeNo1==null){
						if(!arg0.isTheName(arg1)){
							if(arg0.name!=null&&arg1.name==null){
								return 1;
							}else if(arg0.name==null&&arg1.name!=null){
								return -1;
							}else{
								return arg0.name.compareTo(arg1.name);
							}
						}
					}else if(arg0.routeNo1!=null&&arg1.routeNo1!=null){
						if(arg0.routeNo1.toString().compareTo(arg1.routeNo1.toString())!=0){
							return arg0.routeNo1.toString().compareTo(arg1.routeNo1.toString());
						}
						if(arg0.routeNo2==null&&arg1.routeNo2==null){
							if(!arg0.isTheName(arg1)){
								if(arg0.name!=null&&arg1.name==null){
									return 1;
								}else if(arg0.name==null&&arg1.name!=null){
									return -1;
								}else{
									return arg0.name.compareTo(arg1.name);
								}
							}
						}else if(arg0.routeNo2!=null&&arg1.routeNo2!=null){
							// When both routeNo2 are present and equal, names are skipped and the
							// length check below decides.
							if(arg0.routeNo2.toString().compareTo(arg1.routeNo2.toString())!=0){
								return arg0.routeNo2.toString().compareTo(arg1.routeNo2.toString());
							}
						}else if(arg0.routeNo2!=null&&arg1.routeNo2==null){
							return 1;
						}else if(arg0.routeNo2==null&&arg1.routeNo2!=null){
							return -1;
						}
					}else if(arg0.routeNo1!=null&&arg1.routeNo1==null){
						return 1;
					}else if(arg0.routeNo1==null&&arg1.routeNo1!=null){
						return -1;
					}
				}else{
					// For other NRC values only the name is compared, with null names first.
					if(!arg0.isTheName(arg1)){
						if(arg0.name!=null&&arg1.name==null){
							return 1;
						}else if(arg0.name==null&&arg1.name!=null){
							return -1;
						}else{
							return arg0.name.compareTo(arg1.name);
						}
					}
				}
				// The length difference is cut to an int: 12.7 and 10.2 give (int)2.5 = 2, so the
				// longer line sorts later.
				if(arg0.dRoadLength!=arg1.dRoadLength){
					return (int)(arg0.dRoadLength-arg1.dRoadLength);
				}
				
			}
			return 0;
		}
	};
	/**
	 * Two null names match; a null name never matches a non-null one.
	 */
	public boolean isTheName(Road_line rd){
		if(rd.name==null&&this.name==null){
			return true;
		}else if(this.name!=null&&rd.name!=null&&rd.name.equals(this.name)){
			return true;
		}
		return false;
	}
	
	
	private double number;

	public double getNumber() {
		return number;
	}
	public void setNumber(double number) {
		this.number = number;
	}
	
	private double leng;
	public double getLeng() {
		return leng;
	}
	public void setLeng(double leng) {
		this.leng = leng;
	}
}

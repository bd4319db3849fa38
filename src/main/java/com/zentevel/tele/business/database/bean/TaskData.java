/*
 * Bundles one Task with lists of its map features: roads, railways, land use, water, signs,
 * administrative areas, a second road list, nodes, manoeuvres, intersections and border nodes.
 * Every list starts empty, and public fields and accessors reach the same state. Each convert
 * method returns a new list of new objects, one per input element in input order, each filled
 * through the element type's own copy or convert method; no method here changes the input list.
 */
package com.zentevel.tele.business.database.bean;

import com.zentevel.tele.db.bean.elemnet.AdmArea_M;
import com.zentevel.tele.db.bean.elemnet.BordNode;
import com.zentevel.tele.db.bean.elemnet.Intersection_M;
import com.zentevel.tele.db.bean.elemnet.LandUse_M;
import com.zentevel.tele.db.bean.elemnet.Manoeuver_M;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.db.bean.elemnet.Water_M;

import java.util.ArrayList;
import java.util.List;

public class TaskData  {
	/**
	 * Null until setTask or a direct assignment.
	 */
	public Task task;
	/**
	 * Created eagerly, so getters return empty lists rather than null; setters store the caller's
	 * list itself, not a copy.
	 */
	public List<Road_M> Road_list = new ArrayList<Road_M>();
	public List<RailWay_M> RailWay_list = new ArrayList<RailWay_M>();
	public List<LandUse_M> LandUse_list= new ArrayList<LandUse_M>();
	public List<Water_M> Water_list= new ArrayList<Water_M>();
	public List<Signinfo> Signinfo_list= new ArrayList<Signinfo>();
	public List<AdmArea_M> AdmArea_list= new ArrayList<AdmArea_M>();
	/**
	 * Holds Road_M like Road_list; convertRoad_MM fills copies through the same converRoad_M_forM
	 * call.
	 */
	public List<Road_M> RoadMM_list = new ArrayList<Road_M>();
	public List<Node_M> nodelist  = new ArrayList<Node_M>();
	public List<Manoeuver_M> manoeuverlist  = new ArrayList<Manoeuver_M>();
	public List<Intersection_M> interlist  = new ArrayList<Intersection_M>();
	public List<BordNode> bordnodelist  = new ArrayList<BordNode>();
	
	
	public Task getTask() {
		return task;
	}
	public void setTask(Task task) {
		this.task = task;
	}
	/**
	 * Returns the live list, so adding to it changes this TaskData.
	 */
	public List<Road_M> getRoad_list() {
		return Road_list;
	}
	public void setRoad_list(List<Road_M> road_list) {
		Road_list = road_list;
	}
	public List<RailWay_M> getRailWay_list() {
		return RailWay_list;
	}
	public void setRailWay_list(List<RailWay_M> railWay_list) {
		RailWay_list = railWay_list;
	}
	public List<LandUse_M> getLandUse_list() {
		return LandUse_list;
	}
	public void setLandUse_list(List<LandUse_M> landUse_list) {
		LandUse_list = landUse_list;
	}
	public List<Water_M> getWater_list() {
		return Water_list;
	}
	public void setWater_list(List<Water_M> water_list) {
		Water_list = water_list;
	}
	public List<Signinfo> getSigninfo_list() {
		return Signinfo_list;
	}
	public void setSigninfo_list(List<Signinfo> signinfo_list) {
		Signinfo_list = signinfo_list;
	}
	public List<AdmArea_M> getAdmArea_list() {
		return AdmArea_list;
	}
	public void setAdmArea_list(List<AdmArea_M> admArea_list) {
		AdmArea_list = admArea_list;
	}
	
	public List<Node_M> getNodelist() {
		return nodelist;
	}
	public void setNodelist(List<Node_M> nodelist) {
		this.nodelist = nodelist;
	}
	public List<Manoeuver_M> getManoeuverlist() {
		return manoeuverlist;
	}
	public void setManoeuverlist(List<Manoeuver_M> manoeuverlist) {
		this.manoeuverlist = manoeuverlist;
	}
	public List<Intersection_M> getInterlist() {
		return interlist;
	}
	public void setInterlist(List<Intersection_M> interlist) {
		this.interlist = interlist;
	}
	public List<BordNode> getBordnodelist() {
		return bordnodelist;
	}
	public void setBordnodelist(List<BordNode> bordnodelist) {
		this.bordnodelist = bordnodelist;
	}
	public List<Road_M> getRoadMM_list() {
		return RoadMM_list;
	}
	public void setRoadMM_list(List<Road_M> roadMM_list) {
		RoadMM_list = roadMM_list;
	}
	/**
	 * For each source road, a blank Road_M is filled by converRoad_M_forM, e.g. three roads give
	 * three new objects in the same order; a null list throws on size().
	 */
	public List<Road_M> convertRoad_M(List<Road_M> road_list)
	{
		List<Road_M> rList = new ArrayList<Road_M>();
		for(int i=0;i<road_list.size();i++)
		{
			Road_M road = new Road_M();
			road.converRoad_M_forM(road_list.get(i));
			rList.add(road);
		}
		return rList;
		
	}

	/**
	 * Same pattern through Signinfo.convertSignInfor; no convert method reads a field of this
	 * TaskData.
	 */
	public List<Signinfo> convertSignInfor(List<Signinfo> signinfo_list)
	{
		List<Signinfo> sing_list = new ArrayList<Signinfo>();
		for(int i=0;i<signinfo_list.size();i++)
		{
			Signinfo singinfo = new Signinfo();
			singinfo.convertSignInfor(signinfo_list.get(i));
			sing_list.add(singinfo);
		}
		return sing_list;
		
	}
	/**
	 * copyobjec1 fills the new object; any value it returns is not used.
	 */
	public List<RailWay_M> convertRailWay_M(List<RailWay_M> railWay_list)
	{
		List<RailWay_M> rail_list = new ArrayList<RailWay_M>();
		for(int i=0;i<railWay_list.size();i++)
		{
			RailWay_M railway = new RailWay_M();
			railway.copyobjec1(railWay_list.get(i));
			rail_list.add(railway);
		}
		return rail_list;
		
	}
	/**
	 * copyobjec fills the new LandUse_M; any return value is ignored.
	 */
	public List<LandUse_M> convertLandUse_M(List<LandUse_M> landUse_list)
	{
		List<LandUse_M> land_list = new ArrayList<LandUse_M>();
		for(int i=0;i<landUse_list.size();i++)
		{
			LandUse_M landuse = new LandUse_M();
			landuse.copyobjec(landUse_list.get(i));
			land_list.add(landuse);
		}
		return land_list;
		
	}
	/**
	 * Water_M.convert fills each new object.
	 */
	public List<Water_M> convertWater_list(List<Water_M> water_list){
		List<Water_M> wList = new ArrayList<Water_M>();
		for(int i=0;i<water_list.size();i++)
		{
			Water_M water  = new Water_M();
			water.convert(water_list.get(i));
			wList.add(water);
		}
		return wList;
	}
	/**
	 * Unlike the other converters, the list receives what copyobjec returns, not the blank object
	 * it was called on.
	 */
	public List<AdmArea_M> convertAdmArea_list(List<AdmArea_M> admArea_list){
		List<AdmArea_M> admList = new ArrayList<AdmArea_M>();
		for(int i=0;i<admArea_list.size();i++)
		{
			AdmArea_M admarea  = new AdmArea_M();
			admarea=admarea.copyobjec(admArea_list.get(i));
			admList.add(admarea);
		}
		return admList;
	}
	
	/**
	 * Same steps and result type as convertRoad_M.
	 */
	public List<Road_M> convertRoad_MM(List<Road_M> roadMM_list){
		List<Road_M> rmmList = new ArrayList<Road_M>();
		for(int i=0;i<roadMM_list.size();i++)
		{
			Road_M road = new Road_M();
			road.converRoad_M_forM(roadMM_list.get(i));
			rmmList.add(road);
		}
		return rmmList;
	}
	
	/**
	 * converNode_MForM fills each new Node_M.
	 */
	public List<Node_M> convertNode_M(List<Node_M> nodelist){
		List<Node_M> nList = new ArrayList<Node_M>();
		for(int i=0;i<nodelist.size();i++){
			Node_M node = new Node_M();
			node.converNode_MForM(nodelist.get(i));
			nList.add(node);
		}
		return nList;
	}
	
	/**
	 * convertManoeruver fills each new Manoeuver_M from its source entry.
	 */
	public List<Manoeuver_M> convertManoeuver_M(List<Manoeuver_M> manoeuverlist){
		List<Manoeuver_M> rmmList = new ArrayList<Manoeuver_M>();
		for(int i=0;i<manoeuverlist.size();i++)
		{
			Manoeuver_M manoeuver = new Manoeuver_M();
			manoeuver.convertManoeruver(manoeuverlist.get(i));
			rmmList.add(manoeuver);
		}
		return rmmList;
		
	}
	/**
	 * Intersection_M.convert fills each new object.
	 */
	public List<Intersection_M> convertIntersection(List<Intersection_M> interlist){
		List<Intersection_M> intersectionList = new ArrayList<Intersection_M>();
		for(int i=0;i<interlist.size();i++){
			Intersection_M intersection = new Intersection_M();
			intersection.convert(interlist.get(i));
			intersectionList.add(intersection);
		}
		return intersectionList;
	}
	/**
	 * convertBordNode fills each new BordNode.
	 */
	public List<BordNode> convertBordNode(List<BordNode> bordnodelist){
		List<BordNode> rmmList = new ArrayList<BordNode>();
		for(int i=0;i<bordnodelist.size();i++)
		{
			BordNode bordnode = new BordNode();
			bordnode.convertBordNode(bordnodelist.get(i));
			rmmList.add(bordnode);
		}
		return rmmList;
		
	}
	
}

/*
 * Holds one road together with everything linked to it: point and section lists such as speed
 * limits, gradients and house numbers, plus relation lists for grade-separated crossings, sign
 * posts, lane connections, manoeuvres and crossing figures. The relation lists are filled per role
 * (upper or under road; ingoing, outgoing or mid road) through protected setters. Each public
 * combined getter merges its role lists once into a cached list. The public getters report an
 * empty result as null rather than as an empty list. Role lists must therefore be set before the
 * first call to the matching combined getter, because later role changes are not picked up.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.ArrayList;
import java.util.List;

public class RelationRoad extends Entity {
	private static final long serialVersionUID = -4423292246634349640L;
	/** 道路ID */
	private String strID;
	/** 对应Road */
	private Road road;
	/** 法定限速 */
	private List<RestrictSpeed> restrictSpeeds;
	/** 坡度 */
	private List<Gradient> gradients;
	/** 警告诱导区间 */
	private List<WarningSection> warningSections;
	/** 门牌号 */
	private List<Doorplate> doorplates;
	/** 速度限制点 */
	private List<LimitSpot> limitSpots;
	/** 警告点 */
	private List<WarningSpot> warningSpots;
	/** 服务指南点 */
	private List<ServiceGuideSpot> serviceGuideSpots;
	/** 作为Upper Road获取到的立交连接点*/
	private List<RelationGradeSeparatedCrossing> upperRoadRelationGradeSeparatedCrossings;
	/** 作为Under Road获取到的立交连接点*/
	private List<RelationGradeSeparatedCrossing> underRoadRelationGradeSeparatedCrossings;
	/**立交连接点*/
	private List<RelationGradeSeparatedCrossing> relationGradeSeparatedCrossings;
	/** 作为ingoingRoad获取到的路牌*/
	private List<RelationSignPost> ingoingRoadRelationSignPosts;
	/** 作为outgoingRoad获取到的路牌*/
	private List<RelationSignPost> outgoingRoadRelationSignPosts;
	/** 作为midRoad获取到的路牌*/
	private List<RelationSignPost> midRoadsRelationSignPosts;
	/**路牌*/
	private List<RelationSignPost> relationSignPosts;
	/** 作为ingoingRoad获取到的Lane连接点*/
	private List<RelationLaneConnect> ingoingRoadRelationLaneConnects;
	/** 作为outgoingRoad获取到的Lane连接点*/
	private List<RelationLaneConnect> outgoingRoadRelationLaneConnects;
	/** 作为midRoad获取到的Lane连接点*/
	private List<RelationLaneConnect> midRoadsRelationLaneConnects;
	/**车道连接点*/
	private List<RelationLaneConnect> relationLaneConnects;
	/** 作为ingoingRoad获取到的操纵*/
	private List<RelationManoeuver> ingoingRoadRelationManoeuvers;
	/** 作为outgoingRoad获取到的操纵*/
	private List<RelationManoeuver> outgoingRoadRelationManoeuvers;
	/** 作为midRoad获取到的操纵*/
	private List<RelationManoeuver> midRoadsRelationManoeuvers;
	/**操纵*/
	private List<RelationManoeuver> relationManoeuvers;
	/** 作为ingoingRoad获取到的车行道联系*/
	private List<RelationCrossingFigure> ingoingRoadRelationCrossingFigures;
	/** 作为outgoingRoad获取到的车行道联系*/
	private List<RelationCrossingFigure> outgoingRoadRelationCrossingFigures;
	/** 作为midRoad获取到的车行道联系*/
	private List<RelationCrossingFigure> midRoadsRelationCrossingFigures;
	/**车行道联系*/
	private List<RelationCrossingFigure> relationCrossingFigures;
	
	
	/**
	 * The accessor pair is named strid while the field is strID, so bean-style tools see a
	 * property called strid.
	 */
	public String getStrid() {
		return strID;
	}
	public void setStrid(String strid) {
		this.strID = strid;
	}
	public Road getRoad() {
		return road;
	}
	/**
	 * Protected, so only this package and subclasses can attach the road; other code can only read
	 * it.
	 */
	protected void setRoad(Road road) {
		this.road = road;
	}
	
	/**
	 * Returns null both when the list was never set and when it is empty, so a caller needs only
	 * one null check. A non-empty list is the stored object itself, so changes made through it
	 * change this road.
	 */
	public List<RestrictSpeed> getRestrictSpeeds() {
		if (restrictSpeeds != null && restrictSpeeds.size() == 0) {
			return null;
		}
		return restrictSpeeds;
	}
	protected void setRestrictSpeeds(List<RestrictSpeed> restrictSpeeds) {
		this.restrictSpeeds = restrictSpeeds;
	}
	/**
	 * Same empty-to-null rule as getRestrictSpeeds; for example, an empty ArrayList stored here
	 * reads back as null.
	 */
	public List<Gradient> getGradients() {
		if (gradients != null && gradients.size() == 0) {
			return null;
		}
		return gradients;
	}

	protected void setGradients(List<Gradient> gradients) {
		this.gradients = gradients;
	}

	/**
	 * Same empty-to-null rule as the other point and section getters.
	 */
	public List<WarningSection> getWarningSections() {
		if (warningSections != null && warningSections.size() == 0) {
			return null;
		}
		return warningSections;
	}
	protected void setWarningSections(List<WarningSection> warningSections) {
		this.warningSections = warningSections;
	}

	public List<Doorplate> getDoorplates() {
		if (doorplates != null && doorplates.size() == 0) {
			return null;
		}
		return doorplates;
	}

	protected void setDoorplates(List<Doorplate> doorplates) {
		this.doorplates = doorplates;
	}

	public List<LimitSpot> getLimitSpots() {
		if (limitSpots != null && limitSpots.size() == 0) {
			return null;
		}
		return limitSpots;
	}

	protected void setLimitSpots(List<LimitSpot> limitSpots) {
		this.limitSpots = limitSpots;
	}

	public List<WarningSpot> getWarningSpots() {
		if (warningSpots != null && warningSpots.size() == 0) {
			return null;
		}
		return warningSpots;
	}

	protected void setWarningSpots(List<WarningSpot> warningSpots) {
		this.warningSpots = warningSpots;
	}
	
	/**
	 * Same empty-to-null rule; the setter below stores whatever list it is given, empty or not.
	 */
	public List<ServiceGuideSpot> getServiceGuideSpots() {
		if (serviceGuideSpots != null && serviceGuideSpots.size() == 0) {
			return null;
		}
		return serviceGuideSpots;
	}
	protected void setServiceGuideSpots(List<ServiceGuideSpot> serviceGuideSpots) {
		this.serviceGuideSpots = serviceGuideSpots;
	}
	
	/**
	 * Role list for crossings where this road is the upper road. It is returned as stored, without
	 * the empty-to-null rule, and is one of the two inputs merged by
	 * getRelationGradeSeparatedCrossings.
	 */
	protected List<RelationGradeSeparatedCrossing> getUpperRoadRelationGradeSeparatedCrossings() {
		return upperRoadRelationGradeSeparatedCrossings;
	}

	/**
	 * Must run before the first getRelationGradeSeparatedCrossings call. After that the merged
	 * list is cached and this value is not consulted again.
	 */
	protected void setUpperRoadRelationGradeSeparatedCrossings(
			List<RelationGradeSeparatedCrossing> upperRoadRelationGradeSeparatedCrossings) {
		this.upperRoadRelationGradeSeparatedCrossings = upperRoadRelationGradeSeparatedCrossings;
	}

	protected List<RelationGradeSeparatedCrossing> getUnderRoadRelationGradeSeparatedCrossings() {
		return underRoadRelationGradeSeparatedCrossings;
	}

	protected void setUnderRoadRelationGradeSeparatedCrossings(
			List<RelationGradeSeparatedCrossing> underRoadRelationGradeSeparatedCrossings) {
		this.underRoadRelationGradeSeparatedCrossings = underRoadRelationGradeSeparatedCrossings;
	}
	
	/**
	 * The three sign-post role lists (ingoing, outgoing, mid) feed getRelationSignPosts in that
	 * order. Like the crossing role lists, they keep empty lists as they are.
	 */
	protected List<RelationSignPost> getIngoingRoadRelationSignPosts() {
		return ingoingRoadRelationSignPosts;
	}

	protected void setIngoingRoadRelationSignPosts(List<RelationSignPost> ingoingRoadRelationSignPosts) {
		this.ingoingRoadRelationSignPosts = ingoingRoadRelationSignPosts;
	}

	protected List<RelationSignPost> getOutgoingRoadRelationSignPosts() {
		return outgoingRoadRelationSignPosts;
	}

	protected void setOutgoingRoadRelationSignPosts(List<RelationSignPost> outgoingRoadRelationSignPosts) {
		this.outgoingRoadRelationSignPosts = outgoingRoadRelationSignPosts;
	}

	protected List<RelationSignPost> getMidRoadsRelationSignPosts() {
		return midRoadsRelationSignPosts;
	}

	protected void setMidRoadsRelationSignPosts(List<RelationSignPost> midRoadsRelationSignPosts) {
		this.midRoadsRelationSignPosts = midRoadsRelationSignPosts;
	}
	
	/**
	 * Lane-connection role lists follow the same pattern and feed getRelationLaneConnects; set all
	 * three before that getter first runs.
	 */
	protected List<RelationLaneConnect> getIngoingRoadRelationLaneConnects() {
		return ingoingRoadRelationLaneConnects;
	}

	protected void setIngoingRoadRelationLaneConnects(List<RelationLaneConnect> ingoingRoadRelationLaneConnects) {
		this.ingoingRoadRelationLaneConnects = ingoingRoadRelationLaneConnects;
	}

	protected List<RelationLaneConnect> getOutgoingRoadRelationLaneConnects() {
		return outgoingRoadRelationLaneConnects;
	}

	protected void setOutgoingRoadRelationLaneConnects(List<RelationLaneConnect> outgoingRoadRelationLaneConnects) {
		this.outgoingRoadRelationLaneConnects = outgoingRoadRelationLaneConnects;
	}

	protected List<RelationLaneConnect> getMidRoadsRelationLaneConnects() {
		return midRoadsRelationLaneConnects;
	}

	protected void setMidRoadsRelationLaneConnects(List<RelationLaneConnect> midRoadsRelationLaneConnects) {
		this.midRoadsRelationLaneConnects = midRoadsRelationLaneConnects;
	}
	
	/**
	 * Manoeuvre role lists, merged by getRelationManoeuvers in ingoing, outgoing, mid order.
	 */
	protected List<RelationManoeuver> getIngoingRoadRelationManoeuvers() {
		return ingoingRoadRelationManoeuvers;
	}

	protected void setIngoingRoadRelationManoeuvers(List<RelationManoeuver> ingoingRoadRelationManoeuvers) {
		this.ingoingRoadRelationManoeuvers = ingoingRoadRelationManoeuvers;
	}

	protected List<RelationManoeuver> getOutgoingRoadRelationManoeuvers() {
		return outgoingRoadRelationManoeuvers;
	}

	protected void setOutgoingRoadRelationManoeuvers(List<RelationManoeuver> outgoingRoadRelationManoeuvers) {
		this.outgoingRoadRelationManoeuvers = outgoingRoadRelationManoeuvers;
	}

	protected List<RelationManoeuver> getMidRoadsRelationManoeuvers() {
		return midRoadsRelationManoeuvers;
	}

	protected void setMidRoadsRelationManoeuvers(List<RelationManoeuver> midRoadsRelationManoeuvers) {
		this.midRoadsRelationManoeuvers = midRoadsRelationManoeuvers;
	}
	
	/**
	 * Crossing-figure role lists, merged by getRelationCrossingFigures in ingoing, outgoing, mid
	 * order.
	 */
	protected List<RelationCrossingFigure> getIngoingRoadRelationCrossingFigures() {
		return ingoingRoadRelationCrossingFigures;
	}

	protected void setIngoingRoadRelationCrossingFigures(
			List<RelationCrossingFigure> ingoingRoadRelationCrossingFigures) {
		this.ingoingRoadRelationCrossingFigures = ingoingRoadRelationCrossingFigures;
	}

	protected List<RelationCrossingFigure> getOutgoingRoadRelationCrossingFigures() {
		return outgoingRoadRelationCrossingFigures;
	}

	protected void setOutgoingRoadRelationCrossingFigures(
			List<RelationCrossingFigure> outgoingRoadRelationCrossingFigures) {
		this.outgoingRoadRelationCrossingFigures = outgoingRoadRelationCrossingFigures;
	}

	protected List<RelationCrossingFigure> getMidRoadsRelationCrossingFigures() {
		return midRoadsRelationCrossingFigures;
	}

	protected void setMidRoadsRelationCrossingFigures(List<RelationCrossingFigure> midRoadsRelationCrossingFigures) {
		this.midRoadsRelationCrossingFigures = midRoadsRelationCrossingFigures;
	}


	/**
	 * Builds the merged list only while the cache field is null: upper-road entries first, then
	 * under-road ones, copied by reference into a new ArrayList. With two upper entries and one
	 * under entry, the result has three items in that order. An element present in both role lists
	 * appears twice, since nothing removes duplicates.
	 */
	public List<RelationGradeSeparatedCrossing> getRelationGradeSeparatedCrossings() {
		if(relationGradeSeparatedCrossings == null){
			relationGradeSeparatedCrossings = new ArrayList<RelationGradeSeparatedCrossing>();
			if(upperRoadRelationGradeSeparatedCrossings != null 
					&& upperRoadRelationGradeSeparatedCrossings.size() != 0){
				relationGradeSeparatedCrossings.addAll(upperRoadRelationGradeSeparatedCrossings);
			}
			if(underRoadRelationGradeSeparatedCrossings != null 
					&& underRoadRelationGradeSeparatedCrossings.size() != 0){
				relationGradeSeparatedCrossings.addAll(underRoadRelationGradeSeparatedCrossings);
			}
		}
		// Checked on every call. If both role lists were null or empty, the cache stays an empty
		// list, the build step is skipped from then on, and each call returns null.
		if (relationGradeSeparatedCrossings.size() == 0) {
			return null;
		}
		return relationGradeSeparatedCrossings;
	}

	/**
	 * Merges ingoing, then outgoing, then mid-road sign posts; for example, one ingoing entry, a
	 * null outgoing list and two mid entries give three items. Later changes to the role lists do
	 * not reach the cached copy, although the elements themselves are shared.
	 */
	public List<RelationSignPost> getRelationSignPosts() {
		if(relationSignPosts == null){
			relationSignPosts = new ArrayList<RelationSignPost>();
			if(ingoingRoadRelationSignPosts != null 
					&& ingoingRoadRelationSignPosts.size() != 0){
				relationSignPosts.addAll(ingoingRoadRelationSignPosts);
			}
			if(outgoingRoadRelationSignPosts != null 
					&& outgoingRoadRelationSignPosts.size() != 0){
				relationSignPosts.addAll(outgoingRoadRelationSignPosts);
			}
			if(midRoadsRelationSignPosts != null 
					&& midRoadsRelationSignPosts.size() != 0){
				relationSignPosts.addAll(midRoadsRelationSignPosts);
			}
		}
		// An empty cache is returned as null, matching the simple list getters.
		if (relationSignPosts.size() == 0) {
			return null;
		}
		return relationSignPosts;
	}

	/**
	 * Same build-once merge as getRelationSignPosts, over the lane-connection role lists.
	 */
	public List<RelationLaneConnect> getRelationLaneConnects() {
		if(relationLaneConnects == null){
			relationLaneConnects = new ArrayList<RelationLaneConnect>();
			if(ingoingRoadRelationLaneConnects != null 
					&& ingoingRoadRelationLaneConnects.size() != 0){
				relationLaneConnects.addAll(ingoingRoadRelationLaneConnects);
			}
			if(outgoingRoadRelationLaneConnects != null 
					&& outgoingRoadRelationLaneConnects.size() != 0){
				relationLaneConnects.addAll(outgoingRoadRelationLaneConnects);
			}
			if(midRoadsRelationLaneConnects != null 
					&& midRoadsRelationLaneConnects.size() != 0){
				relationLaneConnects.addAll(midRoadsRelationLaneConnects);
			}
		}
		if (relationLaneConnects.size() == 0) {
			return null;
		}
		return relationLaneConnects;
	}

	/**
	 * Same build-once merge over the manoeuvre role lists. The returned list is the cache itself,
	 * so items a caller adds to it show up in later calls.
	 */
	public List<RelationManoeuver> getRelationManoeuvers() {
		if(relationManoeuvers == null){
			relationManoeuvers = new ArrayList<RelationManoeuver>();
			if(ingoingRoadRelationManoeuvers != null 
					&& ingoingRoadRelationManoeuvers.size() != 0){
				relationManoeuvers.addAll(ingoingRoadRelationManoeuvers);
			}
			if(outgoingRoadRelationManoeuvers != null 
					&& outgoingRoadRelationManoeuvers.size() != 0){
				relationManoeuvers.addAll(outgoingRoadRelationManoeuvers);
			}
			if(midRoadsRelationManoeuvers != null 
					&& midRoadsRelationManoeuvers.size() != 0){
				relationManoeuvers.addAll(midRoadsRelationManoeuvers);
			}
		}
		if (relationManoeuvers.size() == 0) {
			return null;
		}
		return relationManoeuvers;
	}
	/**
	 * Same build-once merge over the crossing-figure role lists, ingoing first and mid last.
	 */
	public List<RelationCrossingFigure> getRelationCrossingFigures() {
		if(relationCrossingFigures == null){
			relationCrossingFigures = new ArrayList<RelationCrossingFigure>();
			if(ingoingRoadRelationCrossingFigures != null 
					&& ingoingRoadRelationCrossingFigures.size() != 0){
				relationCrossingFigures.addAll(ingoingRoadRelationCrossingFigures);
			}
			if(outgoingRoadRelationCrossingFigures != null 
					&& outgoingRoadRelationCrossingFigures.size() != 0){
				relationCrossingFigures.addAll(outgoingRoadRelationCrossingFigures);
			}
			if(midRoadsRelationCrossingFigures != null 
					&& midRoadsRelationCrossingFigures.size() != 0){
				relationCrossingFigures.addAll(midRoadsRelationCrossingFigures);
			}
		}
		if (relationCrossingFigures.size() == 0) {
			return null;
		}
		return relationCrossingFigures;
	}
	
}

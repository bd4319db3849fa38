/*
 * Polyline element that carries a road's attributes: byte codes for traffic direction, ferry type,
 * form of way and construction type, plus length, route numbers, names, start and end node IDs,
 * and the head and tail points with their direction angles. A static comparator orders roads by
 * bstate, so roads flagged 1 for deletion after merging sort after roads left at 0. Apart from
 * that comparator the class only holds state through getters and setters. No field is checked
 * against another, so callers must keep node IDs, end points and angles consistent.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.Comparator;
import java.util.List;

/**
 * 道路要素父类
 */
public class AbstractRoad extends PolylineElement {

	/** 交通方向 */
	private byte bycs;

	private byte bydtf;

	/** 渡轮类型 */
	private byte byferrytype;

	/**
	 * Form-of-way code; setByfow does not copy the old value into byoriginalityFow, so a caller
	 * must save it there before rewriting.
	 */
	private byte byfow;

	/** fow被改写前的原始fow */
	private byte byoriginalityFow;

	private byte byfrc;

	private byte bynrc;

	/** 道路构造类型 */
	private byte byroadconstructtype;

	/** 坡度 */
	private byte bysrt;

	/** 道路长度 */
	private int iroadelelength;

	/**
	 * Start node ID, kept as a plain string; nothing here checks it against point_head or against
	 * the node's own road sets.
	 */
	private String strStartNodeID;

	private String strEndNodeID;

	/** 路线编号 */
	private RouteNo routeNo1;

	/**
	 * Second route number beside routeNo1; RouteNo compares by value, so route numbers of two
	 * roads can be matched with equals.
	 */
	private RouteNo routeNo2;

	/**
	 * Road names; each BaseName can point back to its owner through setMainEntity, which the
	 * setters here do not call.
	 */
	private List<BaseName> astRoadNames;

	/** 首、尾端点 */
	private ShpPoint point_head;

	/**
	 * Tail end point, the counterpart of point_head.
	 */
	private ShpPoint point_tail;

	/** 首、尾端的方向角 */
	private double dRoadAngle_head;

	/**
	 * Direction angle at the tail end, the counterpart of dRoadAngle_head.
	 */
	private double dRoadAngle_tail;

	private boolean connection;

	/** 1：合并后待删除 */
	private byte bstate;

	/** 按bstate升序，待删除(1)的道路排在末尾 */
	public static final Comparator<AbstractRoad> comparatorAbstractRoad = new Comparator<AbstractRoad>() {

		// Byte.compare returns r1.bstate minus r2.bstate, so 0 against 1 gives -1. A stable sort
		// such as Collections.sort therefore keeps the existing order among roads with equal state
		// and moves the 1s to the end. Negative states would sort before 0.
		@Override
		public int compare(AbstractRoad r1, AbstractRoad r2) {
			return Byte.compare(r1.bstate, r2.bstate);
		}
	};

	public byte getBycs() {
		return bycs;
	}

	public void setBycs(byte bycs) {
		this.bycs = bycs;
	}

	public byte getBydtf() {
		return bydtf;
	}

	public void setBydtf(byte bydtf) {
		this.bydtf = bydtf;
	}

	public byte getByferrytype() {
		return byferrytype;
	}

	public void setByferrytype(byte byferrytype) {
		this.byferrytype = byferrytype;
	}

	public byte getByfow() {
		return byfow;
	}

	public void setByfow(byte byfow) {
		this.byfow = byfow;
	}

	public byte getByoriginalityFow() {
		return byoriginalityFow;
	}

	public void setByoriginalityFow(byte byoriginalityFow) {
		this.byoriginalityFow = byoriginalityFow;
	}

	public byte getByfrc() {
		return byfrc;
	}

	public void setByfrc(byte byfrc) {
		this.byfrc = byfrc;
	}

	public byte getBynrc() {
		return bynrc;
	}

	public void setBynrc(byte bynrc) {
		this.bynrc = bynrc;
	}

	public byte getByroadconstructtype() {
		return byroadconstructtype;
	}

	public void setByroadconstructtype(byte byroadconstructtype) {
		this.byroadconstructtype = byroadconstructtype;
	}

	public byte getBysrt() {
		return bysrt;
	}

	public void setBysrt(byte bysrt) {
		this.bysrt = bysrt;
	}

	public int getIroadelelength() {
		return iroadelelength;
	}

	public void setIroadelelength(int iroadelelength) {
		this.iroadelelength = iroadelelength;
	}

	public String getStrStartNodeID() {
		return strStartNodeID;
	}

	public void setStrStartNodeID(String strStartNodeID) {
		this.strStartNodeID = strStartNodeID;
	}

	public String getStrEndNodeID() {
		return strEndNodeID;
	}

	public void setStrEndNodeID(String strEndNodeID) {
		this.strEndNodeID = strEndNodeID;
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

	public List<BaseName> getAstRoadNames() {
		return astRoadNames;
	}

	public void setAstRoadNames(List<BaseName> astRoadNames) {
		this.astRoadNames = astRoadNames;
	}

	public ShpPoint getPoint_head() {
		return point_head;
	}

	public void setPoint_head(ShpPoint point_head) {
		this.point_head = point_head;
	}

	public ShpPoint getPoint_tail() {
		return point_tail;
	}

	public void setPoint_tail(ShpPoint point_tail) {
		this.point_tail = point_tail;
	}

	public double getdRoadAngle_head() {
		return dRoadAngle_head;
	}

	public void setdRoadAngle_head(double dRoadAngle_head) {
		this.dRoadAngle_head = dRoadAngle_head;
	}

	public double getdRoadAngle_tail() {
		return dRoadAngle_tail;
	}

	public void setdRoadAngle_tail(double dRoadAngle_tail) {
		this.dRoadAngle_tail = dRoadAngle_tail;
	}

	public boolean isConnection() {
		return connection;
	}

	public void setConnection(boolean connection) {
		this.connection = connection;
	}

	public byte getBstate() {
		return bstate;
	}

	public void setBstate(byte bstate) {
		this.bstate = bstate;
	}
}

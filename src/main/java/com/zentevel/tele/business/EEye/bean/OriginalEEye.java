/*
 * Mutable record of one electronic eye's source attributes: node and road IDs, an integer center
 * point, scale, format and direction types, road-feature codes, guide coordinates as doubles, and
 * ShpPoint start and end locations. Each field has a plain getter and setter with no validation,
 * and clone gives a field-by-field copy for callers that need to change one record without
 * touching the other.
 */
package com.zentevel.tele.business.EEye.bean;

import com.zentevel.tele.db.bean.elemnet.ShpPoint;

/**
 * 
 * 描述：原始的EEye属性
 * 
 * 
 */
public class OriginalEEye implements Cloneable {
	
	/**
	 * nodeId and strID are strings, separate from the int id field; equals is not overridden, so a
	 * clone compares unequal to its source.
	 */
	private String nodeId;
	
	/**
	 * Center coordinates are ints, while the guide coordinates below are doubles; nothing here
	 * converts between the two forms.
	 */
	private int centerLon;

	private int centerLat;
	
	private byte scale;
	
	private int formatType;
	
	private int roadForEyeDirType;
	
	private double toExtremeDis;
	
	private String info;
	
	 //以下为电子眼路特征===========
	
	private int byroadconstructtype;
	
	private int flag; 
	
	private int bynrc;
	
	private int byfow;
	
	//=====================
    private int id;

    /** 表示分类，1是固定电子眼
     */
    private int model;

    /** 方向。0双向，1车道正方向，2是车道反方向
    */
    private int dir;

    /** 车道上平均车速
    */
    private int iSpeed;

    /** 点类型，6是电子眼
    */
    private int iType;

    /** 道路引导经度
    */
    private double dStartGuideLong;

    /** 纬度
    */
    private double dStartGuideLat;

    /** 电子眼结束位置
    */
    private double dEndGuideLong;

    /** 纬度
    */
    private double dEndGuideLat;
    /**电子眼位置*/
    private ShpPoint starLocation;
   /**
    * 测速相机在图幅内的终点位置<br>用于区别是否是特殊情况——测速相机起始位置大于终点，需要处理
    */
    private ShpPoint endLocation;
    /**
     * 用标识测速相机所在的road
     */
    private String strID;
	    
    
    public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public int getCenterLon() {
		return centerLon;
	}

	public void setCenterLon(int centerLon) {
		this.centerLon = centerLon;
	}

	public int getCenterLat() {
		return centerLat;
	}

	public void setCenterLat(int centerLat) {
		this.centerLat = centerLat;
	}

	public byte getScale() {
		return scale;
	}

	public void setScale(byte scale) {
		this.scale = scale;
	}

	public int getFormatType() {
		return formatType;
	}

	public void setFormatType(int formatType) {
		this.formatType = formatType;
	}

	public int getRoadForEyeDirType() {
		return roadForEyeDirType;
	}

	public void setRoadForEyeDirType(int roadForEyeDirType) {
		this.roadForEyeDirType = roadForEyeDirType;
	}

	public double getToExtremeDis() {
		return toExtremeDis;
	}

	public void setToExtremeDis(double toExtremeDis) {
		this.toExtremeDis = toExtremeDis;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getByroadconstructtype() {
		return byroadconstructtype;
	}

	public void setByroadconstructtype(int byroadconstructtype) {
		this.byroadconstructtype = byroadconstructtype;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getBynrc() {
		return bynrc;
	}

	public void setBynrc(int bynrc) {
		this.bynrc = bynrc;
	}

	public int getByfow() {
		return byfow;
	}

	public void setByfow(int byfow) {
		this.byfow = byfow;
	}

	public int getId() {
        return id;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public int getModel() {
		return model;
	}

	public void setModel(int model) {
		this.model = model;
	}

	public int getDir() {
        return dir;
    }

    public void setDir( int dir )
    {
        this.dir = dir;
    }

    /**
     * The accessors for iSpeed and iType drop the i prefix, so getSpeed and getType are the names
     * to search for when tracing these values.
     */
    public int getSpeed() {
        return iSpeed;
    }

    public void setSpeed( int speed )
    {
        this.iSpeed = speed;
    }

    public int getType() {
        return iType;
    }

    public void setType( int type )
    {
        this.iType = type;
    }

    /**
     * The guide coordinate accessors likewise drop the d prefix of their fields.
     */
    public double getStartGuideLong() {
        return dStartGuideLong;
    }

    public void setStartGuideLong( double startGuideLong )
    {
        this.dStartGuideLong = startGuideLong;
    }

    public double getStartGuideLat() {
        return dStartGuideLat;
    }

    public void setStartGuideLat( double startGuideLat )
    {
        this.dStartGuideLat = startGuideLat;
    }

    public double getEndGuideLong() {
		return dEndGuideLong;
	}

	public void setEndGuideLong(double endGuideLong) {
		this.dEndGuideLong = endGuideLong;
	}

	public double getEndGuideLat() {
		return dEndGuideLat;
	}

	public void setEndGuideLat(double endGuideLat) {
		this.dEndGuideLat = endGuideLat;
	}

	/**
	 * Start and end locations are ShpPoint objects held by reference; the setters store them as
	 * given, and clone shares them.
	 */
	public ShpPoint getStarLocation() {
		return starLocation;
	}

	public void setStarLocation(ShpPoint starLocation) {
		this.starLocation = starLocation;
	}

	public ShpPoint getEndLocation() {
		return endLocation;
	}

	public void setEndLocation(ShpPoint endLocation) {
		this.endLocation = endLocation;
	}
	
	

	public String getStrID() {
		return strID;
	}

	public void setStrID(String strID) {
		this.strID = strID;
	}

	/**
	 * Object.clone makes a shallow copy: primitives are duplicated, while ShpPoint and String
	 * fields point at the same objects in both copies, so changing a ShpPoint through the clone
	 * also changes the original. Because the class implements Cloneable, the catch branch, which
	 * prints the error and returns null, is not reached for this class.
	 */
	@Override
	public OriginalEEye clone()
	{
	    try
        {
            return (OriginalEEye) super.clone();
        }
        catch ( CloneNotSupportedException e )
        {
           e.printStackTrace();
           return null;
        }
	}
    
}

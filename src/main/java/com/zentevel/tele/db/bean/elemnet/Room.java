/*
 * Describes one kind of room as a sub-element: a type byte, a price and a count, each with public
 * accessors. It also holds an id and an element ID, and their accessors are private or
 * package-private.
 */
package com.zentevel.tele.db.bean.elemnet;

public class Room extends SubElement {
	
	private static final long serialVersionUID = 9156798603226452662L;
	
	/* 标识（ID） */
	@SuppressWarnings("unused")
	private Integer id;
	
	/* 房间要素编号 */
	@SuppressWarnings("unused")
	private String strElementID;
	
	
    /* 房间的类型。
     * 取值范围：普通房间，公共浴室，男性公共浴室，女性女公共浴室*/
    private byte byRoomType;

    /* 房间的价格*/
    private int iPrice;
    
    /* 房间的个数 */
    private int iRoomCount;
    
    
    /* 房间类型 */
    public byte getByroomtype()
    {
    	return byRoomType;
    }
    
    public void setByroomtype(byte byroomtype)
    {
    	this.byRoomType = byroomtype;
    }

    /* 房间的价格 */
    public int getIprice()
    {
        return iPrice;
    }

    public void setIprice(int iprice)
    {
    	this.iPrice = iprice;
    }

    /* 房间的个数 */
    public int getIroomcount()
    {
        return iRoomCount;
    }

    public void setIroomcount(int iroomcount)
    {
    	this.iRoomCount = iroomcount;
    }

	@SuppressWarnings("unused")
	private Integer getId() {
		return id;
	}

	@SuppressWarnings("unused")
	private void setId(Integer id) {
		this.id = id;
	}

	@SuppressWarnings("unused")
	String getStrelementid() {
		return strElementID;
	}

	@SuppressWarnings("unused")
	void setStrelementid(String strelementid) {
		this.strElementID = strelementid;
	}

}

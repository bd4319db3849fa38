/*
 * Records a passage restriction at a point: a limit type and value, a position type, a
 * valid-direction byte and the road it lies on. The road ID is exposed through NestRoadID, so code
 * that handles any road-bound element can read or set it without knowing this class.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 通行类限制信息
 * @Title: LimitSpot.java 
 * @Package com.zentevel.tele.db.bean.elemnet 
 * @Description: 通行类限制信息
 */
public class LimitSpot extends PointElement implements NestRoadID 
{
			
	private static final long serialVersionUID = 4945426353284129589L;
	
	//限制类型
	private int iLimitType;
	
	//限制信息
	private int iLimitValue;
	
	//位置类型
	private byte byPositionType;
	
	//有效方向
	private byte byValidDirection;
	
	
	//所在道路ID
	private String strRoadID;

	
	public int getIlimittype() {
		return iLimitType;
	}

	public void setIlimittype(int ilimittype) {
		this.iLimitType = ilimittype;
	}

	public int getIlimitvalue() {
		return iLimitValue;
	}

	public void setIlimitvalue(int ilimitvalue) {
		this.iLimitValue = ilimitvalue;
	}

	public byte getBypositiontype() {
		return byPositionType;
	}

	public void setBypositiontype(byte bypositiontype) {
		this.byPositionType = bypositiontype;
	}

	public byte getByvaliddirection() {
		return byValidDirection;
	}

	public void setByvaliddirection(byte byvaliddirection) {
		this.byValidDirection = byvaliddirection;
	}

	/**
	 * Satisfies NestRoadID by returning the stored field directly; it is null until set.
	 */
	@Override
	public String getStrRoadID() {
		return strRoadID;
	}

	@Override
	public void setStrRoadID(String strRoadID) {
		this.strRoadID = strRoadID;
	}

}

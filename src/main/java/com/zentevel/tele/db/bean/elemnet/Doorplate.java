/*
 * Door plate point element. It adds the owning road id, the plate number and a byte for the side
 * of the road it sits on, and implements NestRoadID through the road id accessors.
 */
package com.zentevel.tele.db.bean.elemnet;

/**  
 *
 * 门牌
 * */
public class Doorplate extends PointElement implements NestRoadID
{
	private static final long serialVersionUID = -6755775931837258037L;
	
    //隶属道路编号  
    private String strRoadID;
    
    //门牌号码
    private String strDoorplateNum;

    //所在道路的哪一方
    private byte bySideOfRoad;

    
    
    public byte getBysideofroad()
    {
        return bySideOfRoad;
    }

    public void setBysideofroad(byte bysideofroad)
    {
        this.bySideOfRoad = bysideofroad;
    }

    public String getStrdoorplatenum()
    {
        return strDoorplateNum;
    }

    public void setStrdoorplatenum(String strdoorplatenum)
    {
        this.strDoorplateNum = strdoorplatenum;
    }


	/**
	 * Overrides the inherited road id getter. It returns this class's own strRoadID field, which
	 * the matching setter below writes.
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

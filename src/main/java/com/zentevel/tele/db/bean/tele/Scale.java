package com.zentevel.tele.db.bean.tele;

import java.io.Serializable;

/**  
 * @ClassName: Scale  
 * @Description: 地图数据中记录比例尺的数据表
 */

public class Scale implements Serializable {

	/**
	 * Kept at 1 so serialized instances stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**地图代号default 0*/
	public int iUnitNo;
	/**要素id*/
	public String  strElementID;/**默认值“*****************”*/
	/**要素类型:要素类型C  1
	        向量数据D  2*/
	public int  iEleType;
	/**图幅x*/
	public int  iBlockX;
	/**图幅y*/
	public int  iBlockY;
	/**最小文本显示比例尺:default 1     默认是显示的所有的信息*/
	public int   iTextVS;
	/**最小点符显示比例尺:default 1*/
	public int   iIconVS;

	
	
	/**比例尺*/
	public int  iScale_NO;
	/**显示级别:default 0*/
	public byte  byLevel;

	
}

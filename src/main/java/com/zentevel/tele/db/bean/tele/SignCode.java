/*
 * Plain data holder that pairs an element's type, symbol, annotation and text types and display
 * priority with the display level and scale number it applies to. The fields are package-private,
 * so classes in this package can read them directly or through the getter and setter pairs.
 */
package com.zentevel.tele.db.bean.tele;

/**  
* @ClassName: SignCode
* @Description: 要素和比例尺之间的关系的数据组成类
*/

public class SignCode {
	/*Tab要素タプル*/
	/**要素类型:*/
	int  iEleType;
	/**记号类型*/
	int  iType;
	//点、线、面绘制のタイプ
	/**注记类型*/
	int  iTeleMarkType;
	/**文字类型*/
	int  iTeleTxtType;
	/**显示优先级*/
	long lDispPri;

	/*Tab地图タプル*/
	/**显示级别*/
	byte  byLevel;
	/**比例尺*/
	int  iScale_NO;
	
	/**
	 * Leaves every field at its Java default of zero until the setters fill it.
	 */
	public SignCode(){
		
	}



	
	
	public int getiEleType() {
		return iEleType;
	}




	public void setiEleType(int iEleType) {
		this.iEleType = iEleType;
	}




	public int getiType() {
		return iType;
	}




	public void setiType(int iType) {
		this.iType = iType;
	}




	public int getiTeleMarkType() {
		return iTeleMarkType;
	}




	public void setiTeleMarkType(int iTeleMarkType) {
		this.iTeleMarkType = iTeleMarkType;
	}




	public int getiTeleTxtType() {
		return iTeleTxtType;
	}




	public void setiTeleTxtType(int iTeleTxtType) {
		this.iTeleTxtType = iTeleTxtType;
	}




	public long getlDispPri() {
		return lDispPri;
	}




	public void setlDispPri(long lDispPri) {
		this.lDispPri = lDispPri;
	}




	/**
	 * Display level and scale number together are the map side of the pairing; the other fields
	 * describe the element.
	 */
	public byte getByLevel() {
		return byLevel;
	}




	public void setByLevel(byte byLevel) {
		this.byLevel = byLevel;
	}




	public int getiScale_NO() {
		return iScale_NO;
	}




	public void setiScale_NO(int iScale_NO) {
		this.iScale_NO = iScale_NO;
	}
	
	
	
}

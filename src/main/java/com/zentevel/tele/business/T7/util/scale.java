/*
 * Lists fifteen scales, each holding an integer from 50 up to 2000000.
 */
package com.zentevel.tele.business.T7.util;

/**
 * 比例尺
 */
public enum scale {
   scale1(50),scale2(100),scale3(200),scale4(500),scale5(1000),scale6(2000),scale7(5000),
   scale8(10000),scale9(20000),scale10(50000),scale11(100000),scale12(200000),
   scale13(500000),scale14(1000000),scale15(2000000);
   
   private int iScale;
   
   scale(int iScale){
	   this.iScale = iScale;
   }

	public int getiScale() {
		return iScale;
	}

	/**
	 * Enum constants are single shared objects, so this changes the value for every user of that
	 * constant.
	 */
	public void setiScale(int iScale) {
		this.iScale = iScale;
	}
   
}

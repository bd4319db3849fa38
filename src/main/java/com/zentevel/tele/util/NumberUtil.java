/*
 * Holds shared constants and is never instantiated, since its only constructor is private: plain
 * numbers and limits, two consecutive port numbers, level numbers 0–7, and groups of byte codes
 * named by prefix. The ORG and TELE groups reuse the same small numbers, so a code only means
 * something together with the field it belongs to. Most codes are byte so they can be assigned to
 * byte fields without a cast. The rail constants are int, while the plan-road code beside them is
 * byte.
 */
package com.zentevel.tele.util;

/**
 * 
 * <p>Description: 全局的数值基本类型</p>
 *
 */
public class NumberUtil {
	
	
	private NumberUtil(){
		
	}
	
	public static final double MAXANGEL=99999999.9d;
	
	/**
	 * 65535 is the largest unsigned 16-bit value.
	 */
	public static final int NUM_65535=65535;
	
	
	//byte的最大值
	public static final byte INVAILD = Byte.MAX_VALUE;
	
	public static final int NUM_32=32;
	
	public static final int NUM_31=31;
	
	public static final int NUM_1000=1000;
	
	public static final int NUMBER_6=6;
	
	/**
	 * Declared byte, unlike the neighbouring int counts, so it fits byte fields directly.
	 */
	public static final byte NUM_8=8;
	
	public static final int NUM_10=10;
	
	/**
	 * 8192 is 2^13.
	 */
	public static final int NUM_8192=8192;
	
	/**
	 * The two ports are consecutive, 10000 and 10001.
	 */
	public static final int CONNECT_PORT = 10000;
	
	public static final int RUNNER_PORT = 10001;
	
	/**
	 * 
	 * <p>Description: 以下为level常量</p>
	 *
	 */
	public static final int LEVEL_0 = 0;
	
	public static final int LEVEL_1 = 1;
	
	public static final int LEVEL_2 = 2;
	
	public static final int LEVEL_3 = 3;
	
	public static final int LEVEL_4 = 4;
	
	public static final int LEVEL_5 = 5;
	
	public static final int LEVEL_6 = 6;
	
	public static final int LEVEL_7 = 7;
	
	
	/**
	 * 
	 * <p>Description: 以下为byte类型</p>
	 *
	 */
	public static final byte BYFOW_8=8;
	
	
	/**
	 * The NRC codes: the ORG group runs 1–10, while the TELE group runs 0–8 and then 10, with no
	 * 9.
	 */
	public static final byte BYFERRYTYPE_1=(byte)1;
	
	public static final byte ORGROADNRC_1=(byte)1;
	
	public static final byte ORGROADNRC_2=(byte)2;
	
	public static final byte ORGROADNRC_3=(byte)3;
	
	public static final byte ORGROADNRC_4=(byte)4;
	
	public static final byte ORGROADNRC_5=(byte)5;
	
	public static final byte ORGROADNRC_6=(byte)6;
	
	public static final byte ORGROADNRC_7=(byte)7;
	
	public static final byte ORGROADNRC_8=(byte)8;
	
	public static final byte ORGROADNRC_9=(byte)9;
	
	public static final byte ORGROADNRC_10=(byte)10;
	
	public static final byte TELEROADNRC_0=(byte)0;
	
	public static final byte TELEROADNRC_1=(byte)1;
	
	public static final byte TELEROADNRC_2=(byte)2;
	
	public static final byte TELEROADNRC_3=(byte)3;
	
	public static final byte TELEROADNRC_4=(byte)4;
	
	public static final byte TELEROADNRC_5=(byte)5;
	
	public static final byte TELEROADNRC_6=(byte)6;
	
	public static final byte TELEROADNRC_7=(byte)7;
	
	public static final byte TELEROADNRC_8=(byte)8;
	
	public static final byte TELEROADNRC_10=(byte)10;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	public static final byte ORGROADFOW_1=(byte)1;
	
	public static final byte ORGROADFOW_2=(byte)2;
	
	public static final byte ORGROADFOW_3=(byte)3;
	
	public static final byte ORGROADFOW_4=(byte)4;
	
	public static final byte ORGROADFOW_5=(byte)5;
	
	public static final byte ORGROADFOW_6=(byte)6;
	
	public static final byte ORGROADFOW_7=(byte)7;
	
	public static final byte ORGROADFOW_8=(byte)8;
	
	public static final byte ORGROADFOW_9=(byte)9;
	
	public static final byte ORGROADFOW_10=(byte)10;
	
	public static final byte ORGROADFOW_11=(byte)11;
	
	//////////////////////////////////////////////////////////////////////////////////////////
	public static final byte TELEROADFOW_1=(byte)1;
	
	public static final byte TELEROADFOW_2=(byte)2;
	
	public static final byte TELEROADFOW_3=(byte)3;
	
	public static final byte TELEROADFOW_4=(byte)4;
	
	public static final byte TELEROADFOW_5=(byte)5;
	
	public static final byte TELEROADFOW_6=(byte)6;
	
	public static final byte TELEROADFOW_7=(byte)7;
	
	public static final byte TELEROADFOW_8=(byte)8;
	
	public static final byte TELEROADFOW_9=(byte)9;
	
	public static final byte TELEROADFOW_10=(byte)10;
	
	public static final byte TELEROADFOW_11=(byte)11;
	
	public static final byte TELEROADFOW_12=(byte)12;
	
	public static final byte TELEROADFOW_13=(byte)13;
	
	public static final byte TELEROADFOW_14=(byte)14;
	
	public static final byte TELEROADFOW_15=(byte)15;
	
	public static final byte TELEROADFOW_16=(byte)16;
	
	public static final byte TELEROADFOW_17=(byte)17;
	
	public static final byte TELEROADFOW_18=(byte)18;
	
	public static final byte TELEROADFOW_19=(byte)19;
	
	public static final byte TELEROADFOW_20=(byte)20;
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public static final byte ORGROADSRT_1=(byte)1;
	
	public static final byte ORGROADSRT_2=(byte)2;
	
	public static final byte ORGROADSRT_3=(byte)3;
	
	public static final byte ORGROADSRT_4=(byte)4;
	
	public static final byte ORGROADSRT_5=(byte)5;
	
	public static final byte ORGROADSRT_6=(byte)6;
	
	public static final byte ORGROADSRT_7=(byte)7;
	
	public static final byte ORGROADSRT_8=(byte)8;
	
	public static final byte ORGROADSRT_9=(byte)9;
	
	public static final byte ORGROADSRT_10=(byte)10;
	
	public static final byte ORGROADSRT_11=(byte)11;
	
	public static final byte ORGROADSRT_12=(byte)12;

	/**
	 * These four values (1–4) overlap codes in the other groups.
	 */
	public static final byte CS_PLAN_ROAD = 1;
	public static final int RAIL_LIGHT= 2;
	public static final int RAIL_UNDERGROAND = 3;
	public static final int RAIL_MS = 4;
	
	

	/**
	 * The two data types are 1 and 2.
	 */
	public static final byte DATATYPE_VIEW=(byte)1;
	
	public static final byte DATATYPE_GRID=(byte)2;
	
	public static final byte BASENAMELANETYPE_1=(byte)1;
	
	public static final byte BASENAMENAMETYPE_1=(byte)1;
	
	public static final byte BYGRADE_0=(byte)0;

	
	/**
	 * Count limit of 16.
	 */
	public static final int TXT_DISP_MOST_CNT=16;
	
	/**
	 * Four direction codes, 1–4.
	 */
	public static final byte ORGLINKRULEDIR_1=(byte)1;
	
	public static final byte ORGLINKRULEDIR_2=(byte)2;
	
	public static final byte ORGLINKRULEDIR_3=(byte)3;
	
	public static final byte ORGLINKRULEDIR_4=(byte)4;
	
	/**
	 * The DTF codes run 0–3.
	 */
	public static final byte TELEROADDTF_0=(byte)0;
	
	public static final byte TELEROADDTF_1=(byte)1;
	
	public static final byte TELEROADDTF_2=(byte)2;
	
	public static final byte TELEROADDTF_3=(byte)3;

}

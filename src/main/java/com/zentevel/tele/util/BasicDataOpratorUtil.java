package com.zentevel.tele.util;

import java.io.IOException;
import com.zentevel.tele.business.T7.util.SignUtil;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 基础数据操作类
 * 
 */
public class BasicDataOpratorUtil
{
	private BasicDataOpratorUtil()
	{
	}

	// **************数组操作*************************//
	// String 类型数组 转换成 Integer类型数组
	public static Integer[] getIntegerArrFromStringArr(String[] arrString)
	{
		Integer[] arrInt = new Integer[arrString.length];
		for (int i = 0; i < arrString.length; i++)
		{
			arrInt[i] = Integer.parseInt(arrString[i]);
		}
		return arrInt;
	}

	// String 类型数组 转换成 int类型数组
	public static int[] getIntArrFromStringArr(String[] arrString)
	{
		int[] arrInt = new int[arrString.length];
		for (int i = 0; i < arrString.length; i++)
		{
			arrInt[i] = Integer.parseInt(arrString[i]);
		}
		return arrInt;
	}

	// Interger类型数组 转换 String类型
	public static String[] getStringArrFromIntArr(Integer[] arrInt)
	{
		String[] arrString = new String[arrInt.length];
		for (int i = 0; i < arrInt.length; i++)
		{
			arrString[i] = String.valueOf(arrInt[i]);
		}
		return arrString;
	}

	// int类型数组 转换 String类型
	public static String[] getStringArrFromIntArr(int[] arrInt)
	{
		String[] arrString = new String[arrInt.length];
		for (int i = 0; i < arrInt.length; i++)
		{
			arrString[i] = String.valueOf(arrInt[i]);
		}
		return arrString;
	}

	// String类型数组根据分隔符拼接为字符串
	public static String converArrToStringBySign(String[] arrString, String strSign)
	{
		StringBuffer sbKind = new StringBuffer();
		for (int i = 0; i < arrString.length; i++)
		{
			if (sbKind.toString().equals(""))
			{
				sbKind.append(arrString[i]);
			}
			else
			{
				sbKind.append(strSign + arrString[i]);
			}
		}
		return sbKind.toString();
	}
	
	// int类型数组根据分隔符拼接为字符串
	public static String converArrToStringBySign(int[] arrInt, String strSign)
	{
		return converArrToStringBySign(getStringArrFromIntArr(arrInt), strSign);
	}

	// *************** 类型转换
	public static byte converBytefromString(String string)
	{
		if (string == SignUtil.NULL_VALUE || "".equals(string))
		{
			return Byte.MIN_VALUE;
		}
		else
		{
			 return Byte.parseByte(string);
		}
	}

	public static int converIntfromString(String string)
	{
		if (string == SignUtil.NULL_VALUE || "".equals(string))
		{
			return Integer.MIN_VALUE;
		}
		else
		{
			 return Integer.parseInt(string);
		}
	}

	public static float converFloatfromString(String string)
	{
		if (string == SignUtil.NULL_VALUE || "".equals(string))
		{
			return Float.MIN_VALUE;
		}
		else
		{
			return Float.parseFloat(string);
		}
	}

	public static double converDoublefromString(String string)
	{
		if (string == SignUtil.NULL_VALUE || "".equals(string))
		{
			return Double.MIN_VALUE;
		}
		else
		{
			return Double.parseDouble(string);
		}
	}

	public static char converCharfromString(String string)
	{
		if (string == SignUtil.NULL_VALUE || "".equals(string))
		{
			return ' ';
		}
		else
		{
			return string.charAt(0);
		}
	}

	public static String[] split(String string, String strSign)
	{
		if (string == SignUtil.NULL_VALUE || "".equals(string))
		{
			return new String[0];
		}
		else
		{
			return string.split(strSign);
		}
	}

	public static String converStringfromByte(byte by)
	{
		if (by == Byte.MIN_VALUE)
		{
			return null;
		}
		else
		{
			return String.valueOf(by);
		}
	}

	public static String converStringfromInt(int i)
	{
		if (i == Integer.MIN_VALUE)
		{
			return null;
		}
		else
		{
			return String.valueOf(i);
		}
	}

	public static String converStringfromFloat(float f)
	{
		if (f == Float.MIN_VALUE)
		{
			return null;
		}
		else
		{
			return String.valueOf(f);
		}
	}

	public static String converStringfromChar(char c)
	{
		if (c == ' ')
		{
			return null;
		}
		else
		{
			return String.valueOf(c);
		}
	}

	public static String converStringfromDouble(double d)
	{
		if (d == Double.MIN_VALUE)
		{
			return null;
		}
		else
		{
			return String.valueOf(d);
		}
	}

	// ****************集合操作********************
	public static String[] converListToArrString(List<String> list)
	{
		String[] arr = new String[list.size()];
		arr = list.toArray(arr);
		return arr;
	}

	public static Integer[] converListToArrInt(List<Integer> list)
	{
		Integer[] arr = new Integer[list.size()];
		arr = list.toArray(arr);
		return arr;
	}

	public static List<Integer> converArrToIntList(Integer[] i)
	{
		List<Integer> lstInteger = new ArrayList<Integer>();
		for (int j = 0; j < i.length; j++)
		{
			lstInteger.add(i[j]);
		}
		return lstInteger;
	}

	/**
	 * 字节数组转int
	 * 
	 * @param arrByte
	 * @return
	 */
	public static int converIntFromArrByte(byte[] arrByte)
	{
		int iMask = 0x000000FF;
		int temp = 0;
		int n = 0;
		for (int i = 0; i < arrByte.length; i++)
		{
			n <<= 8;
			temp = arrByte[i] & iMask;
			n |= temp;
		}
		return n;
	}
	/**
	 * 字节数组转short
	 * 
	 * @param arrByte
	 * @return
	 */
	public static short converShortFromArrByte(byte[] arrByte)
	{
		return (short)( arrByte[0]<<8 | arrByte[1] & 0xff);
		
	}

	/**
	 * int转4字节数组
	 * 
	 * @param iNumber
	 * @return
	 */
	public static byte[] converArrByteFromInt(int iNumber)
	{
		byte[] arrB = new byte[4];
		for (int i = 0; i < arrB.length; i++)
		{
			arrB[i] = (byte) ((iNumber >> 8 * (3 - i)) & 0xFF);
		}
		return arrB;
	}
	
	/**
	 * short转2字节数组
	 * 
	 * @param iNumber
	 * @return
	 */
	public static byte[] converArrByteFromShort(short iNumber)
	{
		byte[] shortBuf=new byte[2];    
		for(int i=0;i<2;i++)
		{    
		    int offset=(shortBuf.length-1-i)*8;    
		    shortBuf[i]=(byte)((iNumber>>>offset)&0xff); 
		} 
		return shortBuf;
	}

	public static boolean streamSkip(InputStream inputStream, long lSkipNum)
	{
		long lInfactSkipNum = 0;
		long lSkipNumTemp = lSkipNum;
		try
		{
			do
			{
				lSkipNumTemp = lSkipNumTemp - lInfactSkipNum;
				lInfactSkipNum = inputStream.skip(lSkipNumTemp);
			}
			while (lSkipNumTemp != lInfactSkipNum);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	// 把binary第bitOffset位设置为value
	public static int setBit(int iData, int bitOffset, boolean value)
	{
		int va = 0;
		if (value)
		{
			va = 1;
		}
		else
		{
			va = 0;
		}
		va <<= bitOffset;

		return iData | va;
	}

	// java中的int,short,byte,均是基于补码运行，所以拿出来的也是补码
	public static boolean getBit(int data, int bitOffset)
	{
		if ((data & (0x01 << bitOffset)) == 0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	// java中的int,short,byte,均是基于补码运行，所以拿出来的也是补码
	public static int getBits(int data, int bitOffsetStart, int bitOffsetEnd)
	{
		if (bitOffsetStart > bitOffsetEnd)
		{
			Exception e = new Exception();
			e.printStackTrace();
			return 0;
		}

		return (((data >> bitOffsetStart)) & ((0xFFFFFFFF) >> (32 - (bitOffsetEnd + 1))));
	}

	// java中的int,short,byte,均是基于补码运行，所以设置内容只要在int范围内不会丢失数据
	public static int setBits(int data, int value, int bitOffsetStart, int bitOffsetEnd)
	{
		if (bitOffsetStart > bitOffsetEnd)
		{
			Exception e = new Exception();
			e.printStackTrace();
			return 0;
		}

		return (((data)) | ((value << (bitOffsetStart)) & ((0xFFFFFFFF) >> (32 - bitOffsetEnd))));
	}
	
	
}

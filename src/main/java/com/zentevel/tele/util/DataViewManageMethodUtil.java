/*
 * Serializes the header and management records of a layered data file into big-endian byte arrays,
 * each built by a DataOutputStream over an in-memory buffer. Each method returns one standalone
 * record, and writeHead appends a caller-supplied level-management array after its own fields.
 */
package com.zentevel.tele.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class DataViewManageMethodUtil
{

	public static byte[] writeHead(byte headsize, int unitSize,
			int blockmanesize, int blocksize, byte levelnum, byte[] levelmanage)			
	          throws  Exception{
		/*
		 * 头大小(byte)
		 * 
		 * 单位管理区大小（4）
		 * 
		 * 块管理区大小（4）
		 * 
		 * 数据区大小（4）
		 * 
		 * 等级个数 （byte）
		 * 
		 * 等级管理区
		 * */
	            
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bao);
        
        // The fixed fields take 1+4+4+4+1 = 14 bytes, and levelmanage follows unchanged, so a null
        // array throws NullPointerException.
        dos.writeByte(headsize);
        dos.writeInt(unitSize);
        dos.writeInt(blockmanesize);
        dos.writeInt(blocksize);
        dos.writeByte(levelnum);
        dos.write(levelmanage);
        
        // Closing flushes the DataOutputStream, and toByteArray still works on the closed
        // ByteArrayOutputStream.
        dos.close();
        byte[] bhead= bao.toByteArray();
        bao.close();
		return bhead;
	}
	
	/**
	 * Produces a 22-byte record: one short followed by five ints.
	 */
	public static byte[] writeLevelManage(short slevel, int offset, int iunitx,
			int iunity,int iunitXNUM,int iunitYNUM) throws Exception {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bao);
			
		dos.writeShort(slevel);
		dos.writeInt(offset);
		dos.writeInt(iunitx);
		dos.writeInt(iunity);
		dos.writeInt(iunitXNUM);
		dos.writeInt(iunitYNUM);
		dos.close();
		byte[] blevel = bao.toByteArray();
		bao.close();
            
		return blevel;
	}
	
	/**
	 * Produces exactly 12 bytes per call.
	 */
	public static byte[] writeUnitManage(int iunitx, int iunity, int offset)
	          throws  Exception{
     /*
      * （12个字节）
      * 
      * 单位x（4）
      * 
      * 单位y（4）
      * 
      * 对应数据区块偏移量（4） 
      */
	            
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bao);
        
        dos.writeInt(iunitx);
        dos.writeInt(iunity);
        dos.writeInt(offset);
        
        dos.close();
        byte[] UnitManage= bao.toByteArray();
        bao.close();
		return UnitManage;
	}
	
	public static byte[] writeBlockManage(int offset,int size)
	          throws  Exception{
    /*
     * （6个字节）
     * 
     * 该块数据在数据区的偏移地址（4）
     * 
     * 块数据大小的一半（2）
     */
	            
       ByteArrayOutputStream bao = new ByteArrayOutputStream();
       DataOutputStream dos = new DataOutputStream(bao);
       
       dos.writeInt(offset);
       // Integer division drops an odd byte, so 1001 gives 500. writeShort keeps only the low 16
       // bits, so 140000 halves to 70000 and is stored as 4464.
       dos.writeShort(size / 2);
       
       dos.close();
       byte[] blockManage= bao.toByteArray();
       bao.close();
       return blockManage;
	}
}

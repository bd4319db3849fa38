/*
 * Packs the EyeForView items of a list into one byte block and skips items of other types. Items
 * are grouped by typecode, then by speed, and each group buffers fixed 6-byte records in its own
 * SaveStream and counts them. The block is a short count of typecodes, then one (short typecode,
 * short record count) pair per typecode, then all record bytes. Typecodes appear in the same order
 * in both parts.
 */
package com.zentevel.tele.business.EEye.daoImpl;

import com.zentevel.tele.business.EEye.bean.BlockData;
import com.zentevel.tele.business.EEye.bean.EyeForView;
import com.zentevel.tele.business.EEye.dao.BlockDataDao;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EyeBlockDataDao implements BlockDataDao{

	/**
	 * Buffer and record counter for one typecode and speed pair.
	 */
	class SaveStream{
		private ByteArrayOutputStream bao= new ByteArrayOutputStream();
		private DataOutputStream dos = new DataOutputStream(bao);
		private short typecode;
		private short recordnum;
		private byte speed;
		
		public byte getSpeed() {
			return speed;
		}

		public void setSpeed(byte speed) {
			this.speed = speed;
		}

		public short getTypecode() {
			return typecode;
		}
		

		public void setTypecode(short typecode) {
			this.typecode = typecode;
		}


		public short getRecordnum() {
			return recordnum;
		}


		public void setRecordnum(short recordnum) {
			this.recordnum = recordnum;
		}


		public ByteArrayOutputStream getBao() {
			return bao;
		}


		public void setBao(ByteArrayOutputStream bao) {
			this.bao = bao;
		}


		public DataOutputStream getDos() {
			return dos;
		}


		public void setDos(DataOutputStream dos) {
			this.dos = dos;
		}
		
		
		
	}
	
	@Override
	public <T extends BlockData> byte[] saveBlockData(List<T> list)
			throws Exception {
		Map<Short,Map<Byte,SaveStream>> streammap=new HashMap<Short, Map<Byte,SaveStream>>();
		SaveStream saveStream ;
		EyeForView eyeForView;
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i) instanceof EyeForView){
				eyeForView=(EyeForView) list.get(i);
				// The first item of a typecode creates its inner map, and later items with a new
				// speed add a group to that map. Each typecode and speed pair therefore has
				// exactly one SaveStream.
				if(streammap.get(eyeForView.getTypecode())==null){
					Map<Byte,SaveStream> bmap=new HashMap<Byte,SaveStream>();
					 saveStream=new SaveStream();
					saveStream.setTypecode(eyeForView.getTypecode());
					saveStream.setSpeed(eyeForView.getSpeed());
					bmap.put(eyeForView.getSpeed(), saveStream);
					streammap.put(eyeForView.getTypecode(), bmap);
				}else{
					Map<Byte,SaveStream> bmap=streammap.get(eyeForView.getTypecode());
					if(bmap.get(eyeForView.getSpeed())==null){
						 saveStream=new SaveStream();
						 saveStream.setTypecode(eyeForView.getTypecode());
						 saveStream.setSpeed(eyeForView.getSpeed());
						bmap.put(eyeForView.getSpeed(), saveStream);
					}
				}
				saveStream=streammap.get(eyeForView.getTypecode()).get(eyeForView.getSpeed());
				saveStream.setRecordnum((short)(saveStream.getRecordnum()+1));
				saveStream.getDos().writeByte(eyeForView.getX());
				saveStream.getDos().writeByte(eyeForView.getY());
				saveStream.getDos().writeByte(eyeForView.getScale());
				// A speed of 0 is stored as 0xFF and is followed by two 0xFF bytes, so each record
				// has six bytes: x, y, scale, speed and two filler bytes.
				if(eyeForView.getSpeed()!=0){
					saveStream.getDos().writeByte(eyeForView.getSpeed());
				}else{
					saveStream.getDos().writeByte(-1);
				}
				saveStream.getDos().writeByte(-1);
				saveStream.getDos().writeByte(-1);
			}
		
		}
		ByteArrayOutputStream bao=new ByteArrayOutputStream();
		DataOutputStream dos=new DataOutputStream(bao);
		Set<Short> codeset=streammap.keySet();
		short codennum=(short) codeset.size();
		dos.writeShort(codennum);
		// Record bytes go to bao1 while headers go straight to dos, so all headers come before any
		// record data. Example: two typecodes holding three records in all give 2 + 2*4 + 3*6 = 28
		// bytes.
		ByteArrayOutputStream bao1=new ByteArrayOutputStream();
		DataOutputStream dos1=new DataOutputStream(bao1);
		for(Short code:codeset){
			int num=0;
			ByteArrayOutputStream bao2=new ByteArrayOutputStream();
			DataOutputStream dos2=new DataOutputStream(bao2);
			for(Byte by1:streammap.get(code).keySet()){
				// A typecode's record count is the sum over its speed groups and is written as a
				// short, which keeps only its low 16 bits.
				num+=streammap.get(code).get(by1).getRecordnum();
				streammap.get(code).get(by1).getDos().close();
				byte bb[]=streammap.get(code).get(by1).getBao().toByteArray();
				dos2.write(bb);
				streammap.get(code).get(by1).getBao().close();
			}
			dos.writeShort(code);
			dos.writeShort(num);
			dos2.close();
			byte bbb[]=bao2.toByteArray();
			bao2.close();
			dos1.write(bbb);
		}
		dos1.close();
		dos.write(bao1.toByteArray());
		bao1.close();
		dos.close();
		byte block[]=bao.toByteArray();
		bao.close();
		return block;
	}

}

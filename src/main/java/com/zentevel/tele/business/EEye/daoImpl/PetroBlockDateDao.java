/*
 * Packs the PetrolView items of a list into one byte block with a separate string block for their
 * names, and skips items of other types. Items are grouped by irtservertype, then by the text form
 * of their service type. Each group buffers 12-byte records, while every name's UTF-8 bytes go
 * into one shared name buffer in input order. The block is a 4-byte total name length, the name
 * bytes, a short count of server types, one (int type, short record count) pair per type, all
 * records, and a final zero byte when the name length is odd.
 */
package com.zentevel.tele.business.EEye.daoImpl;

import com.zentevel.tele.business.EEye.bean.BlockData;
import com.zentevel.tele.business.EEye.bean.PetrolView;
import com.zentevel.tele.business.EEye.dao.BlockDataDao;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PetroBlockDateDao implements BlockDataDao {
	/**
	 * Buffer and record counter for one server type and service type pair; the record count is
	 * kept in stypenum.
	 */
	class SaveStream{
		private ByteArrayOutputStream bao= new ByteArrayOutputStream();
		private DataOutputStream dos = new DataOutputStream(bao);
		private ByteArrayOutputStream baoname= new ByteArrayOutputStream();
		private DataOutputStream dosname = new DataOutputStream(baoname);
		private int irtservertype;
		private String strswservicetype;
		private short itypenum;
		private short stypenum;
		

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

		public ByteArrayOutputStream getBaoname() {
			return baoname;
		}
		

		public void setBaoname(ByteArrayOutputStream baoname) {
			this.baoname = baoname;
		}

		public DataOutputStream getDosname() {
			return dosname;
		}

		public void setDosname(DataOutputStream dosname) {
			this.dosname = dosname;
		}

		public int getIrtservertype() {
			return irtservertype;
		}

		public void setIrtservertype(int irtservertype) {
			this.irtservertype = irtservertype;
		}

		public String getStrswservicetype() {
			return strswservicetype;
		}

		public void setStrswservicetype(String strswservicetype) {
			this.strswservicetype = strswservicetype;
		}

		public short getItypenum() {
			return itypenum;
		}

		public void setItypenum(short itypenum) {
			this.itypenum = itypenum;
		}
		


		public short getStypenum() {
			return stypenum;
		}

		public void setStypenum(short stypenum) {
			this.stypenum = stypenum;
		}
	}
	@Override
	public <T extends BlockData> byte[] saveBlockData(List<T> list)
			throws Exception {
		Map<Integer,Map<String,SaveStream>> streammap=new HashMap<Integer, Map<String,SaveStream>>();
		SaveStream saveStream ;
		PetrolView petrolview;
		// Running byte offset of the next name in the shared name buffer.
		int len=0;
		ByteArrayOutputStream baoname3=new ByteArrayOutputStream();
		DataOutputStream dosname3=new DataOutputStream(baoname3);
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i) instanceof PetrolView){
				petrolview=(PetrolView) list.get(i);
				if(streammap.get(petrolview.getIrtservertype())==null){
					Map<String,SaveStream> bmap=new HashMap<String,SaveStream>();
					 saveStream=new SaveStream();
					saveStream.setIrtservertype(petrolview.getIrtservertype());
					saveStream.setStrswservicetype(petrolview.getStrswservicetype()+"");
					bmap.put(petrolview.getStrswservicetype()+"", saveStream);
					streammap.put(petrolview.getIrtservertype(), bmap);
				}else{
					Map<String,SaveStream> bmap=streammap.get(petrolview.getIrtservertype());
					if(bmap.get(petrolview.getStrswservicetype()+"")==null){
						 saveStream=new SaveStream();
						 saveStream.setIrtservertype(petrolview.getIrtservertype());
						 saveStream.setStrswservicetype(petrolview.getStrswservicetype()+"");
						bmap.put(petrolview.getStrswservicetype()+"", saveStream);
					}
				}
				// Each record is x, y, the service type as a short, then the name's offset and
				// length in the name block: 1+1+2+4+4 = 12 bytes.
				saveStream=streammap.get(petrolview.getIrtservertype()).get(petrolview.getStrswservicetype()+"");
				saveStream.setStypenum((short)(saveStream.getStypenum()+1));
				saveStream.getDos().writeByte(petrolview.getX());
				saveStream.getDos().writeByte(petrolview.getY());
				saveStream.getDos().writeShort(petrolview.getStrswservicetype());
				// 名称在字符串块中的偏移与长度
				saveStream.getDos().writeInt(len);
				// The offset is written before len is advanced. Example: names of 2 and then 3
				// UTF-8 bytes get offsets 0 and 2, and len ends at 5. The offsets are fixed when
				// written, so they still point right after records are regrouped by type while
				// names stay in input order.
				len+=petrolview.getStrnametext().getBytes("UTF-8").length;
				saveStream.getDos().writeInt(petrolview.getStrnametext().getBytes("UTF-8").length);
				dosname3.write(petrolview.getStrnametext().getBytes("UTF-8"));
			}
		
		}
		ByteArrayOutputStream bao1=new ByteArrayOutputStream();
		DataOutputStream dos1=new DataOutputStream(bao1);
		ByteArrayOutputStream bao=new ByteArrayOutputStream();
		DataOutputStream dos=new DataOutputStream(bao);
		Set<Integer> codeset=streammap.keySet();
		short codennum=(short) codeset.size();
		dos1.writeShort(codennum);
		ByteArrayOutputStream bao2=new ByteArrayOutputStream();
		DataOutputStream dos2=new DataOutputStream(bao2);
		// Headers go to dos1 and record bytes to dos2 in the same loop, so both follow the same
		// type order. dos2 is appended only after every header.
		for(int code:codeset){
			int num=0;
			for(String by1:streammap.get(code).keySet()){
				num+=streammap.get(code).get(by1).getStypenum();
				streammap.get(code).get(by1).getDos().close();
				byte bb[]=streammap.get(code).get(by1).getBao().toByteArray();
				dos2.write(bb);
				streammap.get(code).get(by1).getBao().close();
				streammap.get(code).get(by1).getDosname().close();
				/**
				 * 字符串块写入的地方
				 */
				byte[] bbname=streammap.get(code).get(by1).getBaoname().toByteArray();
				dosname3.write(bbname);
				streammap.get(code).get(by1).getBaoname().close();
			}
			dos1.writeInt(code);
			dos1.writeShort(num);
		}
		dos2.close();
		byte bbb[]=bao2.toByteArray();
		bao2.close();
		dos1.write(bbb);
		// saveStream1 only encodes the total name length len as a 4-byte int at the very start of
		// the block.
		SaveStream saveStream1=new SaveStream();
		saveStream1.getDosname().writeInt(len);
		saveStream1.getDosname().close();
		byte bbname[]=saveStream1.getBaoname().toByteArray();
		saveStream1.getBaoname().close();
		dos.write(bbname);
		dosname3.close();
		byte[] bbbb=baoname3.toByteArray();
		baoname3.close();
		dos.write(bbbb);
		dos1.close();
		dos.write(bao1.toByteArray());
		bao1.close();
		// Every part except the name bytes has even length, so one zero byte after an odd-length
		// name block makes the whole block even. Example: one type, one record and 5 name bytes
		// give 4 + 5 + 2 + 6 + 12 = 29 bytes, padded to 30.
		if(bbbb.length%2!=0){
			dos.writeByte(0);
		}
		dos.close();
		byte block[]=bao.toByteArray();
		bao.close();
		return block;
	}

}

/*
 * Serializes a list of RTTMCInfo records into a byte block: the records are sorted by uid, then
 * written as a short count followed by one int uid per record. saveBlockTmc queues an insert into
 * tmc.blockinfotable on the shared TMCexecuter statement. saveBlockData executes that batch and
 * commits whenever the running static record total crosses a multiple of 1000.
 */
package com.zentevel.tele.business.TMC.daoImpl;

import com.zentevel.tele.business.EEye.bean.BlockData;
import com.zentevel.tele.business.EEye.dao.BlockDataDao;
import com.zentevel.tele.business.TMC.TMCexecuter;
import com.zentevel.tele.business.TMC.bean.RTTMCInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TMCBlockDataDao implements BlockDataDao {
	private static int counta = 0;
	private static Comparator<RTTMCInfo> unitcomparator = new Comparator<RTTMCInfo>() {
        public int compare(RTTMCInfo o1, RTTMCInfo o2) {
            return o1.getUid() - o2.getUid();
        }
    };
	public <T extends BlockData> byte[] saveBlockData(List<T> list)
			throws Exception {
		List<RTTMCInfo> rtmclist = (List<RTTMCInfo>)list;
		Collections.sort(rtmclist,unitcomparator);
		ByteArrayOutputStream bao=new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bao);
		dos.writeShort(rtmclist.size());
        int num = 0;
		for(int i=0;i<rtmclist.size();i++)
		{
			RTTMCInfo rttmcInfo = rtmclist.get(i);
			dos.writeInt(rttmcInfo.getUid());
		}
		// Example: with counta at 1950 and 100 records, oldnum is 1 and the new total is 2050;
		// 2050/1000 = 2 > 1, so the queued inserts are executed and committed.
		int oldnum = counta/1000;
		counta+=rtmclist.size();
		if(counta/1000 >oldnum)
		{
			TMCexecuter.statement.executeBatch();
			TMCexecuter.connection.commit();
			System.out.println("存入blockinfo"+counta);
		}
		dos.close();
		byte[] data = bao.toByteArray();
		bao.close();
		return data;
	}
	public void saveBlockTmc(RTTMCInfo rttmcInfo,int num) throws Exception
	{
	   String sql= "insert into tmc.blockinfotable values("
			   		+rttmcInfo.getUid()+","+rttmcInfo.getBlockNo().getiX()+","+rttmcInfo.getBlockNo().getiY()+","+rttmcInfo.getLevel()+","+num+")";
	   TMCexecuter.statement.addBatch(sql);
	}
}

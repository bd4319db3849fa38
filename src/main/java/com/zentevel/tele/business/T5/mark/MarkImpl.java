/*
 * Builds mark (sign) records for the task from the shared task manager's signinfo list.
 * makeMarkInfor edits each record in place. It assigns the block from the first coordinate,
 * rewrites the ID prefix, sets the Mark grade and, in make data type 2, may wrap the name onto two
 * lines. realBuild then saves the list under byte 3 and sets it on the TaskData, and rollback
 * deletes records of the same class and byte.
 */
package com.zentevel.tele.business.T5.mark;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class MarkImpl extends LayerTypeBuilder {

	@Override
	public byte rollback(Task task) throws DBException {
		byte status = 0;
		status = DataLoadUtil.deleteFromMidFile(task, Signinfo.class, (byte) 3);
		return status;
	}

	@Override
	protected byte realBuild(Task task, TaskData data)throws TeleException {
		byte bStatue = 0;
		List<Signinfo> signList = new ArrayList<Signinfo>();
		signList = TestConServlet.taskManager.getData_mid_mapT3().get(task).getSigninfo_list();
		if(signList==null||signList.size()==0){
			bStatue = 3;
			// An empty or null sign list ends the build with 3, and the TaskData is left
			// untouched.
			return 3;
		}
		List<Signinfo>  normalSignCoor = new ArrayList<Signinfo>();
			
		// makeMarkInfor changes the records in place and returns the same list object.
		normalSignCoor = makeMarkInfor(signList,task);
		bStatue = outputMarkInfor(normalSignCoor,task);
		// The TaskData receives the list whatever status the save returned.
		data.setSigninfo_list(normalSignCoor);
		return bStatue;
	}
	
	public List<Signinfo> makeMarkInfor(List<Signinfo> signLis, Task task){
		TeleConfig config = TeleConfig.get();
		int[] ablockRec = null;
		BlockNo blockNo = new BlockNo();
		// Block division values for the task's level. Elements 0 and 1 are passed to
		// BlockNo.valueOf as the grid parameters.
		ablockRec = config.getBlockDivInfo(task.getbLevel());
		for (int i = 0; i < signLis.size(); i++) {
			Signinfo info = signLis.get(i);
			GeoLocation stMarkPos = new GeoLocation();
			// Each record needs a non-empty coordinate list whose first item is a ShpPoint, or
			// this line throws.
			stMarkPos.setiLongitude(((ShpPoint)info.getCoorList().get(0)).getX());
			stMarkPos.setiLatitude(((ShpPoint)info.getCoorList().get(0)).getY());
	
			blockNo = BlockNo.valueOf(stMarkPos, ablockRec[0], ablockRec[1]);
			info.setiBlockX(blockNo.getiX());
			info.setiBlockY(blockNo.getiY());
			
			// Replaces the ID's first character with '5'. An empty ID would throw here.
			String strId = "5"+info.getStrid().substring(1);
			info.setStrid(strId);
			info.setBygrade((byte)LayerNo.Mark.iGrad);
			if(TeleConfig.get().getiMakeDataType() == 2){
				String string = info.getStrName();				
				// Only single-coordinate names longer than 6 characters are wrapped. For example,
				// a 9-character name has middle index 9/2+9%2-1 = 4.
				if(1 == info.getCoorList().size() && string.length() > 6){
					// If the middle character is '(', the cut is at length/2-1, so for length 9
					// the result is 3 characters, a newline, then 6.
					if("(".equals(string.substring(string.length() / 2 + string.length() % 2 - 1, string.length() / 2 + string.length() % 2))){
						string = string.substring(0, string.length() / 2 - 1) + "\n" + string.substring(string.length() / 2 - 1, string.length() );
					}else{
						// Otherwise the cut is at length/2 plus length%2, so 9 characters give 5,
						// a newline, then 4, and 8 characters give 4 and 4.
						string = string.substring(0, string.length() / 2 + string.length() % 2) + "\n" + string.substring(string.length() / 2 + string.length() % 2, string.length() );
					}
					info.setStrName(string);
				}
					
			}
				
		}
		return signLis;
	}

	public byte outputMarkInfor(List<Signinfo> signLis, Task task) throws DBException{		
		// Saves the records under byte 3, the value rollback deletes by.
		return DataLoadUtil.seveToFilebyBaseData(signLis, task, Signinfo.class, (byte) 3);		
	}
}

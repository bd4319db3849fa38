/*
 * Produces subway entrance labels for a task. realBuild gets them from loadSubwayEntranceInfor,
 * converts names with stringToBSBC when make type is 2, and appends them to the task data's sign
 * list, reporting 3 when there are none. loadSubwayEntranceInfor loads sign codes with orgCodeType
 * "1", sorts them so each entrance's type can be found by binary search, and keeps entrances whose
 * code exists and whose code level range covers the task level. It also requires the short name
 * derived by getSubwayEntranceName to be non-empty. Each kept entrance becomes a one-point
 * Signinfo whose levels, scales, kind and priority come from its sign code.
 */
package com.zentevel.tele.business.T3.mark;

import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.bean.SignCode;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.db.bean.elemnet.SubwayEntrance;
import com.zentevel.tele.db.daoImpl.StopDaoImpl;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubwayEntranceImpl extends LayerTypeBuilder {

	@Override
	public byte rollback(Task task) throws DBException {
		return 0;
	}

	@Override
	protected byte realBuild(Task task, TaskData data) throws TeleException {
		byte bStatue = 0;
		try {
			List<Signinfo> listSignInfo = loadSubwayEntranceInfor(task);
			if (listSignInfo != null && listSignInfo.size() > 0) {
				if(2 == (TeleConfig.get().getiMakeDataType())){
					for(int i=0;i<listSignInfo.size();i++){
						String strDBC = RoadNameImpl.stringToBSBC(listSignInfo.get(i).getStrName());
						listSignInfo.get(i).setStrName(strDBC);
					}
				}
				data.getSigninfo_list().addAll(listSignInfo);
			} else {
				bStatue = 3;
			}
		} catch (TeleException e) {
			e.printStackTrace();
			System.out.println("制作指定任务号的地铁出入口数据失败");
			bStatue = 1;
			// The exception is rethrown after logging, so callers see the failure instead of a
			// status value.
			throw e; 
		} 
		return bStatue;
	}
	private List<Signinfo> loadSubwayEntranceInfor(Task task) throws DBException{
		List<Signinfo> listSignInfo = new ArrayList<Signinfo>();
		List<SignCode> listCode = new ArrayList<SignCode>();
		List<SubwayEntrance> listStop = new ArrayList<SubwayEntrance>();
		try 
		{
			listCode = DataLoadUtil.loadFromMidByProperty(SignCode.class,(byte)0 ,
					"orgCodeType","1");
			// binarySearch below needs this list sorted by the same comparator it is searched
			// with; any other order makes the lookup unreliable.
			Collections.sort(listCode,MarkImpl.getCompareOrgCode());
			StopDaoImpl stopdao = new StopDaoImpl();
			listStop = stopdao.getPlugDataByTask(task, SubwayEntrance.class);
			if (listStop != null && listStop.size() > 0) {
				int iIndex = 0;
				for (int i = 0; i < listStop.size(); i++) {
					
					SignCode signCode = new SignCode();
					Signinfo signifor = new Signinfo();
					// getType must hold a decimal number, because Long.parseLong throws
					// NumberFormatException otherwise.
					signCode.setOrgCode(Long.parseLong(listStop.get(i).getType()));
					iIndex = Collections.binarySearch(listCode, signCode,MarkImpl.getCompareOrgCode());
					// A negative result means no sign code matches this entrance type, and the
					// entrance is skipped.
					if (iIndex < 0) {
						continue;
					}
					// Swaps the search probe for the stored code so that levels, kind, priority
					// and scales come from it.
					signCode = listCode.get(iIndex);
					if (signCode.getBeginLevel() <=task.getbLevel() && task.getbLevel() <= signCode.getEndLevel()) {
						signifor.setStrid(ElementID.createStrElementID(ElementKind.SUBWAYENTRANCE_INFO, task, (byte) 35));
						signifor.setStrOrgId(listStop.get(i).getSmid());	
						
						// Entrances whose short name comes out empty produce no label, and their
						// generated id is not used.
						if(!("".equals(this.getSubwayEntranceName(listStop.get(i).getNamec())))){
							String strSubwayEntraceString = RoadNameImpl.stringToSBC(this.getSubwayEntranceName(listStop.get(i).getNamec()));
							signifor.setStrName(strSubwayEntraceString);
							
							signifor.setByLanguage((byte) 0x01);
							signifor.setIkind(signCode.getKind());
							signifor.setiPriority((int) signCode.getPri());
							// getGeom1 is expected to hold "x y" separated by a single space; only
							// the first two tokens are read.
							String strCoorString = String.format(listStop.get(i).getGeom1());
							String[] acStrCoorStrings = strCoorString.split(" ");
							double dX = Double.parseDouble(acStrCoorStrings[0]);
							double dY = Double.parseDouble(acStrCoorStrings[1]);
							// scale the coordinates to integer map units
							int iX = (int) (dX * 9.216E06);
							int iY = (int) (dY * 9.216E06);
							List<ShpPoint> listCoor = new ArrayList<ShpPoint>();
							listCoor.add(new ShpPoint(iX, iY));
							signifor.setCoorList(listCoor);
							signifor.setbBegin_level((byte) signCode.getBeginLevel());
							signifor.setIsBegin_Scaleno(signCode.getBeginScaleNo());
							signifor.setbEnd_level((byte) signCode.getEndLevel());
							// A code covering one level keeps its own end scale; otherwise the end
							// scale is the full scale count of the task level.
							if(signCode.getBeginLevel() == signCode.getEndLevel()){
								signifor.setIsEnd_Scaleno(signCode.getEndScaleNo());
							}else{
								signifor.setIsEnd_Scaleno(TeleConfig.get().getScaleCount(task.getbLevel()));
							}
							signifor.setiTxtConfAdv(signCode.getEndScaleNo());
							listSignInfo.add(signifor);
						}
					}
				}
			}
		}
		catch(DBException e)
		{
			e.printStackTrace();
			System.err.println("加载指定任务的地铁出入口数据失败!");
			throw e;
		}
		return listSignInfo;		
	}
	// takes the text in parentheses: a plain entrance word gives its first character, otherwise its digits and upper-case letters
	private String getSubwayEntranceName(String strSubwayEntranceName){
		String strEntranceIndex = new String();
		int iBIndex = strSubwayEntranceName.indexOf("(") + 1;
		int iEIndex = strSubwayEntranceName.indexOf(")", iBIndex);
		if(!(iBIndex < 0 || iEIndex < 0)){
			String strEntranceName = strSubwayEntranceName.substring(iBIndex,iEIndex);
			if("出入口".equals(strEntranceName)||"出口".equals(strEntranceName)
					||"入口".equals(strEntranceName)){
				strEntranceIndex = strEntranceName.substring(0,1);
				return strEntranceIndex;
			}else{
					char[] acEntranceName = strEntranceName.toCharArray();
					for(int i = 0;i < acEntranceName.length;i++){
						if(Character.isDigit(acEntranceName[i])||Character.isUpperCase(acEntranceName[i])){
							strEntranceIndex = strEntranceIndex + acEntranceName[i]; 
						}
				}
				return strEntranceIndex;
			}
		}else{
			return "";
		}
	}
}

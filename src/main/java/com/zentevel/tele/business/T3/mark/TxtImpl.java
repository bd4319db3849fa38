/*
 * Turns the task's vector map signs into text label records and appends them to the task's sign
 * list. realBuild calls loadTxtInfor, which loads the signs and a sorted sign-code table, matches
 * each sign to its code by binary search, and hands each match to convertMapSignToTxt. That method
 * applies the code's level range, picks the name through the two getMapSignName overloads, and
 * fills in id, kind, priority, one point and per-level scale numbers. Signs with no matching code,
 * outside their level range, or left with an empty name are dropped. rollback does no work.
 */
package com.zentevel.tele.business.T3.mark;

import com.zentevel.tele.business.common.DistrictDispInfo;
import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.bean.SignCode;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.db.bean.elemnet.BaseName;
import com.zentevel.tele.db.bean.elemnet.MapSign;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * @description  文字实现
 */

public class TxtImpl extends LayerTypeBuilder
{

	/**
	 * Nothing is undone here; the method returns 0 without touching the task.
	 */
	@Override
	public byte rollback(Task task) throws DBException
	{
		return 0;
	}

	/* 
	 *  (non-Javadoc)
	 * @see com.zentevel.tele.business.common.LayerTypeBuilder#realBuild(com.zentevel.tele.business.database.bean.Task, com.zentevel.tele.business.database.bean.TaskData)
	 */
	@Override
	protected byte realBuild(Task task, TaskData data) throws TeleException
	{
		byte bStatue = 0;
		// Level 0 loads nothing and returns status 0 at once.
		if (task.getbLevel() == 0) return bStatue;
		
		List<Signinfo> txtInfor = loadTxtInfor(task);
		if(txtInfor != null && txtInfor.size() >0){
			// When the configured make-data type is 2, every kept name is passed through
			// RoadNameImpl.stringToBSBC and written back before the list is handed over.
			if(2 ==  TeleConfig.get().getiMakeDataType()){
				for(int i=0;i<txtInfor.size();i++){
					String strDBC = RoadNameImpl.stringToBSBC(txtInfor.get(i).getStrName());
					txtInfor.get(i).setStrName(strDBC);
				}
			}
			
			// The records are appended, so whatever the TaskData list already holds is kept.
			data.getSigninfo_list().addAll(txtInfor);
		}else{
			// Status 3 covers every way of ending with no label: a null load, no matching codes,
			// or every candidate filtered out.
			bStatue = 3;
		}
		return bStatue;
	}

	/**
	 * @Title: convertMapSignToTxt
	 * @Description: 将矢量标注转换为文字标注，级指不符时返回null
	 * @param task
	 * @param signCode
	 * @param txtInfor
	 * @param strIsland
	 * @return Signinfo  
	 */
	private Signinfo convertMapSignToTxt(Task task,SignCode signCode,MapSign txtInfor,List<String> strIsland)
	{
		Signinfo signifor = new Signinfo();
		
		// flag stays true unless the level is below 6 and some name of the sign equals one of the
		// four listed islands. A false flag skips the level-range test, so a code covering levels
		// 7 to 10 still yields a label at level 4 for those islands.
		boolean flag=true;
		//低于6级时台湾周边岛屿不做级指判断
		for(Iterator iterator = txtInfor.getAstMapSignNames().iterator(); iterator.hasNext();){
			BaseName bn = (BaseName) iterator.next();
			if(task.getbLevel()<6){	
				if(bn.getStrnametext().equalsIgnoreCase("澎湖列岛") || bn.getStrnametext().equals("兰屿") || bn.getStrnametext().equals("绿岛（火烧岛）") || bn.getStrnametext().equals("彭佳屿")){
					System.err.println("台湾周边岛屿");
					flag = false;
				}
			}
		}
		
		//比例尺级指不在编图比例尺级指，不生成专题
		if(flag&&(signCode.getBeginLevel() > task.getbLevel() ||task.getbLevel() > signCode.getEndLevel()))
		{

			return null;

		}
		
		
		//ID
		signifor.setStrid(ElementID.createStrElementID(ElementKind.SERVICE_INFO, task, 
																		(byte) 35));
		//标注ID
		signifor.setStrOrgId(txtInfor.getStrid());
		//名称
		String strMapSignName =getMapSignName(task,txtInfor,strIsland);
		
		// The name may be empty here; loadTxtInfor drops such records afterwards, so this method
		// does not return null for them.
		signifor.setStrName(strMapSignName);
		//语言
		signifor.setByLanguage((byte) 1);
		//标注类别
		signifor.setIkind(signCode.getKind());
		//优先级
		signifor.setiPriority((int) signCode.getPri());
		
		//坐标串
		List<ShpPoint> coorPoints = new ArrayList<ShpPoint>();
	   // Only the single point given by getCoordinate on the sign geometry is kept as the label
	   // position.
	   coorPoints.add(new ShpPoint(
	            txtInfor.getStGeom().getCoordinate().x,
	            txtInfor.getStGeom().getCoordinate().y));
	   signifor.setCoorList(coorPoints);
	   
	     // This runs only at level 6, and it must follow setStrName because adjustDistrictDispPos
	     // looks up the override by the record's name.
	     if(6 == task.getbLevel())
	     {
	         //调整行政区划注记坐标
	         adjustDistrictDispPos(signifor);
	     }
		
	   	//每级级指
		signifor.setbBegin_level(task.getbLevel());
		// Each record covers exactly the task's level, since begin and end level are both set to
		// it.
		signifor.setbEnd_level(task.getbLevel());
		
		// Take a code covering levels 3 to 8 with begin scale 2 and end scale 4. At level 3 the
		// record gets begin 2 and the configured scale count for level 3 as its end. At level 5 it
		// gets begin 1 and the count for level 5. At level 8 it gets begin 1 and end 4.
		if(task.getbLevel() == signCode.getBeginLevel())
		{
			signifor.setIsBegin_Scaleno(signCode.getBeginScaleNo());
		}else{
			signifor.setIsBegin_Scaleno(1);
		}
		
		if(task.getbLevel() == signCode.getEndLevel()){
			signifor.setIsEnd_Scaleno(signCode.getEndScaleNo());
		}else{
			signifor.setIsEnd_Scaleno(TeleConfig.get().getScaleCount(task.getbLevel()));
		}
		
   	   return signifor;
		
	}
	
	/**
	 * Replaces the point with the configured display position for this name. Nothing changes when
	 * no entry exists or either configured coordinate is 0.
	 */
	private void adjustDistrictDispPos(Signinfo signifor){
        DistrictDispInfo districtDispInfo = TeleConfig.get().getDistrictDispInfo(signifor.getStrName());
        if(null != districtDispInfo && 0 != districtDispInfo.getiCoorX()
            && 0 != districtDispInfo.getiCoorY()){
            // 调整行政区划注记坐标
            List<ShpPoint> coorPoints = new ArrayList<ShpPoint>();
            coorPoints.add(new ShpPoint(districtDispInfo.getiCoorX(),
                districtDispInfo.getiCoorY()));
            signifor.setCoorList(coorPoints);
        }

	}
	
	/**
	 * @Title: loadTxtInfor
	 * @Description: 加载当前任务的文字标注
	 * @param task
	 * @return List<Signinfo>  
	 * @throws DBException
	 */
	private List<Signinfo> loadTxtInfor(Task task) throws DBException
	{
		List<Signinfo> signinforList = new ArrayList<Signinfo>();
		List<MapSign> txtInfor = new ArrayList<MapSign>();
		List<SignCode> signCodeList = new ArrayList<SignCode>();
		try{
			// A null load yields an empty list, which realBuild reports as status 3.
			txtInfor = DataLoadUtil.loadForT3ByLevelAndID(task, MapSign.class);
			if(txtInfor == null){
				return signinforList;
			}
			//加载注记与专题标注对应表
			signCodeList = DataLoadUtil.loadFromMidByProperty(SignCode.class,(byte) 0,"orgCodeType","2");
			// Collections.binarySearch below is only correct on a list ordered by the same
			// comparator, so this sort must stay ahead of the loop and use the same comparator.
			Collections.sort(signCodeList,MarkImpl.getCompareOrgCode());
			
			if((txtInfor.size() > 0) && (signCodeList.size() > 0))
			{

                String[] namesStr = { "东沙群岛", "西沙群岛", "南沙群岛",
                    "曾母暗沙", "黄岩岛（民主礁）", "钓鱼岛", "赤尾屿", "澎湖列岛", "兰屿", "绿岛（火烧岛）", "彭佳屿"};
                List<String> strIsland = Arrays.asList(namesStr);
				for(int i=0;i<txtInfor.size();i++)
				{
				    // A probe that carries only the sign's type as its org code is searched for.
				    // If the table holds several equal entries, binarySearch may return any one of
				    // them.
				    SignCode signCode = new SignCode();
				    Signinfo signifor = new Signinfo();
					signCode.setOrgCode(txtInfor.get(i).getImapsigntype());
					int iIndex = Collections.binarySearch(signCodeList,signCode,MarkImpl.getCompareOrgCode());

					if((iIndex >= 0) && (iIndex < signCodeList.size())){
						signCode = signCodeList.get(iIndex);
						
						signifor = convertMapSignToTxt(task, signCode,txtInfor.get(i),strIsland);
						// A null result (level out of range) and an empty name (including islands
						// rejected by getMapSignName) both leave the sign out.
						if(signifor != null && !"".equals(signifor.getStrName())){
							signinforList.add(signifor);
						}
					}else{
				       
				        // A sign whose type has no entry in the table is only logged and skipped.
				        System.out.println("失败"+signCode.getOrgCode()+", "+task.toString());
				        
					}
					
				}
			}
		}catch(DBException e){
            // A DBException is logged and then rethrown to realBuild's caller; any other exception
            // is not caught here.
            e.printStackTrace();
            System.out.println("T3加载文字数据失败");
			throw e;
		}


		return signinforList;
	}
	
	private String getMapSignName(MapSign txtInfor)
	{
		String strMapsignNameString = new String();
		int iIndexNameC = -1;
		int iIndexNameS = -1;
		
		// If several names match the same rule, the one with the highest index wins, because later
		// matches overwrite the index.
		for(int j=0;j<txtInfor.getAstMapSignNames().size();j++){
			if(1 == ((BaseName) txtInfor.getAstMapSignNames().get(j)).getBylantype()
					&&1 == ((BaseName) txtInfor.getAstMapSignNames().get(j)).getBynametype()){
				iIndexNameC = j;
			}

			if(1 == ((BaseName) txtInfor.getAstMapSignNames().get(j)).getBylantype()
					&&2 == ((BaseName) txtInfor.getAstMapSignNames().get(j)).getBynametype()){
				iIndexNameS = j;
			}
		}	
		
		// The language-1 name of name type 2 is preferred, except for type 81601031, which always
		// takes the name type 1 name. The result is an empty string when neither name exists.
		if(((-1 != iIndexNameS))&&(81601031!=txtInfor.getImapsigntype())){
			strMapsignNameString = ((BaseName) txtInfor.getAstMapSignNames().get(iIndexNameS)).getStrnametext();
		}else if(-1 != iIndexNameC){
			strMapsignNameString = ((BaseName) txtInfor.getAstMapSignNames().get(iIndexNameC)).getStrnametext();
		}
		
		return strMapsignNameString;
	}
	
	
	/**
	 * @Title: getMapSignName
	 * @Description: 取给定编图比例尺下矢量数据标注名称
	 * @param task
	 * @param txtInfor
	 * @param strIsland
	 * @return String  
	 */
	private String getMapSignName(Task task, MapSign txtInfor,List<String> strIsland)
	{
		String strMapsignNameString = new String();
		// A sign with exactly one name uses it whatever its language or name type. Otherwise the
		// language and name-type rules apply.
		if(1 == txtInfor.getAstMapSignNames().size()){
			strMapsignNameString  = ((BaseName) txtInfor.getAstMapSignNames().get(0)).getStrnametext();
		}else{
		  strMapsignNameString  = getMapSignName(txtInfor);
		}
		
		// Above level 5, for these three type codes, the last character is cut, so a
		// five-character name becomes four characters. The isEmpty guard keeps substring from
		// failing on an empty name.
		if(5 < task.getbLevel() && !strMapsignNameString.isEmpty())
		{
			if((81601032 == txtInfor.getImapsigntype() ||
	                81601011 == txtInfor.getImapsigntype() ||
	                81601053 == txtInfor.getImapsigntype() ))
			{
				  strMapsignNameString = strMapsignNameString.substring(0, strMapsignNameString.length() - 1);              
	        }

		}
        //该类标注只保留指定岛屿名称
		if(92010204 == txtInfor.getImapsigntype()){
			
			// For this type, the name must exactly equal an entry of strIsland; otherwise "" is
			// returned, and the caller then drops the sign.
			boolean bISPrDispIsland = strIsland.contains(strMapsignNameString);
			if(!bISPrDispIsland){
				return "";
			}
		}

		return strMapsignNameString;
	}
	
}

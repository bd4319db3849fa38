/*
 * Loads the symbol-code table into the database at startup. The configured make-data type picks
 * which copy of SignCode.txt to read. Each tab-separated line becomes one SignCode, and the full
 * list goes to the sign-code DAO in a single call.
 */
package com.zentevel.tele.db.businessImpl;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.bean.SignCode;
import com.zentevel.tele.db.business.InitSignCodeBusiness;
import com.zentevel.tele.db.dao.ISignCodeDAO;
import com.zentevel.tele.db.factory.DaoFactroy;
import com.zentevel.tele.util.MethodUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class InitSignCodeBusinessImpl implements InitSignCodeBusiness {

	@Override
	public void initSignCode() {
		
		TeleConfig teleConfig = TeleConfig.get();
		String judge = teleConfig.getiMakeDataType()+"";
		// Any type other than 1 or 2, such as 0 or 3, falls back to 1.
		if(teleConfig.getiMakeDataType()!=1&&teleConfig.getiMakeDataType()!=2){
			judge = "1" ;//默认取1
		}
		InputStreamReader in = null;

		in = new InputStreamReader(MethodUtil.getInputStream(Integer.valueOf(judge), "SignCode.txt"));
		BufferedReader reader = new BufferedReader(in);
		String str = null;
		List<SignCode> signCodeList = new ArrayList<SignCode>();
		try {
			while((str=reader.readLine())!=null){
				//若为注释则忽略
				if (str.startsWith("//")) {
					continue;
				}

				// Column order: id, origin code type, origin code, kind, priority, begin and end
				// level, begin and end scale number.
				String [] data = str.split("\\t");
				signCodeList.add(getSignCode(data));
			}
		} catch (IOException e1) {
			// A read error is only printed, and the lines parsed before it still go to the DAO
			// below.
			e1.printStackTrace();
		}
		ISignCodeDAO  signCodeDAO = DaoFactroy.createSignCodeDAO();
		signCodeDAO.initSignCodeDate(signCodeList);
	}
	
	private SignCode getSignCode(String []data){
		int iKindIndex = 3;
		int iPriIndex = 4;
		int iBeginLevelIndex = 5;
		int iEndLevelIndex = 6;
		int iBeginScaleNoIndex = 7;
		int iEndScaleNoIndex = 8;
	
		SignCode signCode = new SignCode();
		signCode.setSingCodeId(Integer.valueOf(data[0]));
		signCode.setOrgCodeType(Integer.valueOf(data[1]).shortValue());
		signCode.setOrgCode(Long.valueOf(data[2]));
		// Integer.decode accepts a 0x or # prefix, so "0x1A" and "26" both give 26.
		signCode.setKind(Integer.decode(data[iKindIndex]));//涉及到十六进制转换
		signCode.setPri(Long.valueOf(data[iPriIndex]));
		signCode.setBeginLevel(Integer.valueOf(data[iBeginLevelIndex]).shortValue());
		signCode.setEndLevel(Integer.valueOf(data[iEndLevelIndex]).shortValue());
		signCode.setBeginScaleNo(Integer.valueOf(data[iBeginScaleNoIndex]).shortValue());
		signCode.setEndScaleNo(Integer.valueOf(data[iEndScaleNoIndex]).shortValue());
		
		return signCode;
	}
}

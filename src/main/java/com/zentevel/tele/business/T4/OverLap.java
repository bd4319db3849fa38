/*
 * Static overlap tests between label placements. Each test runs rectInRect on the rectangles held
 * in DispRect, and a rectangle takes part only when its visibility flag (iTextVS for text, iMarkVS
 * for icon) is non-zero. The jugde methods expand road names into their per-segment rectangles
 * before calling the plain tests. Scratch TextDispInfor records receive those rectangles by
 * reference.
 */
package com.zentevel.tele.business.T4;

import com.zentevel.tele.common.GeoRect;

public class OverLap
{
	/**
	 * 判断两个文字标注是否压盖
	 * 要满足的条件：如果有一个文字不显示，文字就不用做压盖处理
	 * @param existInf 文字标注
	 * @param cmpInf 与之进行压盖比较的文字标注
	 *
	 * @return 是否压盖
	 */
	static boolean isTextOverLap(TextDispInfor existInf, TextDispInfor cmpInf)
	{
	    // All four pairings are tried, and each needs both sides visible: text against text and
	    // text against icon, then icon against text and icon against icon. geoDispRect is the text
	    // rectangle and geoDispRectTemp the icon rectangle.
	    if(existInf.getiTextVS() != 0){
	        if((cmpInf.getiTextVS() != 0)
	            && GeoRect.rectInRect(existInf.getDispRect().getGeoDispRect(),
                  cmpInf.getDispRect().getGeoDispRect())){
	            return true;
	        }
	    
	        if((cmpInf.getiMarkVS() != 0)
	                && GeoRect.rectInRect(existInf.getDispRect().getGeoDispRect(),
                  cmpInf.getDispRect().getGeoDispRectTemp()))
	        {
	            return true;
	        }
	    }
	    
        if(existInf.getiMarkVS() != 0){
            
            if((cmpInf.getiTextVS() != 0)
                && GeoRect.rectInRect(existInf.getDispRect().getGeoDispRectTemp(),
                  cmpInf.getDispRect().getGeoDispRect()))
            {
                return true;
            }
            if((cmpInf.getiMarkVS() != 0)
                && GeoRect.rectInRect(existInf.getDispRect().getGeoDispRectTemp(),
                  cmpInf.getDispRect().getGeoDispRectTemp()))
            {
                return true;
            }
        }
	    
	    return false;

	}

	
	/**
	 * Title: 判断两个文字标注是否压盖
	 * Description: 判断两个文字标注是否压盖
	 * @param existInf
	 * @param cmpInf
	 * @return  
	 */
	public static boolean jugdeTextOverLap(TextDispInfor existInf, TextDispInfor cmpInf)
	{
	    // When either label is a road name, every segment of existInf is tried in turn. If cmpInf
	    // is a road name too, every pair is tested, so 3 and 2 segments give up to 6 tests that
	    // stop at the first hit. An empty segment list yields false.
	    boolean bOverlap = false;
	    if(existInf.getbIsbIsRoadName() || cmpInf.getbIsbIsRoadName())
	    {
	        //被比较的文字标注是道路名
	        TextDispInfor existInfTemp = new TextDispInfor();
	        existInfTemp.setiTextVS(existInf.getiTextVS());
	        existInfTemp.setiMarkVS(existInf.getiMarkVS());
	        TextDispInfor cmpInfTemp = new TextDispInfor();
	        cmpInfTemp.setiTextVS(cmpInf.getiTextVS());
	        cmpInfTemp.setiMarkVS(cmpInf.getiMarkVS());
	        for(int i = 0; i < existInf.getvecRoadNameDispRect().size();i++)
	        {
	            existInfTemp.getDispRect().setGeoDispRect(
	                ((DispRect) existInf.getvecRoadNameDispRect().get(i)).getGeoDispRect());
	            existInfTemp.getDispRect().setGeoDispRectTemp(
                    ((DispRect) existInf.getvecRoadNameDispRect().get(i)).getGeoDispRectTemp());
	            if(cmpInf.getbIsbIsRoadName())
	            {
	                for(int j = 0; j < cmpInf.getvecRoadNameDispRect().size(); j++)
	                {
	                    cmpInfTemp.getDispRect().setGeoDispRect(
	                        ((DispRect) cmpInf.getvecRoadNameDispRect().get(j)).getGeoDispRect());
	                    cmpInfTemp.getDispRect().setGeoDispRectTemp(
	                        ((DispRect) cmpInf.getvecRoadNameDispRect().get(j)).getGeoDispRectTemp());
	                    if(isTextOverLap(existInfTemp,cmpInfTemp))
	                    {
	                        return true;
	                    }
	                }
	            }else{
	                // The scratch copy takes only the text and icon rectangles, the two that
	                // isTextOverLap reads.
	                cmpInfTemp.getDispRect().setGeoDispRect(cmpInf.getDispRect().getGeoDispRect());
                    cmpInfTemp.getDispRect().setGeoDispRectTemp(cmpInf.getDispRect().getGeoDispRectTemp());
	                if(isTextOverLap(existInfTemp,cmpInfTemp))
	                {
	                    return true;
	                }
	            }

	        }
	        return bOverlap;
	    }else{
	        if(isTextOverLap(existInf, cmpInf))
	        {
	            return true;
	        }
	    }
	    
	    return bOverlap;
	    
	    
	}
    /**
     * 判断图标标注是否与文字标注压盖
     *
     * @return 是否压盖
     */
    static boolean isIconOverLap(TextDispInfor existInf, TextDispInfor cmpInf)
    {
        // Both branches need cmpInf's icon visible. The first branch then compares existInf's
        // text-to-icon and text rectangles against cmpInf's two combined rectangles. The second
        // compares existInf's icon-and-text rectangle against them.
        if((existInf.getiTextVS() != 0) && (cmpInf.getiMarkVS() != 0))
        {
            if(GeoRect.rectInRect(existInf.getDispRect().getGeoDispRectToIcon(),
                cmpInf.getDispRect().getGeoDispRectToIcon()))
            {
                return true;
            }
            if(GeoRect.rectInRect(existInf.getDispRect().getGeoDispRectToIcon(),
                cmpInf.getDispRect().getGeoIconDispRectToIcon()))
            {
                return true;
            }
            if(GeoRect.rectInRect(existInf.getDispRect().getGeoDispRect(),
                cmpInf.getDispRect().getGeoDispRectToIcon()))
            {
                return true;
            }
            if(GeoRect.rectInRect(existInf.getDispRect().getGeoDispRect(),
                cmpInf.getDispRect().getGeoIconDispRectToIcon()))
            {
                return true;
            }
        }

        if((existInf.getiMarkVS() != 0) && (cmpInf.getiMarkVS() != 0))
        {

            if(GeoRect.rectInRect(existInf.getDispRect().getGeoIconDispRectToIcon(),
                cmpInf.getDispRect().getGeoDispRectToIcon()))
            {
                return true;
            }
            if(GeoRect.rectInRect(existInf.getDispRect().getGeoIconDispRectToIcon(),
                cmpInf.getDispRect().getGeoIconDispRectToIcon()))
            {
                return true;
            }
        }
        return false;

    }
    
    /**
	 * Title: 判断文字标注与图标标注是否互相压盖
     * @param existInf
     * @param cmpInf
     * @return  
     */
    public static boolean jugdeMarkOverLap(TextDispInfor existInf,TextDispInfor cmpInf)
    {
        boolean bOverLap = false;
        if(existInf.getbIsbIsRoadName())
        {
            //被比较的文字标注是道路名
            TextDispInfor existInfTemp = new TextDispInfor();
            existInfTemp.setiTextVS(existInf.getiTextVS());
            existInfTemp.setiMarkVS(existInf.getiMarkVS());
            // Only existInf is split into road-name segments, and each segment is tested against
            // the whole cmpInf. The first hit returns true; no hit, or no segments, gives false.
            for(int i = 0; i < existInf.getvecRoadNameDispRect().size();i++)
            {
                existInfTemp.getDispRect().setGeoDispRect(
                    ((DispRect) existInf.getvecRoadNameDispRect().get(i)).getGeoDispRect());
                existInfTemp.getDispRect().setGeoDispRectTemp(
                    ((DispRect) existInf.getvecRoadNameDispRect().get(i)).getGeoDispRectTemp());
                if(isIconOverLap(existInfTemp, cmpInf))
                {
                    return true;
                }
            }
            return bOverLap;
        }else{
            if(isIconOverLap(existInf, cmpInf))
            {
                return true;
            }
        }
        return bOverLap;

    }

}

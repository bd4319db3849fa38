/*
 * Converts sign records into Txt beans for the grid's BigBeanCollection, keeping only those that
 * pass a display test at the current scale.
 */
package com.zentevel.tele.business.T7.bean.collection;

import com.zentevel.tele.business.T7.bean.Txt;
import com.zentevel.tele.business.T7.util.SignInfoUtil;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.db.bean.elemnet.Signinfo;

/**
 * 注记
 * 
 * 
 */
public class TxtMidBeanCollection extends MidBeanCollection
{
    @Override
    public void transferGridElement(ScaleKey scale, BigBeanCollection bigBeanCollection)
    {
        for (int i = 0; i < midElements.size(); i++)
        {
            Signinfo signinfo = (Signinfo) midElements.get(i);
            // A record is kept only if it has exactly one coordinate, its iIconVs is 0, and
            // SignInfoUtil.isDisplayTxt accepts its iTextVs at this scale number; every other
            // record is dropped.
            if (signinfo.getCoorList().size() == 1 && signinfo.getiIconVs() == 0
                    && SignInfoUtil.isDisplayTxt(scale.getiScaleNo(), signinfo.getiTextVs()))
            {
                Txt txts = new Txt();
                txts.convert(signinfo);
                bigBeanCollection.addElement(elementType, txts);
            }
        }
    }
}

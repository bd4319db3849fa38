/*
 * Plain bean that pairs a search result's integer id with its brand type. It extends the empty
 * SearchBeen base and adds no behaviour of its own.
 */
package com.zentevel.tele.business.search.utilBeen;

/**
 * 搜索引擎中对返回的poiId的形式做出限定
 */
public class PoiIdForBrandType extends SearchBeen
{
    private int id;
    private int brandtype;
    
    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getBrandtype()
    {
        return brandtype;
    }
    
    public void setBrandtype(int brandtype)
    {
        this.brandtype = brandtype;
    }

}

/*
 * HQL fragments over entities aliased u and filtered on strid. ReadDataTask uses FROM and
 * STRLEFTJOIN, which fetches stGeom in the same query.
 */
package com.zentevel.tele.util;

public class SQLScript
{

    public static final String FROM = "from ";

    public static final String S = " ";

    public static final String STRWHERE = " u where u.strid >= '";

    public static final String STRAND = " and u.strid <= '";

    public static final String STRMINID = "0000000'";

    public static final String STRMAXID = "9999999'";

    public static final String STRLEFTJOIN = " u left join fetch u.stGeom where ";

    public static final String STRID = "u.strid >= '";

    private SQLScript()
    {
    }
}

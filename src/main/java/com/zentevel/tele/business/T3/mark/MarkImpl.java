/*
 * Builds mark (label point) records for a task and thins them. realBuild chooses the source by
 * level: at level 0, loadLevel0Mark turns Service rows that have a matching SignCode into Signinfo
 * marks, and at higher levels, upliftedMarkLevel reuses the marks stored for the lower-level
 * tasks. The marks then go through delSameNameMark and are appended to the task data's sign list.
 * The static helpers markSort, delSameNameMark and delSameNameInSameRect share the static
 * comparators. spreadPoint, divMarkByScale, divMarkToRect and filtrateBetterPoint form a separate
 * grid-thinning path that keeps one mark per grid cell and kind.
 */
package com.zentevel.tele.business.T3.mark;

import com.zentevel.tele.business.T4.TextDispInfor;
import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.bean.SignCode;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.db.bean.elemnet.BaseName;
import com.zentevel.tele.db.bean.elemnet.LandMark;
import com.zentevel.tele.db.bean.elemnet.Service;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.db.dao.IEleDao;
import com.zentevel.tele.db.daoImpl.EleDaoImpl;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkImpl extends LayerTypeBuilder {

    /**
     * Static cache filled lazily by getStrName and shared by all instances, keyed by the second
     * tab-separated column of POIBankName.txt, with the first column as the value.
     */
    static Map<String, String> SWServiceTypeMap = new HashMap<String, String>();
    /**
     * Orders marks by name; markSort applies it before grouping by name.
     */
    private static Comparator<Signinfo> comparableMarkName = new Comparator<Signinfo>() {
        public int compare(Signinfo o1, Signinfo o2) {
            if (o1.getStrName() != o2.getStrName()) {
                return o1.getStrName().compareTo(o2.getStrName());
            }
            return 0;
        }
    };
    /**
     * Orders marks by iTextVs ascending; markSort applies it inside each name group.
     */
    private static Comparator<Signinfo> comparableMarkVS = new Comparator<Signinfo>() {
        public int compare(Signinfo o1, Signinfo o2) {
            if (o1.getiTextVs() != o2.getiTextVs()) {
                return Integer.valueOf(o1.getiTextVs()).compareTo(Integer.valueOf(o2.getiTextVs()));
            }

            return 0;
        }
    };

    /**
     * Orders marks by the X of their first coordinate, so delSameNameInSameRect scans them from
     * left to right.
     */
    private static Comparator<Signinfo> comparableMarkCoor = new Comparator<Signinfo>() {
        public int compare(Signinfo o1, Signinfo o2) {
            if (((ShpPoint) o1.getCoorList().get(0)).getX() != ((ShpPoint) o2.getCoorList().get(0)).getX()) {
                return (((ShpPoint) o1.getCoorList().get(0)).getX() - ((ShpPoint) o2.getCoorList().get(0)).getX());
            }

            return 0;
        }
    };

    /**
     * loadLevel0Mark both sorts the sign codes and binary-searches them with this comparator, so
     * the same ordering must serve both calls.
     */
    private static Comparator<SignCode> compareOrgCode = new Comparator<SignCode>() {
        public int compare(SignCode o1, SignCode o2) {
            return o1.getOrgCode().compareTo(o2.getOrgCode());
        }
    };

    static public Comparator<SignCode> getCompareOrgCode() {
        return compareOrgCode;
    }

    /**
     * Replacing the comparator changes both the sort and the lookup in loadLevel0Mark.
     */
    static public void setCompareOrgCode(Comparator<SignCode> compareOrgCode) {
        MarkImpl.compareOrgCode = compareOrgCode;
    }

    /**
     * Does no work and always reports status 0.
     */
    @Override
    public byte rollback(Task task) throws DBException {
        return 0;
    }

    /**
     * Returns 0 after appending marks and 3 when loading yields null or an empty list; a
     * TeleException is logged and rethrown, so no status is returned on failure.
     */
    @Override
    protected byte realBuild(Task task, TaskData data) throws TeleException {
        byte bStatue = 0;
        try {
            List<Signinfo> markInfor = loadMarkInfor(task, data);
            if (markInfor != null && markInfor.size() > 0) {

                List<Signinfo> newMarkInfor = new ArrayList<Signinfo>();
                // A single mark skips deduplication, and delSameNameMark is only reached with two
                // or more marks.
                if (1 == markInfor.size())
                    newMarkInfor.addAll(markInfor);
                else
                    newMarkInfor = delSameNameMark(markInfor, task);

                // In data make type 2, both the name and the select name are passed through
                // RoadNameImpl.stringToBSBC before the marks are stored.
                if (2 == TeleConfig.get().getiMakeDataType()) {
                    for (int i = 0; i < newMarkInfor.size(); i++) {
                        String strDBC = RoadNameImpl.stringToBSBC(newMarkInfor.get(i).getStrName());
                        newMarkInfor.get(i).setStrName(strDBC);
                        if (newMarkInfor.get(i).getStrSelectName() != null) {
                            strDBC = RoadNameImpl.stringToBSBC(newMarkInfor.get(i).getStrSelectName());
                            newMarkInfor.get(i).setStrSelectName(strDBC);
                        }
                    }
                }

                // Appends to the existing sign list rather than replacing it.
                data.getSigninfo_list().addAll(newMarkInfor);


            } else
                bStatue = 3;
            return bStatue;
        } catch (TeleException e) {
            e.printStackTrace();
            bStatue = 1;
            System.out.println("T3制作Mark失败");
            throw e;
        }
    }

    /**
     * Level 0 builds marks from source services, and every other level lifts marks from the
     * lower-level tasks; the level 0 path can return null.
     */
    @SuppressWarnings("unchecked")
    private List<Signinfo> loadMarkInfor(Task task, TaskData data) throws DBException {
        List<Signinfo> listSignInfor = new ArrayList<Signinfo>();
        try {
            if (task.getbLevel() == 0) {
                listSignInfor = loadLevel0Mark(task);
            } else {
                listSignInfor = upliftedMarkLevel(task, data);

            }
        } catch (DBException e) {
            e.printStackTrace();
            System.err.println("加载指定任务的Mark数据失败!");
            throw e;
        }

        return listSignInfor;
    }

    /**
     * 加载0级的Mark
     *
     * @param task
     * @return
     * @throws DBException
     */
    @SuppressWarnings({"unchecked"})
    private List<Signinfo> loadLevel0Mark(Task task) throws DBException {
        List<Signinfo> listSignInfor = new ArrayList<Signinfo>();
        List<Service> service = new ArrayList<Service>();
        List<SignCode> signCodelist = new ArrayList<SignCode>();
        long startTime = System.currentTimeMillis();

        // Services come with geometry, and only sign codes with orgCodeType "1" are loaded.
        service = DataLoadUtil.loadT3FromOrgForStGeom(task, (byte) 0, Service.class);
        signCodelist = DataLoadUtil.loadFromMidByProperty(SignCode.class, (byte) 0, "orgCodeType", "1");
        // Sorting is required for the binary search below to find codes.
        Collections.sort(signCodelist, compareOrgCode);
        // With no services, returns null rather than an empty list, which realBuild reports as
        // status 3.
        if (service == null || service.size() == 0) return null;

        int iIndex = -1;
        for (int i = 0; i < service.size(); i++) {
            SignCode signCode = new SignCode();
            Signinfo signifor = new Signinfo();
            signCode.setOrgCode(service.get(i).getiRTServiceType());

            // A negative index means no sign code exists for this service type, so the service is
            // skipped.
            iIndex = Collections.binarySearch(signCodelist, signCode, compareOrgCode);
            if (iIndex >= 0) {
                signCode = signCodelist.get(iIndex);
                // Keeps the service only when the sign code's level range covers the task level.
                if (signCode.getBeginLevel() <= task.getbLevel() && task.getbLevel() <= signCode.getEndLevel()) {
                    signifor = convertServiceToMark(task, service.get(i), signCode);
                    if (signifor != null) {
                        // Drops marks whose name is empty or null, for example names that
                        // getMarkName blanked or a bank lookup that found nothing.
                        if ("".equals(signifor.getStrName()) || signifor.getStrName() == null) {
                            continue;
                        } else {
                            listSignInfor.add(signifor);
                        }
                    }
                }
            }


        }

        IEleDao eleDao = new EleDaoImpl();
        // Loads every LandMark row from the other source session without a filter.
        List<LandMark> landlist = eleDao.getEleDataFromOrgNotWhere(LandMark.class,
                TeleHbSessionFactory.getOrgOtherSession().getSession());
        // Compares every mark with every landmark; a mark whose strshpid equals a landmark POI id
        // gets priority 113 and end level 3, overriding the sign code values.
        for (int i = 0; i < listSignInfor.size(); i++) {
            for (int j = 0; j < landlist.size(); j++) {
                if (landlist.get(j).getPoiId().equals(listSignInfor.get(i).getStrshpid())) {
                    listSignInfor.get(i).setiPriority(113);

                    listSignInfor.get(i).setbEnd_level((byte) 3);
                }
            }
        }


        return listSignInfor;
    }

    /**
     * service转化为Mark
     *
     * @param task
     * @param service
     * @param signCode
     * @return
     */
    private Signinfo convertServiceToMark(Task task, Service service, SignCode signCode) {
        // Returns null when the name fails the length rule, and otherwise copies ids, contact
        // data, kind, priority and level range into a new mark.
        Signinfo signifor = new Signinfo();
        signifor.setStrid(ElementID.createStrElementID(ElementKind.SERVICE_INFO, task, (byte) 35));
        signifor.setStrOrgId(service.getStrid());
        signifor.setStrParentServiceID(service.getStrParentServiceID());
        // 获得一个Mark名字

        String strMarkNameString = getMarkName(service).replace("　", "");
        // For every service type except 2110201, a name longer than 16 characters drops the mark;
        // a 17-character name returns null.
        if (service.getiRTServiceType() != 2110201) {
            if (16 < strMarkNameString.length()) return null;
        }
        if (service.getiRTServiceType() == 2110201) {
            // For type 2110201, a long name is replaced by the getStrName lookup on the SW service
            // type. A result equal to the checked literal drops the mark, and a missing key leaves
            // the name null, which loadLevel0Mark then skips.
            if (16 < strMarkNameString.length()) {
                String strMark = getStrName(service.getStrSWServiceType());
                if ("其他".equals(strMark)) return null;
                else {
                    strMarkNameString = strMark;
                }
            }
        }
        signifor.setStrName(strMarkNameString);
        signifor.setStrSelectName(strMarkNameString);


        signifor.setStrTel(service.getStrTelList());
        signifor.setStrAddrInfo(service.getStrAddrInfo());
        signifor.setByLanguage((byte) 1);

        signifor.setIkind(signCode.getKind());

        signifor.setiPriority((int) signCode.getPri());
        signifor.setStrshpid(service.getStrshpid());

        List<ShpPoint> coorPoints = new ArrayList<ShpPoint>();

        // Only the first coordinate of the service geometry becomes the mark position.
        coorPoints.add(new ShpPoint(service.getStGeom().getCoordinate().x, service.getStGeom().getCoordinate().y));
        signifor.setCoorList(coorPoints);

        signifor.setbBegin_level((byte) signCode.getBeginLevel());

        signifor.setIsBegin_Scaleno(signCode.getBeginScaleNo());
        signifor.setbEnd_level((byte) signCode.getEndLevel());

        // A code limited to one level keeps its own end scale; otherwise the end scale is the
        // configured scale count of the task level.
        if (signCode.getBeginLevel() == signCode.getEndLevel())
            signifor.setIsEnd_Scaleno(signCode.getEndScaleNo());
        else
            signifor.setIsEnd_Scaleno(TeleConfig.get().getScaleCount(task.getbLevel()));

        // The sign code end scale is kept in iTxtConfAdv so that upliftedMarkLevel can restore it
        // when a higher level is the mark's last level.
        signifor.setiTxtConfAdv(signCode.getEndScaleNo());


        return signifor;
    }

    /**
     * 对应银行名称
     *
     * @param strSWServiceType
     * @return
     */
    private String getStrName(String strSWServiceType) {

        // The file is read only while the map is empty; it is resolved relative to this class's
        // package. Reading stops at end of file or at the first empty line, and each line needs at
        // least two tab-separated fields.
        if (SWServiceTypeMap.isEmpty()) {
            InputStream is = getClass().getResourceAsStream("POIBankName.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            try {
                String strTemp = reader.readLine();
                while (strTemp != null && strTemp.length() > 0) {
                    String[] strResult = strTemp.split("\t");


                    // If several lines share a second column, the later line wins.
                    SWServiceTypeMap.put(strResult[1], strResult[0]);

                    strTemp = reader.readLine();
                }
            } catch (IOException e) {
                // On a read error the map keeps the lines read so far, and because it is then
                // non-empty, the file is not read again.
                e.printStackTrace();
            }

        }
        return SWServiceTypeMap.get(strSWServiceType);
    }

    /**
     * 上级比例尺的Mark数据信息提取的方式
     *
     * @param task
     * @param data
     * @return
     * @throws DBException
     */
    private List<Signinfo> upliftedMarkLevel(Task task, TaskData data) throws DBException {

        // Marks are taken from the stored data of the lower-level tasks, and the loaded objects
        // themselves are modified and returned.
        List<Signinfo> listSignInfor = new ArrayList<Signinfo>();

        List<Signinfo> downLevelAllData = new ArrayList<Signinfo>();

        List<Task> downLevelTasks = Task.getDownLevelTask(task);

        for (Task task2 : downLevelTasks) {
            List<Signinfo> result = DataLoadUtil.loadFromMid(task2, Signinfo.class, (byte) 1);
            if (result != null && result.size() > 0) {
                downLevelAllData.addAll(result);
            }
        }
        for (Signinfo signinfo : downLevelAllData) {
            // Keeps only marks whose begin to end level range covers the current task level.
            if (signinfo.getbBegin_level() <= task.getbLevel() && task.getbLevel() <= signinfo.getbEnd_level()) {
                // Each lifted mark gets a new id built from the current level and task id.
                signinfo.setStrid(ElementID.createStrElementID(ElementKind.SERVICE_INFO, task.getbLevel(),
                        (byte) 35, task.getiTaskID()));
                // The begin scale is reset to 1. At the mark's last level the end scale comes back
                // from iTxtConfAdv; otherwise it is the configured scale count of the level.
                signinfo.setIsBegin_Scaleno(1);
                if (task.getbLevel() == signinfo.getbEnd_level())
                    signinfo.setIsEnd_Scaleno(signinfo.getiTxtConfAdv());
                else
                    signinfo.setIsEnd_Scaleno(TeleConfig.get().getScaleCount(task.getbLevel()));

                listSignInfor.add(signinfo);
            }
        }

        return listSignInfor;
    }

    /**
     * 按比例尺分组后，在网格内筛选Mark
     *
     * @param list
     * @param task
     * @return
     */
    public static List<Signinfo> spreadPoint(List<Signinfo> list, Task task) {
        // Returns null for levels above 5. Otherwise marks are grouped by iTextVs, each group is
        // thinned on a grid whose cell size is configured per level and scale index, and the
        // results are joined in hash-map order.
        if (task.getbLevel() > 5) return null;
        Map<Integer, List<Signinfo>> mapSigninfo = new HashMap<Integer, List<Signinfo>>();
        mapSigninfo = divMarkByScale(list);
        List<Signinfo> returnlist = new ArrayList<Signinfo>();
        List<Signinfo> newlist;
        for (Integer iScale : mapSigninfo.keySet()) {
            newlist = mapSigninfo.get(iScale);
            List<Signinfo> signlist = new ArrayList<>();
            if (newlist != null && newlist.size() > 0) {
                int iFiltrateRect = TeleConfig.get().getScalePaCount(task.getbLevel(), TextDispInfor.getScaleIndex(iScale));
                signlist = filtrateBetterPoint(iFiltrateRect, newlist);
                returnlist.addAll(signlist);
            }
        }
        return returnlist;
    }


    /**
     * 每个网格中每种分类只保留一个最靠近网格中心的Mark
     *
     * @param iFiltrateRect
     * @param newlist
     * @return
     */
    private static List<Signinfo> filtrateBetterPoint(int iFiltrateRect, List<Signinfo> newlist) {
        // For each cell and kind, starts from the first mark and keeps the one nearest the cell
        // centre after comparing with every mark, including itself.
        List<Signinfo> signlist = new ArrayList<Signinfo>();

        Map<String, Map<Integer, List<Signinfo>>> signmap = new HashMap<String, Map<Integer, List<Signinfo>>>();
        signmap = divMarkToRect(newlist, iFiltrateRect);

        for (String str : signmap.keySet()) {
            for (Integer inta : signmap.get(str).keySet()) {
                List<Signinfo> slList = signmap.get(str).get(inta);
                Signinfo signinfo = slList.get(0);
                for (int i = 0; i < slList.size(); i++) {
                    Signinfo signinfo2 = slList.get(i);
                    signinfo = getOptimzedPOIPoint(signinfo, signinfo2, iFiltrateRect);
                }
                signlist.add(signinfo);
            }
        }
        return signlist;
    }


    /**
     * 按比例尺切割Mark
     *
     * @param signinfos
     * @return
     */
    private static Map<Integer, List<Signinfo>> divMarkByScale(List<Signinfo> signinfos) {

        // Groups marks by iTextVs, keeping their input order within each group.
        Map<Integer, List<Signinfo>> mapSigninfo = new HashMap<Integer, List<Signinfo>>();
        Signinfo signinfo;
        for (int i = 0; i < signinfos.size(); i++) {
            signinfo = signinfos.get(i);
            if (mapSigninfo.get(signinfo.getiTextVs()) == null) {
                List<Signinfo> signlist = new ArrayList<>();
                signlist.add(signinfo);
                mapSigninfo.put(signinfo.getiTextVs(), (signlist));
            } else {
                List<Signinfo> signlist = mapSigninfo.get(signinfo.getiTextVs());
                signlist.add(signinfo);
                mapSigninfo.put(signinfo.getiTextVs(), signlist);
            }
        }

        return mapSigninfo;
    }

    /**
     * 按网格和分类切分标注点
     *
     * @param newlist
     * @param iSize
     * @return
     */
    private static Map<String, Map<Integer, List<Signinfo>>> divMarkToRect(List<Signinfo> newlist, int iSize) {


        // The outer key is the grid cell, as integer X and Y divided by the cell size, and the
        // inner key is the mark kind. For example, with a size of 1000, the point (2500, 1300)
        // falls in cell "2;1".
        Map<String, Map<Integer, List<Signinfo>>> signmap = new HashMap<String, Map<Integer, List<Signinfo>>>();
        for (int i = 0; i < newlist.size(); i++) {
            Signinfo signinfo = newlist.get(i);
            if (signmap.get((((ShpPoint) signinfo.getCoorList().get(0)).getX() / iSize) + ";" + (((ShpPoint) signinfo.getCoorList().get(0)).getY() / iSize)) == null) {
                Map<Integer, List<Signinfo>> codemap = new HashMap<Integer, List<Signinfo>>();
                List<Signinfo> slist = new ArrayList<>();
                slist.add(signinfo);
                codemap.put(signinfo.getIkind(), slist);
                signmap.put((((ShpPoint) signinfo.getCoorList().get(0)).getX() / iSize) + ";" + (((ShpPoint) signinfo.getCoorList().get(0)).getY() / iSize), codemap);
            } else {
                Map<Integer, List<Signinfo>> codemap = signmap.get((((ShpPoint) signinfo.getCoorList().get(0)).getX() / iSize) + ";" + (((ShpPoint) signinfo.getCoorList().get(0)).getY() / iSize));
                if (codemap.get(signinfo.getIkind()) == null) {
                    List<Signinfo> slist = new ArrayList<>();
                    slist.add(signinfo);
                    codemap.put(signinfo.getIkind(), slist);
                } else {
                    List<Signinfo> slist = codemap.get(signinfo.getIkind());
                    slist.add(signinfo);
                }
            }
        }
        return signmap;
    }

    /**
     * 返回两个点中离网格中心更近的点
     *
     * @param signinfo
     * @param signinfo2
     * @param isize
     * @return
     */
    private static Signinfo getOptimzedPOIPoint(Signinfo signinfo, Signinfo signinfo2, int isize) {
        // Measures each point's distance from the centre of its own cell using the remainder of
        // the coordinates. With a size of 1000, the point (2500, 1300) gives remainders (500, 300)
        // and a distance of 200 from centre (500, 500).
        Signinfo resiSigninfo = signinfo;
        int iGridSize = isize;
        // Integer division happens before the widening, so a size of 1001 still gives a centre of
        // 500.
        double dmidx = iGridSize / 2;
        double dmidy = iGridSize / 2;
        double dispoisigninfo = Math.hypot((double) (((ShpPoint) signinfo.getCoorList().get(0)).getX() % iGridSize - dmidx), (double) (((ShpPoint) signinfo.getCoorList().get(0)).getY() % iGridSize - dmidy));
        double dispoisigninfo2 = Math.hypot((double) (((ShpPoint) signinfo2.getCoorList().get(0)).getX() % iGridSize - dmidx), (double) (((ShpPoint) signinfo2.getCoorList().get(0)).getY() % iGridSize - dmidy));
        // On equal distances the second mark wins, so among equally near marks filtrateBetterPoint
        // keeps the later one.
        if (dispoisigninfo < dispoisigninfo2)
            resiSigninfo = signinfo;
        else
            resiSigninfo = signinfo2;

        return resiSigninfo;
    }

    /**
     * Cuts a trailing full-width parenthetical only when the last full-width closing parenthesis
     * is the final character; "Park（East）" becomes "Park". The other two parameters do not affect
     * the result.
     */
    private String predigestMarkName(String strMarkName, boolean bIsNameS, int iServiceType) {

        String strpredigestMarkName = strMarkName;
        int iIndex = strMarkName.lastIndexOf("（");
        if (iIndex >= 0) {
            int iEndIndex = strMarkName.lastIndexOf("）");
            if ((iEndIndex + 1) == strMarkName.length()) {
                strpredigestMarkName = strMarkName.substring(0, iIndex);
            }

        }

        return strpredigestMarkName;
    }

    /**
     * 按名称分组，组内按屏显视数升序排列
     *
     * @param allMark
     */
    private static void markSort(List<Signinfo> allMark) {
        // Rewrites the list in place: marks with the same name become adjacent and are ordered by
        // iTextVs, while the order of the name groups follows HashMap iteration.
        Collections.sort(allMark, comparableMarkName);

        Map<String, List<Signinfo>> markMap = new HashMap<String, List<Signinfo>>();

        for (int i = 0; i < allMark.size(); i++) {
            if (markMap.containsKey(allMark.get(i).getStrName())) {
                markMap.get(allMark.get(i).getStrName()).add(allMark.get(i));
            } else {
                List<Signinfo> markTemp = new ArrayList<Signinfo>();
                markTemp.add(allMark.get(i));
                markMap.put(allMark.get(i).getStrName(), markTemp);
            }
        }

        List<Signinfo> allMarkTemp = new ArrayList<Signinfo>();
        for (String key : markMap.keySet()) {
            Collections.sort(markMap.get(key), comparableMarkVS);
            allMarkTemp.addAll(markMap.get(key));
        }

        allMark.clear();
        allMark.addAll(allMarkTemp);
    }

    /**
     * @param signinfo
     * @param bLevel
     * @return
     */
    public static int[] getScreenSize(Signinfo signinfo, byte bLevel) {
        // Maps the first three IVSVALUE entries to screen rectangle indexes 1, 2 and 3, and any
        // other iTextVs value falls back to index 1.
        int lScreen[] = new int[2];
        if (TextDispInfor.IVSVALUE[0] == signinfo.getiTextVs())
            lScreen = TeleConfig.get().getScreeRectByGeo(bLevel, 1);
        else if (TextDispInfor.IVSVALUE[1] == signinfo.getiTextVs())
            lScreen = TeleConfig.get().getScreeRectByGeo(bLevel, 2);
        else if (TextDispInfor.IVSVALUE[2] == signinfo.getiTextVs())
            lScreen = TeleConfig.get().getScreeRectByGeo(bLevel, 3);
        else
            lScreen = TeleConfig.get().getScreeRectByGeo(bLevel, 1);
        return lScreen;
    }

    /**
     * 同名Mark只露出一个
     *
     * @param allMark：所有mark点
     */
    public static List<Signinfo> delSameNameMark(List<Signinfo> allMark, Task task) {

        // Requires a non-empty list, since it reads the first element directly. After markSort it
        // walks runs of marks that share the name and iTextVs, and each run is passed to
        // delSameNameInSameRect before being kept.
        List<Signinfo> newMarkList = new ArrayList<Signinfo>();
        markSort(allMark); //按名称分组，组内按屏显视数升序排列
        Signinfo firSigninfo = allMark.get(0);
        List<Signinfo> needDelSameMark = new ArrayList<Signinfo>();
        needDelSameMark.add(allMark.get(0));

        boolean bIsContinueFind = false;
        for (int i = 1; i < allMark.size(); i++) {

            // A mark continues the current run only when its name and iTextVs equal those of the
            // run's first mark.
            if (firSigninfo.getStrName().equals(allMark.get(i).getStrName()) &&
                    (firSigninfo.getiTextVs() == allMark.get(i).getiTextVs())) { /*相同Mark点 则存入needDelSameMark*/

                // A single-coordinate mark must also share the first mark's kind, while a
                // multi-coordinate mark joins regardless of kind.
                if (1 == allMark.get(i).getCoorList().size()) { /*Mark点为普通点*/
                    if (firSigninfo.getIkind() == allMark.get(i).getIkind()) {    /*相同分类Mark点则存入needDelSameMark*/
                        needDelSameMark.add(allMark.get(i));
                        bIsContinueFind = true;
                    } else /*分类不同则结束当前分组*/
                    {
                        bIsContinueFind = false;
                    }
                } else {   /*Mark点为中心点*/
                    needDelSameMark.add(allMark.get(i));
                    bIsContinueFind = true;
                }

            } else { /*标注点不同*/
                bIsContinueFind = false;
            }

            //needDelSameMark中同名标注同屏的只保留一个Mark
            if (!bIsContinueFind) {
                if (1 < needDelSameMark.size()) {// 数量大于1进行重复Name的处理
                    delSameNameInSameRect(task, needDelSameMark);
                }

                newMarkList.addAll(needDelSameMark);
                needDelSameMark.clear();
                firSigninfo = null;
                needDelSameMark.add(allMark.get(i));
                firSigninfo = allMark.get(i);
                bIsContinueFind = false;
            }
        }

        // Flushes the last run, which the loop never closes itself.
        if (needDelSameMark != null && needDelSameMark.size() > 0) {
            if (1 < needDelSameMark.size())// 数量大于1进行重复Name的处理
                delSameNameInSameRect(task, needDelSameMark);

            newMarkList.addAll(needDelSameMark);
        }

        return newMarkList;
    }


    /**
     * 删除同名且同屏的Mark点
     *
     * @param task
     * @param needDelSameMark
     */
    private static void delSameNameInSameRect(Task task, List<Signinfo> needDelSameMark) {

        //按X坐标升序排序，同名同屏的只保留一个Mark
        Collections.sort(needDelSameMark, comparableMarkCoor);

        // The screen size comes from the first mark only; the list is already sorted by X.
        int[] lScreen = new int[2];
        lScreen = getScreenSize(needDelSameMark.get(0), task.getbLevel());

        boolean bDelFlag = false;
        // j advances only when a pass removes nothing, so every mark after j is checked again
        // after each removal.
        for (int j = 0; j < needDelSameMark.size(); ) {/*删除与第j个点距离过近的点，没有可删除的点时才处理下一个*/
            bDelFlag = false;
            for (int j2 = j + 1; j2 < needDelSameMark.size(); j2++) /*从第j个之后开始判断*/
            {
                // A later mark is removed when both its X and Y differ from mark j by less than
                // half of lScreen[1]. With lScreen[1] = 600, points 250 apart in X and 100 apart
                // in Y count as too close.
                if ((lScreen[1] / 2 > Math.abs(((ShpPoint) needDelSameMark.get(j2).getCoorList().get(0)).getX() - ((ShpPoint) needDelSameMark.get(j).getCoorList().get(0)).getX())) &&
                        (lScreen[1] / 2 > Math.abs(((ShpPoint) needDelSameMark.get(j2).getCoorList().get(0)).getY() - ((ShpPoint) needDelSameMark.get(j).getCoorList().get(0)).getY()))) {
                    needDelSameMark.remove(j2);
                    bDelFlag = true;
                    break;
                } else {
                    // For a multi-coordinate mark, its last coordinate is also tested against mark
                    // j's first coordinate.
                    if (1 < needDelSameMark.get(j2).getCoorList().size()) {
                        int iCoorCnt = needDelSameMark.get(j2).getCoorList().size();
                        if ((lScreen[1] / 2 > Math.abs(((ShpPoint) needDelSameMark.get(j2).getCoorList().get(iCoorCnt - 1)).getX() - ((ShpPoint) needDelSameMark.get(j).getCoorList().get(0)).getX())) &&
                                (lScreen[1] / 2 > Math.abs(((ShpPoint) needDelSameMark.get(j2).getCoorList().get(iCoorCnt - 1)).getY() - ((ShpPoint) needDelSameMark.get(j).getCoorList().get(0)).getY()))) {
                            needDelSameMark.remove(j2);
                            bDelFlag = true;
                            break;
                        }
                    }
                }
            }

            if (!bDelFlag)
                j++;

        }
    }


    /**
     * 获得Mark名字
     *
     * @param service
     * @return
     */
    public String getMarkName(Service service) {
        // With exactly one name, that name is used. Otherwise, the last name with language type 1
        // and name type 2 is preferred, and the last one with type 1 and name type 1 is the
        // fallback. With no match the result is an empty string.
        String strMarkNameString = new String();


        boolean bIsNameS = false;
        if (1 != service.getAstServNames().size()) {
            int iIndexNameC = -1;
            int iIndexNameS = -1;
            for (int j = 0; j < service.getAstServNames().size(); j++) {
                if (1 == ((BaseName) service.getAstServNames().get(j)).getBylantype() && 1 == ((BaseName) service.getAstServNames().get(j)).getBynametype()) {
                    iIndexNameC = j;
                }
                if (1 == ((BaseName) service.getAstServNames().get(j)).getBylantype() && 2 == ((BaseName) service.getAstServNames().get(j)).getBynametype()) {
                    iIndexNameS = j;
                    bIsNameS = true;
                }
            }

            if (-1 != iIndexNameS) {
                strMarkNameString = ((BaseName) service.getAstServNames().get(iIndexNameS)).getStrnametext();
            } else if (-1 != iIndexNameC) {
                strMarkNameString = ((BaseName) service.getAstServNames().get(iIndexNameC)).getStrnametext();
            }
        } else {
            strMarkNameString = ((BaseName) service.getAstServNames().get(0)).getStrnametext();
        }
        // For service type 2010105, a name containing the checked substring yields an empty name,
        // so the service produces no mark.
        if (2010105 == service.getiRTServiceType() && strMarkNameString.contains("街道"))
            return "";
        strMarkNameString = predigestMarkName(strMarkNameString, bIsNameS, service.getiRTServiceType());
        return strMarkNameString;
    }


}

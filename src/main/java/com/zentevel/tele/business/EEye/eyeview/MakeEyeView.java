/*
 * Builds a binary display file for speed-camera points. Rows are parsed from a tab-separated text
 * file into OriginalEEye objects, then grouped per level by unit and block. saveEyeView must run
 * once for each level before saveFile, because both share the static map. saveFile walks that map
 * in ascending level order, filling four in-memory sections whose offsets point into one another.
 * It then writes the head, the unit records, the block records and the block bodies, in that
 * order.
 */
package com.zentevel.tele.business.EEye.eyeview;

import com.zentevel.tele.business.EEye.EEyeCorrect;
import com.zentevel.tele.business.EEye.bean.EyeForView;
import com.zentevel.tele.business.EEye.bean.LevelAboutUnit;
import com.zentevel.tele.business.EEye.bean.OriginalEEye;
import com.zentevel.tele.business.EEye.bean.Unit;
import com.zentevel.tele.business.EEye.common.Constant;
import com.zentevel.tele.business.EEye.dao.BlockDataDao;
import com.zentevel.tele.business.EEye.daoImpl.EyeBlockDataDao;
import com.zentevel.tele.business.T4.TextDispInfor;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.ScalingLocation;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.util.DataViewManageMethodUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电眼显示数据的生成：按级别、unit、block对电眼进行分组，并写出为文件。
 *  文件结构依次为：头（含级别管理）、unit管理、block管理、block数据。
 *  unit没有数据时，unit管理中的offset用Vaild(-1)标识；
 *  block没有数据时，block管理中的offset置为-1，size为0。
 */
public class MakeEyeView {
    public static int ONE_LEVEL_MANAGE_SIZE = 22;
    public static int ONE_UNIT_MANAGE_SIZE = 12;
    public static int ONE_BLOCK_MANAGE_SIZE = 6;
    public static int LAYER = 1;
    /**
     * Written as the offset of a unit record for a unit that holds no eyes; such a unit gets no
     * block records at all.
     */
    public static int Vaild = -1;
    /**
     * Orders level keys by ascending level number, so saveFile writes lowest levels, and their
     * unit records, first.
     */
    private static Comparator<LevelAboutUnit> levelcomparator = new Comparator<LevelAboutUnit>() {

        @Override
        public int compare(LevelAboutUnit o1, LevelAboutUnit o2) {
            return o1.getIlevel() - o2.getIlevel();

        }
    };

    /**
     * Orders units by row (y) and then column (x), the same row-major order that saveFile uses
     * when it walks a level's unit grid.
     */
    private static Comparator<Unit> unitcomparator = new Comparator<Unit>() {

        @Override
        public int compare(Unit o1, Unit o2) {
            int re = 0;

            if (o1.getY() == o2.getY()) {

                re = o1.getX() - o2.getX();
            } else {
                re = o1.getY() - o2.getY();
            }

            return re;
        }
    };

    private static Comparator<BlockNo> blockcomparator = new Comparator<BlockNo>() {

        @Override
        public int compare(BlockNo o1, BlockNo o2) {
            int re = 0;
            if (o1.getiY() == o2.getiY()) {
                re = o1.getiX() - o2.getiX();
            } else {
                re = o1.getiY() - o2.getiY();
            }
            return re;
        }
    };

    /**
     * Shared between saveEyeView and saveFile: each key carries a level and the bounding box of
     * the units holding its eyes, and each value groups that level's view records by unit and then
     * by block. Lookups with freshly built Unit and BlockNo objects rely on those classes
     * comparing by coordinates.
     */
    public static Map<LevelAboutUnit, Map<Unit, Map<BlockNo, List<EyeForView>>>> map = new HashMap<LevelAboutUnit, Map<Unit, Map<BlockNo, List<EyeForView>>>>();

    /**
     * 将一个级别的电眼按unit、block分组后存入map
     *
     * @param olist 原始电眼数据
     * @param level 级别
     * @throws Exception
     */
    public static void saveEyeView(List<OriginalEEye> olist, int level) throws Exception {

        Map<Unit, Map<BlockNo, List<EyeForView>>> umap = new HashMap<Unit, Map<BlockNo, List<EyeForView>>>();
        int[] blockRec = TeleConfig.get().getBlockDivInfo(level);
        GeoLocation stBlockLB = new GeoLocation();
        // The bounds start at -1 and take the first eye's unit on the first pass; with an empty
        // list all four stay -1, and saveFile then writes a single empty unit record at (-1,-1)
        // for this level.
        int minUnitx = -1;
        int minUnity = -1;
        int maxUnitx = -1;
        int maxUnity = -1;
        for (int i = 0; i < olist.size(); i++) {
            OriginalEEye originalEEye = olist.get(i);
            EyeForView eyeForView = new EyeForView();
            //首先获得存放的数据块号
            int blockWidthAndHight[] = TeleConfig.get().getBlockDivInfo(level);
            BlockNo blockNo = BlockNo.valueOf(originalEEye.getEndLocation(), blockWidthAndHight[0], blockWidthAndHight[1]);

            UnitNo unitNo = UnitNo.valueOf(GeoLocation.valueOf(originalEEye.getEndLocation()), (byte) level);
            Unit unit = new Unit(unitNo.iX, unitNo.iY);
            // Example: eyes in units (4,7) and (2,9) give min (2,7) and max (4,9), so saveFile
            // later covers a 3 by 3 grid of 9 units, 7 of them empty.
            if (minUnitx == -1) {
                minUnitx = unitNo.iX;
            } else if (minUnitx > unitNo.iX) {
                minUnitx = unitNo.iX;
            }

            if (minUnity == -1) {
                minUnity = unitNo.iY;
            } else if (minUnity > unitNo.iY) {
                minUnity = unitNo.iY;
            }

            if (maxUnitx == -1) {
                maxUnitx = unitNo.iX;
            } else if (maxUnitx < unitNo.iX) {
                maxUnitx = unitNo.iX;
            }
            if (maxUnity == -1) {
                maxUnity = unitNo.iY;
            } else if (maxUnity < unitNo.iY) {
                maxUnity = unitNo.iY;
            }

            //以block左下角为基点计算电眼的相对坐标
            stBlockLB = blockNo.toGeoLocation(blockRec[0], blockRec[1]);

            ShpPoint point = ScalingLocation.setScalingLocationByGeo(originalEEye.getEndLocation().getX(), originalEEye.getEndLocation().getY(), stBlockLB.getiLongitude(), stBlockLB.getiLatitude(), blockRec[0], blockRec[1]);
            eyeForView.setX((byte) point.getX());
            eyeForView.setY((byte) point.getY());
            eyeForView.setScale((byte) (TextDispInfor.IVSVALUE[0] + TextDispInfor.IVSVALUE[1] + TextDispInfor.IVSVALUE[2]));
            eyeForView.setScale(originalEEye.getScale());
            eyeForView.setTypecode((byte) (originalEEye.getFormatType()));
            // Example: limits of 60 and 62 are both stored as 12, because integer division drops
            // the remainder.
            eyeForView.setSpeed((byte) (originalEEye.getSpeed() / 5));//速度粒度为5
            // Maps and lists are created on first use, so every unit key holds at least one block
            // and every block list at least one eye.
            if (umap.get(unit) == null) {
                Map<BlockNo, List<EyeForView>> bmap = new HashMap<BlockNo, List<EyeForView>>();
                List<EyeForView> eViews = new ArrayList<EyeForView>();
                eViews.add(eyeForView);
                bmap.put(blockNo, eViews);
                umap.put(unit, bmap);
            } else {
                Map<BlockNo, List<EyeForView>> bmap = umap.get(unit);
                if (bmap.get(blockNo) == null) {
                    List<EyeForView> eViews = new ArrayList<EyeForView>();
                    eViews.add(eyeForView);
                    bmap.put(blockNo, eViews);
                } else {
                    List<EyeForView> eViews = bmap.get(blockNo);
                    eViews.add(eyeForView);
                    bmap.put(blockNo, eViews);
                }
            }
        }
        // The key is built after the loop so it carries the final bounding box; putting it into
        // the static map adds this level to what saveFile writes.
        LevelAboutUnit aboutUnit = new LevelAboutUnit(level, minUnitx, minUnity, maxUnitx, maxUnity);
        map.put(aboutUnit, umap);
    }

    /**
     * 将电眼显示数据写入文件
     *
     * @throws Exception
     */
    public static void saveFile() throws Exception {
        int levelManageSize = map.keySet().size() * ONE_LEVEL_MANAGE_SIZE;
        int blocksize = 0;
        int blockMasize = 0;
        int unitManageSize = 0;
        ByteArrayOutputStream blocmakbao = new ByteArrayOutputStream();
        DataOutputStream blockmados = new DataOutputStream(blocmakbao);
        ByteArrayOutputStream unitmabao = new ByteArrayOutputStream();
        DataOutputStream unitmados = new DataOutputStream(unitmabao);
        ByteArrayOutputStream blockbodybao = new ByteArrayOutputStream();
        DataOutputStream blockbodydos = new DataOutputStream(blockbodybao);
        ByteArrayOutputStream levelbao = new ByteArrayOutputStream();
        DataOutputStream leveldos = new DataOutputStream(levelbao);
        List<LevelAboutUnit> lauset = new ArrayList<LevelAboutUnit>();
        lauset.addAll(map.keySet());
        Collections.sort(lauset, levelcomparator);
        for (int i = 0; i < lauset.size(); i++) {
            // Byte offset, within the unit-record section, of this level's first unit record; it
            // goes into the level record.
            int oneleveloffset = unitManageSize;
            Map<Unit, Map<BlockNo, List<EyeForView>>> umap = map.get(lauset.get(i));

            // Visits every unit in the bounding box row by row and writes one unit record per
            // cell, with or without eyes, so a unit's record can be located from its position
            // inside the box.
            for (int j = lauset.get(i).getMinUnity(); j <= lauset.get(i).getMaxUnity(); j++) {
                for (int o = lauset.get(i).getMinUnitx(); o <= lauset.get(i).getMaxUnitx(); o++) {
                    Unit unitCheck = new Unit(o, j);
                    Map<BlockNo, List<EyeForView>> bmap = umap.get(unitCheck);

                    if (bmap != null) {
                        UnitNo unitNo = new UnitNo();
                        unitNo.iX = o;
                        unitNo.iY = j;
                        // The unit's geographic origin is turned into the block number where the
                        // unit's block grid starts.
                        int[] blockDiv = TeleConfig.get().getBlockDivInfo(lauset.get(i).getIlevel());
                        GeoLocation geoLocation = unitNo.toGeoLocation((byte) lauset.get(i).getIlevel());
                        BlockNo blockNo = BlockNo.valueOf(geoLocation, blockDiv[0], blockDiv[1]);
                        // Built before the block loop so that it captures blockMasize as it stands
                        // now: the offset, in the block-record section, of this unit's first block
                        // record.
                        byte[] oneUnitM = DataViewManageMethodUtil.writeUnitManage(unitCheck.getX(), unitCheck.getY(), blockMasize);

                        //按block编号从小到大写入每个block的数据
                        for (int q = blockNo.getiY(); q <= (blockNo.getiY() + 255); q++) {
                            for (int p = blockNo.getiX(); p <= (blockNo.getiX() + 255); p++) {
                                List<EyeForView> list = bmap.get(new BlockNo(p, q));
                                BlockDataDao dao = new EyeBlockDataDao();
                                if (list != null) {

                                    // Bodies are appended in the same order as their block
                                    // records, and each record stores the running body offset
                                    // before it advances.
                                    byte[] oneblock = dao.saveBlockData(list);
                                    blockbodydos.write(oneblock);
                                    byte[] oneblockma = DataViewManageMethodUtil.writeBlockManage(blocksize, oneblock.length);
                                    blockmados.write(oneblockma);

                                    blocksize = blocksize + oneblock.length;
                                    blockMasize = blockMasize + oneblockma.length;
                                } else {
                                    // An empty block is marked by offset -1 and length 0 and adds
                                    // nothing to the body section.
                                    byte[] oneblockma = DataViewManageMethodUtil.writeBlockManage(-1, (short) 0);
                                    blockmados.write(oneblockma);
                                    blockMasize = blockMasize + oneblockma.length;
                                }
                            }
                        }
                        unitManageSize = unitManageSize + oneUnitM.length;
                        unitmados.write(oneUnitM);
                    } else {
                        byte[] oneUnitM = DataViewManageMethodUtil.writeUnitManage(unitCheck.getX(), unitCheck.getY(), Vaild);
                        unitManageSize = unitManageSize + oneUnitM.length;
                        unitmados.write(oneUnitM);
                    }
                }

            }


            // One level record per level: the level number, the offset of its first unit record,
            // the minimum unit, and the grid width and height in units, e.g. 3 and 3 for min (2,7)
            // and max (4,9).
            byte[] onelevel = DataViewManageMethodUtil.writeLevelManage((short) (lauset.get(i).getIlevel()), oneleveloffset, lauset.get(i).getMinUnitx(), lauset.get(i).getMinUnity(), lauset.get(i).getMaxUnitx() - lauset.get(i).getMinUnitx() + 1, lauset.get(i).getMaxUnity() - lauset.get(i).getMinUnity() + 1);
            leveldos.write(onelevel);
        }
        leveldos.close();
        unitmados.close();
        blockmados.close();
        blockbodydos.close();
        byte[] levelall = levelbao.toByteArray();
        byte[] unitmall = unitmabao.toByteArray();

        byte[] blockmall = blocmakbao.toByteArray();
        byte[] blockbodyall = blockbodybao.toByteArray();
        // The head receives the byte sizes of the unit-record, block-record and body sections, the
        // level count and the level records; the count is cast to byte, so it wraps above 127
        // levels.
        byte[] headall = DataViewManageMethodUtil.writeHead((byte) (14 + levelall.length), unitManageSize, blockmall.length, blockbodyall.length, (byte) map.keySet().size(), levelall);
        levelbao.close();
        unitmabao.close();
        blocmakbao.close();
        blockbodybao.close();
        File file = new File("D://eeyeview");
        if (file.exists()) {
            file.delete();
            file.createNewFile();
        }
        FileOutputStream allbao = new FileOutputStream(file);
        DataOutputStream alldos = new DataOutputStream(allbao);
        // Section order must match the offsets computed above: head, unit records, block records,
        // block bodies.
        alldos.write(headall);
        alldos.write(unitmall);
        alldos.write(blockmall);
        alldos.write(blockbodyall);
        alldos.close();
        allbao.close();

    }

    public static void main(String[] args) throws Exception {
        // The file is read twice, so the list handed to the type setting for level 1 is separate
        // from the level 0 list and its objects.
        List<OriginalEEye> list = readResultFileByLines();
        List<OriginalEEye> list2 = readResultFileByLines();
        list2 = new EyeTypeSetting().typeSettingEye(list2);
        MakeEyeView.saveEyeView(list, 0);
        MakeEyeView.saveEyeView(list2, 1);
        // saveFile must come last, since it writes only what the earlier saveEyeView calls put
        // into the shared map.
        MakeEyeView.saveFile();
    }

    /**
     * 从本地文件按行读取原始电眼数据
     *
     * @return 读取到的电眼数据
     */
    public static List<OriginalEEye> readResultFileByLines() {
        File file = new File("D:/eeye/all_output_source.txt");
        BufferedReader reader = null;
        List<OriginalEEye> result = new ArrayList<OriginalEEye>();
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            int line = 1;
            // This first readLine consumes the header row before the loop starts parsing data
            // rows.
            tempString = reader.readLine(); //跳过表头行
            // 一次读入一行，直到读入null为文件结束
            while ((tempString = reader.readLine()) != null) {
                // Rows for which getOriginalEEye returns null are skipped; a parse error such as a
                // non-numeric field is not an IOException, so it propagates out of this method.
                OriginalEEye originalEEye = getOriginalEEye(tempString);
                if (originalEEye != null) {
                    result.add(originalEEye);
                }
                line++;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }


    static int countValue = 0;
    static int countV = 0;

    /**
     * Parses one tab-separated row into an OriginalEEye, or returns null when the row is dropped.
     * Each column index is the ordinal of a Constant.enumOriginalEEye constant, so the enum's
     * declaration order must match the file's column order; a short row throws
     * ArrayIndexOutOfBoundsException.
     */
    protected static OriginalEEye getOriginalEEye(String tempString) {
        OriginalEEye originalEEye = new OriginalEEye();
        String data[] = tempString.split("\\t");
        //类型为9的数据不处理
        if (Integer.valueOf(data[Constant.enumOriginalEEye.EYEMINTYPE.ordinal()]) != 9) {
            originalEEye.setId(Integer.valueOf(data[Constant.enumOriginalEEye.ID.ordinal()]));
            originalEEye.setModel(Integer.valueOf(data[Constant.enumOriginalEEye.MODEL.ordinal()]));
            originalEEye.setDir(Integer.valueOf(data[Constant.enumOriginalEEye.DIRECTION.ordinal()]));

            originalEEye.setSpeed(Integer.valueOf(data[Constant.enumOriginalEEye.LIMITSPEEDVALUE.ordinal()]));
            originalEEye.setType(Integer.valueOf(data[Constant.enumOriginalEEye.VOICEHINT.ordinal()]));

            originalEEye.setStartGuideLong(Double.valueOf(data[Constant.enumOriginalEEye.BEGINVOICELONG.ordinal()]));
            originalEEye.setStartGuideLat(Double.valueOf(data[Constant.enumOriginalEEye.BEGINVOICELAT.ordinal()]));
            originalEEye.setEndGuideLong(Double.valueOf(data[Constant.enumOriginalEEye.ENDVOICELONG.ordinal()]));
            originalEEye.setEndGuideLat(Double.valueOf(data[Constant.enumOriginalEEye.ENDVOICELAT.ordinal()]));

            ShpPoint startShp = new ShpPoint();
            // Start and end locations come from the integer coordinate columns, not the double
            // columns above; saveEyeView places each eye by its end location.
            startShp.x = Integer.valueOf(data[Constant.enumOriginalEEye.BEGINVOICELONG_2560.ordinal()]);
            startShp.y = Integer.valueOf(data[Constant.enumOriginalEEye.BEGINVOICELAT_2560.ordinal()]);

            ShpPoint endShp = new ShpPoint();
            endShp.x = Integer.valueOf(data[Constant.enumOriginalEEye.ENDVOICELONG_2560.ordinal()]);
            endShp.y = Integer.valueOf(data[Constant.enumOriginalEEye.ENDVOICELAT_2560.ordinal()]);

            originalEEye.setBynrc(Integer.valueOf(data[Constant.enumOriginalEEye.ROADNRC.ordinal()]));
            originalEEye.setByfow(Integer.valueOf(data[Constant.enumOriginalEEye.ROADFOW.ordinal()]));
            originalEEye.setStrID(String.valueOf(data[Constant.enumOriginalEEye.ROADSTRID.ordinal()]));
            originalEEye.setByroadconstructtype(Integer.valueOf(data[Constant.enumOriginalEEye.ROADCONSTRUCTTYPE.ordinal()]));
            originalEEye.setRoadForEyeDirType(Integer.valueOf(data[Constant.enumOriginalEEye.ROADDIRSAME.ordinal()]));
            originalEEye.setFormatType(Integer.valueOf(data[Constant.enumOriginalEEye.EYEMINTYPE.ordinal()]));
            originalEEye.setNodeId(data[Constant.enumOriginalEEye.NODEID.ordinal()]);//nodeID
            originalEEye.setCenterLon(Integer.valueOf(data[Constant.enumOriginalEEye.CENTERLON.ordinal()]));//gps中心点经度
            originalEEye.setCenterLat(Integer.valueOf(data[Constant.enumOriginalEEye.CENTERLAT.ordinal()]));//gps中心点纬度

            originalEEye.setStarLocation(startShp);
            originalEEye.setEndLocation(endShp);
            originalEEye.setFlag(0);
        } else {
            originalEEye = null;
        }
        //修正后的类型不在1~13范围内的数据弃用
        if (EEyeCorrect.arrangeEEyeType(Integer.valueOf(data[Constant.enumOriginalEEye.VOICEHINT.ordinal()])) < 1 ||
                EEyeCorrect.arrangeEEyeType(Integer.valueOf(data[Constant.enumOriginalEEye.VOICEHINT.ordinal()])) > 13) {
            if (originalEEye != null) {
                originalEEye.setInfo("为原始数据弃用或公司不使用");
            }

            originalEEye = null;
        }

        return originalEEye;
    }
}

/*
 * Builds the element collection for one scale by reading cached, Java-serialized element lists for
 * each unit. It keeps only elements inside a block rectangle and hands each element type to its
 * own MidBeanCollection, which transfers them into one shared BigBeanCollection. For each type,
 * loadTeleMidElement resolves file paths with readFilePath and then reads them with loadMidData;
 * getBlockInfo filters the result. Annotation records (Signinfo) are loaded once for both Mark and
 * Txt and then turned into extra road-name and subway-name elements.
 */
package com.zentevel.tele.business.T7.businessImpl;

import com.zentevel.tele.business.T7.bean.Railway;
import com.zentevel.tele.business.T7.bean.Road;
import com.zentevel.tele.business.T7.bean.collection.AdmAreaMidBeanCollection;
import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.bean.collection.LandUseMidBeanCollection;
import com.zentevel.tele.business.T7.bean.collection.MarkMidBeanCollection;
import com.zentevel.tele.business.T7.bean.collection.MidBeanCollection;
import com.zentevel.tele.business.T7.bean.collection.RailwayMidBeanCollection;
import com.zentevel.tele.business.T7.bean.collection.RoadMidBeanCollection;
import com.zentevel.tele.business.T7.bean.collection.TxtMidBeanCollection;
import com.zentevel.tele.business.T7.bean.collection.WaterMidBeanCollection;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.T7.business.IDataSource;
import com.zentevel.tele.business.T7.util.SignInfoUtil;
import com.zentevel.tele.business.T7.view.tools.GeoUtils;
import com.zentevel.tele.business.T7.vo.Block;
import com.zentevel.tele.business.T7.vo.Unit;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.util.DataLoadUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class DataSource implements IDataSource {
    /**
     * 读取对应的文件
     *
     * @param scale
     * @param lstUnit
     * @return
     * @throws java.net.UnknownHostException
     */
    @Override
    public BigBeanCollection loadTeleMidBeanCollection(ScaleKey scale, List<Unit> lstUnit, Block leftDownBlock, Block rigthUpBlock) throws UnknownHostException {
        BigBeanCollection bigBeanCollection = new BigBeanCollection();
        List<Element> signinfos = null;
        List<Element> loadElements = null;
        // Visits every ElementType in declaration order; each one must have a branch in
        // getBeanCollectionClazz, since its result is used on the following lines.
        for (int i = 0; i < GeoUtils.ElementType.values().length; i++) {
            //中间数据模型的集合类
            MidBeanCollection midBeanCollection = getBeanCollectionClazz(GeoUtils.ElementType.values()[i]);
            //标记和文字共用同一批注记数据,只加载一次
            if (GeoUtils.ElementType.values()[i].equals(GeoUtils.ElementType.Mark) ||
                    GeoUtils.ElementType.values()[i].equals(GeoUtils.ElementType.Txt)) {
                // The list loaded for whichever of Mark or Txt comes first is reused for the
                // other, so the files are read once.
                if (signinfos == null) {
                    signinfos = loadTeleMidElement(GeoUtils.ElementType.values()[i].getMidClazz(), scale.getiLevel(), lstUnit);
                }
                loadElements = signinfos;
            } else {
                loadElements = loadTeleMidElement(GeoUtils.ElementType.values()[i].getMidClazz(), scale.getiLevel(), lstUnit);
            }
            //加载后需使用左下角和右上角的block对象再次筛选加载的元素
            loadElements = getBlockInfo(loadElements, leftDownBlock, rigthUpBlock, GeoUtils.ElementType.values()[i]);
            //网格元素的分割
            midBeanCollection.addMidElements(GeoUtils.ElementType.values()[i], loadElements);
            midBeanCollection.transferGridElement(scale, bigBeanCollection);
        }

        // Stays null when ElementType has neither Mark nor Txt, and then no road or subway names
        // are produced.
        if (signinfos != null) {
            transferRoadName(scale, signinfos, bigBeanCollection);
            transferSubWayName(scale, signinfos, bigBeanCollection);
        }
        return bigBeanCollection;
    }

    /**
     * 加载的数据进行筛选得到当前显示的数据
     *
     * @param loadElements
     * @param leftDownBlock
     * @param rigthUpBlock
     * @return
     */
    private List<Element> getBlockInfo(List<Element> loadElements, Block leftDownBlock, Block rigthUpBlock, GeoUtils.ElementType elementType) {
        List<Element> elements = new ArrayList<>();
        for (int i = 0; i < loadElements.size(); i++) {
            Element element = loadElements.get(i);
            // Both corners are inclusive: with leftDown (10,20) and rightUp (12,22), an element at
            // (12,20) is kept and one at (13,20) is dropped.
            if (element.getiBlockX() >= leftDownBlock.getiBlockX() && element.getiBlockY() >= leftDownBlock.getIBlockY()
                    && element.getiBlockX() <= rigthUpBlock.getIBlockX() && element.getiBlockY() <= rigthUpBlock.getIBlockY()) {
                elements.add(loadElements.get(i));

            }
        }
        return elements;
    }

    /**
     * 中间数据模型
     *
     * @param elementType
     * @return
     */
    private MidBeanCollection getBeanCollectionClazz(GeoUtils.ElementType elementType) {
        // Returns null for any type without a branch here.
        MidBeanCollection midBeanCollection = null;
        if (elementType.equals(GeoUtils.ElementType.LandUse)) {
            midBeanCollection = new LandUseMidBeanCollection();
        } else if (elementType.equals(GeoUtils.ElementType.Water)) {
            midBeanCollection = new WaterMidBeanCollection();
        } else if (elementType.equals(GeoUtils.ElementType.Railway)) {
            midBeanCollection = new RailwayMidBeanCollection();
        } else if (elementType.equals(GeoUtils.ElementType.Mark)) {
            midBeanCollection = new MarkMidBeanCollection();
        } else if (elementType.equals(GeoUtils.ElementType.Txt)) {
            midBeanCollection = new TxtMidBeanCollection();
        } else if (elementType.equals(GeoUtils.ElementType.Road)) {
            midBeanCollection = new RoadMidBeanCollection();
        } else if (elementType.equals(GeoUtils.ElementType.AdmArea)) {
            midBeanCollection = new AdmAreaMidBeanCollection();
        }
        return midBeanCollection;
    }

    @Override
    public <T extends Element> List<T> loadTeleMidElement(Class<T> clazz, int iLevel, List<Unit> lstunit) throws UnknownHostException {
        List<String> lstMidPath = readFilePath(clazz, iLevel, lstunit);
        List<T> lsList = loadMidData(lstMidPath);
        return lsList;
    }


    /**
     * 根据要素类型加载对应文件路径
     *
     * @param clazz  要素对应的类类型
     * @param iLevel 层级
     * @param lstUnit
     * @return 返回文件路径
     * @throws UnknownHostException
     */
    public List<String> readFilePath(Class clazz, int iLevel, List<Unit> lstUnit) throws UnknownHostException {
        List<String> lstPath = new ArrayList<String>();
        for (int i = 0; i < lstUnit.size(); i++) {
            Unit unit = lstUnit.get(i);
            // Directory number 3 holds ordinary element files and 2 holds annotation files, chosen
            // by the class's fully qualified name.
            byte pathM = 3;
            if ("com.zentevel.tele.db.bean.elemnet.Signinfo".equals(clazz.getName())) {
                pathM = 2;
            }

            //取得中间数据缓存文件路径
            String strPath = TeleConfig.get().getStrMPath();
            //拼接各个层级要素的文件路径
            strPath = strPath + "/" + pathM + "/" + iLevel + "/" + unit.getiXCode() + ";" + unit.getiYCode() + "/" + clazz.getSimpleName();

            //检测文件存不存在
            boolean flag = DataLoadUtil.readFile(strPath,unit.getiXCode() + ";" + unit.getiYCode(), clazz, iLevel);

            //拼接对应要素的真实路径
            if (flag) {
                lstPath.add(strPath);
            }
        }

        return lstPath;
    }

    /**
     * 加载real文件下的数据
     *
     * @param lstPath
     * @return
     */
    public <T extends Element> List<T> loadMidData(List<String> lstPath) {
        // A 50 MB buffer for the file stream.
        int readSize = 50 * 1024 * 1024;
        List<T> result = new ArrayList<T>();
        for (int i = 0; i < lstPath.size(); i++) {
            //文件
            File file = new File(lstPath.get(i));
            ObjectInputStream ois = null;
            try {
                //缓冲流(读取50MB)
                BufferedInputStream in = new BufferedInputStream(new FileInputStream(file), readSize);
                //读取对象
                List<T> readTemp = null;
                // A file may hold several serialized lists one after another, each with its own
                // stream header, so a new ObjectInputStream is opened per list. The first
                // IOException or ClassNotFoundException, including end of file, ends reading for
                // that file and keeps what was already read.
                do {
                    try {
                        ois = new ObjectInputStream(in);
                        //得到对应要素真实数据的集合
                        readTemp = (List<T>) ois.readObject();
                    } catch (IOException e) {
                        readTemp = null;
                    } catch (ClassNotFoundException e) {
                        readTemp = null;
                    }

                    if (readTemp != null) {
                        result.addAll(readTemp);
                    }
                } while (readTemp != null);

                if (ois != null)
                    ois.close();

            } catch (FileNotFoundException e) {
                // A file that cannot be opened is reported and skipped, and the remaining paths
                // are still read.
                System.out.println(lstPath.get(i) + "没有数据");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Turns annotations that have more than one coordinate, iIconVs 0 and text visible at this
     * scale into Road elements flagged to draw their name along the annotation's coordinates.
     */
    public void transferRoadName(ScaleKey scale, List<Element> elements, BigBeanCollection beanCollection) {
        for (int i = 0; i < elements.size(); i++) {
            // Every element passed in must be a Signinfo, or the cast throws ClassCastException.
            Signinfo signinfo = (Signinfo) elements.get(i);
            if (signinfo.getCoorList().size() > 1 && signinfo.getiIconVs() == 0) {
                boolean bDisplayText = SignInfoUtil.isDisplayTxt(scale.getiScaleNo(), signinfo.getiTextVs());
                if (bDisplayText) {
                    Road roadName = new Road();
                    roadName.setName(signinfo.getStrName());
                    roadName.setBisDrawRoadName(true);
                    roadName.setIBlockX(signinfo.getiBlockX());
                    roadName.setIBlockY(signinfo.getiBlockY());
                    String strkind = Integer.toString(signinfo.getIkind());
                    // The kind is turned into a string and back into a byte, so a kind outside
                    // -128..127 throws NumberFormatException.
                    roadName.setByNRC(Byte.parseByte(strkind));
                    List<ShpPoint> stGeom = new ArrayList<>();
                    for (int j = 0; j < signinfo.getCoorList().size(); j++) {
                        ShpPoint shpPoint = new ShpPoint();
                        shpPoint.setX(signinfo.getCoorList().get(j).getX());
                        shpPoint.setY(signinfo.getCoorList().get(j).getY());
                        stGeom.add(shpPoint);
                    }
                    roadName.setStGeom(stGeom);
                    beanCollection.addElement(GeoUtils.ElementType.Road, roadName);
                }
            }
        }
    }

    /**
     * Uses the same filter as transferRoadName, restricted to kinds at or above SubwayOne, and
     * builds Railway elements that draw the station name.
     */
    public void transferSubWayName(ScaleKey scale, List<Element> elements, BigBeanCollection beanCollection) {
        for (int i = 0; i < elements.size(); i++) {
            Signinfo signinfo = (Signinfo) elements.get(i);
            if (signinfo.getCoorList().size() > 1 && signinfo.getiIconVs() == 0) {
                boolean bDisplayText = SignInfoUtil.isDisplayTxt(scale.getiScaleNo(), signinfo.getiTextVs());
                //显示地铁名
                if (bDisplayText && signinfo.getIkind() >= LayerCollection.RailWay.SubwayOne.iid) {
                    Railway subWayName = new Railway();
                    subWayName.setName(signinfo.getStrName());
                    // Fixed grade 101 for every subway name element.
                    subWayName.setByGrade((byte) 101);
                    subWayName.setiScale(scale.getiScaleNo());
                    subWayName.setIBlockX(signinfo.getiBlockX());
                    subWayName.setIBlockY(signinfo.getiBlockY());
                    subWayName.setIrailWayType(signinfo.getIkind());
                    List<ShpPoint> stGeom = new ArrayList<>();
                    // The geometry comes from the follow-line coordinates rather than from
                    // coorList, which only gates the filter above.
                    for (int j = 0; j < signinfo.getFollowLineCoorList().size(); j++) {
                        ShpPoint shpPoint = new ShpPoint();
                        shpPoint.setX(signinfo.getFollowLineCoorList().get(j).getX());
                        shpPoint.setY(signinfo.getFollowLineCoorList().get(j).getY());
                        stGeom.add(shpPoint);
                    }
                    subWayName.setStGeom(stGeom);
                    beanCollection.addElement(GeoUtils.ElementType.Railway, subWayName);
                }
            }
        }
    }

}

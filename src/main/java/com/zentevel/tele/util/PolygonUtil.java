/*
 * Static helpers that cut polygon geometry into smaller pieces and prepare it for output. Large
 * shapes are cut by a breadth-first quadtree. A queue of PolygonRectEntry pairs each rectangle
 * with the pieces inside it, and getRectEntries quarters the rectangle and clips the pieces to
 * each quarter. The loop stops when a rectangle fits the block grid (getOverlapBlock) or every
 * piece has at most 254 points (dividePolygon). convexBoundaryPolygon flattens a block and layer
 * map into one list, repairs, de-duplicates and folds it, then slices it back per block and layer
 * by counts recorded along the way, and makes each output ring wind one way.
 */
package com.zentevel.tele.util;

import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.common.TelePolygonShp;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.common.Geomitry;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.db.bean.elemnet.PolygonElement;
import com.zentevel.tele.db.bean.elemnet.PolygonShp;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 面要素工具类
 */
public class PolygonUtil
{

    private PolygonUtil()
    {

    }

    /**
     * Collects each element's geometry in list order and returns Geomitry.SplitPolygonByTask's map
     * as is.
     */
    public static <T extends PolygonElement> Map<Integer, Map<String, List<PolygonShp>>> divideByTask(Task task,
            List<T> elements)
    {
        List<PolygonShp> polygonShps = new ArrayList<PolygonShp>();
        for (int i = 0; i < elements.size(); i++)
        {
            PolygonShp polygonShp = elements.get(i).getStGeom();
            polygonShps.add(polygonShp);
        }

        return Geomitry.SplitPolygonByTask(polygonShps, task);
    }

    /**
     * Reduces all geometries in one batch call, then writes them back by position, so element i
     * receives entry i; the batch call must leave the list at least as long and in the same order.
     */
    public static <T extends PolygonElement> void reduceByBatch(List<T> eList, byte bLevel)
    {
        List<PolygonShp> shps = new ArrayList<PolygonShp>();
        for (int i = 0; i < eList.size(); i++)
        {
            shps.add(eList.get(i).getStGeom());
        }
        Geomitry.reducePolygonByBatch(shps, bLevel);
        for (int i = 0; i < shps.size(); i++)
        {
            eList.get(i).setStGeom(shps.get(i));
        }
    }

    /**
     * Assigns pieces of one polygon to a blockWidth by blockHight grid. Rectangles that still need
     * dividing are quartered with their pieces clipped, or handed to putBlockRects when flagged 2
     * or 5. Rectangles that no longer need dividing give their pieces to one block.
     */
    public static Map<BlockNo, List<PolygonShp>> getOverlapBlock(int blockWidth, int blockHight, PolygonShp polygonShp)
    {
        Map<BlockNo, List<PolygonShp>> map = new HashMap<BlockNo, List<PolygonShp>>();

        // 获取面的最小外接矩形
        GeoRect shpRect = GeoUtil.get2powNRectangle(polygonShp.getLbCoordinate(), polygonShp.getRtCoordinate(),
                blockWidth, blockHight);
        List<PolygonShp> polygonShps = new ArrayList<PolygonShp>();
        polygonShps.add(polygonShp);
        PolygonRectEntry entry = new PolygonRectEntry(shpRect, polygonShps);

        // The FIFO queue makes the split breadth-first: all quarters of one level are handled
        // before the next.
        Deque<PolygonRectEntry> queue = new ArrayDeque<PolygonRectEntry>();
        queue.addLast(entry);

        while (!queue.isEmpty())
        {
            PolygonRectEntry en = queue.pollFirst();
            GeoRect rect = en.getShpRect();

            if (GeoUtil.isNeedDived(rect, blockWidth, blockHight))
            {
                if (en.getFlag() != 2 && en.getFlag() != 5)
                {
                    List<PolygonRectEntry> returnList = getRectEntries(en, blockWidth, blockHight);
                    // getRectEntries drops quarters with no clipped piece, so an empty result
                    // simply ends this branch.
                    if (returnList.size() > 0)
                    {
                        for (int i = 0; i < returnList.size(); i++)
                            queue.addLast(returnList.get(i));
                    }
                } else
                {
                    // 将一个Block层面
                    putBlockRects(en, map, blockWidth, blockHight);
                }
            } else
            {
                // 最后剩余的几何对象
                if (en.getPolygonShps() != null && en.getPolygonShps().size() > 0)
                {
                    // The block comes from the rectangle's lower-left corner alone, and its list
                    // is created on first use so pieces from several rectangles in one block
                    // accumulate.
                    BlockNo blockNo = BlockNo.valueOf(rect.getLeftDown(), blockWidth, blockHight);
                    if (!map.containsKey(blockNo))
                        map.put(blockNo, new ArrayList<PolygonShp>());

                    map.get(blockNo).addAll(en.getPolygonShps());
                }
            }
        }

        return map;
    }

    /**
     * Simplifies each outline in place and drops shapes whose result is null or has at most two
     * points. Stepping j back after a removal re-checks the shape that shifted into slot j: with
     * A,B,C where B collapses, C is checked at index 1.
     */
    public static void reduce2(List<BaseShape> shps)
    {
        for (int j = 0; j < shps.size(); j++)
        {
            List<ShpPoint> coordinate = shps.get(j).getCoordinate();
            List<ShpPoint> newcoordinate = GeoUtil.deleteMiddNodeOfLine(coordinate);
            if (newcoordinate != null && newcoordinate.size() > 2)
            {
                shps.get(j).setCoordinate(newcoordinate);
            } else
            {
                shps.remove(j);
                j--;
            }
        }
    }

    /***
     * 在满足Block规则的情况下，将面要素分块切割
     * 
     * @param en
     *            面要素矩形包络图和集合
     * @param map
     *            Block范围内面要素对象
     */
    private static void putBlockRects(PolygonRectEntry en, Map<BlockNo, List<PolygonShp>> map, int blockWidth,
            int blockHight)
    {
        // Adds to each block between the corner blocks a polygon that is the block's own closed
        // outline, not a clipped piece of the entry's polygons.
        GeoRect rect = en.getShpRect();
        // 获取矩形包络图的左下角与右上角的块编号
        BlockNo ldblockNo = BlockNo.valueOf(rect.getLeftDown(), blockWidth, blockHight);
        BlockNo rtblockNo = BlockNo.valueOf(rect.getRightUp(), blockWidth, blockHight);

        int minX = ldblockNo.getiX();
        int minY = ldblockNo.getiY();
        int maxX = rtblockNo.getiX();
        int maxY = rtblockNo.getiY();

        // Upper bounds are exclusive: corners in blocks (2,3) and (4,5) give columns 2 and 3 and
        // rows 3 and 4, four blocks.
        for (int i = minX; i < maxX; i++)
        {
            for (int j = minY; j < maxY; j++)
            {
                // 根据在Block内的面的对象，直接按照Block的编号分配进行切割
                BlockNo block = new BlockNo(i, j);
                GeoRect blockRect = block.getRect(blockWidth, blockHight);
                List<ShpPoint> shp = GeoUtil.getCloseShp(blockRect);
                PolygonShp polygonShp = new PolygonShp();
                polygonShp.setCoordinate(shp);
                if (!map.containsKey(block))
                    map.put(block, new ArrayList<PolygonShp>());
                map.get(block).add(polygonShp);
            }
        }
    }

    /**
     * convexBoundaryPolygon slices this same list after the call by counts taken before it.
     */
    public static void splitConvexBoundaryPolygon(List<BaseShape> polygonShps)
    {
        Geomitry.SplitConvexBoundaryPolygon(polygonShps);
    }

    /**
     * convexBoundaryPolygon reads the returned keys as consecutive indices from 0, one per input
     * shape in list order.
     */
    public static Map<Integer, List<BaseShape>> errorPolygonsProcess(List<BaseShape> polygonShps)
    {
        return Geomitry.ErrorPolygonsProcess(polygonShps);
    }

    /**
     * 大面如何切分，超过254个点就切分
     * 
     * @param sourceShp
     * @return
     */
    public static List<BaseShape> dividePolygon(List<ShpPoint> sourceShp)
    {
        // Empty input gives an empty list, and at most 254 points gives one TelePolygonShp. Longer
        // outlines are quartered from their bounding rectangle; each round emits pieces with 1 to
        // 254 points and quarters the rest. A 600-point ring is clipped into four quarters, and
        // any quarter still over 254 points is quartered again.
        List<BaseShape> shps = new ArrayList<>();
        if (sourceShp.size() == 0)
        {
            return shps;
        }

        if (sourceShp.size() > 254)
        {
            PolygonShp shp = new PolygonShp();
            shp.setCoordinate(sourceShp);
            List<PolygonShp> polygonShps = new ArrayList<PolygonShp>();
            polygonShps.add(shp);
            // 获取面的最小外接矩形
            GeoRect shpRect = GeoUtil.getRectByPoints(sourceShp);
            PolygonRectEntry entry = new PolygonRectEntry(shpRect, polygonShps);
            Deque<PolygonRectEntry> queue = new ArrayDeque<PolygonRectEntry>();
            queue.addLast(entry);

            while (!queue.isEmpty())
            {
                PolygonRectEntry en = queue.pollFirst();

                // Removing an emitted piece shifts later pieces left, so i steps back to re-check
                // the same slot.
                for (int i = 0; i < en.getPolygonShps().size(); i++)
                {
                    if (en.getPolygonShps().get(i).getCoordinate().size() > 254)
                        continue;
                    if (en.getPolygonShps().get(i).getCoordinate().size() == 0)
                        continue;
                    TelePolygonShp shp2 = new TelePolygonShp();
                    shp2.setCoordinate(en.getPolygonShps().get(i).getCoordinate());
                    shps.add(shp2);
                    en.getPolygonShps().remove(i);
                    i--;
                }

                if (en.getPolygonShps().size() > 0)
                {
                    // Zero block sizes select GeoUtil's quartering without block-grid alignment.
                    List<PolygonRectEntry> returnList = getRectEntries(en, 0, 0);
                    if (returnList.size() > 0)
                    {
                        for (int j = 0; j < returnList.size(); j++)
                            queue.addLast(returnList.get(j));
                    }
                }
            }
        } else
        {
            TelePolygonShp shp = new TelePolygonShp();
            shp.setCoordinate(sourceShp);
            shps.add(shp);
        }

        return shps;
    }

    /***
     * 子方法：对面要素进行均分
     * 
     * @param en
     *            面要素四叉树对象
     * @param blockWidth
     *            默认为0
     * @param blockHight
     *            默认为0
     * @return 均分后的集合
     */
    private static List<PolygonRectEntry> getRectEntries(PolygonRectEntry en, int blockWidth, int blockHight)
    {
        // Clips every polygon in the entry against each quarter's closed outline and returns one
        // new entry per quarter that received a piece. A fresh entry goes to each clip call and is
        // kept only if pieces landed in it.
        List<PolygonRectEntry> resultEntries = new ArrayList<PolygonRectEntry>();
        GeoRect shpRect = en.getShpRect();

        // 当满足Block约束的时候，需要对参数进行设置
        List<GeoRect> rects = null;
        if (blockWidth > 0 && blockHight > 0)
            rects = GeoUtil.get1part4Rect(shpRect, blockWidth, blockHight);
        else
            rects = GeoUtil.get1part4Rect(shpRect);

        for (int i = 0; i < rects.size(); i++)
        {
            PolygonRectEntry entry = new PolygonRectEntry();
            List<ShpPoint> compareGeom = GeoUtil.getCloseShp(rects.get(i));
            List<PolygonShp> sourceShps = en.getPolygonShps();
            List<PolygonShp> polygonShps = new ArrayList<PolygonShp>();

            for (int j = 0; j < sourceShps.size(); j++)
            {
                List<PolygonShp> tempShps = Geomitry.SplitPolygonByPolygon(sourceShps.get(j).getCoordinate(),
                        compareGeom, entry);

                if (tempShps != null && tempShps.size() > 0)
                    polygonShps.addAll(tempShps);
            }

            if (polygonShps.size() > 0)
            {
                entry.setPolygonShps(polygonShps);
                entry.setShpRect(rects.get(i));
                resultEntries.add(entry);
            }
        }
        return resultEntries;
    }

    /**
     * Writes x then y per point, each a 4-byte int in ByteBuffer's default big-endian order; 3
     * points give 24 bytes.
     */
    public static byte[] getVectorShp(PolygonShp polygonShp)
    {
        List<ShpPoint> shpPoints = polygonShp.getCoordinate();
        int len = shpPoints.size() * 2 * (Integer.SIZE / 8);
        ByteBuffer buffer = ByteBuffer.allocate(len);
        for (int i = 0; i < shpPoints.size(); i++)
        {
            int ix = shpPoints.get(i).x;
            int iy = shpPoints.get(i).y;

            buffer.putInt(ix);
            buffer.putInt(iy);
        }
        return buffer.array();
    }

    /**
     * 面集合进行凸边折叠
     * 
     * @param tempDataMap
     * @param targetDataMap
     */
    public static void convexBoundaryPolygon(Map<BlockNo, Map<LayerNo, List<BaseShape>>> tempDataMap,
            Map<BlockNo, Map<LayerNo, List<BaseShape>>> targetDataMap)
    {
        // 首先将所有的面要素加入到同一个List中
        List<BlockNo> blockNos = new ArrayList<BlockNo>();
        // Processes every polygon in tempDataMap as one batch. The results go into targetDataMap
        // under the same block and layer, creating missing block maps and replacing existing layer
        // lists.
        Map<BlockNo, List<LayerNo>> layers = new HashMap<BlockNo, List<LayerNo>>();
        // Holds each layer's shape count, taken in the same block and layer order used by every
        // later pass. Block A with L1 of 3 and L2 of 2 fills flat slots 0-2 and 3-4.
        Map<BlockNo, Map<LayerNo, Integer>> index = new HashMap<BlockNo, Map<LayerNo, Integer>>();

        List<BaseShape> shapes = new ArrayList<BaseShape>();
        for (BlockNo blockNo : tempDataMap.keySet())
        {
            blockNos.add(blockNo);
            Map<LayerNo, List<BaseShape>> layerMap = tempDataMap.get(blockNo);

            if (!index.containsKey(blockNo))
                index.put(blockNo, new HashMap<LayerNo, Integer>());
            List<LayerNo> layerNos = new ArrayList<LayerNo>();
            for (LayerNo layerNo : layerMap.keySet())
            {
                layerNos.add(layerNo);
                index.get(blockNo).put(layerNo, layerMap.get(layerNo).size());
                shapes.addAll(layerMap.get(layerNo));
            }

            layers.put(blockNo, layerNos);
        }

        // 错误面处理
        Map<Integer, List<BaseShape>> afterErrorShpProcess = errorPolygonsProcess(shapes);

        // 延边折叠，包括重复点处理，凸边折叠
        int curIndex = 0;
        List<BaseShape> totalShapes = new ArrayList<>();
        for (int i = 0; i < blockNos.size(); i++)
        {
            Map<LayerNo, Integer> layMap = index.get(blockNos.get(i));
            List<LayerNo> oneBlockLayerNos = layers.get(blockNos.get(i));

            for (int j = 0; j < oneBlockLayerNos.size(); j++)
            {
                // Each original shape owns the next key, curIndex, and may yield zero or several
                // shapes. newNum replaces the layer's count so later slicing stays aligned.
                int num = layMap.get(oneBlockLayerNos.get(j));
                int newNum = 0;
                for (int k = 0; k < num; k++)
                {
                    List<BaseShape> baseShapes = afterErrorShpProcess.get(curIndex++);
                    // 延边折叠，去除重复点
                    GeoUtil.filterDuplicate(baseShapes, 2);

                    totalShapes.addAll(baseShapes);
                    newNum += baseShapes.size();

                }
                layMap.put(oneBlockLayerNos.get(j), newNum);
            }
        }
        // 凸边折叠
        splitConvexBoundaryPolygon(totalShapes);

        // seek walks totalShapes by the updated counts: counts 4 and 1 give slots 0-3, then slot
        // 4.
        int seek = 0;
        for (int i = 0; i < blockNos.size(); i++)
        {
            if (!targetDataMap.containsKey(blockNos.get(i)))
                targetDataMap.put(blockNos.get(i), new HashMap<LayerNo, List<BaseShape>>());
            Map<LayerNo, Integer> lMap = index.get(blockNos.get(i));
            List<LayerNo> oneBlockLayerNos = layers.get(blockNos.get(i));

            for (int j = 0; j < oneBlockLayerNos.size(); j++)
            {
                int size = lMap.get(oneBlockLayerNos.get(j));
                List<BaseShape> polygonShps = new ArrayList<BaseShape>();
                polygonShps.addAll(totalShapes.subList(seek, seek + size));
                List<BaseShape> bulgeBoundaryPolygons = getBulgeBoundaryPolygon(polygonShps);

                List<BaseShape> bs = new ArrayList<>();
                List<BaseShape> newbs = new ArrayList<>();
                for (int k = 0; k < bulgeBoundaryPolygons.size(); k++)
                {
                    //判断面的顺时针或者逆时针  逆时针的就反转面。
                    List<ShpPoint> shps = bulgeBoundaryPolygons.get(k).getCoordinate();
                    // Rings under three points have no area and are left out.
                    if (shps.size() < 3)
                        continue;

                    // z is the shoelace sum, twice the signed area, and long products avoid int
                    // overflow. The square (0,0),(1,0),(1,1),(0,1) gives 0+1+1+0 = 2.
                    long z = 0;
                    for (int p = 0; p < shps.size(); p++)
                    {
                        ShpPoint a = shps.get(p);
                        ShpPoint b = shps.get((p + 1) % shps.size());
                        z += (long) a.x * b.y - (long) b.x * a.y;
                    }
                    // Reversing flips the sign of z, so every ring written out has z of zero or
                    // less.
                    if (z > 0)
                    {
                        bs.add(bulgeBoundaryPolygons.get(k));
                        List<ShpPoint> rais = bulgeBoundaryPolygons.get(k).getCoordinate();
                        Collections.reverse(rais);
                        newbs.add(bulgeBoundaryPolygons.get(k));
                    } else
                    {
                        newbs.add(bulgeBoundaryPolygons.get(k));
                    }
                }

                targetDataMap.get(blockNos.get(i)).put(oneBlockLayerNos.get(j), newbs);

                seek += size;
            }
        }

    }

    /**
     * 获取延边折叠后的面集合
     * 
     * @param polygonShps
     * @return
     */
    private static List<BaseShape> getBulgeBoundaryPolygon(List<BaseShape> polygonShps)
    {
        // Passes shapes with no split lines through and replaces others by the sub-rings
        // handelOnePolygon derives.
        List<BaseShape> result = new ArrayList<BaseShape>();
        for (int i = 0; i < polygonShps.size(); i++)
        {
            if (polygonShps.get(i).getLineIndexNum() != 0)
            {
                List<List<Integer>> bulgeBoundaryPointIndexs = handelOnePolygon(polygonShps.get(i));

                for (int j = 0; j < bulgeBoundaryPointIndexs.size(); j++)
                {
                    List<Integer> onePolygonPointIndexs = bulgeBoundaryPointIndexs.get(j);
                    BaseShape newShape = getNewShape(polygonShps.get(i), onePolygonPointIndexs);
                    result.add(newShape);
                }
            } else
            {
                result.add(polygonShps.get(i));
            }
        }

        return result;
    }

    private static BaseShape getNewShape(BaseShape baseShape, List<Integer> onePolygonPointIndexs)
    {
        // Copies source points in index order, so a repeated closing index reappears as the last
        // point.
        BaseShape shape = new TelePolygonShp();

        for (int i = 0; i < onePolygonPointIndexs.size(); i++)
        {
            shape.getCoordinate().add(baseShape.getCoordinate().get(onePolygonPointIndexs.get(i)));
        }

        return shape;
    }

    /**
     * 单个面延边折叠
     * 
     * @param baseShape
     * @return
     */
    private static List<List<Integer>> handelOnePolygon(BaseShape baseShape)
    {
        // Starts with one ring of all vertex indices. Each split line is the pair at positions 2k
        // and 2k+1, and it cuts the first ring holding both endpoints; a line matching no ring
        // changes nothing.
        List<List<Integer>> result = new ArrayList<List<Integer>>();
        List<Integer> geoPointIndexs = getIndexList(baseShape.getCoordinate().size());
        result.add(geoPointIndexs);

        int lineIndexNum = baseShape.getLineIndexNum();
        int[] splitLinesIndexs = baseShape.getSplitLinesIndexs();

        for (int index = 0; index < lineIndexNum; index++)
        {
            // cutGeoBySplitLines slices from the smaller index to the larger, so the pair is
            // ordered first.
            int iSplitMinIndex = Math.min(splitLinesIndexs[2 * index], splitLinesIndexs[2 * index + 1]);
            int iSplitMaxIndex = Math.max(splitLinesIndexs[2 * index], splitLinesIndexs[2 * index + 1]);
            for (int i = 0; i < result.size(); i++)
            {
                List<Integer> curGeoPointIndexs = result.get(i);
                List<List<Integer>> curGeoSpliteResult = cutGeoBySplitLines(curGeoPointIndexs, iSplitMinIndex,
                        iSplitMaxIndex);
                if (curGeoSpliteResult.size() >= 2)
                {
                    // The break stops iteration over the list just modified, so each line cuts at
                    // most one ring.
                    result.remove(i);
                    result.addAll(curGeoSpliteResult);
                    break;
                }

            }
        }

        return result;
    }

    /**
     * 根据当面的的切分边分割
     * 
     * @param geoPointIndex
     * @param iSplitMinIndex
     * @param iSplitMaxIndex
     * @return
     */
    public static List<List<Integer>> cutGeoBySplitLines(List<Integer> geoPointIndex, int iSplitMinIndex,
            int iSplitMaxIndex)
    {
        // Binary search needs geoPointIndex ascending. For 0 to 7 cut from 2 to 5, list1 is
        // [0,1,2,5,6,7] and list2 is [2,3,4,5,2]. A missing endpoint returns an empty list.
        List<List<Integer>> result = new ArrayList<List<Integer>>(2);
        int index1 = java.util.Collections.binarySearch(geoPointIndex, iSplitMinIndex);
        if (index1 >= 0)
        {
            int index2 = java.util.Collections.binarySearch(geoPointIndex, iSplitMaxIndex);
            if (index2 < 0)
                return result;

            List<Integer> list1 = new ArrayList<Integer>();

            list1.addAll(geoPointIndex.subList(0, index1 + 1));
            list1.addAll(geoPointIndex.subList(index2, geoPointIndex.size()));

            List<Integer> list2 = new ArrayList<Integer>();
            list2.addAll(geoPointIndex.subList(index1, index2 + 1));
            list2.add(geoPointIndex.get(index1));

            result.add(list1);
            result.add(list2);
        }
        return result;
    }

    public static List<Integer> getIndexList(int iSize)
    {
        // Gives 0 to iSize-1, e.g. [0,1,2] for 3, and an empty list for zero or less.
        List<Integer> result = new ArrayList<Integer>();
        int i = 0;
        while (i < iSize)
        {
            result.add(i++);
        }
        return result;
    }

}

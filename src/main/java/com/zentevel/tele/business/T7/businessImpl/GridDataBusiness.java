/*
 * Runs as a worker thread that takes grid tasks from a shared queue and, for each task, draws one
 * file grid's tile images and writes one binary label file. makeGridData turns the task scope into
 * file-grid numbers, widens the left-down file grid into a block range, loads that block data,
 * then walks every grid cell in row-major order, clipping the data to the cell, drawing its image
 * and building per-sub-block label JSON. The label entries from all cells are sorted by index and
 * written as a header of offset/length int pairs followed by the UTF-8 JSON bodies. collectData,
 * getTxtDispRect and dealWithEachDirectOfMark change Mark elements in place (name, tel, text-box
 * corners) before they are serialized. run counts down a shared latch on every loop pass.
 */
package com.zentevel.tele.business.T7.businessImpl;

import com.alibaba.fastjson.JSON;
import com.zentevel.tele.business.T7.T7TaskRun;
import com.zentevel.tele.business.T7.bean.GridTxtJsonBeen;
import com.zentevel.tele.business.T7.bean.Mark;
import com.zentevel.tele.business.T7.bean.Txt;
import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.T7.util.GridInfoTool;
import com.zentevel.tele.business.T7.vo.Block;
import com.zentevel.tele.business.T7.vo.FileGrid;
import com.zentevel.tele.business.T7.vo.Grid;
import com.zentevel.tele.business.T7.vo.Image.ImageInfo;
import com.zentevel.tele.business.T7.vo.Unit;
import com.zentevel.tele.business.T7.vo.data.GridData;
import com.zentevel.tele.business.T7.vo.gird.GridNoRect;
import com.zentevel.tele.business.T7.vo.text.GridText;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.GridTask;
import com.zentevel.tele.business.database.daoImpl.TaskDao;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.util.MethodUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridDataBusiness implements Runnable {

    /**
     * One DrawSplitImage per worker instance, reused for every cell of every task this worker
     * handles.
     */
    private DrawSplitImage drawSplitImage = new DrawSplitImage();

    /**
     * Ascending index order makes the header entries follow image order and, inside an image,
     * row-then-column sub-block order, matching the index formula used in makeGridFileText.
     */
    static Comparator<GridText> comparator = new Comparator<GridText>() {
        @Override
        public int compare(GridText o1, GridText o2) {
            return o1.getIndex() - o2.getIndex();
        }
    };


    /**
     * Returns 3 when the scope does not contain a whole file grid, and 0 otherwise, both when no
     * data is found and after writing. IOException from the label file write propagates to run.
     */
    public int makeGridData(GridTask task) throws IOException, InterruptedException {
        ScaleKey scaleKey = task.getScaleKey();
        GeoRect taskScope = task.getScope();
        MapDivInfo mapDivInfo = TeleConfig.get().getMapDivInfo(scaleKey);
        // 计算格网文件的宽度和高度
        int iFileGridXWidth = mapDivInfo.getiImageNumXFile() / mapDivInfo.getiGridXImageNum() * mapDivInfo.getiGridWidth();
        int iFileGridYWidth = mapDivInfo.getiImageNumYFile() / mapDivInfo.getiGridYImageNum() * mapDivInfo.getiGridHight();

        // 计算网格坐标系下左下角和右上角的网格文件的编号
        GridNoRect gridNoRect = getGridLbAndRt(taskScope, scaleKey, mapDivInfo, iFileGridXWidth, iFileGridYWidth);
        // The left-down numbers are rounded up and the right-up numbers rounded down in
        // getGridLbAndRt, so left > right means the scope holds no complete file grid; nothing is
        // drawn or written.
        if (gridNoRect.getGridLeftDown().getiFileGridXNo() > gridNoRect.getGridRightUp().getiFileGridXNo()
                || gridNoRect.getGridLeftDown().getiFileGridYNo() > gridNoRect.getGridRightUp().getiFileGridYNo()) {
            return 3;
        }

        // 2 根据格网范围换算为网格坐标系的瓦块坐标范围，获取数据
        Block[] blockRect = calcBlockByGridRect(gridNoRect.getGridLeftDown(), scaleKey, iFileGridXWidth, iFileGridYWidth);

        // lstUnit is filled or read only inside getBlockInfo; nothing later in this method reads
        // it.
        List<Unit> lstUnit = new ArrayList<Unit>();
        // 2.1获取数据
        BlockBusinessImpl blockBusiness = new BlockBusinessImpl();
        BigBeanCollection bigBeanCollection = blockBusiness.getBlockInfo(blockRect[0], blockRect[1],
                scaleKey, mapDivInfo, lstUnit);
        List<GridText> textlist = new ArrayList<GridText>();
        int imageNum = mapDivInfo.getiImageNumXFile() * mapDivInfo.getiImageNumYFile();
        // Sized to the number of images in one file and passed to drawGridImage for every cell, so
        // all cells of the task share this array.
        ImageInfo imageInfoArr[] = new ImageInfo[imageNum];
        // No data gives the same 0 as a completed run, and in that case no label file is created
        // or overwritten.
        if (bigBeanCollection == null || bigBeanCollection.isContantValue() == false) {
            return 0;
        }
        // 3 根据格网编号 相对编号0,0算起 依次绘制 包括图片和json文本
        // 3.1 根据底图大小 按照格网的范围确定 图片 小块的数量 X size Y size
        int iXNum = mapDivInfo.getiImageNumXFile() / mapDivInfo.getiGridXImageNum();
        int iYNum = mapDivInfo.getiImageNumYFile() / mapDivInfo.getiGridYImageNum();
        // 3.2 逐步计算每一小块的范围 咱定金纬度
        int count = 0;

        // grid and gridData are single objects overwritten on each pass, so every call below must
        // use them before the next iteration changes them.
        Grid grid = new Grid();
        GridData gridData = new GridData();
        for (int i = 0; i < iYNum; i++) {
            for (int j = 0; j < iXNum; j++) {
                // Cell corners are offsets from the task's own left/down origin, not from the
                // file-grid numbers; e.g. j=1, width 256, left 1000 gives X from 1256 to 1512.
                grid.setiGridLeftDownX(j * mapDivInfo.getiGridWidth() + task.getiTaskRectLeft());
                grid.setiGridLeftDownY(i * mapDivInfo.getiGridHight() + task.getiTaskRectDown());
                grid.setiGridRightUpX((j + 1) * mapDivInfo.getiGridWidth() + task.getiTaskRectLeft());
                grid.setiGridRightUpY((i + 1) * mapDivInfo.getiGridHight() + task.getiTaskRectDown());
                // Clips the task-wide collection down to just this cell's extent before drawing
                // and labelling.
                BigBeanCollection gridcollection = bigBeanCollection.getBeanCollectionByScope(bigBeanCollection, grid, mapDivInfo);
                gridData.setBeanCollection(gridcollection);
                gridData.setFileGrid(gridNoRect.getGridLeftDown());
                gridData.setGrid(grid);
                gridData.setMapDivInfo(mapDivInfo);
                gridData.setScaleKey(scaleKey);
                // count runs 0,1,2,… with j (X) changing fastest and i (Y) starting at the bottom
                // row; makeGridFileText multiplies it into each label index.
                gridData.setImageIndex(count);
                // 绘制格网图片
                drawSplitImage.drawGridImage(gridData, imageInfoArr);

                                    //2.2)对各范围分别生成各图片块的标注信息
                List<GridText> gridtext = makeGridFileText(gridData);
                    if (gridtext != null) {
                        textlist.addAll(gridtext);
                    }
                count++;
            }
        }
        // The label file is written once, after every cell has contributed its entries.
        makeGridTextByGrid(scaleKey, gridNoRect.getGridLeftDown(), textlist);

        return 0;
    }


    /**
     * File layout: N header entries of two big-endian ints (offset, length), then the bodies back
     * to back. Offsets count from the start of the file, so the first body begins at N*8. Example
     * with lengths 10, null, 5: header (24,10),(-1,0),(34,5) followed by 15 body bytes.
     */
    private void makeGridTextByGrid(ScaleKey scaleKey, FileGrid fileGrid, List<GridText> textlist) throws IOException {
        Collections.sort(textlist, comparator);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headdata = new DataOutputStream(header);
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        DataOutputStream textdata = new DataOutputStream(text);
        int offset = textlist.size() * 8;
        for (int i = 0; i < textlist.size(); i++) {
            GridText gridtext = textlist.get(i);
            // An empty sub-block still takes a header slot, marked by offset -1 and length 0, and
            // adds no body bytes, so later offsets are unchanged.
            if (gridtext.getTextbyte() == null) {

                headdata.writeInt(-1);
                headdata.writeInt(0);
            } else {
                headdata.writeInt(offset);
                headdata.writeInt(gridtext.getTextbyte().length);
                textdata.write(gridtext.getTextbyte());
                offset += gridtext.getTextbyte().length;
            }
        }
        headdata.close();
        textdata.close();
        File file = new File(GridInfoTool.getFilePath(scaleKey, fileGrid.getiFileGridXNo()
                , fileGrid.getiFileGridYNo(), false));
        if (!file.exists()) {
            file.createNewFile();
        }
        // FileOutputStream truncates an existing file, so rerunning a task replaces the previous
        // label data instead of appending to it.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(header.toByteArray());
        fileOutputStream.write(text.toByteArray());
        header.close();
        text.close();
        fileOutputStream.close();
    }

    /**
     * @Method getGridLbAndRt
     * @Description 根据TaskRect计算GridLbAndRt
     * @Param taskScope
     * @Param scaleKey
     * @Param mapDivInfo
     * @Param iFileGridXWidth
     * @Param iFileGridYWidth
     * @Return gridNoRect
     */
    private GridNoRect getGridLbAndRt(GeoRect taskScope, ScaleKey scaleKey, MapDivInfo mapDivInfo, int iFileGridXWidth,
                                      int iFileGridYWidth) {
        // MRC墨卡托坐标
        int iLeft = (taskScope.getLeftDown().getiLongitude() - 0);
        int iRight = (taskScope.getRightUp().getiLongitude() - 0);
        int iTop = (taskScope.getRightUp().getiLatitude() - 0);
        int iBottom = (taskScope.getLeftDown().getiLatitude() - 0);

        // The left-down number is rounded up when not aligned: with width 512, iLeft 1000 gives
        // 1000/512 + 1 = 2, the first file grid lying wholly inside the scope.
        FileGrid gridLeftDown = new FileGrid();
        if (iLeft % iFileGridXWidth == 0) {
            gridLeftDown.setiFileGridXNo(iLeft / iFileGridXWidth);
        } else {
            gridLeftDown.setiFileGridXNo(iLeft / iFileGridXWidth + 1);
        }
        if (iBottom % iFileGridYWidth == 0) {
            gridLeftDown.setiFileGridYNo(iBottom / iFileGridYWidth);
        } else {
            gridLeftDown.setiFileGridYNo(iBottom / iFileGridYWidth + 1);
        }
        // The right-up number is truncated: iRight 1600 with width 512 gives 3, so file grids 2..3
        // lie within X 1000..1600 by their start edges.
        FileGrid gridRightUp = new FileGrid();
        gridRightUp.setiFileGridXNo(iRight / iFileGridXWidth);
        gridRightUp.setiFileGridYNo(iTop / iFileGridYWidth);
        // The constructor takes the right-up grid first and the left-down grid second.
        GridNoRect gridNoRect = new GridNoRect(gridRightUp, gridLeftDown);

        return gridNoRect;
    }


    /**
     * @Param fileGrid
     * @Param scaleKey
     * @Param iFileGridXWidth iFileGridYWidth
     * @Method calcBlockByGridRect
     * @Description 根据格网范围计算Block范围
     */
    public Block[] calcBlockByGridRect(FileGrid fileGrid, ScaleKey scaleKey,
                                       int iFileGridXWidth, int iFileGridYWidth) {
        MapDivInfo mapDivInfo = TeleConfig.get().getMapDivInfo(scaleKey);
        // 将左下右上XY 转Merc然后再转换为Geo
        int iMarcatFileGridLeftDownX = fileGrid.getiFileGridXNo() * iFileGridXWidth + 0;
        // Mercator corners of the file grid: number × width for left-down and (number + 1) × width
        // for right-up, e.g. X number 2 with width 512 gives 1024..1536.
        int iMarcatFileGridLeftDownY = fileGrid.getiFileGridYNo() * iFileGridYWidth + 0;
        int iMarcatFileGridRightUpX = (fileGrid.getiFileGridXNo() + 1) * iFileGridXWidth + 0;
        int iMarcatFileGridRightUpY = (fileGrid.getiFileGridYNo() + 1) * iFileGridYWidth + 0;

        // Geo
        int iFileGridLeftDownX = (int) (MethodUtil.MercatXToLon(iMarcatFileGridLeftDownX) * 9216000);
        // MethodUtil converts Mercator to degrees, and scaling by 9216000 gives integer values in
        // the same units as the block sizes divided below.
        int iFileGridLeftDownY = (int) (MethodUtil.MercatYToLat(iMarcatFileGridLeftDownY) * 9216000);
        int iFileGridRightUpX = (int) (MethodUtil.MercatXToLon(iMarcatFileGridRightUpX) * 9216000);
        int iFileGridRightUpY = (int) (MethodUtil.MercatYToLat(iMarcatFileGridRightUpY) * 9216000);

        // 将经纬度转换为WebGis的范围
        int iFileLeftDownBlockXNo = (iFileGridLeftDownX - 9216000 * 20) / mapDivInfo.getiBlockWidthToGeo();
        // X is shifted by 9216000*20 before dividing and Y by nothing, then division by the block
        // size yields block numbers; e.g. a shifted X of 1050 with block width 100 gives block 10.
        int iFileLeftDownBlockYNo = (iFileGridLeftDownY - 9216000 * 0) / mapDivInfo.getiBlockHightToGeo();
        int iFileRigthUpBlockXNo = (iFileGridRightUpX - 9216000 * 20) / mapDivInfo.getiBlockWidthToGeo();
        int iFileRigthUPBlockYNo = (iFileGridRightUpY - 9216000 * 0) / mapDivInfo.getiBlockHightToGeo();

        // The left and bottom edges move out by 2 blocks only when the result stays non-negative;
        // a block number of 1 stays 1 rather than dropping to 0. The right and top edges always
        // move out by 1.
        if (iFileLeftDownBlockXNo - 2 >= 0) {
            iFileLeftDownBlockXNo = iFileLeftDownBlockXNo - 2;
        }
        if (iFileLeftDownBlockYNo - 2 >= 0) {
            iFileLeftDownBlockYNo = iFileLeftDownBlockYNo - 2;
        }
        iFileRigthUpBlockXNo += 1;
        iFileRigthUPBlockYNo += 1;
        Block leftDownBlock = new Block();
        leftDownBlock.setiBlockX(iFileLeftDownBlockXNo);
        leftDownBlock.setIBlockY(iFileLeftDownBlockYNo);
        Block rigthUpBlock = new Block();
        rigthUpBlock.setIBlockX(iFileRigthUpBlockXNo);
        rigthUpBlock.setIBlockY(iFileRigthUPBlockYNo);
        // Index 0 holds the left-down block and index 1 the right-up block, the order getBlockInfo
        // receives them in.
        Block[] blockRect = new Block[2];
        blockRect[0] = leftDownBlock;
        blockRect[1] = rigthUpBlock;
        return blockRect;
    }

    /**
     * 生成某一个格网里面 各个图片的标注与文字
     *
     * @param grid
     */
    public List<GridText> makeGridFileText(GridData grid) {
        // Label sub-blocks per cell in each direction, e.g. grid width 256 over text width 64
        // gives 4, so 4×4 = 16 entries per cell.
        int imageRangeToX = grid.getMapDivInfo().getiGridWidth() / grid.getMapDivInfo().getiTextXWidth();
        int imageRangeToY = grid.getMapDivInfo().getiGridHight() / grid.getMapDivInfo().getiTextYWidth();
        // With no collection, or neither the Mark layer nor layer 126 present, every sub-block
        // gets a null-bodied entry so the header still has a slot for each one.
        if ((grid.getBeanCollection() == null)||(grid.getBeanCollection().bigData.containsKey(LayerNo.Mark.iGrad) == false&&grid.getBeanCollection().bigData.containsKey((byte) 126) == false)){
            return fillNullTextData(imageRangeToX, imageRangeToY,grid);
        }
        List<GridText> textlist = new ArrayList<GridText>();
        // Groups the label elements of this cell by sub-block coordinates relative to the cell's
        // left-down corner.
        Map<Block, List<GridElement>> dataBlockMap = divBlockByGrid(grid.getBeanCollection(), grid.getGrid(),
                grid.getMapDivInfo().getiTextXWidth(), grid.getMapDivInfo().getiTextYWidth());

        for (int p = 0; p < imageRangeToY; p++) {
            for (int q = 0; q < imageRangeToX; q++) {
                GridText gridText = new GridText();
                Block block = new Block();
                block.setiBlockX(q);
                block.setiBlockY(p);
                // Looks up with a freshly built Block, so a hit depends on Block equality
                // comparing its X and Y; sub-blocks without elements get a null-bodied entry in
                // the else branch.
                List<GridElement> grlist = dataBlockMap.get(block);
                Map<String, List<GridTxtJsonBeen>> txtMap = new HashMap<String, List<GridTxtJsonBeen>>();
                if (grlist != null) {
                    for (int i = 0; i < grlist.size(); i++) {
                        GridTxtJsonBeen gridTxtJsonBeen = new GridTxtJsonBeen();
                        // Marks go through collectData first, which may trim the name, split
                        // bus-stop names into name and tel, and set the text-box corners read
                        // below.
                        if (grlist.get(i) instanceof Mark) {
                            Mark gridElement = (Mark) grlist.get(i);
                            collectData(gridElement, grid.getScaleKey());
                            // Only elements with exactly one geometry point are written; others
                            // are skipped but the sub-block still gets a JSON entry.
                            if (1 == gridElement.getStGeom().size()) {
                                gridTxtJsonBeen.lon = ((ShpPoint) gridElement.getStGeom().get(0)).getX();
                                gridTxtJsonBeen.lat = ((ShpPoint) gridElement.getStGeom().get(0)).getY();
                                gridTxtJsonBeen.poi_name = gridElement.getName();
                                gridTxtJsonBeen.tele_num = gridElement.getStrTel();
                                gridTxtJsonBeen.address = gridElement.getStrAddrInfo();
                                gridTxtJsonBeen.type_code = gridElement.getStrkind();
                                gridTxtJsonBeen.name_leftdown_lon = gridElement.getTxtLBShpPoint().getX();
                                gridTxtJsonBeen.name_leftdown_lat = gridElement.getTxtLBShpPoint().getY();
                                gridTxtJsonBeen.name_rightup_lon = gridElement.getTxtRTShpPoint().getX();
                                gridTxtJsonBeen.name_rightup_lat = gridElement.getTxtRTShpPoint().getY();
                                if (txtMap.get("icons") == null) {
                                    List<GridTxtJsonBeen> lBlockGridTxt = new ArrayList<GridTxtJsonBeen>();
                                    lBlockGridTxt.add(gridTxtJsonBeen);
                                    txtMap.put("icons", lBlockGridTxt);
                                } else {
                                    List<GridTxtJsonBeen> lBlockGridTxt = txtMap.get("icons");
                                    lBlockGridTxt.add(gridTxtJsonBeen);
                                }
                            }
                        } else if (grlist.get(i) instanceof Txt) {
                            Txt gridElement = (Txt) grlist.get(i);
                            if (1 == gridElement.getStGeom().size()) {
                                gridTxtJsonBeen.lon = ((ShpPoint) gridElement.getStGeom().get(0)).getX();
                                gridTxtJsonBeen.lat = ((ShpPoint) gridElement.getStGeom().get(0)).getY();
                                gridTxtJsonBeen.poi_name = gridElement.getName();
                                gridTxtJsonBeen.type_code = gridElement.getStrkind();
                                if (txtMap.get("txts") == null) {
                                    List<GridTxtJsonBeen> lBlockGridTxt = new ArrayList<GridTxtJsonBeen>();
                                    lBlockGridTxt.add(gridTxtJsonBeen);
                                    txtMap.put("txts", lBlockGridTxt);
                                } else {
                                    List<GridTxtJsonBeen> lBlockGridTxt = txtMap.get("txts");
                                    lBlockGridTxt.add(gridTxtJsonBeen);
                                }
                            }
                        }
                    }
                    // Keys appear only when used, so a sub-block whose elements were all skipped
                    // yields "{}" rather than a null body.
                    String json = JSON.toJSONString(txtMap);
                    try {
                        gridText.setTextbyte(json.getBytes("UTF-8"));
                        // Index = image index × sub-blocks per cell + row × columns + column; with
                        // imageIndex 1, a 4×4 layout, p=2 and q=3 this is 16 + 8 + 3 = 27, unique
                        // across the whole file.
                        gridText.setIndex(grid.getImageIndex() * imageRangeToX * imageRangeToY + p * imageRangeToX + q);
                        textlist.add(gridText);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    //将标注文件置为空 用于makeGridTextByGrid生成标注文件头文件处理
                    gridText.setTextbyte(null);
                    gridText.setIndex(grid.getImageIndex() * imageRangeToX * imageRangeToY + p * imageRangeToX + q);
                    textlist.add(gridText);
                }
            }
        }
        return textlist;
    }

    /**
     * 为格网内的每个小块生成空的标注数据
     *
     * @param imageRangeToX
     * @param imageRangeToY
     * @param gridData
     * @return
     */
    private List<GridText> fillNullTextData(int imageRangeToX,int imageRangeToY, GridData gridData) {
        List<GridText> list=new ArrayList<>();
        for (int p = 0; p < imageRangeToY; p++) {
            for (int q = 0; q < imageRangeToX; q++) {
                GridText gridText = new GridText();
                gridText.setTextbyte(null);
                gridText.setIndex(gridData.getImageIndex() * imageRangeToX * imageRangeToY + p * imageRangeToX + q);
                list.add(gridText);
            }
        }
        return list;
    }

    /**
     * 根据比例尺和级别获取点的默认发展数据
     *
     * @param signInfoElement
     * @param scale
     */
    public void collectData(GridElement signInfoElement, ScaleKey scale) {
        // 过滤POI数据
        boolean bIsSelectde = filtratePOIByPOIKind((Mark) signInfoElement);
        if (bIsSelectde == false) {
            // 是否被选中
            return;
        } else {
            // 获取每个标牌的信息，标牌和文字的范围
            getTxtDispRect(scale, (Mark) signInfoElement);
        }
        // Newlines are stripped from the name only after getTxtDispRect, which measures the
        // display name, not this name.
        String string = ((Mark) signInfoElement).getName();
        if (string != null && string.contains("\n")) {
            string = string.replace("\n", "");
            ((Mark) signInfoElement).setName(string);
        }
        // For kind 0x4300 a name like "Central(12)" is split at the last "(": index 7 gives name
        // "Central" and tel "12", dropping the final character. A "(" at position 0 or at the end
        // leaves the name unchanged.
        if (0x4300 == ((Mark) signInfoElement).getIkind()) {
            String stringTemp = ((Mark) signInfoElement).getName();
            int iIndex = stringTemp == null ? -1 : stringTemp.lastIndexOf("(");
            if (iIndex > 0 && iIndex < stringTemp.length() - 1) {
                String strBusStopString = stringTemp.substring(0, iIndex);
                String strBusLineString = stringTemp.substring(iIndex + 1, stringTemp.length() - 1);
                ((Mark) signInfoElement).setName(strBusStopString);
                ((Mark) signInfoElement).setStrTel(strBusLineString);
            }
        }
    }

    /**
     * 求取标注矢量数据的可见范围，主要求取文本框在实际地面的范围
     *
     * @param scale
     * @param signInfoElemen
     */
    public void getTxtDispRect(ScaleKey scale, Mark signInfoElemen) {

        // 当前标牌没有参与显示
        if (signInfoElemen.getStrDisplayName() == null) {
            // Without a display name no text-box corners are set on the Mark.
            return;
        }
        // Only one or two lines are distinguished: any newline sets iLines to 2, and the line
        // width counts the characters before the first newline.
        int iLines = 1;
        int iTxtCntOfOneLine = signInfoElemen.getStrDisplayName().length();
        // 获取标牌显示名称单行汉字个数和汉字名称行数
        if (signInfoElemen.getStrDisplayName().contains("\n")) {
            iLines = 2;
            iTxtCntOfOneLine = signInfoElemen.getStrDisplayName().indexOf("\n");
        }
        // 获取标注字符的宽高
        double[] dPix = TeleConfig.get().getPixToWebgis(scale.getiLevel(), scale.getiScaleNo());
        // 获取标牌字高和风格
        long lFontWidth = (long) (TeleConfig.get()
                .getShowStyleInfo((byte) scale.getiLevel(), signInfoElemen.getIkind())
                .getlFontWidth() * dPix[0]);
        long lFontHight = (long) (TeleConfig.get()
                .getShowStyleInfo((byte) scale.getiLevel(), signInfoElemen.getIkind())
                .getlFontHight() * dPix[1]);
        // 获取标牌Icon的宽和高度
        long lIconWidth = (long) (TeleConfig.get()
                .getShowStyleInfo((byte) scale.getiLevel(), signInfoElemen.getIkind())
                .getlIconWidth() * dPix[0]);
        long lIconHight = (long) (TeleConfig.get()
                .getShowStyleInfo((byte) scale.getiLevel(), signInfoElemen.getIkind())
                .getlIconHight() * dPix[1]);

        // Layout consumed by dealWithEachDirectOfMark: [0] font width, [1] font height, [2] icon
        // width, [3] icon height, all already scaled.
        long[] lstTxtInfo = new long[4];
        // 左中右三个汉字宽度默认相同
        // 存储的是宽度
        lstTxtInfo[0] = lFontWidth;
        // 存储的是高度
        lstTxtInfo[1] = lFontHight;
        lstTxtInfo[2] = lIconWidth;
        lstTxtInfo[3] = lIconHight;
        // 加入尺度的标注使用
        dealWithEachDirectOfMark(signInfoElemen, iLines, iTxtCntOfOneLine, lstTxtInfo);
    }

    /**
     * 根据文本显示方向计算标注文字的左下角和右上角坐标
     *
     * @param signInfoElemen
     * @param iLines
     * @param iTxtCntOfOneLine
     * @param lstTxtInfo 字宽、字高、图标宽、图标高
     */
    public void dealWithEachDirectOfMark(Mark signInfoElemen, int iLines, int iTxtCntOfOneLine, long[] lstTxtInfo) {
        int iFontWidthIndex = 0;
        int iFontHightIndex = 1;
        int iIconWidthIndex = 2;
        int iIconHightIndex = 3;
        // 文本在标牌右上方显示
        if (1 == signInfoElemen.getItxtConfAdv()) {
            // 当标牌名称为1行的情况
            if (1 == iLines) {
                // Example with point (1000,2000), icon width 20, font height 18, font width 10 and
                // 4 characters: left-down is (1010, 2000 - 18/1.8 = 1990) and right-up is (1050,
                // 2000 + (int)8.18 = 2008).
                int iLX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        + (int) (lstTxtInfo[iIconWidthIndex] / 2);
                int iLY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        - (int) (lstTxtInfo[iFontHightIndex] / 1.8);
                ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
                signInfoElemen.setTxtLBShpPoint(lbShpPoint);
                int iRX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        + (int) (lstTxtInfo[iIconWidthIndex] / 2)
                        + (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine;
                int iRY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        + (int) (lstTxtInfo[iFontHightIndex] / 2.2);
                ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
                signInfoElemen.setTxtRTShpPoint(rtShpPoint);

            }
            // 当标牌名称为2行的情况
            else {
                // Two-line text spans a full font height below and above the point, so the box is
                // 2 font heights tall whatever iLines holds.
                int iLX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        + (int) (lstTxtInfo[iIconWidthIndex] / 2);
                int iLY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        - (int) (lstTxtInfo[iFontHightIndex]);
                ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
                signInfoElemen.setTxtLBShpPoint(lbShpPoint);
                int iRX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        + (int) (lstTxtInfo[iIconWidthIndex] / 2)
                        + (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine;
                int iRY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        + (int) (lstTxtInfo[iFontHightIndex]);
                ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
                signInfoElemen.setTxtRTShpPoint(rtShpPoint);
            }
        }
        // 文本在标牌左上方显示
        if (2 == signInfoElemen.getItxtConfAdv()) {
            // 当标牌名称为1行的情况
            if (1 == iLines) {
                // Mirror of the right-side case: the box ends half an icon width left of the point
                // and extends the full text width further left.
                int iLX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        - (int) (lstTxtInfo[iIconWidthIndex] / 2)
                        - (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine;
                int iLY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        - (int) (lstTxtInfo[iFontHightIndex] / 1.8);
                ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
                signInfoElemen.setTxtLBShpPoint(lbShpPoint);
                int iRX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        - (int) (lstTxtInfo[iIconWidthIndex] / 2);
                int iRY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        + (int) (lstTxtInfo[iFontHightIndex] / 2.2);
                ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
                signInfoElemen.setTxtRTShpPoint(rtShpPoint);

            }
            // 当标牌名称为2行的情况
            else {
                int iLX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        - (int) (lstTxtInfo[iIconWidthIndex] / 2)
                        - (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine;
                int iLY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        - (int) (lstTxtInfo[iFontHightIndex]);
                ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
                signInfoElemen.setTxtLBShpPoint(lbShpPoint);
                int iRX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        - (int) (lstTxtInfo[iIconWidthIndex] / 2);
                int iRY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        + (int) (lstTxtInfo[iFontHightIndex]);
                ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
                signInfoElemen.setTxtRTShpPoint(rtShpPoint);
            }
        }
        int iUpconfAdv = 3;
        // 文本在标牌上方显示
        if (3 == signInfoElemen.getItxtConfAdv()) {
            if (1 == iLines) {
                int iLX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        - (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine / 2;
                int iLY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        + (int) (lstTxtInfo[iIconHightIndex]);
                ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
                signInfoElemen.setTxtLBShpPoint(lbShpPoint);
                int iRX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        + (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine / 2;
                int iRY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        + (int) (lstTxtInfo[iIconHightIndex]) + (int) lstTxtInfo[iFontHightIndex];
                ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
                signInfoElemen.setTxtRTShpPoint(rtShpPoint);

            }
            // 当标牌名称为多行的情况
            else {
                int iLX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        - (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine / 2;
                int iLY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        + (int) (lstTxtInfo[iIconHightIndex]);
                ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
                signInfoElemen.setTxtLBShpPoint(lbShpPoint);
                int iRX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        + (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine / 2;
                int iRY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        + (int) (lstTxtInfo[iIconHightIndex]) + (int) lstTxtInfo[iFontHightIndex] * iLines;
                ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
                signInfoElemen.setTxtRTShpPoint(rtShpPoint);

            }
        }
        int iDownConfAdv = 4;
        // 文本在标牌下方显示
        if (4 == signInfoElemen.getItxtConfAdv()) {
            if (1 == iLines) {
                int iLX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        - (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine / 2;
                int iLY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        - (int) (lstTxtInfo[iIconHightIndex] / 2)
                        - (int) (lstTxtInfo[iFontHightIndex]);
                ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
                signInfoElemen.setTxtLBShpPoint(lbShpPoint);
                int iRX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        + (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine / 2;
                int iRY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        - (int) (lstTxtInfo[iIconHightIndex] / 2);
                ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
                signInfoElemen.setTxtRTShpPoint(rtShpPoint);
            }
            // 当标牌名称为多行的情况
            else {
                int iLX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        - (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine / 2;
                int iLY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        - (int) (lstTxtInfo[iIconHightIndex] / 2)
                        - (int) lstTxtInfo[iFontHightIndex] * iLines;
                ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
                signInfoElemen.setTxtLBShpPoint(lbShpPoint);
                int iRX = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getX()
                        + (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine / 2;
                int iRY = (int) ((ShpPoint) (signInfoElemen.getStGeom().get(0))).getY()
                        - (int) (lstTxtInfo[iIconHightIndex] / 2);
                ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
                signInfoElemen.setTxtRTShpPoint(rtShpPoint);

            }
        }
    }

    /**
     * 根据POI分类信息和属性信息对POI数据进行过滤
     *
     * @param signInfoElement
     * @return 被选中信息
     */
    private boolean filtratePOIByPOIKind(Mark signInfoElement) {
        boolean bIsSelectde = true;
        if (0x4900 == ((Mark) signInfoElement).getIkind() || 0x4800 == ((Mark) signInfoElement).getIkind()) {
            bIsSelectde = false;
        }
        return bIsSelectde;
    }

    /**
     * 根据小块范围得到标牌和文字对象
     *
     * @param beanCollection
     * @return
     */
    private Map<Block, List<GridElement>> divBlockByGrid(BigBeanCollection beanCollection,
                                                         Grid grid, int iImageWidth, int iImageHight) {
        Map<Block, List<GridElement>> signInfoMap = new HashMap<>();
        List<GridElement> signInfo = new ArrayList<>();
        if ((beanCollection.bigData.get(LayerNo.Mark.iGrad) != null) &&
                ((beanCollection.bigData.get(LayerNo.Mark.iGrad).elements != null)
                        && (beanCollection.bigData.get(LayerNo.Mark.iGrad).elements.size() > 0))) {
            signInfo.addAll(beanCollection.bigData.get(LayerNo.Mark.iGrad).elements);
        }
        if ((beanCollection.bigData.get((byte) 0x7e)) != null &&
                ((beanCollection.bigData.get((byte) 0x7e).elements != null)
                        && (beanCollection.bigData.get((byte) 0x7e).elements.size() > 0))) {
            signInfo.addAll(beanCollection.bigData.get((byte) 0x7e).elements);
        }
        // 标牌
        for (int i = 0; i < signInfo.size(); i++) {
            Block block = new Block();
            // floorDiv keeps points left of or below the cell negative, e.g. an X offset of -5
            // with width 64 gives -1 rather than 0; such blocks, and those past the cell, are
            // never looked up by makeGridFileText.
            block.setiBlockX(Math.floorDiv((int) (((ShpPoint) (signInfo.get(i).getStGeom().get(0))).getX() - grid.getiGridLeftDownX()), iImageWidth));
            block.setiBlockY(Math.floorDiv((int) (((ShpPoint) (signInfo.get(i).getStGeom().get(0))).getY() - grid.getiGridLeftDownY()), iImageHight));
            if (signInfoMap.containsKey(block)) {
                signInfoMap.get(block).add(signInfo.get(i));
            } else {
                List<GridElement> markTemp = new ArrayList<>();
                markTemp.add(signInfo.get(i));
                signInfoMap.put(block, markTemp);
            }
        }
        return signInfoMap;
    }

    @Override
    public void run() {
        // Loops until interrupted; take blocks while the queue is empty.
        while (true) {
            GridTask task = null;
            try {
                task = T7TaskRun.taskQueue.take();
                // The returned status code is ignored, so empty scopes and tasks without data are
                // not distinguished here.
                makeGridData(task);
            } catch (IOException e) {
                // An IOException ends only the current task; the loop continues with the next one.
                e.printStackTrace();
            } catch (InterruptedException e) {
                return;
            } finally {
                // finally runs on every path, including the return after an interrupt, so the
                // latch is counted down once per loop pass, even when take was interrupted before
                // a task arrived.
                TaskDao.countDownLatch.countDown();
            }
        }
    }

}

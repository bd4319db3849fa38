/*
 * Builds, for each map file grid, a picture file and a text file, each a header of 8 bytes per
 * image slot followed by the data those slots point to. neatenFileGrid maps a task scope to
 * file-grid numbers and passes the left-down one down to makeDataByFileGrid. That method loads
 * block data, reserves zeroed headers, renders grids in parallel via beginRun and the shared
 * latch, appends results with writeGirdFile and writeGirdFileToText, then back-fills the headers
 * with writeFileGridHead. Images equal to a background picture loaded by writeBackGroundFile get a
 * header marker instead of stored data. The offsets iBegin and iTxtBegin persist between calls and
 * are reset per file grid.
 */
package com.zentevel.tele.business.T7.businessImpl;

import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.business.IGridFileBusiness;
import com.zentevel.tele.business.T7.factory.BusinessFactory;
import com.zentevel.tele.business.T7.util.BasicDataUtil;
import com.zentevel.tele.business.T7.view.render.GeoToolsRender;
import com.zentevel.tele.business.T7.vo.Block;
import com.zentevel.tele.business.T7.vo.FileGrid;
import com.zentevel.tele.business.T7.vo.Grid;
import com.zentevel.tele.business.T7.vo.Unit;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.GeoRect;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GridFileBusinessImpl implements IGridFileBusiness {

    /**
     * Pool size for EXEC and also the number of render images initBufferImage keeps in
     * GeoToolsRender, so there are as many render images as worker threads.
     */
    static private int                   iThreadCount          = Runtime.getRuntime().availableProcessors();
    /**
     * Number of grids rendered per batch; makeDataByFileGrid sets it to the grid count of one file
     * grid before initGridByFlushCount sizes the batches from it, and it is zero until then.
     */
    static private int                   IFLUSHCOUNT;
    /**
     * Fixed-size pool shared by every instance; beginRun submits one render task per grid to it.
     */
    static private ExecutorService       EXEC                  = Executors.newFixedThreadPool(iThreadCount);
    /**
     * Counted down once per batch slot by beginRun, either for an empty slot or when a render task
     * ends; the main thread awaits it and then replaces it, since a latch cannot be reset. The
     * initial one is built while IFLUSHCOUNT is still zero, and initGridByFlushCount swaps in a
     * sized latch before any batch runs.
     */
    static private CountDownLatch        COUNTDOWNLATCH        = new CountDownLatch(IFLUSHCOUNT);

    /**
     * Raw bytes of the four background pictures, filled by writeBackGroundFile and compared
     * against rendered images by compareWithBackGround; being static, one load serves every
     * instance.
     */
    static private byte[]                arrEmptyData;
    static private byte[]                arrContData;
    static private byte[]                arrSeaData;
    static private byte[]                arrLakeData;
    /**
     * Directory names under the grid root for picture and text data, also used as the data-type
     * segment of the paths built by makeDir.
     */
    public static String                 strPictureRootName    = "grid";
    public static String                 strTxtRootName        = "text";

    /**
     * Return codes of compareWithBackGround, where 0 means no match; writeGirdFile turns each of
     * them into its own header marker.
     */
    public static final int              IEMPTY_PIC            = 1;
    public static final int              ICONTINENT_PIC        = 2;
    public static final int              ISEA_PIC              = 3;
    public static final int              ILAKE_PIC             = 4;

    /**
     * Bytes of picture data already appended after the header of the current picture file;
     * makeManagement grows it and writeGirdFile uses it to compute the next offset.
     */
    private int                          iBegin;
    /**
     * The same running count for the text file, saved by writeGirdFileToText so the next call
     * continues where the previous one stopped.
     */
    private int                          iTxtBegin;

    public String makeDir(int iGridX, ScaleKey scaleKey, String strDataType) {
        String strOutPutPath = TeleConfig.get().getStrGridPath() + "/" + strDataType + "/";
        String strGridPath = strOutPutPath + TeleConfig.get().getGridPath().get(scaleKey.getiLevel() * 10 + scaleKey.getiScaleNo()) + "/" + iGridX;
        File file = new File(strGridPath);
        file.mkdirs();
        return strGridPath;
    }

    /**
     * Writes a 16-byte layout index for one scale and does nothing if it already exists: two
     * 4-byte ints giving a file grid's geographic width and height, then four 2-byte shorts giving
     * images per file in X and Y and images per grid in X and Y. Byte order is whatever
     * BasicDataUtil produces.
     */
    @Override
    public void writeIndexFileGrid(ScaleKey scale, String strDataType) throws IOException {
        String strBasePath = makeDir(scale, strDataType);
        String strIndexPath = strBasePath + "index";
        final int iGridWidthSize = 4;
        File file = new File(strIndexPath);
        if (file.exists()) {
            return;
        }
        BufferedOutputStream bufferedOutputStream = null;
        try {
            file.createNewFile();
            MapDivInfo mapDivInfo = TeleConfig.get().getMapDivInfo(scale);
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));

            byte[] arrGridXWidth = new byte[iGridWidthSize];
            // The division counts grids across one file grid, so this is the file grid's
            // geographic width, e.g. 1000 * (16 / 4) = 4000, the same value neatenFileGrid
            // computes.
            arrGridXWidth = BasicDataUtil.converArrByteFromInt(mapDivInfo.getiGridWidth() * (mapDivInfo.getiImageNumXFile() / mapDivInfo.getiGridXImageNum()));
            bufferedOutputStream.write(arrGridXWidth);

            byte[] arrGridYWidth = new byte[iGridWidthSize];
            arrGridYWidth = BasicDataUtil.converArrByteFromInt(mapDivInfo.getiGridHight() * (mapDivInfo.getiImageNumYFile() / mapDivInfo.getiGridYImageNum()));
            bufferedOutputStream.write(arrGridYWidth);

            byte[] arrFileGridXImageNum = new byte[2];
            arrFileGridXImageNum = BasicDataUtil.converArrByteFromShort((short) mapDivInfo.getiImageNumXFile());
            bufferedOutputStream.write(arrFileGridXImageNum);

            byte[] arrFileGridYImageNum = new byte[2];
            arrFileGridYImageNum = BasicDataUtil.converArrByteFromShort((short) mapDivInfo.getiImageNumYFile());
            bufferedOutputStream.write(arrFileGridYImageNum);

            byte[] arrGridXImageNum = new byte[2];
            arrGridXImageNum = BasicDataUtil.converArrByteFromShort((short) mapDivInfo.getiGridXImageNum());
            bufferedOutputStream.write(arrGridXImageNum);

            byte[] arrGridYImageNum = new byte[2];
            arrGridYImageNum = BasicDataUtil.converArrByteFromShort((short) mapDivInfo.getiGridYImageNum());
            bufferedOutputStream.write(arrGridYImageNum);

            bufferedOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // The stack trace is printed and the exception is still rethrown to the caller.
            throw e;
        } finally {
            bufferedOutputStream.close();
        }
    }

    /**
     * Returns <grid root>/<data type>/<level>/<scale number>/ with a trailing slash, so callers
     * such as writeIndexFileGrid append a file name directly.
     */
    public String makeDir(ScaleKey scaleKey, String strDataType) {
        String strOutPutPath = TeleConfig.get().getStrGridPath() + "/" + strDataType + "/";
        String strGridPath = strOutPutPath + scaleKey.getiLevel() + "/" + scaleKey.getiScaleNo() + "/";
        File file = new File(strGridPath);
        file.mkdirs();
        return strGridPath;
    }

    /**
     * Directory shared by all scales, <grid root>/grid/common, which holds the background file.
     */
    public String makeDir() {
        String strOutPutPath = TeleConfig.get().getStrGridPath() + "/";
        String strGridPath = strOutPutPath + strPictureRootName + "/" + "common";
        File file = new File(strGridPath);
        file.mkdirs();
        return strGridPath;
    }

    /**
     * Deletes any existing background file, creates it empty and returns its path;
     * writeBackGroundFile repeats the delete and create before writing.
     */
    public String makeBackGroudFile() throws IOException {
        String strCommonFile = makeDir();
        String strBackGroundFile = strCommonFile + "/" + "backGround";
        File file = new File(strBackGroundFile);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return strBackGroundFile;
    }

    /**
     * Writes the background file and loads the four pictures into the static arrays read by
     * compareWithBackGround and getBackPic, so it has to run before rendered images are
     * classified. The layout is a 32-byte header of four (offset, size) int pairs in the order
     * empty, continent, sea, lake, then the data in that same order; the parameters arrive in a
     * different order. Each stream's length is taken from available().
     */
    public void writeBackGroundFile(InputStream fileContinent, InputStream fileEmpty, InputStream fileLake, InputStream fileSea) throws IOException {
        String strBackGroundPath = makeBackGroudFile();
        final int iCurrentBackGroudPictureSize = 4;
        final int iSizeOfByteOfInt = 4;

        // Header length is eight ints of four bytes, so the first picture starts at byte 32.
        int iOffsize = 8 * iSizeOfByteOfInt;

        byte[] arrEmptyOffsize = new byte[iCurrentBackGroudPictureSize];
        arrEmptyOffsize = BasicDataUtil.converArrByteFromInt(iOffsize);
        byte[] arrEmpytSize = new byte[iCurrentBackGroudPictureSize];
        int iEmptySize = fileEmpty.available();
        arrEmpytSize = BasicDataUtil.converArrByteFromInt(iEmptySize);

        byte[] arrContinentOffsize = new byte[iCurrentBackGroudPictureSize];
        // Each offset is the previous offset plus the previous size: sizes 100, 200 and 300 for
        // empty, continent and sea place them at 32, 132 and 332, and lake at 632.
        arrContinentOffsize = BasicDataUtil.converArrByteFromInt(iOffsize + iEmptySize);
        byte[] arrContinentSize = new byte[iCurrentBackGroudPictureSize];
        int iContinentSize = fileContinent.available();
        arrContinentSize = BasicDataUtil.converArrByteFromInt(iContinentSize);

        byte[] arrSeaOffsize = new byte[iCurrentBackGroudPictureSize];
        arrSeaOffsize = BasicDataUtil.converArrByteFromInt(iOffsize + iEmptySize + iContinentSize);
        byte[] arrSeaSize = new byte[iCurrentBackGroudPictureSize];
        int iSeaSize = fileSea.available();
        arrSeaSize = BasicDataUtil.converArrByteFromInt(iSeaSize);

        byte[] arrLakeOffsize = new byte[iCurrentBackGroudPictureSize];
        arrLakeOffsize = BasicDataUtil.converArrByteFromInt(iOffsize + iEmptySize + iContinentSize + iSeaSize);
        byte[] arrLakeSize = new byte[iCurrentBackGroudPictureSize];
        int iLakeSize = fileLake.available();
        arrLakeSize = BasicDataUtil.converArrByteFromInt(iLakeSize);

        File backGroundfile = new File(strBackGroundPath);
        if (backGroundfile.exists()) {
            backGroundfile.delete();
        }
        backGroundfile.createNewFile();
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(backGroundfile));
        bufferedOutputStream.write(arrEmptyOffsize);
        bufferedOutputStream.write(arrEmpytSize);
        bufferedOutputStream.write(arrContinentOffsize);
        bufferedOutputStream.write(arrContinentSize);
        bufferedOutputStream.write(arrSeaOffsize);
        bufferedOutputStream.write(arrSeaSize);
        bufferedOutputStream.write(arrLakeOffsize);
        bufferedOutputStream.write(arrLakeSize);
        // Each picture is read one byte at a time until available() reports nothing left, into an
        // array sized from available() just before, so the array is filled exactly when the stream
        // reports its length up front.
        int iEmptyData = 0;
        arrEmptyData = new byte[fileEmpty.available()];
        while (fileEmpty.available() > 0) {
            arrEmptyData[iEmptyData++] = (byte) fileEmpty.read();
        }
        bufferedOutputStream.write(arrEmptyData);

        int iContData = 0;
        arrContData = new byte[fileContinent.available()];
        while (fileContinent.available() > 0) {
            arrContData[iContData++] = (byte) fileContinent.read();
        }
        bufferedOutputStream.write(arrContData);

        int iSeaData = 0;
        arrSeaData = new byte[fileSea.available()];
        while (fileSea.available() > 0) {
            arrSeaData[iSeaData++] = (byte) fileSea.read();
        }
        bufferedOutputStream.write(arrSeaData);

        int iLakeData = 0;
        arrLakeData = new byte[fileLake.available()];
        while (fileLake.available() > 0) {
            arrLakeData[iLakeData++] = (byte) fileLake.read();
        }
        bufferedOutputStream.write(arrLakeData);
        bufferedOutputStream.flush();
        if (bufferedOutputStream != null) {
            bufferedOutputStream.close();
        }

    }

    /**
     * Returns the type of the first background picture the image equals byte for byte, checked in
     * the order empty, continent, sea, lake, or 0 when none matches, which marks the image as
     * content to be stored.
     */
    static public int compareWithBackGround(byte[] arrData) {
        int iBackGroundType = 0;
        if (Arrays.equals(arrData, arrEmptyData)) {
            iBackGroundType = IEMPTY_PIC;
        }
        else if (Arrays.equals(arrData, arrContData)) {
            iBackGroundType = ICONTINENT_PIC;
        }
        else if (Arrays.equals(arrData, arrSeaData)) {
            iBackGroundType = ISEA_PIC;
        }
        else if (Arrays.equals(arrData, arrLakeData)) {
            iBackGroundType = ILAKE_PIC;
        }
        return iBackGroundType;
    }

    @Override
    public String createGridFile(FileGrid fileGrid, ScaleKey scale, String strDataType) throws IOException {
        String strFileGridXPath = makeDir(fileGrid.getiFileGridXNo(), scale, strDataType);
        String strFileGridYPath = strFileGridXPath + "/" + Integer.toString(fileGrid.getiFileGridYNo());
        File gridYfile = new File(strFileGridYPath);
        if (gridYfile.exists()) {
            gridYfile.delete();
        }
        try {
            gridYfile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return strFileGridYPath;
    }

    /**
     * Opens the file, truncating it, writes iTotalNum * iSize zero bytes to reserve the header and
     * returns the stream still open and positioned after it. The caller appends data and closes it
     * before writeFileGridHead fills the reserved bytes; with 16 images of 8 bytes the data starts
     * at byte 128.
     */
    @Override
    public BufferedOutputStream writeFillFileGridHead(String strFileDir, int iTotalNum, int iSize) throws IOException {
        File gridYfile = new File(strFileDir);
        FileOutputStream fileOutputStream = new FileOutputStream(gridYfile);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        byte[] arrByte = new byte[iTotalNum * iSize];
        bufferedOutputStream.write(arrByte);
        bufferedOutputStream.flush();
        return bufferedOutputStream;
    }

    /**
     * For each image of one grid, in [i][j] order, adds two 4-byte header entries to lstManage,
     * offset then size, and queues the image bytes unless they match a background picture. A null
     * arrImageData stands for a grid without rendered data: every image becomes a zero-length
     * continent entry. The queued bytes are written to the stream and lstManage is returned for
     * the next call.
     */
    @Override
    public List<byte[]> writeGirdFile(ScaleKey scale, byte[][][] arrImageData, BufferedOutputStream bufferedOutputStream, int iBeginIndex, List<byte[]> lstManage) throws IOException {
        byte[][][] arrImageDataTemp = arrImageData;
        boolean bEmpty = false;
        List<byte[]> lstData = new ArrayList<>();
        MapDivInfo mapDivInfo = TeleConfig.get().getMapDivInfo(scale);

        if (arrImageDataTemp == null) {
            bEmpty = true;
            arrImageDataTemp = new byte[mapDivInfo.getiGridXImageNum()][mapDivInfo.getiGridYImageNum()][0];
        }
        for (int i = 0; i < arrImageDataTemp.length; i++) {
            for (int j = 0; j < arrImageDataTemp[i].length; j++) {
                int iBackGroundType = 0;
                if (bEmpty) {
                    iBackGroundType = ICONTINENT_PIC;
                }
                else {
                    iBackGroundType = compareWithBackGround(arrImageDataTemp[i][j]);
                }
                // Offset counted from the file start: 8 bytes per image slot plus the data already
                // written. With 16 slots and iBegin 500 this gives 128 + 500 = 628; it is computed
                // before makeManagement grows iBegin for this image, so it points where this
                // image's bytes will go.
                byte[] arrOffSize = BasicDataUtil.converArrByteFromInt((8 * (mapDivInfo.getiImageNumXFile() * mapDivInfo.getiImageNumYFile()) + iBegin));
                lstManage.add(arrOffSize);
                // The real length is recorded even for background matches, whose offset is
                // replaced by a marker below.
                byte[] arrDataSize = BasicDataUtil.converArrByteFromInt(arrImageDataTemp[i][j].length);
                lstManage.add(arrDataSize);

                // Background matches overwrite the offset bytes in place; the array is already in
                // lstManage, so the marker is what reaches the header. Empty uses FF FF FF FF,
                // continent FF FF FF FE, sea FF FF FF FD, lake FF FF FF FC.
                if (iBackGroundType == IEMPTY_PIC) {
                    int iPointPosition = 0;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition] = (byte) 0xFF;
                }
                else if (iBackGroundType == ICONTINENT_PIC) {
                    int iPointPosition = 0;
                    int iInvalidValue = 0xFFFFFFFE;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition] = (byte) 0xFE;
                }
                else if (iBackGroundType == ISEA_PIC) {
                    int iPointPosition = 0;
                    int iInvalidValue = 0xFFFFFFFD;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition] = (byte) 0xFD;
                }
                else if (iBackGroundType == ILAKE_PIC) {
                    int iPointPosition = 0;
                    int iInvalidValue = 0xFFFFFFFC;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition++] = (byte) 0xFF;
                    arrOffSize[iPointPosition] = (byte) 0xFC;
                }

                // Only images that matched no background are appended to lstData and counted into
                // iBegin.
                makeManagement(iBackGroundType, lstData, arrImageDataTemp[i][j]);
            }
        }
        // Data is written in the order the offsets were computed, so each stored offset matches
        // where the bytes land.
        for (int i = 0; i < lstData.size(); i++) {
            bufferedOutputStream.write(lstData.get(i));
        }
        bufferedOutputStream.flush();
        return lstManage;
    }

    /**
     * Appends one grid's text blocks to the text stream and adds one 8-byte header entry per
     * image: offset and length as big-endian ints from DataOutputStream, or -1 and -1 when that
     * image has no text. size is the header length, so offsets count from the file start. The
     * image array only supplies the loop bounds; when it is null or empty, the configured
     * images-per-grid counts are used.
     */
    public List<byte[]> writeGirdFileToText(List<byte[]> arrTxtJsonManger, BufferedOutputStream bufferedOutputStream, byte[][][] arrTxtJsonData, byte[][][] arrImageData, MapDivInfo mapDivInfo, int size)
            throws Exception {

        // Starts after the text already written for earlier grids of this file grid.
        int offset = size + iTxtBegin;

        byte[][][] arrImageDataTemp = arrImageData;

        if (arrImageData == null || arrImageData.length == 0) {
            arrImageDataTemp = new byte[mapDivInfo.getiGridXImageNum()][mapDivInfo.getiGridYImageNum()][0];
        }

        for (int i = 0; i < arrImageDataTemp.length; i++) {
            for (int j = 0; j < arrImageDataTemp[i].length; j++) {

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

                if (arrTxtJsonData != null && arrTxtJsonData[i] != null && arrTxtJsonData[i][j] != null) {
                    dataOutputStream.writeInt(offset);
                    dataOutputStream.writeInt(arrTxtJsonData[i][j].length);
                    // 文件写输出流,各个文件块的json字符串
                    bufferedOutputStream.write(arrTxtJsonData[i][j]);
                    // With a 512-byte header, iTxtBegin 0 and texts of 100 and 50 bytes the
                    // entries are (512, 100) and (612, 50), leaving offset at 662.
                    offset = offset + arrTxtJsonData[i][j].length;
                }
                else {
                    dataOutputStream.writeInt(-1);
                    dataOutputStream.writeInt(-1);
                }
                dataOutputStream.close();
                byte[] manager = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();

                arrTxtJsonManger.add(manager);
            }
        }
        bufferedOutputStream.flush();

        // Stores the data-only position, 150 in that example, so the next call starts at 512 +
        // 150.
        iTxtBegin = offset - size;

        return arrTxtJsonManger;
    }

    /**
     * Writes one text block and records its header entry through ImageBusinessImpl.assembleManage,
     * returning the offset advanced by the block length; a null block records offset -1 with size
     * 0 and leaves the offset unchanged. The caller passes the returned value back for the next
     * block.
     */
    public int writeGirdFileTxt(byte[] arrTxtData,
                                BufferedOutputStream txtBufferedOutputStream,
                                List<byte[]> lstManage,
                                int iGridManageOffSet) throws IOException {
        int iGridManageOffSetTemp = iGridManageOffSet;
        if (arrTxtData != null) {
            txtBufferedOutputStream.write(arrTxtData);
            byte[] manage = ImageBusinessImpl.assembleManage(iGridManageOffSetTemp, arrTxtData.length);
            lstManage.add(manage);
            iGridManageOffSetTemp = iGridManageOffSetTemp + arrTxtData.length;
        } else {
            byte[] manage = ImageBusinessImpl.assembleManage(-1, 0);
            lstManage.add(manage);
        }
        return iGridManageOffSetTemp;
    }

    /**
     * Closing flushes whatever is still buffered, so the data is complete in the file before its
     * header is back-filled.
     */
    @Override
    public void closeBufferedStream(BufferedOutputStream bufferedOutputStream) throws IOException {
        bufferedOutputStream.close();
    }

    /**
     * Fills a header region in place: maps iSize bytes from iPosition read-write and puts the
     * entries one after another, so they must be in slot order and total at most iSize bytes. An
     * entry that no longer fits throws BufferOverflowException, which is printed and that entry is
     * not written.
     */
    @Override
    public void writeFileGridHead(String strFileGridPath, List<byte[]> lstManage, int iPosition, int iSize) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(strFileGridPath, "rw");
        MappedByteBuffer mappedByteBuffer = randomAccessFile.getChannel().map(FileChannel.MapMode.READ_WRITE, iPosition, iSize);
        for (int i = 0; i < lstManage.size(); i++) {
            try {
                mappedByteBuffer.put(lstManage.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        randomAccessFile.close();
    }

    /**
     * Converts a task's geographic scope into file-grid numbers at a ScaleKey built with its
     * no-argument constructor and builds the files for it. Returns 0 on success, or 3 when the
     * rounded range is empty or no block data is found.
     */
    @Override
    public int neatenFileGrid(Task task) throws Exception {
        int iStatue = 0;
        ScaleKey scaleKey = new ScaleKey();
        GeoRect taskScope = task.getScope();
        MapDivInfo mapDivInfo = TeleConfig.get().getMapDivInfo(scaleKey);
        // File grid size in geographic units, grids per file times grid size, e.g. (16 / 4) * 1000
        // = 4000.
        int iFileGridXWidth = ((mapDivInfo.getiImageNumXFile() / mapDivInfo.getiGridXImageNum()) * mapDivInfo.getiGridWidth());
        int iFileGridYWidth = ((mapDivInfo.getiImageNumYFile() / mapDivInfo.getiGridYImageNum()) * mapDivInfo.getiGridHight());

        FileGrid gridLeftDown = new FileGrid();
        // The left-down number is rounded up: with width 4000 an offset of 10000 from the origin
        // gives 2 remainder 2000, so 3, while an exact multiple such as 8000 stays 2.
        if (((taskScope.getLeftDown().getiLongitude() - 184320000)) % iFileGridXWidth == 0) {
            gridLeftDown.setiFileGridXNo((taskScope.getLeftDown().getiLongitude() - 184320000) / iFileGridXWidth);
        }
        else {
            gridLeftDown.setiFileGridXNo((taskScope.getLeftDown().getiLongitude() - 184320000) / iFileGridXWidth + 1);
        }
        if ((taskScope.getLeftDown().getiLatitude() - 0) % iFileGridYWidth == 0) {
            gridLeftDown.setiFileGridYNo((taskScope.getLeftDown().getiLatitude() - 0) / iFileGridYWidth);
        }
        else {
            gridLeftDown.setiFileGridYNo((taskScope.getLeftDown().getiLatitude() - 0) / iFileGridYWidth + 1);
        }

        FileGrid gridRightUp = new FileGrid();
        // The right-up number is rounded down, so 21000 / 4000 gives 5.
        gridRightUp.setiFileGridXNo((taskScope.getRightUp().getiLongitude() - 184320000) / iFileGridXWidth);
        gridRightUp.setiFileGridYNo((taskScope.getRightUp().getiLatitude() - 0) / iFileGridYWidth);

        iStatue = getFileGridScope(gridLeftDown, gridRightUp, iFileGridXWidth, iFileGridYWidth, scaleKey);
        return iStatue;

    }

    /**
     * Queues only the left-down file grid and builds it when the range is non-empty on both axes;
     * the right-up grid serves only for that check. Returns 3 for an empty range, otherwise the
     * status of the build.
     */
    @Override
    public int getFileGridScope(FileGrid fileGridLeftDown, FileGrid fileGridRightUp, int iFileGridXWidth, int iFileGridYWidth, ScaleKey scaleKey) throws Exception {
        int iStatue = 0;
        int iCount = 0;
        List<FileGrid> lstFileGrids = new ArrayList<>();
        if (fileGridLeftDown.getiFileGridXNo() <= fileGridRightUp.getiFileGridXNo() && fileGridLeftDown.getiFileGridYNo() <= fileGridRightUp.getiFileGridYNo()) {
            FileGrid fileGrid = new FileGrid();
            fileGrid.setiFileGridXNo(fileGridLeftDown.getiFileGridXNo());
            fileGrid.setiFileGridYNo(fileGridLeftDown.getiFileGridYNo());

            lstFileGrids.add(fileGrid);
            iStatue = writeFileImage(lstFileGrids, iFileGridXWidth, iFileGridYWidth, scaleKey);
        }
        else {
            iStatue = 3;
        }
        return iStatue;
    }

    /**
     * A null list yields status 0 without doing any work.
     */
    public int writeFileImage(List<FileGrid> lstFileGrid, int iFileGridXWidth, int iFileGridYWidth, ScaleKey scaleKey) throws Exception {
        int iStatue = 0;
        if (lstFileGrid != null) {
            iStatue = makeDataFileGridByFileGrid(lstFileGrid, iFileGridXWidth, iFileGridYWidth, scaleKey);
        }
        return iStatue;

    }

    /**
     * Builds each file grid in turn; the returned status is that of the last one.
     */
    public int makeDataFileGridByFileGrid(List<FileGrid> lstFileGrid, int iFileGridXWidth, int iFileGridYWidth, ScaleKey scaleKey) throws Exception {
        int iStatue = 0;
        for (int i = 0; i < lstFileGrid.size(); i++) {
            iStatue = makeDataByFileGrid(lstFileGrid.get(i), iFileGridXWidth, iFileGridYWidth, scaleKey);
        }
        return iStatue;
    }

    /**
     * Builds the picture and text files of one file grid: loads the map data of the blocks it
     * covers, renders its grids in batches on the pool, appends the image and text data after
     * zeroed headers, then back-fills the headers and resets the running offsets. Returns 3 when
     * no block data is found and 0 otherwise; a failing batch raises an exception instead.
     */
    public int makeDataByFileGrid(FileGrid fileGrid, int iFileGridXWidth, int iFileGridYWidth, ScaleKey scaleKey) throws Exception {
        int iStatue = 0;
        MapDivInfo mapDivInfo = TeleConfig.get().getMapDivInfo(scaleKey);

        // Geographic corners of the file grid, the inverse of the numbering done in
        // neatenFileGrid.
        int iFileGridLeftDownX = (fileGrid.getiFileGridXNo()) * iFileGridXWidth + 184320000;
        int iFileGridLeftDownY = (fileGrid.getiFileGridYNo()) * iFileGridYWidth + 0;
        int iFileGridRightUpX = (fileGrid.getiFileGridXNo() + 1) * iFileGridXWidth + 184320000;
        int iFileGridRightUpY = (fileGrid.getiFileGridYNo() + 1) * iFileGridYWidth + 0;

        // Block numbers of those corners, e.g. an X offset of 12000 with a block width of 1000 is
        // block 12.
        int iFileLeftDownBlockXNo = (iFileGridLeftDownX - 184320000) / mapDivInfo.getiBlockWidthToGeo();
        int iFileLeftDownBlockYNo = (iFileGridLeftDownY - 0) / mapDivInfo.getiBlockHightToGeo();

        int iFileRigthUpBlockXNo = (iFileGridRightUpX - 184320000) / mapDivInfo.getiBlockWidthToGeo();
        int iFileRigthUPBlockYNo = (iFileGridRightUpY - 0) / mapDivInfo.getiBlockHightToGeo();
        // 四周各多扩大一个分块
        if (iFileLeftDownBlockXNo - 1 >= 0) {
            iFileLeftDownBlockXNo = iFileLeftDownBlockXNo - 1;
        }
        if (iFileLeftDownBlockYNo - 1 >= 0) {
            iFileLeftDownBlockYNo = iFileLeftDownBlockYNo - 1;
        }
        iFileRigthUpBlockXNo = iFileRigthUpBlockXNo + 1;
        iFileRigthUPBlockYNo = iFileRigthUPBlockYNo + 1;
        // 左下角分块的对象
        Block leftDownBlock = new Block();
        leftDownBlock.setiBlockX(iFileLeftDownBlockXNo);
        leftDownBlock.setIBlockY(iFileLeftDownBlockYNo);
        // 右上角分块的对象
        Block rigthUpBlock = new Block();
        rigthUpBlock.setIBlockX(iFileRigthUpBlockXNo);
        rigthUpBlock.setIBlockY(iFileRigthUPBlockYNo);
        List<Unit> lstUnit = new ArrayList<>();
        BlockBusinessImpl blockBusiness = new BlockBusinessImpl();
        // Collects the map data of the blocks between the two corner blocks; lstUnit is passed in
        // empty.
        BigBeanCollection bigBeanCollection = blockBusiness.getBlockInfo(leftDownBlock, rigthUpBlock, scaleKey, mapDivInfo, lstUnit);
        // 捞取点线面的是否为空

        if (bigBeanCollection != null && bigBeanCollection.isContantValue()) {

            // Grids per file grid along each axis, e.g. 16 images per file with 4 per grid gives
            // 4.
            int iXNum = (mapDivInfo.getiImageNumXFile() / mapDivInfo.getiGridXImageNum());
            int iYNum = (mapDivInfo.getiImageNumYFile() / mapDivInfo.getiGridYImageNum());

            // One batch holds every grid of the file grid, so when the count is positive
            // initGridByFlushCount sees quotient 1 with no remainder, builds a single row, and the
            // loop below runs once.
            IFLUSHCOUNT = iXNum * iYNum;

            GridFileBusinessImpl gridFileBusinessImpl = this;

            // One header slot per image in the file grid.
            int iGridFileTotalImageNum = mapDivInfo.getiImageNumXFile() * mapDivInfo.getiImageNumYFile();
            // 生成文件格网文件，并写入头信息
            String strDataType = new String();
            strDataType = strPictureRootName;
            String strFileGridPath = createGridFile(fileGrid, scaleKey, strDataType);
            // 写入瓦片
            BufferedOutputStream bufferedOutputStream = writeFillFileGridHead(strFileGridPath, iGridFileTotalImageNum, 8);

            // 写入txt块的数据，用于地图数据
            strDataType = strTxtRootName;
            String strFileTxtPath = createGridFile(fileGrid, scaleKey, strDataType);
            // The text file gets the same slot count and entry size as the picture file.
            BufferedOutputStream txtBufferedOutputStream = writeFillFileGridHead(strFileTxtPath, iGridFileTotalImageNum, 8);
            List<byte[]> gridManageListTxt = new ArrayList<>();
            List<byte[]> lstManage = new ArrayList<>();
            List<byte[]> arrTxtJsonManger = new ArrayList<>();

            Grid[][] arrGrid = null;
            arrGrid = initGridByFlushCount(iXNum, iYNum);
            // Render images must be sized for this scale before any task claims one.
            initBufferImage(mapDivInfo);

            // Grids are placed in slot order starting at the file grid's left-down corner.
            initGrid(mapDivInfo, iFileGridLeftDownX, iFileGridLeftDownY, iXNum, iYNum, arrGrid);

            for (int i = 0; i < arrGrid.length; i++) {
                byte[][][][] arrImageData;
                byte[][] arrTxtData;
                byte[][][][] arrTxtJsonData;
                // 每次产生的大图片
                if ((iYNum * iXNum) / IFLUSHCOUNT == 0) {
                    arrImageData = new byte[iYNum * iXNum][][][];
                    arrTxtData = new byte[iYNum * iXNum][];
                    arrTxtJsonData = new byte[iYNum * iXNum][][][];
                }
                else {
                    // Per-batch result arrays indexed by slot; beginRun's tasks fill the slot of
                    // their grid.
                    arrImageData = new byte[IFLUSHCOUNT][][][];
                    arrTxtData = new byte[IFLUSHCOUNT][];
                    arrTxtJsonData = new byte[IFLUSHCOUNT][][][];
                }

                // Submits the batch; beginRun returns right after submitting, before the tasks
                // finish.
                int bFlag = beginRun(mapDivInfo, bigBeanCollection, arrGrid, i, arrImageData, scaleKey, txtBufferedOutputStream, gridManageListTxt,
                        arrTxtData, arrTxtJsonData);
                if (bFlag == 1) {
                    throw new Exception();
                }

                // 主线程等待，将子线程的imagedata写入文件
                COUNTDOWNLATCH.await();

                // A used latch stays at zero, so a fresh one is needed before another batch counts
                // down.
                COUNTDOWNLATCH = new CountDownLatch(IFLUSHCOUNT);

                // Header length in bytes, the base for text offsets.
                int size = mapDivInfo.getiImageNumXFile() * mapDivInfo.getiImageNumYFile() * 8;
                for (int k = 0; k < arrImageData.length; k++) {
                    // Slots whose task failed or held no grid stay null and get no data and no
                    // header entries in either file.
                    if (arrImageData[k] != null) {

                        // Picture and text entries for the same slot are written together, so both
                        // headers follow the same grid order.
                        lstManage = writeGirdFile(scaleKey, arrImageData[k], bufferedOutputStream, gridFileBusinessImpl.iBegin, lstManage);
                        // txt
                        arrTxtJsonManger = writeGirdFileToText(arrTxtJsonManger, txtBufferedOutputStream, arrTxtJsonData[k], arrImageData[k], mapDivInfo, size);
                    }
                }
            }
            // 关闭大图片文件的写入流
            closeBufferedStream(bufferedOutputStream);

            // 将瓦片的索引写入头文件
            writeFileGridHead(strFileGridPath, lstManage, 0, iGridFileTotalImageNum * 8);
            // 写入文本文件头
            closeBufferedStream(txtBufferedOutputStream);
            // Each stream is closed, flushing its buffered data, before its header is back-filled.
            writeFileGridHead(strFileTxtPath, arrTxtJsonManger, 0, 8 * iGridFileTotalImageNum);

            // Reset so the next file grid's offsets start again right after its header.
            gridFileBusinessImpl.iBegin = 0;
            gridFileBusinessImpl.iTxtBegin = 0;

        }
        else {
            iStatue = 3;
        }
        return iStatue;
    }

    /**
     * Splits iXNum * iYNum grids into rows of IFLUSHCOUNT, adding a row for a remainder, and sets
     * the latch to one row's count. For example 10 grids with IFLUSHCOUNT 4 give 3 rows of 4,
     * leaving the last two slots null; fewer grids than IFLUSHCOUNT give a single row of exactly
     * that many slots.
     */
    protected Grid[][] initGridByFlushCount(int iXNum, int iYNum) {
        Grid[][] arrGrid;
        if (((iYNum * iXNum) / IFLUSHCOUNT) == 0) {
            arrGrid = new Grid[1][iYNum * iXNum];
            COUNTDOWNLATCH = new CountDownLatch(iYNum * iXNum);
        }
        else if (((iYNum * iXNum) % IFLUSHCOUNT) != 0) {
            arrGrid = new Grid[(iYNum * iXNum) / IFLUSHCOUNT + 1][IFLUSHCOUNT];
            COUNTDOWNLATCH = new CountDownLatch(IFLUSHCOUNT);
        }
        else {
            arrGrid = new Grid[(iYNum * iXNum) / IFLUSHCOUNT][IFLUSHCOUNT];
            COUNTDOWNLATCH = new CountDownLatch(IFLUSHCOUNT);
        }
        return arrGrid;
    }

    /**
     * Submits one render task per grid of batch row i and returns without waiting. Each slot
     * counts the latch down once, empty slots at once and grids in the task's finally, so the
     * await in makeDataByFileGrid returns only after the whole row is done. Results go to
     * arrImageData and arrTxtJsonData at the grid's slot index.
     */
    protected int beginRun(MapDivInfo mapDivInfo, BigBeanCollection bigBeanCollection, Grid[][] arrGrid, int i, byte[][][][] arrImageData, ScaleKey scaleKey,
            BufferedOutputStream txtBufferedOutputStream, List<byte[]> gridManageListTxt, byte[][] arrTxtData, byte[][][][] arrTxtJsonData) throws Exception {
        List<Integer> list = new ArrayList<>();
        for (int j = 0; j < arrGrid[i].length; j++) {
            if (arrGrid[i][j] == null) {
                COUNTDOWNLATCH.countDown();
                continue;
            }
            // Copied into an effectively final local so the anonymous task can capture it.
            int jCount = j;

            // 首先根据grid的大小，从bigBeanCollection中捞取所需的bean集合
            final Grid grid = arrGrid[i][j];
            // Selected on the calling thread before submission, so each task receives its own
            // subset.
            final BigBeanCollection beanCollectionGrid = bigBeanCollection.getBeanCollectionByScope(bigBeanCollection, grid, mapDivInfo);

            EXEC.submit(new Runnable() {

                @Override
                public void run() {
                    try {
                        int iImageIndex = 0;
                        // Claims a render image: under the GeoToolsRender class lock it scans the
                        // lock flags, marks the first free one taken and keeps its index,
                        // rescanning while none is free.
                        synchronized (GeoToolsRender.class) {
                            loop: while (true) {
                                for (int k = 0; k < GeoToolsRender.image.length; k++) {
                                    if (!GeoToolsRender.bLock[k]) {
                                        GeoToolsRender.bLock[k] = true;
                                        iImageIndex = k;
                                        break loop;
                                    }
                                }
                            }
                        }
                        // Renders the grid into the claimed image, storing the result at the
                        // grid's position in the batch row.
                        arrImageData[jCount] = (BusinessFactory.createImageBusiness().makeFileImage(grid, beanCollectionGrid, mapDivInfo, iImageIndex));

                        arrTxtJsonData[jCount] = BusinessFactory.createImageBusiness().makeGridFileText(grid, beanCollectionGrid, mapDivInfo, scaleKey);

                    } catch (Exception e) {
                        // The failure is recorded in list and printed; the slot stays null and the
                        // finally still counts the latch down.
                        int bFlagTemp = 1;
                        list.add(bFlagTemp);
                        e.printStackTrace();
                    } finally {
                        COUNTDOWNLATCH.countDown();
                    }
                }

            });
        }
        if (list.contains((byte) 1)) {
            return 1;
        }
        return 0;
    }

    /**
     * Places grid rectangles into arrGrid slot by slot, stepping one grid width along X and moving
     * up one grid height after iXNum grids. For iXNum 2 and iYNum 2 the slots get (0,0), (1,0),
     * (0,1), (1,1); it returns after the last grid, so any further slots stay null.
     */
    protected void initGrid(MapDivInfo mapDivInfo, int iFileGridLeftDownX, int iFileGridLeftDownY, int iXNum, int iYNum, Grid[][] arrGrid) {
        int j1 = 0;
        int i1 = 0;
        for (int iXCount = 0; iXCount < arrGrid.length; iXCount++) {
            for (int iYCount = 0; iYCount < arrGrid[iXCount].length; iYCount++) {
                Grid grid = new Grid();
                grid.setiGridLeftDownX(iFileGridLeftDownX + i1 * mapDivInfo.getiGridWidth());
                grid.setiGridLeftDownY(iFileGridLeftDownY + j1 * mapDivInfo.getiGridHight());
                grid.setiGridRightUpX(iFileGridLeftDownX + (i1 + 1) * mapDivInfo.getiGridWidth());
                grid.setiGridRightUpY(iFileGridLeftDownY + (j1 + 1) * mapDivInfo.getiGridHight());
                grid.setiScaleValue(mapDivInfo.getiScaleValue());
                // After the last column of the top row the grid is stored and filling stops.
                if (++i1 == iXNum) {
                    if (j1 == (iYNum) - 1) {
                        arrGrid[iXCount][iYCount] = grid;
                        return;
                    }
                    i1 = 0;
                    j1++;
                }
                arrGrid[iXCount][iYCount] = grid;
            }
        }
    }

    /**
     * Keeps one off-screen BGR image and its Graphics2D per pool thread in GeoToolsRender, sized
     * (images per grid + 2) * 256 pixels on each axis, so 4 images give 1536. The set is rebuilt,
     * with every lock flag cleared, when its count differs from iThreadCount or its size no longer
     * matches the scale.
     */
    protected void initBufferImage(MapDivInfo mapDivInfo) {
        if (GeoToolsRender.image == null || GeoToolsRender.image.length != iThreadCount) {
            // 线程数
            GeoToolsRender.image = new BufferedImage[iThreadCount];
            GeoToolsRender.g = new Graphics2D[iThreadCount];
            GeoToolsRender.bLock = new boolean[iThreadCount];
            for (int i = 0; i < iThreadCount; i++) {
                GeoToolsRender.image[i] = new BufferedImage((mapDivInfo.getiGridXImageNum() + 2) * 256, (mapDivInfo.getiGridYImageNum() + 2) * 256,
                        BufferedImage.TYPE_3BYTE_BGR);
                GeoToolsRender.g[i] = (Graphics2D) GeoToolsRender.image[i].getGraphics();
                GeoToolsRender.bLock[i] = false;
            }
        }
        else if (!(((mapDivInfo.getiGridXImageNum() + 2)) * 256 == GeoToolsRender.image[0].getWidth()
                && ((mapDivInfo.getiGridYImageNum() + 2)) * 256 == GeoToolsRender.image[0].getHeight())) {
            GeoToolsRender.image = new BufferedImage[iThreadCount];
            GeoToolsRender.g = new Graphics2D[iThreadCount];
            for (int i = 0; i < iThreadCount; i++) {
                GeoToolsRender.image[i] = new BufferedImage((mapDivInfo.getiGridXImageNum() + 2) * 256, (mapDivInfo.getiGridYImageNum() + 2) * 256,
                        BufferedImage.TYPE_3BYTE_BGR);
                GeoToolsRender.g[i] = (Graphics2D) GeoToolsRender.image[i].getGraphics();
                GeoToolsRender.bLock[i] = false;
            }
        }
    }

    /**
     * Background matches add nothing; any other image is queued for writing and its length added
     * to iBegin, which moves the next offset in writeGirdFile past it.
     */
    public void makeManagement(int iBackGroundType, List<byte[]> lstData, byte[] arrImage) {
        if (iBackGroundType == IEMPTY_PIC || iBackGroundType == ICONTINENT_PIC || iBackGroundType == ILAKE_PIC || iBackGroundType == ISEA_PIC) {

        }
        else {
            iBegin = iBegin + arrImage.length;
            lstData.add(arrImage);
        }
    }

    /**
     * Returns the sea or continent picture loaded by writeBackGroundFile, which is null until that
     * method has run.
     */
    public static byte[] getBackPic(boolean isSea) {
        if (isSea) {
            return arrSeaData;
        }
        else {
            return arrContData;
        }
    }

}

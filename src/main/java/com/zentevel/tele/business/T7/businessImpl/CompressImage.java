/*
 * Sorts rendered 256x256 map tiles into sea-only, background-only or drawn content, PNG-encoding
 * only the drawn ones, and collects them per output file in the shared map T7TaskRun.gridimagemap.
 * compressImage classifies one tile, files it under a FileGridInfo key through one of two
 * synchronized store methods, then calls saveFile. saveFile does nothing until the collected count
 * equals the file's image total. It then removes the record and writes a header of one 8-byte
 * entry per image, followed by the concatenated PNG bytes.
 */
package com.zentevel.tele.business.T7.businessImpl;

import com.zentevel.tele.business.T7.T7TaskRun;
import com.zentevel.tele.business.T7.util.GridInfoTool;
import com.zentevel.tele.business.T7.util.PngByteIO;
import com.zentevel.tele.business.T7.view.draw.Java2dRender;
import com.zentevel.tele.business.T7.vo.FileGridInfo;
import com.zentevel.tele.business.T7.vo.Image.GridImage;
import com.zentevel.tele.business.T7.vo.Image.ImageInfo;
import com.zentevel.tele.business.T7.vo.gird.GridFileInfo;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.business.common.TeleConfig;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 图像压缩任务(线程)
 */
public class CompressImage implements Runnable {

    /**
     * Directory prefix used only by testDrawPic when it dumps single images.
     */
    public String testPath ="E:/test/";
    /**
     * compareBufferImageIsSame reads exactly this 256x256 region, so both compared images must be
     * at least that large or getRGB throws.
     */
    private static final int width = 256;
    private static final int height = 256;
    /**
     * Static, so shared by all instances; incremented once per written file and printed as a
     * progress count.
     */
    public static int finishcount = 0;
    /**
     * Bytes per header entry: two ints written by DataOutputStream, 4 bytes each.
     */
    public static final int managesize =8;
    /**
     * Orders ImageInfo by ascending index.
     */
    static Comparator<ImageInfo> gridcComparator = new Comparator<ImageInfo>() {
        @Override
        public int compare(ImageInfo o1, ImageInfo o2) {
            return o1.getIndex()-o2.getIndex();
        }
    };


    /**
     * Header markers written in place of a byte offset; saveFile writes seapic for backValue 1 and
     * nonepic for backValue 2.
     */
    public static final int nonepic=-1;
    public static final int landpic=-2;
    public static final int seapic = -3;
    public static final int riverpic= -4;
    @Override
    public void run() {
        while (true){
        }
    }



    //图像压缩
    public void compressImage(GridImage gridImage, ImageInfo[] imageInfoArr) throws IOException {

         // Stays empty for background-only tiles, so their stored image bytes have length zero.
         ByteArrayOutputStream output = new ByteArrayOutputStream(1024*40);
         long currtime = System.currentTimeMillis();
         // Background code: 0 means drawn content, 1 sea only, 2 land/none background only;
         // saveFile maps 1 and 2 to the header markers.
         byte backValue=0;

        //网格信息
        FileGridInfo fileGridInfo = new FileGridInfo();
        // This object is the map key, so every tile of the same output file must yield an equal
        // key for the counts to add up.
        fileGridInfo.setFileGrid(gridImage.getFileGrid());
        fileGridInfo.setScaleKey(gridImage.getScaleKey());
        // A tile that is not flagged as background-only was actually drawn and is compared pixel
        // by pixel against the two reference backgrounds.
        if(!gridImage.isOnlyBack()){    //正常区块

            //图像是否只是海色
            if(compareBufferImageIsSame(gridImage.getBufferedImage(), Java2dRender.seaBackImage)){
                backValue =1;
                //图像是否只是陆地颜色
            }else if(compareBufferImageIsSame(gridImage.getBufferedImage(), Java2dRender.noneBackImage)){
                backValue =2;
                //不是只有背景色
            }else {
                // Only tiles matching neither reference are PNG-encoded and carry image bytes.
                output.write(PngByteIO.pngEncode(gridImage.getBufferedImage()));
            }
            //记录绘制时间
            long time = System.currentTimeMillis()-currtime;
            //存放至缓存
            threadSaveGridInfo(gridImage, output, backValue, fileGridInfo, time);
             //单个区块
        }else{
            //判断是否是海颜色、陆地颜色(压缩并转换.数据流)
            if(getIsSeaBack(gridImage.getScaleKey())){
                // A whole grid that is only background is stored as a single ImageInfo flagged
                // ifOneGrid, which saveFile later expands into one header entry per image.
                backValue = 1;
            }else{
                backValue = 2;
            }

            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setIsOnlyBack(backValue);
            imageInfo.setIndex(gridImage.getImageIndex());
            imageInfo.setIfOneGrid(true);
            //存放至缓存
            threadNotImageSaveGridInfo(gridImage,backValue,fileGridInfo,imageInfo);

        }

        // Called after every tile; it writes only once the last missing image of this file has
        // been stored.
        saveFile(fileGridInfo);
    }


    /**
     * 判断两个图像是否相同
     * @param image1
     * @param image2
     * @return
     */
    public boolean compareBufferImageIsSame(BufferedImage image1,BufferedImage image2){
        int[] imagePix1 = new int[width*height];
        image1.getRGB(0, 0, width, height, imagePix1, 0, width);

        int[] imagePix2 = new int[width*height];
        image2.getRGB(0, 0, width, height, imagePix2, 0, width);
        // True only if every ARGB value of the two regions is identical.
        return Arrays.equals(imagePix1,imagePix2);
    }

    /**
     * 判断是否是海颜色
     */
    public boolean getIsSeaBack(ScaleKey scaleKey){
        boolean bIsSea = false;
        // The scale counts as sea if any key in lstSeaScaleKeys resolves to the very same
        // MapDivInfo instance, since == compares identity and not content.
        MapDivInfo mapDivInfo = TeleConfig.get().getMapDivInfo(scaleKey);
        for(int i = 0;i<Java2dRender.lstSeaScaleKeys.size();i++){
            if(TeleConfig.get().getMapDivInfo( Java2dRender.lstSeaScaleKeys.get(i)) == mapDivInfo){
                bIsSea = true;
                break;
            }
        }
        return bIsSea;
    }



    //只有背景色的区块存放至缓存
    private void threadNotImageSaveGridInfo(GridImage gridImage,byte backValue,FileGridInfo fileGridInfo,ImageInfo imageInfo){
        // Both store methods lock the shared map so concurrent tiles of one file do not create two
        // records or lose count updates.
        synchronized (T7TaskRun.gridimagemap){
            //map中已经存在网格对象
            if(T7TaskRun.gridimagemap.get(fileGridInfo)!=null){
                GridFileInfo gridFileInfo =  T7TaskRun.gridimagemap.get(fileGridInfo);
                gridFileInfo.setIndexImage(imageInfo);
                // One background entry stands for gridX*gridY images, so the count grows by that
                // product; for a 2x2 grid it adds 4.
                gridFileInfo.setCount(gridFileInfo.getCount()+ TeleConfig.get().getMapDivInfo(gridImage.getScaleKey()).getiGridXImageNum()*TeleConfig.get().getMapDivInfo(gridImage.getScaleKey()).getiGridYImageNum());
                T7TaskRun.gridimagemap.put(fileGridInfo,gridFileInfo);
            }else{             //不存在
                GridFileInfo gridFileInfo = new GridFileInfo();
                TeleConfig teleConfig = TeleConfig.get();
                MapDivInfo mapDivInfo = teleConfig.getMapDivInfo(fileGridInfo.getScaleKey());
                // Image slots per file; the image index must lie in 0..imageNum-1 or the array
                // store below throws.
                int imageNum = mapDivInfo.getiImageNumXFile()*mapDivInfo.getiImageNumYFile();
                ImageInfo[] imageInfoArr = new ImageInfo[imageNum];  //图像数组
                imageInfo.setIsOnlyBack(backValue);
                imageInfoArr[imageInfo.getIndex()] = imageInfo;
                gridFileInfo.setImageInfoArr(imageInfoArr);
                gridFileInfo.setCount(TeleConfig.get().getMapDivInfo(gridImage.getScaleKey()).getiGridXImageNum()*TeleConfig.get().getMapDivInfo(gridImage.getScaleKey()).getiGridYImageNum());
                T7TaskRun.gridimagemap.put(fileGridInfo,gridFileInfo);
            }
        }
    }

    /**
     * 线程存区块对象
     * @param gridImage        切图的区块对象
     * @param output           区块对象流
     * @param backValue        背景
     * @param fileGridInfo     网格对象
     * @param time             时间
     */
    private void  threadSaveGridInfo(GridImage gridImage,ByteArrayOutputStream output,byte backValue,FileGridInfo fileGridInfo,long time){
        synchronized (T7TaskRun.gridimagemap){
            if(T7TaskRun.gridimagemap.get(fileGridInfo)!=null){
                ImageInfo imageInfo= new ImageInfo();
                // toByteArray returns a copy of the encoded bytes, empty for background tiles.
                imageInfo.setImageInfo(output.toByteArray());
                imageInfo.setIndex(gridImage.getImageIndex());
                imageInfo.setIsOnlyBack(backValue);
                imageInfo.setIfOneGrid(false);
                GridFileInfo gridFileInfo =  T7TaskRun.gridimagemap.get(fileGridInfo);
                gridFileInfo.setIndexImage(imageInfo);
                // A drawn or single background tile counts as one image.
                gridFileInfo.setCount(gridFileInfo.getCount()+1);
                T7TaskRun.gridimagemap.put(fileGridInfo,gridFileInfo);
            }else{
                GridFileInfo gridFileInfo = new GridFileInfo();
                TeleConfig teleConfig = TeleConfig.get();
                MapDivInfo mapDivInfo = teleConfig.getMapDivInfo(fileGridInfo.getScaleKey());
                int imageNum = mapDivInfo.getiImageNumXFile()*mapDivInfo.getiImageNumYFile();
                ImageInfo[] imageInfoArr = new ImageInfo[imageNum];
                ImageInfo imageInfo= new ImageInfo();
                imageInfo.setImageInfo(output.toByteArray());
                imageInfo.setIndex(gridImage.getImageIndex());
                // The render time is set only on the entry that creates the file record.
                imageInfo.setTime(time);
                imageInfo.setIsOnlyBack(backValue);
                imageInfo.setIfOneGrid(false);
                imageInfoArr[imageInfo.getIndex()] = imageInfo;
                gridFileInfo.setImageInfoArr(imageInfoArr);
                gridFileInfo.setCount(1);
                T7TaskRun.gridimagemap.put(fileGridInfo,gridFileInfo);
            }

        }
    }

    /**
     * 保存文件
     * @param fileGridInfo
     * @throws java.io.IOException
     */
    private void saveFile(FileGridInfo fileGridInfo) throws IOException {
        // The map is read here without the lock held by the store methods.
        if(T7TaskRun.gridimagemap.get(fileGridInfo)!= null) {
            int offset;//偏移量
            TeleConfig teleConfig = TeleConfig.get();
            MapDivInfo mapDivInfo = teleConfig.getMapDivInfo(fileGridInfo.getScaleKey());
            int imageNum = mapDivInfo.getiImageNumXFile() * mapDivInfo.getiImageNumYFile();
            //取出图像文件网格
            GridFileInfo gList = T7TaskRun.gridimagemap.get(fileGridInfo);
                //检测文件是否完整
            if (gList == null || imageNum != gList.getCount()) {
                return;
            }else{
                //文件网格从map中移除
                T7TaskRun.gridimagemap.remove(fileGridInfo);
            }

            synchronized (gList){
                if(gList.getImageInfoArr().length<=0){
                    return;
                }

                ByteArrayOutputStream manageout = new ByteArrayOutputStream();
                DataOutputStream mangeDataOutputStream = new DataOutputStream(manageout);
                ByteArrayOutputStream dataout = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(dataout);
                // Data starts right after the header, so with 16 images the first PNG sits at byte
                // 8*16 = 128.
                offset = managesize * mapDivInfo.getiImageNumXFile() * mapDivInfo.getiImageNumYFile();
                for(int i =0;i<gList.getImageInfoArr().length;i++)
                {
                    ImageInfo imageInfo= gList.getImageInfoArr()[i];
                    int currsize=0;

                    // A grid-wide background entry writes gridX*gridY marker entries with size 0;
                    // the index jump below skips the slots it covers, and the -1 offsets the
                    // loop's own i++.
                    if(imageInfo.isIfOneGrid()){
                        for(int j = i;j<i+ TeleConfig.get().getMapDivInfo(fileGridInfo.getScaleKey()).getiGridXImageNum()*TeleConfig.get().getMapDivInfo(fileGridInfo.getScaleKey()).getiGridYImageNum();j++){
                            // Only codes 1 and 2 write an entry; any other code writes nothing for
                            // these slots.
                            if(imageInfo.isOnlyBack()==1){
                                mangeDataOutputStream.writeInt(seapic);
                                mangeDataOutputStream.writeInt(currsize);
                            }else if(imageInfo.isOnlyBack()==2){
                                mangeDataOutputStream.writeInt(nonepic);
                                mangeDataOutputStream.writeInt(currsize);
                            }
                        }
                        i = i +TeleConfig.get().getMapDivInfo(fileGridInfo.getScaleKey()).getiGridXImageNum()*TeleConfig.get().getMapDivInfo(fileGridInfo.getScaleKey()).getiGridYImageNum()-1;

                    }else{
                        if (imageInfo.isOnlyBack() == 1){
                            mangeDataOutputStream.writeInt(seapic);
                            mangeDataOutputStream.writeInt(currsize);
                        }else if(imageInfo.isOnlyBack()==2){
                            mangeDataOutputStream.writeInt(nonepic);
                            mangeDataOutputStream.writeInt(currsize);
                        }else {
                            // Offset is an absolute position in the final file and advances by
                            // each PNG's length, so entries point at consecutive data blocks.
                            mangeDataOutputStream.writeInt(offset);
                            mangeDataOutputStream.writeInt(imageInfo.getImageInfo().length);
                            currsize = imageInfo.getImageInfo().length;
                            dataOutputStream.write(imageInfo.getImageInfo());
                            offset=offset + currsize;
                        }
                    }
                }

                mangeDataOutputStream.close();
                dataOutputStream.close();
                // The header goes first and the data second, matching the offsets computed above.
                FileOutputStream fileOutputStream = new FileOutputStream(GridInfoTool.getFilePath(fileGridInfo.getScaleKey(),fileGridInfo.getFileGrid().getiFileGridXNo(),fileGridInfo.getFileGrid().getiFileGridYNo(),true));
                fileOutputStream.write(manageout.toByteArray());
                fileOutputStream.write(dataout.toByteArray());

                manageout.close();
                dataout.close();
                fileOutputStream.close();
                finishcount++;
                // Resets the count on the removed record.
                gList.setCount(0);
                System.out.println("完成了"+finishcount);
                System.out.println("层级"+fileGridInfo.getScaleKey().getiLevel()+";"+fileGridInfo.getScaleKey().getiScaleNo()+";"+fileGridInfo.getFileGrid().getiFileGridXNo()+";"+fileGridInfo.getFileGrid().getiFileGridYNo()+"保存完成");
            }
        }
    }


    /**
     * Writes one image's stored bytes as a separate .png file under testPath; I/O errors are
     * printed, not thrown.
     */
    private void testDrawPic(ImageInfo imageInfo,FileGridInfo fileGridInfo){
        String pathA = testPath+ fileGridInfo.getScaleKey().getiLevel()+"_"+fileGridInfo.getScaleKey().getiScaleNo()+"_"+fileGridInfo.getFileGrid().getiFileGridXNo()+"_"+fileGridInfo.getFileGrid().getiFileGridXNo()+"_"+imageInfo.getIndex()+".png";
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(pathA);
            fileOutputStream.write(imageInfo.getImageInfo());
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Packs a grid's point features (marks and text labels) into per-block payloads, and hands raster
 * images to a renderer. divBlockByGrid sorts the elements into fixed-size blocks by their first
 * point. makeGirdFileTxt then builds a binary grid package: a table of offset/size entries
 * followed by block bodies, each made of a header, a GBK string pool and shape records.
 * makeGridFileText builds per-block JSON from the same blocks instead. Both paths compute mark
 * label rectangles and rewrite bus-stop names inside the Mark objects themselves, so callers see
 * the changed elements afterwards.
 */
package com.zentevel.tele.business.T7.businessImpl;

import com.alibaba.fastjson.JSON;
import com.zentevel.tele.business.T7.bean.GridTxtJsonBeen;
import com.zentevel.tele.business.T7.bean.LetterInfo;
import com.zentevel.tele.business.T7.bean.Mark;
import com.zentevel.tele.business.T7.bean.Txt;
import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.T7.business.IImageBusiness;
import com.zentevel.tele.business.T7.view.render.GeoToolsRender;
import com.zentevel.tele.business.T7.view.render.ImageRender;
import com.zentevel.tele.business.T7.vo.Block;
import com.zentevel.tele.business.T7.vo.Grid;
import com.zentevel.tele.business.T7.vo.Unit;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.util.BasicDataOpratorUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state beyond a constant, so every call builds its own buffers and maps.
 */
public class ImageBusinessImpl implements IImageBusiness{

	static final int IMAGE_EDGE = 100;
	
	/**
	 * Builds the folder path base + level/x/y/scale/ and the image path inside it, and creates the
	 * folder chain. For example, base "img/", level 2, x 5, y 7, scale 3 and block (1,0) give
	 * "img/2/5/7/3/1_0.jpg".
	 */
	public String makeDir(final Unit unit,final Block block,final String strBaseImagePath,final int iScale) throws Exception {
		
		// 创建图片存放的文件夹并返回图片路径
		String strRelativePath =strBaseImagePath +	     // 相对路径
								unit.getByLevel() +   	 // 比例尺等级
								"/" +
				                unit.getiXCode() +    	 // Z字码x
								"/" +
				                unit.getiYCode() +    	 // Z字码y
								"/" +
								iScale +    		     // 比例尺号码
								"/";
		String strImageAbsolutPath = strRelativePath +
		                     block.getiBlockX()+      	 // 块x
							 "_" +
							 block.getiBlockY() +		 // 块y
							 ".jpg";
		
		// 输出文件夹
		File file = new File(strRelativePath); 
		// Only the folders are created here; the jpg file itself is written elsewhere.
		file.mkdirs();

		return strImageAbsolutPath;
	}

	@Override
	public byte[][][] makeFileImage(
			                    final Grid grid,              // 当前需要处理的格网
			                    final BigBeanCollection dataSet,  // 当前需要处理的数据
			                    final MapDivInfo mapDivInfo,  // 图像分割信息 （图像 像素宽 像素高）
			                    final int iImageIndex) throws Exception         // 图像编号
	{	
		byte[][][] arrImageData = new byte[mapDivInfo.getiGridXImageNum()][mapDivInfo.getiGridYImageNum()][];

		// 生成图片，范围向四周各扩展一个图片
		boolean bisSuiImage = true;
		ImageRender imageRender =  new GeoToolsRender();

		// Two is added because the render box grows by one image on every side; a grid of 4x3
		// images is rendered as 6x5.
		int iImageXNum = mapDivInfo.getiGridXImageNum()+2;
		int iImageNumY = mapDivInfo.getiGridYImageNum()+2; 
		
		ShpPoint lbPoint = new ShpPoint();
		ShpPoint rtPoint = new ShpPoint();
		
		// Moves the lower-left corner down and left by one image size and the upper-right corner
		// up and right by one, in the same units as the grid corners.
		lbPoint.setX(grid.getiGridLeftDownX()-mapDivInfo.getiImageWidth());
		lbPoint.setY(grid.getiGridLeftDownY()-mapDivInfo.getiImageHight());
		rtPoint.setX(grid.getiGridRightUpX()+mapDivInfo.getiImageWidth());
		rtPoint.setY(grid.getiGridRightUpY()+mapDivInfo.getiImageHight());
		
		// The array returned by the renderer replaces the one allocated above and is what the
		// caller receives.
		arrImageData= imageRender.getImage(grid.getiScaleValue(),
				lbPoint,
				rtPoint, 
				dataSet, 
				iImageXNum, 
				iImageNumY, 
				mapDivInfo, 
				bisSuiImage,
				iImageIndex);
	
		// 返回图像数据
		return arrImageData;	
	}

	@Override
	public byte[] makeGirdFileTxt(final Grid grid,
			final BigBeanCollection dataSet, ScaleKey scale) throws Exception {
		
		byte[] oneGridData = null;
		
		// Image width and height for this scale set the block size used for both the block counts
		// and the bucketing below.
		MapDivInfo mapDivInfo = TeleConfig.get().getMapDivInfo(scale);
		//需要更新mark和子表数据
		if(dataSet == null || 
				!(dataSet.bigData.containsKey(LayerNo.Mark.iGrad) 
					|| dataSet.bigData.containsKey((byte) 126))){
			// Returns null when there is no dataset, or when it has neither the mark layer key nor
			// key 126, so callers must handle a null package.
			return oneGridData;
		}	
		
		// 格网中X方向和Y方向的块数
		int iBlockCntX = (grid.getiGridRightUpX() - grid.getiGridLeftDownX()) / mapDivInfo.getiImageWidth();
		// Integer division drops any remainder; a grid 1000 wide with 250-wide images has 4 blocks
		// per row, and 1100 wide still gives 4.
		int iBlockCntY = (grid.getiGridRightUpY() - grid.getiGridLeftDownY()) / mapDivInfo.getiImageHight();
		

		List<byte[]> blockManageData = new ArrayList<byte[]>();
		
		List<byte[]> blockDataList = new ArrayList<byte[]>(); 
				
		// Running byte offset of the next block body, measured from the start of the body region
		// rather than from the start of the package.
		int iBlockOffSet = 0;
		Map<Block, List<GridElement>> signInfoMap = new HashMap<Block, List<GridElement>>();
		
		// Elements whose block lies outside the counts computed above stay in this map but are
		// never visited by the loops below.
		signInfoMap = divBlockByGrid(dataSet,grid,mapDivInfo.getiImageWidth(),mapDivInfo.getiImageHight());

		// Row-major order with y outer, so the manage table lists all blocks of row 0 first; a
		// reader must walk it in the same order.
		for(int j=0;j < iBlockCntY;j++){
			for(int i=0;i < iBlockCntX;i++){
				Block block = new Block();
				block.setiBlockX(i);
				block.setiBlockY(j);
				// A freshly built Block finds its entry only if Block equality compares its x and
				// y values.
				if(signInfoMap.containsKey(block)){

					byte[] oneBlockData = assembleBlockData(scale,i,
							j, 
							signInfoMap.get(block));
					//当前只是记录所有块的保存数据
					blockDataList.add(oneBlockData);
					// Records where this block's bytes start and how long they are, before the
					// offset is advanced.
					byte[] oneBlockManage = assembleManage(iBlockOffSet, oneBlockData.length);
					
					//当前只是记录所有块的管理偏移量
					blockManageData.add(oneBlockManage);
					
					// For blocks of 40, empty and 30 bytes in turn, the entries get offsets 0, -1
					// and 40, and the next offset is 70.
					iBlockOffSet += oneBlockData.length;
				}else{
					// Empty blocks get offset -1 and size 0 so every block still has a fixed-size
					// table entry.
					byte[] oneBlockManage = assembleManage(-1, 0);
					blockManageData.add(oneBlockManage);
					
					iBlockOffSet += 0;
				}
			}
		}
		
		// 将管理和数据的底层byte[]进行管理头部、尾部组装
		oneGridData = assembleGridData(blockManageData,blockDataList);
		
		// Package layout: a 2-byte block count, one 6-byte entry per block, then the non-empty
		// block bodies in table order.
		return oneGridData;
		
	}
	
	/**
	 * Merges the elements of the mark layer and of key 126 into one list, then groups them by the
	 * block that holds each element's first point.
	 */
	private Map<Block, List<GridElement>> divBlockByGrid(BigBeanCollection dataSet,Grid grid, int iImageWidth,
			int iImageHight) {
		
		Map<Block, List<GridElement>> signInfoMap = new HashMap<Block, List<GridElement>>();
		List<GridElement> signInfo = new ArrayList<GridElement>();
		
		if(dataSet.bigData.get(LayerNo.Mark.iGrad) != null 
				&& dataSet.bigData.get(LayerNo.Mark.iGrad).elements != null
				&& dataSet.bigData.get(LayerNo.Mark.iGrad).elements.size() > 0){
			signInfo.addAll(dataSet.bigData.get(Integer.valueOf(LayerNo.Mark.iGrad)).elements);
		}
		
		if(dataSet.bigData.get((byte) 126) != null 
				&& dataSet.bigData.get((byte) 126).elements != null
				&& dataSet.bigData.get((byte) 126).elements.size() > 0){
			signInfo.addAll(dataSet.bigData.get(Byte.valueOf((byte) 126)).elements);
		}
		
		// Each element is placed by its first geometry point, which is cast to ShpPoint, so every
		// element needs at least one point.
		for(int i=0; i < signInfo.size();i++){
		Block block = new Block();
		// Block index is the offset from the grid's lower-left corner divided by the block size; x
		// 1250 with corner 1000 and width 100 gives block 2.
		block.setiBlockX((((ShpPoint) signInfo.get(i).getStGeom().get(0)).getX() 
				- grid.getiGridLeftDownX())/iImageWidth);
		block.setiBlockY((((ShpPoint) signInfo.get(i).getStGeom().get(0)).getY() 
				- grid.getiGridLeftDownY())/iImageHight);
		
		// Elements keep their list order within a block, which later fixes the order of their
		// shape records.
		if(signInfoMap.containsKey(block)){
			
			signInfoMap.get(block).add(signInfo.get(i));
			
		}else{
			List<GridElement> markTemp = new ArrayList<GridElement>();
			markTemp.add(signInfo.get(i));
			
			signInfoMap.put(block, markTemp);
		}
	}
		
		return signInfoMap;
	}

	/**
	 * 组装偏移量，尺寸信息
	 * @param iOffSet 文件偏移量
	 * @param iSize   新增内容尺寸
	 * @return
	 * @throws IOException 
	 */
	public static byte[] assembleManage (final int iOffSet,
			final int iSize) throws IOException {
		
		// Writes a 6-byte big-endian entry: a 4-byte byte offset followed by a 2-byte size.
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream  dos = new DataOutputStream(bao);
		dos.writeInt(iOffSet); // 4
		// Size is stored in 2-byte units; block bodies are built with even lengths, so 70 bytes
		// become 35 with no loss.
		dos.writeShort(iSize/2);    // 2
		dos.close();
		
		return bao.toByteArray();
	}
	/**
	 * 组装一个数据块的数据，将文字数据、图标数据和 数据块头组装在一起（点专题图MARK文件块单元）
	 * @param scale
	 * @param iBlockX
	 * @param iBlockY
	 * @param signInfo
	 * @return
	 * @throws Exception
	 */
	public byte[] assembleBlockData(ScaleKey scale,
			                      int iBlockX,
			                      int iBlockY,
			                      List<GridElement> signInfo) throws Exception{
		
		// 块文件头
		byte[] arrBlockHeader = assembleBlockHeader(scale, iBlockX, iBlockY);
		
		// Mark和Text文字存储部分
		StringBuffer letterInfoBuffer = new StringBuffer();
		
		// 一个块内需要显示的所有的点专题文件和注记文件
		List<byte[]> shplList = new ArrayList<byte[]>();
				
		// 返回一个块的数据
		byte[] arrBlockData = null;
		
		// Must run before assembleTxtData, because collectionShp fills letterInfoBuffer, which the
		// text section then writes out.
		shplList = collectionShp(scale,signInfo,letterInfoBuffer);
		// 注记        
        byte[] arrTxtData = assembleTxtData(letterInfoBuffer);
		
		// 图元数据
		byte[] arrShapeData = assembleShapeData(shplList,shplList.size());
		
		// 一个数据块的图元数据
		arrBlockData = assembleOneBlockData( arrBlockHeader,
                 arrTxtData,
                 arrShapeData);
		
		return arrBlockData;
	}
	
	/**
	 * 组装一个数据块的数据头部
	 * @param scale
	 * @param iBlockX
	 * @param iBlockY
	 * @return
	 * @throws IOException 
	 */
	public byte[] assembleBlockHeader (final ScaleKey scale,final int iBlockX,final int iBlockY) throws IOException {
		
		// Produces 10 bytes: level and scale number as one byte each (only the low 8 bits are
		// kept), then block x and y as 4-byte ints.
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream  dos = new DataOutputStream(bao);
		
		dos.write(scale.getiLevel());   // 1 => 1
		dos.write(scale.getiScaleNo()); // 1 => 2
		dos.writeInt(iBlockX);          // 4 => 6
		dos.writeInt(iBlockY);          // 4 = >10
		dos.close();
		
		return bao.toByteArray();
	}

	/**
	 * 一个数据块的所有点要素，返回一个shape要素
	 * @param scale
	 * @param signInfo
	 * @param letterInfoBuffer
	 * @return
	 * @throws Exception
	 */
	public List<byte[]> collectionShp(ScaleKey scale,List<GridElement> signInfo,StringBuffer letterInfoBuffer) throws Exception{
		
		// 一个块内需要显示的所有的注记文件
		List<byte[]> shplList = new ArrayList<byte[]>();
		
		// 需要在BYTEBuffer 写文件的字符存储映射（MAP）
		Map<String,LetterInfo> letterMap = new HashMap<String,LetterInfo>();
		
		// letterMap and letterInfoBuffer are shared across the whole block, so a string used by
		// several elements is stored once and all of them point at one offset.
		for(GridElement signInfoElement: signInfo){
			// A Txt gets its name registered in the pool first, so getShpTxt can find its offset.
			if(signInfoElement instanceof Txt){
				String string = ((Txt) signInfoElement).getName();
				if (string != null){
					// 组装注记字文件信息
					assembleLetterInfo(string, letterInfoBuffer, letterMap);
				}
				// 组装文字的图元 
			    byte[] arrShpTxt = getShpTxt((Txt)signInfoElement, letterMap);
			    shplList.add(arrShpTxt);
			}
			
			// Called for every element; only Mark elements produce anything there, so Txt elements
			// are not written twice.
			dealWithMarkDisplay(scale, signInfoElement, letterInfoBuffer,
					letterMap, shplList);
		}

        return shplList;
	}
	/**
	 * 得到MARK要素的显示字体信息所具有的shp中显示左下与右上
	 * @param scale
	 * @param signInfoElemen
	 */
	public void getTxtDispRect(ScaleKey scale,Mark signInfoElemen){
		
		// Without a display name the label rectangle is left as it was.
		if (signInfoElemen.getStrDisplayName() == null)
			return;
		
		// 得到当前需要显示的注记文字的单行长度
		int iLines = 1;
		// "AB\nCD" gives 2 lines of 2 characters; only the part before the first newline sets the
		// width, and a second newline does not add a line.
		int iTxtCntOfOneLine = signInfoElemen.getStrDisplayName().length(); // 行字数 也是单行长度
		if (signInfoElemen.getStrDisplayName().contains("\n")) {
			iLines = 2; 
			iTxtCntOfOneLine = signInfoElemen.getStrDisplayName().indexOf("\n");  // 行字数 也是单行长度
		}
		
		// 1mm对应的地理长度
		double dMMPixWith = TeleConfig.get().getMMToGeoX(scale.getiLevel(), scale.getiScaleNo());
		double dMMPixHigh = TeleConfig.get().getMMToGeoY(scale.getiLevel(), scale.getiScaleNo());
		
		//算长宽时对字宽和字高略放大一些，等级3时放大幅度再加倍
		double withPix = 1.25;
		double highPix = 1.42;
		if(3 == scale.getiLevel()){
			withPix = withPix * 2;
			highPix = highPix * 2;
		}
		
		// Style sizes in millimetres are turned into map units; the array order (font width, font
		// height, icon width, icon height) matches the index constants in
		// dealWithEachDirectOfMark.
		double lFontWidth = TeleConfig.get().getShowStyleInfo((byte)scale.getiLevel(),signInfoElemen.getIkind()).getlFontWidth()
				* dMMPixWith * withPix;
		double lFontHight = TeleConfig.get().getShowStyleInfo((byte)scale.getiLevel(),signInfoElemen.getIkind()).getlFontHight()
				* dMMPixHigh * highPix;
		double lIconWidth = TeleConfig.get().getShowStyleInfo((byte)scale.getiLevel(),signInfoElemen.getIkind()).getlIconWidth()
				* dMMPixWith * withPix;
		double lIconHight = TeleConfig.get().getShowStyleInfo((byte)scale.getiLevel(),signInfoElemen.getIkind()).getlIconHight()
				* dMMPixHigh * highPix;
		
		double[] lstTxtInfo = new double[] {lFontWidth, lFontHight, lIconWidth, lIconHight};
		
		// Writes the resulting rectangle into the Mark through its setters.
		dealWithEachDirectOfMark(signInfoElemen, iLines,
				iTxtCntOfOneLine, lstTxtInfo);
	}

	/**
	 * Adds a string to the block's GBK pool once, and records its byte offset and unpadded byte
	 * length in letterMap.
	 */
	private void assembleLetterInfo(String string,
			StringBuffer letterInfoBuffer, Map<String, LetterInfo> letterMap)
			throws IOException {
		try {
			// Offset is the pool's GBK byte length before this string is appended, so the first
			// string gets offset 0.
			int letterInfoOffext = letterInfoBuffer.toString().getBytes("GBK").length;
			// Already registered strings are skipped and keep their first offset.
			if(letterMap.get(string) == null){
				
				// 注记 
				byte[] arrInfo = string.getBytes("GBK");
				letterInfoBuffer.append(new String(arrInfo,"GBK"));
				
				// 应该偶数对齐
				if(arrInfo.length % 2 != 0 ){
					// Pads an odd-length entry with one ASCII byte; "A中" is 3 GBK bytes, the pool
					// grows to 4, and the next string starts at offset 4, written as 2.
					letterInfoBuffer.append("0");
				}
				LetterInfo letterInfo = new LetterInfo();
				// Pool offsets stay even, which keeps the later offSet/2 writes exact.
				letterInfo.offSet = letterInfoOffext;
				letterInfo.size = arrInfo.length;
				letterMap.put(string, letterInfo);
			}
		} catch (IOException e) {
			// Prints and rethrows, so a failure still aborts the package being built.
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * shape txt poi图元写入流
	 * @param txt
	 * @param letterMap
	 * @return
	 * @throws IOException
	 */
	
	private byte[] getShpTxt(Txt txt,Map<String,LetterInfo> letterMap) throws IOException{
		// Writes a 14-byte record: attribute byte, x and y as ints, 2-byte kind, 2-byte name
		// offset in 2-byte units and a 1-byte name length.
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream  dos = new DataOutputStream(bao);
		
		try{
			
			int iShpAttribute = 0;
			int iPointSize = 2;
			int iReserveBegin = 4;
			int iReserveEnd = 7;
			int iTelePosition = 3;
			
			// Builds the attribute from a 0 value over positions 4 to 7, bit 3 off (no phone
			// entry) and a value of 2 over positions 0 to 2.
			iShpAttribute = BasicDataOpratorUtil.setBits(iShpAttribute, 0, iReserveBegin, iReserveEnd);
			iShpAttribute = BasicDataOpratorUtil.setBit(iShpAttribute, iTelePosition, false);
			iShpAttribute = BasicDataOpratorUtil.setBits(iShpAttribute, iPointSize, 0, 2);
			// 一个字节
			dos.write(iShpAttribute); // 1=>1
			
			// 坐标
			dos.writeInt(((ShpPoint) txt.getStGeom().get(0)).getX());
			dos.writeInt(((ShpPoint) txt.getStGeom().get(0)).getY());
			
			// 类型
			dos.writeShort(txt.getIkind());
			
			// 注记文字偏移值
			
			LetterInfo nameInfo = letterMap.get(txt.getName());
			
			// A missing or unregistered name is written as offset 0 and length 0.
			if(nameInfo == null){
				dos.writeShort(0);
				dos.write(0);
			}else{
				// Halves the even byte offset; only the low 8 bits of the length fit in the single
				// byte written next.
				dos.writeShort(nameInfo.offSet/2);
				dos.write(nameInfo.size);
			}
			
			dos.close();
			}catch(IOException e ){
				e.printStackTrace();
				throw e;
			}
		
		return bao.toByteArray();
	}
	
	/**
	 * shape mark poi图元写入流
	 * @param mark
	 * @param letterMap
	 * @return
	 * @throws IOException
	 */
	private byte[] getShpMark(Mark mark,Map<String,LetterInfo> letterMap) throws IOException{
		// Record of 33 bytes: attribute, point x/y, label box corners, kind, then name and address
		// references of 3 bytes each; it grows to 36 when a phone entry follows.
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream  dos = new DataOutputStream(bao);
		try {
			int iShpAttribute = 0;
			int iPointSize = 1;
			int iReserveBegin = 4;
			int iReserveEnd = 7;
			int iTelePosition = 3;
			
			iShpAttribute = BasicDataOpratorUtil.setBits(iShpAttribute, 0, iReserveBegin, iReserveEnd);
			// Bit 3 tells a reader whether the trailing 3-byte phone reference is present.
			if(mark.getStrTel() == null){
				iShpAttribute = BasicDataOpratorUtil.setBit(iShpAttribute, iTelePosition, false);
			}else{
				iShpAttribute = BasicDataOpratorUtil.setBit(iShpAttribute, iTelePosition, true);
			}
			
			iShpAttribute = BasicDataOpratorUtil.setBits(iShpAttribute, iPointSize, 0, 2);
			// 一个字节
			dos.write(iShpAttribute); // 1 => 1 
			
			// 坐标
			dos.writeInt(((ShpPoint) mark.getStGeom().get(0)).getX());
			dos.writeInt(((ShpPoint) mark.getStGeom().get(0)).getY());
			
			// 注记区域左下坐标
			dos.writeInt(mark.getTxtLBShpPoint().getX());
			dos.writeInt(mark.getTxtLBShpPoint().getY());
			// 注记区域右上坐标	
			dos.writeInt(mark.getTxtRTShpPoint().getX());
			dos.writeInt(mark.getTxtRTShpPoint().getY());
			
			// 类型
			dos.writeShort(mark.getIkind());
			
			// 注记文字偏移值 (名称)
			LetterInfo nameInfo = letterMap.get(mark.getName());
			// Name and address references fall back to offset 0, length 0 when the string was not
			// registered.
			if(nameInfo == null){
				dos.writeShort(0);
				dos.write(0);
			}else{
				dos.writeShort(nameInfo.offSet/2);
				dos.write(nameInfo.size);
			}
			
			// 注记文字偏移值 (地址)
			LetterInfo addInfo = letterMap.get(mark.getStrAddrInfo());
			if(addInfo == null){
				dos.writeShort(0);
				dos.write(0);
			}else{
				dos.writeShort(addInfo.offSet/2);
				dos.write(addInfo.size);
			}
			
		
			// Only written when a phone string exists, matching bit 3.
			if(mark.getStrTel() != null){
				// 注记文字偏移值  (电话)
				LetterInfo telInfo = letterMap.get(mark.getStrTel());
				// Looked up without a null check; dealWithMarkDisplay registers the phone string
				// before calling this method.
				dos.writeShort(telInfo.offSet/2);
				dos.write(telInfo.size);
			}
			
			dos.close();
			}catch(IOException e ){
				e.printStackTrace();
				throw e;
			}
		
		return bao.toByteArray();
	}
	
	
	/**
	 * 组装注记文件的具体包体内容
	 * @param letterInfoBuffer
	 * @return
	 * @throws IOException
	 */
	public byte[] assembleTxtData(StringBuffer letterInfoBuffer) throws IOException {
		// Writes the pool as a 2-byte length in 2-byte units followed by the GBK bytes; an odd
		// byte count gets one zero byte, so 5 bytes are stored as length 3 plus 6 bytes.
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream  dos = new DataOutputStream(bao);
		try{

			if(letterInfoBuffer != null && letterInfoBuffer.length() != 0){
					
				byte[] letterArray = letterInfoBuffer.toString().getBytes("GBK");
				if(letterArray.length%2 != 0){
					dos.writeShort((letterArray.length+1)/2);
					dos.write(letterArray,0,letterArray.length);
					dos.write(0);
				}else{
					dos.writeShort(letterArray.length/2);
					dos.write(letterArray);
				}
			}else{
				// An empty or null pool is just the 2-byte zero length.
				dos.writeShort(0);
			}
			
			dos.close();
		}catch(IOException e ){
			e.printStackTrace();
			throw e;
		}
		
		return bao.toByteArray();
	}
	
	/**
	 * 组装Shape图元的具体包体内容
	 * @param shplList
	 * @param iShpCnt
	 * @return
	 * @throws IOException
	 */
	
	public byte[] assembleShapeData(List<byte[]> shplList,int iShpCnt) throws IOException{
		// Section of a 1-byte record count followed by the records, padded to an even total
		// length.
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream  dos = new DataOutputStream(bao);
		try{
			
			// Only the low 8 bits of the count are stored.
			dos.write(iShpCnt);
			
			for(byte[] buffer: shplList){
				dos.write(buffer);
			}
			
			// 2字节对齐
			if(1 == dos.size()%2){
				// One count byte plus a 14-byte record is 15 bytes, so one zero byte brings it to
				// 16.
				dos.write(0);
			}
			
			dos.close();
		}catch(IOException e ){
			e.printStackTrace();
			throw e;
		}
		
		return bao.toByteArray();
	}
	
	/**
	 * 组装一个块内所有的东西（包含块头，文字内容，图形内容）
	 * @param arrBlockHeader
	 * @param arrTxtData
	 * @param arrShapeData
	 * @return
	 * @throws IOException
	 */
	public byte[] assembleOneBlockData(byte[] arrBlockHeader,
			byte[] arrTxtData,byte[] arrShapeData) throws IOException{
		
		// Concatenates header, text section and shape section in that fixed order; the total is
		// even, because the header is 10 bytes and both sections are padded.
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream  dos = new DataOutputStream(bao);
		try{
			
			dos.write(arrBlockHeader,0,arrBlockHeader.length);
			dos.write(arrTxtData,0,arrTxtData.length);
			dos.write(arrShapeData,0,arrShapeData.length);
			
			dos.close();
		}catch(IOException e ){
			e.printStackTrace();
			throw e;
		}
		
		return bao.toByteArray();
	}
	
	/**
	 * 组装一个格网内管理头和所有块的包体信息，返回一个完整的格网数据包
	 * @param blockManageData
	 * @param blockDataList
	 * @return
	 * @throws IOException
	 */
	public byte[] assembleGridData(List<byte[]> blockManageData,
			List<byte[]> blockDataList) throws IOException{
		
		// Block bodies go right after the table, so with 4 blocks the body region starts at byte 2
		// + 4*6 = 26.
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream  dos = new DataOutputStream(bao);
		try{
			
		// 各块的管理头
		dos.writeShort(blockManageData.size());
		// Writes one entry for each block, empty ones included.
		for (int i = 0; i < blockManageData.size();i++){
			// 数据块的管理头
			dos.write(blockManageData.get(i));
		}
		
		// 数据块内容
		for (int i = 0; i < blockDataList.size();i++){
			// Only non-empty bodies are listed, in the same order as their entries.
			dos.write(blockDataList.get(i));
			
		}
		dos.close();
		}catch(IOException e ){
			e.printStackTrace();
			throw e;
		}
		return bao.toByteArray();
	}
	/**
	 * 按文字方位计算点专题要素的注记区域
	 * @param signInfoElemen
	 * @param iLines
	 * @param iTxtCntOfOneLine
	 * @param lstTxtInfo
	 */
	public void dealWithEachDirectOfMark(Mark signInfoElemen,
			int iLines, int iTxtCntOfOneLine, double[] lstTxtInfo) {
		// Positions in the array built by getTxtDispRect.
		int iFontWidthIndex = 0;
		int iFontHightIndex = 1;
		int iIconWidthIndex = 2;
		int iIconHightIndex = 3;
		
		// 点专题要素文字放置的4个方位
		if (1 == signInfoElemen.getItxtConfAdv()) {

			// Direction 1 puts the label right of the icon. For point (1000,2000), icon width 10,
			// font width 6.5, font height 9 and 3 characters, the box runs from (1005,1995) to
			// (1023,2004).
			if (1 == iLines) {
				// 注记区域左下坐标
				int iLX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						+ (int) (lstTxtInfo[iIconWidthIndex] / 2);
				int iLY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						- (int) (lstTxtInfo[iFontHightIndex] / 1.8);
				ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
				signInfoElemen.setTxtLBShpPoint(lbShpPoint);

				// 注记区域右上坐标
				int iRX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						+ (int) (lstTxtInfo[iIconWidthIndex] / 2)
						+ (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine;
				int iRY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						+ (int) (lstTxtInfo[iFontHightIndex] / 2.2);
				ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
				signInfoElemen.setTxtRTShpPoint(rtShpPoint);
			} else {
				// 注记区域左下坐标
				int iLX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						+ (int) (lstTxtInfo[iIconWidthIndex] / 2);
				// Two-line labels use a full font height above and below the point instead of the
				// 1.8 and 2.2 fractions.
				int iLY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						- (int) lstTxtInfo[iFontHightIndex];
				ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
				signInfoElemen.setTxtLBShpPoint(lbShpPoint);

				// 注记区域右上坐标
				int iRX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						+ (int) (lstTxtInfo[iIconWidthIndex] / 2)
						+ (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine;
				int iRY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						+ (int) lstTxtInfo[iFontHightIndex];
				ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
				signInfoElemen.setTxtRTShpPoint(rtShpPoint);
			}

		}
		// Direction 2 mirrors direction 1: the box ends half an icon left of the point and extends
		// left by the line width.
		if (2 == signInfoElemen.getItxtConfAdv()) {
			if (1 == iLines) {
				// 注记区域左下坐标
				int iLX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						- (int) (lstTxtInfo[iIconWidthIndex] / 2)
						- (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine;
				int iLY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						- (int) (lstTxtInfo[iFontHightIndex] / 1.8);
				ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
				signInfoElemen.setTxtLBShpPoint(lbShpPoint);

				// 注记区域右上坐标
				int iRX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						- (int) (lstTxtInfo[iIconWidthIndex] / 2);
				int iRY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						+ (int) (lstTxtInfo[iFontHightIndex] / 2.2);
				ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
				signInfoElemen.setTxtRTShpPoint(rtShpPoint);
			} else {
				// 注记区域左下坐标
				int iLX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						- (int) (lstTxtInfo[iIconWidthIndex] / 2)
						- (int) lstTxtInfo[iFontWidthIndex] * iTxtCntOfOneLine;
				int iLY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						- (int) lstTxtInfo[iFontHightIndex];
				ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
				signInfoElemen.setTxtLBShpPoint(lbShpPoint);

				// 注记区域右上坐标
				int iRX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						- (int) (lstTxtInfo[iIconWidthIndex] / 2);
				int iRY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						+ (int) lstTxtInfo[iFontHightIndex];
				ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
				signInfoElemen.setTxtRTShpPoint(rtShpPoint);
			}
		}
		int iUpconfAdv = 3;
		// Direction 3 centres the label above the icon, starting one icon height above the point;
		// values other than 1 to 4 leave the rectangle unchanged.
		if (3 == signInfoElemen.getItxtConfAdv()) {
			if (1 == iLines) {
				// 注记区域左下坐标
				int iLX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						- (int) lstTxtInfo[iFontWidthIndex]
						* iTxtCntOfOneLine / 2;
				// The cast binds before the multiply and the divide, so font width 3.7 with 5
				// characters gives 3*5/2 = 7.
				int iLY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						+ (int) lstTxtInfo[iIconHightIndex];
				ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
				signInfoElemen.setTxtLBShpPoint(lbShpPoint);

				// 注记区域右上坐标
				int iRX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						+ (int) lstTxtInfo[iFontWidthIndex]
						* iTxtCntOfOneLine / 2;
				int iRY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						+ (int) lstTxtInfo[iIconHightIndex]
						+ (int) lstTxtInfo[iFontHightIndex];
				ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
				signInfoElemen.setTxtRTShpPoint(rtShpPoint);
			} else {
				// 注记区域左下坐标
				int iLX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						- (int) lstTxtInfo[iFontWidthIndex]
						* iTxtCntOfOneLine / 2;
				int iLY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						+ (int) lstTxtInfo[iIconHightIndex];
				ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
				signInfoElemen.setTxtLBShpPoint(lbShpPoint);

				// 注记区域右上坐标
				int iRX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						+ (int) lstTxtInfo[iFontWidthIndex]
						* iTxtCntOfOneLine / 2;
				int iRY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						+ (int) lstTxtInfo[iIconHightIndex]
						+ (int) lstTxtInfo[iFontHightIndex] * iLines;
				ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
				signInfoElemen.setTxtRTShpPoint(rtShpPoint);
			}
		}
		
		int iDownConfAdv = 4;
		// Direction 4 centres the label below the point, ending half an icon height under it and
		// extending down by the font height times the line count.
		if (4 == signInfoElemen.getItxtConfAdv()) {
			if (1 == iLines) {
				// 注记区域左下坐标
				int iLX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						- (int) lstTxtInfo[iFontWidthIndex]
						* iTxtCntOfOneLine / 2;
				int iLY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						- (int) (lstTxtInfo[iIconHightIndex] / 2)
						- (int) lstTxtInfo[iFontHightIndex];
				ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
				signInfoElemen.setTxtLBShpPoint(lbShpPoint);

				// 注记区域右上坐标
				int iRX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						+ (int) lstTxtInfo[iFontWidthIndex]
						* iTxtCntOfOneLine / 2;
				int iRY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						- (int) (lstTxtInfo[iIconHightIndex] / 2);
				ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
				signInfoElemen.setTxtRTShpPoint(rtShpPoint);
			} else {
				// 注记区域左下坐标
				int iLX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						- (int) lstTxtInfo[iFontWidthIndex]
						* iTxtCntOfOneLine / 2;
				int iLY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						- (int) (lstTxtInfo[iIconHightIndex] / 2)
						- (int) lstTxtInfo[iFontHightIndex] * iLines;
				ShpPoint lbShpPoint = new ShpPoint(iLX, iLY, (short) 0);
				signInfoElemen.setTxtLBShpPoint(lbShpPoint);

				// 注记区域右上坐标
				int iRX = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getX()
						+ (int) lstTxtInfo[iFontWidthIndex]
						* iTxtCntOfOneLine / 2;
				int iRY = ((ShpPoint) signInfoElemen.getStGeom().get(0)).getY()
						- (int) (lstTxtInfo[iIconHightIndex] / 2);
				ShpPoint rtShpPoint = new ShpPoint(iRX, iRY, (short) 0);
				signInfoElemen.setTxtRTShpPoint(rtShpPoint);
			}
		}
	}
	/**
	 * 处理MARK要素的显示信息
	 * @param scale
	 * @param signInfoElement
	 * @param letterInfoBuffer
	 * @param letterMap
	 * @param shplList
	 */
	public void dealWithMarkDisplay(ScaleKey scale,
			GridElement signInfoElement, StringBuffer letterInfoBuffer,
			Map<String, LetterInfo> letterMap, List<byte[]> shplList)
			throws IOException {
		// For a Mark that passes the kind filter: computes its label box, strips newlines, splits
		// bus-stop names, registers name, phone and address in the pool, then appends its shape
		// record.
		if(signInfoElement instanceof Mark ){
	
			// Filtered kinds produce no shape record and add no strings to the pool.
			boolean bIsSelectde = filtratePOIByPOIKind((Mark)signInfoElement);
			if(bIsSelectde == false){
				return ;
			}
			
			// 每一个点要素去确定一个注记文字的位置和高宽
			getTxtDispRect(scale, (Mark)signInfoElement);
			
			// The newline is removed only after the box has been sized from the display name, so
			// the two-line layout is kept.
			String string = ((Mark) signInfoElement).getName();
			if(string != null && string.contains("\n")){
				string = string.replace("\n", "");
                ((Mark) signInfoElement).setName(string);
			}
			
			// 拆分公交站点名称中括号内的公交路线
			if(17152 == ((Mark) signInfoElement).getIkind()){
				// For kind 17152, "Stop(L1)" becomes name "Stop" and phone field "L1", and the
				// last character is dropped as the closing bracket.
				String stringTemp = ((Mark) signInfoElement).getName();
				int iIndex = stringTemp == null ? -1 : stringTemp.lastIndexOf("(");
				// No split when "(" is the first or the last character, or is absent.
				if (iIndex > 0 && iIndex < stringTemp.length() - 1) {
					String strBusStopString = stringTemp.substring(0, iIndex);
					String strBusLineString = stringTemp.substring(iIndex + 1,
							stringTemp.length() - 1);

					((Mark) signInfoElement).setName(strBusStopString);
					((Mark) signInfoElement).setStrTel(strBusLineString);
				}
			}
			
            // Registration must come before getShpMark, because the record only holds offsets
            // taken from letterMap.
            string = ((Mark) signInfoElement).getName();
			if (string != null) {
				// 组装注记字文件信息
				assembleLetterInfo(string, letterInfoBuffer, letterMap);
			}
			// A phone value set by the bus-stop split is registered here too, so getShpMark finds
			// it.
			string = ((Mark) signInfoElement).getStrTel();
			if (string != null) {
				// 组装注记字文件信息
				assembleLetterInfo(string, letterInfoBuffer, letterMap);
			}
			string = ((Mark) signInfoElement).getStrAddrInfo();
			if (string != null) {
				// 组装注记字文件信息
				assembleLetterInfo(string, letterInfoBuffer, letterMap);
			}
			// 组装MARK的图元
			byte[] arrShpMark = getShpMark((Mark) signInfoElement, letterMap);
			shplList.add(arrShpMark);
		}
	}
	/**
	 * 以POI类别字段作为过滤条件
	 * @param signInfoElement
	 * @return
	 */
	private boolean filtratePOIByPOIKind(Mark signInfoElement) {
		// Kinds 18688 and 18432 are excluded; all other kinds pass.
		boolean bIsSelectde = true;
		if((18688 == signInfoElement.getIkind()) || (18432 == signInfoElement.getIkind())){
			bIsSelectde = false;
		}
		return bIsSelectde;
	}

	@Override
	public byte[][][] makeGridFileText(Grid grid, BigBeanCollection dataSet,
			MapDivInfo mapDivInfo, ScaleKey scaleKey) {
		// 得到在当前格网中的图形数据块x、y的数量
		int imageRangeToX = (grid.getiGridRightUpX() - grid.getiGridLeftDownX()) / mapDivInfo.getiImageWidth();
		// The result is indexed [y][x], the reverse of the loop variable names used for blocks
		// elsewhere.
		int imageRangeToY = (grid.getiGridRightUpY() - grid.getiGridLeftDownY()) / mapDivInfo.getiImageHight();		
		// 定义二维数组:各块的文本数据
		byte[][][] bMeshData = new byte[imageRangeToY][imageRangeToX][];
		
		//需要更新mark和子表数据
		if(dataSet != null && 
				(dataSet.bigData.containsKey(LayerNo.Mark.iGrad) 
					|| dataSet.bigData.containsKey((byte) 126))){
			
			// Same bucketing as the binary path, so both outputs place each element in the same
			// block.
			Map<Block, List<GridElement>> dataBlockMap = divBlockByGrid(dataSet,grid,mapDivInfo.getiImageWidth(),mapDivInfo.getiImageHight());
			
			// 解析出来每个数据块对应的json格式内容
			for(int p = 0;p < imageRangeToY;p++){
				for(int q = 0;q < imageRangeToX;q++){
					// q is the block column and p the block row.
					Block block = new Block();
					block.setiBlockX(q);
					block.setiBlockY(p);
					
					// 得到当前格网对应的数据块数据
					List<GridElement> grlist = dataBlockMap.get(block);
					
					// Holds up to two lists per block, under "icons" for marks and "txts" for text
					// labels; a missing list simply has no key.
					Map<String, List<GridTxtJsonBeen>> txtMap = new HashMap<String, List<GridTxtJsonBeen>>();
						
					if (grlist != null) {
					for(int i = 0;i < grlist.size();i++){
						
						GridTxtJsonBeen gridTxtJsonBeen = new GridTxtJsonBeen();
						
						if(grlist.get(i) instanceof Mark){
							
							Mark gridElement = (Mark)grlist.get(i);
							
							// 计算注记区域并整理名称
							collectData(gridElement, scaleKey);
							
							// Elements without exactly one point are skipped after collectData has
							// already changed them.
							if(1 == gridElement.getStGeom().size() ){ // mark对象只能点状
								gridTxtJsonBeen.lon = ((ShpPoint) gridElement.getStGeom().get(0)).getX();
								gridTxtJsonBeen.lat = ((ShpPoint) gridElement.getStGeom().get(0)).getY();
								
										
								// 注记
								gridTxtJsonBeen.poi_name = gridElement.getName();
								
								// 电话
								gridTxtJsonBeen.tele_num = gridElement.getStrTel();
								// 地址
								gridTxtJsonBeen.address = gridElement.getStrAddrInfo();
								// Only Mark entries get phone, address and label-box fields; Txt
								// entries carry position, name and type code only.
								gridTxtJsonBeen.type_code = gridElement.getStrkind();
								
								// 注记框左下经度
								gridTxtJsonBeen.name_leftdown_lon = gridElement.getTxtLBShpPoint().getX();
								
								// 注记框左下纬度
								gridTxtJsonBeen.name_leftdown_lat = gridElement.getTxtLBShpPoint().getY();
								
								// 注记框右上经度
								gridTxtJsonBeen.name_rightup_lon = gridElement.getTxtRTShpPoint().getX();
								
								// 注记框右上纬度
								gridTxtJsonBeen.name_rightup_lat = gridElement.getTxtRTShpPoint().getY();
								
								// Creates the list on first use and then appends, keeping block
								// element order.
								if(txtMap.get("icons") == null){
									List<GridTxtJsonBeen> lBlockGridTxt = new ArrayList<GridTxtJsonBeen>();
									
									lBlockGridTxt.add(gridTxtJsonBeen);
									
									txtMap.put("icons", lBlockGridTxt);
								}else{
									List<GridTxtJsonBeen> lBlockGridTxt = txtMap.get("icons");
									
									lBlockGridTxt.add(gridTxtJsonBeen);
								}
							}

						}else if(grlist.get(i) instanceof Txt){
							Txt gridElement = (Txt)grlist.get(i);
							
							if(1 == gridElement.getStGeom().size() ){ // txt对象只能点状
								gridTxtJsonBeen.lon = ((ShpPoint) gridElement.getStGeom().get(0)).getX();
								gridTxtJsonBeen.lat = ((ShpPoint) gridElement.getStGeom().get(0)).getY();
										
								// 注记
								gridTxtJsonBeen.poi_name = gridElement.getName();
								gridTxtJsonBeen.type_code = gridElement.getStrkind();
								
								if(txtMap.get("txts") == null){
									List<GridTxtJsonBeen> lBlockGridTxt = new ArrayList<GridTxtJsonBeen>();
									
									lBlockGridTxt.add(gridTxtJsonBeen);
									
									txtMap.put("txts", lBlockGridTxt);
								}else{
									List<GridTxtJsonBeen> lBlockGridTxt = txtMap.get("txts");
									
									lBlockGridTxt.add(gridTxtJsonBeen);
								}
							}

						}

					}
					
						// Serialised with fastjson; blocks that have no elements keep a null slot
						// in the array.
						String json = JSON.toJSONString(txtMap);

						try {
							// Stored as UTF-8, unlike the GBK strings in the binary package.
							bMeshData[block.getiBlockY()][block.getiBlockX()] = json.getBytes("UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					
				}
			}
			
			return bMeshData;
		}else{
			// Same null result as the binary path when neither layer is present.
			return null;
		}
	}
		
		/**
		 * Runs the Mark preparation of dealWithMarkDisplay (filter, label box, newline strip,
		 * bus-stop split) without the pool or shape output; the argument is cast to Mark.
		 */
		public void collectData(GridElement signInfoElement,ScaleKey scale){
			// Filtered kinds return here and keep whatever label box they already had.
			boolean bIsSelectde = filtratePOIByPOIKind((Mark)signInfoElement);
			if(bIsSelectde == false){
				return ;
			}
			
			// 每一个点要素去确定一个注记文字的位置和高宽
			getTxtDispRect(scale, (Mark)signInfoElement);
			
			// Changes the Mark in place, so later readers of the same dataset see the stripped
			// name.
			String string = ((Mark) signInfoElement).getName();
			if(string != null && string.contains("\n")){
				string = string.replace("\n", "");
                ((Mark) signInfoElement).setName(string);
			}
			
			// 拆分公交站点名称中括号内的公交路线
			if(17152 == ((Mark) signInfoElement).getIkind()){
				// Same split as in dealWithMarkDisplay: "Stop(L1)" gives name "Stop" and phone
				// field "L1".
				String stringTemp = ((Mark) signInfoElement).getName();
				int iIndex = stringTemp == null ? -1 : stringTemp.lastIndexOf("(");
				if (iIndex > 0 && iIndex < stringTemp.length() - 1) {
					String strBusStopString = stringTemp.substring(0, iIndex);
					String strBusLineString = stringTemp.substring(iIndex + 1,
							stringTemp.length() - 1);

					((Mark) signInfoElement).setName(strBusStopString);
					((Mark) signInfoElement).setStrTel(strBusLineString);
				}
			}
			
		}
		
}

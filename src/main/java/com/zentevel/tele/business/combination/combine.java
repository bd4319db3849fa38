/*
 * Builds one combined binary file from per-unit tile files stored in level directories, and swaps
 * selected blocks for ones loaded from two other data sets. main first fills maap and maap2 with
 * replacement blocks keyed "level_x_y". getFilePaths then scans the level directories and records
 * each level's unit bounds in static parallel arrays. composeFiles writes four part files (header,
 * unit records, block records, block data) plus a tab-separated statistics file, and combinOneFile
 * joins the parts in that order. All state is static and shared, so the steps depend on running in
 * this order; iFlag chooses between the view (.tuv) and mm (.tum) paths.
 */
package com.zentevel.tele.business.combination;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.util.TeleViewData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class combine {
	
	/**
	 * Replacement block bodies keyed "level_x_y" with the block column before the row, filled by
	 * getBlockDataForOther; composeFiles checks this map before maap2, so for a key present in
	 * both, this map's body is used.
	 */
	public static Map<String, byte[]> maap = new HashMap<String, byte[]>();
	/**
	 * Replacement block bodies filled by getBlockDataForOther2, used for keys that maap does not
	 * hold.
	 */
	public static Map<String, byte[]> maap2 = new HashMap<String, byte[]>();
	/**
	 * Buffer size for every buffered stream here, and for the chunk loops in combinOneFile.
	 */
	private static final int MEMORY = 10 * 1024 * 1024;	// 缓存10MB

	public static String viewPathT = "E:/oldviewAndnewview/old/view/";//旧数据
	public static String viewPathT2 = "E:/singleview20130323/data/view/";//旧数据
	/**
	 * Output root when iFlag is 0; main also scans this directory for level folders and writes the
	 * combined file here.
	 */
	public static String viewPath = TeleConfig.get().getDestPath()+"/view/";
	public static String mmPath = TeleConfig.get().getDestPath()+"/mm/";
	public static String txtPath = viewPath+"statistic.txt";
	
	public static String headerFilePath = "Header";
	public static String blockManageRecordFilePath = "BlockManageRecord";
	public static String unitManageRecordFilePath = "UnitManageRecord";
	public static String viewResultFilePath = "view";
	public static String mmResultFilePath = "mm";
	public static String blockDataFilePath = "BlockData";

	/**
	 * Maps each level number to its unit files sorted by path; LinkedHashMap keeps the insertion
	 * order from getFilePaths, and composeFiles relies on that order to match each level with its
	 * slot in the parallel arrays below.
	 */
	public static Map<Byte, List<File>> filesByLevel = new LinkedHashMap<Byte, List<File>>();

	/**
	 * Section lengths in bytes, computed in composeFiles: unitMRSize grows by 12 per unit,
	 * blockMRSize by 6 per block, and blockDataSize by each block body's size.
	 */
	public static int headSize;
	public static int unitMRSize;
	public static int blockMRSize;
	public static int blockDataSize;

	/**
	 * Number of level directories; byLevels and the per-level arrays are indexed by the level's
	 * position in sorted order, not by its level number.
	 */
	public static byte byLevelRecordCount;
	public static byte[] byLevels;
	public static int[] firstUnitMROffsets;
	public static int[] minUnitNoX;
	public static int[] minUnitNoY;
	public static int[] unitNumX;
	public static int[] unitNumY;

	public static File headFile;
	public static File unitMRFile;
	public static File blockMRFile;
	public static File blocDaFile;

	public static List<File> sourceFiles = new ArrayList<File>();
	public static int[] maxUnitNoX;
	public static int[] maxUnitNoY;

	/**
	 * maap and maap2 must be filled before composeFiles reads them, and getFilePaths must run
	 * first to size and fill the per-level arrays.
	 */
	public static void main(String[] args) throws Exception {
		getBlockDataForOther();
		getBlockDataForOther2();
		long begin = System.currentTimeMillis();
		getFilePaths(viewPath);
		composeFiles();
		System.out.println("合并view文件开始!");
		combinOneFile(viewPath, viewResultFilePath);
		System.out.println("合并view文件结束!");
		System.out.println("历时：" + (System.currentTimeMillis() - begin));
	}

	/**
	 * Sets the four part-file fields that composeFiles opens, and truncates any files left from an
	 * earlier run by deleting and recreating them.
	 */
	private static void init(String path) throws IOException {
		headFile = new File(path + headerFilePath);
		if (headFile.exists())
			headFile.delete();
		headFile.createNewFile();
		unitMRFile = new File(path + unitManageRecordFilePath);
		if (unitMRFile.exists())
			unitMRFile.delete();
		unitMRFile.createNewFile();
		blockMRFile = new File(path + blockManageRecordFilePath);
		if (blockMRFile.exists())
			blockMRFile.delete();
		blockMRFile.createNewFile();
		blocDaFile = new File(path + blockDataFilePath);
		if (blocDaFile.exists())
			blocDaFile.delete();
		blocDaFile.createNewFile();
	}

	/**
	 * Concatenates header, unit records, block records and block data in that order, so the
	 * header's section sizes describe what follows it in the file.
	 */
	private static void combinOneFile(String path, String result) {

		File resultFile = new File(path + result);
		if (resultFile.exists())
			resultFile.delete();

		DataOutputStream dos = null;
		DataInputStream disH = null;
		DataInputStream disU = null;
		DataInputStream disM = null;
		DataInputStream disB = null;
		try {
			resultFile.createNewFile();
			
			dos = new DataOutputStream(new FileOutputStream(
					resultFile));

			disH = new DataInputStream(new BufferedInputStream(
					new FileInputStream(
							new File(path + headerFilePath)), MEMORY));
			byte[] buf = new byte[1024];
			int len = 0;
			while ((len = disH.read(buf)) != -1) {
				// Only the len bytes actually read are written, so a final short read does not
				// copy stale bytes left in buf.
				byte[] by = Arrays.copyOfRange(buf, 0, len);
				dos.write(by);
			}
			disU = new DataInputStream(new BufferedInputStream(
					new FileInputStream(
							new File(path + unitManageRecordFilePath)),MEMORY));
			while ((len = disU.read(buf)) != -1) {
				byte[] by = Arrays.copyOfRange(buf, 0, len);
				dos.write(by);
			}
			disM = new DataInputStream(new BufferedInputStream(
					new FileInputStream(
							new File(path + blockManageRecordFilePath)),MEMORY));
			while ((len = disM.read(buf)) != -1) {
				byte[] by = Arrays.copyOfRange(buf, 0, len);
				dos.write(by);
			}
			disB = new DataInputStream(new BufferedInputStream(
					new FileInputStream(
							new File(path + blockDataFilePath)), MEMORY));
			while ((len = disB.read(buf)) != -1) {
				byte[] by = Arrays.copyOfRange(buf, 0, len);
				dos.write(by);
			}
			dos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				disH.close();
				disU.close();
				disM.close();
				disB.close();
				dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			disH = null;
			disU = null;
			disM = null;
			disB = null;
			dos = null;
		}

	}

	private static void composeFiles() {
		DataOutputStream blocDaOs = null;
		DataOutputStream blocMROs = null;
		DataOutputStream unitMROs = null;
		DataOutputStream headOs = null;
		PrintWriter writer = null;
		try {
			// The part files go in the same root as the unit files being combined.
			if(iFlag==0){
				init(viewPath);
			}else{
				init(mmPath);
			}
			headOs = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(headFile),MEMORY));
			unitMROs = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(unitMRFile),MEMORY));
			blocMROs = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(blockMRFile),MEMORY));
			blocDaOs = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(blocDaFile),MEMORY));
			
			 writer = new PrintWriter(new BufferedOutputStream(new FileOutputStream(
					new File(txtPath)),MEMORY));
			// With no levels found, the part files stay empty and no header is written.
			if (!filesByLevel.isEmpty()) {
				int firstBlockMROffset = 0;// 块管理块在小区第一个块的偏移
				int index = 0;
				unitMRSize = 0;
				blockMRSize = 0;
				blockDataSize = 0;
				FileComparator comparator = new FileComparator();
				for (byte byLevel : filesByLevel.keySet()) {
					// A local flag, separate from the static one, that marks the first unit of
					// this level.
					boolean flag = true;

					byLevels[index] = byLevel;
					
					List<File> oneLevelFiles = filesByLevel.get(byLevel);
					int[] lBlockWidthLength = TeleConfig.get()
							.getBlockDivInfo(byLevel);
					// Every unit in the level's bounding box gets a 12-byte record whether or not
					// its file exists, with x varying fastest, so a unit's record position follows
					// from its coordinates.
					for (int unity = minUnitNoY[index]; unity <= maxUnitNoY[index]; unity++) {
						for (int unitx = minUnitNoX[index]; unitx <= maxUnitNoX[index]; unitx++) {
							UnitNo unitNo = new UnitNo();
							unitNo.iX = unitx;
							unitNo.iY = unity;
							GeoLocation geoLocation = unitNo.toGeoLocation(byLevel);//获取到第0个行列号
							// 经纬度各加1，取小区内的点
							geoLocation.setiLongitude(geoLocation.getiLongitude()+1);
							geoLocation.setiLatitude(geoLocation.getiLatitude()+1);
							BlockNo blockNomin = BlockNo.valueOf(geoLocation,
									lBlockWidthLength[0],
									lBlockWidthLength[1]);
							String string = "";
							if(iFlag==0){
								string = viewPath + byLevel + "/" + getUnitNum(unitx) + "/"
										+ getUnitNum(unity) + ".tuv";
							}else{
								string = mmPath + byLevel + "/" + getUnitNum(unitx) + "/"
										+ getUnitNum(unity) + ".tum";
							}
							File temp = new File(string);
							// binarySearch needs the list sorted in the order FileComparator
							// defines; a negative result means this unit has no file.
							int ind = Collections.binarySearch(oneLevelFiles,
									temp, comparator);
							if (flag) {
								// Records where this level's unit records start; for example, if
								// the first level's box is 3 × 2 units, the second level starts at
								// 72.
								firstUnitMROffsets[index] = unitMRSize;
								flag = false;
							}
							unitMRSize += 12;
							if (ind >= 0) {
								DataInputStream dis = new DataInputStream(
										new BufferedInputStream(
												new FileInputStream(
														oneLevelFiles.get(ind)),MEMORY));
								// 第二次读取，取出全部块数据
								DataInputStream dis2 = new DataInputStream(
										new BufferedInputStream(
												new FileInputStream(
														oneLevelFiles.get(ind)),MEMORY));
								// The unit file starts with an 18-byte header: 10 skipped bytes,
								// block counts in x and y as shorts, and the whole unit size as an
								// int counted in 2-byte units. A 6-byte record per block follows.
								dis2.skip(10);
								unitMROs.writeInt(unitx);
								unitMROs.writeInt(unity);
								unitMROs.writeInt(firstBlockMROffset);
								int blockCountX = dis2.readShort();
								int blockCountY = dis2.readShort();
								int blockCount = blockCountX * blockCountY;
								// With a 2 × 2 grid, blockCount is 4, so the next unit's block
								// records start 24 bytes later.
								firstBlockMROffset += 6 * (blockCount);// 一个小区的块管理记录的长度
								int unitsize = dis2.readInt() * 2;
								dis2.skip(6 * blockCount);//跳过块管理
								// Holds everything after the header and the block records, which
								// is the data area that block offsets point into.
								byte[] blockdata = new byte[unitsize - 6 * blockCount
										- 18];
								dis2.read(blockdata); //读取块信息
								
								// dis walks the block records while dis2 has already read past
								// them into the data area.
								dis.skip(18 ); 
								//读取块管理记录，只为得到偏移和大小
								int m = 0;
								// Block numbers are absolute: they start at the unit's first block
								// and go row by row, with j as the column.
								for (int i = blockNomin.getiY(); i < blockNomin
										.getiY() + blockCountY; i++) {
									for (int j = blockNomin.getiX(); j < blockNomin
											.getiX() + blockCountX; j++) {
										
										// Converts a file offset into an index in blockdata; with
										// 4 blocks, data starts at 18 + 24 = 42, so a stored
										// offset of 50 gives index 8.
										int offset = dis.readInt() - 18-6*blockCount;
										int size = dis.readUnsignedShort() * 2;
										
										// Forcing size to 1 keeps the empty branch from running,
										// so a replacement body is written even where the unit
										// file holds no block. A key stored with a null body
										// counts as absent.
										if(maap.get(byLevel+"_"+j+"_"+i)!=null||maap2.get(byLevel+"_"+j+"_"+i)!=null){// 该块改用已加载的替换数据
											size = 1;
										}
										
										blockMRSize += 6;
										
										// An empty block keeps its 6-byte record slot, with offset
										// -1 and size 0.
										if(size<=0){
											blocMROs.writeInt(-1);
											blocMROs.writeShort(0);
										}else{
										byte[] blockBody=null;
										int blockSize;
										int blockx ;
										int blocky ;
										// maap takes priority; replacement bodies are written
										// whole, and their length is the block size.
										if(size==1&&maap.get(byLevel+"_"+j+"_"+i)!=null){
											blockBody = maap.get(byLevel+"_"+j+"_"+i);
											blockSize = blockBody.length;
											blockx = j ;
											blocky = i ;
										}else if(size==1&&maap2.get(byLevel+"_"+j+"_"+i)!=null){
											blockBody = maap2.get(byLevel+"_"+j+"_"+i);
											blockSize = blockBody.length;
											blockx = j ;
											blocky = i ;
											}else{
											// Block layout as read here: bytes 1–4 hold the
											// column, 5–8 the row, 9–10 the body size in 2-byte
											// units, and the body starts at byte 12.
											byte[] oneblock = Arrays.copyOfRange(blockdata, offset, size+offset); 
											
											// 解析块正文
											blockx = getInt(Arrays.copyOfRange(oneblock,1,5));
											blocky = getInt(Arrays.copyOfRange(oneblock,5,9));
											 blockSize = getShort(Arrays.copyOfRange(oneblock,9,11))*2;
											 blockBody = Arrays.copyOfRange(oneblock,12,blockSize+12);
											 // In mm mode the whole block, including its 12-byte
											 // prefix, is written, and blockSize is halved before
											 // it is recorded.
											 if(iFlag==1){
												 blockSize = blockSize/2;
												 blockBody = oneblock;
											 }
											}
										// The offset is relative to the start of the combined
										// block data section; the size is stored in 2-byte units.
										blocMROs.writeInt(blockDataSize);
										blocMROs.writeShort((short) (blockSize/2));
										
										blocDaOs.write(blockBody);
										
										// The body's first byte counts 5-byte layer records, and
										// one extra byte is skipped when that count is even. For
										// example, 2 layers give bytes 12–13, and 3 layers give
										// bytes 16–17. That short times two is the value written
										// to the statistics file.
										byte layerCN = blockBody[0];
										int layerMRC = (int) (layerCN*5);
										byte addstate = (byte) (layerCN%2==0?1:0);
										int textSize = getShort(Arrays.copyOfRange(blockBody, layerMRC+1+addstate,layerMRC+3+addstate))*2;
										writer.write(blockx+"\t"+blocky+"\t"+textSize);
										writer.println();
										
										blockDataSize += blockSize;
										}
									}
								}
								dis.close();
								dis2.close();
								writer.flush();
							} else { // 无此文件
								unitMROs.writeInt(unitx);
								unitMROs.writeInt(unity);
								unitMROs.writeInt(-1);
							}
							blocMROs.flush();
							blocDaOs.flush();
						}
					}
					unitMROs.flush();
					index++;
				}

				// 14 bytes come from one header-size byte, three section-size ints and one count
				// byte, plus 22 per level (a short and five ints). writeByte keeps only the low 8
				// bits, so the value is exact only up to 10 levels (234).
				headSize = 14 + byLevelRecordCount * 22;

				headOs.writeByte(headSize);
				headOs.writeInt(unitMRSize);
				headOs.writeInt(blockMRSize);
				headOs.writeInt(blockDataSize);
				headOs.writeByte(byLevelRecordCount);

				for (int i = 0; i < byLevelRecordCount; i++) {
					// Each level number is widened and written as a 2-byte short.
					headOs.writeShort(byLevels[i]);
					headOs.writeInt(firstUnitMROffsets[i]);
					headOs.writeInt(minUnitNoX[i]);
					headOs.writeInt(minUnitNoY[i]);
					headOs.writeInt(unitNumX[i]);
					headOs.writeInt(unitNumY[i]);
				}
				headOs.flush();

			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				headOs.close();
				unitMROs.close();
				blocMROs.close();
				blocDaOs.close();
				headOs = null;
				unitMROs = null;
				blocMROs = null;
				blocDaOs = null;
				writer.close();
				writer  = null;
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Left-pads to six digits so the name matches the unit file layout, e.g. 42 becomes "000042";
	 * longer numbers are returned unchanged.
	 */
	private static String getUnitNum(int unit) {
		String string = unit + "";
		int c = 6 - string.trim().length();
		for (int i = 0; i < c; i++) {
			string = "0" + string;
		}
		return string;
	}

	/**
	 * Big-endian unsigned 16-bit value, e.g. {0x01, 0x02} gives 258.
	 */
	private static int getShort(byte[] bytes) {
		return(( (bytes[0] & 0xff) << 8) | (bytes[1] & 0xff));
	}

	/**
	 * Big-endian 32-bit value; a high first byte gives a negative int.
	 */
	private static int getInt(byte[] bytes) {
		return (
				(bytes[0] & 0xff) << 24 | 
				(bytes[1] & 0xff) << 16 | 
				(bytes[2] & 0xff) << 8 | 
				(bytes[3] & 0xff));
	}
	/**
	 * 读取所有view文件 ，按层级进行分组，结果存入filesByLevel
	 * 
	 * @param sourcePath
	 */
	private static void getFilePaths(String sourcePath) {
		// The per-level arrays are reallocated on each call, sized by the directory count.
		filesByLevel.clear();
		File viewFile = new File(sourcePath);
		FileDirectoryFilter directoryFilter = new FileDirectoryFilter();
		File[] dirFiles = viewFile.listFiles(directoryFilter);
		// Files sort by path string, so a "10" directory comes before "2"; this order fixes each
		// level's array index and the header order.
		Arrays.sort(dirFiles);// 按层级顺序
		// The count is cast to byte, so it is exact only below 128 directories.
		byLevelRecordCount = (byte) dirFiles.length;
		byLevels = new byte[byLevelRecordCount];
		firstUnitMROffsets = new int[byLevelRecordCount];
		minUnitNoX = new int[byLevelRecordCount];
		minUnitNoY = new int[byLevelRecordCount];
		maxUnitNoX = new int[byLevelRecordCount];
		maxUnitNoY = new int[byLevelRecordCount];

		unitNumX = new int[byLevelRecordCount];
		unitNumY = new int[byLevelRecordCount];

		for (int i = 0; i < dirFiles.length; i++) {
			// Reset for each level so the first file found seeds that level's minimums.
			flag =true;//minX与minY有效的标记
			File levelFile = dirFiles[i];
			byte byLevel = Byte.parseByte(levelFile.getName());
			sourceFiles.clear();
			// Passes the directory index i, not the level number, because the arrays are indexed
			// by position.
			getSubFiles(levelFile, (byte) i);
			List<File> files = new ArrayList<File>();
			// sourceFiles is cleared for each level, so its contents are copied into a fresh list
			// before sorting.
			files.addAll(sourceFiles);
			Collections.sort(files);

			filesByLevel.put(byLevel, files);
			// The box size is inclusive, e.g. min 100 and max 103 give 4 units.
			unitNumX[i] = maxUnitNoX[i] - minUnitNoX[i] + 1;
			unitNumY[i] = maxUnitNoY[i] - minUnitNoY[i] + 1;
		}

	}
	/**
	 * 0 selects the view root and .tuv names; 1 selects the mm root and .tum names.
	 */
	static int iFlag = 0;//0 view 1 mm
	/**
	 * Shared with getSubFiles to mark that a level's minimums are not yet set.
	 */
	static boolean flag = true;
	/**
	 * @param levelFile
	 */
	private static void getSubFiles(File levelFile,byte byLevel) {
		// Recurses through the directories and collects every plain file. x comes from the parent
		// directory name and y from the file name before its suffix; a file without the suffix
		// gives indexOf -1, and substring then throws.
		File[] children = levelFile.listFiles();
		for (File subfile : children) {
			if (subfile.isDirectory()) {
				getSubFiles(subfile,byLevel);
			} else {
				sourceFiles.add(subfile);
				int  unitx = Integer.parseInt(subfile.getParentFile().getName());
				String string = subfile.getName();
				int size = 0;
				if(iFlag==1){
					 size = string.indexOf(".tum");
				}else{
					 size = string.indexOf(".tuv");
				}
				
				int unity = Integer.parseInt(string.substring(0,size));
				
				if(flag){
					minUnitNoX[byLevel] = unitx;
					minUnitNoY[byLevel] = unity;
				}
				flag = false;
				if(unitx < minUnitNoX[byLevel]){
					minUnitNoX[byLevel] = unitx;
				}
				if(unity < minUnitNoY[byLevel]){
					minUnitNoY[byLevel] = unity;
				}
				if(unitx > maxUnitNoX[byLevel]){
					maxUnitNoX[byLevel] = unitx;
				}
				if(unity > maxUnitNoY[byLevel]){
					maxUnitNoY[byLevel] = unity;
				}
			}
		}
	}
	
	/**
	 * 加载台湾数据所有块
	 * @throws Exception
	 */
	public static void getBlockDataForOther() throws Exception{
		    // 各层级替换区域的块号范围
			int minX1 = 25*256;
			// Each level's range is the previous level's divided by 4: level 1 scales the base by
			// 256, level 2 by 64, and so on. Levels 1–3 use half-open bounds; for level 1 that is
			// x 6400..6527 by y 2176..2303, which is 16384 blocks.
			int minY1 = 8*256+128;
			int maxX1 = 25*256+128;
			int maxY1 = 9*256;
			int minX2 = 25*64;
			int minY2 = 8*64+32;
			int maxX2 = 25*64+32;
			int maxY2 = 9*64;
			int minX3 = 25*16;
			int minY3 = 8*16+8;
			int maxX3 = 25*16+8;
			int maxY3 = 9*16;
			int minX4 = 25*4 ;
			int minY4 = 8*4+2 ;
			int maxX4 = 25*4+1 ;
			int maxY4 = 8*4+3 ;
			
			            // Reads from viewPathT; every fetched block is stored under the same
			            // "level_x_y" key format that composeFiles looks up.
			            TeleViewData teleViewData = new TeleViewData(viewPathT);

			        	//1层级
			        	System.out.println("读取台湾1层");
			        		for(int i = minX1;i < maxX1; i++){
			            		for(int j = minY1;j<maxY1;j++){
			            			 maap.put(1+"_"+i+"_"+j,teleViewData.getBlockForEDB(1, i, j));
			            		}
			            	}

			        	System.out.println("读取台湾2层");
			        	//2层级
			    		 for(int i = minX2;i < maxX2; i++){
			             	for(int j = minY2;j<maxY2;j++){
			             		maap.put(2+"_"+i+"_"+j, teleViewData.getBlockForEDB(2, i, j));
			             	}
			            }

			    		 System.out.println("读取台湾3层");
			    		 //3层级
			    		 for(int i = minX3;i < maxX3; i++){
			            		for(int j = minY3;j<maxY3;j++){
			            			maap.put(3+"_"+i+"_"+j,teleViewData.getBlockForEDB(3, i, j));
			            		}
			   		 }

			    		 /**
			    		  * 4个
			    		  */
			    		for(int i = minX4;i <= maxX4; i++){
			         		for(int j = minY4;j <= maxY4;j++){
			         			System.out.println("读取台湾4层"+"_"+i+"_"+j);
			         			maap.put(4+"_"+i+"_"+j, teleViewData.getBlockForEDB(4, i, j));
			     			}
			        	}
			   		 }
	
	
	/**
	 * 加载黄岩岛数据所有块
	 * @throws Exception
	 */
	public static void getBlockDataForOther2() throws Exception{
	    // 各层级替换区域的块号范围
		int minX1 = 24*256+53;
		// Same scheme as getBlockDataForOther, but covering levels 1–5 and filling maap2 from
		// viewPathT2.
		int minY1 = 5*256+68;
		int maxX1 = 24*256+191;
		int maxY1 = 5*256+237;
		int minX2 = 24*64+12;
		int minY2 = 5*64+17;
		int maxX2 = 24*64+52;
		int maxY2 = 5*64+60;
		int minX3 = 24*16+5;
		int minY3 = 5*16+9;
		int maxX3 = 24*16+10;
		int maxY3 = 5*16+13;
		int minX4 = 24*4+ 1 ;
		int minY4 = 5*4+2 ;
		int maxX4 = 24*4+2 ;
		int maxY4 = 5*4+3 ;
		int minX5 = 24 ;
		int minY5 = 5;
		int maxX5 = 24 ;
		int maxY5 = 5 ;
		
		            TeleViewData teleViewData = new TeleViewData(viewPathT2);

		        	//1层级
		        	System.out.println("读取黄岩岛1层");
		        		for(int i = minX1;i < maxX1; i++){
		            		for(int j = minY1;j<maxY1;j++){
		            			 maap2.put(1+"_"+i+"_"+j,teleViewData.getBlockForEDB(1, i, j));
		            		}
		            	}

		        	System.out.println("读取黄岩岛2层");
		        	//2层级
		    		 for(int i = minX2;i < maxX2; i++){
		             	for(int j = minY2;j<maxY2;j++){
		             		maap2.put(2+"_"+i+"_"+j, teleViewData.getBlockForEDB(2, i, j));
		             	}
		            }

		    		 System.out.println("读取黄岩岛3层");
		    		 //3层级
		    		/**
		    		 * 20个
		    		 */
		    		 for(int i = minX3;i < maxX3; i++){
		            		for(int j = minY3;j<maxY3;j++){
		            			maap2.put(3+"_"+i+"_"+j,teleViewData.getBlockForEDB(3, i, j));
		            		}
		   		 }

		    		 /**
		    		  * 4个
		    		  */
		    		for(int i = minX4;i <= maxX4; i++){
		         		// Inclusive bounds give x 97..98 by y 22..23, which is 4 blocks.
		         		for(int j = minY4;j <= maxY4;j++){
		         			System.out.println("读取黄岩岛4层"+"_"+i+"_"+j);
		         			maap2.put(4+"_"+i+"_"+j, teleViewData.getBlockForEDB(4, i, j));
		     			}
		        	}
		    		/**
		    		 * 1个
		    		 */
		    		for(int i = minX5;i <= maxX5; i++){
		         		// Inclusive bounds with equal ends select the single block at (24, 5).
		         		for(int j = minY5;j <= maxY5;j++){
		         			System.out.println("读取黄岩岛5层"+"_"+i+"_"+j);
		         			maap2.put(5+"_"+i+"_"+j, teleViewData.getBlockForEDB(5, i, j));
		     			}
		        	}
		   		 }
}

package com.zentevel.tele.business.T7.business;

import com.zentevel.tele.business.T7.vo.FileGrid;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.business.database.bean.Task;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The streaming methods are used in turn. writeFillFileGridHead writes the head and opens the
 * stream. writeGirdFile appends data and returns head entries. closeBufferedStream closes the
 * stream, and writeFileGridHead writes the collected heads.
 */
public interface IGridFileBusiness
{
	public static final String INDEXNAME = "index";

	/**
	 * There are two header counts, 8 and 4. A count is passed as iTempHeadNum to the head-writing
	 * methods.
	 */
	public static final int MANAGER_HEADNUM = 8;

	public static final int MANAGER_HEADNUM_4 = 4;

	/**
	 * 写出格网文件
	 * 
	 * @param fileGrid
	 *            :格网
	 * @param scaleKey
	 *            :比例尺标签
	 * @param strDirectory
	 *            :放置文件夹
	 * @throws IOException
	 */
	public String createGridFile(FileGrid fileGrid, ScaleKey scaleKey, String strDirectory) throws IOException;

	/**
	 * 写出格网文件,写入头文件.并打开一个写出流
	 * 
	 * @param strDirectory
	 *            :放置文件夹
	 * @param iOffSet
	 *            :偏移
	 */
	public BufferedOutputStream writeFillFileGridHead(String strDirectory, int iOffSet, int iTempHeadNum) throws IOException;

	/**
	 * 把格网数据写入文件中.并把文件偏移量记录
	 * 
	 * @param scaleKey
	 *            :比例尺标签
	 * @param byData
	 *            ：格网索引数据
	 * @param bufferedOutputStream
	 *            :写出流
	 * @param iOffSet
	 *            :偏移
	 */
	public List<byte[]> writeGirdFile(ScaleKey scaleKey, byte[][][] byData,
			BufferedOutputStream bufferedOutputStream, int iOffSet, List<byte[]> lstTempHead) throws IOException;
	
	/**
	 * 关闭流
	 * @param bufferedOutputStream 
	 * @throws IOException 
	 */
	public void closeBufferedStream(BufferedOutputStream bufferedOutputStream) throws IOException;

	/**
	 * This takes a head list like the one writeGirdFile returns, so it runs after the grid data
	 * has been written.
	 */
	public void writeFileGridHead(String strDirectory, List<byte[]> alstHead, int iOffSet, int iTempHeadNum) throws IOException;

	/**
	 * 输出索引文件 格网是户组织数据 (1:50,000 1:250,000)
	 * 
	 * @param scaleKey
	 * @param strFileDir
	 * @throws IOException
	 */
	public void writeIndexFileGrid(ScaleKey scaleKey, String strFileDir) throws IOException;

	/**
	 * 整理索引文件并且写入3，4，5
	 * 
	 * @param task
	 *            ： 转换任务
	 * @return ：0：不整理，1：整理
	 * @throws Exception
	 */
	public int neatenFileGrid(Task task) throws Exception;

	/**
	 * 重排索引文件
	 * @param beginGrid 
	 * 
	 * @param endGrid
	 * @param SimpleData
	 * @param iIndex
	 * @param scaleKey
	 * @return ：0：不整理，1：整理
	 * @throws Exception
	 */
	public int getFileGridScope(FileGrid beginGrid, FileGrid endGrid,
			int SimpleData, int iIndex, ScaleKey scaleKey) throws Exception;
}

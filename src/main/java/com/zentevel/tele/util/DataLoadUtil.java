/*
 * Loads and stores map elements for tasks, either through DAO queries keyed by the task's task
 * numbers and level, or through serialized files under the configured middle-store root. Unit
 * files live at root/byflag/level/unit/ClassSimpleName, where the unit is derived from the
 * lower-left corner of the task rectangle at the task level. Collection files live at
 * root/byflag/level/Collection/ClassSimpleName instead. The save methods write those paths through
 * saveToFile in append mode, and the load methods read the same paths back, so a writer and a
 * reader must agree on byflag, level and class. Railway lines are cached once per thread.
 */
package com.zentevel.tele.util;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.db.bean.elemnet.BordNode;
import com.zentevel.tele.db.bean.elemnet.CRailwayLine;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.dao.IEleDao;
import com.zentevel.tele.db.dao.StopDao;
import com.zentevel.tele.db.factory.DaoFactroy;
import com.zentevel.tele.exception.DBException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据加载
 * 
 */
public class DataLoadUtil {

	/**
	 * Per-thread marker that the calling thread has already filled railwayLines; it starts false,
	 * so each new thread queries the DAO on its first call.
	 */
	private static ThreadLocal<Boolean> flag = new ThreadLocal<Boolean>() {
		@Override
		protected Boolean initialValue() {

			return false;
		}
	};

	/**
	 * Per-thread cache of deduplicated railway lines, replaced with a fresh list on the first load
	 * in each thread.
	 */
	private static ThreadLocal<List<CRailwayLine>> railwayLines = new ThreadLocal<List<CRailwayLine>>() {

		@Override
		protected List<CRailwayLine> initialValue() {

			return new ArrayList<CRailwayLine>();
		}

	};

	private DataLoadUtil() {

	}

	/**
	 * 内存化：加载所有铁路线（每个线程只加载一次）
	 * 
	 * @return 铁路线
	 */
	public static List<CRailwayLine> loadCRailwayLines() {

		// Runs only on the first call in a thread; later calls return that thread's cached list
		// without touching the database, so lines stored afterwards are not seen by that thread.
		if (!flag.get()) {

			List<CRailwayLine> railway_list = new ArrayList<CRailwayLine>();
			// The empty list is registered before filling, so the cache ends up holding exactly
			// what the loop below adds.
			railwayLines.set(railway_list);

			StopDao dao = DaoFactroy.createStopDao();

			List<CRailwayLine> tempLines = dao.getAllCRailwayLineInfo();

			// 按“名称(去掉括号部分)+线路ID前6位”去重
			Map<String, CRailwayLine> map = new HashMap<String, CRailwayLine>();

			for (int i = 0; i < tempLines.size(); i++) {

				String name = tempLines.get(i).getNamec();
				// Example: name "A(1)" with line ID "123456789" gives key "A123456"; a later
				// "A(2)" with ID "123456000" gives the same key and is dropped, so the first
				// occurrence wins. The ID must have at least 6 characters or substring throws.
				if (name.indexOf("(") >= 0) {
					name = name.substring(0, name.indexOf("("));
				}
				String crlineid = tempLines.get(i).getCrlineid()
						.substring(0, 6);
				String key = name + crlineid;
				// The trimmed name is written back into every fetched line, including duplicates
				// that are not kept.
				tempLines.get(i).setNamec(name);
				if (!map.containsKey(key)) {

					map.put(key, tempLines.get(i));
					try {

						railway_list.add(tempLines.get(i));

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}

		}
		// Set only after the loop completes, so if the DAO or the loop throws, the flag stays
		// false and the next call in this thread starts over with a new list.
		flag.set(true);

		return railwayLines.get();
	}

	/**
	 * 应急：从中间库中读取数据
	 * 
	 * @param task
	 *            任务
	 * @param clazz
	 *            元素
	 * @return 要素集
	 * @throws DBException
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Element> List<T> loadFromMid(Task task,
			Class<T> clazz, byte byflag) throws DBException {

		// The unit number comes from the lower-left corner of the task rectangle at the task level
		// and is formatted as "x;y", the same form seveToFilebyBaseData uses when writing, so both
		// resolve to one file.
		GeoLocation geoLocation = GeoLocation.valueOf(task.getiTaskRectLeft(),
				task.getiTaskRectDown());

		UnitNo unitNo = UnitNo.valueOf(geoLocation, task.getbLevel());

		String unit_s = unitNo.iX + ";" + unitNo.iY;
		String strMPath = getFilePath(unit_s, task.getbLevel() + "", clazz,byflag);
		File file = new File(strMPath);

		IEleDao dao = DaoFactroy.createEleDao();

		try {

			// 文件不存在时返回null
			if (!file.exists()) {
				// Callers must handle null both here and when reading fails, since the exception
				// below is only printed.
				return null;
			}

			return (List<T>) dao.getElementFromFile(file);
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

    /**
     * Builds root/byflag/level/unit/SimpleName; e.g. root "/m", byflag 1, level "3", unit "12;34"
     * and class Foo give "/m/1/3/12;34/Foo". byflag is printed as a signed decimal number.
     */
    public static String getFilePath(String strUnitNo,String strlevel,Class<?> clazz,byte byflag)
    {
      String strMPath = TeleConfig.get().getStrMPath();
      strMPath += "/"+byflag+"/"  + strlevel + "/" + strUnitNo +"/"+ clazz.getSimpleName();
      
      return strMPath;
    }

    
  public static <T extends Element> List<T> loadFromMidForFile(Task task, Class<?> clazz, byte byflag)
      throws DBException
  {
    List<T> resultList = null;
    return resultList;
  }

	/**
	 * 判断数据是否存在
	 * 
	 * @param strPath
	 *            文件路径
	 * @param strUnitno
	 *            图幅编号 ; 表示上下标
     * @throws UnknownHostException 
	 */
	@SuppressWarnings("unchecked")
	public static boolean readFile(String strPath, String strUnitno,Class clazz,int iLevel) throws UnknownHostException {

        File readfile = new File(strPath);
		boolean flag = false;

		// A file that exists but has length 0 counts as missing; only the path decides the result,
		// not the unit number, class or level.
		if (readfile.exists() && readfile.length() != 0) {
			flag = true;
		} else {
			System.out.println("数据不存在" + readfile.getPath());
		}


		return flag;
	}

	/**
	 * 应急：把T类保存到中间库
	 * 
	 * @param task
	 *            任务
	 * @param elements
	 *            要保存的元素
	 * @return 错误代码
	 * @throws DBException
	 */
	public static byte saveToFileByCollection(List<?> elements, Task task, Class<?> clazz, byte byflag)
			throws DBException {
		// Collection data is stored per flag and level rather than per unit, in the same file that
		// getElementDataFromFileByCollection reads.
		String dirPath = TeleConfig.get().getStrMPath() + "/" + byflag +"/" + task.getbLevel() + "/Collection";
		String strFilePath = dirPath + "/" + clazz.getSimpleName();
		return saveToFile(dirPath, strFilePath, elements);
	}

    /**
     * Ensures the directory and file exist, then opens the file through FileStreamUtil and lets
     * the DAO serialize the elements, returning the DAO's error code. IO failures while creating
     * or opening the file are rethrown as DBException. The stream is opened at the end of any
     * existing content, so repeated saves add to the file rather than starting it afresh.
     */
    private static byte saveToFile(String dirPath, String strFilePath, List<?> elements)
        throws DBException
        {
          File dirfile = new File(dirPath);
              
          if (!dirfile.exists())
          {
            dirfile.mkdirs();
          }
          
          File file = new File(strFilePath);
          if (!file.exists())
          {
              try
              {
                file.createNewFile();
              }
              catch (IOException e)
              {
                throw new DBException(e.getMessage());
              }
          }
          
          IEleDao dao = DaoFactroy.createEleDao();
          ObjectOutputStream oos = null;
          byte error;
    
              try
            {
              oos = FileStreamUtil.getObjectOutputStream(file);
            }
            catch (FileNotFoundException e)
            {
              throw new DBException(e.getMessage());
            }
              catch (IOException e)
            {
                throw new DBException(e.getMessage());
            }
              
              error = dao.seveToFile(oos,elements);
          
          return error;
        }
	/**
	 * 应急：把T类保存到中间库
	 * 
	 * @param task
	 *            任务
	 * @param elements
	 *            要保存的元素
	 * @return 错误代码
	 * @throws DBException
	 */
	public static byte seveToFilebyBaseData(List<?> elements, Task task, Class<?> clazz, byte byflag)throws DBException {
		GeoLocation geoLocation = GeoLocation.valueOf(task.getiTaskRectLeft(),
				task.getiTaskRectDown());
		UnitNo unitNo = UnitNo.valueOf(geoLocation, task.getbLevel());

		// dirPath and strFilePath follow the same layout as getFilePath, so data saved here is
		// found by loadFromMid for the same task, class and byflag.
		String dirPath = TeleConfig.get().getStrMPath() + "/" + byflag+"/" + task.getbLevel() + "/" + unitNo.iX
				+ ";" + unitNo.iY;
		String strFilePath = TeleConfig.get().getStrMPath() + "/" + byflag +"/" + task.getbLevel() + "/" + unitNo.iX
				+ ";" + unitNo.iY + "/" + clazz.getSimpleName();
	
		return saveToFile(dirPath,strFilePath,elements);
	}

	/**
	 * 加载T3数据 任务
	 * 
	 * @param <T>
	 * 
	 * @param task
	 *            任务
	 * @param level
	 *            级别
	 * @param clazz
	 *            T3Dto
	 * @return T3列表
	 * @throws DBException
	 */
	public static <T extends Element> List<T> loadT3FromOrgForStGeom(Task task,
			byte level, Class<T> clazz) throws DBException {

		long starttime = System.currentTimeMillis();

		List<String> astTaskNos = task.getTaskNos();

		// A task with no task numbers yields null rather than an empty list, as in the other
		// task-number loaders below.
		if (astTaskNos == null || astTaskNos.size() == 0) {

			return null;
		}

		IEleDao dao = DaoFactroy.createEleDao();

		List<T> list = dao.getEleDataFromOrgForStGeom(level, clazz, astTaskNos);

		return list;
	}

	/**
	 * 加载边界点数据
	 * 
	 * @return 单点集合
	 * @throws DBException
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Element> List<T> loadBordNode(Class<T> clazz)
			throws DBException {

		// Unlike the task loaders, this applies no task filter and passes only the element class
		// to the DAO.
		IEleDao eledao = DaoFactroy.createEleDao();

		return (List<T>) eledao.getCollectionBordNode(clazz);

	}

	/**
	 * 加载来自原始库的
	 * 
	 * @param <T>
	 * 
	 * @param task
	 *            任务
	 * @param clazz
	 *            数据类型
	 * @return 要素集
	 * @throws DBException
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Element> List<T> loadForT3ByLevelAndID(
			Task task, Class<T> clazz) throws DBException {

		List<String> astTaskNos = task.getTaskNos();

		// Null for missing task numbers; otherwise the DAO filters by the task numbers and the
		// task's level.
		if (astTaskNos == null || astTaskNos.size() == 0) {

			return null;
		}

		IEleDao dao = DaoFactroy.createEleDao();

		return (List<T>) dao.getEleDataFromOrgByLevelAndID(clazz, astTaskNos,
				task.getbLevel());
	}

	/**
	 * 加载T3数据 任务
	 * 
	 * @param task
	 *            任务
	 * @param clazz
	 *            数据类型
	 * @param propertyName
	 *            属性名
	 * @return T3列表
	 * @throws DBException
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Element> List<T> loadForT3ByLevel(Task task,
			Class<T> clazz, String propertyName) throws DBException {

		List<String> astTaskNos = task.getTaskNos();

		// Same null rule; the property name is passed through to the DAO along with the task
		// numbers and level.
		if (astTaskNos == null || astTaskNos.size() == 0) {

			return null;
		}

		IEleDao dao = DaoFactroy.createEleDao();

		return (List<T>) dao.getEleDataFromOrgByLevel(clazz, astTaskNos,
				task.getbLevel(), propertyName);
	}

	/**
	 * 加载T3数据 任务
	 * 
	 * @param task
	 *            任务
	 * @param clazz
	 *            数据类型
	 * @param propertyName
	 *            属性名
	 * @return T3列表
	 * @throws DBException
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Element> List<T> loadPlusDataByTask(Task task,
			Class<T> clazz, String propertyName) throws DBException {

		List<String> astTaskNos = task.getTaskNos();

		// Same null rule; the level is not passed here, only the task numbers and property name.
		if (astTaskNos == null || astTaskNos.size() == 0) {

			return null;
		}

		IEleDao dao = DaoFactroy.createEleDao();

		return (List<T>) dao.getPlugDataByTask(clazz, astTaskNos, propertyName);
	}

	/**
	 * 按属性值加载数据
	 * 
	 * @param element
	 * @param bLevel
	 * @param propertyName
	 * @param value
	 * @return T
	 * @throws DBException
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Element> List<T> loadFromMidByProperty(
			Class<T> element, byte bLevel, String propertyName, String value)
			throws DBException {

		// Passes class, level, property name and value straight to the DAO; no check on empty
		// input happens here.
		IEleDao dao = DaoFactroy.createEleDao();
		return (List<T>) dao.getEleFromOrgByProperty(element, bLevel,
				propertyName, value);
	}

	/**
	 * 删除中间库的数据
	 * 
	 * @param task
	 * @param clazz
	 * @return 错误码
	 * @throws DBException
	 */

	public static byte deleteFromMidFile(Task task, Class<?> clazz, byte byflag) throws DBException {

		// The DAO receives the whole task and byflag and resolves the file path itself.
		IEleDao dao = DaoFactroy.createEleDao();

		return dao.deleteDataFile(clazz, task, byflag);
	}

	/**
	 * 通过元素集合类型来查询文件中数据
	 * 
	 * @param task
	 *            任务
	 * @param clazz
	 *            集合要素
	 * @return 查询元素
	 * @throws DBException
	 */
	@SuppressWarnings("unchecked")
	public static List<BordNode> getElementDataFromFileByCollection(Task task,
			Class<BordNode> clazz, byte byflag) throws DBException {
		// Same path that saveToFileByCollection writes for this flag, level and class.
		String strMPath = TeleConfig.get().getStrMPath() + "/" + byflag +"/"+ task.getbLevel() + "/Collection" + "/"
				+ clazz.getSimpleName();
		IEleDao dao = DaoFactroy.createEleDao();
		File targetFile = new File(strMPath);

		// Returns null when nothing was saved, not an empty list.
		if (targetFile.exists()) {
			return (List<BordNode>) (List) dao.getElementFromFile(targetFile);
		} else {
			return null;
		}

	}
}

/*
 * Models one work task as a map level plus an integer rectangle (left, down, right, up), with ID
 * and status fields. It converts to and from TaskInfo and GeoRect, turns a location into an "x;y"
 * unit string and back, and splits a task into child tasks one level down by tiling its rectangle
 * with that level's configured cell size through the shared task manager. equals and hashCode
 * include the ID, while clone and toString cover only level and rectangle.
 */
package com.zentevel.tele.business.database.bean;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务相关信息
 * 
 */
public class Task implements Cloneable, java.io.Serializable
{
	/**
	 * Compared by equals and hashed, but not copied by clone, so a clone equals its source only
	 * when this ID is 0.
	 */
	private int iTaskID;

	// 分布式制作：任务表中的步骤（35 T3、55 T5、45 T4、63 T6、67 mm边界），客户机回报的执行状态
	private int iTaskStepID;

	/**
	 * clone, equals, hashCode and toString ignore this field and iTaskStepID.
	 */
	private int iRunStatus;

	public int getiTaskStepID()
	{
		return iTaskStepID;
	}

	public int getiRunStatus()
	{
		return iRunStatus;
	}

	public void setiRunStatus(int iRunStatus)
	{
		this.iRunStatus = iRunStatus;
	}

	/**
	 * @return iTaskID
	 */
	public int getiTaskID()
	{
		return iTaskID;
	}

	/**
	 * @param pITaskID
	 *            iTaskID
	 */
	public void setiTaskID(int pITaskID)
	{
		iTaskID = pITaskID;
	}

	/**
	 * Every part, the last included, ends with a comma; ID and status are left out.
	 */
	public String toString()
	{
		String strTemp = new String();
		String strSpr = ",";
		strTemp = strTemp + "TASK_MIN_LEVEL:" + bLevel + strSpr;
		strTemp = strTemp + "TASK_RECT_LEFT :" + iTaskRectLeft + strSpr;
		strTemp = strTemp + "TASK_RECT_DOWN :" + iTaskRectDown + strSpr;
		strTemp = strTemp + "TASK_RECT_RIGHT  :" + iTaskRectRight + strSpr;
		strTemp = strTemp + "TASK_RECT_UP  :" + iTaskRectUp + strSpr;
		return strTemp;
	}

	/**
	 * Builds a new Task instead of calling Object.clone, copying only level and edges; a GridTask
	 * comes back as a plain Task without its scale.
	 */
	public Task clone()
	{
		Task task = new Task();
		task.setbLevel(this.getbLevel());
		task.setiTaskRectDown(this.getiTaskRectDown());
		task.setiTaskRectLeft(this.getiTaskRectLeft());
		task.setiTaskRectRight(this.getiTaskRectRight());
		task.setiTaskRectUp(this.getiTaskRectUp());
		return task;
	}

	/**
	 * 属性：bLevel
	 */
	private byte bLevel;

	/**
	 * 任务矩形左边经度
	 */
	private int iTaskRectLeft;

	/**
	 * 任务矩形左下纬度
	 */
	private int iTaskRectDown;

	/**
	 * 任务矩形右上经度
	 */
	private int iTaskRectRight;

	/**
	 * 任务矩形右上纬度
	 */
	private int iTaskRectUp;

	/**
	 * 
	 * @函数名： getBLevel
	 * @功能描述： bLevel的 Getter方法
	 * @参数： @return
	 * @return： byte
	 */
	public byte getbLevel()
	{
		return bLevel;
	}

	/**
	 * 
	 * @函数名： setBLevel
	 * @功能描述：bLevel的 Setter方法
	 * @参数： @param bLevel
	 * @return： void
	 */
	public void setbLevel(byte bLevel)
	{
		this.bLevel = bLevel;
	}

	/**
	 * 
	 * @函数名： getITaskRectLeft
	 * @功能描述： iTaskRectLeft的 Getter方法
	 * @参数： @return
	 * @return： int
	 */
	public int getiTaskRectLeft()
	{
		return iTaskRectLeft;
	}

	/**
	 * 
	 * @函数名： setITaskRectLeft
	 * @功能描述：iTaskRectLeft的 Setter方法
	 * @参数： @param iTaskRectLeft
	 * @return： void
	 */
	public void setiTaskRectLeft(int iTaskRectLeft)
	{
		this.iTaskRectLeft = iTaskRectLeft;
	}

	/**
	 * 
	 * @函数名： getITaskRectDown
	 * @功能描述： iTaskRectDown的 Getter方法
	 * @参数： @return
	 * @return： int
	 */
	public int getiTaskRectDown()
	{
		return iTaskRectDown;
	}

	/**
	 * 
	 * @函数名： setITaskRectDown
	 * @功能描述：iTaskRectDown的 Setter方法
	 * @参数： @param iTaskRectDown
	 * @return： void
	 */
	public void setiTaskRectDown(int iTaskRectDown)
	{
		this.iTaskRectDown = iTaskRectDown;
	}

	/**
	 * 
	 * @函数名： getITaskRectRight
	 * @功能描述： iTaskRectRight的 Getter方法
	 * @参数： @return
	 * @return： int
	 */
	public int getiTaskRectRight()
	{
		return iTaskRectRight;
	}

	/**
	 * 
	 * @函数名： setITaskRectRight
	 * @功能描述：iTaskRectRight的 Setter方法
	 * @参数： @param iTaskRectRight
	 * @return： void
	 */
	public void setiTaskRectRight(int iTaskRectRight)
	{
		this.iTaskRectRight = iTaskRectRight;
	}

	/**
	 * 
	 * @函数名： getITaskRectUp
	 * @功能描述： iTaskRectUp的 Getter方法
	 * @参数： @return
	 * @return： int
	 */
	public int getiTaskRectUp()
	{
		return iTaskRectUp;
	}

	/**
	 * 
	 * @函数名： setITaskRectUp
	 * @功能描述：iTaskRectUp的 Setter方法
	 * @参数： @param iTaskRectUp
	 * @return： void
	 */
	public void setiTaskRectUp(int iTaskRectUp)
	{
		this.iTaskRectUp = iTaskRectUp;
	}

	/**
	 * 
	 * @函数功能: 获得UnitNo
	 * @param loction
	 *            座標
	 * @param bLevel
	 *            比例尺级数
	 * @return UnitNo
	 */
	public static String getUnitNo(GeoLocation loction, byte bLevel)
	{
		// Joins UnitNo's iX and iY with a semicolon, e.g. 12 and 7 give "12;7", the form
		// getUnitLeftDown parses.
		UnitNo unitNo = UnitNo.valueOf(loction, bLevel);
		return unitNo.iX + ";" + unitNo.iY;
	}
	
	public static String getUnitNo(GeoLocation loction, byte bLevel,int iScale)
	{
		UnitNo unitNo = UnitNo.valueOf(loction, bLevel,iScale);
		return unitNo.iX + ";" + unitNo.iY;
	}
	/**
	 * 
	 * @函数功能: 获得Unit左下角坐标
	 * @param iUnitNo
	 *            iUnitNo
	 * @param bLevel
	 *            比例尺级数
	 * @return GeoLocation
	 */
	public static GeoLocation getUnitLeftDown(String iUnitNo, byte bLevel)
	{
		// Input without a semicolon throws ArrayIndexOutOfBoundsException; non-numeric parts throw
		// NumberFormatException.
		String[] strUnitStrings = iUnitNo.split(";");
		UnitNo unitNo = new UnitNo();
		unitNo.iX = Integer.parseInt(strUnitStrings[0]);
		unitNo.iY = Integer.parseInt(strUnitStrings[1]);
		GeoLocation location = unitNo.toGeoLocation(bLevel);
		// A negative coordinate is only printed; the location is still returned.
		if (location.getiLatitude() < 0 || location.getiLongitude() < 0)
		{
			System.out.println("error");
		}
		return location;
	}
	/**
	 * 
	 * @函数功能: 获得任务信息
	 * @param 无
	 *            参数
	 * @return 任务信息
	 */
	public TaskInfo getTask()
	{
		// Copies bLevel as the minimum level and the edges into the TaskInfo's own rectangle; its
		// maximum level, data kind and unit number keep their defaults.
		TaskInfo taskInfo = new TaskInfo();
		taskInfo.setbMinLevel(this.bLevel);
		taskInfo.getTaskRect().getLeftDown().setiLongitude(this.iTaskRectLeft);
		taskInfo.getTaskRect().getLeftDown().setiLatitude(this.iTaskRectDown);
		taskInfo.getTaskRect().getRightUp().setiLongitude(this.iTaskRectRight);
		taskInfo.getTaskRect().getRightUp().setiLatitude(this.iTaskRectUp);
		return taskInfo;
	}
	/**
	 * 
	 * @函数功能: 设置任务信息
	 * @param taskInfo
	 *            任务信息
	 */
	public void setTask(TaskInfo taskInfo)
	{
		// Reads only the minimum level and rectangle; a TaskInfo whose rectangle was set to null
		// throws here.
		this.bLevel = taskInfo.getbMinLevel();
		this.iTaskRectLeft = taskInfo.getTaskRect().getLeftDown()
				.getiLongitude();
		this.iTaskRectDown = taskInfo.getTaskRect().getLeftDown().getiLatitude();
		this.iTaskRectRight = taskInfo.getTaskRect().getRightUp()
				.getiLongitude();
		this.iTaskRectUp = taskInfo.getTaskRect().getRightUp().getiLatitude();
	}
	/**
	 * 
	 * @函数功能: 获得小区域列表
	 * @param 无
	 *            参数
	 * @return 小区域列表
	 */
	public List<String> getTaskNos()
	{
		return OrgTaskNo.getInstance().getTaskNoList(this);
	}

	/**
	 * Asks the task manager to fill geoList with tiles of the parent rectangle, sized for level
	 * bLevel-1, and returns one task per tile, in list order, with the level lowered by one and
	 * the tile's edges.
	 */
	public static List<Task> getDownLevelTask(Task task)
	{
		
		GeoRect upLevelRect = GeoRect.valueOf(
				new ShpPoint(task.getiTaskRectLeft(), task.getiTaskRectDown()),
				new ShpPoint(task.getiTaskRectRight(), task.getiTaskRectUp()));
		List<GeoRect> geoList = new ArrayList<GeoRect>();
		// Index 0 is tile width and index 1 tile height, both from the same level's division info.
		long[] aiTaskArea = new long[2];
		aiTaskArea[0] = TeleConfig.get().getMapTaskDivInfo(task.bLevel-1).getiTaskWidthToGeo();
		aiTaskArea[1] = TeleConfig.get().getMapTaskDivInfo(task.bLevel-1).getiTaskHightToGeo();
		TestConServlet.taskManager.getGeoRectList(upLevelRect, aiTaskArea, geoList);
		List<Task> downTaskList = new ArrayList<Task>();
		byte bDownLevel=(byte)(task.bLevel-1);
		for(int i=0;i<geoList.size();i++){
			Task downtask=task.clone();
			downtask.setbLevel(bDownLevel);
			downtask.setiTaskRectLeft(geoList.get(i).getLeftDown().getiLongitude());
			downtask.setiTaskRectDown(geoList.get(i).getLeftDown().getiLatitude());
			downtask.setiTaskRectRight(geoList.get(i).getRightUp().getiLongitude());
			downtask.setiTaskRectUp(geoList.get(i).getRightUp().getiLatitude());
			downTaskList.add(downtask);	
		}
		return downTaskList;
	}

	/**
	 * Below level 5, returns a new Task one level up with no rectangle or ID, e.g. level 3 gives
	 * an empty level-4 task; level 5 or above gives null.
	 */
	public static Task getTopLevelTask(Task task)
	{
		TeleConfig teleConfig = TeleConfig.get();
		byte bUpLevel = (byte)(task.bLevel+1);
		if(task.bLevel<5)
		{
			teleConfig.getUnitDivInfo(bUpLevel);
			Task task2 = new Task();
			task2.setbLevel((byte)(task.getbLevel()+1));
			return task2;
		}
		return null;
	}
	
	public GeoRect getScope()
	{
		GeoRect rect  = new GeoRect();
		rect.setLeftDown(GeoLocation.valueOf(iTaskRectLeft, iTaskRectDown));
		rect.setRightUp(GeoLocation.valueOf(iTaskRectRight, iTaskRectUp));
		return rect;
	}
	
	/**
	 * Hashes the same six fields equals compares, so equal tasks hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bLevel;
		result = prime * result + iTaskID;
		result = prime * result + iTaskRectDown;
		result = prime * result + iTaskRectLeft;
		result = prime * result + iTaskRectRight;
		result = prime * result + iTaskRectUp;
		return result;
	}

	/**
	 * The getClass check keeps a GridTask from ever equalling a plain Task, and scale is not
	 * compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Task other = (Task) obj;
		if (bLevel != other.bLevel)
			return false;
		if (iTaskID != other.iTaskID)
			return false;
		if (iTaskRectDown != other.iTaskRectDown)
			return false;
		if (iTaskRectLeft != other.iTaskRectLeft)
			return false;
		if (iTaskRectRight != other.iTaskRectRight)
			return false;
		if (iTaskRectUp != other.iTaskRectUp)
			return false;
		return true;
	}
}

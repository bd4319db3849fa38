/*
 * Static helpers for ShpPoint polylines. They batch-simplify element geometries through Geomitry,
 * split long point lists into chunks that share endpoints, and assign clipped polyline pieces to
 * blocks by breadth-first subdivision of a rectangle. They also pack points into bytes and place
 * road-name text along a segment. getContentLinkByDistance pairs two links by calling
 * getContentLinkByDistanceToStart once from each end; that method cuts both links with
 * getCutOutPloylineByDistance, probes with getPointByDistanceAndSlope, rebuilds the pieces with
 * helpToConnectLink and packages them in getPairLinkInfo.
 */
package com.zentevel.tele.util;

import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.TelePolylineShp;
import com.zentevel.tele.business.common.TeleRoadPloylineShp;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.common.Geomitry;
import com.zentevel.tele.db.bean.elemnet.LinkByNum;
import com.zentevel.tele.db.bean.elemnet.LinkPairObj;
import com.zentevel.tele.db.bean.elemnet.PolylineElement;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.awt.geom.Line2D;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolylineUtil {

	/**
	 * Only static members, so the constructor is private and no instances are made.
	 */
	private PolylineUtil() {}

	/**
	 * 一次性抽稀
	 * @param eList
	 * @param bLevel
	 */
	public static <T extends PolylineElement> void reduceByBatch(List<T> eList, byte bLevel) {
		
		// Geometries are gathered in list order so that index i in shps belongs to element i of
		// eList, and the whole batch goes to Geomitry in one call.
		List<PolylineShp> shps = new ArrayList<PolylineShp>();
		for(int i = 0;i<eList.size();i++){
			shps.add(eList.get(i).getStGeom());
		}
		Geomitry.reducePolylineByBatch(shps, bLevel);
		// Each geometry is written back by position, which relies on the batch call keeping the
		// list's order and length.
		for(int i = 0;i<shps.size();i++){
			eList.get(i).setStGeom(shps.get(i));
		}
		
	}
	
	public static <T extends PolylineElement> void reduceRoadByBatch(List<T> eList, byte bLevel, boolean background) {
		
		// Same gather, reduce and write-back pattern as reduceByBatch, with the background flag
		// passed through to the road reducer.
		List<PolylineShp> shps = new ArrayList<PolylineShp>();
		for(int i = 0;i<eList.size();i++){
			shps.add(eList.get(i).getStGeom());
		}
		Geomitry.reduceRoadlineByBatch(shps, bLevel, background);
		for(int i = 0;i<shps.size();i++){
			eList.get(i).setStGeom(shps.get(i));
		}
		
	}
	public static <T extends PolylineElement> void newreduceRoadByBatch(List<T> eList, 
			byte bLevel, Map<ShpPoint, List<Road_M>> connectdotmapT6) {
		
		// Same pattern again, with the map from connecting points to the roads that meet there
		// passed to the reducer.
		List<PolylineShp> shps = new ArrayList<PolylineShp>();
		for(int i = 0;i<eList.size();i++){
			shps.add(eList.get(i).getStGeom());
		}
		Geomitry.newreduceRoadlineByBatch(shps, bLevel, connectdotmapT6);
		for(int i = 0;i<shps.size();i++){
			eList.get(i).setStGeom(shps.get(i));
		}
		
	}
	/**
	 * 将点列按每254个点分成多段
	 * @param sourceShp
	 * @param flag
	 */
	public static List<BaseShape> dividePolyline(List<ShpPoint> sourceShp, boolean flag) {
		// An empty input gives an empty list, before getShpClazz is ever called.
		List<BaseShape> shps = new ArrayList<BaseShape>();
		if (sourceShp.size() == 0) {
			return shps;
		}
		
		// Example: 600 points give n=2 and m=92, so there are chunks 0..253 and 254..507 plus a
		// tail chunk 508..599; exactly 254 points take the single-chunk branch.
		if (sourceShp.size() > 254) {
			int n = sourceShp.size() / 254;
			int m = sourceShp.size() % 254;
			for (int i = 0; i < n; i++) {
				BaseShape shp = getShpClazz(flag);
				List<ShpPoint> coordinate = new ArrayList<ShpPoint>();
				for (int j = i * 254; j <  254 + i * 254; j++) {
					coordinate.add(sourceShp.get(j));
				} 
				shp.setCoordinate(coordinate);
				shps.add(shp);
			}
			// A lone leftover point cannot form a segment on its own, so it is appended to the
			// last full chunk instead; 509 points give two chunks of 254 and 255 points.
			if (m == 1) {
				shps.get(n - 1).getCoordinate().add(sourceShp.get(sourceShp.size() - 1));
			}
			if (!(m == 0 || m == 1)) {
				BaseShape shp = getShpClazz(flag);
				List<ShpPoint> coordinate = new ArrayList<ShpPoint>();
				for (int i = n * 254; i < m + n * 254; i++) {
					coordinate.add(sourceShp.get(i));
				} 
				shp.setCoordinate(coordinate);
				shps.add(shp);
			}
			
		} else {
			BaseShape shp = getShpClazz(flag);
			shp.setCoordinate(sourceShp);
			shps.add(shp);
		}
		// clear then joins the chunks, so the 600-point example ends as 255, 255 and 92 points,
		// with neighbouring chunks sharing one point.
		clear(shps);
		return shps;
	}
	public static void reduce2(List<BaseShape> shps) {
		for (int j = 0; j < shps.size(); j++) {
			List<ShpPoint> coordinate = shps.get(j).getCoordinate();
			// Shapes that come back null or with fewer than two points are removed; j is
			// decremented so the shape shifted into slot j is not skipped.
			List<ShpPoint> newcoordinate = GeoUtil.deleteMiddNodeOfLine(coordinate);
			if (newcoordinate == null || newcoordinate.size() <= 1) {
				shps.remove(j);
				j--;
			} else {
				shps.get(j).setCoordinate(newcoordinate);
			}

			
		}
	}
	private static BaseShape getShpClazz(boolean flag) {
		BaseShape shp = null;
		// flag true yields a TelePolylineShp, false a TeleRoadPloylineShp; the caller's flag fixes
		// the type of every chunk.
		if (flag) {
			shp = new TelePolylineShp();
		} else {
			shp = new TeleRoadPloylineShp();
		}
		return shp;
	}
	private static void clear(List<BaseShape> shps) {
		if (shps.size() > 1) {
			for (int i = 0; i < shps.size() - 1; i++) {
				// Each chunk except the last gets the next chunk's first point appended, so the
				// chunk ends meet and no gap is left between them.
				shps.get(i).getCoordinate().add(shps.get(i + 1).getCoordinate().get(0));
				if (shps.get(i).getCoordinate().size() <= 1) {
					shps.remove(i);
					i--;
				}
			}
		}
	}

	
	/**
	 * 高铁分长边，短边
	 * @param task
	 * @param polylineShp
	 * @return
	 */
	public static List<PolylineShp> divCRailWayByUnit(Task task, List<ShpPoint> polylineShp) {
		// The task area is turned into a closed point ring, and the line is clipped against that
		// polygon.
		List<ShpPoint> rectShp = GeoUtil.getCloseShp(task);
		return Geomitry.SplitPolylineByPolygon(polylineShp, rectShp);
		
	}
	
	/**
	 * 根据输入的line得到该线穿越的block
	 * @param task
	 * @param polylineShp
	 */
	public static Map<BlockNo, List<PolylineShp>> getOverlapBlock(Task task, PolylineShp polylineShp) {
		// The two values for this level act as block width and height in every rectangle test
		// below.
		int[] blockArr = TeleConfig.get().getBlockDivInfo(task.getbLevel());
		
		Map<BlockNo, List<PolylineShp>> map = new HashMap<BlockNo, List<PolylineShp>>();
		
		// The line's bounding box is widened to a rectangle aligned to the block grid before
		// subdivision starts.
		GeoRect shpRect = GeoUtil.get2powNRectangle(polylineShp.getLbCoordinate(), 
				polylineShp.getRtCoordinate(), blockArr[0], blockArr[1]);
		
		List<PolylineShp> polylineShps = new ArrayList<PolylineShp>();
		polylineShps.add(polylineShp);
		PolylineRectEntry entry = new PolylineRectEntry(shpRect, polylineShps);
		// A FIFO queue makes the subdivision breadth-first; each entry pairs a rectangle with only
		// the pieces of the line that lie inside it.
		Deque<PolylineRectEntry> queue = new ArrayDeque<PolylineRectEntry>();
		queue.addLast(entry);
		
		while(!queue.isEmpty()) {
			PolylineRectEntry en = queue.pollFirst();
			GeoRect rect = en.getShpRect();
			
			// Rectangles still larger than a block are split, and empty sub-rectangles are already
			// dropped by getRectEntries, so only covered blocks are ever queued.
			if (GeoUtil.isNeedDived(rect, blockArr[0], blockArr[1])) {
				List<PolylineRectEntry> returnList = getRectEntries(en, blockArr[0], blockArr[1]);
				if (returnList.size() > 0) {
					for (int i = 0; i <returnList.size(); i++) {
						queue.addLast(returnList.get(i));
					}
				}
			} else {
				if (en.getPolylineShps() != null && en.getPolylineShps().size() > 0) {
					// A rectangle that needs no more division is a block; pieces reaching the same
					// BlockNo by different paths are merged into one list.
					BlockNo blockNo = BlockNo.valueOf(rect, task);
					if (!map.containsKey(blockNo)) {
						map.put(blockNo, new ArrayList<PolylineShp>());
					}
					map.get(blockNo).addAll(en.getPolylineShps());
				}
				
			}
		}
		return map;
	}
	
	/**
	 * 对外
	 * @param task
	 * @param polylineShps
	 * @return
	 */
	public static Map<Integer, Map<String, List<PolylineShp>>>  divideByTask(Task task, List<PolylineShp> polylineShps) {
		return Geomitry.SplitPolylineByTask(polylineShps, task);
	}
	
	/**
	 * 高铁分TASK
	 * @param task
	 * @param polylineShps
	 * @return
	 */
	public static Map<Integer, List<PolylineShp>> divideCRailwaylineByTask(Task task,List<List<ShpPoint>> polylineShps) {
		return Geomitry.SplitCRailwaylineByTask(polylineShps, task);
	}
	/**
	 * 返回是一个list
	 * 
	 * @param en
	 * @param blockWidth
	 * @param blockHight
	 * @return
	 */
	public static List<PolylineRectEntry> getRectEntries(PolylineRectEntry en, int blockWidth,int blockHight) {
		List<PolylineRectEntry> resultEntries = new ArrayList<PolylineRectEntry>();
		GeoRect shpRect = en.getShpRect();
		// For each sub-rectangle, every source piece is clipped against its closed ring; a
		// sub-rectangle with no resulting pieces yields no entry.
		List<GeoRect> rects = GeoUtil.get1part4Rect(shpRect, blockWidth, blockHight);
		for (int i = 0; i < rects.size(); i++) {
			List<ShpPoint> compareGeom = GeoUtil.getCloseShp(rects.get(i));
			List<PolylineShp> sourceShps = en.getPolylineShps();
			
			List<PolylineShp> polylineShps = new ArrayList<PolylineShp>();
			for (int j = 0; j < sourceShps.size(); j++) {
				List<PolylineShp> tempShps = Geomitry.SplitPolylineByPolygon(sourceShps.get(j).getCoordinate(), compareGeom);
				if (tempShps != null && tempShps.size() > 0) {
					polylineShps.addAll(tempShps);
				}
			}
			if (polylineShps.size() > 0) {
				PolylineRectEntry entry = new PolylineRectEntry(rects.get(i), polylineShps);
				resultEntries.add(entry);
			}
		}
		return resultEntries;
	}
	
	public static byte[] getVectorShp(PolylineShp polylineShp) {
		List<ShpPoint> shpPoints = polylineShp.getCoordinate();
		// Eight bytes per point, x then y as ints in ByteBuffer's default big-endian order; 3
		// points give a 24-byte array.
		int len = shpPoints.size() * 2 * 4;
		ByteBuffer buffer = ByteBuffer.allocate(len);
		for (int i = 0; i < shpPoints.size(); i++) {
			int ix = (int)shpPoints.get(i).x;
			int iy = (int)shpPoints.get(i).y;
			buffer.putInt(ix);
			buffer.putInt(iy);
		} 
		return buffer.array();
	}
	
	public static void calRoadNameDispCoor(double dToTextLength,double dToNextNodeLength, ShpPoint beginPoint, ShpPoint endPoint,
			long lTextWidth,
			ShpPoint textCoor,ShpPoint vertOrHoriTxtDispCoor) 
	{
		// dW is the horizontal offset measured from the left endpoint, so the text lands
		// dToTextLength along the segment from beginPoint.
		double dW=0;
		if (beginPoint.getX() != endPoint.getX())
		{
			if (beginPoint.getX() < endPoint.getX())
			{
				dW = dToTextLength * Math.abs(beginPoint.getX() - endPoint.getX())
					/ dToNextNodeLength;
			}
			else
			{
				// When the segment runs right to left, the offset is taken from endPoint. Example:
				// begin x=100, end x=0, dToNextNodeLength=50, dToTextLength=10 gives
				// dW=40*100/50=80, so x=80, which is 20 from begin, or 10/50 of the run.
				dW = (dToNextNodeLength - dToTextLength)
					* Math.abs(beginPoint.getX() - endPoint.getX())
					/ dToNextNodeLength;
			}
		}
		else
		{
			dW = 0;
		}
		if (beginPoint.getX() != endPoint.getX())
		{
			
			if (beginPoint.getX() < endPoint.getX())
			{
				textCoor.setX((int) (beginPoint.getX() + dW));
			
				textCoor.setY((int)beginPoint.getY());
			}
			else
			{
				textCoor.setX((int) (endPoint.getX() + dW));
				
				textCoor.setY((int)endPoint.getY());
			}

			// The y set above is replaced whenever the segment slopes; it is moved from beginPoint
			// toward endPoint by the same proportion used for x.
			if (beginPoint.getY() > endPoint.getY())
			{

				int iY=(int) (dToTextLength * Math.abs(beginPoint.getY() - endPoint.getY())/ dToNextNodeLength);
				textCoor.setY(beginPoint.getY()-iY);
				
			}
			if (beginPoint.getY() < endPoint.getY())
			{
				int iY =(int) (dToTextLength * Math.abs(beginPoint.getY() - endPoint.getY())/ dToNextNodeLength);
				textCoor.setY(beginPoint.getY()+iY);
			}
			return;
		}
		else
		{
			// For a vertical segment, a zero coordinate in vertOrHoriTxtDispCoor marks it as not
			// yet placed. The first placement starts dToTextLength from beginPoint toward
			// endPoint; later calls step it by lTextWidth, so this argument carries state between
			// calls.
			if ((vertOrHoriTxtDispCoor.getX() == 0) || (vertOrHoriTxtDispCoor.getY()==0))
			{

				// 垂直显示的道路名，文字演示位置在最上面的垂直点上
				if (beginPoint.getY() < endPoint.getY())
				{

					vertOrHoriTxtDispCoor.setY((int) (beginPoint.getY()+ dToTextLength));
					vertOrHoriTxtDispCoor.setX(beginPoint.getX());
				}
				else
				{

					vertOrHoriTxtDispCoor.setY((int) (beginPoint.getY()-dToTextLength));
					vertOrHoriTxtDispCoor.setX(beginPoint.getX());
				}
			}
			else
			{

				if (beginPoint.getY() < endPoint.getY())
				{

					vertOrHoriTxtDispCoor.setY((int) (vertOrHoriTxtDispCoor.getY()+lTextWidth));
				}
				else
				{

					vertOrHoriTxtDispCoor.setY((int) (vertOrHoriTxtDispCoor.getY()-lTextWidth));
				}
			}
		
			// In the vertical case textCoor simply copies the running position, which stays shared
			// with the caller through vertOrHoriTxtDispCoor.
			textCoor.setX(vertOrHoriTxtDispCoor.getX());
			textCoor.setY(vertOrHoriTxtDispCoor.getY());
			return;
		}
	}
	
	/**计算俩条线段的连接处的夹角正切值
	 * @param poly1
	 * @param poly2
	 * @return
	 */
	public static double computeTwoPolylineTan(List<ShpPoint> poly1,List<ShpPoint> poly2) {		
		//点不相同则说明不相邻
		if (!poly1.get(poly1.size()-1).toString().equals(poly2.get(0).toString())) {		
			// A large sentinel value is returned for lines that do not meet, so callers comparing
			// tangents treat them as never adjacent.
			return 99999999.9;
		} else {
			double x0=poly2.get(0).getX();
			double y0=poly2.get(0).getY();
			double x1=poly1.get(poly1.size()-2).getX();
			double y1=poly1.get(poly1.size()-2).getY();
			double x2=poly2.get(1).getX();
			double y2=poly2.get(1).getY();	
			// x1 is the last point before the junction on poly1 and x2 the first point after it on
			// poly2; |cross|/dot is the tangent of the angle between the two arms. Both lists need
			// at least two points. A negative dot (obtuse angle) gives a negative result, and a
			// zero dot divides by zero in double arithmetic.
			double comnum=Math.abs((y1 - y0)*(x2 - x0)-(y2 - y0)*(x1 - x0)) / ((x1 - x0)*(x2 - x0) + (y1 - y0)*(y2 - y0));
			return comnum;
		}
	}
	
	
	/**
	 * 计算2点之间的距离
	 * @param shpPoint1
	 * @param shpPoint2
	 * @return
	 */
	public static double computeTwoPointLength(ShpPoint shpPoint1, ShpPoint shpPoint2) {
		// A missing point counts as zero length, so getCutOutPloylineByDistance just skips null
		// entries without throwing.
		if (null==shpPoint1||null==shpPoint2) {
			return 0;
		}
		double length=Math.abs(Math.hypot(shpPoint1.getX()-shpPoint2.getX(), shpPoint1.getY()-shpPoint2.getY()));
		return length;
	}
	
	/**
	 * 获取line的距起点处一定距离的线段裁切
	 * @param oldline 原线数据
	 * @param startPointindex 起始点下标
	 * @param distance 距起点处的距离
	 * @return
	 */
	public static List<ShpPoint> getCutOutPloylineByDistance(List<ShpPoint> oldline,int startPointindex,int distance) {
		List<ShpPoint> cutoutline=new ArrayList<ShpPoint>();
		// Each segment length is truncated to int before it is summed, so the cut position can
		// drift by up to one unit per segment.
		int computeDistance=0;  //用来计算距离和
		if (oldline.size()>1) {
			for (int i = startPointindex; i < oldline.size()-1; i++) {  //循环oldline
				double comDistTwoPoint=computeTwoPointLength(oldline.get(i), oldline.get(i+1)); //计算相邻2点间的距离
				computeDistance+=(int)comDistTwoPoint;		
				if (null!=oldline.get(i)) {
					cutoutline.add(oldline.get(i));
				}
				// Example: segment lengths 30 and 40 with distance 50. At i=1 the sum is 70, which
				// is over by 20, so the cut point is placed 40-20=20 along the segment from point
				// 1; the result is p0, p1 and the cut point.
				if (computeDistance>distance) {
					cutoutline.add(getPointByline(oldline.get(i),oldline.get(i+1),comDistTwoPoint-(computeDistance-distance)));
					break;
				} else if (computeDistance==distance) {		
					cutoutline.add(oldline.get(i+1));
					break;
				}					
			}	
			// If the line is shorter than distance, the whole line is returned, including any
			// points before startPointindex.
			if (computeDistance<distance) {		
				cutoutline.clear();
				cutoutline.addAll(oldline);
			}
		} else {
			// A line of zero or one point is copied through unchanged.
			cutoutline.addAll(oldline);
		}		
		return cutoutline;
	}
	

	
	/**
	 * 获取直线上距离某点为disTan的点(距离为直线距离)
	 * @param shpPoint1 起点
	 * @param shpPoint2 终点
	 * @param distan 距离起点的距离
	 * @return
	 */
	public static ShpPoint getPointByline(ShpPoint shpPoint1, ShpPoint shpPoint2,double distan) {		
		double disTwoPoint=computeTwoPointLength(shpPoint1, shpPoint2);
		// The two candidates lie at distan on either side of shpPoint1 along the line; the one
		// closer to shpPoint2 than shpPoint1 is lies in the right direction. When distan reaches
		// the segment length, shpPoint2 itself is returned.
		if (disTwoPoint>distan) {
			long x1=0,y1=0,x2=0,y2=0;
			long sx1=shpPoint1.getX(),sy1=shpPoint1.getY(),sx2=shpPoint2.getX(),sy2=shpPoint2.getY();
			if (sx1==sx2) {
				x1=sx1;
				x2=sx2;
				y1=(int)(sy1+distan);
				y2=(int)(sy1-distan);
			} else if (sy1==sy2) {
				y1=sy1;
				y2=sy2;
				x1=(int)(sx1+distan);
				x2=(int)(sx1-distan);
			}else {
				// For a sloped line, x is offset by distan times the cosine of the direction. y
				// then comes from the line equation using long integer division, so both
				// coordinates are truncated.
				x1=(int)(sx1+Math.sqrt((distan*distan*(sx2-sx1)*(sx2-sx1))/((sx2-sx1)*(sx2-sx1)+(sy2-sy1)*(sy2-sy1))));
				x2=(int)(sx1-Math.sqrt((distan*distan*(sx2-sx1)*(sx2-sx1))/((sx2-sx1)*(sx2-sx1)+(sy2-sy1)*(sy2-sy1))));
				y1=(sy2-sy1)*(x1-sx1)/(sx2-sx1)+sy1;
				y2=(sy2-sy1)*(x2-sx1)/(sx2-sx1)+sy1;
			}
			ShpPoint shpPointOne=new ShpPoint((int)x1, (int)y1);
			ShpPoint shpPointTwo=new ShpPoint((int)x2, (int)y2);
			// Example: (0,0) to (10,0) with distan 4 gives candidates (4,0) and (-4,0); (4,0) is 6
			// from the end, under 10, so it is chosen.
			if (computeTwoPointLength(shpPointOne, shpPoint2)<disTwoPoint) {
				return shpPointOne;
			} else if(computeTwoPointLength(shpPointTwo, shpPoint2)<disTwoPoint) {
				return shpPointTwo;
			} 
		}
		return shpPoint2;
	}
	
	/**获取两条线段距离某点一定内的距离
	 * @param linkByNum1
	 * @param linkByNum2
	 * @param cutOutLength
	 * @param contentDis
	 * @return
	 */
	public static List<LinkPairObj> getContentLinkByDistanceToStart(LinkByNum linkByNum1, LinkByNum linkByNum2,int cutOutLength,int contentDis) {	
		// Only the first cutOutLength of each link is compared; the rest of each line is
		// reattached later by helpToConnectLink.
		List<ShpPoint> link1=getCutOutPloylineByDistance(linkByNum1.getLink(), 0, cutOutLength); //截取出第一条线段	
		List<ShpPoint>  link2num=new ArrayList<ShpPoint> (); // 真正拿来计算的
		link2num.addAll(linkByNum2.getLink());
		// link2 is compared in a copy flipped to run the same way as link1, so the original list
		// keeps its order until helpToConnectLink flips the results back.
		boolean isReve=getTwoPointDistan(linkByNum1.getLink(),linkByNum2.getLink()); 
		if(isReve){  // 1首2尾 1尾  2首
			Collections.reverse(link2num);
		}
		List<ShpPoint> link2=getCutOutPloylineByDistance(link2num, 0, cutOutLength); //截取出第二条线段（后续应该需要考虑线段方向的情况）
		
		
		List<ShpPoint> link1notContent=new ArrayList<ShpPoint>(); //2条线中非内容部分信息
		List<ShpPoint> link2notContent=new ArrayList<ShpPoint>();
		List<ShpPoint> link1Content=new ArrayList<ShpPoint>();	//2条线中内容部分信息
		List<ShpPoint> link2Content=new ArrayList<ShpPoint>();
		
		List<LinkPairObj> relist=new ArrayList<LinkPairObj> ();
		
		for (int i = 0; i < link1.size()-1; i++) {  //点循环
			boolean flag=false;
			if (!link1.get(i).equals(link1.get(i+1))) {
				//点与点之间的距离
				List<ShpPoint> point=getPointByDistanceAndSlope(link1.get(i),link1.get(i+1),contentDis);
				if (point.size()==2) { //求外点有几种情况 1内点与两个外点在同一线段上 2内点与外点在同一线段上，外点不在
					Line2D oneline2d=new Line2D.Double(point.get(0).x,point.get(0).y,((long)link1.get(i+1).x+link1.get(i).x)/2,((long)link1.get(i+1).y+link1.get(i).y)/2);
					Line2D twoline2d=new Line2D.Double(point.get(1).x,point.get(1).y,((long)link1.get(i+1).x+link1.get(i).x)/2,((long)link1.get(i+1).y+link1.get(i).y)/2);
					List<ShpPoint> cutline2=new ArrayList<ShpPoint>();
					for (int j = 0; j < link2.size()-1; j++) {
						Line2D comline2d=new Line2D.Double(link2.get(j).getX(),link2.get(j).getY(),link2.get(j+1).getX(),link2.get(j+1).getY());
						// The first link2 segment crossed by either probe marks where the content
						// starts: link2 points 0..j become non-content, and link2 from j onward
						// becomes content, so j is shared by both parts.
						if (oneline2d.intersectsLine(comline2d) || twoline2d.intersectsLine(comline2d)) { //两条线段内点(之一)之间存在交集
							flag=true;
							if (j!=0) {
								cutline2.add(link2.get(j));
							}
							link2notContent.addAll(cutline2);
							link2Content=link2.subList(j, link2.size());
							helpToConnectLink(link2num, link2notContent, link2Content, isReve);
							break;
						} else {
							cutline2.add(link2.get(j));
						}
					}
					if (flag) {
						if (i!=0) {
							link1notContent.add(link1.get(i));
						}
						// Likewise link1 points 0..i become non-content and link1 from i onward
						// becomes content; with no hit at all, both content lists stay empty.
						link1Content=link1.subList(i, link1.size());
						break;
					} else {
						link1notContent.add(link1.get(i));
					}
				}
			}
			
		}
		helpToConnectLink(linkByNum1.getLink(), link1notContent, link1Content,false);
		relist=getPairLinkInfo(linkByNum1, linkByNum2, link1notContent, link2notContent, link1Content, link2Content);
		return relist;
	}
	
	/**
	 * 将原线剩余的点接到内容部分之后，需要时把两部分反转
	 * @param oldlink
	 * @param linkNoContent
	 * @param linkContent
	 * @param isReverse
	 */
	private static void helpToConnectLink(List<ShpPoint> oldlink,List<ShpPoint> linkNoContent,List<ShpPoint> linkContent,boolean isReverse) {
		// The content's last point sits at notContent.size()-1+content.size()-1 in the original
		// line, because the two parts share one point.
		if (linkContent.size() != 0 ) {
			int notContentSize = 0;
			if (linkNoContent.size() != 0) {
				notContentSize = linkNoContent.size() - 1;
			}
			int index = notContentSize + linkContent.size() - 1;
			// If that last point is an original vertex, it is dropped and re-added with the
			// remainder. If it is an interpolated cut point, it is kept and the remainder starts
			// at the vertex after it.
			if (oldlink.get(index).equals(linkContent.get(linkContent.size() - 1))) {
				linkContent.remove(linkContent.size() - 1);
				linkContent.addAll(oldlink.subList(index, oldlink.size()));
			} else {
				linkContent.addAll(oldlink.subList(index, oldlink.size()));
			}
		}
		// Flipping both parts restores link2's original direction after the comparison was done on
		// a reversed copy.
		if(isReverse){
			Collections.reverse(linkContent);
			Collections.reverse(linkNoContent);
		}
	}
	/**获取连接对
	 * @param linkByNum1
	 * @param linkByNum2
	 * @param link1notContent
	 * @param link2notContent
	 * @param link1Content
	 * @param link2Content
	 * @return
	 */
	private static List<LinkPairObj> getPairLinkInfo(LinkByNum linkByNum1, LinkByNum linkByNum2,
					List<ShpPoint> link1notContent,List<ShpPoint> link2notContent,
					List<ShpPoint> link1Content,List<ShpPoint> link2Content) {
		List<LinkPairObj> relist=new ArrayList<LinkPairObj>();
		//1对内容的连接对信息
		//有内容部分
		if (link1Content.size()!=0 && link2Content.size()!=0) {
			LinkPairObj linkPairObj=new LinkPairObj();
			linkPairObj.setFlag(true);
			
			LinkByNum linkByNumOk1=new LinkByNum();  //内容连接对一
			LinkByNum linkByNumOk2=new LinkByNum();	 //内容连接对二
			
			linkByNumOk1.setLink(link1Content);
			linkByNumOk1.setLinknum(linkByNum1.getLinknum());
			linkByNumOk2.setLink(link2Content);
			linkByNumOk2.setLinknum(linkByNum2.getLinknum());
			linkPairObj.addLinklist(linkByNumOk1);
			linkPairObj.addLinklist(linkByNumOk2);
			relist.add(linkPairObj);
			
			//2对非内容的连接对
			LinkPairObj linkPairObjNotOk=new LinkPairObj();
			linkPairObjNotOk.setFlag(false);
			if (link1notContent.size()!=0) {
				LinkByNum linkByNumNotOk1=new LinkByNum();  //非内容连接对一
				linkByNumNotOk1.setLink(link1notContent);
				linkByNumNotOk1.setLinknum(linkByNum1.getLinknum());
				linkPairObjNotOk.addLinklist(linkByNumNotOk1);
			}
			if (link2notContent.size()!=0) {
				LinkByNum linkByNumNotOk2=new LinkByNum();  //非内容连接对二
				linkByNumNotOk2.setLink(link2notContent);
				linkByNumNotOk2.setLinknum(linkByNum2.getLinknum());
				linkPairObjNotOk.addLinklist(linkByNumNotOk2);
			}
			if (linkPairObjNotOk.getLinklist().size()!=0) {
				relist.add(linkPairObjNotOk);
			}
		} else {
			// With no overlap found, the two input links are returned unchanged as a single
			// flag-true pair.
			LinkPairObj linkPairObj=new LinkPairObj();
			linkPairObj.setFlag(true);
			
			List<LinkByNum> linknum=new ArrayList<LinkByNum>();
			linknum.add(linkByNum1);
			linknum.add(linkByNum2);
			linkPairObj.setLinklist(linknum);
			relist.add(linkPairObj);

		}

		return relist;
	}
	

	/**获取两条线段距离某点一定内的距离(两端方向都考虑)
	 * @param linkByNum1
	 * @param linkByNum2
	 * @param cutOutLength
	 * @param contentDis
	 * @return
	 */
	public static List<LinkPairObj> getContentLinkByDistance(LinkByNum linkByNum1, LinkByNum linkByNum2,int cutOutLength,int contentDis) {
		List<LinkPairObj> firstlist=getContentLinkByDistanceToStart(linkByNum1, linkByNum2, cutOutLength, contentDis);
		List<LinkPairObj> relist=new ArrayList<LinkPairObj> ();
		for (int i = 0; i < firstlist.size(); i++) {
			LinkPairObj linkPairObj=firstlist.get(i);
			// Every flag-true pair holds exactly two links, so it is cloned and run again from the
			// far ends to trim the other side as well.
			if (linkPairObj.isFlag()) {
				List<LinkByNum> list=linkPairObj.getLinklist();
				try {
					LinkByNum linkByNumOk0=(LinkByNum)list.get(0).clone();
					LinkByNum linkByNumOk1=(LinkByNum)list.get(1).clone();
					Collections.reverse(linkByNumOk0.getLink());  //以终点为起点看计算
					Collections.reverse(linkByNumOk1.getLink());
					List<LinkPairObj> secordlist=getContentLinkByDistanceToStart(linkByNumOk0,linkByNumOk1,cutOutLength,contentDis);
					//由于用的是同一个类所以如果反转类会影响对应的F，T类，所以需要还原做过修改的点
					for (int j = 0; j < secordlist.size(); j++) {
						List<LinkByNum> linklist=secordlist.get(j).getLinklist();
						for (int k = 0; k < linklist.size(); k++) {
							Collections.reverse(linklist.get(k).getLink());
						}
					}
					relist.addAll(secordlist);
				} catch (CloneNotSupportedException e) {
					// If cloning fails, the trace is printed and that pair is left out of the
					// result.
					e.printStackTrace();
				}
				
			} else {
				// Flag-false pairs are already final non-content pieces and are kept as they are.
				relist.add(linkPairObj);
			}
			
		}
		return relist;
	}

	/**获取2条连接线方向是否一样(比较首首与首尾的点之间谁的距离较近)
	 * @param link1
	 * @param link2
	 * @return
	 */
	private static boolean getTwoPointDistan(List<ShpPoint> link1,List<ShpPoint> link2) {
		ShpPoint oneLinkStart=link1.get(0);
		ShpPoint oneLinkEnd=link1.get(link1.size()-1);
		ShpPoint twoLinkStart=link2.get(0);
		ShpPoint twoLinkEnd=link2.get(link2.size()-1);
		
		// The result is true when link1's start is closer to link2's end than to its start,
		// meaning the links run in opposite directions; truncated distances that tie give false.
		int ssdintan=(int)Math.hypot(oneLinkStart.getX()-twoLinkStart.getX(), oneLinkStart.getY()-twoLinkStart.getY());
		int sedintan=(int)Math.hypot(oneLinkStart.getX()-twoLinkEnd.getX(), oneLinkStart.getY()-twoLinkEnd.getY());
		if (sedintan<ssdintan) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 根据两点之间的坐标得到点的一定距离的坐标点
	 * @param shpPoint1
	 * @param shpPoint2
	 * @param distance  内距
	 * @return
	 */
	private static List<ShpPoint> getPointByDistanceAndSlope(ShpPoint shpPoint1, ShpPoint shpPoint2,double distance) {
		List<ShpPoint> point = new ArrayList<ShpPoint>();
		
		// Coordinates are widened to long before being added, so the sum of two large int
		// coordinates cannot overflow when the midpoint is taken.
		if (shpPoint1.getX()==shpPoint2.getX()) { //x相等则为垂直于x轴，x坐标上对应加减distance即可
			ShpPoint plusShpPoint=new ShpPoint((int)((shpPoint1.getX()+(long)shpPoint2.getX())/2+distance), (int)((shpPoint1.getY()+(long)shpPoint2.getY())/2));
			ShpPoint negShpPoint=new ShpPoint((int)((shpPoint1.getX()+(long)shpPoint2.getX())/2-distance), (int)((shpPoint1.getY()+(long)shpPoint2.getY())/2));
			point.add(plusShpPoint);
			point.add(negShpPoint);
		} else if (shpPoint1.getY()==shpPoint2.getY()){    //y相等则是平行于x轴，y坐标上对应+-distance即可
			ShpPoint plusShpPoint=new ShpPoint((int)((shpPoint1.getX()+(long)shpPoint2.getX())/2), (int)((shpPoint1.getY()+(long)shpPoint2.getY())/2+distance));
			ShpPoint negShpPoint=new ShpPoint((int)((shpPoint1.getX()+(long)shpPoint2.getX())/2), (int)((shpPoint1.getY()+(long)shpPoint2.getY())/2-distance));
			point.add(plusShpPoint);
			point.add(negShpPoint);
		} else {
			long dY2MinusY1=shpPoint2.getY()-shpPoint1.getY();
			long dY2AddY1=shpPoint2.getY()+(long)shpPoint1.getY();
			long dX2MinusX1=shpPoint2.getX()-shpPoint1.getX();
			long dX2AddX1=shpPoint2.getX()+(long)shpPoint1.getX();			
			// The results are the two points on the segment's perpendicular bisector at distance
			// from its midpoint. They are found by intersecting the bisector with the two lines
			// parallel to the segment and offset by distance, whose intercepts shift by
			// distance*sqrt(k*k+1) for slope k.
			double plusnum =distance * Math.sqrt((double)dY2MinusY1/dX2MinusX1*((double)dY2MinusY1/dX2MinusX1)+1);
			double negnum =plusnum*-1;
			double num1=(double)dY2AddY1/2+(double)(dX2MinusX1*dX2AddX1)/dY2MinusY1/2-(double)(dX2MinusX1*shpPoint1.getY()-dY2MinusY1*shpPoint1.getX())/dX2MinusX1;
			double num2=(double)dY2MinusY1/dX2MinusX1+(double)dX2MinusX1/dY2MinusY1;
			double plusX =(num1+plusnum)/num2;
			double plusY =(double)dY2AddY1/2+(double)(dX2MinusX1*dX2AddX1)/dY2MinusY1/2-(double)dX2MinusX1/dY2MinusY1*plusX;
			double negX =(num1+negnum)/num2;
			double negY =(double)dY2AddY1/2+(double)(dX2MinusX1*dX2AddX1)/dY2MinusY1/2-(double)dX2MinusX1/dY2MinusY1*negX;
			// Rounding to the nearest integer keeps the probe ends within half a unit of the exact
			// offset points.
			ShpPoint plusPoint=new ShpPoint((int)Math.round(plusX), (int)Math.round(plusY));
			ShpPoint negPoint=new ShpPoint((int)Math.round(negX), (int)Math.round(negY));
			point.add(plusPoint);
			point.add(negPoint);
		}
		
		return point;
	}
	public static void main(String[] args) {
		List<ShpPoint> list=new ArrayList<ShpPoint>();
		list.add(new ShpPoint());
		list.add(null);
		list.add(new ShpPoint());
		// ArrayList accepts null elements, so this prints 3.
		System.out.println(list.size());
	}
}

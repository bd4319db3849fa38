/*
 * Cuts a TMC road shape into the pieces that lie in each block of a fixed-size block grid and keys
 * the pieces by block number.
 */
package com.zentevel.tele.business.TMC.old.util;

import com.zentevel.tele.business.TMC.old.bean.TMCRoadShp;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.Geomitry;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.util.GeoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeomUtil {

	/**
	 * 将线按block切割，返回每个block内的线段
	 */
	public static Map<BlockNo, List<TMCRoadShp>> getOverlapBlock(TMCRoadShp shp, int blockWidth, int blockHight) {
		Map<BlockNo, List<TMCRoadShp>> map = new HashMap<BlockNo, List<TMCRoadShp>>();
		List<ShpPoint> coordinate = shp.getCoordinate();
		// Computes the shape's bounding box from its coordinates and stores it on shp itself; the
		// corner reads on the next two lines depend on this call.
		shp.setRectangleRange(coordinate);
		BlockNo lb = BlockNo.valueOf(shp.getLbCoordinate(), blockWidth, blockHight);
		BlockNo rt = BlockNo.valueOf(shp.getRtCoordinate(), blockWidth, blockHight);
		// Both bounds are inclusive. A box spanning block x 2 to 3 and y 5 to 5 is tested against
		// two blocks, (2,5) and (3,5).
		for (int x = lb.getiX(); x <= rt.getiX(); x++) {
			for (int y = lb.getiY(); y <= rt.getiY(); y++) {
				BlockNo blockNo = new BlockNo(x, y);
				List<TMCRoadShp> shps = Geomitry.SplitPolylineByPolygon_TMC(coordinate,
						GeoUtil.getCloseShp(blockNo.getRect(blockWidth, blockHight)));
				// A block inside the box that the line misses gets no entry, so the map may be
				// empty but never holds an empty list.
				if (!shps.isEmpty()) {
					map.put(blockNo, shps);
				}
			}
		}
		return map;
	}
}

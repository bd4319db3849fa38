/*
 * Checks that ShpPoint works as a map key, built from ints or strings, with z taking part in
 * equality. It also checks the point's "x;y;z" text, which Node_M.setPoint parses back, and that
 * the road comparator puts roads of bstate 1 after those of bstate 0.
 */
package com.zentevel.tele.db.bean.elemnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ElementBeansTest {

	@Test
	public void shpPointIsValueMapKey() {
		Map<ShpPoint, String> map = new HashMap<ShpPoint, String>();
		map.put(new ShpPoint(116397128, 39916527), "node");
		assertEquals("node", map.get(new ShpPoint(116397128, 39916527)));
		assertEquals("node", map.get(new ShpPoint("116397128", "39916527")));
		assertNull(map.get(new ShpPoint(116397128, 39916528)));
		// Points differing only in z are different keys.
		assertNull(map.get(new ShpPoint(116397128, 39916527, (short) 1)));
	}

	@Test
	public void shpPointStringIsXYZ() {
		ShpPoint p = new ShpPoint(116397128, -39916527, (short) 3);
		assertEquals("116397128;-39916527;3", p.toString());
		// Node_M parses BordNode points written as ShpPoint.toString()
		Node_M node = new Node_M();
		node.setPoint(p.toString());
		assertEquals(p, node.getCoordinate());
	}

	@Test
	public void comparatorPutsRoadsToDeleteLast() {
		List<Road_M> roads = new ArrayList<Road_M>();
		byte[] states = { 1, 0, 1, 0 };
		for (int i = 0; i < states.length; i++) {
			Road_M road = new Road_M();
			road.setStrid("r" + i);
			road.setBstate(states[i]);
			roads.add(road);
		}
		Collections.sort(roads, AbstractRoad.comparatorAbstractRoad);
		List<String> ids = new ArrayList<String>();
		for (Road_M road : roads) {
			ids.add(road.getStrid());
		}
		// Roads with bstate 0 come first. Collections.sort is stable, so each group keeps its
		// input order: r1 and r3, then r0 and r2.
		assertEquals(Arrays.asList("r1", "r3", "r0", "r2"), ids);
	}
}

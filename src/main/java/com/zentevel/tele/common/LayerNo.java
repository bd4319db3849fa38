/*
 * Each layer pairs an id with a drawing grade. BackRoad and Road share grade 0, and every layer
 * declared before them has a negative grade, so it is drawn below them.
 */
package com.zentevel.tele.common;

/**
 * 视图数据的图层
 * iid: 图层号；iGrad: 绘制等级（写入要素bygrade，按升序绘制，背景图层在地面道路(0)之下）
 */
public enum LayerNo {
	AdmArea(1, -120), Sea(2, -110), Island(3, -100), Forest(4, -90), Green(5, -80), River(6, -70), Lake(7, -60),
	AdmAreaBorder(8, -50), BackRoad(9, 0), Road(10, 0), RailWay(11, 99), Subway(12, 100), Mark(13, 126);

	public int iid;

	public int iGrad;

	private LayerNo(int iid, int iGrad) {
		this.iid = iid;
		this.iGrad = iGrad;
	}
}

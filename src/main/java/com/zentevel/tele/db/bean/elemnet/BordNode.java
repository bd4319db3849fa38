package com.zentevel.tele.db.bean.elemnet;

/**
 * 图幅边界上的节点
 */
public class BordNode extends Element {

	/** 节点所在图幅 */
	private int iblockx;

	private int iblocky;

	/** 节点坐标，"x;y;z" */
	private String point;

	/** 所连道路编号 */
	private String roadstrid;

	/** 0:节点为道路起点 1:终点 */
	private byte startorend;

	public int getIblockx() {
		return iblockx;
	}

	public void setIblockx(int iblockx) {
		this.iblockx = iblockx;
	}

	public int getIblocky() {
		return iblocky;
	}

	public void setIblocky(int iblocky) {
		this.iblocky = iblocky;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getRoadstrid() {
		return roadstrid;
	}

	public void setRoadstrid(String roadstrid) {
		this.roadstrid = roadstrid;
	}

	public byte getStartorend() {
		return startorend;
	}

	public void setStartorend(byte startorend) {
		this.startorend = startorend;
	}

	public void convertBordNode(BordNode other) {
		strID = other.strID;
		iblockx = other.iblockx;
		iblocky = other.iblocky;
		point = other.point;
		roadstrid = other.roadstrid;
		startorend = other.startorend;
	}
}

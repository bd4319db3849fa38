package com.zentevel.tele.business.EEye.bean;

/**
 * <p>
 * 测速相机UI信息类
 * </p>
 * <p>
 * <ul>
 * 功能：
 * <li>
 * <p>
 * x, y:插值点相对于图块右下角的平面直角坐标系中的坐标</p>
 * </li>
 * 
 * <li>
 * <p>
 * typecode:数据类型代码</p>
 * </li>
 * 
 * <li>
 * <p>
 * scale:数据包权重，用于显示哪个层次的数据</p>
 * </li>
 * 
 * </ul>
 * </p>
 */
public class EyeForView extends BlockData{
	
	/**
	 * x and y are single bytes, so each offset must fit in -128 to 127.
	 */
	private byte x;
	private byte y;
	private short  typecode;
	private byte  scale;
   private byte speed;//限速值
	
	/**
	 * @return the speed
	 */
	public byte getSpeed() {
		return speed;
	}
	/**
	 * @param speed the speed to set
	 */
	public void setSpeed(byte speed) {
		this.speed = speed;
	}
	/**
	 * @return the x
	 */
	public byte getX() {
		return x;
	}
	/**
	 * @param x the x to set
	 */
	public void setX(byte x) {
		this.x = x;
	}
	/**
	 * @return the y
	 */
	public byte getY() {
		return y;
	}
	/**
	 * @param y the y to set
	 */
	public void setY(byte y) {
		this.y = y;
	}
	/**
	 * @return the typecode
	 */
	public short getTypecode() {
		return typecode;
	}
	/**
	 * @param typecode the typecode to set
	 */
	public void setTypecode(short typecode) {
		this.typecode = typecode;
	}
	/**
	 * @return the scale
	 */
	public byte getScale() {
		return scale;
	}
	/**
	 * @param scale the scale to set
	 */
	public void setScale(byte scale) {
		this.scale = scale;
	}
	/**
	 * typecode is taken as a byte and widened into the short field, so this constructor accepts
	 * only codes -128 to 127. speed stays 0.
	 */
	public EyeForView(byte x, byte y, byte typecode, byte scale) {
			this.x = x;
			this.y = y;
			this.typecode = typecode;
			this.scale = scale;
		}
	public EyeForView() {
	}
		

}

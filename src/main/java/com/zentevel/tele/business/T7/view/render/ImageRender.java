package com.zentevel.tele.business.T7.view.render;

import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.common.MapDivInfo;

/***
 * 图像渲染接口
 *
 */
public interface ImageRender {
	/***
	 * 
	 * @param originalLevel 级别，地图缩放因子为2的倍数
	 * @param leftTop 网格左上角坐标
	 * @param rightBottom 网格右下角坐标
	 * @param beanCollection 网格内的图形集合
	 * @param width 网格行列像素数（宽）
	 * @param height 网格行列像素数（高）
	 * @param mapDive 格网
	 * @param isBorderCalc 是否需要「标注边界计算」
	 * @param elementType 要素类型
	 * @return 标注覆盖或插入后的图像数据
	 */
	byte[][][] getImage(int originalLevel,ShpPoint leftTop,ShpPoint rightBottom,BigBeanCollection beanCollection,int width,int height, MapDivInfo mapDive,boolean isBorderCalc,int elementType);
}

package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

/**
 * 索引对象，仅用于存储预先生成的索引表，不作为其它用途<br>
 */
public class Search_poi implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable only while field changes stay
	 * compatible. Bump it when they don't.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Integer, so an unsaved row can carry null. The numeric fields below are primitives and read
	 * 0 when never set, so 0 cannot be told apart from unset.
	 */
	protected Integer id;         //!< 主键
	protected long min_type;      //!< 终端显示用的兴趣点小分类
	protected long prov_code;     //!< 所属省市地区代码
	protected long city_code;     //!< 所属地市地区代码
	protected long dist_code;     //!< 所属县区地区代码
	/**
	 * Coordinates are long integers rather than floating point, so any scaling to degrees happens
	 * outside this class. Keep one scale across every writer of lon and lat.
	 */
	protected long lon;           //!< 兴趣点经度坐标
	protected long lat;           //!< 兴趣点纬度坐标
	protected String poi_name;    //!< 兴趣点名称
	protected String poi_shortname;  //!< 兴趣点简称    
	protected String first_letters;  //!< 兴趣点名称的有效首字母
	protected String address; //!< 地址信息
	protected long post_code;        //!< 邮政编码
	protected String tele_num;      //!< 有效电话号码，格式固定以";"分隔
	/**
	 * setLevel accepts any short, but only 0 to 7 carry a meaning.
	 */
	protected short level;          //!< poi等级 0 所有 1 国客 2 省客 3 地客 4 县客 5 中客 6 乡镇 7村屯
	protected String remark;
	protected String all_letters;	//all_letters
	protected int pri;
	protected String brandtype;		//brand_type
	/**
	 * Kept as int beside min_type, so a POI can keep its source classification after min_type is
	 * reassigned.
	 */
	protected int original_type;	//原始类型，cpm数据库分类用来区分POI用
	protected String address_keywords;
	protected String all_letters_keywords;
	protected long shape_id;
	protected String cross_id;

	public String getAddress_keywords() {
		return address_keywords;
	}

	public void setAddress_keywords(String addressKeywords) {
		address_keywords = addressKeywords;
	}

	public String getAll_letters_keywords() {
		return all_letters_keywords;
	}

	public void setAll_letters_keywords(String allLettersKeywords) {
		all_letters_keywords = allLettersKeywords;
	}

	public int getOriginal_type() {
		return original_type;
	}

	public void setOriginal_type(int originalType) {
		original_type = originalType;
	}

	public String getBrandtype() {
		return brandtype;
	}

	public void setBrandtype(String brandtype) {
		this.brandtype = brandtype;
	}

	public String getAll_letters() {
		return all_letters;
	}

	public void setAll_letters(String allLetters) {
		all_letters = allLetters;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 获取id
	 * 
	 * @return id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * 设置id
	 * 
	 * @param id
	 *            id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取终端显示用的兴趣点小分类
	 * 
	 * @return 终端显示用的兴趣点小分类
	 */
	public long getMin_type() {
		return min_type;
	}

	/**
	 * 设置终端显示用的兴趣点小分类
	 * 
	 * @param min_type
	 *            终端显示用的兴趣点小分类
	 */
	public void setMin_type(long min_type) {
		this.min_type = min_type;
	}

	/**
	 * 获取所属省市地区代码
	 * 
	 * @return 所属省市地区代码
	 */
	public long getProv_code() {
		return prov_code;
	}

	/**
	 * 设置所属省市地区代码
	 * 
	 * @param prov_code
	 *            所属省市地区代码
	 */
	public void setProv_code(long prov_code) {
		this.prov_code = prov_code;
	}

	/**
	 * 获取所属地市地区代码
	 * 
	 * @return 所属地市地区代码
	 */
	public long getCity_code() {
		return city_code;
	}

	/**
	 * 设置所属地市地区代码
	 * 
	 * @param city_code
	 *            所属地市地区代码
	 */
	public void setCity_code(long city_code) {
		this.city_code = city_code;
	}

	/**
	 * 获取所属县区地区代码
	 * 
	 * @return 所属县区地区代码
	 */
	public long getDist_code() {
		return dist_code;
	}

	/**
	 * 设置所属县区地区代码
	 * 
	 * @param dist_code
	 *            所属县区地区代码
	 */
	public void setDist_code(long dist_code) {
		this.dist_code = dist_code;
	}

	/**
	 * 获取兴趣点经度坐标
	 * 
	 * @return 兴趣点经度坐标
	 */
	public long getLon() {
		return lon;
	}

	/**
	 * 设置兴趣点经度坐标
	 * 
	 * @param lon
	 *            兴趣点经度坐标
	 */
	public void setLon(long lon) {
		this.lon = lon;
	}

	/**
	 * 获取兴趣点纬度坐标
	 * 
	 * @return 兴趣点纬度坐标
	 */
	public long getLat() {
		return lat;
	}

	/**
	 * 设置兴趣点纬度坐标
	 * 
	 * @param lat
	 *            兴趣点纬度坐标
	 */
	public void setLat(long lat) {
		this.lat = lat;
	}

	/**
	 * 获取兴趣点名称
	 * 
	 * @return 兴趣点名称
	 */
	public String getPoi_name() {
		return poi_name;
	}

	/**
	 * 设置兴趣点名称
	 * 
	 * @param poi_name
	 *            兴趣点名称
	 */
	public void setPoi_name(String poi_name) {
		this.poi_name = poi_name;
	}

	/**
	 * 获取兴趣点简称
	 * 
	 * @return 兴趣点简称
	 */
	public String getPoi_shortname() {
		return poi_shortname;
	}

	/**
	 * 设置兴趣点简称
	 * 
	 * @param poi_shortname
	 *            兴趣点简称
	 */
	public void setPoi_shortname(String poi_shortname) {
		this.poi_shortname = poi_shortname;
	}

	/**
	 * 获取兴趣点名称的有效首字母
	 * 
	 * @return 兴趣点名称的有效首字母
	 */
	public String getFirst_letters() {
		return first_letters;
	}

	/**
	 * 设置兴趣点名称的有效首字母
	 * 
	 * @param first_letters
	 *            兴趣点名称的有效首字母
	 */
	public void setFirst_letters(String first_letters) {
		this.first_letters = first_letters;
	}

	/**
	 * 获取地址信息
	 * 
	 * @return 地址信息
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 设置地址信息
	 * 
	 * @param address
	 *            地址信息
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * 获取邮政编码
	 * 
	 * @return 邮政编码
	 */
	public long getPost_code() {
		return post_code;
	}

	/**
	 * 设置邮政编码
	 * 
	 * @param post_code
	 *            邮政编码
	 */
	public void setPost_code(long post_code) {
		this.post_code = post_code;
	}

	/**
	 * 获取有效电话号码，格式固定以";"分隔
	 * 
	 * @return 有效电话号码，格式固定以";"分隔
	 */
	public String getTele_num() {
		return tele_num;
	}

	/**
	 * 设置有效电话号码，格式固定以";"分隔
	 * 
	 * @param tele_num
	 *            有效电话号码，格式固定以";"分隔
	 */
	public void setTele_num(String tele_num) {
		this.tele_num = tele_num;
	}

	/**
	 * 获取poi等级
	 * 
	 * @return poi等级
	 */
	public short getLevel() {
		return level;
	}

	/**
	 * 设置poi等级
	 * 
	 * @param level
	 *            poi等级
	 */
	public void setLevel(short level) {
		this.level = level;
	}

	/**
	 * A static accessor for the serialization constant, not a per-instance bean property. Mappers
	 * that scan getters may still see it.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getPri() {
		return pri;
	}

	public void setPri(int pri) {
		this.pri = pri;
	}

	public long getShape_id() {
		return shape_id;
	}

	public void setShape_id(long shapeId) {
		shape_id = shapeId;
	}

	public String getCross_id() {
		return cross_id;
	}

	public void setCross_id(String crossId) {
		cross_id = crossId;
	}

}

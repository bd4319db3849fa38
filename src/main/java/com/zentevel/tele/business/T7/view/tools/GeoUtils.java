/*
 * Builds empty shapefile schemas with GeoTools and holds a geometry helper. Running main calls
 * createShapeFiles, which writes one .shp per element type into dirPath, creating the folder if
 * needed. Road, Mark and Txt get fields from a name-to-class map, and Railway, LandUse and Water
 * get a geometry plus an optional name. Every path builds attribute descriptors, wraps them in a
 * feature type named after the lowercased type, and creates a WGS84 data store with a spatial
 * index. Each step catches and prints its own errors, so one failed file does not stop the others.
 * calcTanAngleLineToLine is independent and measures the angle where two polylines meet.
 */
package com.zentevel.tele.business.T7.view.tools;

import com.zentevel.tele.business.T7.bean.AdmArea;
import com.zentevel.tele.business.T7.bean.LandUse;
import com.zentevel.tele.business.T7.bean.Mark;
import com.zentevel.tele.business.T7.bean.Railway;
import com.zentevel.tele.business.T7.bean.Road;
import com.zentevel.tele.business.T7.bean.Txt;
import com.zentevel.tele.business.T7.bean.Water;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.AdmArea_M;
import com.zentevel.tele.db.bean.elemnet.LandUse_M;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.db.bean.elemnet.Water_M;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geotools.data.DataStoreFactorySpi;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.feature.AttributeTypeBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.feature.type.BasicFeatureTypes;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.geotools.resources.Classes;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;

public class GeoUtils {
	/**
	 * The same namespace goes on the feature type and in the data store parameters.
	 */
	private String namespaceName = "http://www.openplans.org/topp";
	private String dirPath = "D:/temp/shapeFile";
	public static void main(String[] args) {
		try {
			GeoUtils geoUtils = new GeoUtils();
			geoUtils.createShapeFiles();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	/**
	 * AdmArea is the only enum constant for which no file is written.
	 */
	private void createShapeFiles(){
		createRoadShapeFile();
		createMarkShapeFile();
		createTxtShapeFile();
		createElementShapeFile(ElementType.Railway);
		createElementShapeFile(ElementType.LandUse);
		createElementShapeFile(ElementType.Water);
	}
	/**
	 * Pairs each element with two bean classes; the code here only uses the constant's name, for
	 * file and type names.
	 */
	public static enum ElementType{
		Road(Road_M.class,Road.class),
		Railway(RailWay_M.class,Railway.class),
		LandUse(LandUse_M.class,LandUse.class),
		Water(Water_M.class,Water.class),
		Mark(Signinfo.class,Mark.class),
		Txt(Signinfo.class,Txt.class),
		AdmArea(AdmArea_M.class,AdmArea.class);
		Class midClazz;
		Class gridClazz;
		private ElementType(Class midClazz,Class gridClazz) {
			this.midClazz =  midClazz;
			this.gridClazz = gridClazz;
		}
		public Class getMidClazz() {
			return midClazz;
		}
		public Class getGridClazz() {
			return gridClazz;
		}
	}

	private void createElementShapeFile(ElementType elementType){
		try{
			createDir(dirPath);
			String elementName = elementType.toString();
			
			String nameField = null;
			// Railway gets only a geometry column; LandUse and Water also get a 50-character
			// "name" text column.
			if(!ElementType.Railway.equals(elementType)){
				nameField = "name";
			}
			Class<?> stGeomClazz = null;
			// Only these four types get a geometry class here; createShapeFiles passes only
			// Railway, LandUse and Water.
			if(ElementType.Road.equals(elementType) || ElementType.Railway.equals(elementType)){
				stGeomClazz = MultiLineString.class;
			}else if(ElementType.LandUse.equals(elementType) || ElementType.Water.equals(elementType)){
				stGeomClazz = Polygon.class;
			}
			
			List<AttributeDescriptor> attributes = createAttributes(stGeomClazz, nameField);
			SimpleFeatureType featureType = createFeatureType(attributes ,elementName.toLowerCase(), namespaceName);
			DataStoreFactorySpi factory = new ShapefileDataStoreFactory();
			Map<String, Serializable> params = new HashMap<String, Serializable>();
			// The file name keeps the enum's case, for example Railway.shp, while the feature type
			// is named "railway".
			params.put("url", new File(dirPath +"/"+elementName+".shp").toURI().toURL());
			params.put("create spatial index", true);
			params.put("namespace", namespaceName);
			ShapefileDataStore dataStore = (ShapefileDataStore) factory.createNewDataStore(params);
			// The forced CRS matches the WGS84 set on the geometry attribute.
			dataStore.forceSchemaCRS(DefaultGeographicCRS.WGS84);
			dataStore.createSchema(featureType);
		}catch(Throwable e){
			e.printStackTrace();
		}
	}
	
	private void createRoadShapeFile(){
		try{
			createDir(dirPath);
			String elementName = ElementType.Road.toString();
			Class<?> stGeomClazz = MultiLineString.class;
			// Road has a "type" column of Byte besides the name.
			Map<String,Class<?>>map = new HashMap<String,Class<?>>();
			map.put("stGeom",stGeomClazz);
			map.put("name",String.class);
			map.put("type",Byte.class);
			createShapeFile(map,elementName);
		}catch(Throwable e){
			e.printStackTrace();
		}
	}
	
	private void createMarkShapeFile(){
		createDir(dirPath);
		String elementName = ElementType.Mark.toString();
		Class<?> stGeomClazz = Point.class;
		Map<String,Class<?>>map = new HashMap<String,Class<?>>();
		map.put("stGeom",stGeomClazz);
		map.put("name",String.class);
		createShapeFile(map,elementName);
	}
	
	private void createTxtShapeFile(){
		createDir(dirPath);
		String elementName = ElementType.Txt.toString();
		Class<?> stGeomClazz = Point.class;
		Map<String,Class<?>>map = new HashMap<String,Class<?>>();
		map.put("stGeom",stGeomClazz);
		map.put("name",String.class);
		createShapeFile(map,elementName);
	}
	
	/**
	 * The map's "stGeom" key marks the geometry; every other key becomes a plain attribute named
	 * after the key.
	 */
	private void createShapeFile(Map<String,Class<?>>map,String elementName){
		try{
			// The map is a HashMap, so the column order follows hash iteration order, not the
			// order of the put calls.
			List<AttributeDescriptor> attributes = createAttributes(map);
			SimpleFeatureType featureType = createFeatureType(attributes ,elementName.toLowerCase(), namespaceName);
			DataStoreFactorySpi factory = new ShapefileDataStoreFactory();
			Map<String, Serializable> params = new HashMap<String, Serializable>();
			params.put("url", new File(dirPath +"/"+elementName+".shp").toURI().toURL());
			params.put("create spatial index", true);
			params.put("namespace", namespaceName);
			ShapefileDataStore dataStore = (ShapefileDataStore) factory.createNewDataStore(params);
			dataStore.forceSchemaCRS(DefaultGeographicCRS.WGS84);
			dataStore.createSchema(featureType);
		}catch(Throwable e){
			e.printStackTrace();
		}
	}
	/**
	 * An existing directory is left as is, so repeated calls are harmless.
	 */
	private void createDir(String dirPath){
		try{
			File dir = new File(dirPath);
			if(!dir.exists()){
				dir.mkdirs();
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}
	/**
	 * 构建属性模型集合
	 * @param stGeomClazz 空间属性类型
	 * @param nameField 标识名称：canbenull
	 * @return
	 */
	private List<AttributeDescriptor> createAttributes(Class<?> stGeomClazz, String nameField){
		List<AttributeDescriptor> attributes = new ArrayList<AttributeDescriptor>();
		
		try{
			AttributeTypeBuilder attributeBuilder = new AttributeTypeBuilder();
			//stGeom
			attributeBuilder.setName( Classes.getShortName( stGeomClazz ) );
			attributeBuilder.setNillable( true );
			attributeBuilder.setCRS( DefaultGeographicCRS.WGS84 );
			attributeBuilder.setBinding(stGeomClazz);
			// The geometry column is always called "the_geom", and its type name is the class's
			// short name, such as "Polygon".
			attributes.add(attributeBuilder.buildDescriptor("the_geom",attributeBuilder.buildGeometryType()));
			
			//name
			if(nameField != null){
				attributeBuilder.setNillable( true );
				attributeBuilder.setLength(50);
				attributeBuilder.setBinding(String.class);
				attributes.add( attributeBuilder.buildDescriptor( nameField) );
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
		return attributes;
	}
	/**
	 * All attributes are nillable; for a non-geometry entry only the binding and nillable flag are
	 * set before building.
	 */
	private List<AttributeDescriptor> createAttributes(Map<String,Class<?>>map){
		List<AttributeDescriptor> attributes = new ArrayList<AttributeDescriptor>();
		
		try{
			AttributeTypeBuilder attributeBuilder = new AttributeTypeBuilder();
			for(String name : map.keySet()){
				attributeBuilder.setNillable(true);
				attributeBuilder.setBinding(map.get(name));
				if(name.equals("stGeom")){
					attributeBuilder.setName( Classes.getShortName( map.get(name) ) );
					attributeBuilder.setCRS( DefaultGeographicCRS.WGS84 );
					attributes.add(attributeBuilder.buildDescriptor("the_geom",attributeBuilder.buildGeometryType()));
				}else{
					attributes.add( attributeBuilder.buildDescriptor(name) );
				}
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
		return attributes;
	}
	/**
	 * 构造模型对象
	 * @param attrs AttributeDescriptor集合
	 * @param featureName 模型名称
	 * @param namespaceURI 命名空间
	 * @return
	 */
	private SimpleFeatureType createFeatureType(List<AttributeDescriptor> attrs ,String featureName ,String namespaceURI){
		
		SimpleFeatureType superType = null;
		GeometryDescriptor geomDesc = null;
		// Only the first geometry descriptor picks the super type: MultiLineString maps to LINE,
		// Polygon to POLYGON and Point to POINT, and any other binding leaves it null.
		for(AttributeDescriptor attrDesc : attrs){
			if(attrDesc instanceof GeometryDescriptor){
				geomDesc = (GeometryDescriptor) attrDesc;
				if(geomDesc.getType().getBinding().equals(MultiLineString.class)){
					superType = BasicFeatureTypes.LINE;
				}else if(geomDesc.getType().getBinding().equals(Polygon.class)){
					superType = BasicFeatureTypes.POLYGON;
				}else if(geomDesc.getType().getBinding().equals(Point.class)){
					superType = BasicFeatureTypes.POINT;
				}
				break;
			}
		}
		
		SimpleFeatureTypeBuilder tb = new SimpleFeatureTypeBuilder();
		// attrs must hold a geometry descriptor, because its local name is read here without a
		// check.
		tb.setDefaultGeometry( geomDesc.getLocalName());
		tb.addAll(attrs);
		tb.setName(featureName);
		tb.setNamespaceURI(namespaceURI);
		tb.setAbstract(false);
		tb.setSuperType(superType);
        return tb.buildFeatureType();
	}
	
	/**
	 * 计算两条线在配对点处夹角的正切值（绝对值）
	 * @param geom1
	 * @param geom2
	 * @param flag 配对方式（1~4），决定配对点及两侧参考点的取法
	 * @return
	 */
	public static double calcTanAngleLineToLine(List<ShpPoint> geom1,List<ShpPoint> geom2 ,int flag) {
		ShpPoint A = null;// 配对点
		ShpPoint A1 = null;
		ShpPoint A2 = null;
		// Flag 1 joins two starts, 2 joins geom1's start to geom2's end, 3 joins geom1's end to
		// geom2's start, and 4 joins two ends. A is the shared vertex, and A1 and A2 are each
		// line's neighbor of it. Each list needs at least two points.
		if(flag == 1){
			A = geom1.get(0);
			A1 = geom1.get(1);
			A2 = geom2.get(1);
		}else if(flag == 2){
			A = geom1.get(0);
			A1 = geom1.get(1);
			A2 = geom2.get(geom2.size() - 2);
		}else if(flag == 3){
			A = geom2.get(0);
			A1 = geom1.get(geom1.size() - 2);
			A2 = geom2.get(1);
		}else if(flag == 4){
			A = geom1.get(geom1.size()-1);
			A1 = geom1.get(geom1.size() - 2);
			A2 = geom2.get(geom2.size() - 2);
		}
		
		
        
        // With any flag other than 1 to 4, A stays null and this call fails.
        double x0 = A.getX();
        double y0 = A.getY();
        
        double x1 = A1.getX();
        double y1 = A1.getY();
        
        double x2 = A2.getX();
        double y2 = A2.getY();

         // This is |cross| divided by the dot product of the vectors A→A1 and A→A2, so the sign
         // follows the dot product. For A=(0,0) and A1=(1,0), A2=(1,1) gives 1/1 = 1 (45°), and
         // A2=(-1,1) gives 1/-1 = -1 (135°). When the vectors are perpendicular the result is
         // infinite, and it is NaN when both parts are zero.
         double comnum = Math.abs((y1 - y0)*(x2 - x0)-(y2 - y0)*(x1 - x0)) / ((x1 - x0)*(x2 - x0) + (y1 - y0)*(y2 - y0));
         return comnum;
	}
}

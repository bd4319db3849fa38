/*
 * Renders map tiles from grouped vector data with GeoTools. drawImage takes each grade of a
 * BigBeanCollection in ascending order and passes its elements to createLayers. createLayers turns
 * them into simple features in an in-memory store and styles them from SLD files, which readStyles
 * caches in styleMap. A StreamingRenderer then paints the layers into the shared
 * image[iImageIndex] through g[iImageIndex]. getImage can crop the one-tile border from that
 * image, and splitImage encodes each 256×256 tile as PNG bytes. The static image, g and bLock
 * slots are never allocated in this class, so they must exist for an index before getImage uses
 * it. drawImageTool is a separate path that paints one whole image in EPSG:900913 over a land or
 * sea background.
 */
package com.zentevel.tele.business.T7.view.render;

import com.zentevel.tele.business.T7.bean.Road;
import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.business.T7.bean.collection.BigBeanCollection;
import com.zentevel.tele.business.T7.bean.geometry.ShpPoint;
import com.zentevel.tele.business.T7.view.tools.DataContainer;
import com.zentevel.tele.business.T7.view.tools.GeoUtils.ElementType;
import com.zentevel.tele.business.common.MapDivInfo;
import com.zentevel.tele.business.common.ScaleKey;
import com.zentevel.tele.business.common.TeleConfig;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;

import org.geotools.data.FeatureSource;
import org.geotools.data.memory.MemoryDataStore;
import org.geotools.feature.AttributeTypeBuilder;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureCollections;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.feature.type.BasicFeatureTypes;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.map.DefaultMapContext;
import org.geotools.map.DefaultMapLayer;
import org.geotools.map.MapLayer;
import org.geotools.referencing.CRS;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.geotools.renderer.lite.RendererUtilities;
import org.geotools.renderer.lite.StreamingRenderer;
import org.geotools.resources.Classes;
import org.geotools.styling.SLDParser;
import org.geotools.styling.Style;
import org.geotools.styling.StyleFactory;
import org.geotools.styling.StyleFactoryImpl;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.geometry.MismatchedDimensionException;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.NoSuchAuthorityCodeException;

public class GeoToolsRender implements ImageRender{
	static ExecutorService exec = Executors.newFixedThreadPool(4);
    /**
     * Parallel slots indexed by iImageIndex: drawImage clears and paints g[i] and returns image[i]
     * itself, so a slot holds one frame at a time.
     */
    public static BufferedImage[] image;
    /**
     * getImage sets the flag to false after the tiles are split, or at once when there is nothing
     * to draw.
     */
    public static boolean[] bLock;//标记对应的image是否正被占用，绘制完成后置为false
    public static Graphics2D[] g;
    static  int icountX;
    static  int icountY;
    /**
     * Used only in drawImage to size the clearRect, as countX*256 by countY*256.
     */
    static  int iImageXWidth = 256;
    static  int iImageYWidth = 256;
    static int[] arrRgb;
    
    /**
     * Built once at class load and shared by every render; drawImage wraps hints in a new
     * RenderingHints for each renderer.
     */
    static Map<RenderingHints.Key, Object> hints = getMapHints();
    static Map<Object, Object> params = getRendererParams();
    //渲染的瓦片大小
    protected static int width = 256;
    protected static int height = 256;
    /**
     * Namespace URI given to every feature type built in createLayers.
     */
    protected  static String namespaceName = "http://www.openplans.org/topp";
    protected String format = "png";
    public static Color bgColor = new Color(245,243,240);//陆地瓦片的背景色
    public static Color bgSeaColor = new Color(153,179,204);//海洋瓦片的背景色
    public static List<ScaleKey> lstSeaScaleKeys = new ArrayList<ScaleKey>();//海上瓦片的比例尺
    /**
     * Starts as null; fillWithBlank stores this same reference in every empty cell, so those cells
     * share one array, or all stay null while it is null.
     */
    public static byte[] blank = null;
    /**
     * Running number used for the file names written by the static saveImage.
     */
    private static int picNum = 0;
	/**
	 * Both background tiles are filled with bgSeaColor in the static block below.
	 */
	public static BufferedImage seaBackImage = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
	public static BufferedImage noneBackImage = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
    /**
     * Cache of parsed SLD styles keyed by the file name passed to readStyles, filled the first
     * time each file is read.
     */
    public static Map<String, List<Style>> styleMap;
    
    /**
     * Static initializers run in text order, so hints, params and the two images already exist
     * here. The sea list gets levels 5 (scale numbers 1–3), 6 (1) and 7 (1–2).
     */
    static
    {
    	ScaleKey scaleKey5_1 = new ScaleKey();
    	scaleKey5_1.setiLevel(5);
    	scaleKey5_1.setiScaleNo(1);
    	lstSeaScaleKeys.add(scaleKey5_1);
    	
    	ScaleKey scaleKey5_2 = new ScaleKey();
    	scaleKey5_2.setiLevel(5);
    	scaleKey5_2.setiScaleNo(2);
    	lstSeaScaleKeys.add(scaleKey5_2);
    	
    	ScaleKey scaleKey5_3 = new ScaleKey();
    	scaleKey5_3.setiLevel(5);
    	scaleKey5_3.setiScaleNo(3);
    	lstSeaScaleKeys.add(scaleKey5_3);
    	
    	ScaleKey scaleKey6_1 = new ScaleKey();
    	scaleKey6_1.setiLevel(6);
    	scaleKey6_1.setiScaleNo(1);
    	lstSeaScaleKeys.add(scaleKey6_1);
    	
    	ScaleKey scaleKey7_1 = new ScaleKey();
    	scaleKey7_1.setiLevel(7);
    	scaleKey7_1.setiScaleNo(1);
    	lstSeaScaleKeys.add(scaleKey7_1);
    
    	ScaleKey scaleKey7_2 = new ScaleKey();
    	scaleKey7_2.setiLevel(7);
    	scaleKey7_2.setiScaleNo(2);
    	lstSeaScaleKeys.add(scaleKey7_2);
    	
    	// BufferedImage.getGraphics returns a Graphics2D, so the cast holds; the graphics is
    	// disposed once the fill is done.
    	Graphics2D seaGra = (Graphics2D) seaBackImage.getGraphics();
    	seaGra.setColor(bgSeaColor);
    	seaGra.fillRect(0, 0, width, height);
    	seaBackImage.flush();
    	if(seaGra != null)
    	{
    		seaGra.dispose();
    	}
    	
    	
    	Graphics2D noneGra = (Graphics2D) noneBackImage.getGraphics();
    	noneGra.setColor(bgSeaColor);
    	noneGra.fillRect(0, 0, width, height);
    	noneBackImage.flush();
    	if(noneGra != null)
    	{
    		noneGra.dispose();
    	}
    	
    	// styleMap is created last; readStyles needs it to be non-null.
    	styleMap = new HashMap<String, List<Style>>();
    }
    
    /**
	 * @Description: 对imageRender中生成的bufferedImage进行裁减，切除四周一个瓦片宽的边框
	 */
	public BufferedImage getSuitedImage(BufferedImage bufferedImage, MapDivInfo mapDivInfo)
	{
		BufferedImage gridImage = null;
		
		// The origin (width, height) skips one tile column on the left and one tile row on the
		// top. For a 3×2 grid the window is 768×512 inside a 5×4-tile source. getSubimage shares
		// its raster with the source, so the result still reads the slot's pixels.
		gridImage = bufferedImage.getSubimage(width, height, mapDivInfo.getiGridXImageNum()*width, mapDivInfo.getiGridYImageNum()*height);
		return gridImage;
	}
	
	/**
	 * Returns PNG bytes per tile and releases the slot's lock. If drawing or splitting throws, the
	 * error is printed, bLock[iImageIndex] keeps its value, and cells not yet filled stay null.
	 */
	@Override
	public byte[][][] getImage(int iScale,ShpPoint lbPoint, ShpPoint rtPoint, 
    		BigBeanCollection beanCollection, int countX, int countY, MapDivInfo mapDivInfo, boolean bisSuiImage, int iImageIndex)
	{
		int iSuiCountX = countX;
		int iSuiCountY = countY;
		// A cropped image loses one tile on each side, so each count drops by 2; countX = 5 gives
		// 3 output columns.
		if(bisSuiImage)//如果进行了裁减操作
		{
			iSuiCountX = countX - 2;
			iSuiCountY = countY - 2;
		}
		
		// Inner arrays start as null and are filled by splitImage or fillWithBlank.
		byte[][][] result = new byte[iSuiCountX][iSuiCountY][];
		BufferedImage image = null;
		
        // Draws only for a non-null collection whose isContantValue() is true; otherwise the slot
        // is released and every cell gets the shared blank bytes.
        if(beanCollection != null && beanCollection.isContantValue())
        {
        	 try
             {
        		 long lstart = System.currentTimeMillis();
        		 image = drawImage(iScale,countX,countY,lbPoint,rtPoint,beanCollection,mapDivInfo, iImageIndex);
        		 long lend = System.currentTimeMillis();
        		 // Counts drawn images; checkImageExists builds its file name from this counter.
        		 DataContainer.index++;
        		 if(bisSuiImage)//如果进行了裁减操作
        		 {
        			 image = getSuitedImage(image, mapDivInfo);
        		 }
        		 
     			lstart = System.currentTimeMillis();
     			splitImage(image, result, iSuiCountX, iSuiCountY);
     			// The lock is cleared only after splitting, because the cropped image still reads
     			// from image[iImageIndex].
     			bLock[iImageIndex] = false;
     			lend = System.currentTimeMillis();
             }
             catch (Throwable e)
             {
            	e.printStackTrace();
             }
        }
        else
        {
        	bLock[iImageIndex] = false;
        	fillWithBlank(result, iSuiCountX, iSuiCountY);
        }
        
        return result;
	}
	
	private BufferedImage getBlankImage()
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(bgColor);
        g.fill(new Rectangle2D.Float(0, 0, width, height));
        g.dispose();
        
        return image;
	}
	
	/**
	 * Fills the first countX by countY cells with the same blank reference, not with separate
	 * copies.
	 */
	public static void fillWithBlank(byte[][][] bytes, int countX, int countY)
	{
		for(int x=0; x<countX; x++)
		{
			for(int y=0; y<countY; y++)
			{
				bytes[x][y] = blank;
			}
		}
	}
	
    /**
     * Clears the slot, builds a WGS84 envelope from the corner points after changeCrs, adds the
     * layers of each grade in ascending grade order, and paints them all in one pass onto the
     * slot's graphics.
     */
    private BufferedImage drawImage(int iScale,int countX,int countY,ShpPoint lbPoint, ShpPoint rtPoint,
            BigBeanCollection bc, MapDivInfo mapDivInfo, int iImageIndex)
    {
        // Assume x is easting and y is northing 假设x是向东，Y是向北

        Rectangle paintArea = new Rectangle();
        // clearRect fills with the graphics' background color, over an area set by the counts
        // rather than by the image size.
        g[iImageIndex].clearRect(0, 0, countX*iImageXWidth, countY*iImageYWidth);
        // The paint area covers the whole slot image, so the envelope is stretched to its full
        // width and height.
        paintArea.width =  image[iImageIndex].getWidth();
        paintArea.height = image[iImageIndex].getHeight();
        paintArea.x = 0;
        paintArea.y = 0;

        double minX = changeCrs(lbPoint.getX());
        double minY = changeCrs(lbPoint.getY());
        double maxX = changeCrs(rtPoint.getX());
        double maxY = changeCrs(rtPoint.getY());
        
        // ReferencedEnvelope takes x1, x2, y1, y2 in that order, not min and max pairs.
        ReferencedEnvelope mapArea = new ReferencedEnvelope(minX, maxX, minY, maxY,DefaultGeographicCRS.WGS84);
        
        // Maps the envelope onto the pixel rectangle with y flipped, so lbPoint falls at the
        // bottom-left and rtPoint at the top-right.
        AffineTransform worldToScreen =RendererUtilities.worldToScreenTransform(mapArea, paintArea);

        DefaultMapContext context = new DefaultMapContext();
        List<Byte> grades = new ArrayList<Byte>();
        // Keys are boxed so they can be sorted. Byte sorting is signed, so keys {3, 1, 2} give 1,
        // 2, 3, and -1 would come before 0.
        for(byte byGrade : bc.bigData.keySet())
        {
        	grades.add(Byte.valueOf(byGrade));
        }
        Collections.sort(grades);
        
        for(int i=0; i<grades.size(); i++)
        {
        		// Layers are added in grade order and the context paints them in that order, so
        		// higher grades draw over lower ones. One grade may add several layers, one per
        		// style.
        		context.addLayers(createLayers(bc.bigData.get(grades.get(i)).elements, 
        				bc.bigData.get(grades.get(i)).elementType, iScale));
        }

        StreamingRenderer render = new StreamingRenderer();
        render.setContext(context);
        render.setJava2DHints(new RenderingHints(hints));
        render.setRendererHints(params);

        render.paint(g[iImageIndex], paintArea, mapArea, worldToScreen);

        // Returns the slot's shared buffer, not a copy.
        return  image[iImageIndex];
    }
    
	/**
	 * @Description: 根据比例尺来判断是否加载海洋背景图
	 */
	public static void setBGColor(Graphics2D graphics, int[] withheigh, MapDivInfo mapDivInfo)
	{
		boolean bIsSea = false;//是否是海面
		for(int i=0; i<lstSeaScaleKeys.size(); i++)
		{
			if(TeleConfig.get().getMapDivInfo(lstSeaScaleKeys.get(i)).getiScaleValue() == mapDivInfo.getiScaleValue())
			{
				bIsSea = true;
				break;
			}
		}
		
		if(!bIsSea)
		{
			// The fill happens only when all three RGB parts differ. A background of (245, 0, 0)
			// matches bgColor's red, so nothing is filled.
			if((graphics.getBackground().getRed() != bgColor.getRed())
		    	&& (graphics.getBackground().getGreen() != bgColor.getGreen())
		    	&& (graphics.getBackground().getBlue() != bgColor.getBlue()))
		    {
				graphics.setColor(bgColor);
				graphics.fillRect(0, 0, withheigh[0], withheigh[1]);
		    }
		}
		else
		{
			if((graphics.getBackground().getRed() != bgSeaColor.getRed())
		    	&& (graphics.getBackground().getGreen() != bgSeaColor.getGreen())
		    	&& (graphics.getBackground().getBlue() != bgSeaColor.getBlue()))
		    {
				graphics.setColor(bgSeaColor);
				graphics.fillRect(0, 0, withheigh[0], withheigh[1]);
		    }
		}
	}

    /**
     * Builds one feature type for the element type, turns each element into a feature in a
     * MemoryDataStore, and returns one DefaultMapLayer per style in the chosen SLD. Any Throwable
     * is printed and the layers built so far, possibly none, are returned.
     */
    @SuppressWarnings("unchecked")
	private static MapLayer[] createLayers(List<? extends GridElement> elements, ElementType elementType, int iScale)
    {
        List<MapLayer> layers = new ArrayList<MapLayer>();
        MapLayer layer = null;
        
        try
        {
	        String elementName = elementType.toString().toLowerCase();
	        Map<String, Class<?>> map = getAttributeMap(elementType);
	        List<AttributeDescriptor> attributes = createAttributes(map);
	        SimpleFeatureType featureType = createFeatureType(attributes, elementName, namespaceName);
	
	        //add the elements to the feature store
	        MemoryDataStore mStore = new MemoryDataStore();
	        mStore.createSchema(featureType);
	
	        FeatureCollection<SimpleFeatureType, SimpleFeature> newCollection = FeatureCollections.newCollection();
	        int count = 0;
	        elementLoop:
	        for(GridElement element : elements)
	        {
	        	// A fresh builder per element keeps values from carrying over between features.
	        	SimpleFeatureBuilder builder = new SimpleFeatureBuilder(featureType);
	            SimpleFeature feature = null;
	            // Values are added by position, so their order follows the attribute list that
	            // createFeatureType also used to build the type.
	            for(AttributeDescriptor attribute : attributes)
	            {
	            	Class<?> clazz = attribute.getType().getBinding();
	            	if (Geometry.class.isAssignableFrom(clazz))
	                {
	                	GeometryFactory factory = new GeometryFactory();
	        			Object o = null;
	        			
	                    // Raw coordinates are converted to degrees with changeCrs, the same
	                    // scaling drawImage applies to the envelope.
	                    List<ShpPoint> stGeom = element.getStGeom();
	                    CoordinateSequence cs = null;
	                    if(clazz.equals(MultiLineString.class))
	                    {
	                    	cs = factory.getCoordinateSequenceFactory().create(stGeom.size(), 2);
	                    	for(int i=0; i<stGeom.size(); i++)
	        				{
	                    		cs.setOrdinate(i, 0, changeCrs(stGeom.get(i).getX()));
	                    		cs.setOrdinate(i, 1, changeCrs(stGeom.get(i).getY()));
	        				}
	                    	
	                    	LineString lineString = factory.createLineString(cs);
	                    	// The single line is wrapped in a MultiLineString to match the
	                    	// MultiLineString binding from getAttributeMap.
	                    	o = factory.createMultiLineString(new LineString[]{lineString});
	                    }
	                    else if(clazz.equals(Point.class))
	                    {
	                    	// Only the first point is used. An empty stGeom throws here, and the
	                    	// outer catch then drops the whole element type.
	                    	cs = factory.getCoordinateSequenceFactory().create(1, 2);
	                    	cs.setOrdinate(0, 0, changeCrs(stGeom.get(0).getX()));
	                    	cs.setOrdinate(0, 1, changeCrs(stGeom.get(0).getY()));
	                    	o = factory.createPoint(cs);
	                    }
	                    else if(clazz.equals(Polygon.class) || clazz.equals(MultiPolygon.class))
	                    {
	                    	// With three points or fewer, o stays null and no geometry value is
	                    	// added.
	                    	if(stGeom.size() > 3)
	                    	{
	                    		// Closure is tested with ShpPoint.equals; an element that is not
	                    		// closed is skipped and does not use a feature ID.
	                    		if(!stGeom.get(0).equals(stGeom.get(stGeom.size()-1)))
	                        {
	                            //多边形首尾不相等，添加到图层会报错，跳过该要素
	                            continue elementLoop;
	                        }
	                    		
	                    		cs = factory.getCoordinateSequenceFactory().create(stGeom.size(), 2);
	                    		for(int i=0; i<stGeom.size(); i++)
		        				{
	                        		cs.setOrdinate(i, 0, changeCrs(stGeom.get(i).getX()));
	                        		cs.setOrdinate(i, 1, changeCrs(stGeom.get(i).getY()));
		        				}
	                    		
	                    		LinearRing linearRing = factory.createLinearRing(cs);
	                    		// Builds a single shell with no holes.
	                    		o = factory.createPolygon(linearRing, null);
	                    	}
	                    }
	                    
	                    if(o != null){
	                    	builder.add(o);
	                    } 
	        			
	                    // Skips the reflective getter, which is only for non-geometry attributes.
	                    continue;
	                }
	                try
	                {
	                    // The getter name comes from the attribute name: "name" calls getName and
	                    // "iScale" calls getIScale. A failing lookup is printed and no value is
	                    // added for that attribute.
	                    Method getter = element.getClass().getMethod(getElementMethodName(attribute.getName().toString()));
	                    Object value = getter.invoke(element);
	                    builder.add(value);
	                }
	                catch(Exception e)
	                {
	                    e.printStackTrace();
	                }
	             }
	             // IDs are the type name plus a running count, for example road0 and road1.
	             feature = builder.buildFeature(elementName+(count++));
	             newCollection.add(feature);
	        }

	        mStore.addFeatures(newCollection);

	        FeatureSource<SimpleFeatureType, SimpleFeature> featureSource = mStore.getFeatureSource(elementName);
	        
	        String sldFileName = getSLDFileName(elementType, iScale);
	        //铁路在比例尺分母不小于100万时使用Layer7样式
	        if(("webgis_railway.sld").equals(sldFileName) && iScale >= 1000000)
	        {
	        	sldFileName = "webgis_railway_Layer7.sld";
	        }
	        // If readStyles returns null, the loop below throws and the outer catch returns
	        // whatever layers exist so far.
	        List<Style> styles = readStyles(sldFileName);
	
	        //每个样式生成一个图层
	        for(Style style : styles)
	        {
	        	layer = new DefaultMapLayer(featureSource, style);
	        	layers.add(layer);
	        }
        }
        catch(Throwable t)
        {
        	t.printStackTrace();
        }

        MapLayer[] a = new MapLayer[layers.size()];
        return layers.toArray(a);
    }
    
    /**
     * Road files sit in a subfolder with the scale in the name: the lower-cased name road and
     * iScale 50000 give road/webgis_road_50000.sld. Mark also uses a subfolder, the other types
     * use flat names, and any other type yields an empty string.
     */
    private static String getSLDFileName(ElementType elementType, int iScale)
    {
    	String elementName = elementType.toString().toLowerCase();
    	String fileName = "";
    	if(elementType.equals(ElementType.Road))
        {
    		fileName = elementName + "/webgis_" + elementName + "_" + iScale +".sld";
        }
    	else if(elementType.equals(ElementType.Water))
        {
        	fileName = "webgis_" + elementName + ".sld";
        }
    	else if(elementType.equals(ElementType.Railway))
        {
    		fileName = "webgis_" + elementName + ".sld";
        }
    	else if(elementType.equals(ElementType.Mark))
        {
    		fileName = elementName + "/webgis_" + elementName + ".sld";
        }
    	else if(elementType.equals(ElementType.LandUse))
        {
    		fileName = "webgis_" + elementName + ".sld";
        }
    	else if(elementType.equals(ElementType.Txt))
        {
    		fileName = "webgis_" + elementName + ".sld";
        }
    	else if(elementType.equals(ElementType.AdmArea))
        {
    		fileName = "webgis_" + elementName + ".sld";
        }
    	return fileName;
    }

	/**
	 * Maps attribute names to bindings, with the stGeom key marking the geometry. The map is a
	 * HashMap, so attribute order follows hash iteration, not the order of the put calls.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Class<?>> getAttributeMap(ElementType elementType)
    {
		Map<String, Class<?>> map = new HashMap<String, Class<?>>();
		Field[] fields = null;
        if(ElementType.Water.equals(elementType))
        {
        	map.put("stGeom", Polygon.class);
            map.put("name", String.class);
        }
        else if(ElementType.LandUse.equals(elementType))
        {
        	map.put("ilandUseType", int.class);
        	map.put("stGeom", Polygon.class);
            map.put("name", String.class);
        }
        else if(ElementType.Railway.equals(elementType))
        {
        	map.put("iScale", int.class);
        	map.put("irailWayType", int.class);
            map.put("name", String.class);
            map.put("stGeom", MultiLineString.class);
        }
        else if(ElementType.Road.equals(elementType))
        {
        	// getFields returns only public fields, inherited ones included. Each non-geometry
        	// field then needs a public getter named as getElementMethodName builds it.
        	fields = Road.class.getFields();
        	for(int i=0; i<fields.length; i++)
        	{
        		if("stGeom".equals(fields[i].getName()))
        		{
        			map.put("stGeom", MultiLineString.class);
        		}
        		else
        		{
        			map.put(fields[i].getName(), fields[i].getType());
        		}
        	}
        }
        else if(ElementType.Mark.equals(elementType))
        {
        	map.put("iScale", int.class);
            map.put("stGeom", Point.class);
            map.put("strDisplayName", String.class);
            map.put("itxtConfAdv", int.class);
            map.put("strkind", String.class);
        }
        else if(ElementType.Txt.equals(elementType))
        {
        	map.put("iScale", int.class);
            map.put("stGeom", Point.class);
            map.put("name", String.class);
            map.put("strkind", String.class);
        }
        else if(ElementType.AdmArea.equals(elementType))
        {
        	 map.put("stGeom", Polygon.class);
        }
        return map;
    }

    /**
     * Upper-cases only the first character, so "strkind" becomes getStrkind; an empty name throws.
     */
    private static String getElementMethodName(String propertyName)
    {
        String name = propertyName.substring(0,1).toUpperCase()+propertyName.substring(1);
        name = "get"+name;
        return name;
    }

    /**
     * One builder is reused for every key; nillable and the binding are set again each time before
     * a descriptor is built.
     */
    private static List<AttributeDescriptor> createAttributes(Map<String, Class<?>> map)
    {
        List<AttributeDescriptor> attributes = new ArrayList<AttributeDescriptor>();
        try
        {
        	AttributeTypeBuilder builder = new AttributeTypeBuilder();
            for(String key : map.keySet())
            {
            	builder.setNillable(true);
                builder.setBinding(map.get(key));
                if(key.equals("stGeom"))
                {
                	builder.setName(Classes.getShortName(map.get(key)));
                    builder.setCRS(DefaultGeographicCRS.WGS84);
                    // Every geometry attribute is named the_geom, whatever its key. The geometry
                    // type is named after the binding's short class name, such as Polygon, and is
                    // given the WGS84 CRS.
                    attributes.add(builder.buildDescriptor("the_geom", builder.buildGeometryType()));
                }
                else
                {
                    attributes.add(builder.buildDescriptor(key));
                }

            }	
        }
        catch(Throwable t)
        {
        	t.printStackTrace();
        }

        return attributes;
    }

    /**
     * The first geometry descriptor sets the default geometry and picks the parent type: LINE for
     * MultiLineString, POLYGON for Polygon or MultiPolygon, POINT for Point. With no geometry
     * descriptor, getLocalName throws on null.
     */
    private static SimpleFeatureType createFeatureType(List<AttributeDescriptor> attributes,
    		String name, String namespaceURI)
    {
        SimpleFeatureType parentType = null;
        GeometryDescriptor geometryDescriptor = null;
        for (AttributeDescriptor descriptor : attributes)
        {
            if (descriptor instanceof GeometryDescriptor)
            {
                geometryDescriptor = (GeometryDescriptor) descriptor;
                if(geometryDescriptor.getType().getBinding().equals(MultiLineString.class))
                {
                	 parentType = BasicFeatureTypes.LINE;
                }
                else if(geometryDescriptor.getType().getBinding().equals(Polygon.class) 
                		|| geometryDescriptor.getType().getBinding().equals(MultiPolygon.class))
                {
                	 parentType = BasicFeatureTypes.POLYGON;
                }
                else if(geometryDescriptor.getType().getBinding().equals(Point.class))
                {
                	parentType = BasicFeatureTypes.POINT;
                }
                
                break;
            }
        }

        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
        builder.setDefaultGeometry(geometryDescriptor.getLocalName());
        builder.addAll(attributes);
        builder.setName(name);
        builder.setNamespaceURI(namespaceURI);
        builder.setAbstract(false);
        builder.setSuperType((SimpleFeatureType) parentType);

        return builder.buildFeatureType();
    }

    /**
     * Turns on antialiasing and normalized strokes, and asks both JAI and Java2D for
     * nearest-neighbour interpolation.
     */
    private static Map<RenderingHints.Key, Object> getMapHints()
    {
        Map<RenderingHints.Key, Object> hints = new HashMap<RenderingHints.Key, Object>();
        hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        hints.put(JAI.KEY_INTERPOLATION, new InterpolationNearest());
        hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        hints.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        

        return hints;
    }

    /**
     * StreamingRenderer keys that select the OGC way of computing scale, which SLD scale rules are
     * checked against, and outline text rendering.
     */
    private static Map<Object, Object> getRendererParams()
    {
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("scaleComputationMethod", "OGC");
        params.put("textRenderingMethod", "OUTLINE");
        
        return params;
    }

    /**
     * Parses each SLD file once, relative to the working directory. A failed parse is printed and
     * returns null without being cached, so it is tried again on the next call.
     */
    private static List<Style> readStyles(String fileName)
    {
    	List<Style> result = null;
    	try
        {
	        if(!styleMap.containsKey(fileName))
	        {
	            StyleFactory factory = new StyleFactoryImpl();
	            SLDParser parser = new SLDParser(factory, 
	            		new File("WebContent/data/styles/" + fileName));
				Style[] styles = parser.readXML();

	            // Arrays.asList wraps the parsed array, and every later caller gets that same
	            // list.
	            styleMap.put(fileName, Arrays.asList(styles));
	        }
	        result = styleMap.get(fileName);
        }
    	catch(Throwable t)
    	{
    		t.printStackTrace();
    	}
        
    	return result;
    }

    private void splitImage(BufferedImage image, byte[][][] result, int countX, int countY)
    {
    	// Keeps ImageIO encoding in memory instead of in temporary cache files.
    	ImageIO.setUseCache(false);
    	for(int j=0; j<countY; j++)
        {
            for(int i=0; i<countX; i++)
            {
            	int x = i * width;
                // Rows are counted from the bottom: with countY = 3, j = 0 reads the strip at y =
                // 512.
                int y = (countY - 1 - j) * height;
                BufferedImage subImage = image.getSubimage(x, y, width, height);
                //保存图片
                int count_j = (int) j;
                int count_i = (int) i;
                // 40 KB is only the starting capacity; the stream grows as needed.
                ByteArrayOutputStream output = new ByteArrayOutputStream(40 * 1024);
                try
                {
                    ImageIO.write(subImage, "png", output);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                
                // The first index is the row from the bottom and the second is the column. After
                // an IOException the cell holds whatever bytes were written.
                result[count_j][count_i] = output.toByteArray();
                
                if(output != null)
                {
                	try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
                	
                }
            }
        }
    }
    
    /**
     * Divides by 2560 and then by 3600, so 9,216,000 becomes 1.0; drawImage and createLayers use
     * the results as WGS84 degrees.
     */
    public static double changeCrs(int coordinate)
    {
    	double crsValue = coordinate/2560.0/3600;	
    	return crsValue;
    }
    
    /**
     * Same scaling as the int overload, for long coordinates.
     */
    public static double changeCrs(long coordinate)
    {
    	double crsValue = coordinate/2560.0/3600;	
    	return crsValue;
    }
    
	/**
	 * Writes a numbered PNG; picNum advances only after a successful write.
	 */
	public static void saveImage(BufferedImage image)
	{
		try
        {
			ImageIO.write(image, "png", new File("G:/temp/temp/image/"+picNum+".png"));
			picNum++;
        }
        catch(Throwable t)
        {
        	t.printStackTrace();
        }
	}
	/**
	 * 保存图片
	 */
	private void saveImage(byte[][][] byImage)
	{
		try
        {
			for(int i=0; i<byImage.length; i++)
			{
				for(int j=0; j<byImage[i].length; j++)
				{
					File file = new File("D:/temp/image/" + System.currentTimeMillis()+ ".png");
					FileOutputStream fileOutputStream = new FileOutputStream(file);
					fileOutputStream.write(byImage[i][j]);
					fileOutputStream.flush();
				}
			}
        }
        catch(Throwable t)
        {
        	t.printStackTrace();
        }
	}
	private boolean checkImageExists()
	{
		boolean result = false;
		try
        {
			File file = new File("D:/temp/image/" + DataContainer.index + ".png");
			result = file.exists();
        }
        catch(Throwable t)
        {
        	t.printStackTrace();
        }
		
		return result;
	}
    
	/**
	 * drawImageTool - 画图工具，按EPSG:900913坐标绘制整幅图片
	 */
	public static BufferedImage drawImageTool(int iScale,ShpPoint lbPoint, ShpPoint rtPoint,
            BigBeanCollection bc, MapDivInfo mapDivInfo, int iImageIndex)
    {
		// The canvas has one extra tile on every side: a 3×2 grid gives a 1280×1024 image.
		Rectangle paintArea = new Rectangle();
		int pixWidth = (mapDivInfo.getiGridXImageNum() + 2)*256;
		int pixHeight = (mapDivInfo.getiGridYImageNum() + 2)*256;
		int[] pixWH = {pixWidth,pixHeight};
		BufferedImage oneImage = new BufferedImage(pixWidth, pixHeight, BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D graphics2d = (Graphics2D) oneImage.getGraphics();
		// The background is filled before painting, so features draw over it.
		setBGColor(graphics2d,pixWH,mapDivInfo);
		paintArea.width = oneImage.getWidth();
        paintArea.height = oneImage.getHeight();
        paintArea.x = 0;
        paintArea.y = 0;
        // Corner coordinates are used as given, without changeCrs, because this envelope is in
        // EPSG:900913.
        double minX =lbPoint.getX();
        double minY = lbPoint.getY();
        double maxX= rtPoint.getX();
        double maxY = rtPoint.getY();
        ReferencedEnvelope mapArea = null;
		try {
			// A failed decode is printed and leaves mapArea null for the transform below.
			mapArea = new ReferencedEnvelope(minX, maxX, minY, maxY,
					CRS.decode("EPSG:900913"));
		} catch (MismatchedDimensionException e) {
			e.printStackTrace();
		} catch (NoSuchAuthorityCodeException e) {
			e.printStackTrace();
		} catch (FactoryException e) {
			e.printStackTrace();
		}
        AffineTransform worldToScreen =RendererUtilities.worldToScreenTransform(mapArea, paintArea);
        DefaultMapContext context = new DefaultMapContext();
      
        List<Byte> grades = new ArrayList<Byte>();
        for(byte byGrade : bc.bigData.keySet())
        {
        	grades.add(Byte.valueOf(byGrade));
        }
        Collections.sort(grades);
        
        for(int i=0; i<grades.size(); i++)
        {
        		context.addLayers(createLayers(bc.bigData.get(grades.get(i)).elements, 
        				bc.bigData.get(grades.get(i)).elementType, iScale));
        }

        StreamingRenderer render = new StreamingRenderer();
        render.setContext(context);
        render.setJava2DHints(new RenderingHints(hints));
        render.setRendererHints(params);
        render.paint(graphics2d, paintArea, mapArea, worldToScreen);
        
        return  oneImage;
    }
	/**
	 * 根据比例尺判断是否使用海洋背景
	 */
	public static boolean getIsSeaBack(ScaleKey scaleKey){
		boolean bIsSea = false;//是否是海面
		MapDivInfo mapDivInfo = TeleConfig.get().getMapDivInfo(scaleKey);
		for(int i=0; i<lstSeaScaleKeys.size(); i++)
		{
			if(TeleConfig.get().getMapDivInfo(lstSeaScaleKeys.get(i)).getiScaleValue() == mapDivInfo.getiScaleValue())
			{
				bIsSea = true;
				break;
			}
		}
		return bIsSea;
	}
	
	/**
	 * Compares only the top-left 256×256 pixels as default RGB ints, so images of different types
	 * with the same colors compare equal. Either image smaller than that throws.
	 */
	public static boolean compareBufferImageIsSame(BufferedImage image1,BufferedImage image2){
		int[] imagePix1 = new int[width*height];
		image1.getRGB(0, 0, width, height, imagePix1, 0, width);
		int[] imagePix2 = new int[width*height];
		image2.getRGB(0, 0, width, height, imagePix2, 0, width);
		return Arrays.equals(imagePix1, imagePix2);
	}

}

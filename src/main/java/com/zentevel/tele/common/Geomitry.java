/*
 * Wraps a native geometry library loaded through JNA. It converts the program's integer ShpPoint
 * lists into the library's C structures, runs simplification, tiling by task grid, clipping and
 * point-to-line measurement, and turns the results back into shapes. Most routines follow one
 * order: build native input (the ByReference constructors call a native init), prepare an output
 * structure, call the algorithm, size Java arrays from the counts JNA reads back, copy values out
 * with a get call, slice the flat arrays by per-shape counts, then free both structures. Shared
 * state is the static library handle, the default parameter arrays and one static Line2D.
 */
package com.zentevel.tele.common;

import com.zentevel.tele.business.EEye.bean.Angle;
import com.zentevel.tele.business.EEye.bean.Difference;
import com.zentevel.tele.business.EEye.bean.DistanceAndFootpoint;
import com.zentevel.tele.business.EEye.bean.Footpoint;
import com.zentevel.tele.business.EEye.bean.OriginalEEye;
import com.zentevel.tele.business.TMC.old.bean.TMCRoadShp;
import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.common.ReducParamInfo;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.TelePolygonShp;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.db.bean.elemnet.PolygonShp;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.util.PolygonRectEntry;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;

import java.awt.geom.Line2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JNA调用几何算法库-Geomitry
 * 1.缩线缩面
 * 2.分幅拆分
 * 3.点线面关系判断
 * 4.获取几何间关系中心点
 */
public class Geomitry {
    /**
     * Single segment object reused by getPointToLineDistance; each use resets it with setLine
     * before measuring, so what it held before never affects a result.
     */
    public static Line2D line2D = new Line2D.Double(0,0,0,0);
    /**
     * Created during Geomitry's static initialization, so the first use of any member of this
     * class loads the native library; if loading throws, class initialization fails and later uses
     * of the class fail with it.
     */
    public static GeomitryInstance instance = new GeomitryInstance();


    /**
     *几何算法库初始化
     */
    static class GeomitryInstance{
        /**
         * Function table bound to the native library; every native call in this class goes through
         * instance.func.
         */
        GeomitryFunc func = null;
        /**
         * Picks the library file from TeleConfig: iPC 0 selects the Windows DLL path and iPC 1 the
         * shared-object path, each suffixed with the configured version string. Native.loadLibrary
         * then binds each GeomitryFunc method by name to the exported C function of the same name.
         */
        public GeomitryInstance() {
            String strFileName = "";
            if (TeleConfig.get().getiPC() == 0){
                strFileName = "C:/windows/TeleCompiler/GeomLibrary_"+TeleConfig.get().getStrVersion()+".dll";
            }else if (TeleConfig.get().getiPC() == 1){
                strFileName = "/share/TeleCompiler/GeomLibrary_"+TeleConfig.get().getStrVersion()+".so";
            }
            File file = new File(strFileName);
            func =  (GeomitryFunc) Native.loadLibrary(file.toString(), GeomitryFunc.class);
        }
    }

    /**
     *几何算法库本地接口及结构体
     */
    public interface GeomitryFunc extends Library {
        /**
         * Called only from the polygons_java_t.ByReference constructor, after pt_num and
         * polygon_num have been set on the Java side; each structure built this way is passed to
         * com_polygons_java_free at the end of its caller.
         */
        public void com_polygons_java_init_value(polygons_java_t.ByReference apoly_ptr, int[] x_value,  int[] y_value, int[] z_value, int[] polygon_index, int pt_num, int polygon_num);

        /**
         * ErrorPolygonsProcess calls this on the empty results structure before
         * error_polygons_process fills it.
         */
        public void com_polygons_java_init(polygons_java_t.ByReference apoly_ptr);
        public void com_polygons_java_free(polygons_java_t.ByReference apoly_ptr);
        public void com_split_lines_init(split_lines_t.ByReference split_lines);
        public void com_split_lines_free(split_lines_t.ByReference split_lines);

        /**
         * Used by SplitConvexBoundaryPolygon; the output is read back through the count fields of
         * split_lines_t and then get_split_lines_value.
         */
        public void polygons_to_convex(polygons_java_t.ByReference apolygonjava_ptr, split_lines_t.ByReference apolylinejava_ptr);

        public void com_polygon_init(polygon_t.ByReference polygon);
        public void com_polygon_free(polygon_t.ByReference polygon);
        public void com_polygon_add_points(polygon_t.ByReference polygon, int[] x_value, int[] y_value, int pt_num, int capacity);
        /**
         * toPolygon passes the point count for the count and both capacity arguments, so the three
         * Java arrays are exactly as long as the point list.
         */
        public void com_polygon_add_points_z(polygon_t.ByReference polygon, int[] x_value, int[] y_value, int[] z_value, int pt_num, int x_capacity, int y_capacity);
        /**
         * Copies a polygon's points into caller arrays; the callers here ask for one more point
         * than com_polygon_num reports and size the arrays to match.
         */
        public void com_polygon_at_points_z(polygon_t.ByReference polygon, int[] x_value, int[] y_value, int[] z_value, int pt_num, int x_capacity, int y_capacity);
        public int com_polygon_num(polygon_t.ByReference polygon);

        public void com_polyline_init(polyline_t.ByReference polyline);
        public void com_polyline_free(polyline_t.ByReference polyline);

        /**
         * Invoked only from the line_reduce_in_t.ByReference constructor, which stores pt_num and
         * line_num in the Java fields first.
         */
        public void line_reduce_in_init(line_reduce_in_t.ByReference line_reduce_in, int[] x_value, int[] y_value, int[] line_index, int pt_num, int line_num);
        public void line_reduce_in_free(line_reduce_in_t.ByReference line_reduce_in);

        /**
         * All batch callers pass 512 for both capacities; afterwards they size their Java arrays
         * from the pt_num and line_num that JNA reads back after algebra_line_reduce_java.
         */
        public void line_reduce_out_init(line_reduce_out_t.ByReference line_reduce_out, int pt_capacity, int line_capacity);
        public void line_reduce_out_free(line_reduce_out_t.ByReference line_reduce_out);

        /**
         * The caller arrays must hold at least pt_num coordinates and line_num counts, which is
         * how every caller here sizes them.
         */
        public void get_line_reduce_out_value(line_reduce_out_t.ByReference line_reduce_out, int[] x_value, int[] y_value, int[] line_index);

        public void polygon_reduce_in_init(polygon_reduce_in_t.ByReference polygon_reduce_in, int[] x_value, int[] y_value, int[] z_value, int[] polygon_index, int pt_num, int polygon_num);
        public void polygon_reduce_in_free(polygon_reduce_in_t.ByReference polygon_reduce_in);

        public void polygon_reduce_out_init(polygon_reduce_out_t.ByReference polygon_reduce_out, int pt_capacity, int polygon_capacity);
        public void polygon_reduce_out_free(polygon_reduce_out_t.ByReference polygon_reduce_out);

        public void get_polygon_reduce_out_value(polygon_reduce_out_t.ByReference polygon_reduce_out, int[] x_value, int[] y_value, int[] z_value, int[] polygon_index);

        /**
         * The batch callers ignore the returned int and rely only on the counts left in
         * line_reduce_out.
         */
        public int algebra_line_reduce_java(line_reduce_in_t.ByReference line_reduce_in,line_reduce_out_t.ByReference line_reduce_out, polyline_param_t.ByReference polyline_param);
        public int algebra_polygon_reduce_java(polygon_reduce_in_t.ByReference polygon_reduce_in, polygon_reduce_out_t.ByReference polygon_reduce_out, polygon_param_t.ByReference polygon_param);

        public void algebra_polyline_intersec_java(division_in_t.ByReference divRect,division_out_t.ByReference divRet);
        public void com_polylines_init(polylines_t.ByReference polylines);
        public void com_polylines_free(polylines_t.ByReference polylines);

        /**
         * Callers treat 0 as pieces written into polylines and 1 as a line to keep whole; any
         * other value leads to an empty result list.
         */
        public int  split_polyline_by_polygon(polyline_t.ByReference polyline, polygon_t.ByReference polygon, polylines_t.ByReference polylines);

        public int algebra_polygons_intersec(polygon_t.ByReference source_polygon_ptr, polygon_t.ByReference compare_polygon_ptr, polygons_t.ByReference resultpolygon);
        /**
         * SplitPolygonByPolygon treats 0 as pieces in resultpolygon, 1 or 4 as keeping the source
         * polygon and 2 or 5 as keeping the rectangle polygon.
         */
        public int algebra_polygon_and_rect_intersec(polygon_t.ByReference source_polygon_ptr, polygon_t.ByReference rect_polygon_ptr, polygons_t.ByReference resultpolygon);

        public int com_polygons_num(polygons_t.ByReference polygons);
        /**
         * position is zero-based; the returned structure is wrapped over native memory and read at
         * once by the overridden useMemory.
         */
        public polygon_t.ByReference com_polygons_at_pointer(polygons_t.ByReference polygons, int position);
        public void com_polygons_init(polygons_t.ByReference polygon);
        public void com_polygons_free(polygons_t.ByReference polygons);
        public void com_polyline_add_points(polyline_t.ByReference polyline, int[] x_value, int[] y_value, int nums, int capacity);
        public int com_polylines_num(polylines_t.ByReference polylines);
        public polyline_t.ByReference com_polylines_at_pointer(polylines_t.ByReference polylines, int position);
        public int com_polyline_num(polyline_t.ByReference polyline);
        public void com_polyline_at_points(polyline_t.ByReference polyline, int[] x_value, int[] y_value, int nums, int capacity);
        /**
         * taskid is a byte string ending in a zero byte, as getRectByTaskID builds it; a return of
         * 0 is treated as success and the four references are then read.
         */
        public int coor_get_range_by_taskid(byte[] taskid, com.sun.jna.ptr.IntByReference lb_x, com.sun.jna.ptr.IntByReference  lb_y,
                                            com.sun.jna.ptr.IntByReference rt_x, com.sun.jna.ptr.IntByReference rt_y);
        /**
         * Returns the distance and fills foot_point, which JNA reads back after the call because
         * it is a structure argument.
         */
        public double calc_point_to_polyline_apeakpt(point_t.ByValue sour_addr, polyline_t.ByReference dest_addr,point_t.ByReference foot_point);
        /**
         * delt_X and delt_Y are one-element arrays used as out parameters.
         */
        public void calc_point_difference(point_t.ByValue source_point,  double use_length, double[] delt_X, double[] delt_Y);
        /**
         * The return value becomes Angle.type; angle1 and angle2 receive the front and back
         * angles.
         */
        public int calc_point_at_polyline_angle(point_t.ByValue sour_addr,  polyline_t.ByReference dest_addr, double[] angle1, double[] angle2);
        public point_t.ByValue get_point_at_polyline(polyline_t.ByReference polyline, point_t.ByValue sour_addr, double length);
        public int reduc_polyline(polyline_t.ByReference polyline_in, polyline_t.ByReference polyline_out, polyline_param_t.ByReference polyline_param);
        public int reduc_polygon(polygon_t.ByReference polygon_in, polygon_t.ByReference polygon_out, polygon_param_t.ByReference polyline_param);
        public int coor_get_taskid_by_coor(int x, int y, byte[] task_id);
        public int relation_polyline_and_polygon(polyline_t.ByReference poly_node, polygon_t.ByReference map_poly_node);
        public void com_polygon_add(polygon_t.ByReference polygon, point_t.ByValue new_point);
        public void division_in_init(division_in_t.ByReference division_in, int[] x_value, int[] y_value, int[] polygon_index, int pt_num, int polygon_num);
        public void division_in_free(division_in_t.ByReference division_in);
        /**
         * Callers pass 512 for points and pieces and the input shape count for the third capacity.
         */
        public void division_out_init(division_out_t.ByReference division_out, int pt_capacity, int polygon_capacity, int polygons_capacity);
        public void division_out_free(division_out_t.ByReference division_out);

        /**
         * The argument order differs from the field order of division_out_t: taskIndexX and
         * taskIndexY come before polygons_index, and callers follow this order.
         */
        public void get_division_out_value(division_out_t.ByReference division_out, int[] x_value, int[] y_value,  int[] polygon_index, int[] taskIndexX, int[] taskIndexY, int[] polygons_index);


        //切割带高程面
        public void polygon_division_in_init(polygon_division_in_t.ByReference polygon_division_in, int[] x_value, int[] y_value, int[] z_value, int[] polygon_index, int pt_num, int polygon_num);
        public void polygon_division_in_free(polygon_division_in_t.ByReference polygon_division_in);

        public void polygon_division_out_init(polygon_division_out_t.ByReference polygon_division_out, int pt_capacity, int polygon_capacity, int polygons_capacity);
        public void polygon_division_out_free(polygon_division_out_t.ByReference polygon_division_out);

        public void algebra_polygon_intersec_java(polygon_division_in_t.ByReference polygon_division_in,polygon_division_out_t.ByReference polygon_division_out);
        public void get_polygon_division_out_value(polygon_division_out_t.ByReference polygon_division_out, int[] x_value, int[] y_value, int[] z_value,int[] polygon_index, int[] taskIndexX, int[] taskIndexY, int[] polygons_index);

        public void get_polygons_java_value(polygons_java_t.ByReference polygons_java_t,int[] x_value,int[] y_value,int[] z_value,int[] polygon_index);

        /**
         * polygons_div_num needs one slot per input polygon; it receives how many result polygons
         * each input produced, in input order.
         */
        public void  error_polygons_process(polygons_java_t.ByReference source_polygons_java_t, polygons_java_t.ByReference dest_polygons_java_t, int[] polygons_div_num);

        public void com_polygons_java_get_polygons(polygons_java_t.ByReference polygons_java_t, polygons_t.ByReference polygons_t);

        public void get_split_lines_value(split_lines_t.ByReference split_lines, int[] split_lines_indexs,  int[] polygons_index);


        /**
         * Field names in FieldOrder must match the Java field declarations and the C layout order,
         * because JNA lays out memory in exactly this sequence; the same holds for every structure
         * below.
         */
        @Structure.FieldOrder({"geom", "next"})
        public static class polygon_t extends Structure{
            // ByReference marks a structure passed as a pointer and ByValue one copied inline, the
            // standard JNA marker subclasses used throughout this interface.
            public static class ByReference extends polygon_t implements Structure.ByReference {}
            public static class ByValue extends polygon_t implements Structure.ByValue{}
            public polygon_t() {}
            // When JNA wraps native memory, such as a pointer returned by com_polygons_at_pointer,
            // read() runs immediately so the Java fields show the native values without a separate
            // call.
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
            // Held inline (ByValue), so the point pointer and counts sit inside polygon_t itself
            // rather than behind another pointer.
            public geom_t.ByValue geom;
            // Link to another polygon_t; a null link ends the chain, the same rule getResults
            // follows for polylines.
            public polygon_t.ByReference next;
        }

        /**
         * Node type referenced by polygons_t, holding a polygon inline plus two node links; the
         * Java code here never walks these nodes and goes through com_polygons_at_pointer instead.
         */
        @Structure.FieldOrder({"polygon", "next", "prev"})
        public static class polygon_node_t extends Structure{
            public static class ByReference extends polygon_node_t implements Structure.ByReference {}
            public static class ByValue extends polygon_node_t implements Structure.ByValue{}
            public polygon_node_t() {}
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
            public polygon_t.ByValue polygon;
            public polygon_node_t.ByReference next;
            public polygon_node_t.ByReference prev;
        }

        /**
         * Collection filled by the polygon intersection routines; Java reads it through
         * com_polygons_num and com_polygons_at_pointer rather than through its fields.
         */
        @Structure.FieldOrder({"header", "trailer", "num"})
        public static class polygons_t extends Structure{
            public static class ByReference extends polygons_t implements Structure.ByReference {}
            public static class ByValue extends polygons_t implements Structure.ByValue{}
            public polygons_t() {}
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
            public polygon_node_t.ByReference header;
            public polygon_node_t.ByReference trailer;
            public int num;
        }

        /**
         * Flat batch layout shared by ErrorPolygonsProcess and SplitConvexBoundaryPolygon: all
         * points of all polygons end to end in x, y and z, with polygon_index giving each
         * polygon's point count in order.
         */
        @Structure.FieldOrder({"x_value", "y_value", "z_value", "polygon_index", "pt_num", "polygon_num", "pt_capacity", "polygon_capacity"})
        public static class polygons_java_t extends Structure{
            public static class ByReference extends polygons_java_t implements Structure.ByReference {
                /**
                 * Sets the counts before the native init so the copy of this structure JNA writes
                 * to native memory already carries them; the native call receives the Java arrays
                 * directly.
                 */
                public ByReference(int[] x_value,  int[] y_value, int[] z_value, int[] polygon_index, int pt_num, int polygon_num) {
                    this.pt_num = pt_num;
                    this.polygon_num = polygon_num;
                    instance.func.com_polygons_java_init_value(this, x_value, y_value, z_value, polygon_index, pt_num, polygon_num);
                }
                /**
                 * Empty constructor for output structures, which com_polygons_java_init prepares
                 * before use.
                 */
                public ByReference() {}
            }
            public static class ByValue extends polygons_java_t implements Structure.ByValue{}
            public polygons_java_t() {}
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
            // Pointers into native arrays; Java copies their contents through
            // get_polygons_java_value instead of dereferencing these fields.
            public IntByReference x_value;
            public IntByReference y_value;
            public IntByReference z_value;
            public IntByReference polygon_index;
            public int pt_num;
            public int polygon_num;
            public int pt_capacity;
            public int polygon_capacity;

        }

        /**
         * Output of polygons_to_convex: split_lines_indexs is a flat run of indices and
         * polygons_index says how many belong to each polygon; line_index_num and polygon_num size
         * the Java copies.
         */
        @Structure.FieldOrder({"split_lines_indexs", "polygons_index", "line_index_num", "polygon_num", "lines_capacity", "polygon_capacity"})
        public static class split_lines_t extends Structure{
            public static class ByReference extends split_lines_t implements Structure.ByReference {}
            public static class ByValue extends split_lines_t implements Structure.ByValue{}
            public split_lines_t(){}
            public IntByReference split_lines_indexs;
            public IntByReference polygons_index;
            public int line_index_num;
            public int polygon_num;
            public int lines_capacity;
            public int polygon_capacity;
        }

        /**
         * Point buffer of one polyline or polygon; getResults reads count points from points with
         * toArray.
         */
        @Structure.FieldOrder({"points", "capacity", "count"})
        public static class geom_t extends Structure{
            public static class ByReference extends geom_t implements Structure.ByReference{}
            public static class ByValue extends geom_t implements Structure.ByValue{}
            public point_t.ByReference points;
            public int capacity;
            public int count;
        }

        /**
         * Same layout as polygon_t; next chains polylines, and getResults follows it until null.
         */
        @Structure.FieldOrder({"geom", "next"})
        public static class polyline_t extends Structure{
            public static class ByReference extends polyline_t implements Structure.ByReference{}
            public static class ByValue extends polyline_t implements Structure.ByValue{}
            public polyline_t(){}
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
            public geom_t.ByValue geom;
            public polyline_t.ByReference next;
        }

        /**
         * Node type referenced by polylines_t; Java reaches its polylines only through
         * com_polylines_at_pointer.
         */
        @Structure.FieldOrder({"polyline", "next", "prev"})
        public static class polyline_node_t extends Structure{
            public static class ByReference extends polyline_node_t implements Structure.ByReference{}
            public static class ByValue extends polyline_node_t implements Structure.ByValue{}
            public polyline_node_t(){}
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
            public polyline_t.ByValue polyline;
            public polyline_node_t.ByReference next;
            public polyline_node_t.ByReference prev;
        }

        /**
         * Result set of split_polyline_by_polygon, read through com_polylines_num and
         * com_polylines_at_pointer.
         */
        @Structure.FieldOrder({"header", "trailer", "num", "polygon_num", "polygon_capacity", "index"})
        public static class polylines_t extends Structure{
            public static class ByReference extends polylines_t implements Structure.ByReference{}
            public static class ByValue extends polylines_t implements Structure.ByValue{}
            public polylines_t(){}
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
            public polyline_node_t.ByReference header;
            public polyline_node_t.ByReference trailer;
            public int num;
            public int polygon_num;
            public int polygon_capacity;
            public IntByReference index;
        }

        /**
         * Coordinates are doubles on the native side while ShpPoint uses integers; callers copy
         * ints in and truncate with (int) casts on the way back.
         */
        @Structure.FieldOrder({"x", "y", "z"})
        public static class point_t extends Structure{
            public static class ByReference extends point_t implements Structure.ByReference{}
            public static class ByValue extends point_t implements Structure.ByValue{}
            public double x;
            public double y;
            public double z;
        }

        /**
         * Flat input for batch line reduction: x_value and y_value hold every line's points end to
         * end and line_index holds each line's point count.
         */
        @Structure.FieldOrder({"pt_num", "line_num", "line_index", "x_value", "y_value"})
        public static class line_reduce_in_t extends Structure{
            public static class ByReference extends line_reduce_in_t implements Structure.ByReference{
                /**
                 * Counts are set in Java before line_reduce_in_init so the native side sees them;
                 * each batch method releases the structure with line_reduce_in_free at its end.
                 */
                public ByReference(int[] x_value, int[] y_value, int[] line_index, int pt_num, int line_num) {
                    this.pt_num = pt_num;
                    this.line_num = line_num;
                    instance.func.line_reduce_in_init(this, x_value, y_value, line_index, pt_num, line_num);
                }
            }
            public static class ByValue extends line_reduce_in_t implements Structure.ByValue{}
            public line_reduce_in_t(){}
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
            public int pt_num;
            public int line_num;
            public IntByReference line_index;
            public IntByReference x_value;
            public IntByReference y_value;
        }

        /**
         * Same layout as the input; after algebra_line_reduce_java JNA reads back pt_num and
         * line_num, which size the Java copy arrays.
         */
        @Structure.FieldOrder({"pt_num", "line_num", "line_index", "x_value", "y_value"})
        public static class line_reduce_out_t extends Structure{
            public static class ByReference extends line_reduce_out_t implements Structure.ByReference{}
            public static class ByValue extends line_reduce_out_t implements Structure.ByValue{}
            public int pt_num;
            public int line_num;
            public IntByReference line_index;
            public IntByReference x_value;
            public IntByReference y_value;
        }

        /**
         * Polygon version of line_reduce_in_t with a z array alongside x and y.
         */
        @Structure.FieldOrder({"pt_num", "polygon_num", "polygon_index", "x_value", "y_value", "z_value"})
        public static class polygon_reduce_in_t extends Structure{
            public static class ByReference extends polygon_reduce_in_t implements Structure.ByReference{
                /**
                 * Counts go in first, then polygon_reduce_in_init receives the arrays;
                 * reducePolygonByBatch frees the structure at its end.
                 */
                public ByReference(int[] x_value, int[] y_value,int[] z_value, int[] polygon_index, int pt_num, int polygon_num) {
                    this.pt_num = pt_num;
                    this.polygon_num = polygon_num;
                    instance.func.polygon_reduce_in_init(this, x_value, y_value, z_value, polygon_index, pt_num, polygon_num);
                }
            }
            public static class ByValue extends polygon_reduce_in_t implements Structure.ByValue{}
            public polygon_reduce_in_t(){}
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
            public int pt_num;
            public int polygon_num;
            public IntByReference polygon_index;
            public IntByReference x_value;
            public IntByReference y_value;
            public IntByReference z_value;
        }

        /**
         * Filled by algebra_polygon_reduce_java; pt_num and polygon_num are read back after the
         * call to size the copy arrays.
         */
        @Structure.FieldOrder({"pt_num", "polygon_num", "polygon_index", "x_value", "y_value", "z_value"})
        public static class polygon_reduce_out_t extends Structure{
            public static class ByReference extends polygon_reduce_out_t implements Structure.ByReference{}
            public static class ByValue extends polygon_reduce_out_t implements Structure.ByValue{}
            public int pt_num;
            public int polygon_num;
            public IntByReference polygon_index;
            public IntByReference x_value;
            public IntByReference y_value;
            public IntByReference z_value;
        }

        /**
         * Thresholds sent to the line reduction routines, five doubles in the order permit,
         * min_angel, max_angle, length, height.
         */
        @Structure.FieldOrder({"permit", "min_angel", "max_angle", "length", "height"})
        public static class polyline_param_t extends Structure{
            public static class ByReference extends polyline_param_t implements Structure.ByReference{
                /**
                 * Level-based parameters: type 0 from getReducParamInfo, replaced by
                 * getReducParamRoadInfo when isRoad is true, where backgroundroad selects between
                 * the road variants; backgroundroad has no effect when isRoad is false.
                 */
                public ByReference(byte level,boolean isRoad,boolean backgroundroad) {
                    ReducParamInfo param = TeleConfig.get().getReducParamInfo((byte) 0,level);
                    if(isRoad){
                        param = TeleConfig.get().getReducParamRoadInfo((byte) 0,level,backgroundroad);
                    }
                    this.permit = param.getdPermit();
                    this.min_angel = param.getdMinAngel();
                    this.max_angle = param.getdMaxAngle();
                    this.length = param.getiLength();
                    this.height = param.getiHeight();
                }

                /**
                 * Defaults copied from the static polylineParam array; the reduction methods use
                 * this constructor whenever level is 8 or more.
                 */
                public ByReference() {
                    this.permit = polylineParam[0];
                    this.min_angel = polylineParam[1];
                    this.max_angle = polylineParam[2];
                    this.length = polylineParam[3];
                    this.height = polylineParam[4];
                }
            }

            // Always uses the road parameters, matching ByReference(level, true, backgroundroad).
            public static class ByReferenceRoad extends polyline_param_t implements Structure.ByReference {
                public ByReferenceRoad(byte level,boolean backgroundroad) {
                    ReducParamInfo param = TeleConfig.get().getReducParamRoadInfo((byte) 0,level,backgroundroad);
                    this.permit = param.getdPermit();
                    this.min_angel = param.getdMinAngel();
                    this.max_angle = param.getdMaxAngle();
                    this.length = param.getiLength();
                    this.height = param.getiHeight();
                }

                /**
                 * Same defaults as the no-argument ByReference.
                 */
                public ByReferenceRoad() {
                    this.permit = polylineParam[0];
                    this.min_angel = polylineParam[1];
                    this.max_angle = polylineParam[2];
                    this.length = polylineParam[3];
                    this.height = polylineParam[4];
                }
            }

            public static class ByValue extends polyline_param_t implements Structure.ByValue{}
            public polyline_param_t(){}
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }

            public double permit;
            public double min_angel;
            public double max_angle;
            public double length;
            public double height;//矩形高度差参数
        }

        /**
         * Seven thresholds for polygon reduction, the five line thresholds plus area and
         * sdAngleLen.
         */
        @Structure.FieldOrder({"permit", "min_angel", "max_angle", "length", "height", "area", "sdAngleLen"})
        public static class polygon_param_t extends Structure{
            public static class ByReference extends polygon_param_t implements Structure.ByReference{
                /**
                 * Level-based parameters of type 1 from getReducParamInfo; unlike the line version
                 * there is no road variant.
                 */
                public ByReference(byte level) {
                    ReducParamInfo param = TeleConfig.get().getReducParamInfo((byte) 1,level);
                    this.permit = param.getdPermit();
                    this.min_angel = param.getdMinAngel();
                    this.max_angle = param.getdMaxAngle();
                    this.length = param.getiLength();
                    this.height = param.getiHeight();
                    this.area = param.getiArea();
                    this.sdAngleLen = param.getiSdAngleLen();
                }

                /**
                 * Defaults copied from polygonParam, indices 0 to 6 in field order; used when
                 * level is 8 or more.
                 */
                public ByReference() {
                    this.permit = polygonParam[0];
                    this.min_angel = polygonParam[1];
                    this.max_angle = polygonParam[2];
                    this.length = polygonParam[3];
                    this.height = polygonParam[4];
                    this.area = polygonParam[5];
                    this.sdAngleLen = polygonParam[6];
                }
            }
            public static class ByValue extends polygon_param_t implements Structure.ByValue{}
            public polygon_param_t(){}
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
            public double permit;
            public double min_angel;
            public double max_angle;
            public double length;
            public double height;
            public double area;
            public double sdAngleLen;
        }

        /**
         * Input for tiling lines by a task: the flat point arrays, the task rectangle as bottom,
         * top, left, right, and the number of divisions along x and y.
         */
        @Structure.FieldOrder({"pt_num", "polygon_num", "bottom", "top", "left", "right", "x_division", "y_division", "polygon_index", "x_value", "y_value"})
        public static class division_in_t extends Structure{
            public static class ByReference extends division_in_t implements Structure.ByReference{
                /**
                 * Stores the rectangle and division counts first; division_in_init then receives
                 * the point arrays and counts.
                 */
                public ByReference(int[] x_value, int[] y_value, int[] polygon_index, int pt_num, int polygon_num, int bottom, int top, int left, int right, int x_division, int y_division) {
                    this.pt_num = pt_num;
                    this.polygon_num = polygon_num;
                    this.bottom = bottom;
                    this.top = top;
                    this.left = left;
                    this.right = right;
                    this.x_division = x_division;
                    this.y_division = y_division;
                    instance.func.division_in_init(this, x_value, y_value, polygon_index, pt_num, polygon_num);
                }
            }
            public static class ByValue extends division_in_t implements Structure.ByValue{}
            public division_in_t(){}
            public int pt_num;
            public int polygon_num;
            public int bottom;
            public int top;
            public int left;
            public int right;
            public int x_division;
            public int y_division;
            public IntByReference polygon_index;
            public IntByReference x_value;
            public IntByReference y_value;
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
        }

        /**
         * Tiling result: pieces end to end in x_value and y_value, polygon_index with each piece's
         * point count, task_index_x and task_index_y with each piece's block column and row, and
         * polygons_index with how many pieces each input produced.
         */
        @Structure.FieldOrder({"x_value", "y_value", "polygon_index", "polygons_index", "task_index_x", "task_index_y", "pt_num", "polygon_num", "polygons_num"})
        public static class division_out_t extends Structure{
            public static class ByReference extends division_out_t implements Structure.ByReference{}
            public static class ByValue extends division_out_t implements Structure.ByValue{}
            public IntByReference x_value;
            public IntByReference y_value;
            public IntByReference polygon_index;
            public IntByReference polygons_index;
            public IntByReference task_index_x;
            public IntByReference task_index_y;
            public int pt_num;
            public int polygon_num;
            public int polygons_num;
        }

        /**
         * Polygon tiling input; the same fields as division_in_t plus z_value.
         */
        @Structure.FieldOrder({"pt_num", "polygon_num", "bottom", "top", "left", "right", "x_division", "y_division", "polygon_index", "x_value", "y_value", "z_value"})
        public static class polygon_division_in_t extends Structure{
            public static class ByReference extends polygon_division_in_t implements Structure.ByReference{
                /**
                 * Same order as the line version: scalar fields first, then
                 * polygon_division_in_init with the arrays.
                 */
                public ByReference(int[] x_value, int[] y_value,int[] z_value, int[] polygon_index, int pt_num, int polygon_num, int bottom, int top, int left, int right, int x_division, int y_division) {
                    this.pt_num = pt_num;
                    this.polygon_num = polygon_num;
                    this.bottom = bottom;
                    this.top = top;
                    this.left = left;
                    this.right = right;
                    this.x_division = x_division;
                    this.y_division = y_division;
                    instance.func.polygon_division_in_init(this, x_value, y_value, z_value, polygon_index, pt_num, polygon_num);
                }
            }
            public static class ByValue extends polygon_division_in_t implements Structure.ByValue{}
            public polygon_division_in_t(){}
            public int pt_num;
            public int polygon_num;
            public int bottom;
            public int top;
            public int left;
            public int right;
            public int x_division;
            public int y_division;
            public IntByReference polygon_index;
            public IntByReference x_value;
            public IntByReference y_value;
            public IntByReference z_value;
            @Override
            public void useMemory(Pointer p) {
                super.useMemory(p); read();
            }
        }

        /**
         * Polygon tiling result with the same meaning as division_out_t plus per-point z.
         */
        @Structure.FieldOrder({"x_value", "y_value", "z_value", "polygon_index", "polygons_index", "task_index_x", "task_index_y", "pt_num", "polygon_num", "polygons_num"})
        public static class polygon_division_out_t extends Structure{
            public static class ByReference extends polygon_division_out_t implements Structure.ByReference{}
            public static class ByValue extends polygon_division_out_t implements Structure.ByValue{}
            public IntByReference x_value;
            public IntByReference y_value;
            public IntByReference z_value;
            public IntByReference polygon_index;
            public IntByReference polygons_index;
            public IntByReference task_index_x;
            public IntByReference task_index_y;
            public int pt_num;
            public int polygon_num;
            public int polygons_num;
        }
    }

    //************************************缩线缩面算法*****************************************************************//
    private static double[] polylineParam = {0.01,0.001,178.5,0,0}; //线缩线参数: permit, min_angel, max_angle, length, height
    /**
     * Read only by the no-argument polygon_param_t.ByReference constructor, so it takes effect for
     * every polygon reduction with level 8 or more.
     */
    private static double[] polygonParam = {0.01,0.001,178.5,0,0,0,300}; //面缩面参数: permit, min_angel, max_angle, length, height, area, side_angel_length
    //单个图面缩面算法JAVA接口
    public static List<ShpPoint> reduc_polygon(List<ShpPoint> sourcepolygon,byte level){
        // Simplifies one polygon and returns its points with z, or null when the library returns 1
        // or reports a negative count. Both native polygons are freed on every return path.
        GeomitryFunc.polygon_t.ByReference pPolygon = toPolygon(sourcepolygon);
        GeomitryFunc.polygon_t.ByReference resultPolygon = new GeomitryFunc.polygon_t.ByReference();

        GeomitryFunc.polygon_param_t.ByReference param=null;
        // level is a signed byte, so a negative level falls to the configured branch, not the
        // defaults.
        if(level >= 8){
            param = new GeomitryFunc.polygon_param_t.ByReference();
        }else{
            param = new GeomitryFunc.polygon_param_t.ByReference(level);
        }
        List<ShpPoint> polygonShp = new ArrayList<>();
        int flag = instance.func.reduc_polygon(pPolygon, resultPolygon,param);
        if(flag == 1){
            instance.func.com_polygon_free(pPolygon);
            instance.func.com_polygon_free(resultPolygon);
            return null;
        }
        // Reads one point beyond the count the library reports, the same convention
        // SplitPolygonByPolygon uses, so a reported 0 still yields one point; the following check
        // returns null only for a reported count of -1 or less.
        int iSize = instance.func.com_polygon_num(resultPolygon)+1;
        if(iSize <= 0){
            instance.func.com_polygon_free(pPolygon);
            instance.func.com_polygon_free(resultPolygon);
            return null;
        }
        int x[] = new int[iSize];
        int y[] = new int[iSize];
        int z[] = new int[iSize];

        // All three capacities equal iSize, matching the arrays just allocated.
        instance.func.com_polygon_at_points_z(resultPolygon, x, y,z, iSize, iSize,iSize);

        for(int i=0; i<iSize; i++){
            ShpPoint point = new ShpPoint();
            point.x = x[i];
            point.y = y[i];
            // The native z is an int; the short cast keeps only its low 16 bits.
            point.z = (short) z[i];
            polygonShp.add(point);
        }
        instance.func.com_polygon_free(pPolygon);
        instance.func.com_polygon_free(resultPolygon);
        return polygonShp;
    }
    //单条图线缩线算法JAVA接口
    public static List<ShpPoint> reduc_polyline(List<ShpPoint> sourcepolyline,byte level){
        // Simplifies one polyline with the same level rule as reduc_polygon, reading exactly
        // com_polyline_num points and no z; it returns null for status 1 or a count of zero or
        // less, freeing both polylines on every path.
        GeomitryFunc.polyline_t.ByReference pPolyline = toPolyline(sourcepolyline);
        GeomitryFunc.polyline_t.ByReference resultPolyline = new GeomitryFunc.polyline_t.ByReference();

        GeomitryFunc.polyline_param_t.ByReference param = null;
        if(level >= 8){
            param = new GeomitryFunc.polyline_param_t.ByReference();
        }else{
            // isRoad is false, so the general type-0 parameters apply.
            param = new GeomitryFunc.polyline_param_t.ByReference(level,false,false);
        }

        int flag = instance.func.reduc_polyline(pPolyline, resultPolyline,param);
        if(flag == 1){
            instance.func.com_polyline_free(pPolyline);
            instance.func.com_polyline_free(resultPolyline);
            return null;
        }

        List<ShpPoint> polylineShp=new ArrayList<>();
        int iSize = instance.func.com_polyline_num(resultPolyline);
        if(iSize <= 0){
            instance.func.com_polyline_free(pPolyline);
            instance.func.com_polyline_free(resultPolyline);
            return null;
        }
        int x[] = new int[iSize];
        int y[] = new int[iSize];
        instance.func.com_polyline_at_points(resultPolyline, x, y, iSize, iSize);
        for(int i=0; i<iSize; i++){
            ShpPoint point = new ShpPoint();
            point.x = x[i];
            point.y = y[i];
            polylineShp.add(point);
        }
        instance.func.com_polyline_free(pPolyline);
        instance.func.com_polyline_free(resultPolyline);
        return polylineShp;
    }
    //多个问题面调用JAVA算法接口
    public static Map<Integer, List<BaseShape>> ErrorPolygonsProcess(List<BaseShape> polygonShps) {
        //初始化polygons_java_t
        GeomitryFunc.polygons_java_t.ByReference polygons_java_t = toPolygons_java_t(polygonShps);
        //初始化结果集
        GeomitryFunc.polygons_java_t.ByReference results = new GeomitryFunc.polygons_java_t.ByReference();
        // Sends all polygons in one flat batch to error_polygons_process and rebuilds, per input
        // index, the polygons it became. After the native call JNA has read back pt_num and
        // polygon_num on results, which size the copy arrays.
        instance.func.com_polygons_java_init(results);
        //第三步调用问题面处理程序
        int []polygons_div_num = new int[polygonShps.size()];
        // The per-input counts come back in input order, which the rebuild loop below depends on.
        instance.func.error_polygons_process(polygons_java_t,results,polygons_div_num);
        //第四步获取结果集
        int []x_value = new int[results.pt_num];
        int []y_value = new int[results.pt_num];
        int []z_value = new int[results.pt_num];
        int []polygon_index = new int[results.polygon_num];
        instance.func.get_polygons_java_value(results,x_value,y_value,z_value,polygon_index);
        //第五步将结果集存入结果集Map
        Map<Integer, List<BaseShape>> resultMap = new HashMap<Integer, List<BaseShape>>();
        // pointIndex walks the flat point arrays and curPolygonIndex the per-polygon counts; both
        // only move forward. Example: polygons_div_num {2,1} with polygon_index {4,3,5} gives
        // input 0 polygons from points 0-3 and 4-6, and input 1 one polygon from points 7-11.
        int pointIndex = 0;
        int curPolygonIndex = 0;
        for(int i=0;i<polygons_div_num.length;i++){
            List<BaseShape> resultShapes = new ArrayList<BaseShape>();
            for(int j=0;j<polygons_div_num[i];j++){
                List<ShpPoint> shpPoints = new ArrayList<>();
                //第j个图面点的个数
                int pointNum = polygon_index[curPolygonIndex++];
                for(int k=0; k<pointNum; k++){
                    int index = pointIndex++;
                    ShpPoint point = new ShpPoint(x_value[index],y_value[index]);
                    shpPoints.add(point);
                }
                // A polygon with zero points still advances the counters but adds no shape, so a
                // list can be shorter than its count.
                if(shpPoints.size() > 0){
                    TelePolygonShp shp = new TelePolygonShp();
                    shp.setCoordinate(shpPoints);
                    resultShapes.add(shp);
                }
            }
            // Every input index gets a key, even when its list is empty.
            resultMap.put(i, resultShapes);
        }
        //第六步free初始化的结构体
        instance.func.com_polygons_java_free(polygons_java_t);
        instance.func.com_polygons_java_free(results);
        return resultMap;
    }
    //多个带环状线的面，拆分成多个凸多边形
    public static void SplitConvexBoundaryPolygon(List<BaseShape> polygonShps) {
        //初始化polygons_java_t
        GeomitryFunc.polygons_java_t.ByReference polygons_java_t = toPolygons_java_t(polygonShps);
        //初始化split_lines_t
        GeomitryFunc.split_lines_t.ByReference split_lines_t = new GeomitryFunc.split_lines_t.ByReference();
        // Cuts the polygons into convex parts in one batch and stores on each input shape the
        // slice of split-line indices that belongs to it. After polygons_to_convex, JNA has read
        // back line_index_num and polygon_num on split_lines_t.
        instance.func.com_split_lines_init(split_lines_t);
        //第三步，调用多边形切割
        instance.func.polygons_to_convex(polygons_java_t, split_lines_t);
        //第四步，获取切割后多边形结果
        int line_index_num = split_lines_t.line_index_num;
        int polygon_num = split_lines_t.polygon_num;
        int []split_lines_indexs = new int[line_index_num];
        int []polygons_index = new int[polygon_num];
        instance.func.get_split_lines_value(split_lines_t,split_lines_indexs,polygons_index);
        // seek2 is where polygon j's slice begins in split_lines_indexs. Example: polygons_index
        // {4,2} gives polygon 0 entries 0-3 and LineIndexNum 2, polygon 1 entries 4-5 and
        // LineIndexNum 1.
        int seek2=0;
        // Slices are assigned by position, so the library must report no more polygons than
        // polygonShps holds or get(j) throws.
        for(int j=0;j<polygon_num;j++) {
            int[] splitlinesindexs = Arrays.copyOfRange(split_lines_indexs,seek2,polygons_index[j] + seek2);
            int[] bsplitlinesindexs = new int[splitlinesindexs.length];
            for(int i=0;i<splitlinesindexs.length;i++){
                bsplitlinesindexs[i] = splitlinesindexs[i];
            }
            polygonShps.get(j).setSplitLinesIndexs(bsplitlinesindexs);//拆分多边形圈线索引构建
            // Each split line takes two index entries, hence the halving; the byte cast wraps once
            // a polygon has 256 or more entries.
            polygonShps.get(j).setLineIndexNum((byte)(polygons_index[j]/2));//拆分多边形圈线数目
            seek2 = polygons_index[j]+seek2;
        }
        //第五步，free初始化结构体
        instance.func.com_polygons_java_free(polygons_java_t);
        instance.func.com_split_lines_free(split_lines_t);
    }
    //批量调用缩线函数
    public static void reducePolylineByBatch(List<PolylineShp> polylineShps,byte level){

        //第一步,创建结构体
        GeomitryFunc.line_reduce_in_t.ByReference reduce_in = toLine_reduce_in_t(polylineShps);
        //第二步，创建结果集
        GeomitryFunc.line_reduce_out_t.ByReference reduce_out = new GeomitryFunc.line_reduce_out_t.ByReference();
        // Simplifies all lines in one native call and replaces each shape's coordinates with its
        // result, matched by position. The Java copy arrays are sized afterwards from the counts
        // read back, not from these 512 capacities.
        instance.func.line_reduce_out_init(reduce_out, 512, 512);
        //第三步，调用缩线接口
        GeomitryFunc.polyline_param_t.ByReference param=null;
        if(level >= 8){
            param = new GeomitryFunc.polyline_param_t.ByReference();
        }else{
            param = new GeomitryFunc.polyline_param_t.ByReference(level,false,false);
        }
        // JNA writes the output structure back to Java after this call, so pt_num and line_num
        // below hold the library's result counts.
        instance.func.algebra_line_reduce_java(reduce_in, reduce_out, param);
        //将结果写回对应的线图层
        int []x_value = new int[reduce_out.pt_num];
        int []y_value = new int[reduce_out.pt_num];
        int []line_index = new int[reduce_out.line_num];
        instance.func.get_line_reduce_out_value(reduce_out,x_value,y_value,line_index);
        int pointIndex = 0;
        int seek = 0;
        for(int i=0;i<line_index.length;i++){
            int pointNum = line_index[i];  //第i个线点的个数
            seek = pointIndex;
            List<ShpPoint> shpPoints = new ArrayList<>();
            int k = seek;
            for(; k<pointNum+seek; k++){
                ShpPoint point = new ShpPoint(x_value[k],y_value[k]);
                shpPoints.add(point);
                pointIndex++;
            }
            // Write-back is by position, so results must come back in input order and no more
            // lines than the list holds; the new points carry no z.
            polylineShps.get(i).setCoordinate(shpPoints);
        }
        //第四步，free初始化的结构体
        instance.func.line_reduce_in_free(reduce_in);
        instance.func.line_reduce_out_free(reduce_out);
    }
    //批量调用特殊线的缩线函数
    public static void reduceRoadlineByBatch(List<PolylineShp> polylineShps,byte level ,boolean background){
        //第一步,创建结构体
        GeomitryFunc.line_reduce_in_t.ByReference reduce_in = toLine_reduce_in_t(polylineShps);
        //第二步，创建结果集
        GeomitryFunc.line_reduce_out_t.ByReference reduce_out = new GeomitryFunc.line_reduce_out_t.ByReference();
        // Same batch flow as reducePolylineByBatch, but below level 8 it uses road parameters,
        // with background choosing the background-road variant.
        instance.func.line_reduce_out_init(reduce_out, 512, 512);
        //第三步，调用缩线接口
        GeomitryFunc.polyline_param_t.ByReference param=null;
        if(level >= 8){
            param = new GeomitryFunc.polyline_param_t.ByReference();
        }else{
            param = new GeomitryFunc.polyline_param_t.ByReference(level,true,background);
        }
        instance.func.algebra_line_reduce_java(reduce_in, reduce_out, param);
        //将结果写回对应的线图层
        int []x_value = new int[reduce_out.pt_num];
        int []y_value = new int[reduce_out.pt_num];
        int []line_index = new int[reduce_out.line_num];
        instance.func.get_line_reduce_out_value(reduce_out,x_value,y_value,line_index);
        int pointIndex = 0;
        int seek = 0;
        for(int i=0;i<line_index.length;i++){
            int pointNum = line_index[i];  //第i个线点的个数
            seek = pointIndex;
            List<ShpPoint> shpPoints = new ArrayList<>();
            int k = seek;
            for(; k<pointNum+seek; k++){
                ShpPoint point = new ShpPoint(x_value[k],y_value[k]);
                shpPoints.add(point);
                pointIndex++;
            }
            // Same positional write-back as the general line batch.
            polylineShps.get(i).setCoordinate(shpPoints);
        }
        //第四步，free初始化的结构体
        instance.func.line_reduce_in_free(reduce_in);
        instance.func.line_reduce_out_free(reduce_out);
    }

    //按角度、长度和三角形高剔除道路形状点（连接点保留）
    public static void newreduceRoadlineByBatch(List<PolylineShp> polylineShps,byte level ,Map<ShpPoint, List<Road_M>> connectdotmapT6){
        // Thins road lines in place, without the native library. Each interior point is tested on
        // the angle at the point, the chord between its neighbours (l3) and its height above that
        // chord (h) against per-level limits, and matching points are removed unless they are keys
        // of connectdotmapT6. Endpoints are never tested.
        for(PolylineShp polylineShp:polylineShps){
            List<Integer> list = new ArrayList<>();
            List<ShpPoint> listshppoint=polylineShp.getCoordinate();
            // Every test uses the original neighbours, because removals happen only after the
            // whole scan of a line.
            for(int i=1;i<listshppoint.size()-1;i++){
                double tanb = 0; //斜率
                double tan = 0;
                double h = 0;
                double angle = 0;
                // A point equal to its predecessor is removed even when it is a connection point,
                // since this branch does not consult the map.
                if(listshppoint.get(i-1).getX() == listshppoint.get(i).getX() && listshppoint.get(i-1).getY() == listshppoint.get(i).getY()){
                    list.add(i);
                }else {
                    // l1 and l2 are the distances to the previous and next point, l3 the distance
                    // between those two neighbours.
                    double l1 = Math.sqrt((listshppoint.get(i-1).getX()-listshppoint.get(i).getX())*(listshppoint.get(i-1).getX()-listshppoint.get(i).getX())+
                            (listshppoint.get(i-1).getY()-listshppoint.get(i).getY())*(listshppoint.get(i-1).getY()-listshppoint.get(i).getY()));
                    double l2 = Math.sqrt((listshppoint.get(i+1).getX()-listshppoint.get(i).getX())*(listshppoint.get(i+1).getX()-listshppoint.get(i).getX())+
                            (listshppoint.get(i+1).getY()-listshppoint.get(i).getY())*(listshppoint.get(i+1).getY()-listshppoint.get(i).getY()));
                    double l3 = Math.sqrt((listshppoint.get(i+1).getX()-listshppoint.get(i-1).getX())*(listshppoint.get(i+1).getX()-listshppoint.get(i-1).getX())+
                            (listshppoint.get(i+1).getY()-listshppoint.get(i-1).getY())*(listshppoint.get(i+1).getY()-listshppoint.get(i-1).getY()));
                    double blog =   (listshppoint.get(i-1).getX()-listshppoint.get(i).getX())*(listshppoint.get(i+1).getX()-listshppoint.get(i).getX()) +
                            (listshppoint.get(i+1).getY()-listshppoint.get(i).getY())*(listshppoint.get(i-1).getY()-listshppoint.get(i).getY());  //两个向量点乘， =0:90度， <0:>90度， >0:<90度
                    // A zero dot product means a right angle; every threshold test is skipped, so
                    // such a point is kept.
                    if(blog != 0){
                        // tanb is the absolute cross product divided by the signed dot product of
                        // the two edge vectors, the tangent of the angle at the point. After atan
                        // and abs, tan equals that angle when it is obtuse and 180 minus it when
                        // acute, so both a nearly straight run and a sharp spike give values near
                        // 180.
                        tanb = Math.abs((listshppoint.get(i+1).getY()-listshppoint.get(i).getY())*(listshppoint.get(i-1).getX()-listshppoint.get(i).getX()) -
                                (listshppoint.get(i-1).getY()-listshppoint.get(i).getY())*(listshppoint.get(i+1).getX()-listshppoint.get(i).getX())) /
                                ((listshppoint.get(i-1).getX()-listshppoint.get(i).getX())*(listshppoint.get(i+1).getX()-listshppoint.get(i).getX()) +
                                        (listshppoint.get(i+1).getY()-listshppoint.get(i).getY())*(listshppoint.get(i-1).getY()-listshppoint.get(i).getY()));
                        // Example: (0,0), (10,0), (20,1): dot -100, cross magnitude 10, tanb -0.1,
                        // atan -5.71 degrees, tan 174.29. Exactly collinear points give tanb -0.0
                        // and tan 180, which exceeds every level's upper limit.
                        tan =  180 - Math.abs(Math.toDegrees(Math.atan(tanb)));
                        double p = (l1 + l2 +l3)/2;
                        // Heron's formula gives the triangle's area from the semi-perimeter p, and
                        // the height over base l3 is twice the area over l3. For the example above
                        // l3 is 20.02 and h about 0.50, so at level 0 (limits 178.5, 2, 0.1) the
                        // point stays.
                        h = 2* Math.sqrt(p*(p-l1)*(p-l2)*(p-l3))/l3;   //三角形高
                        // Levels 0 to 7 each have their own angle, chord and height limits; any
                        // other level, including 8 and above, removes only repeated points. At
                        // most one block matches a level, so each index is added once and the list
                        // stays ascending.
                        if((level == 0) && (tan < 0.001 || tan > 178.5 || l3 < 2 || h < 0.1) &&
                                (!connectdotmapT6.containsKey(listshppoint.get(i)))){
                            list.add(i);
                        }
                        if((level == 1) && (tan < 0.001 || tan > 179.999 || l3 < 3 || h < 0.5) &&
                                (!connectdotmapT6.containsKey(listshppoint.get(i)))){
                            list.add(i);
                        }
                        if((level == 2) && (tan < 0.001 || tan > 179.999 || l3 < 3 || h < 0.5) &&
                                (!connectdotmapT6.containsKey(listshppoint.get(i)))){
                            list.add(i);
                        }
                        if((level == 3) && (tan < 0.001 || tan > 179.999 || l3 < 4 || h < 0.5) &&
                                (!connectdotmapT6.containsKey(listshppoint.get(i)))){
                            list.add(i);
                        }
                        if((level == 4) && (tan < 0.001 || tan > 175 || l3 < 3 || h < 0.3) &&
                                (!connectdotmapT6.containsKey(listshppoint.get(i)))){
                            list.add(i);
                        }
                        if((level == 5) && (tan < 0.001 || tan > 175 || l3 < 3 || h < 0.5) &&
                                (!connectdotmapT6.containsKey(listshppoint.get(i)))){
                            list.add(i);
                        }
                        if((level == 6) && (tan < 0.001 || tan > 179.999 || l3 < 4 || h < 0.5) &&
                                (!connectdotmapT6.containsKey(listshppoint.get(i)))){
                            list.add(i);
                        }
                        if((level == 7) && (tan < 0.001 || tan > 179.999 || l3 < 3 || h < 0.5) &&
                                (!connectdotmapT6.containsKey(listshppoint.get(i)))){
                            list.add(i);
                        }
                    }
                }
            }
            // Removing from the highest collected index down keeps the lower indices pointing at
            // the same points.
            if(list.size() != 0){
                for(int j = list.size()-1;j>=0;j--){
                    // The guard keeps the current first and last point of the list.
                    if(list.get(j)!=polylineShp.getCoordinate().size()-1 && list.get(j)!=0){
                        // Assigning to an int makes the next call List.remove(int index), not
                        // removal of an equal Integer element.
                        int x = list.get(j);
                        polylineShp.getCoordinate().remove(x);
                    }
                }
            }
        }
    }


    //批量调用道路名称标牌线的缩线函数
    public static void reduceRoadNameSignInfoByBatch(List<BaseShape> polylineShps,byte level){
        //第一步,创建结构体
        GeomitryFunc.line_reduce_in_t.ByReference reduce_in = toRoadName_reduce_in_t(polylineShps);
        //第二步，创建结果集
        GeomitryFunc.line_reduce_out_t.ByReference reduce_out = new GeomitryFunc.line_reduce_out_t.ByReference();
        // Same batch flow over any BaseShape lines, converted by toRoadName_reduce_in_t; below
        // level 8 it uses the road parameters without the background variant.
        instance.func.line_reduce_out_init(reduce_out, 512, 512);
        //第三步，调用缩线接口
        GeomitryFunc.polyline_param_t.ByReference param=null;
        if(level >= 8){
            param = new GeomitryFunc.polyline_param_t.ByReference();
        }else{
            param = new GeomitryFunc.polyline_param_t.ByReference(level,true,false);
        }
        instance.func.algebra_line_reduce_java(reduce_in, reduce_out, param);
        //将结果写回对应的线图层
        int []x_value = new int[reduce_out.pt_num];
        int []y_value = new int[reduce_out.pt_num];
        int []line_index = new int[reduce_out.line_num];
        instance.func.get_line_reduce_out_value(reduce_out,x_value,y_value,line_index);
        int pointIndex = 0;
        int seek = 0;
        for(int i=0;i<line_index.length;i++){
            int pointNum = line_index[i];  //第i个线点的个数
            seek = pointIndex;
            List<ShpPoint> shpPoints = new ArrayList<>();
            int k = seek;
            for(; k<pointNum+seek; k++){
                ShpPoint point = new ShpPoint(x_value[k],y_value[k]);
                shpPoints.add(point);
                pointIndex++;
            }
            polylineShps.get(i).setCoordinate(shpPoints);
        }
        //第四步，free初始化的结构体
        instance.func.line_reduce_in_free(reduce_in);
        instance.func.line_reduce_out_free(reduce_out);
    }

    //批量调用面的缩面函数
    public static void reducePolygonByBatch(List<PolygonShp> polygonShps,byte level){
        //第一步,创建结构体
        GeomitryFunc.polygon_reduce_in_t.ByReference reduce_in = toPolygon_reduce_in_t(polygonShps);
        //第二步，创建结果集
        GeomitryFunc.polygon_reduce_out_t.ByReference reduce_out = new GeomitryFunc.polygon_reduce_out_t.ByReference();
        // Batch polygon simplification: flattens x, y and z, runs algebra_polygon_reduce_java and
        // replaces each shape's coordinates by position. The rebuilt points carry x and y only.
        instance.func.polygon_reduce_out_init(reduce_out, 512, 512);
        //第三步，调用缩面接口
        GeomitryFunc.polygon_param_t.ByReference param=null;
        if(level >= 8){
            param = new GeomitryFunc.polygon_param_t.ByReference();
        }else{
            param = new GeomitryFunc.polygon_param_t.ByReference(level);
        }
        // As in the line batch, JNA reads pt_num and polygon_num back after this call and they
        // size the copy arrays.
        instance.func.algebra_polygon_reduce_java(reduce_in, reduce_out, param);
        //将结果写回对应的面图层
        int []x_value = new int[reduce_out.pt_num];
        int []y_value = new int[reduce_out.pt_num];
        int []z_value = new int[reduce_out.pt_num];
        int []polygon_index = new int[reduce_out.polygon_num];
        instance.func.get_polygon_reduce_out_value(reduce_out,x_value,y_value,z_value,polygon_index);
        int pointIndex = 0;
        int seek = 0;
        for(int i=0;i<polygon_index.length;i++){
            int pointNum = polygon_index[i];  //第i个面点的个数
            seek = pointIndex;
            List<ShpPoint> shpPoints = new ArrayList<>();
            int k = seek;
            for(; k<pointNum+seek; k++){
                ShpPoint point = new ShpPoint(x_value[k],y_value[k]);
                shpPoints.add(point);
                pointIndex++;
            }
            polygonShps.get(i).setCoordinate(shpPoints);
        }
        //第四步，free初始化的结构体
        instance.func.polygon_reduce_in_free(reduce_in);
        instance.func.polygon_reduce_out_free(reduce_out);
    }



    /**********************************************************************************************************/


    //************************************分幅拆分算法**************************************//
    public static Map<Integer, Map<String,List<PolylineShp>>> SplitPolylineByTask(List<PolylineShp> polylineShps, Task task) {
        //第一步,创建结构体
        GeomitryFunc.division_in_t.ByReference division_in_t = toDivision_in_t(polylineShps, task);
        //第二步，创建结果集
        GeomitryFunc.division_out_t.ByReference division_out_t = new GeomitryFunc.division_out_t.ByReference();
        // Cuts each line into pieces along the task's grid and returns, per input index, the
        // pieces grouped under a block key of the form column;row. The third capacity is the
        // number of input lines.
        instance.func.division_out_init(division_out_t, 512, 512,polylineShps.size());
        //第三步，调用分幅接口
        instance.func.algebra_polyline_intersec_java(division_in_t, division_out_t);
        //将结果写回对应的线图层
        int []x_value = new int[division_out_t.pt_num];
        int []y_value = new int[division_out_t.pt_num];
        int []polygon_index = new int[division_out_t.polygon_num];
        int []polygons_index = new int[division_out_t.polygons_num];
        int []task_index_x = new int[division_out_t.polygon_num];
        int []task_index_y = new int[division_out_t.polygon_num];

        instance.func.get_division_out_value(division_out_t,x_value,y_value,polygon_index,task_index_x,task_index_y,polygons_index);

        Map<Integer, Map<String,List<PolylineShp>>> result = new HashMap<>();
        int index = 0;
        int pointIndex = 0;
        // index counts pieces across all inputs and pointIndex points across all pieces, both read
        // strictly in order. Example: polygons_index {2,1} with polygon_index {3,2,4} gives input
        // 0 pieces 0 and 1 (points 0-2 and 3-4) and input 1 piece 2 (points 5-8).
        for(int i=0; i<polygons_index.length; i++) {
            List<PolylineShp>  shps = new ArrayList<>(polygons_index[i]);
            int seek2 = index;
            for (int j = seek2; j < polygons_index[i]+seek2; j++) {
                List<ShpPoint> shpPoints = new ArrayList<>();
                int pointNum = polygon_index[j];  //第j个
                int seek = pointIndex;
                for(int k = seek; k<pointNum+seek; k++){
                    ShpPoint point = new ShpPoint(x_value[k],y_value[k]);
                    shpPoints.add(point);
                    pointIndex++;
                }

                if(shpPoints.size() > 0){
                    PolylineShp shp = new PolylineShp();
                    shp.setCoordinate(shpPoints);
                    // Block position comes from the per-piece task index arrays, indexed by piece
                    // j, not by input i.
                    shp.iblockX = task_index_x[j];
                    shp.iblockY = task_index_y[j];
                    shps.add(shp);
                }
                index++;
            }
            // Inputs whose pieces are all empty get no entry in the result map. Key example:
            // iblockX 2 and iblockY 5 give "2;5".
            if (shps.size() > 0) {
                Map<String,List<PolylineShp>> shpsMap = new HashMap<>();
                for(int j=0;j<shps.size();j++){
                    String blockNo = shps.get(j).iblockX+";"+shps.get(j).iblockY;
                    if(shpsMap.get(blockNo)==null){
                        shpsMap.put(blockNo,new ArrayList<PolylineShp>());
                    }
                    shpsMap.get(blockNo).add(shps.get(j));
                }
                result.put(i, shpsMap);
            }
        }

        //第六步，free获取的结果
        instance.func.division_in_free(division_in_t);
        instance.func.division_out_free(division_out_t);
        return result;
    }

    /**
     * Polygon version of SplitPolylineByTask: the same slicing and block grouping, with z kept on
     * every point.
     */
    public static Map<Integer, Map<String,List<PolygonShp>>> SplitPolygonByTask(List<PolygonShp> polygonShps, Task task) {
        //第一步,创建结构体
        GeomitryFunc.polygon_division_in_t.ByReference division_in_t = toPolygonDivision_in_t(polygonShps, task);
        //第二步，创建结果集
        GeomitryFunc.polygon_division_out_t.ByReference division_out_t = new GeomitryFunc.polygon_division_out_t.ByReference();
        instance.func.polygon_division_out_init(division_out_t, 512, 512,polygonShps.size());
        //第三步，调用分幅接口
        instance.func.algebra_polygon_intersec_java(division_in_t, division_out_t);
        //将结果写回对应的面图层
        int []x_value = new int[division_out_t.pt_num];
        int []y_value = new int[division_out_t.pt_num];
        int []z_value = new int[division_out_t.pt_num];
        int []polygon_index = new int[division_out_t.polygon_num];
        int []polygons_index = new int[division_out_t.polygons_num];
        int []task_index_x = new int[division_out_t.polygon_num];
        int []task_index_y = new int[division_out_t.polygon_num];

        instance.func.get_polygon_division_out_value(division_out_t,x_value,y_value,z_value,polygon_index,task_index_x,task_index_y,polygons_index);

        Map<Integer, Map<String,List<PolygonShp>>> result = new HashMap<>();
        int index = 0;
        int pointIndex = 0;
        for(int i=0; i<polygons_index.length; i++) {
            List<PolygonShp>  shps = new ArrayList<>(polygons_index[i]);
            int seek2 = index;
            for (int j = seek2; j < polygons_index[i]+seek2; j++) {
                List<ShpPoint> shpPoints = new ArrayList<>();
                int pointNum = polygon_index[j];  //第j个
                int seek = pointIndex;
                for(int k = seek; k<pointNum+seek; k++){
                    // z narrows to short, keeping the low 16 bits of the native value.
                    ShpPoint point = new ShpPoint(x_value[k],y_value[k],(short)z_value[k]);
                    shpPoints.add(point);
                    pointIndex++;
                }

                if(shpPoints.size() > 0){
                    PolygonShp shp = new PolygonShp();
                    shp.setCoordinate(shpPoints);
                    shp.iblockX = task_index_x[j];
                    shp.iblockY = task_index_y[j];
                    shps.add(shp);
                }
                index++;
            }
            if (shps.size() > 0) {
                Map<String,List<PolygonShp>> shpsMap = new HashMap<>();
                for(int j=0;j<shps.size();j++){
                    String blockNo = shps.get(j).iblockX+";"+shps.get(j).iblockY;
                    if(shpsMap.get(blockNo)==null){
                        shpsMap.put(blockNo,new ArrayList<PolygonShp>());
                    }
                    shpsMap.get(blockNo).add(shps.get(j));
                }
                result.put(i, shpsMap);
            }
        }

        //第六步，free获取的结果
        instance.func.polygon_division_in_free(division_in_t);
        instance.func.polygon_division_out_free(division_out_t);
        return result;
    }

    //客货条自交线分幅拆分算法
    public static Map<Integer, List<PolylineShp>> SplitCRailwaylineByTask(List<List<ShpPoint>> polylineShps, Task task) {
        //第一步,创建结构体
        GeomitryFunc.division_in_t.ByReference division_in_t = toDivision_in_tForCRailwayline(polylineShps, task);
        //第二步，创建结果集
        GeomitryFunc.division_out_t.ByReference division_out_t = new GeomitryFunc.division_out_t.ByReference();
        // Tiles raw point lists over the task rectangle as a single cell (see
        // toDivision_in_tForCRailwayline) and returns each input's pieces as one list, without
        // grouping by block.
        instance.func.division_out_init(division_out_t, 512, 512,polylineShps.size());
        //第三步，调用分幅接口
        instance.func.algebra_polyline_intersec_java(division_in_t, division_out_t);
        //将结果写回对应的线图层
        int []x_value = new int[division_out_t.pt_num];
        int []y_value = new int[division_out_t.pt_num];
        int []polygon_index = new int[division_out_t.polygon_num];
        int []polygons_index = new int[division_out_t.polygons_num];
        int []task_index_x = new int[division_out_t.polygon_num];
        int []task_index_y = new int[division_out_t.polygon_num];

        instance.func.get_division_out_value(division_out_t,x_value,y_value,polygon_index,task_index_x,task_index_y,polygons_index);

        Map<Integer, List<PolylineShp>> result = new HashMap<>();
        int index = 0;
        int pointIndex = 0;
        for(int i=0; i<polygons_index.length; i++) {
            List<PolylineShp>  shps = new ArrayList<>(polygons_index[i]);
            int seek2 = index;
            for (int j = seek2; j < polygons_index[i]+seek2; j++) {
                List<ShpPoint> shpPoints = new ArrayList<>();
                int pointNum = polygon_index[j];  //第j个
                int seek = pointIndex;
                for(int k = seek; k<pointNum+seek; k++){
                    ShpPoint point = new ShpPoint(x_value[k],y_value[k]);
                    shpPoints.add(point);
                    pointIndex++;
                }

                if(shpPoints.size() > 0){
                    PolylineShp shp = new PolylineShp();
                    shp.setCoordinate(shpPoints);
                    shps.add(shp);
                }
                index++;
            }
            if (shps.size() > 0) {
                // Inputs with no non-empty piece are left out of the map.
                result.put(i, shps);
            }
        }

        //第六步，free获取的结果
        instance.func.division_in_free(division_in_t);
        instance.func.division_out_free(division_out_t);
        return result;
    }
    //**********************************点线面关系判断及中心点求取************************************//
    //用面切割线
    public static List<PolylineShp> SplitPolylineByPolygon(List<ShpPoint> polylineSource, List<ShpPoint> polygon) {

        //构建数据结构
        GeomitryFunc.polyline_t.ByReference pPolyline = toPolyline(polylineSource);
        // Cuts a line by a polygon. Status 0 returns the pieces the library produced, status 1
        // returns the source points as one shape, and any other status an empty list; all three
        // native structures are freed before returning.
        GeomitryFunc.polygon_t.ByReference pPolygon = toPolygon(polygon);
        GeomitryFunc.polylines_t.ByReference ppPolyline = new GeomitryFunc.polylines_t.ByReference();
        instance.func.com_polylines_init(ppPolyline);
        //调用分割算法
        List<PolylineShp> polylineShps = new ArrayList<>();
        int flag = instance.func.split_polyline_by_polygon(pPolyline, pPolygon, ppPolyline);
        if (flag == 0) {
            int num = instance.func.com_polylines_num(ppPolyline);
            GeomitryFunc.polyline_t.ByReference polyline;
            for (int i = 0; i < num; i++) {
                // Pieces are fetched by zero-based position; the returned structure is read from
                // native memory at once by the useMemory override.
                polyline = instance.func.com_polylines_at_pointer(ppPolyline, i);
                List<ShpPoint> coordinate = new ArrayList<>();
                int iSize = instance.func.com_polyline_num(polyline);
                // A piece reporting no points produces no shape.
                if (iSize != 0) {
                    int x[] = new int[iSize];
                    int y[] = new int[iSize];
                    instance.func.com_polyline_at_points(polyline, x, y, iSize, iSize);
                    for (int j = 0; j < iSize; j++) {
                        ShpPoint point = new ShpPoint();
                        point.x = x[j];
                        point.y = y[j];
                        coordinate.add(point);
                    }
                }

                if (coordinate.size() > 0) {
                    PolylineShp polylineShp = new PolylineShp();
                    polylineShp.setCoordinate(coordinate);
                    polylineShps.add(polylineShp);
                }
            }
        }else if (flag ==1){
            PolylineShp shp = new PolylineShp();
            shp.setCoordinate(polylineSource);
            polylineShps.add(shp);
        }

        instance.func.com_polyline_free(pPolyline);
        instance.func.com_polygon_free(pPolygon);
        instance.func.com_polylines_free(ppPolyline);
        return polylineShps;
    }

    public static List<TMCRoadShp> SplitPolylineByPolygon_TMC(List<ShpPoint> polylineSource, List<ShpPoint> polygon) {

        //构建数据结构
        GeomitryFunc.polyline_t.ByReference pPolyline = toPolyline(polylineSource);
        // Same as SplitPolylineByPolygon, with results wrapped in TMCRoadShp.
        GeomitryFunc.polygon_t.ByReference pPolygon = toPolygon(polygon);
        GeomitryFunc.polylines_t.ByReference ppPolyline = new GeomitryFunc.polylines_t.ByReference();
        instance.func.com_polylines_init(ppPolyline);
        //调用分割算法
        List<TMCRoadShp> roadShps = new ArrayList<>();
        int flag = instance.func.split_polyline_by_polygon(pPolyline, pPolygon, ppPolyline);
        if (flag == 0) {
            int num = instance.func.com_polylines_num(ppPolyline);
            GeomitryFunc.polyline_t.ByReference polyline;
            for (int i = 0; i < num; i++) {
                polyline = instance.func.com_polylines_at_pointer(ppPolyline, i);
                List<ShpPoint> coordinate = new ArrayList<>();
                int iSize = instance.func.com_polyline_num(polyline);
                if (iSize != 0) {
                    int x[] = new int[iSize];
                    int y[] = new int[iSize];
                    instance.func.com_polyline_at_points(polyline, x, y, iSize, iSize);
                    for (int j = 0; j < iSize; j++) {
                        ShpPoint point = new ShpPoint();
                        point.x = x[j];
                        point.y = y[j];
                        coordinate.add(point);
                    }
                }

                if (coordinate.size() > 0) {
                    TMCRoadShp polylineShp = new TMCRoadShp();
                    polylineShp.setCoordinate(coordinate);
                    roadShps.add(polylineShp);
                }
            }
        }else if (flag ==1){
            TMCRoadShp shp = new TMCRoadShp();
            shp.setCoordinate(polylineSource);
            roadShps.add(shp);
        }

        instance.func.com_polyline_free(pPolyline);
        instance.func.com_polygon_free(pPolygon);
        instance.func.com_polylines_free(ppPolyline);
        return roadShps;
    }


    //求面与矩形面的相交部分
    public static List<PolygonShp> SplitPolygonByPolygon(List<ShpPoint> sourceGeom, List<ShpPoint> compareGeom, PolygonRectEntry entry) {

        //构建数据结构
        GeomitryFunc.polygon_t.ByReference pPolygonSour = toPolygon(sourceGeom);
        // Intersects a polygon with a rectangle polygon. Status 0 gives the intersection pieces,
        // each read as count plus one points with z; 1 or 4 gives the source polygon; 2 or 5 the
        // compare polygon; any other status an empty list. The status is stored in entry in every
        // case.
        GeomitryFunc.polygon_t.ByReference pPolygonComp = toPolygon(compareGeom);
        GeomitryFunc.polygons_t.ByReference ppPolygon = new GeomitryFunc.polygons_t.ByReference();
        instance.func.com_polygons_init(ppPolygon);

        int flag = instance.func.algebra_polygon_and_rect_intersec(pPolygonSour,pPolygonComp,ppPolygon);

        //处理切割结果
        List<PolygonShp> polygonShps = new ArrayList<>();
        if(flag == 0){
            int num = instance.func.com_polygons_num(ppPolygon);
            GeomitryFunc.polygon_t.ByReference polygon;
            for(int i=0; i<num; i++){
                polygon = instance.func.com_polygons_at_pointer(ppPolygon, i);
                List<ShpPoint> coordinate = new ArrayList<>();
                int iSize = instance.func.com_polygon_num(polygon)+1;
                if(iSize == 0){
                }else{
                    int x[] = new int[iSize];
                    int y[] = new int[iSize];
                    int z[] = new int[iSize];
                    instance.func.com_polygon_at_points_z(polygon, x, y, z, iSize, iSize, iSize);
                    for(int j=0; j<iSize; j++){
                        ShpPoint point = new ShpPoint();
                        point.x = x[j];
                        point.y = y[j];
                        point.z = (short)z[j];
                        coordinate.add(point);
                    }
                }

                if(coordinate.size() > 0){
                    PolygonShp polygonShp = new PolygonShp();
                    polygonShp.setCoordinate(coordinate);
                    polygonShps.add(polygonShp);
                }
            }
        }else if (flag == 1 || flag == 4){
            PolygonShp shp = new PolygonShp();
            shp.setCoordinate(sourceGeom);
            polygonShps.add(shp);
        }else if( flag == 2 || flag==5){
            PolygonShp shp = new PolygonShp();
            // Sets z on the caller's own first and last compare points to 2 and 3, so the objects
            // in compareGeom are changed.
            compareGeom.get(0).z = 2;
            compareGeom.get(compareGeom.size()-1).z = 3;
            shp.setCoordinate(compareGeom);
            polygonShps.add(shp);
        }
        // Runs for every status, including those that produce no shapes, so the caller can tell
        // the cases apart.
        entry.setFlag(flag);
        instance.func.com_polygon_free(pPolygonSour);
        instance.func.com_polygon_free(pPolygonComp);
        instance.func.com_polygons_free(ppPolygon);
        return polygonShps;
    }



    //*************************************自定义内部静态方法*******************************************/
    //批量多边形图面组数据结构转化
    static GeomitryFunc.polygons_java_t.ByReference toPolygons_java_t(List<BaseShape> polygonShps){
        // Flattens shapes into one run of points with per-shape counts; the first pass totals the
        // points so the arrays are sized exactly. Example: shapes of 3 and 4 points give
        // polygon_index {3,4} and seven entries in x, y and z.
        int sum=0;
        int []polygon_index = new int[polygonShps.size()];

        for(int i=0;i<polygonShps.size();i++){
            sum += polygonShps.get(i).getCoordinate().size();
        }
        int []x_value = new int[sum];
        int []y_value = new int[sum];
        int []z_value = new int[sum];
        int index = 0;
        for(int i=0;i<polygonShps.size();i++){
            List<ShpPoint> coPoints = (List<ShpPoint>)polygonShps.get(i).getCoordinate();
            //第循环添加gemo中点
            polygon_index[i] = coPoints.size(); //获取第i个分割后多边形点的个数
            for (int j=0; j<coPoints.size(); j++) {
                x_value[index] = coPoints.get(j).x;
                y_value[index] = coPoints.get(j).y;
                z_value[index] = coPoints.get(j).z;
                index++;
            }
        }
        int pt_num = sum;
        int polygon_num = polygonShps.size();
        // The constructor runs the native init with these arrays, so the structure is ready for an
        // algorithm call as soon as it returns.
        GeomitryFunc.polygons_java_t.ByReference polygons_java_t = new GeomitryFunc.polygons_java_t.ByReference(x_value,y_value,z_value,polygon_index,pt_num,polygon_num);
        return polygons_java_t;
    }

    //批量图线数据结构转化
    static GeomitryFunc.line_reduce_in_t.ByReference toLine_reduce_in_t(List<PolylineShp> polylineShps){
        // Same flattening as toPolygons_java_t, without z, for the line reduction input.
        int sum=0;
        int []line_index = new int[polylineShps.size()];

        for(int i=0;i<polylineShps.size();i++){
            sum += polylineShps.get(i).getCoordinate().size();
        }
        int []x_value = new int[sum];
        int []y_value = new int[sum];
        int index = 0;
        for(int i=0;i<polylineShps.size();i++){
            List<ShpPoint> coPoints = (List<ShpPoint>)polylineShps.get(i).getCoordinate();
            //第循环添加gemo中点
            line_index[i] = coPoints.size(); //获取第i个分割后线点的个数
            for (int j=0; j<coPoints.size(); j++) {
                x_value[index] = coPoints.get(j).x;
                y_value[index] = coPoints.get(j).y;
                index++;
            }
        }
        int pt_num = sum;
        int line_num = polylineShps.size();
        GeomitryFunc.line_reduce_in_t.ByReference div = new GeomitryFunc.line_reduce_in_t.ByReference(x_value,y_value,line_index,pt_num,line_num);
        return div;
    }

    /**
     * Identical to toLine_reduce_in_t except that it accepts any BaseShape and casts each
     * coordinate list to ShpPoint.
     */
    static GeomitryFunc.line_reduce_in_t.ByReference toRoadName_reduce_in_t(List<BaseShape> polylineShps){
        int sum=0;
        int []line_index = new int[polylineShps.size()];

        for(int i=0;i<polylineShps.size();i++){
            sum += polylineShps.get(i).getCoordinate().size();
        }
        int []x_value = new int[sum];
        int []y_value = new int[sum];
        int index = 0;
        for(int i=0;i<polylineShps.size();i++){
            List<ShpPoint> coPoints = (List<ShpPoint>)polylineShps.get(i).getCoordinate();
            //第循环添加gemo中点
            line_index[i] = coPoints.size(); //获取第i个分割后线点的个数
            for (int j=0; j<coPoints.size(); j++) {
                x_value[index] = coPoints.get(j).x;
                y_value[index] = coPoints.get(j).y;
                index++;
            }
        }
        int pt_num = sum;
        int line_num = polylineShps.size();
        GeomitryFunc.line_reduce_in_t.ByReference div = new GeomitryFunc.line_reduce_in_t.ByReference(x_value,y_value,line_index,pt_num,line_num);
        return div;
    }

    //批量图面数据结构转化
    static GeomitryFunc.polygon_reduce_in_t.ByReference toPolygon_reduce_in_t(List<PolygonShp> polygonShps){
        // Flattening with z for the batch polygon reduction input.
        int sum=0;
        int []polygon_index = new int[polygonShps.size()];

        for(int i=0;i<polygonShps.size();i++){
            sum += polygonShps.get(i).getCoordinate().size();
        }
        int []x_value = new int[sum];
        int []y_value = new int[sum];
        int []z_value = new int[sum];
        int index = 0;
        for(int i=0;i<polygonShps.size();i++){
            List<ShpPoint> coPoints = (List<ShpPoint>)polygonShps.get(i).getCoordinate();
            //第循环添加gemo中点
            polygon_index[i] = coPoints.size(); //获取第i个分割后多边形点的个数
            for (int j=0; j<coPoints.size(); j++) {
                x_value[index] = coPoints.get(j).x;
                y_value[index] = coPoints.get(j).y;
                z_value[index] = coPoints.get(j).z;
                index++;
            }
        }
        int pt_num = sum;
        int polygon_num = polygonShps.size();
        GeomitryFunc.polygon_reduce_in_t.ByReference div = new GeomitryFunc.polygon_reduce_in_t.ByReference(x_value,y_value,z_value,polygon_index,pt_num,polygon_num);
        return div;
    }
    //构造分幅拆分线型数据结构
    static GeomitryFunc.division_in_t.ByReference toDivision_in_t(List<PolylineShp> polylineShps,Task task){
        // Flattens lines and adds the task rectangle plus the grid divisions configured for the
        // task's level.
        int sum=0;
        int []polygon_index = new int[polylineShps.size()];

        for(int i=0;i<polylineShps.size();i++){
            sum += polylineShps.get(i).getCoordinate().size();
        }
        int []x_value = new int[sum];
        int []y_value = new int[sum];
        int index = 0;
        for(int i=0;i<polylineShps.size();i++){
            List<ShpPoint> coPoints = (List<ShpPoint>)polylineShps.get(i).getCoordinate();
            //第循环添加gemo中点
            polygon_index[i] = coPoints.size(); //获取第i个分割后多边形点的个数
            for (int j=0; j<coPoints.size(); j++) {
                x_value[index] = coPoints.get(j).x;
                y_value[index] = coPoints.get(j).y;
                index++;
            }
        }
        int pt_num = sum;
        int polygon_num = polylineShps.size();
        int bottom=task.getiTaskRectDown();
        int top= task.getiTaskRectUp();
        int left= task.getiTaskRectLeft();
        int right= task.getiTaskRectRight();
        long [] unit = TeleConfig.get().getUnitDivInfo(task.getbLevel());
        int [] block = TeleConfig.get().getBlockDivInfo(task.getbLevel());
        // The (int) cast applies to unit[0] before the division. Example: unit {1000, 800} and
        // block {4, 2} give 250 and 400. A zero block entry throws ArithmeticException here, as
        // this variant has no catch.
        int x_division= (int) unit[0] / block[0];
        int y_division= (int) unit[1] / block[1];

        GeomitryFunc.division_in_t.ByReference div = new GeomitryFunc.division_in_t.ByReference(x_value,y_value,polygon_index,pt_num,polygon_num,bottom,top,left,right,x_division,y_division);
        return div;
    }


    //构造分幅拆分面型数据结构
    static GeomitryFunc.polygon_division_in_t.ByReference toPolygonDivision_in_t(List<PolygonShp> polygonShps,Task task){
        int sum=0;
        int []polygon_index = new int[polygonShps.size()];

        for(int i=0;i<polygonShps.size();i++){
            sum += polygonShps.get(i).getCoordinate().size();
        }
        int []x_value = new int[sum];
        int []y_value = new int[sum];
        int []z_value = new int[sum];
        int index = 0;
        for(int i=0;i<polygonShps.size();i++){
            List<ShpPoint> coPoints = (List<ShpPoint>)polygonShps.get(i).getCoordinate();
            //第循环添加gemo中点
            polygon_index[i] = coPoints.size(); //获取第i个分割后多边形点的个数
            for (int j=0; j<coPoints.size(); j++) {
                x_value[index] = coPoints.get(j).x;
                y_value[index] = coPoints.get(j).y;
                z_value[index] = coPoints.get(j).z;
                index++;
            }
        }
        int pt_num = sum;
        int polygon_num = polygonShps.size();
        int bottom=task.getiTaskRectDown();
        int top= task.getiTaskRectUp();
        int left= task.getiTaskRectLeft();
        int right= task.getiTaskRectRight();
        long [] unit = TeleConfig.get().getUnitDivInfo(task.getbLevel());
        int [] block = TeleConfig.get().getBlockDivInfo(task.getbLevel());
        // Both start at 0, so a failed division leaves 0; x keeps its value if only the y step
        // fails.
        int x_division= 0;
        int y_division= 0;
        // Catches, among others, ArithmeticException from a zero block entry and null or index
        // errors from the config arrays; the trace is printed and the structure is still built.
        try {
            x_division = (int) unit[0] / block[0];
            y_division = (int) unit[1] / block[1];
        }catch (Exception e){
            e.printStackTrace();
        }

        GeomitryFunc.polygon_division_in_t.ByReference div = new GeomitryFunc.polygon_division_in_t.ByReference(x_value,y_value,z_value,polygon_index,pt_num,polygon_num,bottom,top,left,right,x_division,y_division);
        return div;
    }

    //构造客货条自交线分幅拆分线型数据结构
    static GeomitryFunc.division_in_t.ByReference toDivision_in_tForCRailwayline(List<List<ShpPoint>> polylineShps, Task task){
        int sum=0;
        int []polygon_index = new int[polylineShps.size()];

        for(int i=0;i<polylineShps.size();i++){
            sum += polylineShps.get(i).size();
        }
        int []x_value = new int[sum];
        int []y_value = new int[sum];
        int index = 0;
        for(int i=0;i<polylineShps.size();i++){
            List<ShpPoint> coPoints = (List<ShpPoint>)polylineShps.get(i);
            //第循环添加gemo中点
            polygon_index[i] = coPoints.size(); //获取第i个分割后多边形点的个数
            for (int j=0; j<coPoints.size(); j++) {
                x_value[index] = coPoints.get(j).x;
                y_value[index] = coPoints.get(j).y;
                index++;
            }
        }
        int pt_num = sum;
        int polygon_num = polylineShps.size();
        int bottom=task.getiTaskRectDown();
        int top= task.getiTaskRectUp();
        int left= task.getiTaskRectLeft();
        int right= task.getiTaskRectRight();
        // One division along each axis makes the whole task rectangle a single cell, so every
        // piece belongs to the same block.
        int x_division=1;
        int y_division=1;

        GeomitryFunc.division_in_t.ByReference div = new GeomitryFunc.division_in_t.ByReference(x_value,y_value,polygon_index,pt_num,polygon_num,bottom,top,left,right,x_division,y_division);
        return div;
    }

    //构造线型数据结构
    static GeomitryFunc.polyline_t.ByReference toPolyline(List<ShpPoint> polyLine){

        // Allocates a native polyline with capacity equal to the point count and no z; pair it
        // with com_polyline_free.
        GeomitryFunc.polyline_t.ByReference result = new GeomitryFunc.polyline_t.ByReference();
        instance.func.com_polyline_init(result);
        int iCount = polyLine.size();
        int x[] = new int[iCount];
        int y[] = new int[iCount];
        for(int i=0; i<iCount; i++){
            x[i] = polyLine.get(i).x;
            y[i] = polyLine.get(i).y;
        }
        instance.func.com_polyline_add_points(result, x, y, iCount, iCount);

        return result;
    }
    //构造面型数据结构
    static GeomitryFunc.polygon_t.ByReference toPolygon(List<ShpPoint> polygon){

        // Allocates a native polygon with x, y and z and capacity equal to the point count; pair
        // it with com_polygon_free.
        GeomitryFunc.polygon_t.ByReference result = new GeomitryFunc.polygon_t.ByReference();
        instance.func.com_polygon_init(result);
        int iCount = polygon.size();
        int x[] = new int[iCount];
        int y[] = new int[iCount];
        int z[] = new int[iCount];
        for(int i=0; i<iCount; i++){
            x[i] = polygon.get(i).x;
            y[i] = polygon.get(i).y;
            z[i] = polygon.get(i).z;
        }
        instance.func.com_polygon_add_points_z(result, x, y,z, iCount, iCount,iCount);
        return result;
    }


    //返回数据结构
    List<PolylineShp> getResults(GeomitryFunc.polyline_t.ByReference pPolylines){
        // Instance method, unlike the rest: follows next until null and turns each polyline with a
        // point buffer into a PolylineShp, truncating double coordinates to int. It indexes
        // com_polyline_num points in an array of geom.count points, so the two counts must agree.
        List<PolylineShp> polylineShps = new ArrayList<>();
        for (GeomitryFunc.polyline_t.ByReference pCurrPolyline = pPolylines; pCurrPolyline != null; pCurrPolyline = pCurrPolyline.next) {
            int iCount = instance.func.com_polyline_num(pCurrPolyline);
            PolylineShp polylineShp = new PolylineShp();
            GeomitryFunc.point_t[] points = new GeomitryFunc.point_t[iCount];
            if (pCurrPolyline.geom != null && pCurrPolyline.geom.points != null) {
                List<ShpPoint> coordinate = new ArrayList<>();
                int iSize = pCurrPolyline.geom.count;
                points = (GeomitryFunc.point_t[]) pCurrPolyline.geom.points.toArray(iSize);
                for(int i=0; i<iCount; i++){
                    ShpPoint shpPoint = new ShpPoint((int)points[i].x, (int)points[i].y);
                    coordinate.add(shpPoint);
                }
                polylineShp.setCoordinate(coordinate);
                polylineShps.add(polylineShp);
            }
        }
        return polylineShps;
    }
    //根据分幅号获取分幅的rect
    public static int[] getRectByTaskID(String strTaskID){
        // Appends a NUL and narrows each char to a byte, so characters above 0xFF lose their high
        // bits. Returns {lbx, lby, rtx, rty} when the library returns 0, otherwise null.
        char[] chars = (strTaskID+"\0").toCharArray();

        int []rect = null;
        byte []bytes = new byte[chars.length];
        for(int i=0; i<bytes.length; i++){
            bytes[i] = (byte)chars[i];
        }

        IntByReference lbx = new IntByReference(0);
        IntByReference lby = new IntByReference(0);
        IntByReference rtx = new IntByReference(0);
        IntByReference rty = new IntByReference(0);
        int i = instance.func.coor_get_range_by_taskid(bytes, lbx, lby, rtx, rty);
        if(i == 0){
            rect = new int[4];
            rect[0] = lbx.getValue();
            rect[1] = lby.getValue();
            rect[2] = rtx.getValue();
            rect[3] = rty.getValue();
        }
        return rect;
    }

    public static DistanceAndFootpoint getDistanceAndFootpoint(List<ShpPoint> shpList, ShpPoint point){
        // Builds a native polyline, asks the library for the point's distance to it and the foot
        // point, then frees the polyline. The query point goes by value with z 0; the foot point
        // structure is Java-allocated and read back after the call.
        GeomitryFunc.polyline_t.ByReference source_polyline = toPolyline(shpList);
        GeomitryFunc.point_t.ByValue s_point = new GeomitryFunc.point_t.ByValue();
        s_point.x = point.x;
        s_point.y = point.y;
        s_point.z = 0;

        GeomitryFunc.point_t.ByReference point_value = new GeomitryFunc.point_t.ByReference();
        double distance = instance.func.calc_point_to_polyline_apeakpt(s_point, source_polyline,point_value);

        Footpoint value = new Footpoint();
        value.setX(point_value.x);
        value.setY(point_value.y);

        DistanceAndFootpoint distanceAndFootpoint = new DistanceAndFootpoint();
        distanceAndFootpoint.setDistance(distance);
        distanceAndFootpoint.setShpPoint(value);
        instance.func.com_polyline_free(source_polyline);
        return distanceAndFootpoint;
    }

    public static Difference convertMeterToDifference(ShpPoint point, int meter){
        // Asks the library for the x and y offsets that span meter around the point, using
        // one-element arrays as out parameters; geoPointDistance calls it with 1.
        GeomitryFunc.point_t.ByValue point_value = new GeomitryFunc.point_t.ByValue();
        point_value.x = point.x;
        point_value.y = point.y;
        point_value.z = 0;

        double []x_value=new double[1];
        double []y_value=new double[1];
        instance.func.calc_point_difference(point_value,meter,x_value,y_value);

        Difference difference = new Difference();
        difference.setLongitudeDifference(x_value[0]);
        difference.setLatitudeDifference(y_value[0]);
        return difference;
    }

    public static Angle getAngle(List<ShpPoint> shpList, Footpoint point){
        // Passes the foot point with z 0 and returns the library's type code with the front and
        // back angles, freeing the native polyline afterwards.
        GeomitryFunc.polyline_t.ByReference source_polyline = toPolyline(shpList);

        GeomitryFunc.point_t.ByValue s_point = new GeomitryFunc.point_t.ByValue();
        s_point.x = point.getX();
        s_point.y = point.getY();
        s_point.z = 0;

        double []angle1 = new double[1];
        double []angle2 = new double[1];
        int type = instance.func.calc_point_at_polyline_angle(s_point,source_polyline,angle1,angle2);

        Angle angle = new Angle();
        angle.setType(type);
        angle.setFrontAngle(angle1[0]);
        angle.setBackAngle(angle2[0]);

        instance.func.com_polyline_free(source_polyline);
        return angle;
    }


    public static ShpPoint getShpPoint(List<ShpPoint> shpList, Footpoint point, int length){
        // Gets the point at length along the line from the given point and truncates its double
        // coordinates to int; the ByValue first allocated is replaced by the structure the call
        // returns.
        GeomitryFunc.polyline_t.ByReference source_polyline = toPolyline(shpList);

        GeomitryFunc.point_t.ByValue s_point = new GeomitryFunc.point_t.ByValue();
        s_point.x = point.getX();
        s_point.y = point.getY();
        s_point.z = 0;

        GeomitryFunc.point_t.ByValue v_point = new GeomitryFunc.point_t.ByValue();
         v_point = instance.func.get_point_at_polyline(source_polyline, s_point, length);
        ShpPoint shp = new ShpPoint();
        shp.x = ((int)v_point.x);
        shp.y = ((int)v_point.y);
        instance.func.com_polyline_free(source_polyline);
        return shp;

    }
    public static double lineAngle(ShpPoint begin,ShpPoint end){
        // Bearing from begin to end in degrees, clockwise from +y: +y is 0, +x 90, -y 180, -x 270.
        // Example: a delta of (1,-1) gives asin(1/sqrt 2) = 45, then 180 - 45 = 135; (-1,1) gives
        // 225, then 180 - 225 = -45, normalised to 315.
        double angle = 0;
        if(end.y == begin.y){
            if(end.x > begin.x){
                angle = 90;
            }else if(end.x < begin.x){
                angle = 270;
            }else{
                // -1 marks equal points, but the normalisation below turns it into 359.
                angle = -1;
            }
        }else if(end.x == begin.x){
            if(end.y > begin.y){
                angle = 0;
            }else if(end.y < begin.y){
                angle = 180;
            }
        }else{
            double longDir = Math.pow((Math.pow(end.x - begin.x,2) + Math.pow(end.y - begin.y, 2)), 0.5);
            if(end.x > begin.x){
                angle = Math.toDegrees(Math.asin((end.x - begin.x)/longDir));
                if(end.y < begin.y) {
                    angle = 180 - angle;
                }
            }else if(end.x < begin.x){
                angle = 180 + Math.toDegrees(Math.asin((begin.x - end.x)/longDir));
                if(end.y > begin.y) {
                    angle = 180 - angle;
                }
            }

        }
        // Adding 360 before the modulo maps negative angles into the range 0 to 360.
        angle = (angle + 360) % 360;
        return angle;
    }
    /**
     * Average of two longs without forming their sum. Example: 3 and 5 give 1 + 2 + (1 + 1)/2 = 4;
     * -3 and -5 give -1 - 2 + (-2)/2 = -4.
     */
    private static long bigNumberAvrage(long left,long right){
        return left/2 + right/2 + (left%2+right%2)/2;
    }

    /**
     * Divides each coordinate delta by the offset convertMeterToDifference returns for 1 at the
     * points' midpoint, then combines the two quotients by Pythagoras.
     */
    public static double geoPointDistance(ShpPoint left,ShpPoint right){
        Difference dif = convertMeterToDifference(new ShpPoint((int)bigNumberAvrage(left.x,right.x),(int)bigNumberAvrage(left.y,right.y)),1);
        double difX = (right.x-left.x)/dif.getLongitudeDifference();
        double difY = (right.y-left.y)/dif.getLatitudeDifference();
        double	distance = Math.pow((Math.pow(difX,2) + Math.pow(difY, 2)), 0.5);
        return distance;
    }

    /**
     * Length along the road from its first point to the foot point: segment lengths are summed
     * until a segment lies within 0.01 of the foot point, then the distance from that segment's
     * start to the foot point is added. Returns -1 if no segment is that close, including roads
     * with fewer than two points.
     */
    public static double getPointToLineExtremeDistance(Footpoint footpoint, List<ShpPoint> roadshp) {
        double distance = 0;
        ShpPoint point1;
        ShpPoint point2;
        ShpPoint fpoint= new ShpPoint(new StringBuilder(String.valueOf((long) Math.round(footpoint.getX()))).toString(),new StringBuilder(String.valueOf((long)Math.round(footpoint.getY()))).toString());
        boolean flag = false;
        for(int i=0;i<roadshp.size()-1;i++){
            point1 = roadshp.get(i);
            point2 = roadshp.get(i+1);
            List<ShpPoint> sList = new ArrayList<>();
            sList.add(point1);
            sList.add(point2);
            // Each segment becomes a two-point native polyline, allocated and freed inside
            // getDistanceAndFootpoint on every step.
            DistanceAndFootpoint distanceAndFootpoint = getDistanceAndFootpoint(sList,fpoint);
            if(distanceAndFootpoint.getDistance() < 0.01){
                double dis = geoPointDistance(point1,fpoint);
                distance += dis;
                flag = true;
                break;
            }else{
                double dis = geoPointDistance(point1,point2);
                distance += dis;
            }
        }
        if(!flag){
            distance = -1;
        }
        return distance;
    }




    /**
     * Manual check: a two-point line and a closed triangle, first point repeated at the end, go to
     * relation_polyline_and_polygon; the result is discarded.
     */
    public static void main(String[] args) {
        List<ShpPoint> linelist = new ArrayList<>();
        ShpPoint shpPoint = new ShpPoint();
        shpPoint.x = 9;
        shpPoint.y = 13;
        ShpPoint shpPoint1 = new ShpPoint();
        shpPoint1.x = 13;
        shpPoint1.y = 17;
        linelist.add(shpPoint);
        linelist.add(shpPoint1);

        List<ShpPoint> polist = new ArrayList<>();
        ShpPoint shpPoint2 = new ShpPoint();
        shpPoint2.x = 12;
        shpPoint2.y = 19;
        ShpPoint shpPoint3 = new ShpPoint();
        shpPoint3.x = 11;
        shpPoint3.y = 13;
        ShpPoint shpPoint4 = new ShpPoint();
        shpPoint4.x = 13;
        shpPoint4.y = 16;
        polist.add(shpPoint3);
        polist.add(shpPoint4);
        polist.add(shpPoint2);
        polist.add(shpPoint3);

        instance.func.relation_polyline_and_polygon(toPolyline(linelist),toPolygon(polist));

    }


    /**
     * Walks the road while the end location of originalEEye gets no farther from the next segment,
     * summing segment lengths, then adds the direct distance from that location to the start of
     * the current segment. All lengths pass through twoPointLnegth and so are divided by 100;
     * roads with fewer than two points return -1.
     */
    public static double getPointToLineDistance(OriginalEEye originalEEye, List<ShpPoint> roadshp) {
        double distance = 0;
        double log1 = 0;
        double lat1 = 0;
        double log2 = 0;
        double lat2 = 0;
        double log3=0;
        double lat3=0;
        double dis = 0;
        double min = 0;
        double temp = 0;
        double eyelog = 0;
        double eyelat = 0;
        boolean flag = false;
        for(int i=0;i<roadshp.size()-1;i++){
            log1 = roadshp.get(i).getX();
            lat1 = roadshp.get(i).getY();
            log2 = roadshp.get(i+1).getX();
            lat2 = roadshp.get(i+1).getY();
            eyelog = originalEEye.getEndLocation().getX();
            eyelat = originalEEye.getEndLocation().getY();
            // ptSegDist measures to the closest point of the finite segment held in the shared
            // line2D.
            line2D.setLine(log1,lat1,log2,lat2);
            //点到线段距离
            temp = line2D.ptSegDist(eyelog, eyelat)/100;

            // With two points, or on the last segment, the walk stops and adds the direct distance
            // to segment i's start.
            if(roadshp.size() == 2){
                double dis1 = twoPointLnegth(eyelog,eyelat,log1,lat1);
                distance += dis1;
                flag = true;
                break;
            }else if(i+2 >= roadshp.size()){
                double dis1 = twoPointLnegth(eyelog,eyelat,log1,lat1);
                distance += dis1;
                flag = true;
                break;
            }else{
                log3 = roadshp.get(i+2).getX();
                lat3 = roadshp.get(i+2).getY();
                line2D.setLine(log2,lat2,log3,lat3);

                double temp1 = line2D.ptSegDist(eyelog, eyelat)/100;
                // A farther next segment means the nearest one has been reached. Example:
                // distances 5, 3, 4 to segments 0, 1, 2 add the length of segment 0 and then the
                // direct distance to point 1.
                if(temp1 > temp){
                    double dis1 = twoPointLnegth(eyelog,eyelat,log1,lat1);
                    distance += dis1;
                    flag = true;
                    break;
                }else{
                    dis = twoPointLnegth(log1,lat1,log2,lat2);
                    distance += dis;
                }
            }
        }
        if(!flag){
            distance = -1;
        }
        return distance;
    }

    /**
     * Plane distance between the two points divided by 100. Example: (0,0) to (300,400) gives 500
     * / 100 = 5.
     */
    public static double twoPointLnegth(double log1,double lat1,double log2,double lat2){
        double length = 0;
        length = Math.hypot(Math.abs(log1-log2),Math.abs(lat1-lat2))/100;

        return length;
    }

}

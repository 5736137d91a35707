/*
 * The contour calls hand on to the Java replacement of the native polygon library; the unused
 * ones stay native bindings. getEXT3D calls GetCounts first,
 * because its vertex, edge and face counts size the three EXT3D arrays at three entries per
 * element. It then fills those arrays with GetVertices, GetEdges and GetFaces.
 */
package JalviLor;

import triangulation.PolygonTriangulator;
import unnamed.EXT3D;

public class Polygons 
{
	 public static boolean Substruct() { return PolygonTriangulator.subtract(); }
	 public native static boolean Union();
	 public static boolean Triangulate() { return PolygonTriangulator.triangulate(); }	
	 public native static int GetContourIndex(int index);
	 public static boolean SetHole(int index, double[] hole) { return PolygonTriangulator.setHole(index, hole); }	 
	 public static boolean SetMainContour(int index, double[] contour) { return PolygonTriangulator.setMainContour(index, contour); }
	 public static boolean GetFaces(int[] faces) { return PolygonTriangulator.getFaces(faces); }				
	 public native static int GetContourCount();	 
	 public static boolean GetCounts(int[] vertices, int[] edges, int[] faces) { return PolygonTriangulator.getCounts(vertices, edges, faces); }
	 public native static int GetContourSize(int index);	 
     public static boolean GetVertices(double[] vertices) { return PolygonTriangulator.getVertices(vertices); }
     public static boolean GetEdges(int[] edges) { return PolygonTriangulator.getEdges(edges); }
     
     public static EXT3D getEXT3D()
     {
    	 int[] counts  = new int[1];
    	 int[] vc  = new int[1];
    	 int[] ec  = new int[1];
    	 EXT3D ext = new EXT3D();
    	 GetCounts(vc,ec, counts);
    	 ext.edges = new int[3*ec[0]];
    	 ext.faces = new int[3*counts[0]];
    	 ext.vertices = new double[3*vc[0]];
    	 GetVertices(ext.vertices);
    	 GetEdges(ext.edges);
    	 GetFaces(ext.faces);
    	 return ext;
     }

}

/*
 * Every method here is a static native binding except getEXT3D. getEXT3D calls GetCounts first,
 * because its vertex, edge and face counts size the three EXT3D arrays at three entries per
 * element. It then fills those arrays with GetVertices, GetEdges and GetFaces.
 */
package JalviLor;

import unnamed.EXT3D;

public class Polygons 
{
	 public native static boolean Substruct();
	 public native static boolean Union();
	 public native static boolean Triangulate();	
	 public native static int GetContourIndex(int index);
	 public native static boolean SetHole(int index, double[] hole);	 
	 public native static boolean SetMainContour(int index, double[] contour);
	 public native static boolean GetFaces(int[] faces);				
	 public native static int GetContourCount();	 
	 public native static boolean GetCounts(int[] vertices, int[] edges, int[] faces);
	 public native static int GetContourSize(int index);	 
     public native static boolean GetVertices(double[] vertices);
     public native static boolean GetEdges(int[] edges);
     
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

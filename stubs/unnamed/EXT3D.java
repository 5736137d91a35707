// Stand-in for the CAD host's surface patch: xyz vertices, edges as (from, to, flag) triples with
// flag 0 visible and 2 hidden, faces as triples of edge indices.
package unnamed;

public class EXT3D {
    public double[] vertices;
    public int[] edges;
    public int[] faces;
    public int M;
    public int N;
    public float[] textureVerts;
}

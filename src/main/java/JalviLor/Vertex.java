/*
 * Holds its own copy of one x,y,z triple; getCoord returns that array itself, so callers share it.
 */
package JalviLor;

public class Vertex 
{
	double[] m_coord;

	public Vertex(double[] c)
	{
		m_coord = new double[3];
		ContUtil.copyVect(m_coord, c, 0, 0);
	}

	public Vertex(double[] coord, int index)
	{
		m_coord = new double[3];
		ContUtil.copyVect(m_coord, coord, 0, index);
	}

	public double[] getCoord()
	{
		return m_coord;
	}
	
}

/*
 * Pairs two Vertex objects with an axis-aligned bounding box computed once in the constructor,
 * which selfIntersects uses as a quick rejection test. getLow and getHigh return the internal
 * arrays.
 */
package JalviLor;

public class Segment 
{
	private Vertex m_s;
	private Vertex m_e;	

	private double[] m_low;
	private double[] m_high;
	
	public Segment(Vertex s, Vertex e)
	{
		m_s = s;
		m_e = e;
		initBoundingBox();		
	}	

	
	private void initBoundingBox()
	{
		m_low = new double[3];
		m_high = new double[3];		
		double[] vs = m_s.getCoord();
		double[] ve = m_e.getCoord();
		
		for(int i = 0; i < m_low.length; i++)
		{
			m_low[i] = Math.min(vs[i], ve[i]);
			m_high[i] = Math.max(vs[i], ve[i]);
		}
		
	}
	
	public double[] getHigh()
	{
		return m_high;
	}
	
	public Vertex getEndVertex()
	{
		return m_e;
	}
	
	public Vertex getStartVertex()
	{
		return m_s;
	}

	public double[] getLow()
	{
		return m_low;
	}	
	
}

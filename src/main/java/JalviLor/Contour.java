/*
 * Holds one outer path and optional hole paths, and returns their coordinates as flat xyz arrays,
 * adjusted by the mirror flags, a Y/Z swap or reversal toward a start point. Geometry operations
 * are forwarded to each path, outer first, then holes in order. The shape getters share
 * m_changeCoord: getArea clears it so getAllShapes returns raw coordinates, then sets it again.
 * A reversing getter clears m_fromStart, which tangent reads, so a shape should be requested
 * before its tangent. readContour and writeContour use a tagged record: id 40000, a long byte
 * size, field tags 40001 to 40008, and a -40000 terminator.
 */
package JalviLor;

import com.ms.wfc.io.DataStream;
import com.ms.wfc.io.IByteStream;
import com.ms.wfc.io.IDataStream;
import com.ms.wfc.io.MemoryStream;

import java.util.Vector;

import unnamed.Tform;
import unnamed.bCAD;

/**
 * <b>Contour</b> universal contour
 */
public class Contour
	implements IContConst
{
	/**
	 * Changed only by the increase and decrease methods, with no bounds check, and saved under tag
	 * 40008.
	 */
	private int		m_usedCount = 0;
	private String		m_name;
	private	int		m_type;
	private ContPath	m_mainContour = null;
	/**
	 * Null means no holes; writeContour writes a null and an empty array alike as count 0, and
	 * readContour turns count 0 back into null.
	 */
	private ContPath[]	m_holeContour = null;
	/**
	 * Private three-element copy; when set, a 2D shape whose first vertex differs from it is
	 * returned in reversed order.
	 */
	private double[]	m_startPoint = null;
	/**
	 * Set false whenever a getter reverses a shape; only copyFrom can set it back to true.
	 */
	private boolean		m_fromStart = true;
	private boolean		m_mirror_Y = false;
	private boolean		m_mirror_X = false;
	/**
	 * When false, the shape getters that read it return path coordinates unchanged.
	 */
	private boolean		m_changeCoord = true;

	/**
	 * getAllShapes
	 */
	public double [][] getAllShapes()
	{
		// One slot for the outer path if present, plus one per hole.
		int i = 0;
		if (m_mainContour != null)
			i++;
		if (m_holeContour != null)
			i += m_holeContour.length;
		double [][] verts = new double	[i][];
		int j = -1;
		// The outer path, if present, sits at index 0, with holes following in array order.
		if (m_mainContour != null)
			verts[++j] = m_mainContour.getShape();
		if (m_holeContour != null)
			for (i = 0; i < m_holeContour.length; verts[++j] = m_holeContour[i++].getShape());
		if (!m_changeCoord)
			return verts;
		// type bit 2: 3D contour
		if (m_mainContour != null && (m_mainContour.getType() & 2) > 0)
		{
			// Mirroring runs Y before X, then Y and Z are swapped in every vertex; for example
			// (1,2,3) with only Y mirrored becomes (1,-2,3), then (1,3,-2).
			if (m_mirror_Y)
				mirrorY_Zero(verts);
			if (m_mirror_X)
				mirrorX_Zero(verts);
			changeY_Z(verts);
		}
		else if (m_startPoint != null && 
			!ContUtil.compareVert(verts[0], m_startPoint))
		{
			// Only the outer path's first vertex is tested, but every path, holes included, is
			// reversed.
			m_fromStart = false;
			changeDirection(verts);
		}
		return verts;
	}
	
	/**
	 * setStartPoint
	 */
	public void setStartPoint(double[] point)
	{
		// Copies the first three values, so the argument needs at least three elements.
		if (point == null)
			m_startPoint = null;
		else
			m_startPoint = new double[]{point[0], point[1], point[2]};
	}
	
	/**
	 * getStartPoint
	 */
	public double[] getStartPoint()
	{
		if (m_startPoint == null)
			return null;
		// Returns a copy, so callers cannot alter the stored point.
		return new double[]{m_startPoint[0], m_startPoint[1], m_startPoint[2]};
	}
 
	/**
	 * tangent
	 */
	protected double	[] tangent(boolean forward)
	{
		// Swaps the direction when the last shape request reversed the order, so the tangent
		// matches the returned vertex order.
		if (!m_fromStart)
			forward = !forward;
		return m_mainContour.tangent(forward);
	}
	
	/**
	 * getMainContourShape
	 */
	public double[] getMainContourShape()
	{
		// Unlike getAllShapes, this ignores m_changeCoord and does no Y/Z swap for 3D paths.
		double[] vect = m_mainContour.getShape();
		if ((m_mainContour.getType() & 2) > 0)
		{
			if (m_mirror_Y)
				mirror_Zero(vect, 1);
			if (m_mirror_X)
				mirror_Zero(vect, 0);
		}
		else if (m_startPoint != null && !ContUtil.compareVert(vect, m_startPoint))
		{
			m_fromStart = false;
			changeDirection(vect);
		}
		return vect;
	}

	public void increaseUsedCount(int count)
	{
		m_usedCount += count;
	}

	/**
	 * decreaseUsedCount
	 */
	public void decreaseUsedCount(int count)
	{
		m_usedCount -= count;
	}

	/**
	 * setContours
	 */
	public void setContours(ContPath mainContour, ContPath[] holeContour)
	{
		setMainContour(mainContour);
		setHoleContours(holeContour);
	}
	
	/**
	 * setMirrorY
	 */
	public void setMirrorY(boolean flag)
	{
		m_mirror_Y = flag;
	}

	/**
	 * getMirrorY
	 */
	public boolean getMirrorY()
	{
		return m_mirror_Y;
	}

	/**
	 * changeX_Z
	 */
	private void changeX_Z(double[][] verts)
	{
		for (int i = 0; i < verts.length; i++)
			changeX_Z(verts[i]);
	}
	
	/**
	 * changeX_Z
	 */
	private void changeX_Z(double[] vect)
	{
		// Swaps x and z in each triple; the array length is taken to be a multiple of three.
		for (int i = 0; i < vect.length; i += 3)
		{
			int j = i + 2;
			double tmp = vect[i];
			vect[i] = vect[j];
			vect[j] = tmp;
		}
	}
	

	private void changeDirection(double[][] verts)
	{
		for (int i = 0; i < verts.length; i++)
			changeDirection(verts[i]);
	}
	
	/**
	 * changeDirection
	 */
	private void changeDirection(double[] points)
	{
		// Swaps whole triples from both ends inward using a temporary triple; with 5 vertices (15
		// doubles) third is 2, so vertex 0 swaps with 4 and 1 with 3, and vertex 2 stays put.
		double[] vect = new double[3];
		int third = (points.length / 3) / 2;
		int k = 0;
		int l = points.length - 3;
		for (int i = 0; i < third; i++)
		{
			ContUtil.copyVect(vect, points, 0, k);
			ContUtil.copyVect(points, points, k, l);
			ContUtil.copyVect(points, vect, l, 0);
			k += 3;
			l -= 3;
		}
	}
	
	public boolean getComplete()
	{
		return m_mainContour.getComplete();
	}
	
	public void setBasePoint(double[] dvect)
	{
		// Shifts every path by the negated point, so the given point becomes the origin; a base of
		// (10,5,0) moves that point to (0,0,0).
		double[] vect = new double[] {-dvect[0], -dvect[1], -dvect[2]};
		m_mainContour.shift(vect);
		if (m_holeContour == null)
			return;
		else
		{
			for (int i = 0; i < m_holeContour.length; i++)
				m_holeContour[i].shift(vect);
			return;
		}
	}
	
	/**
	 * constructor
	 */
	public Contour()
	{
		m_usedCount = 0;
		m_mainContour = null;
		m_holeContour = null;
		m_startPoint = null;
		setType(48);
	}

	/**
	 * constructor
	 */
	public Contour(String name)
	{
		this();
		setName(name);
	}

	/**
	 * constructor
	 */
	public Contour(Contour cont)
	{
		// Starts from the defaults, then deep-copies the paths through copyFrom.
		this();
		copyFrom(cont);
	}

	public boolean equals(Object obj)
	{
		boolean retVal = false;
		if (obj != null && obj instanceof Contour)
		{
			Contour cont = (Contour)obj;
			// Start point, used count and m_fromStart are not part of the comparison.
			if (m_mirror_X == cont.m_mirror_X &&
			    m_mirror_Y == cont.m_mirror_Y &&
			    ContUtil.compareObject(m_name, cont.m_name) && 
			    m_type == cont.m_type &&
			    ContUtil.compareObject(m_mainContour, cont.m_mainContour) &&
			    ContUtil.compareObject(m_holeContour, cont.m_holeContour))
				retVal = true;
		}
		return retVal;
	};

	/**
	 * copyFrom
	 */
	public void copyFrom(Contour cont)
	{
		// Mirror flags and used count are not copied, and when the source has no outer path or no
		// holes, this object keeps its own.
		setName(cont.m_name);
		m_type = cont.m_type;
		m_fromStart = cont.m_fromStart;
		setStartPoint(cont.m_startPoint);
		if (cont.m_mainContour != null)
			m_mainContour = new ContPath(cont.m_mainContour);
		if (cont.m_holeContour == null || cont.m_holeContour.length <= 0)
			return;
		m_holeContour = new ContPath[cont.m_holeContour.length];
		for (int i = 0; i < m_holeContour.length; i++)
			m_holeContour[i] = new ContPath(cont.m_holeContour[i]);
	} 

	/**
	 * setMirrorX
	 */
	public void setMirrorX(boolean flag)
	{
		m_mirror_X = flag;
	}
	
	/**
	 * getMirrorX
	 */
	public boolean getMirrorX()
	{
		return m_mirror_X;
	}
	
	/**
	 * getArea
	 */
	public double getArea()
	{
		double [][] verts;
		// An absent or incomplete outer path has area 0.
		if (m_mainContour == null || !m_mainContour.getComplete())
			return 0.0D;
		// Raw coordinates are used so that no mirroring, swap or reversal happens, which also
		// leaves m_fromStart unchanged; abs removes the sign given by winding direction.
		m_changeCoord = false;
		verts = getAllShapes();
		double area = ContUtil.getArea(verts);
		m_changeCoord = true;
		return Math.abs(area);
	}
	
	/**
	 * transform
	 */
	public void transform(Tform trans)
	{
		// Null holes are skipped.
		if (m_mainContour != null)
			m_mainContour.transform(trans);
		if (m_holeContour == null || m_holeContour.length == 0)
			return;
		for (int i = 0; i < m_holeContour.length; i++)
			if (m_holeContour[i] != null)
				m_holeContour[i].transform(trans);
	}

	/**
	 * mirrorY_Zero
	 */
	private void mirrorY_Zero(double[][] verts)
	{
		// The order is reversed before negating, since mirroring one axis flips the winding, and
		// the reversal restores the original orientation.
		changeDirection(verts);
		for (int i = 0; i < verts.length; i++)
			mirror_Zero(verts[i], 1);
	}
	
	/**
	 * mirrorX_Zero
	 */
	private void mirrorX_Zero(double[][] verts)
	{
		changeDirection(verts);
		for (int i = 0; i < verts.length; i++)
			mirror_Zero(verts[i], 0);
	}

	/**
	 * mirror_Zero
	 */
	private void mirror_Zero(double[] vert, int offset)
	{
		// Negates one coordinate of each triple about zero: offset 0 is x, 1 is y.
		for (int i = offset; i < vert.length; i += 3)
			vert[i] = -vert[i];
	}

	/**
	 * setName
	 */
	public void setName(String name)
	{
		// Stores a separate String copy.
		if (name == null)
			m_name = null;
		else
			m_name = new String(name);
	}
	
	/**
	 * getName
	 */
	public String getName()
	{
		return m_name;
	}
	
	/**
	 * setType
	 */
	public void setType(int type)
	{
		m_type	= type;
	}
	
	/**
	 * getType
	 */
	public int getType()
	{
		return m_type;
	}
	
	/**
	 * getAllVisibleShapes
	 */
	public double [][] getAllVisibleShapes()
	{
		// Same steps as getAllShapes, but built from each path's visible shape.
		int i = 0;
		if (m_mainContour != null)
			i++;
		if (m_holeContour != null)
			i += m_holeContour.length;
		double [][] verts = new double	[i][];
		int j = -1;
		if (m_mainContour != null)
			verts[++j] = m_mainContour.getVisibleShape();
		if (m_holeContour != null)
			for (i = 0; i < m_holeContour.length; verts[++j] = m_holeContour[i++].getVisibleShape());
		if (!m_changeCoord)
			return verts;
		if (m_mainContour != null && (m_mainContour.getType() & 2) > 0)
		{
			if (m_mirror_Y)
				mirrorY_Zero(verts);
			if (m_mirror_X)
				mirrorX_Zero(verts);
			changeY_Z(verts);
		}
		else if (m_startPoint != null && 
			!ContUtil.compareVert(verts[0], m_startPoint))
		{
			m_fromStart = false;
			changeDirection(verts);
		}
		return verts;
	}
	
	/**
	 * getMainContour
	 */
	public ContPath getMainContour()
	{
		return m_mainContour;
	}
	
	/**
	 * setMainContour
	 */
	public void setMainContour(ContPath cont)
	{
		m_mainContour = cont;
	}
	
	/**
	 * getHoleContours
	 */
	public ContPath[] getHoleContours()
	{
		return m_holeContour;
	}

	/**
	 * setHoleContours
	 */
	public void setHoleContours(ContPath[] conts)
	{
		m_holeContour = conts;
	}

	/**
	 * getPerimeter
	 */
	public double getPerimeter()
	{
		if (m_mainContour == null)
			return 0.0D;
		// Only the outer path is measured; holes do not add to the perimeter.
		m_changeCoord = false;
		double perimeter = ContUtil.getPerimeter(m_mainContour.getShape());
		m_changeCoord = true;
		return perimeter;
	}

	/**
	 * scale
	 */
	public void scale(double[] base, double size)
	{
		// Null holes are skipped.
		if (m_mainContour != null)
			m_mainContour.scale(base, size);
		if (m_holeContour == null || m_holeContour.length == 0)
			return;
		for (int i = 0; i < m_holeContour.length; i++)
			if (m_holeContour[i] != null)
				m_holeContour[i].scale(base, size);
	}

	/**
	 * mirrorX
	 */
	public void mirrorX(double[] base)
	{
		if (m_mainContour != null)
			m_mainContour.mirrorX(base);
		if (m_holeContour == null || m_holeContour.length == 0)
			return;
		for (int i = 0; i < m_holeContour.length; i++)
			if (m_holeContour[i] != null)
				m_holeContour[i].mirrorX(base);
	}

	/**
	 * getHoleContoursShape
	 */
	public double[][] getHoleContoursShape()
	{
		// Returns null when there are no holes; for 3D paths it mirrors but skips the Y/Z swap,
		// and it never reverses toward the start point.
		if (m_holeContour == null || m_holeContour.length == 0)
			return null;
		double[][] verts = new double[m_holeContour.length][];
		for (int i = 0; i < verts.length; i++)
			verts[i] = m_holeContour[i].getShape();
		if (!m_changeCoord)
			return verts;
		if ((m_mainContour.getType() & 2) > 0)
		{
			if (m_mirror_Y)
				mirrorY_Zero(verts);
			if (m_mirror_X)
				mirrorX_Zero(verts);
		}
		return verts;
	}
		
	/**
	 * readContour
	 */
	public static Contour readContour(IDataStream stream)
	{
		long size = 0;
		// Remembered so the stream can be rewound when the next record is not a contour.
		long start = ((IByteStream)stream).getPosition();
		int id = stream.readInt();
		// 40000 opens a contour record, -40000 closes it
		if (id != 40000)
		{
			((IByteStream)stream).setPosition(start);
			return null;
		}
		Contour cont = new Contour();
		// The size covers the 4-byte id, the 8-byte size and the body, so start + size - 4 is the
		// terminator; every error seeks there, and the loop then ends with cont null.
		size = stream.readLong();
next:
		while ((id = stream.readInt()) != -40000) 
		{
			// An unknown tag also discards the contour and skips to the terminator.
			switch (id)
			{
			case 40001:
				cont.m_name = stream.readString();
				continue;
				
			case 40002:
				cont.m_mainContour = ContPath.read(stream);
				if (cont.m_mainContour == null) 
				{ // fatal error !?
					cont = null;
					((IByteStream)stream).setPosition(start + size - 4);
				}
				continue;

			case 40003:
				// A count followed by that many paths; 0 means no holes, and a negative count
				// fails.
				int length = stream.readInt();
				if (length == 0)
				{
					cont.m_holeContour = null;
					continue;
				}
				if (length < 0)
				{ // fatal error !?
					cont = null;
					((IByteStream)stream).setPosition(start + size - 4);
					continue;
				}
				Vector holes = new Vector();
				int i = 0;
				// Reads paths until the count is reached, then stores them and resumes the tag
				// loop; a path that cannot be read fails the whole contour.
				do
				{
					if (i >= length)
					{
						cont.m_holeContour = new ContPath[holes.size()];
						holes.copyInto(cont.m_holeContour);
						continue next;
					}
					ContPath hole = ContPath.read(stream);
					if (hole == null)
					{ // fatal error !?
						cont = null;
						((IByteStream)stream).setPosition(start + size - 4);
						continue next;
					}
					holes.addElement(hole);
					i++;
				} while (true);

			case 40004:
				cont.m_type = stream.readInt();
				continue;

			case 40005:
				cont.m_startPoint = stream.readDoubles(3);
				continue;

			case 40006:
				cont.m_mirror_Y = stream.readBoolean();
				continue;

			case 40007:
				cont.m_mirror_X = stream.readBoolean();
				continue;

			case 40008:
				cont.m_usedCount = stream.readInt();
				continue;
			}
			cont = null;
			((IByteStream)stream).setPosition(start + size - 4);
		} 
		return cont;
	}

	/**
	 * writeContour
	 */
	public boolean writeContour(IDataStream stream)
	{
		try
		{ // buffer stream...
			// The body is buffered first, because its length must be written before it.
			MemoryStream memoryStream = new MemoryStream();
			SimpleData.writeSimpleData(memoryStream, 40001, m_name);
			if (m_mainContour != null)
			{
				memoryStream.writeInt(40002);
				m_mainContour.write(memoryStream);
			}
			if (m_holeContour != null)
			{
				SimpleData.writeSimpleData(memoryStream, 40003, m_holeContour.length);
				for (int i = 0; i < m_holeContour.length; i++)
					m_holeContour[i].write(memoryStream);
			}
			else
				SimpleData.writeSimpleData(memoryStream, 40003, 0);
			SimpleData.writeSimpleData(memoryStream, 40004, m_type);
			if (m_startPoint != null)
				SimpleData.writeSimpleData(memoryStream, 40005, m_startPoint);
			SimpleData.writeSimpleData(memoryStream, 40006, m_mirror_Y);
			SimpleData.writeSimpleData(memoryStream, 40007, m_mirror_X);
			SimpleData.writeSimpleData(memoryStream, 40008, m_usedCount);
			
			memoryStream.writeInt(-40000);
			// write contour
			memoryStream.setPosition(0);
			stream.writeInt(40000);
			// A 100-byte body gives a size of 112, counting the id and the size field itself.
			stream.writeLong(4 + 8 + memoryStream.getLength());
			stream.writeBytes(((DataStream)memoryStream).readBytes((int)memoryStream.getLength()));
		}
		catch (Exception e)
		{
			// Any exception while buffering or copying makes the method return false.
			return false;
		}
		return true;
	}

	/**
	 * changeY_Z
	 */
	private void changeY_Z(double[][] verts)
	{
		for (int i = 0; i < verts.length; i++)
			changeY_Z(verts[i]);
	}
	
	/**
	 * changeY_Z
	 */
	private void changeY_Z(double[] points)
	{
		// Swaps y and z in each triple.
		for (int i = 1; i < points.length; i += 3)
		{
			int j = i + 1;
			double tmp = points[i];
			points[i] = points[j];
			points[j] = tmp;
		}
	}

	/**
	 * getContourBound
	 */
	public boolean getContourBound(double[] min, double[] max)
	{
		// Returns false without touching min and max when there is no outer path or it has no
		// items.
		if (m_mainContour == null || m_mainContour.getItemCount() == 0)
			return false;
		getObjectBound(min, max);
		return true;
	}
	
	/**
	 * getObjectBound
	 */
	public void getObjectBound(double[] min, double[] max)
	{
		// With an outer path, only its bound is used and holes are ignored.
		if (m_mainContour != null)
		{
			m_mainContour.getObjectBound(min, max);
			return;
		}
		// Subtracting each array from itself zeroes it, so the hole bounds always include the
		// origin; one hole spanning (2,2,0) to (5,5,0) gives min (0,0,0) and max (5,5,0).
		ContUtil.sub(min, min, min);
		ContUtil.sub(max, max, max);
		if (m_holeContour == null || m_holeContour.length == 0)
			return;
		double[] tmin = new double[3];
		double[] tmax = new double[3];
		for (int i = 0; i < m_holeContour.length; i++)
			if (m_holeContour[i] != null)
			{
				m_holeContour[i].getObjectBound(tmin, tmax);
				for (int j = 0; j < tmin.length; j++)
				{
					min[j] = Math.min(min[j], tmin[j]);
					max[j] = Math.max(max[j], tmax[j]);
				}
			}
	}

	/**
	 * draw
	 */
	public int[] draw(long handle)
	{
		// Sets colour 0, draws with a zero offset, then passes the value first returned by
		// setColor back to it.
		int color = bCAD.setColor(handle, 0);
		int[] rpoints = draw(handle, new double[3]);
		bCAD.setColor(handle, color);
		return rpoints;
	}

	/**
	 * draw
	 */
	public int[] draw(long handle, double[] offset)
	{
		// Joins the int arrays from the outer path and then each hole, skipping null results.
		MemoryStream stream = new MemoryStream();
		if (m_mainContour != null)
		{
			int[] points = m_mainContour.draw(handle, offset);
			if (points != null)
				((DataStream)stream).writeInts(points);
		}
		if (m_holeContour != null)
			for (int i = 0; i < m_holeContour.length; i++)
			{
				int[] points = m_holeContour[i].draw(handle, offset);
				if (points != null)
					((DataStream)stream).writeInts(points);
			}
		return ContUtil.getInts(stream);
	}
	
	/**
	 * getUsedCount
	 */
	public int getUsedCount()
	{
		return m_usedCount;
	}

	/**
	 * removeBodyPoints
	 */
	public void removeBodyPoints()
	{
		// Hole elements are used without a null check here.
		if (m_mainContour != null)
			m_mainContour.removeBodyPoints();
		if (m_holeContour == null)
			return;
		for (int i = 0; i < m_holeContour.length; i++)
			m_holeContour[i].removeBodyPoints();
	}

	/**
	 * getReferencesPoints
	 */
	public double[] getReferencesPoints()
	{
		// Runs only when bit 1 of the outer path's type is set; otherwise returns null.
		if ((m_mainContour.getType() & 1) > 0)
		{
			MemoryStream memoryStream = new MemoryStream();
			// After flush, getNext is called once per item, and each item's reference points are
			// joined into one array.
			m_mainContour.flush();
			for (int i = m_mainContour.getItemCount(); i > 0; i--)
				((DataStream)memoryStream).writeDoubles(m_mainContour.getNext().getReferencesPoints());
			return ContUtil.getDoubles(memoryStream);
		}
		else
			return null;
	}
}

/*
 * Represents a polyline contour as a flat array of x,y,z triples in m_body, with cached copies of
 * its end points in m_first and m_last. Constructors that take contour data go through init(),
 * which flattens z to zero and marks the contour closed when its ends coincide. For longer
 * contours init() also runs prepare(), which drops repeated vertices and rejects self-intersecting
 * or overlapping input by nulling m_body; callers turn that null into IllegalContourException. The
 * geometry operations (offset, transform, shift, point lookup by distance) walk the triples in
 * steps of 3, and readItem/writeItem store the array as a tagged record.
 */
package JalviLor;

import com.ms.wfc.io.IByteStream;
import com.ms.wfc.io.IDataStream;
import com.ms.wfc.io.MemoryStream;

import java.util.Vector;

import unnamed.Tform;
import unnamed.WIRE;
import unnamed.XPLINE;
import unnamed.bCAD;

public class PolyLine extends ContItem{
	/**
	 * Writes into dir the unit direction from opoint to the vertex offset triples away from
	 * indexObj (-1 for the previous vertex, +1 for the next). When that copy throws, as past
	 * either end of m_body, the supplied spoint direction is used instead before normalizing.
	 */
	private void getLineDir(double[] dir, double[] spoint, double[] opoint, int indexObj, int offset)
	{
		double[] nextVert = new double[3];
		try
		{
			ContUtil.copyVect(nextVert, m_body, 0, indexObj + offset*3);
			ContUtil.sub(dir, nextVert, opoint);
		}catch(Exception eX)
		{			

			//линейна€ екстраполци€
			ContUtil.copyVect(dir, spoint, 0, 0);
		}
		ContUtil.norm(dir);
	}

	/**
	 * Reports whether isOneLine finds any segment of the vertex chain collinear and overlapping
	 * with another segment. size is the segment count, and the two inner loops visit every j
	 * except i itself.
	 */
	private boolean haveOneLines(Vertex[] aVert)
	{
		int size = aVert.length-1; 
		for(int i = 0; i < size; i++)
		{
			double[] curVert = aVert[i].getCoord();
			double[] nextVert = aVert[i+1].getCoord();
			
			for(int j = 0; j != i; j++)
			{
				if(isOneLine(curVert, nextVert, aVert[j].getCoord(), aVert[j+1].getCoord()))
					return true;
			}

			for(int j = i+1; j < size; j++)
			{
				if(isOneLine(curVert, nextVert, aVert[j].getCoord(), aVert[j+1].getCoord()))
					return true;
			}
		}

		return false;
	}

	/**
	 * Pairs each vertex with the next, so n vertices give n-1 segments, and neighbouring segments
	 * share the same Vertex object.
	 */
	private Segment[] createPlineSegments(Vertex[] verts)
	{
		Segment[] aSegments = new Segment[verts.length-1];
		Vertex v1 = verts[0];
		for(int i = 0; i < aSegments.length; i++)
		{
			Vertex v2 = verts[i+1];
			aSegments[i] = new Segment(v1,v2);
			v1 = v2;
		}
		
		return aSegments;
	}	

	/**
	 * Returns the difference between the requested end point and its neighbouring vertex, without
	 * normalizing it.
	 */
	public double[] tangent(boolean start)
	{
		double[] t = null; 
		if(start)
		{
			t = ContUtil.sub(getFirstPoint(), getPoint(1));
		}
		else
		{
			t = ContUtil.sub(getLastPoint(), getPoint(getPointsNumber()-2));
		}

		return t;
	}

	/**
	 * Dot product of the vectors p1→p2 and p3→p4; e.g. p1=(0,0,0), p2=(2,0,0), p3=(0,0,0),
	 * p4=(3,1,0) gives 6.
	 */
	private double getUpScalarMul(double p1[], double p2[], double p3[], double p4[])
	{
		double rv = 0;
		int i = 0;
		do
		{
			rv+= (p2[i]-p1[i])*(p4[i] - p3[i]);
		}while(++i < 3);

		return rv;
	}

	/**
	 * Segments are built from the deduplicated vertices, so zero-length segments never enter the
	 * intersection tests. Any failed check sets m_body to null, which init() reports as
	 * IllegalContourException.
	 */
	private void prepare()
	{
		//удал€ем повтор€ющиес€ вершины
		Vertex[] aVert = removeEqualsVert();
			//проверка на самопересечение
		Segment[] aSegments = createPlineSegments(aVert);
		if(selfIntersects(aSegments))
		{
			m_body = null;
			return;
		}
			
			//контурные segments наход€тс€ на одной линии - заплата
		if(haveOneLines(aVert))
		{
			m_body = null;
			return;
		}
			
			// выкидываем лишние вершини и копируем вершини из вертексов в массив 
		if(aVert.length*3 != m_body.length)
		{
			m_body = new double[aVert.length*3];
			for(int i = 0; i < aVert.length; i++)
			{
				ContUtil.copyVect(m_body, aVert[i].getCoord(), i*3, 0);
			}
		}

	}

	/**
	 * Factory form of the array constructor: a contour that fails validation yields null instead
	 * of an exception.
	 */
	public ContItem createItem(double[] contour)
	{
		PolyLine rv = null;
		try
		{
			rv = new PolyLine(contour);
		}catch(Exception e)
		{
			rv = null;
		}
		return rv;
	}

	/**
	 * Copies shape and refreshes the cached ends, but unlike init() it neither zeroes z nor
	 * validates the contour.
	 */
	public void setShape(double[] shape)
	{
		m_body = new double[shape.length];
		ContUtil.copyVect(m_body, shape, 0, 0, shape.length);
		m_first = new double[3];
		m_last = new double[3];
		ContUtil.copyVect(m_first, m_body, 0, 0);
		ContUtil.copyVect(m_last, m_body, 0, m_body.length-3);
	}

	public double[] getShape()
	{
		double[] rv = new double[m_body.length];
		ContUtil.copyVect(rv, m_body, 0, 0, m_body.length);
		return rv;
	}

	/**
	 * Finds the segment holding the given distance along the path and places point at svert plus
	 * delta along that segment's unit direction. normal is the direction rotated by -π/2 when side
	 * is true and by +π/2 otherwise. E.g. segment (0,0)-(10,0) with distance 4 gives point (4,0).
	 */
	public void getPoint(double distance, boolean side, double[] point, double[] normal)
	{
		double[] svert = new double[3];
		double[] evert = new double[3];
		double[] delta = new double[1];
		getSegment(distance, svert, evert, delta);
		double[] dir = ContUtil.sub(evert, svert);
		ContUtil.norm(dir);
		double[] n;
		if(side)
		{
			n = rotateVector(dir, -ContUtil.PI_2);
		}else
		{
			n = rotateVector(dir, +ContUtil.PI_2);
		}	
		ContUtil.const_mul(dir, delta[0]);
		ContUtil.sum(point, dir, svert);
		ContUtil.copyVect(normal, n, 0, 0);

	}

	/**
	 * Scans every consecutive vertex pair with ContUtil.getDistance, passing a box 5 units around
	 * point in x and y, and keeps the smallest non-NaN result. That segment is returned as a
	 * two-vertex PolyLine. distance[0] receives its distance, or NaN when no segment qualified or
	 * the PolyLine could not be built.
	 */
	protected ContItem getNearestSegment(double[] point,double[] distance)
	{
		double[] vert1 = new double[3];
		double[] vert2 = new double[3];
		double[] high = new double[]{point[0]-5, point[1]-5, point[2]};
		double[] low = new double[]{point[0]+5, point[1]+5, point[2]};
		double minDist = Double.MAX_VALUE;
		int count = -1;
		for(int i = 3; i < m_body.length; i+=3)
		{
			ContUtil.copyVect(vert1, m_body, 0, i-3);
			ContUtil.copyVect(vert2, m_body, 0, i);

			double dist = ContUtil.getDistance(point, vert1, vert2, point, 
									point, high, low);
			
			if(!Double.isNaN(dist) && minDist > dist)
			{
				minDist = dist;
				// count holds the index of the segment's end vertex, so the segment starts at
				// count-3.
				count = i;
			}
		}
		PolyLine rv = null;
		if(count != -1)
		{
			double[] contour = new double[6];
			ContUtil.copyVect(contour, m_body, 0, count-3);
			ContUtil.copyVect(contour, m_body, 3, count);
			try
			{
				rv = new PolyLine(contour);
				distance[0] = minDist;
			}catch(Exception e)
			{
				rv = null;
				distance[0] = Double.NaN;
			}

		}else
		{
			distance[0] = Double.NaN;
		}
		return rv;

	}

	/**
	 * Two polylines are equal when ContUtil.compareVert matches their vertices in the same order
	 * or in reverse order. Arrays of different lengths are never equal.
	 */
	public boolean equals(Object c)
	{
		boolean equal = false;
		if(c == null) return equal;
		if(!(c instanceof PolyLine)) return equal;
		PolyLine poly = (PolyLine)c;
		if(m_body.length != poly.m_body.length) return equal;
		double[] v1 = new double[3];
		double[] v2 = new double[3];
		int i = 0;

			//что бы не терти врем€, поробуем сразу начатьи сравнивать в 
			//одном направлении
		equal = true;
		for(i = 0; i < m_body.length; i+=3)
		{
			ContUtil.copyVect(v1, m_body, 0, i);
			ContUtil.copyVect(v2, poly.m_body, 0, i);
			if(!ContUtil.compareVert(v1, v2))
			{
				equal = false;
				break;
			}
		}
			//если не достаточно, попробуем 
			//сравнить массив чачина€ с конца
		if(!equal)
		{
			equal = true;
			// The reverse pass pairs vertex i with the mirrored triple; for 3 vertices (length 9)
			// that is 0↔6, 3↔3 and 6↔0.
			for(i = 0; i < m_body.length; i+=3)
			{
				ContUtil.copyVect(v1, m_body, 0, i);
				ContUtil.copyVect(v2, poly.m_body, 0, m_body.length-3-i);
				if(!ContUtil.compareVert(v1, v2))
				{
					equal = false;
					break;
				}
			}
		}

		return equal;
	}

	/**
	 * When start is true the new vertex is written after the existing ones, otherwise before them.
	 * The stream is read back into a new array and the cached ends are refreshed in place, so
	 * m_first and m_last must already be allocated.
	 */
	protected void addVertex(double[] vert, boolean start)
	{
		//содержимое массива переносим в временное хранилище
		MemoryStream ms = new MemoryStream();
		if(start)
		{
			ms.writeDoubles(m_body);
			ms.writeDoubles(vert);
		}else
		{
			ms.writeDoubles(vert);
			ms.writeDoubles(m_body);
		}
		m_body = ContUtil.getDoubles(ms);
		ContUtil.copyVect(m_first, m_body, 0, 0);
		ContUtil.copyVect(m_last, m_body, 0, m_body.length - 3);	
	}

	/**
	 * Transforms every vertex in place, then the cached ends, and drops the cached bounds because
	 * they no longer match the moved vertices.
	 */
	public void transform(Tform matrix)
	{
		double[] v = new double[3];
		for(int i = 0; i < m_body.length; i+=3)
		{
			ContUtil.copyVect(v, m_body, 0, i);
			matrix.tform_Vector(v, v, false);
			ContUtil.copyVect(m_body, v, i, 0);
		}
		if(m_first != null) matrix.tform_Vector(m_first,m_first, false);
		if(m_last != null) matrix.tform_Vector(m_last,m_last, false);
		m_high_bound = m_low_bound = null;
	}

	/**
	 * Leaves m_body, m_first and m_last unset, so methods that read them need setShape or init
	 * first.
	 */
	public PolyLine()
	{
		m_objID = -1;
	}

	/**
	 * Makes a deep copy of the arrays; copyit must have its end points allocated.
	 */
	public PolyLine(PolyLine copyit)
	{
		m_body = new double[copyit.m_body.length];
		m_first = new double[3];
		m_last = new double[3];
		ContUtil.copyVect(m_first, copyit.m_first, 0, 0);
		ContUtil.copyVect(m_last, copyit.m_last, 0, 0);
		ContUtil.copyVect(m_body, copyit.m_body, 0, 0, m_body.length);
		m_type = copyit.m_type;
		m_objID = copyit.m_objID;
	}

 	public double getPerimeter()
    {
        return ContUtil.getPerimeter(getShape());
    }

	/**
	 * Each offset vertex is the crossing of the bisector of the directions to the neighbouring
	 * vertices with the line parallel to the adjoining segment at distance dist. sdir and edir
	 * stand in for the missing neighbours at the two ends. If any crossing is missing, the method
	 * returns null at once and leaves success untouched.
	 */
	public ContItem offset(double dist, double[] sdir, double[] edir, boolean side, boolean[] success)
	{
		MemoryStream ms = new MemoryStream();
		double[] vert = new double[3];
		double[] segStart = new double[3];
		double[] segEnd = new double[3];
		double[] prevDir = new double[3];
		double[] nextDir = new double[3];
		for(int i = 0; i < m_body.length; i+=3)
		{
			ContUtil.copyVect(vert, m_body, 0, i);
			getLineDir(prevDir, sdir, vert, i, -1);
			getLineDir(nextDir, edir, vert, i, 1);
			try
			{
				ContUtil.copyVect(segEnd, m_body, 0, i+3);
				ContUtil.copyVect(segStart, m_body, 0, i);
			}catch(Exception e)
			{
				// last vertex: use the preceding segment
				ContUtil.copyVect(segEnd, m_body, 0, i);
				ContUtil.copyVect(segStart, m_body, 0, i-3);
			}
			double[] cross = getCrossPoint(getBisectorLine(vert, nextDir, prevDir),
									getParallelLine(segStart, segEnd, dist, side));
			if(cross == null) return null;
			ms.writeDoubles(cross);
		}
		PolyLine rv;
		try
		{
			rv = new PolyLine(ContUtil.getDoubles(ms));
		}catch(Exception e)
		{
			rv = null;
		}
		// success reports whether the offset vertices formed a valid PolyLine.
		success[0] = rv != null;
		return rv;
	}

	public void scale(double[] refPt, double factor)
	{
		scaleBody(refPt, factor);
	}

	   //всмопогат метод
	private boolean selfIntersects(Segment[] segments)
	{
		// Tests each pair of non-adjacent segments (j from i+2) and skips pairs that share an end
		// point, such as the closing segment against the first. A bounding-box overlap check runs
		// before the exact ContUtil.intersects test.
		int count = segments.length;
		for(int i = 0; i < count; i++)
		{
			double[] vert1S = segments[i].getStartVertex().getCoord();
			double[] vert1E = segments[i].getEndVertex().getCoord();

			for(int j = i+2; j < count; j++)
			{
				double[] vert2S = segments[j].getStartVertex().getCoord();
				double[] vert2E = segments[j].getEndVertex().getCoord();

				if(ContUtil.compareVert(vert1S, vert2S) ||
				   ContUtil.compareVert(vert1S, vert2E) ||
				   ContUtil.compareVert(vert1E, vert2S) ||
				   ContUtil.compareVert(vert1E, vert2E))
				   continue;
			
				if(ContUtil.isRectIntersect(segments[i].getLow(), segments[i].getHigh(),
				                            segments[j].getLow(), segments[j].getHigh()))
				{
					if(ContUtil.intersects(vert1S, vert1E, vert2S, vert2E))
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * init uses the spline's shape or body according to its mode, and the object id comes from
	 * spline.ser.
	 */
	public PolyLine(XPLINE spline) throws IllegalArgumentException, IllegalContourException
	{
		init(spline);
		if(m_body == null) throw new IllegalContourException();
		m_objID = spline.ser;
	}

	public PolyLine(long docHandle, int id) throws IllegalArgumentException, IllegalContourException
	{
		this(docHandle, id, null);
	}

	/**
	 * Attaches the wire object and accepts only an XPLINE. When a matrix is given, it transforms
	 * the body, and also the shape when bit 1 of mode is set, before init picks one of them.
	 */
	public PolyLine(long docHandle, int id, Tform matrix) throws IllegalArgumentException, IllegalContourException
	{
		m_type = 0;
		WIRE obj = WIRE.attach(docHandle, id, 6);
		if(obj instanceof XPLINE)
		{
			XPLINE xline = (XPLINE)obj;
			if(matrix != null)
			{
				ContUtil.tform_Vector(matrix, xline.body, xline.body, false);
				if((xline.mode & 1) > 0) 
				{
					ContUtil.tform_Vector(matrix, xline.shape, xline.shape, false);			
				}
			}
			init(xline);
			if(m_body == null) throw new IllegalContourException();
			m_objID = id;
		}else throw new IllegalArgumentException();


	}

	/**
	 * The caller's array itself becomes m_body, so init zeroes its z values in place unless
	 * prepare replaces the array.
	 */
	public PolyLine(double[] contour) throws IllegalArgumentException, IllegalContourException
	{		
		init(contour);

	}

	public double[] getVisibleShape()
	{
		return getShape();
	}

	public void shift(double[] value)
	{
		double[] v = new double[3];
		if(m_body != null)
		{
			for(int i = 0; i < m_body.length; i+=3)
			{
				ContUtil.copyVect(v, m_body, 0, i);
				v = ContUtil.sum(v, value);
				ContUtil.copyVect(m_body, v, i, 0);
			}
		}

		if(m_first != null) 
			m_first = ContUtil.sum(m_first, value);

		if(m_last != null) 
			m_last = ContUtil.sum(m_last, value);
	}

	  	  	//удал€ет одинаковые 
	private Vertex[] removeEqualsVert()
	{
		// Keeps only vertices that differ from the last kept one, so only consecutive repeats are
		// removed: (0,0),(0,0),(5,0),(0,0) gives three vertices, and a closing vertex equal to the
		// first stays. The Vertex constructor copies v1, so overwriting v1 later does not alter
		// stored vertices.
		Vector vv = new Vector(m_body.length/3 + 1);
		double[] v1 = new double[3];
		double[] v2 = new double[3];
		ContUtil.copyVect(v1, m_body, 0, 0);
		vv.addElement(new Vertex(v1));
		for(int i = 3; i < m_body.length; i+=3)
		{
			ContUtil.copyVect(v2, m_body, 0, i);
			if(!ContUtil.compareVert(v2, v1))
			{
				ContUtil.copyVect(v1, v2, 0, 0);
				vv.addElement(new Vertex(v1));
			}
		}
	
		Vertex[] v = new Vertex[vv.size()];       
		vv.copyInto(v);

		return v;
	}

	/**
	 * Subtracts segment lengths from delta until it drops below 1e-4, then returns that segment
	 * and the distance into it. E.g. for vertices (0,0),(10,0),(10,5) and delta 12: 12-10=2
	 * continues, then 2-5=-3 stops, giving deltaReturn 2 on the second segment. A distance landing
	 * exactly on a vertex resolves to the earlier segment at its full length. Past the end, the
	 * last segment and its full length are returned.
	 */
	private void getSegment(double delta, double[] vert1, double[] vert2, double[] deltaReturn)
	{
		double[] vv = new double[3];

		double length = 0;
		for(int i = 3; i < m_body.length; i+=3)
		{
			ContUtil.copyVect(vert1, m_body, 0, i-3);
			ContUtil.copyVect(vert2, m_body, 0, i);
			ContUtil.sub(vv, vert1, vert2);
			length = ContUtil.length(vv);
			delta -= length;
			if(delta < 0 || delta < 1.0e-4 )
			{
				deltaReturn[0] = delta + length;
				return;
			}
		}
		deltaReturn[0] = length;
	}

	public double[] getReferencesPoints()
	{
		return getShape();
	}

	/**
	 * Reads a record that opens with 20000 and its byte size, followed by tagged fields up to
	 * -20000: 20001 carries m_type, and 20002 carries the double count followed by the doubles. An
	 * unknown tag seeks to position+size-4, the last four bytes of the record as size counts it. A
	 * missing opening marker rewinds the stream and returns false, and a contour rejected by init
	 * also returns false.
	 */
	public boolean readItem(IDataStream ds)
	{
		long position = ((IByteStream)ds).getPosition();
		if(ds.readInt() == 20000)
		{
			long size = ds.readLong();
			int type = 0; 
			while((type = ds.readInt()) != -20000)
			{
				switch(type)
				{
					case 20001:
						m_type = ds.readInt();
						break;
					case 20002:
						int length = ds.readInt();
						m_body = ds.readDoubles(length);
						break;
					default:
						((IByteStream)ds).setPosition(position + size - 4);
				}
			}
			try
			{
				init();
				
			}catch(Exception ex)
			{
				return false;
			}
			return true;
		}
		((IByteStream)ds).setPosition(position);
		return false;
	}

	public void writeItem(IDataStream ds)
	{
		
		// For a 4-vertex body (12 doubles), size is 28 + 96 + 4 = 128.
		long size = 28 + m_body.length*8 + 4;
		ds.writeInt(20000);
		ds.writeLong(size);
		SimpleData.writeSimpleData(ds,20001,m_type);
		SimpleData.writeSimpleData(ds,20002,m_body.length);
		ds.writeDoubles(m_body);
		ds.writeInt(-20000);
	}

	public ContItem copy()
	{
		return new PolyLine(this);
	}

	public void mirrorX(double[] ref_pt)
	{
		mirrorBodyX(ref_pt);
	}

	/**
	 * Offsets a copy of the vertices by refPt, leaving m_body unchanged, and returns the result of
	 * bCAD.createPLine; it returns -1 when there is no body.
	 */
	public int draw(long docHandle, double[] refPt)
	{
		if(m_body == null) return -1;

		double[] newBody = new double[m_body.length];
		double[] v = new double[3];
		for(int i = 0; i < m_body.length; i+=3)
		{
			ContUtil.copyVect(v, m_body, 0, i);
			v = ContUtil.sum(v, refPt);
			ContUtil.copyVect(newBody, v, i, 0);
		}

		return bCAD.createPLine(docHandle, newBody);
	}

	public void init(double[] contour) throws IllegalArgumentException, IllegalContourException
	{
		m_body = contour;
		init();
		if(m_body == null) throw new IllegalContourException();
		m_objID = -1;
	}

	private void init(XPLINE spline) throws IllegalContourException
	{
		if((spline.mode & 1) > 0)
		{
			init(spline.shape);
		}else
		{
			 init(spline.body);
		}

	}

	/**
	 * Zeroes every z value (indices 2, 5, 8, ...), caches the ends, and sets m_type to 2 when the
	 * ends coincide and 0 otherwise. A closed contour needs at least 9 doubles. prepare runs only
	 * when the body has more than 6 doubles if open or more than 9 if closed, e.g. an open
	 * 3-vertex line (9) or a closed triangle stored as 4 vertices (12).
	 */
	private void init() throws IllegalContourException
	{
		if(m_body == null) return;
		if(m_body != null)
		{
			for(int i = 2; i < m_body.length; i+=3)
			{
				m_body[i] = 0;
			}
		}

		m_first = new double[3];
		m_last = new double[3];
		ContUtil.copyVect(m_first, m_body, 0, 0);
		ContUtil.copyVect(m_last, m_body, 0, m_body.length - 3);
		m_type = ContUtil.compareVert(m_first, m_last)? 2: 0;
		
		if(m_body.length < 9 && (m_type & 2) > 0)
			throw new IllegalContourException();
		int quant = 6;
		if((m_type & 2) > 0) quant+=3;

		if(m_body.length > quant)
		{
			prepare();
			if(m_body == null) throw new IllegalContourException();
		}

	}

	/**
	 * Two segments count as one line when either is shorter than 1e-3, or when the absolute cosine
	 * of their angle is within 1e-3 of 1 and haveInside finds them overlapping.
	 */
	private boolean isOneLine(double[] p1, double[] p2, double[] p3, double[] p4)
	{
		double l1 = getLen(p1,p2);
		double l2 = getLen(p3,p4);	
		if(Math.abs(l1) < ContUtil.GEOM_TOLERANCE || Math.abs(l2) < ContUtil.GEOM_TOLERANCE) 
		{
			return true;
		}		
		double rv = getUpScalarMul(p1,p2,p3,p4);
		rv/=(l1*l2);
		rv = Math.abs(rv);
		
		if(Math.abs(rv - 1) > 1.0e-3) return false;
		
		return haveInside(p1,p2,p3,p4);
	}	
	
	/**
	 * k13 is the cosine at p1 between p3 and p4, and k24 the same at p2. A value near -1 puts that
	 * point between p3 and p4. NaN arises from 0/0 when the point coincides with p3 or p4, so both
	 * values being NaN means the segments share both ends.
	 */
	private boolean haveInside(double[] p1, double[] p2, double[] p3, double[] p4)
	{
		double l13 = getLen(p1,p3);
		double l14 = getLen(p1,p4);
		double l23 = getLen(p2,p3);
		double l24 = getLen(p2,p4);
		double k13 = getUpScalarMul(p1,p3,p1,p4);
		k13/=(l13*l14);
		double k24 = getUpScalarMul(p2,p3,p2,p4);
		k24/=(l23*l24);


		if(Double.isNaN(k13)) 
		{
			if(Double.isNaN(k24))	
				return true;
			else if(Math.abs(k24 + 1) < 1.0e-3 )
				return true;
			else
				return false;
		}else if(Double.isNaN(k24)) 
		{
			if(Math.abs(k13 + 1) < 1.0e-3 )
				return true;
			else
				return false;
		}else if((1 - Math.abs(k13)) < 1.0e-3 && 
					(1 - Math.abs(k24)) < 1.0e-3) 
			return false;
		return isInside(k13, k24);
	}		
	
	/**
	 * Returns true only when both cosines are within 1e-3 of ±1.
	 */
	private boolean isInside(double k13, double k24)
	{
		
		if((1 - Math.abs(k13)) < 1.0e-3 && 
					(1 - Math.abs(k24)) < 1.0e-3) return true;

		return false;
	}

}

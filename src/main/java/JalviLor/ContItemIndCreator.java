/*
 * Turns a path contour into a PathIndication: a list of line and arc indications, each holding a
 * length or radius and, where it meets the previous item, a signed joint angle in degrees.
 * setContours must be called first; it stores the section contour, takes the path's main contour
 * (reversed when needed) and records whether angles are mirrored. getPathIndication then walks
 * the path items with their flat xyz shape arrays, pairs each item with the one before it, and
 * appends indications to a shared Vector that createPathIndObject filters and packs with the
 * section's bounds.
 */
package JalviLor;

import com.ms.wfc.io.MemoryStream;

import java.util.Vector;

public class ContItemIndCreator {
    private Contour m_sec = null;

    private ContPath m_path = null;

    /**
     * When true, joint angles and arc sweep signs are negated; it is taken from the section's X
     * mirror flag.
     */
    private boolean m_chAngDir = false;

    //--------------------------------------------------
    private PathIndication createPathIndObject(Vector vect) {
        int i;
        for (i = 0; i < vect.size(); i++) {
            if (vect.elementAt(i) == null) {
                // Stepping i back re-checks the slot that the removal shifted down, so runs of
                // adjacent nulls are all removed.
                vect.removeElementAt(i);
                i--;
            }
        }
        ContItemInd[] arr = new ContItemInd[vect.size()];
        for (i = 0; i < arr.length; i++) {
            arr[i] = (ContItemInd) vect.elementAt(i);
        }
        double[] min = new double[3];
        double[] max = new double[3];
        // The bounds come from the section contour, not the path; only the first coordinate of
        // each bound is passed on.
        m_sec.getContourBound(min, max);
        return new PathIndication(arr, max[0], min[0]);
    }

    //--------------------------------------------------
    public void setContours(Contour cont, Contour path) {
        try {
            m_sec = cont;
            // m_sec must be set before this point, because needReversePath reads both m_sec and
            // m_path.
            m_path = path.getMainContour();
            if (needReversePath(path.getStartPoint())) m_path = m_path.getReversePath();
            m_chAngDir = m_sec.getMirrorX();
        } catch (Exception ex) {
            // On any failure both contours are left null, while m_chAngDir keeps its earlier
            // value.
            m_sec = null;
            m_path = null;
        }
    }

    //--------------------------------------------------
    private ContItemInd getLineLineInd(double vect1[], double begp[], double endp[]) {
        double angle = ContUtil.signedAngle(endp, vect1, begp);
        // A straight 180-degree turn keeps its sign under mirroring.
        if (m_chAngDir && (angle != 180)) angle = -angle;
        return new LineInd(ContUtil.length(vect1, endp), angle);
    }

    //--------------------------------------------------
    private double radiansToDegrees(double rads) {
        return rads * 180 / Math.PI;
    }

    /**
     * vert is a flat x,y,z array, so vertex k starts at index 3k. The corner angle is measured at
     * the shared point between the previous segment (begp to endp) and the new point.
     */
    private void getContItemIndication(ContItem obj, double[] vert, ContItem prevObj, double[] prevVert, Vector vect) {
        double[] v1 = null;
        double[] v2 = null;
        double[] v3 = null;
        // Both items are normalised first: a null result means the current item is skipped, and a
        // null previous item is handled as the start of the path.
        obj = getGoodContItem(obj, vert);
        prevObj = getGoodContItem(prevObj, prevVert);
        if (obj == null) return;
        // Collinear runs are merged so that straight stretches give one line indication, not one
        // per vertex.
        if (obj instanceof PolyLine) vert = removeOneLinePoints(vert);
        v1 = new double[3];
        v2 = new double[3];
        v3 = new double[3];
        if (prevObj == null) {
            if (obj instanceof Arc) {
                Arc a = (Arc) obj;
                vect.addElement(new ArcInd(a.getRadiusA(), getArcIntAngle(a, vert)));
            } else {
                ContUtil.copyVect(v1, vert, 0, 3);
                ContUtil.copyVect(v2, vert, 0, 0);
                // The first segment of the first item has no earlier direction, so it gets a
                // length only.
                vect.addElement(new LineInd(ContUtil.length(v1, v2)));
                for (int i = 6; i < vert.length; i = i + 3) {
                    // The three buffers slide forward one vertex: v3 is the older point, v2 the
                    // corner and v1 the new end.
                    ContUtil.copyVect(v3, v2, 0, 0);
                    ContUtil.copyVect(v2, v1, 0, 0);
                    ContUtil.copyVect(v1, vert, 0, i);
                    vect.addElement(getLineLineInd(v1, v3, v2));
                }
            }
            return;
        }
      if (prevObj instanceof PolyLine) {
          // The last two vertices of the previous polyline fix the incoming direction that the
          // next item's angle is measured against.
          ContUtil.copyVect(v2, prevVert, 0, prevVert.length - 6);
          ContUtil.copyVect(v3, prevVert, 0, prevVert.length - 3);
          if (obj instanceof Arc) {
              // ord records whether this shape starts at the arc's first point, which selects the
              // tangent used for the joint.
              boolean ord = ContUtil.compareVert(vert, ((Arc) obj).getFirstPoint());
              vect.addElement(getArcLineInd((Arc) obj, vert, ord, v2, v3));
          } else {
              for (int i = 3; i < vert.length; i = i + 3) {
                  ContUtil.copyVect(v1, vert, 0, i);
                  vect.addElement(getLineLineInd(v1, v2, v3));
                  ContUtil.copyVect(v2, v3, 0, 0);
                  ContUtil.copyVect(v3, v1, 0, 0);
              }
          }
          return;
      }
      // getGoodContItem only returns a PolyLine, an Arc or null, and null was handled above, so
      // the previous item is an arc here.
      Arc ar2 = (Arc) prevObj;
      if (obj instanceof Arc) {
          Arc ar1 = (Arc) obj;
          vect.addElement(getArcArcInd(ar1, vert, ContUtil.compareVert(vert, ar1.getFirstPoint()), ar2
                  , ContUtil.compareVert(prevVert, ar2.getFirstPoint())));
      } else {
          ContUtil.copyVect(v2, vert, 0, 0);
          ContUtil.copyVect(v3, vert, 0, 3);
          vect.addElement(getLineArcInd(v2, v3, ar2, ContUtil.compareVert(prevVert, ar2.getFirstPoint())));
          for (int i = 6; i < vert.length; i = i + 3) {
              ContUtil.copyVect(v1, vert, 0, i);
              vect.addElement(getLineLineInd(v1, v2, v3));
              ContUtil.copyVect(v2, v3, 0, 0);
              ContUtil.copyVect(v3, v1, 0, 0);
          }
      }
    }

    //--------------------------------------------------
    public PathIndication getPathIndication() {
        Vector vect = new Vector();
        ContItem[] arr = getAllPathItems();
        double[][] shellPoints = m_path.getItemsShape();
        ContItem prevObj = null;
        double prevVert[] = null;
        for (int j = 0; j < arr.length; j++) {
            getContItemIndication(arr[j], shellPoints[j], prevObj, prevVert, vect);
            prevObj = arr[j];
            prevVert = shellPoints[j];
        }
        return createPathIndObject(vect);
    }

    //--------------------------------------------------
    private ContItemInd getLineArcInd(double[] begp, double[] endp, Arc a, boolean ord) {
        double[] v = a.tangent(!ord);
        v = ContUtil.sum(v, begp);
        double angle = ContUtil.signedAngle(begp, endp, v);
        if (m_chAngDir && (angle != 180)) angle = -angle;
        // Angles under 0.001 degrees count as a smooth joint, and the indication is built without
        // an angle.
        if (Math.abs(angle) < 0.001) return new LineInd(ContUtil.length(begp, endp));
        return new LineInd(ContUtil.length(begp, endp), angle);
    }

    //--------------------------------------------------
    private ContItemInd getArcLineInd(Arc a, double[] vert, boolean ord, double[] v1, double[] v2) {
        double[] v = a.tangent(ord);
        v = ContUtil.sum(v, v2);
        double angle = ContUtil.signedAngle(v2, v1, v);
        if (m_chAngDir && (angle != 180)) angle = -angle;
        if (Math.abs(angle) < 0.001) return new ArcInd(a.getRadiusA(), getArcIntAngle(a, vert));
        return new ArcInd(a.getRadiusA(), getArcIntAngle(a, vert), angle);
    }

    //--------------------------------------------------
    private ContItem getGoodContItem(ContItem obj, double[] vert) {
        if (obj instanceof PolyLine) return obj;
        if (obj instanceof Arc) {
            // arcs without type bit 1 are handled as polylines over their shape points
            if ((obj.getType() & 1) == 0) {
                try {
                    obj = new PolyLine(vert);
                } catch (IllegalContourException ice) {
                    return null;
                }
            }
            return obj;
        }
        return null;
    }

    //--------------------------------------------------
    private boolean needReversePath(double[] startp) {
        if (startp == null) {
            // With no start point given, x1 is 0 and is never above x2, so the result is just the
            // section's Y mirror flag.
            startp = m_path.getBeginPoint();
        }
        double[] p1 = m_path.getBeginPoint();
        double[] p2 = m_path.getEndPoint();
        double x1 = ContUtil.length(startp, p1);
        double x2 = ContUtil.length(startp, p2);
        // The path is reversed when the start point lies nearer its end than its beginning, and
        // this choice is flipped again when the section is Y-mirrored.
        return m_sec.getMirrorY() ^ (x1 > x2);
    }

    //--------------------------------------------------
    private double[] removeOneLinePoints(double[] arr) {
        MemoryStream memstr = new MemoryStream();
        double[] begp = new double[3];
        double[] endp = new double[3];
        double[] p = new double[3];
        double[] v1 = new double[3];
        double[] v2 = new double[3];
        int cnt = 0;
        ContUtil.copyVect(begp, arr, 0, 0);
        ContUtil.copyVect(endp, arr, 0, 3);
        memstr.writeDoubles(begp);
        for (int j = 6; j < arr.length; j = j + 3) {
            ContUtil.copyVect(p, arr, 0, j);
            ContUtil.sub(v1, begp, endp);
            ContUtil.sub(v2, endp, p);
            // Segments whose direction cosine has magnitude within 0.001 of 1 are merged. For
            // example, (0,0),(1,0),(2,0),(2,1) becomes (0,0),(2,0),(2,1). Because of the absolute
            // value, a segment that doubles back is also merged.
            if (Math.abs(Math.abs(ContUtil.getCos(v1, v2)) - 1) < 0.001) {
                ContUtil.copyVect(endp, p, 0, 0);
            } else {
                ContUtil.copyVect(begp, endp, 0, 0);
                ContUtil.copyVect(endp, p, 0, 0);
                memstr.writeDoubles(begp);
            }
        }
        memstr.writeDoubles(endp);
        // Each double is 8 bytes, so the byte length divided by 8 gives the number of coordinates
        // to read back.
        cnt = (int) memstr.getLength() / 8;
        if (cnt == 0) return null;
        memstr.setPosition(0);
        return memstr.readDoubles(cnt);
    }

    //--------------------------------------------------
    private ContItemInd getArcArcInd(Arc a1, double[] vert1, boolean ord1, Arc a2, boolean ord2) {
        double[] v1 = a1.tangent(ord1);
        double[] v2 = a2.tangent(!ord2);
        double[] t1 = ContUtil.sum(ContUtil.BASE, v1);
        double[] t2 = ContUtil.sum(ContUtil.BASE, v2);
        // Adding 180 and folding values above 180 maps the turn into the range up to 180. For
        // example, a signed angle of 90 gives 270, which folds to 90, and -90 gives 90.
        double angleDeg = ContUtil.signedAngle(ContUtil.BASE, t1, t2) + 180;
        if (angleDeg > 180) angleDeg = 360 - angleDeg;
        // Unlike the line joints, this angle is negated under mirroring even when it is 180.
        if (m_chAngDir) angleDeg = -angleDeg;
        if (Math.abs(angleDeg) < 0.001) return new ArcInd(a1.getRadiusA(), getArcIntAngle(a1, vert1));
        return new ArcInd(a1.getRadiusA(), getArcIntAngle(a1, vert1), angleDeg);
    }

    //--------------------------------------------------
    private ContItem[] getAllPathItems() {
        ContItem[] arr = new ContItem[m_path.getItemCount()];
        // Items are read in order with getNext, so index j here lines up with the shape array from
        // getItemsShape.
        m_path.flush();
        for (int i = 0; i < arr.length; i++) {
            arr[i] = m_path.getNext();
        }
        return arr;
    }

    //--------------------------------------------------
    private double getArcIntAngle(Arc arc, double vert[]) {
        double angle = radiansToDegrees(arc.getEndAngle() - arc.getStartAngle());
        // The sign flips when exactly one of these holds: the angles are mirrored, or the vertices
        // are not clockwise. For example, a start angle of 0 and an end angle of PI/2 give 90,
        // which becomes -90 for unmirrored anticlockwise vertices.
        if (m_chAngDir ^ (!ContUtil.clockWise(vert))) angle = -angle;
        return angle;
    }
}

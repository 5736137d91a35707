/*
 * Approximates an elliptical Arc by circular arcs, so callers get ContItems that contain no
 * ellipse. getApproxItems sends a non-circle Arc through getArcForApprox, which makes the x radius
 * the larger one. A complete ellipse then becomes twelve arcs, three per quarter. An open ellipse
 * mixes those arcs with polylines for partial quarters. getArcsParams computes one quarter in the
 * local frame, the quarter builders mirror or rotate it, and getArcs maps it through the arc's
 * Tform; failures fall back to one PolyLine.
 */
package JalviLor;

import Geometry.PCircle;
import Geometry.PGeometry;
import Geometry.PVector;

import com.ms.wfc.io.MemoryStream;

import java.util.Vector;

import unnamed.Tform;


public class ContItemApprox {
	/**
	 * Item to approximate; getArcsParams also calls its rotateVector, getLineParam and
	 * getCrossPoint as geometry helpers, so it must be set first.
	 */
	private ContItem m_item;

	/**
	 * Measures the span forward from al, adding a full turn when ah has wrapped past zero; only a
	 * span of π/2 within 1e-4 counts, e.g. (π/2, π) is full but (π/2, 3.0) is not.
	 */
	private boolean isFullQuarter(final double al, double ah) {
		if (ah < al)
			ah += ContUtil.PI_T2;
		if (Math.abs(ah - al - ContUtil.PI_2) < 0.0001)
			return true;
		else
			return false;
	}

	/**
	 * Takes the centre and two points at distance sh along local x and y from it, and maps all
	 * three through tform, giving the axes of a circle of radius sh; outputs are overwritten, so
	 * arrays can be reused.
	 */
	private void getArcAxes(double[] vCent, double sh, double[] ort1,
			double[] ort11, double[] ort12, Tform tform) {
		ContUtil.copyVect(ort1, vCent, 0, 0);
		ContUtil.copyVect(ort11, vCent, 0, 0);
		ContUtil.copyVect(ort12, vCent, 0, 0);
		ort11[0] += sh;
		ort12[1] += sh;

		tform.tform_Vector(ort1, ort1, true);
		tform.tform_Vector(ort11, ort11, true);
		tform.tform_Vector(ort12, ort12, true);
	}

	/**
	 * First quarter: negates x to mirror the base second quarter, maps each angle a to π − a, and
	 * passes the arcs in reverse so they run in increasing angle.
	 */
	private ContItem[] getEllipseQuarter1Objects(double r1, double r2,
			Tform tform) {
		final int dim3 = 3;
		double[] vCent = new double[dim3];
		double[] vP = new double[dim3];
		double[] vP1 = new double[dim3];
		double[] arc1 = new double[dim3];
		double[] arc2 = new double[dim3];
		double[] arc3 = new double[dim3];

		if (getArcsParams(r1, r2, vCent, vP, vP1, arc1, arc2, arc3) == false)
			return null;
		vCent[0] = -vCent[0];
		vP[0] = -vP[0];
		vP1[0] = -vP1[0];
		double ah = Math.PI;
		getAngles(arc1, ah);
		getAngles(arc2, ah);
		getAngles(arc3, ah);

		return getArcs(vP1, vP, vCent, arc3, arc2, arc1, tform);
	}

	/**
	 * Fourth quarter: negating both coordinates turns the base quarter by half a turn, so adding π
	 * to each angle keeps the arc order.
	 */
	private ContItem[] getEllipseQuarter4Objects(double r1, double r2,
			Tform tform) {
		final int dim3 = 3;
		double[] vCent = new double[dim3];
		double[] vP = new double[dim3];
		double[] vP1 = new double[dim3];
		double[] arc1 = new double[dim3];
		double[] arc2 = new double[dim3];
		double[] arc3 = new double[dim3];

		if (getArcsParams(r1, r2, vCent, vP, vP1, arc1, arc2, arc3) == false)
			return null;

		vCent[0] = -vCent[0];
		vCent[1] = -vCent[1];
		vP[0] = -vP[0];
		vP[1] = -vP[1];
		vP1[0] = -vP1[0];
		vP1[1] = -vP1[1];
		double dAh = Math.PI;
		arc1[1] += dAh;
		arc1[2] += dAh;
		arc2[1] += dAh;
		arc2[2] += dAh;
		arc3[1] += dAh;
		arc3[2] += dAh;

		return getArcs(vCent, vP, vP1, arc1, arc2, arc3, tform);
	}

	/**
	 * Quarters 1 to 4 go to offsets 0, 3, 6 and 9, matching getStartIndexInComplete; any failed
	 * quarter makes the whole result null.
	 */
	private ContItem[] getCompleteEllipseApprox(Arc arc) {
		final int cApproxCount = 12;

		ContItem[] aCompleteApprox = new ContItem[cApproxCount];
		double r1 = arc.getRadiusA();
		double r2 = arc.getRadiusB();
		Tform tform = arc.getArcTform();
		ContItem[] arcQuarter = getEllipseQuarter1Objects(r1, r2, tform);
		if (arcQuarter == null)
			return null;
		copyTo(aCompleteApprox, arcQuarter, 0, 0, 3);
		arcQuarter = getEllipseQuarter2Objects(r1, r2, tform);
		if (arcQuarter == null)
			return null;
		copyTo(aCompleteApprox, arcQuarter, 3, 0, 3);
		arcQuarter = getEllipseQuarter3Objects(r1, r2, tform);
		if (arcQuarter == null)
			return null;
		copyTo(aCompleteApprox, arcQuarter, 6, 0, 3);
		arcQuarter = getEllipseQuarter4Objects(r1, r2, tform);
		if (arcQuarter == null)
			return null;
		copyTo(aCompleteApprox, arcQuarter, 9, 0, 3);

		return aCompleteApprox;
	}

	public ContItemApprox(ContItem item) {
		setItemForApprox(item);
	}

	/**
	 * Tests from the top down, so angles on a boundary within 1e-4 fall into the later quarter;
	 * e.g. π − 0.00005 gives 3.
	 */
	private int getAngQuarter(double ah) {
		final int iFirst = 1;
		final int iSecond = 2;
		final int iThird = 3;
		final int iLast = 4;

		if (ah > 3 * Math.PI / 2 || Math.abs(ah - 3 * Math.PI / 2) < 0.0001)
			return iLast;
		if (ah > Math.PI || Math.abs(ah - Math.PI) < 0.0001)
			return iThird;
		if (ah > ContUtil.PI_2 || Math.abs(ah - ContUtil.PI_2) < 0.0001)
			return iSecond;
		return iFirst;
	}

	/**
	 * Reflects the range [start, end] to [adder − end, adder − start], which keeps start below
	 * end; the radius in slot 0 is unchanged.
	 */
	private void getAngles(double[] arcSides, double angleAdder) {
		double angle1 = angleAdder - arcSides[2];
		double angle2 = angleAdder - arcSides[1];

		final int startAng = 1;
		final int finishAng = 2;
		arcSides[startAng] = angle1;
		arcSides[finishAng] = angle2;
	}

	private void copyTo(ContItem[] dest, ContItem[] source, int destIndex,
			int sourceIndex, int count) {
		for (int i = 0; i < count; i++)
			dest[i + destIndex] = source[i + sourceIndex];
	}

	private Arc getEllipse(Arc arc, double al, double ah) {
		try {
			double[] vCenter = arc.getCenter();
			double[] vP11 = arc.getAxisX();
			double[] vP12 = arc.getAxisY();
			double dH = arc.getAngleDelta();
			return new Arc(vCenter, vP11, vP12, al, ah, dH);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A failed axis swap or a null arc set both fall back to one polyline of the original arc.
	 */
	private ContItem[] getEllipseApprox(Arc arc) {
		ContItem[] aArcs = null;
		Arc ellipseForApprox = getArcForApprox(arc);
		if (ellipseForApprox == null) {
			aArcs = new ContItem[1];
			aArcs[0] = getEllipsePolyLine(arc);
			return aArcs;
		}

		if (arc.isComplete())
			aArcs = getCompleteEllipseApprox(ellipseForApprox);
		else
			aArcs = getArcEllipseApprox(ellipseForApprox);
		if (aArcs == null) {
			aArcs = new ContItem[1];
			aArcs[0] = getEllipsePolyLine(arc);
		}
		return aArcs;
	}

	/**
	 * Intersects the two circles and returns the intersection with the larger x, used as the
	 * middle arc's centre; more than two intersections give null.
	 */
	private double[] getN(double[] v1, double[] v2, double r2, double r1) {
		PCircle pC1 = new PCircle(v1[0], v1[1], r2);
		PCircle pC2 = new PCircle(v2[0], v2[1], r1);
		int cSize = 4;
		PVector[] av = new PVector[cSize];
		for (int i = 0; i < av.length; i++)
			av[i] = new PVector();
		int count = PGeometry.Intersection(pC1, pC2, av);
		if (count > 2)
			return null;
		if (av[0].x > av[1].x) {
			double[] vp = new double[3];
			vp[0] = av[0].x;
			vp[1] = av[0].y;
			return vp;
		} else {
			double[] vp = new double[3];
			vp[0] = av[1].x;
			vp[1] = av[1].y;
			return vp;
		}
	}

	private int getStartQuarter(Arc arc) {
		double ah = getNormAngle(arc.getStartAngle());
		return getAngQuarter(ah);
	}

	/**
	 * Third quarter: negates y to mirror the base quarter, maps each angle a to 2π − a, and
	 * reverses the arcs so they run from π to 3π/2.
	 */
	private ContItem[] getEllipseQuarter3Objects(double r1, double r2,
			Tform tform) {
		final int dim3 = 3;
		double[] vCent = new double[dim3];
		double[] vP = new double[dim3];
		double[] vP1 = new double[dim3];
		double[] arc1 = new double[dim3];
		double[] arc2 = new double[dim3];
		double[] arc3 = new double[dim3];

		if (getArcsParams(r1, r2, vCent, vP, vP1, arc1, arc2, arc3) == false)
			return null;

		vCent[1] = -vCent[1];
		vP[1] = -vP[1];
		vP1[1] = -vP1[1];
		double dAddAng = ContUtil.PI_T2;
		getAngles(arc1, dAddAng);
		getAngles(arc2, dAddAng);
		getAngles(arc3, dAddAng);

		return getArcs(vP1, vP, vCent, arc3, arc2, arc1, tform);
	}

	/**
	 * Base case: getArcsParams works directly between the top vertex (0, r2) and the left vertex
	 * (−r1, 0), so no mirroring is needed.
	 */
	private ContItem[] getEllipseQuarter2Objects(double r1, double r2,
			Tform tform) {
		final int dim3 = 3;
		double[] vCent = new double[dim3];
		double[] vP = new double[dim3];
		double[] vP1 = new double[dim3];
		double[] arc1 = new double[dim3];
		double[] arc2 = new double[dim3];
		double[] arc3 = new double[dim3];

		if (getArcsParams(r1, r2, vCent, vP, vP1, arc1, arc2, arc3) == false)
			return null;

		return getArcs(vCent, vP, vP1, arc1, arc2, arc3, tform);
	}

	/**
	 * If the shape cannot be read or the PolyLine cannot be built, the unapproximated arc itself
	 * is returned instead of null.
	 */
	private ContItem getEllipsePolyLine(Arc arc) {
		try {
			double[] shape = arc.getShape();
			return new PolyLine(shape);
		} catch (Exception e) {
			return arc;
		}
	}

	/**
	 * Maps a quarter's start angle to the first of its three arcs in the complete set; an angle
	 * not within 1e-4 of 0 (or 2π), π/2, π or 3π/2 gives −1.
	 */
	private int getStartIndexInComplete(double angle) {
		int iIndex = 6;

		if (Math.abs(angle) < 0.0001 || Math.abs(angle - ContUtil.PI_T2) < 0.0001) {
			iIndex = 0;
			return iIndex;
		}
		if (Math.abs(angle - ContUtil.PI_2) < 0.0001) {
			iIndex = 3;
			return iIndex;
		}
		if (Math.abs(angle - Math.PI) < 0.0001)
			return iIndex;
		if (Math.abs(angle - Math.PI * 3 / 2) < 0.0001) {
			iIndex = 9;
			return iIndex;
		}
		return -1;
	}

	public void setItemForApprox(ContItem item) {
		m_item = item;
	}

	/**
	 * When r1 is not larger, swaps axes by taking (0, r2) as the new x axis and (−r1, 0) as the
	 * new y axis, shifting angles back by π/2 to match; a complete ellipse keeps 0 to 2π.
	 */
	private Arc getArcForApprox(Arc arc) {
		double r1 = arc.getRadiusA();
		double r2 = arc.getRadiusB();
		if (r1 > r2)
			return arc;
		double al = arc.getStartAngle() - ContUtil.PI_2;
		double ah = arc.getEndAngle() - ContUtil.PI_2;
		double[] vP11 = new double[3];
		vP11[1] = r2;
		double[] vP12 = new double[3];
		vP12[0] = -r1;
		Tform tRot = arc.getArcTform();
		tRot.tform_Vector(vP11, vP11, true);
		tRot.tform_Vector(vP12, vP12, true);
		try {
			if (arc.isComplete() == true) {
				al = 0;
				ah = ContUtil.PI_T2;
			}
			Arc ell = new Arc(arc.getCenter(), vP11, vP12, al, ah, arc
					.getAngleDelta());
			return ell;
		} catch (Exception e) {
			return null;
		}
	}

	public ContItem[] getApproxItems() {
		if ((m_item instanceof Arc) && !((Arc) m_item).isCircle())
			return getEllipseApprox((Arc) m_item);
		else {
			ContItem[] arcs = new ContItem[1];
			arcs[0] = m_item;
			return arcs;
		}
	}

	/**
	 * Splits the arc at quarter boundaries into consecutive (start, end) pairs; e.g. start 0.3,
	 * end 4.0 gives 0.3, π/2, π/2, π, π, 4.0. A boundary within 1e-4 of the end is not split off.
	 */
	private double[] getAngleIntervals(int iQuarter, Arc arc) {
		final double dQuarter = ContUtil.PI_2;
		MemoryStream ms = new MemoryStream();
		double dStart = getNormAngle(arc.getStartAngle());
		double dEnd = getNormAngle(arc.getEndAngle());

		if (dEnd < dStart)
			dEnd += ContUtil.PI_T2;
		double dAngle = iQuarter * dQuarter;
		double dPrev = dStart;
		for (;;) {
			ms.writeDouble(dPrev);
			if (dEnd >= dAngle && Math.abs(dEnd - dAngle) >= 0.0001) {
				ms.writeDouble(dAngle);
				dPrev = dAngle;
				dAngle += dQuarter;
			} else {
				ms.writeDouble(dEnd);
				break;
			}
		}
		double[] angles = ContUtil.getDoubles(ms);
		for (int i = 0; i < angles.length; i++)
			angles[i] = getNormAngle(angles[i]);
		return angles;
	}

	/**
	 * Whole quarters reuse the three matching arcs of the complete approximation; partial quarters
	 * become polylines of the arc cut to that range, and a failed cut makes the result null.
	 */
	private ContItem[] getArcEllipseApprox(Arc arc) {
		final int dim3 = 3;
		int iStartQuarter = getStartQuarter(arc);
		ContItem[] cis = getCompleteEllipseApprox(arc);
		ContItem[] aAns = new ContItem[dim3];
		Vector vObjects = new Vector();
		double[] aInter = getAngleIntervals(iStartQuarter, arc);
		double al = 0;
		double ah = 0;
		for (int i = 0; i < aInter.length; i += 2) {
			al = aInter[i];
			ah = aInter[i + 1];
			if (isFullQuarter(al, ah)) {
				int index = getStartIndexInComplete(al);
				copyTo(aAns, cis, 0, index, dim3);
				for (int j = 0; j < aAns.length; j++)
					vObjects.addElement(aAns[j]);
			} else {
				Arc ellPart = getEllipse(arc, al, ah);
				if (ellPart == null)
					return null;
				else
					vObjects.addElement(getEllipsePolyLine(ellPart));
			}
		}
		if (vObjects.size() == 0)
			return null;
		aAns = new ContItem[vObjects.size()];
		vObjects.copyInto(aAns);
		return aAns;
	}

	/**
	 * Called with the mean radius (r1 + r2)/2 and r1; as r1 is larger, the second branch gives
	 * sqrt(r1·r2), e.g. r1 = 4, r2 = 1: sqrt(2.5² − 1.5²) = 2.
	 */
	private double getHalfChordLen(double r2, double rT) {
		if (rT < r2)
			return Math.sqrt(r2 * r2 - rT * rT);

		double r2T = r2 - rT;
		return Math.sqrt(r2 * r2 - r2T * r2T);
	}

	// Computes centers, radii and angle ranges of the three circular arcs
	// that approximate one quarter of the ellipse.
	private boolean getArcsParams(double r1, double r2, double[] vCent,
			double[] vP, double[] vP1, double[] arc1, double[] arc2,
			double[] arc3) {
		final int dim3 = 3;

		double[] vT = new double[dim3];
		vT[1] = r2;
		double[] vT1 = new double[dim3];
		vT1[0] = -r1;
		double[] vT2 = new double[dim3];
		vT2[0] = -r1;
		vT2[1] = r2;
		double[] vT3 = new double[dim3];
		vT3[0] = r1 + r2;
		double[] vTD1 = new double[dim3];
		vTD1[1] = getHalfChordLen(vT3[0] / 2, r1);
		// Height of that point above the top vertex; with r1 = 4, r2 = 1 it is 2 − 1 = 1, and vTD2
		// becomes (−2, 0).
		double dh = vTD1[1] - vT[1];
		double[] vTD1D = new double[dim3];
		vTD1D[1] = -dh;
		double[] vTD2 = new double[dim3];
		vTD2[0] = -r1 + vTD1[1];
		double[] ax = new double[dim3];
		ax[0] = 1;
		double[] ay = new double[dim3];
		ay[1] = 1;

		// Chord from the left to the top vertex; the line through the corner (−r1, r2) along its
		// π/2 rotation meets y2 at vInt and y1 at vN2, the centres of the top and side arcs.
		double[] vHDir = ContUtil.sub(vT, vT1);
		ContUtil.norm(vHDir);
		double[] vVDir = m_item.rotateVector(vHDir, ContUtil.PI_2);
		double[] y1 = m_item.getLineParam(vT1, ax);
		double[] y2 = m_item.getLineParam(vTD1, ay);
		double[] hv1 = m_item.getLineParam(vT2, vVDir);
		double[] vInt = m_item.getCrossPoint(y2, hv1);
		double[] vN2 = m_item.getCrossPoint(y1, hv1);

		double ah2 = ContUtil.PI_2;
		double[] vAs2Clear = getN(vN2, vInt, vTD2[0] - vN2[0], vTD1D[1]
				- vInt[1]);
		if (vAs2Clear == null)
			return false;
		double ahAs1 = ContUtil.getAbsoluteAngle(vInt[0], vInt[1], vAs2Clear[0],
				vAs2Clear[1]);
		double ahAs2 = ContUtil.getAbsoluteAngle(vAs2Clear[0], vAs2Clear[1],
				vN2[0], vN2[1]);
		double ahAs3Z = Math.PI;
		double r2PB = ContUtil.length(vInt, vT);
		// The middle circle sits inside the top circle, so its radius is the top radius minus the
		// distance between their centres.
		double r2P = r2PB - ContUtil.length(vInt, vAs2Clear);
		double r2PZ = ContUtil.length(vT1, vN2);

		ContUtil.copyVect(vCent, vInt, 0, 0);
		ContUtil.copyVect(vP, vAs2Clear, 0, 0);
		ContUtil.copyVect(vP1, vN2, 0, 0);
		arc1[0] = r2PB;
		arc1[1] = ah2;
		arc1[2] = ahAs1;
		arc2[0] = r2P;
		arc2[1] = ahAs1;
		arc2[2] = ahAs2;
		arc3[0] = r2PZ;
		arc3[1] = ahAs2;
		arc3[2] = ahAs3Z;

		return true;
	}

	/**
	 * Brings an angle into 0 to 2π by whole turns; exactly 2π stays as is.
	 */
	private double getNormAngle(double ah) {
		for (; ah < 0; ah += ContUtil.PI_T2)
			;
		for (; ah > ContUtil.PI_T2; ah -= ContUtil.PI_T2)
			;
		return ah;
	}

	private ContItem[] getArcs(double[] vCent, double[] vP, double[] vP1,
			double[] arc1, double[] arc2, double[] arc3, Tform tform) {
		try {
			final int dim3 = 3;
			// Five degrees in radians, the step given to every circular Arc.
			final double deg5 = 0.08726646259971647;
			ContItem[] arAns = new ContItem[dim3];
			double[] axC = new double[dim3];
			double[] ax1 = new double[dim3];
			double[] ax2 = new double[dim3];

			getArcAxes(vCent, arc1[0], axC, ax1, ax2, tform);
			arAns[0] = new Arc(axC, ax1, ax2, arc1[1], arc1[2], deg5);
			getArcAxes(vP, arc2[0], axC, ax1, ax2, tform);
			arAns[1] = new Arc(axC, ax1, ax2, arc2[1], arc2[2], deg5);
			getArcAxes(vP1, arc3[0], axC, ax1, ax2, tform);
			arAns[2] = new Arc(axC, ax1, ax2, arc3[1], arc3[2], deg5);
			return arAns;
		} catch (Exception e) {
			return null;
		}
	}
}

/*
 * Models a circular or elliptic arc in the XY plane, defined by a center, two axis end points and
 * start and end angles measured in the arc's own frame. Constructors, readItem and the mutators
 * hand off to init(), which derives the radii, the circle flag, the local transform m_tf, the end
 * points and a cached polyline m_body. Most queries (points, perimeter, nearest distance, offset,
 * drawing) read these derived fields, so any change to center, axes or angles must be followed by
 * init() to keep them consistent. Serialization writes tagged fields between 10000 and -10000
 * markers.
 */
package JalviLor;

import com.ms.wfc.io.IByteStream;
import com.ms.wfc.io.IDataStream;
import com.ms.wfc.io.MemoryStream;

import unnamed.ELARC;
import unnamed.OBJECT;
import unnamed.Tform;
import unnamed.WIRE;
import unnamed.bCAD;

/**
 * Fields m_type, m_first, m_last, m_body, m_objID and m_angleDelta3D are inherited. Bit 1 of
 * m_type means the radii are equal (circle) and bit 2 means the curve is closed.
 */
public class Arc extends ContItem {

/// дуга в 3-мерном пространстве
private Tform m_tf;
private double[]   m_center;  
/**
 * The axis fields are absolute points, not vectors; each radius is that point's distance from
 * m_center.
 */
private double[]   m_X_axis;  // локал. X -точка (в 3-мерн. коорд.)
private double[]   m_Y_axis;  // локал. Y -точка
private double m_radA;  // радиус по локал. X
private double m_radB;  // радиус по локал.Y
private double     m_startAngle; // угол нач. точки дуги
private double     m_endAngle;   // угол конеч. точки дуги 
/**
 * Sampling step, snapped so that it divides PI/2 a whole number of times.
 */
private double m_angleDelta; // шаг перестроений в видим. кол-ве вершин

/**
 * 1 - b²/a². It is only set when init finds the radii unequal, and getArcPointInArcCoord uses it
 * only for non-circles.
 */
private double     m_epsilon_2;

public double[] tangent(boolean isBegin)
{
// Both branches return the radius vector at the end point rotated a quarter turn in XY. The z sign
// of the cross product with the mid-sweep radius picks the turn. Example: start point (1,0) and
// mid point (0,1) give z = 1 > 0, so the result is (0,-1,0).
if(isCircle()){
    double[] ptVect = new double[3];
    double[] pt;
    if(isBegin)
        pt = getFirstPoint();
    else
        pt = getLastPoint();
    double[] origin_pt= ContUtil.sub(pt, m_center);
    double[] mid_pt = ContUtil.sub(getArcPoint((getRealEndAngle() + m_startAngle ) / 2), m_center);
    double[] vect = new double[3];
    vect = ContUtil.vect_mul(origin_pt, mid_pt);
    if(isBegin){
        if(vect[2] > 0)
            return new double[]{origin_pt[1], -origin_pt[0],0};
        else
            return new double[]{-origin_pt[1], origin_pt[0],0};
    }else{
        if(vect[2] > 0)
            return new double[]{origin_pt[1], -origin_pt[0],0};
        else
            return new double[]{-origin_pt[1], origin_pt[0],0};
    }
}else{
    double[] ptVect = new double[3];
    double[] pt;
    if(isBegin)
        pt = getFirstPoint();
    else
        pt = getLastPoint();


    // For an ellipse, the two candidates are the radius turned either way. The cached polyline's
    // chord to the neighbouring vertex decides between them.
    double[] origin = ContUtil.sub(pt, m_center);
    double[] perp = {origin[1], -origin[0], 0};
    double[] vect = null;
    if(isBegin) {
        vect = ContUtil.sub(super.getPoint(1), getFirstPoint());
    }
    else {
        vect = ContUtil.sub(super.getPoint(getPointsNumber() - 2), getLastPoint());
    }

    double[] toOrigin = {-perp[0],-perp[1],0};
    double cos1 = ContUtil.getCos(vect, toOrigin);
    double cos2 = ContUtil.getCos(vect, perp);
    {
        // Returns toOrigin when its cosine with the chord is the smaller one, otherwise perp.
        if(cos1 < cos2) return toOrigin;
        else return perp;
    }
}
}

public double[] getAxisY(){
return new double[] {m_Y_axis[0],m_Y_axis[1],m_Y_axis[2]};	
}

/**
 * Expects 15 doubles in the getReferencesPoints layout. Any exception, such as a short array or
 * non-perpendicular axes rejected by the constructor, yields null. The new arc inherits this arc's
 * step.
 */
public ContItem createItem(double[] v)
{
    Arc ai = null;
    try {
        // порядок точек как в getReferencesPoints: центр, X, Y, начало, конец
        double[] center = {v[0], v[1], v[2]};
        double[] x_axis = {v[3], v[4], v[5]};
        double[] y_axis = {v[6], v[7], v[8]};
        double[] begin = {v[9], v[10], v[11]};
        double[] end_pt = {v[12], v[13], v[14]};

		double start_angle1 = ContUtil.getAbsoluteAngle(center[0], center[1], begin[0], begin[1]);
		double end_angle1 = ContUtil.getAbsoluteAngle(center[0], center[1], end_pt[0], end_pt[1]);
		double x_angle = ContUtil.getAbsoluteAngle(center[0], center[1], x_axis[0], x_axis[1]);

		// The z of the X×Y cross product gives the orientation of the local frame. When it is not
		// positive, the angles are mirrored through 2*PI.
		double[] sub1 = ContUtil.sub(x_axis, center);
		double[] sub2 = ContUtil.sub(y_axis, center);
		double[] vect = ContUtil.vect_mul(sub1, sub2);

    	double start_ang = 0;
        double end_ang = 0;
		if(vect[2] > 0){
			start_ang = start_angle1  -  x_angle;
			end_ang = end_angle1 - x_angle;
		}
		else{
			start_ang = ContUtil.PI_T2 - start_angle1 + x_angle;
			end_ang = ContUtil.PI_T2 - end_angle1 + x_angle;
		}

        ai = new Arc(center, x_axis, y_axis, start_ang, end_ang, m_angleDelta );
	}catch(Exception e) {}

	return ai;
}

/**
 * Raises a by 2*PI until it is at least the start angle, then compares it with the unwrapped end.
 * It never lowers a. Example: start 3*PI/2, stored end PI/2 (real end 5*PI/2), a = 0.2 becomes
 * about 6.48, which is below 7.85, so true.
 */
private boolean isInsideAng(double a)
{
	double b=getRealEndAngle();
	while(a<m_startAngle)a+=ContUtil.PI_T2;
	if(a < b)return true;
	return false;
}

    /**
     * dir and inv are built step by step. Each factor is appended to dir and its inverse prepended
     * to inv, so the two stay inverse to each other.
     */
    private void getTform(){
        double[] Z = new double[3];
        double[] shift = new double[3];
        double[] xaxis = new double[3];
        double[] yaxis = new double[3];
        double[] matr = new double[16];
            m_tf = new Tform();
            m_tf.shift(-m_center[0], -m_center[1], -m_center[2]);
            // After the shift by -center, the center maps to the origin, so shift holds the pivot
            // for the following plane alignment.
            m_tf.tform_Vector(shift,m_center,false);
            m_tf.tform_Vector(xaxis,m_X_axis,false);
            m_tf.tform_Vector(yaxis,m_Y_axis,false);
            Tform.calcNormal(Z,shift,xaxis,yaxis);
            Tform.matrNmatr(matr,shift,Z[0],Z[1],Z[2],true);
            Tform.matr_matrix(m_tf.dir,m_tf.dir,matr);
            Tform.matrNmatr(matr,shift,Z[0],Z[1],Z[2],false);
            Tform.matr_matrix(m_tf.inv,matr,m_tf.inv);

    	// Re-maps the center and X point through the plane-aligned dir. The final rotation by
    	// -angl_x about z then puts the local X axis on +x.
    	m_tf.tform_Vector(shift,m_center,false); // новый центр
    	m_tf.tform_Vector(xaxis,m_X_axis,false);// новый X_axis
    	double angl_x = getAbsoluteAngle(xaxis[0],xaxis[1],0,0);
        Tform.matrRotate(matr,shift, 0, 0, 1,-angl_x);
        Tform.matr_matrix(m_tf.dir,m_tf.dir,matr);
        Tform.matrRotate(matr,shift, 0, 0, 1,angl_x);
        Tform.matr_matrix(m_tf.inv,matr,m_tf.inv);
    }



public double getRadiusB(){return m_radB;}

/**
 * Returns a copy of the cached polyline when one exists. Otherwise it samples getArcPoint at every
 * angle of getShapeAngles, with 3 doubles of 8 bytes per point.
 */
public double[] getShape()  
{
if(m_body!=null)
{
	double[] ret_V = new double[m_body.length];
        ContUtil.copyVect(ret_V, m_body, 0, 0, m_body.length);
	return ret_V;
}
double[] shapeAngl=getShapeAngles();
    MemoryStream mem = new MemoryStream(shapeAngl.length*3*8);
    for(int i=0;i<shapeAngl.length;i++)
        mem.writeDoubles(getArcPoint(shapeAngl[i]));

return ContUtil.getDoubles(mem);
}

    public double getAngleDelta() {
        return m_angleDelta;
    }

/**
 * Constructors and readItem store the end already unwrapped to at least the start, so this is the
 * mid-sweep angle.
 */
private double[]   getMiddlePoint(){return getArcPoint((m_startAngle+m_endAngle)/2.0);}

// точка вблизи дуги
public void getPoint(double distance, boolean m_dir, double[] point, double[] vect)
{
// For a circle, distance is arc length from the start point: radius 2 and distance PI give an
// angle of PI/2. vect is the unit radius there, pointing outward when clockWise() differs from
// m_dir and inward otherwise.
if(isCircle())
{
    double angle = distance/m_radA;
    double[] pnt = getArcPoint(m_startAngle +angle);
    ContUtil.copyVect(point, pnt, 0, 0);
	double sign = clockWise()!= m_dir ? 1.0 : -1.0;
    ContUtil.sub(vect, pnt, m_center);
    ContUtil.norm(vect);
    ContUtil.const_mul(vect,sign);

	return;
}

	// Ellipses delegate to a polyline built from the sampled shape. A failure leaves point and
	// vect untouched.
	PolyLine pl;
    try {

    pl = new PolyLine(getShape());
    pl.getPoint(distance,m_dir,point,vect); } catch(Exception e) {}


}

/**
 * Writes the distance into dist1[0] and returns a copy of this arc. The point is first brought
 * into arc-local coordinates with z dropped, so the comparisons below run in the local plane.
 */
protected ContItem getNearestSegment(double[] pt, double[] dist1)
{
if(isCircle())
{
    double[] pt_cpy = new double[3];

    m_tf.tform_Vector(pt_cpy, pt, false);

    pt_cpy[2] = 0;

    if(isComplete())
        dist1[0] = Math.abs(ContUtil.length(pt_cpy) - m_radA);

    else{

        // Inside the sweep, the distance is measured to the arc point at the same angle. Outside
        // it, the distance is the nearer of the two end points.
        double ang = ContUtil.getAbsoluteAngle(0,0,pt_cpy[0] ,pt_cpy[1]);

        if(isInsideAng(ang))
            dist1[0] = ContUtil.length(pt_cpy ,getArcPointInArcCoord(ang));
        else
            dist1[0] = Math.min(ContUtil.length(pt_cpy,getArcPointInArcCoord(getStartAngle())), ContUtil.length(pt_cpy,getArcPointInArcCoord(getEndAngle())));
    }
}
else
{
    PolyLine pl;
try{ pl = new PolyLine(getShape());
// A failure to build the polyline reports NaN as the distance.
pl.getNearestSegment(pt, dist1); } catch(Exception e) { dist1[0] = Double.NaN; }
}

return new Arc(this);
}


/**
 * Centers must match first. Circles also need radii within 0.001. A complete circle then matches
 * on that alone; a partial one needs the same ends with the same direction, or swapped ends with
 * opposite direction.
 */
public boolean equals(Object obj)
{
	if(obj!=null&&obj instanceof Arc)
	{
		Arc arc = (Arc)obj;
		if(!ContUtil.compareVert(this.m_center,arc.m_center))return false;
		boolean dir1=clockWise(),dir2=arc.clockWise();
		
		if(isCircle())
		{
			if(Math.abs(this.m_radA - arc.m_radA)>0.001)return false;

			if((this.m_type & 2) > 0)
			return true;

			if(ContUtil.compareVert(this.m_first,arc.m_first))
			{

				if(ContUtil.compareVert(this.m_last,arc.m_last)&&dir1==dir2)return true;
				return false;
			}


			if(ContUtil.compareVert(this.m_first,arc.m_last))
			{
				if(ContUtil.compareVert(this.m_last,arc.m_first))
				if(dir1!=dir2)return true;
			}

			return false;
    	}

		// For ellipses the ends may match in either order, and direction is not checked. The axes
		// must then be parallel with equal radii, or perpendicular with the radii swapped.
		// Example: X-axis angles 0 and PI/2 with radii (3,2) and (2,3) are equal.
		if(ContUtil.compareVert(this.m_first,arc.m_first))
		{
			if(!ContUtil.compareVert(this.m_last,arc.m_last))return false;
		}
		else if(ContUtil.compareVert(this.m_first,arc.m_last))
		{
			if(!ContUtil.compareVert(this.m_last,arc.m_first))return false;
		}else return false;
		
		// проверка полуосей
		
		double a1=ContUtil.getAbsoluteAngle(this.m_center[0],this.m_center[1], this.m_X_axis[0], this.m_X_axis[1]);
		double b1=ContUtil.getAbsoluteAngle(arc.m_center[0],arc.m_center[1],arc.m_X_axis[0], arc.m_X_axis[1]);

		double df=(b1-a1);

		if(Math.abs(df)<0.001 ||Math.abs(Math.abs(df)-Math.PI)<0.001)
		{
			if(Math.abs(this.m_radA - arc.m_radA)<0.001&& Math.abs(this.m_radB - arc.m_radB)<0.001)return true;
		}

		if(Math.abs(Math.abs(df)-ContUtil.PI_2)<0.001||Math.abs(Math.abs(df)- 3*Math.PI/2)<0.001)
		{
			if(Math.abs(this.m_radA - arc.m_radB)<0.001&& Math.abs(this.m_radB - arc.m_radA)<0.001)return true;
		}
		
		return false;
		
	}
	return false;
}


public double[] getAxisX(){return new double[] {m_X_axis[0],m_X_axis[1],m_X_axis[2]};}

/**
 * Gives the ellipse point at polar angle t offset by (x,y), using r = ab / sqrt(a²sin²t +
 * b²cos²t). Example: a=2, b=1, t=PI/2 gives r = 2/2 = 1. It writes only pt[0] and pt[1].
 */
private void mod_ell_top(double a,double b,double x,double y,double t,double[] pt)
{
	double ab=a*b;
	
	
        double cos_t = Math.cos(t);
	double sin_t = Math.sin(t);
	double a2=a*a;
	double b2=b*b;
    pt[0]= x + ab*cos_t /Math.sqrt(a2*sin_t*sin_t+b2*cos_t*cos_t);
    pt[1]= y + ab*sin_t /Math.sqrt(a2*sin_t*sin_t+b2*cos_t*cos_t);
}

    /**
     * Returns the field itself, so any change to the result changes this arc's mapping.
     */
    protected Tform getArcTform(){
    return m_tf;
    }


/**
 * Scales each axis vector by the new-to-old radius ratio about the center, then lets init
 * recompute everything. Example: radA 2 to ra 3 gives factor 1.5, moving the X point from 2 to 3
 * units away. An old radius of zero makes the factor infinite.
 */
public void setRadius(double ra,double rb)
{
	double kof1=ra/m_radA;
	double kof2=rb/m_radB;

	double[] sub1=ContUtil.sub(m_X_axis, m_center);
	double[] sub2= ContUtil.sub(m_Y_axis,m_center);

	ContUtil.const_mul(sub1,kof1);
	ContUtil.const_mul(sub2,kof2);
	
	m_X_axis=ContUtil.sum(sub1,m_center);
	m_Y_axis=ContUtil.sum(sub2,m_center);
	
	init();
}

/**
 * Orientation is judged from three samples. A closed curve uses the points at angles 0, PI/2 and
 * PI; otherwise the first, middle and last points are used.
 */
protected boolean clockWise()
{
	double[] threePoints = new double[9];

if(isComplete())
{
    ContUtil.copyVect(threePoints, getArcPoint(0), 0, 0);
    ContUtil.copyVect(threePoints, getArcPoint(ContUtil.PI_2), 3, 0);
    ContUtil.copyVect(threePoints, getArcPoint(Math.PI), 6, 0);
}else{
    ContUtil.copyVect(threePoints, getFirstPoint(), 0, 0);
    ContUtil.copyVect(threePoints, getMiddlePoint(), 3, 0);
    ContUtil.copyVect(threePoints, getLastPoint(), 6, 0);
}
	return ContUtil.clockWise(threePoints);
}

/**
 * For a circle, this is sweep times radius: radius 2 over PI/2 gives PI, and a complete circle
 * uses a sweep of 2*PI. An ellipse uses the length of the sampled polyline.
 */
public double getPerimeter()
{
double d=getRealEndAngle();

  if(isCircle())
  return (d-m_startAngle)*m_radA;
  
  return ContUtil.getPerimeter(getShape());
  
}

/**
 * Applies t and re-derives the ellipse in its new plane from the quadratic form of the mapped
 * axes. It rebuilds axes, radii, angles and the circle bit, then calls init.
 */
public void transform(Tform t)
{
    double[] X_axis=new double[3], Y_axis=new double[3], end_pt = new double[3], begin = new double[3],
            m1 = new double[16];
	double m4[]=new double[16];
	
	double radA=this.m_radA,radB=this.m_radB;


    double[] normal = new double[3];
    double[] shift = new double[3];
    Tform.calcNormal(normal,m_center,m_X_axis,m_Y_axis);
    Tform tf = ellarcMatrix(normal);
//    1.) получение суммарной матрицы трансформации с переводом в 0,0,0 и поворотом по X
    Tform.matr_matrix(tf.inv,tf.inv,t.dir);
//        матричнные координаты
    t.tform_Vector(X_axis,m_X_axis,false);
    t.tform_Vector(Y_axis,m_Y_axis,false);
    t.tform_Vector(shift,m_center,false); // новый центр

    Tform.calcNormal(normal,shift,X_axis,Y_axis);

    Tform.matrNmatr(tf.dir,shift,normal[0],normal[1],normal[2],true);

    Tform.matr_matrix(tf.inv,tf.inv,tf.dir);

    // Zeroing the z cross terms and the translation keeps only the in-plane linear part, which
    // maps old local coordinates to new ones.
    tf.inv[2] = tf.inv[6] = tf.inv[9] = tf.inv[8] = 0;
    tf.inv[12] = tf.inv[13] = tf.inv[14] = 0;
    tf.inv[10] = 1;

    // finding begin and end
if((m_type & 2) == 0)
{
    // End points on the old ellipse come from the same polar formula as getArcPointInArcCoord.
    // They are carried into the new plane so that the new angles can be measured against the new X
    // axis.
    mod_ell_top(m_radA,m_radB,0,0,m_startAngle,begin);
    mod_ell_top(m_radA,m_radB,0,0,m_endAngle,end_pt);
    end_pt[2] = begin[2] = 0;


    ContUtil.vect_matrix(begin,begin,tf.inv);
    ContUtil.vect_matrix(end_pt,end_pt,tf.inv);

}

    ContUtil.copyVect(m_center,shift,0,0);

/// конец обсчетов
// 1) получаю рабочую матрицу с осью x для сдвигов
    m4[0] = m_radA*m_radA;
    m4[1] = m4[2] = m4[3] = m4[4] = 0;
    m4[5] = m_radB*m_radB;
    m4[6] = m4[7] = m4[8] = m4[9] = 0;
    m4[10] = -1;
    m4[11] = 0;
    m4[15] = 1;
    m4[12] = m4[13] = m4[14] = 0;
    //
    // 2) получаю матрицу сдвига
    ContUtil.copyVect(tf.dir,tf.inv,0,0,tf.inv.length);
    Tform.matr_matrix(m4,m4,tf.dir);  // m4 - матрица переходов для вращения

    for(int i=0;i<3;i++)
        for(int j=0;j<3;j++)
            tf.dir[i*4+j] = tf.inv[i+4*j];


    Tform.matr_matrix(m4,tf.dir,m4);
    // 3) получение коэффициентов пересечения эллипса с сечением. -- проекция на плоскость проекции
    double koeff1 = m4[0] + m4[5]; // сумма
    double koeff2 = (m4[0]*m4[5] - m4[1]*m4[4]) ;  // произведение

    // The block's trace and determinant give its eigenvalues (koeff1 ± sqrt(disc))/2. A
    // discriminant below 1e-4 is treated as equal eigenvalues.
    double rad = koeff1*koeff1 - 4*koeff2;

    if(rad < 1e-4) rad = 0;
    else rad = Math.sqrt(rad);

    double koeff3 = (koeff1 - rad)/2;
    rad = (koeff1 + rad)/2;
//  получаю непосредственно коэффициенты A и B.
//    дискремент
    for(int i=0;i<4;i++)
        for(int j=0;j<4;j++)
            m1[i*4+j] = m4[i*4+j];

    m1[3] = m1[7] = m1[11] = 0;
    m1[15] = 1;


    // Example with an identity map, a=3 and b=2: trace 13 and product 36 give a discriminant of
    // 25, so koeff3=4 and rad=9. The determinant is -36, so radA² = -4*81/(-36) = 9 and radB² =
    // -9*16/(-36) = 4, which gives radii 3 and 2.
    double temp = ContUtil.det_4x4(m1);
    radA = -koeff3*rad*rad/ temp;
    radB = -rad*koeff3*koeff3/ temp;
    
    // Values below 1e-4 are clamped to zero before the square root.
    if(radA < 1e-4) radA = 0;
    if(radB < 1e-4) radB = 0;

    if(radA != 0) radA = Math.sqrt(radA);
    if(radB != 0) radB = Math.sqrt(radB);


	ContUtil.copyVect(m_X_axis,ContUtil.X_DIR,0,0);// новый X_axis
	ContUtil.copyVect(m_Y_axis,ContUtil.Y_DIR,0,0);
    ContUtil.const_mul(m_X_axis,radA);
    ContUtil.const_mul(m_Y_axis,radB);
// радиусы не равны
    if((Math.abs(radA - radB))> 1e-30) {
// поворот в плоскости сечения
        double ang;
        temp = m4[0] - m4[5];
        if((Math.abs(temp)> 1e-30)) {
            ang = Math.atan2(2 * m4[1], temp) / 2;
        } else if(m4[1] > 0) ang = Math.PI / 4;
        else
            ang = -Math.PI / 4;

        Tform.matrRotate(m1, ContUtil.BASE, 0, 0, 1, ang);
        ContUtil.vect_matrix(m_X_axis, m_X_axis, m1);
        ContUtil.vect_matrix(m_Y_axis, m_Y_axis, m1);
    }

    if((m_type & 2) == 0)
    {
    	m_startAngle = ContUtil.mth_angle_DP(ContUtil.BASE,m_X_axis,begin);
    	m_endAngle = ContUtil.mth_angle_DP(ContUtil.BASE,m_X_axis,end_pt);
    }

    // Maps the in-plane axes back to world orientation; adding the center turns them into points
    // again.
    Tform.matrNmatr(m1, ContUtil.BASE, normal[0],normal[1],normal[2],false);
    ContUtil.vect_matrix(m_X_axis,m_X_axis,m1);
    ContUtil.vect_matrix(m_Y_axis,m_Y_axis,m1);

    m_X_axis = ContUtil.sum(m_X_axis,m_center);

    m_Y_axis = ContUtil.sum(m_Y_axis,m_center);


// The circle bit is both set and cleared here from the new radii. Bounds are dropped before init
// rebuilds the rest.
if(Math.abs(radA - radB) < 1e-3) m_type =  m_type | 1;
else  m_type &= ~1;

m_low_bound=null;
m_high_bound=null;

init();
}

public double getRadiusA(){return m_radA;}

/**
 * Returns null with flipArgs[0] false on failure. A circle that collapses to nearly zero radius
 * returns null with flipArgs[0] true. The distance is subtracted from the radii when clockWise()
 * equals ddir and added otherwise: radius 5 with distance 1 becomes 4 or 6.
 */
public ContItem offset(double distance, double[] p1, double[] p2, boolean ddir, boolean flipArgs[])
{
	boolean flip=false;
	
    Arc ai=new Arc();
	double dist=clockWise()==ddir?distance:-distance;
	if(isCircle())
	{
		if(dist>m_radA){flipArgs[0]=false;return null;}
		ai.m_radA = ai.m_radB = m_radB-dist;
		if(Math.abs(ai.m_radA)<0.001)
		{
		flipArgs[0]=true;return null; // обнулился круг
		}
		ai.m_type=m_type;
		
	}else
	{
		// An ellipse reduces both radii by the same amount and fails once the distance reaches the
		// smaller radius.
		if(dist>=Math.min(m_radA,m_radB)){flipArgs[0]=false;return null;}
		
		ai.m_radA = m_radA-dist;
		ai.m_radB = m_radB-dist;
	}
	
	// flip is false here, so the angles are copied as they are.
	ai.m_startAngle=flip?m_endAngle:m_startAngle;
	ai.m_endAngle=flip?m_startAngle:m_endAngle;

    // Keeps each axis direction and rescales it to the new radius around a copy of the center.
    ai.m_X_axis=ContUtil.sub(m_X_axis,m_center);
	ai.m_Y_axis=ContUtil.sub(m_Y_axis,m_center);
	ContUtil.norm(ai.m_X_axis);
	ContUtil.norm(ai.m_Y_axis);
	ContUtil.const_mul(ai.m_X_axis,ai.m_radA);
	ContUtil.const_mul(ai.m_Y_axis,ai.m_radB);
	ai.m_center=new double[]{m_center[0],m_center[1],m_center[2]};

	ai.m_X_axis=ContUtil.sum(ai.m_X_axis,ai.m_center);
	ai.m_Y_axis=ContUtil.sum(ai.m_Y_axis,ai.m_center);

		try{
			// For a partial circle, the new end angles come from the first and last vertices of
			// the offset polyline. An angle that falls outside the sweep (NaN) or a failed
			// polyline offset falls back to the original angles.
			if(isCircle() && !isComplete())
			{
                boolean[] r_flag = new boolean[1];
				double []ofs=getOffsetPoints(distance,p1,p2,ddir,r_flag);

				if(!r_flag[0]) ai=new Arc(ai.m_center,ai.m_X_axis,ai.m_Y_axis,ai.m_startAngle,ai.m_endAngle,m_angleDelta);
				else
				{
						double st,nd;
						{st=getAngle(getDirVector(ofs,true));	if(Double.isNaN(st))st=ai.m_startAngle; }
						{nd=getAngle(getDirVector(ofs,false)); 	if(Double.isNaN(nd))nd=ai.m_endAngle;}
						
						ai=new Arc(ai.m_center,ai.m_X_axis,ai.m_Y_axis,st,nd,m_angleDelta);
				}
			}else ai=new Arc(ai.m_center,ai.m_X_axis,ai.m_Y_axis,ai.m_startAngle,ai.m_endAngle,m_angleDelta);
		}catch(Exception e) { flipArgs[0]=false; return null;}

	flipArgs[0]=true;
	return ai;
	
}

public boolean isCircle()
{
if((m_type & 1)>0)return true;
return false;
}

public double getStartAngle(){return m_startAngle;}

/**
 * A partial arc's end is raised by 2*PI until it is no less than the start, so start 5.5 and end
 * 0.5 gives about 6.78. A closed curve returns start + 2*PI.
 */
public double getRealEndAngle()
{
    double endAngle = m_endAngle;
    if(!isComplete()){
        while(endAngle<m_startAngle)endAngle+=ContUtil.PI_T2;
        return endAngle;
    }

    endAngle = m_startAngle+ContUtil.PI_T2;

return endAngle;
}

/**
 * Scales the cached body, the center, the axis points and both radii about orig.
 */
public void scale(double[] orig,double scale)
{
	scaleBody(orig,scale);
	
   	scalePoint(m_center,orig,scale);
   	scalePoint(m_X_axis,orig,scale);
   	scalePoint(m_Y_axis,orig,scale);
	
		 m_radA*=scale;
		 m_radB*=scale;
	init();

}
/**
 * Everything is drawn offset by vect. It creates a circle, an elliptic arc or an ellipse depending
 * on the circle and complete bits, and returns the bCAD result.
 */
public int draw(long docHandle,double[] vect)
{
	double[] s={0,0,0};

	double[] cent=ContUtil.sum(m_center, vect);

	if(isCircle())
	{
		if((m_type & 2) >0)
		return bCAD.createCircleA(docHandle,cent,m_radA);
		
		double[] s1={0,0,0},e1={0,0,0};
		return bCAD.createElarc(docHandle,cent,ContUtil.sum(m_X_axis, vect), ContUtil.sum(m_Y_axis, vect),m_startAngle,m_endAngle);

		}else{
			if(isComplete()){
				double ang=getAbsoluteAngle(m_X_axis[0],m_X_axis[1],m_center[0],m_center[1]);
				return bCAD.createEllipse(docHandle,cent,m_radA,m_radB,ang);
			}else{
				double[] s1={0,0,0},e1={0,0,0};
				double[] X_axis = ContUtil.sum(m_X_axis, vect), Y_axis = ContUtil.sum(m_Y_axis, vect);
				ContUtil.sum(Y_axis, vect);
				ContUtil.sum(X_axis, vect);
				return bCAD.createElarc(docHandle,cent,X_axis,Y_axis,m_startAngle,m_endAngle);
			}
	}
}

/**
 * Leaves the geometry null; init must not run until it is filled in.
 */
public Arc()
{
    m_tf = null;
    m_center = null;
    m_X_axis = null;
    m_Y_axis = null;

	m_objID = -1;
}

/**
 * Deep copy. The source must have m_body and m_tf set, or this throws NullPointerException.
 */
public Arc(Arc arc)
{
    m_center = new double[3];
    m_X_axis = new double[3];
    m_Y_axis = new double[3];

    ContUtil.copyVect(m_center, arc.m_center,0,0);
    ContUtil.copyVect(m_X_axis, arc.m_X_axis,0,0);
    ContUtil.copyVect(m_Y_axis, arc.m_Y_axis,0,0);

    m_startAngle = arc.m_startAngle;
    m_endAngle = arc.m_endAngle;
    m_angleDelta = arc.m_angleDelta;
    m_epsilon_2 = arc.m_epsilon_2;

    m_type = arc.m_type;
    m_radA = arc.m_radA;
    m_radB = arc.m_radB;

    m_first = new double[3];
    m_last = new double[3];
    ContUtil.copyVect(m_first, arc.m_first,0,0);
    ContUtil.copyVect(m_last, arc.m_last,0,0);

    m_body = new double[arc.m_body.length];
    ContUtil.copyVect(m_body, arc.m_body,0,0,arc.m_body.length);
    
    m_tf = new Tform();

    ContUtil.copyVect(m_tf.dir, arc.m_tf.dir,0,0,m_tf.dir.length);
    ContUtil.copyVect(m_tf.inv, arc.m_tf.inv,0,0,m_tf.inv.length);
    
    m_objID =  arc.m_objID;
}

/**
 * The attached object must be an ELARC, otherwise IllegalArgumentException is thrown. A non-null
 * tf is applied by writing back into e's own center and axis arrays. The type 3 set first is
 * replaced by e.ela_type in init(e).
 */
public Arc(long docHandle,int id,Tform tf) throws IllegalArgumentException
{
m_type=3;
	
OBJECT o=OBJECT.attach(docHandle,id);

if((Object)o instanceof ELARC)
{
    ELARC e = (ELARC)(Object)o;
    if(tf != null){
        tf.tform_Vector(e.center,e.center,false);
        tf.tform_Vector(e.X_axis,e.X_axis,false);
        tf.tform_Vector(e.Y_axis,e.Y_axis,false);
    }
init(e);
	m_objID=id;
}else throw new IllegalArgumentException();

}

public Arc(long docHandle,int id) throws IllegalArgumentException
{
    this(docHandle, id, null);
}


public Arc(ELARC e) throws IllegalArgumentException
{
m_type=3;
init(e);
m_objID=((OBJECT)(Object)e).ser;
}

/**
 * The perpendicularity test uses the caller's points including z, while the stored copies are
 * flattened to z=0. The curve is marked closed when the angles nearly coincide, or when the raw
 * sweep exceeds 2*PI by more than 0.001.
 */
public Arc(double[] center,double[] x,double[] y,double start,double end,double step)
throws IllegalArgumentException
{
	m_type=0;

        m_center = new double[3];
        m_X_axis = new double[3];
        m_Y_axis = new double[3];

        ContUtil.copyVect(m_center,center,0,0);
        ContUtil.copyVect(m_X_axis, x,0,0);
        ContUtil.copyVect(m_Y_axis,y,0,0);


        m_center[2] = m_X_axis[2] = m_Y_axis[2] = 0;

// оси должны быть перпендикулярны
if(
Math.abs(ContUtil.getCos(ContUtil.sub(x,center),ContUtil.sub(y,center)))
>0.001)
throw new IllegalArgumentException();
	
m_startAngle=start;
m_endAngle=end;
	
	
    m_endAngle = this.getRealEndAngle();

    if(Math.abs(m_startAngle-m_endAngle)<0.001 || ((end-start)-ContUtil.PI_T2)>0.001)m_type=2;

m_angleDelta=step;
// The snapped step is PI/2 divided by floor(PI/2/step)+1, so it is never larger than step.
// Example: step 0.5 gives floor(3.14)+1 = 4, so the step becomes PI/8, about 0.393.
m_angleDelta=ContUtil.PI_2/((int)(ContUtil.PI_2/m_angleDelta+1));


	init();
	m_objID=-1;
}

/**
 * Takes the first or last vertex of ofs into arc-local coordinates, where the center is the
 * origin, and returns it as a unit direction.
 */
private double[] getDirVector(double[]ofs,boolean start)
{
        double[] rc_vec = new double[3];
	// расчет радиус-вектора
	if(start)
		ContUtil.copyVect(rc_vec,ofs,0,0);
	else
		ContUtil.copyVect(rc_vec,ofs,0,ofs.length-3);
	
        m_tf.tform_Vector(rc_vec,rc_vec, false);
	
	ContUtil.norm(rc_vec);
	
	return rc_vec;	
}

/**
 * Angles are the start, each multiple of PI/2 more than 0.001 past the start and below the end,
 * then the end unless the last multiple lies within 0.001 of it. Example: start 0.3, end 2.0 gives
 * 0.3, PI/2, 2.0.
 */
public double[] getVisibleShape()
{
    MemoryStream mem = new MemoryStream(48);
    mem.writeDouble(m_startAngle);
    double quarterAngle = 0;
    double endAngle = getRealEndAngle();
    while(Math.abs(quarterAngle - m_startAngle)<0.001 || (quarterAngle - m_startAngle) < 0){
        quarterAngle += ContUtil.PI_2;
    }
    while(quarterAngle < endAngle){
        mem.writeDouble(quarterAngle);
        quarterAngle += ContUtil.PI_2;
    }
    if(Math.abs((quarterAngle - ContUtil.PI_2)-endAngle) > 0.001)
        mem.writeDouble(endAngle);

        double  angles[] = ContUtil.getDoubles(mem);
        mem.close();
    MemoryStream mem2 = new MemoryStream(angles.length*3*8);
    for(int i = 0;i<angles.length;i++){
        mem2.writeDoubles(getArcPoint(angles[i]));
    }

    return ContUtil.getDoubles(mem2);
}

public double[] getCenter(){
return new double[] {m_center[0],m_center[1],m_center[2]};
}

public void shift(double[] s)
{
	m_center=ContUtil.sum(m_center,s);
	m_X_axis=ContUtil.sum(m_X_axis,s);
	m_Y_axis=ContUtil.sum(m_Y_axis,s);

	getTform();
	
	if(m_body!=null){
	double[] ofs= new double[3];
	for(int i=0;i<m_body.length;i+=3){
            ContUtil.copyVect(ofs, m_body, 0, i);
		ofs=ContUtil.sum(ofs,s);
            ContUtil.copyVect(m_body,ofs,i,0);
	}
	}
if(m_first!=null)
	m_first=ContUtil.sum(m_first,s);
	
if(m_last!=null)
	m_last=ContUtil.sum(m_last,s);
}

/**
 * Samples run from the start along multiples of m_angleDelta3D up to the unwrapped end. Every
 * multiple of PI/2 crossed is inserted, and it replaces a sample within 0.001 of it. Example:
 * start 0, end PI/2, step PI/8 gives 0, PI/8, PI/4, 3*PI/8, PI/2.
 */
public double[]    getShapeAngles()
{
	double st=getRealEndAngle();
	double st1 = 0;

	while(Math.abs(st1-m_startAngle)<0.001 || ((st1-m_startAngle)<0))
		st1+=ContUtil.PI_2;

	double step=m_angleDelta3D;
    MemoryStream ms = new MemoryStream();
    ms.writeDouble(m_startAngle);
	double t=m_startAngle/step;double t_nxt;
	if(Math.abs(t-(int)(t+0.5))>0.001)
		t_nxt=(((int)(t))+1)*step;
	else
		t_nxt=m_startAngle+step;

	double t1;
	for(t1=t_nxt;t1<st;t1+=step)
	{
		if(Math.abs(t1-st1)<0.001){ms.writeDouble( st1);st1+=ContUtil.PI_2;}
		else
		{
			if(t1-st1>0){ms.writeDouble( st1);st1+=ContUtil.PI_2;}
            ms.writeDouble( t1);
		}
	}

	// The end is appended unless the last sample already lies within 1e-4 of it.
	if(Math.abs((t1-step)-st)>0.0001)ms.writeDouble( st);

    return ContUtil.getDoubles(ms);
}

/**
 * These five points in this order are also the input layout of createItem.
 */
public double[]	getReferencesPoints()
/*
1) центр
2) x-точка
3) y -точка
4) начало
5) конец 
---------------*/
{
double[] pts=new double[5*3];
ContUtil.copyVect(pts,m_center,0,0);
ContUtil.copyVect(pts,m_X_axis,3,0);
ContUtil.copyVect(pts,m_Y_axis,6,0);
ContUtil.copyVect(pts,m_first,9,0);
ContUtil.copyVect(pts,m_last,12,0);

return pts;
}


/**
 * A missing 10000 header rewinds the stream and returns false. Tags are read until -10000. An
 * unknown tag jumps to header position + length - 4 and reading resumes there.
 */
public boolean readItem(IDataStream stream)
{
long pos=((IByteStream)stream).getPosition();
	
if(stream.readInt()!=10000)
{
	((IByteStream)stream).setPosition(pos);
	return false;
}

long length=stream.readLong();

int tag=0;
while((tag=stream.readInt())!=-10000)
{
   switch(tag)
   {
   case 10001: m_type=stream.readInt(); break;
   case 10002: m_center=stream.readDoubles(3); break;
   case 10003: m_X_axis=stream.readDoubles(3); break;
   case 10004: m_Y_axis=stream.readDoubles(3); break;
   
   case 10005: m_radA=stream.readDouble(); break;
   case 10006: m_radB=stream.readDouble(); break;
   
   case 10007: m_startAngle=stream.readDouble(); break;
   // Unwrapping here depends on the start angle having been read first, as writeItem orders it.
   case 10008: 
       m_endAngle=stream.readDouble(); 
       m_endAngle = this.getRealEndAngle();
       break;
   case 10009:  m_angleDelta=stream.readDouble();m_angleDelta3D=m_angleDelta; break;
	   
   default:
   ((IByteStream)stream).setPosition(pos+length-4);
   }
}

// init recomputes the radii from the axes, replacing the stored radius values.
init();
return true;
}

private double mth_arccos(double f){
if(f==1) return 0;
if(f==-1) return Math.PI;
return Math.acos(f);
}


public void writeItem(IDataStream stream)
{
// The length field is the fixed value 168. readItem uses it only to skip unknown tags.
long length=168;

stream.writeInt(10000);
stream.writeLong(length);
SimpleData.writeSimpleData(stream,10001,m_type);
SimpleData.writeSimpleData(stream,10002,m_center);
SimpleData.writeSimpleData(stream,10003,m_X_axis);
SimpleData.writeSimpleData(stream,10004,m_Y_axis);

SimpleData.writeSimpleData(stream,10005,m_radA);
SimpleData.writeSimpleData(stream,10006,m_radB);

SimpleData.writeSimpleData(stream,10007,m_startAngle);
SimpleData.writeSimpleData(stream,10008,m_endAngle);
SimpleData.writeSimpleData(stream,10009,m_angleDelta);

stream.writeInt(-10000);
}

public ContItem copy()
{
	return new Arc(this);
}

/**
 * Mirrors the center and axis points about p; the angles are kept and init rebuilds the rest.
 */
public void mirrorX(double[] p)
{

        mirrorPointX(m_center,p);

        mirrorPointX(m_X_axis,p);

        mirrorPointX(m_Y_axis,p);

	init();
}

/**
 * Returns the angle of a local direction lifted to no less than the start, or NaN when it lies
 * outside the sweep; offset falls back to the old angles on NaN.
 */
private double getAngle(double[] ref){
		double vertAng=getAbsoluteAngle(ref[0],ref[1],0,0);
		
		if(isInsideAng(vertAng)){
			while(vertAng<m_startAngle)vertAng+=ContUtil.PI_T2;
			return vertAng;
		}else{
			return(Double.NaN);
		}		
}


/**
 * A circle gives (a cos, a sin). An ellipse rescales that to polar radius sqrt(b²/(1-e²cos²)).
 * Example: a=2, b=1 gives (2,0) at angle 0 and (0,1) at PI/2.
 */
private double[] getArcPointInArcCoord(double a)
{
    double[] point = new double[3];


    double c = Math.cos(a);
	double s = Math.sin(a);

          point[0] = m_radA*c;

          point[1] = m_radA*s;

        if(!isCircle()){
		double mod=Math.sqrt((m_radB*m_radB)/(1-m_epsilon_2*c*c));
		double r = mod/m_radA;
    	point[0]*=r;
    	point[1]*=r;
	}
	return point;
}
/**
 * Returns null when the polyline offset reports failure or yields nothing; otherwise returns the
 * offset vertices.
 */
private double[] getOffsetPoints(double distance, double[] p1, double[] p2, boolean ddir, boolean[] fail_flag)
{
double []ofs=null;
ContItem ci=getArcPolyLine().offset(distance,p1,p2,ddir,fail_flag);
if(!fail_flag[0] || ci ==null) return ofs;
return ci.getShape();
}

/**
 * Flattens the copied points to z=0 and snaps the step the same way as the coordinate constructor.
 */
private void init(ELARC e)
{
	m_center = new double[3];
        m_X_axis = new double[3];
        m_Y_axis = new double[3];

        ContUtil.copyVect( m_center, e.center,0,0);
        ContUtil.copyVect( m_X_axis, e.X_axis,0,0);
        ContUtil.copyVect( m_Y_axis, e.Y_axis,0,0);

         m_center[2] = m_X_axis[2] = m_Y_axis[2] = 0;
	
	m_type=e.ela_type;
	m_startAngle=e.b_angle;
	m_endAngle=e.e_angle;
	 m_endAngle = this.getRealEndAngle();
	m_angleDelta=((WIRE)(Object)e).step;
	m_angleDelta=ContUtil.PI_2/((int)(ContUtil.PI_2/m_angleDelta+1));

	init();
}

/**
 * The order matters: m_tf must exist before the end points are computed, and m_body is cleared so
 * that getShape resamples instead of returning the old cache. The circle bit is only added here,
 * never removed.
 */
private void init()
{
	m_angleDelta3D=m_angleDelta;

	m_radA = getLen(m_center,m_X_axis);
	m_radB = getLen(m_center,m_Y_axis);
	
if(Math.abs(m_radA-m_radB)<0.001)
{
	m_radB=m_radA;
	m_type= m_type | 1;
}else{
m_epsilon_2=1-m_radB*m_radB/m_radA/m_radA;
}

	getTform();

	m_first=getArcPoint(m_startAngle);	
	m_last=getArcPoint(m_endAngle);

	m_body=null;
	m_body = getShape();

}

/**
 * Returns null when the polyline cannot be built from the sampled shape.
 */
private PolyLine getArcPolyLine()
{
	try{return new PolyLine(getShape());}catch(Exception e){}

	return null;
}

public boolean isComplete()
{
	if((m_type & 2)>0)
		return true;
return false;
}


/**
 * Maps a local arc point to world coordinates and forces z to 0.
 */
public double[] getArcPoint(double aa)
{
    double[] point = getArcPointInArcCoord(aa);

        m_tf.tform_Vector(point,point, true);
        point[2] = 0;
	return point;
}

	// ellarc matrix
private Tform ellarcMatrix(double[] normal){  
   Tform tf = new Tform();

	double planeMatr[] =new double[16];
        double[] vectMod = new double[3];

	double alfa = 0;

Tform.matrNmatr(tf.dir,m_center,normal[0],normal[1],normal[2],true);
Tform.matrNmatr(tf.inv,m_center,normal[0],normal[1],normal[2],false);

ContUtil.vect_matrix(vectMod, m_X_axis, tf.dir);
vectMod[0]-=m_center[0];
vectMod[1]-=m_center[1];

if(Math.abs(vectMod[1])<1e-6){
	if(vectMod[0]<0) alfa = Math.PI;
	else alfa = 0;
	}else{
	double temp = vectMod[0]/ContUtil.length(vectMod);
	if(temp>1)temp=1;
	else if(temp<-1) temp = -1;
        alfa = mth_arccos(temp);
	if(vectMod[1]>=0)alfa= -alfa;
}

if(alfa != 0){
Tform.matrRotate(planeMatr,m_center,0,0,1,alfa);// получил поворот
Tform.matr_matrix(tf.dir,tf.dir,planeMatr); // получил повернутую
Tform.matrRotate(planeMatr,m_center,0,0,1,-alfa);// получил поворот
Tform.matr_matrix(tf.inv,planeMatr,tf.inv); // получил реверсную повернутую
}

  return tf;
}

/**
 * Returns the stored end as it is. Constructors and readItem store it already unwrapped to at
 * least the start.
 */
public double getEndAngle(){
	return(m_endAngle);
}

}

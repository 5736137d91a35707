/*
 * Abstract base for contour items. Each item keeps its geometry as a flat body array of x,y,z
 * triples plus separate first and last points, a marker list, cached bounds and a 3D build angle.
 * Subclasses supply the shape, drawing, offset, stream I/O and transforms. The protected helpers
 * give them shared in-place mirroring and scaling of the body and end points, 2D line algebra
 * (line coefficients, intersection, bisector, parallel line), vector rotation and reversal of a
 * body's point order.
 */
package JalviLor;

import com.ms.wfc.io.IDataStream;

import unnamed.Tform;

public abstract class ContItem implements IContConst
{
    /**
     * Set to -1 by the constructor, and no method shown here changes it.
     */
    protected int m_objID;                  // Идентификатор

    protected int  m_type;                  // Тип объекта

    /**
     * Each is an x,y,z triple that mirrorBodyX and scaleBody change in place together with the
     * body, and each is skipped when null.
     */
    protected double[] m_first,             // Координаты первой и
                       m_last;              // последней точек c2
    /**
     * A null body means no points: getPointsNumber returns 0, getPoint returns null, and the
     * mirror and scale helpers do nothing.
     */
    protected double[] m_body = null;       // Тело

    // Список маркеров
    protected MarkerList m_markerList;

    // Радиусный угол построения 3D структуры
    protected double m_angleDelta3D;

    // Габариты
    protected double[] m_low_bound,
                       m_high_bound;

    // Касательный вектор в начальной или конечной точке
    public abstract double[] tangent(boolean first);

    // Повторяющиеся методы
    // Зеркальный отраз объекта-(MIRRORX)
    protected void mirrorBodyX(double[] mirX)
    { if(m_body == null) return;
      // Integer division, so a trailing incomplete triple is left untouched.
      int vNum = m_body.length / 3;
      // One scratch triple is reused: each vertex is copied out, changed, then written back at the
      // same offset.
      double[] pt = new double[3];
      for(int i = 0; i < vNum; i++)
      { ContUtil.copyVect(pt, m_body, 0, i * 3); 
        mirrorPointX(pt, mirX); 
        ContUtil.copyVect(m_body, pt, i * 3, 0); } 
      if(m_first != null) mirrorPointX(m_first, mirX); 
      if(m_last != null) mirrorPointX(m_last, mirX); }

    // Длина от точки до точки
    protected double getLen(double[] pt1,        // точка 1
                            double[] pt2)        // точка 2
    { double x = pt2[0] - pt1[0], y = pt2[1] - pt1[1], z = pt2[2] - pt1[2];
      return Math.sqrt(x * x + y * y + z * z); }

    // Угол построения 3D
    public void setAngleDelta3D(double angle_3d)
    { if(Double.isNaN(angle_3d) || Double.isInfinite(angle_3d) ||
                                   angle_3d <= 0) return;
      m_angleDelta3D = angle_3d; }
    
    // Создание типового элемента для данного
    public abstract ContItem createItem(double arg[]);
    // Получить вершины для построения контекстной области
    // по данному элементу
    public abstract double[] getShape();
    // Получить координаты точки, угла наклона касательной и тип
    // стыка (distance - параметр)
    public abstract void getPoint(double distance,
                  boolean t, double[] pt, double[] tAngle);
    // Nearest Segment
    protected abstract ContItem getNearestSegment(double[] pt, double[] edge);
    // Масштабирование тела
    protected void scaleBody(double[] center, double k)
    { if(m_body == null) return;      
      int vNum = m_body.length / 3;
      double[] pt = new double[3];
      for(int i = 0; i < vNum; i++)
      { ContUtil.copyVect(pt, m_body, 0, i * 3); 
        scalePoint(pt, center, k); 
        ContUtil.copyVect(m_body, pt, i * 3, 0); } 
      if(m_first != null) scalePoint(m_first, center, k); 
      if(m_last != null) scalePoint(m_last, center, k); }

    // Параметры прямой
    protected double[] getLineParam(double[] pt, double[] line)
    { double[] lineParam = new double[3];
      // Turns a point and a direction (dx,dy) into a,b,c of a*x+b*y+c=0, with a=dy, b=-dx and
      // c=dx*py-dy*px, so the point satisfies the equation; point (1,2) with direction (1,0) gives
      // 0,-1,2, the line y=2.
      lineParam[0] = line[1];
      lineParam[1] = -line[0];
      lineParam[2] = line[0] * pt[1] - line[1] * pt[0];
      return lineParam; }
    // Точка пересечения прямых
    protected double[] getCrossPoint(double line1[], double line2[])
    { double  d = line1[0] * line2[1] - line2[0] * line1[1];
      // Near-parallel lines (determinant below 0.001) give null. Otherwise Cramer's rule is used:
      // y=2 (0,-1,2) and x=3 (1,0,-3) give d=1, x=3, y=2. The z coordinate stays 0.
      if(Math.abs(d) < 0.001) return null;
      double[] pt = new double[3];
      pt[0] = (line1[1] * line2[2] - line2[1] * line1[2]) / d;
      pt[1] = (line1[2] * line2[0] - line2[2] * line1[0]) / d;
      return pt; }

    // Биссектриса 3 точек
    protected double[] getBisectorLine(double[] op_pt,  // операционная точка
                                       double[] pt1,    // вспомогательная
                                       double[] pt2)    // точка 1
    { double rotAngle =
                   ContUtil.signedAngle(ContUtil.BASE, pt1, pt2) *
                                         Math.PI / 180 / 2;
      // The signed angle between the two vectors is converted from degrees to radians and halved,
      // and pt1 is rotated by that amount. This gives the bisecting direction through op_pt.
      double[] bissectv = rotateVector(pt1, rotAngle);
      return getLineParam(op_pt, bissectv); }

    // Параметры эквидистанты линии (сдвиг в направлении
    // нормали)
    protected double[] getParallelLine(double[] line1,  // пр. 1
                                       double[] pt,     // опорная тчк
                                       double side,     // сдвиг
                                       boolean lex)     // сторона
    { double[] dir_v = ContUtil.sub(pt, line1);
      ContUtil.norm(dir_v);
      double[] norm_v;
      if(lex) norm_v = rotateVector(dir_v, -ContUtil.PI_2);
      else norm_v = rotateVector(dir_v, ContUtil.PI_2);
      ContUtil.const_mul(norm_v, side);
      double[] parallel = new double[3];
      parallel[0] = line1[0] + norm_v[0];
      parallel[1] = line1[1] + norm_v[1];
      return getLineParam(parallel, dir_v); }

    // Получить конечную точку объекта
    public double[] getLastPoint(){ return m_last; }
    // Получить координаты произвольной точки p-объекта
    public double[] getPoint(int p)
    { if(m_body == null) return null;
      // Indices past the last vertex give null; the result is a new array, not a view of the body.
      if(p >= m_body.length / 3) return null;
      double[] res = new double[3];
      ContUtil.copyVect(res, m_body, 0, p * 3);
      return res; }
    // Преобразование объекта 
    public abstract void transform(Tform tform);
    // Тип объекта
    public int getType() { return m_type; }
    // Получить периметр элемента
    public abstract double getPerimeter();
    // Offset
    public abstract ContItem offset(double offset,      // сдвиг
                                    double[] arg,       // точка-аргумент
                                    double[] pt,        // ответ
                                    boolean ex,         // = 0-inward,
                                                        // 1-outward,
                                    boolean closed[]);  // признак замкнутости
    // Угол построения
    public double getAngleDelta3D() { return m_angleDelta3D; }
    // Масштабирование
    public abstract void scale(double[] center, double scale);
    // Определение абсолютного угла
    protected double getAbsoluteAngle(double bix, double biy,
                                      double eix, double eiy)
    { double[] dv = { bix - eix , biy - eiy };
      // Returns the direction of the vector from (eix,eiy) to (bix,biy) in [0, 2π). acos covers
      // the upper half, and negative y is mirrored: begin (0,0), end (1,1) gives 5π/4.
      double l = Math.sqrt(dv[0] * dv[0] + dv[1] * dv[1]);
      double aa =  Math.acos(dv[0] / l);
      if(dv[1] < 0) aa = ContUtil.PI_T2 - aa;
      return aa; }
    // Габариты контура
    public void getObjectBound( double[] low_b, double[] high_b)
               // Нижняя and верхняя границы габарита
               {if(m_low_bound == null || m_high_bound == null)
                  {m_low_bound = new double[3];
                   m_high_bound = new double[3];}
                if( m_body == null )m_body = getShape();
                ContUtil.getVertexBound(m_body, m_low_bound, m_high_bound);
                ContUtil.copyVect(low_b , m_low_bound , 0 , 0);
                ContUtil.copyVect(high_b , m_high_bound , 0 , 0);
               }
    // Нанесение изображения
    public abstract int draw(long docHandle, double[] refPt);
    // Конструктор
    protected ContItem() { m_type = 2;
                           m_markerList = new MarkerList();
                           m_objID = -1;
                           m_low_bound = null;
                           m_high_bound = null;
                         }
    // Получить облеченное отображение
    public abstract double[] getVisibleShape();
    // Сдвиг
    public abstract void shift(double[] delta);
    // Количество точек тела
    public int getPointsNumber()
    { if(m_body == null) return 0;
      return m_body.length / 3; }
    // Получить опорные точки объекта
    public abstract double[] getReferencesPoints();
    // Удалить тело ContObj
    public void removeBodyPoints() { m_body = null; }

    // Общие методы
    // MIRRORX
    protected void mirrorPointX(double pt[], double mirX[]) 
    { pt[0] = mirX[0] * 2 - pt[0]; } 
    // Вращение вектора на угол
    protected double[] rotateVector(double[] v, double rad)
    { double vr[] = { v[0], v[1], v[2] };
      // Returns a new vector rotated counter-clockwise by rad in the XY plane, with z forced to 0;
      // (1,0) rotated by π/2 gives about (0,1).
      double c = Math.cos(rad), s = Math.sin(rad);
      vr[0] = v[0] * c - v[1] * s;
      vr[1] = v[0] * s + v[1] * c;
      vr[2] = 0; 
      return vr; }

    // Считать элемент из потока
    public abstract boolean readItem(IDataStream dataStr); 
    // Записать элемент в поток
    public abstract void writeItem(IDataStream dataStr);
    // Копирование
    public abstract ContItem copy(); 
    // Отражение контекстного элемента по X    
    public abstract void mirrorX(double[] mirX);
    // Получить номер объекта
    public int getObjectID() { return m_objID; }
    
    // Масштабирование в точке
    protected void scalePoint(double p[], double c[], double k)
    { double dv[] = ContUtil.sub(p, c);
      ContUtil.const_mul(dv, k);
      ContUtil.copyVect(p, ContUtil.sum(dv, c), 0, 0); }
    // Получить начальную точку объекта
    public double[] getFirstPoint(){ return m_first; }
    // Изменение направления тела
    public void changeDirection(double[] body)
    { double xyz[] = new double[3], len; 
      len = (body.length / 6) * 3; 
      for(int pt = 0; pt < len; pt += 3)
      { int last = body.length - pt - 3; 
        // The tail triple is saved first because the next copy overwrites it with the head triple.
        ContUtil.copyVect(xyz, body, 0, last); 
        ContUtil.copyVect(body, body, last, pt); 
        ContUtil.copyVect(body, xyz, pt, 0); } } 
}

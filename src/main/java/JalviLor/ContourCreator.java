/*
 * Turns CAD polylines and arcs into contour chains and sweeps profile contours along a path into
 * triangulated mesh data. For contours, createContours rebuilds m_markerList from each object's
 * end points and rejects points where more than two objects meet. It then chains objects through
 * shared markers into ContPath entries in m_contPath and checks closure, crossings and nesting to
 * pick the outer contour and the holes. For extrusion, createExtrude moves the profiles to the
 * path start and cuts them on the corner line at every path vertex in getExtrudeVert; it grids
 * each profile's sections into an EXT3D, optionally adds texture coordinates and end caps, and
 * writes the result into a MESH3. getContourTform and isObjectInOnePlane test whether the objects'
 * base points share one plane and build a local system for them; m_markerList and m_contPath carry
 * state between calls, so chain building works only after initObjects has filled the marker list.
 */
package JalviLor;

import com.ms.wfc.io.DataStream;
import com.ms.wfc.io.MemoryStream;

import java.util.Vector;

import unnamed.ELARC;
import unnamed.EXT3D;
import unnamed.MESH3;
import unnamed.OBJECT;
import unnamed.Tform;
import unnamed.WIRE;
import unnamed.XPLINE;
import unnamed.bCAD;

public class ContourCreator{
    /**
     * Chains built by createPath, one ContPath per separate group of linked objects; null until
     * the first createPath call, and checkContours and getExternalContourIndex may retype or
     * remove entries.
     */
    private Vector m_contPath;  // Контурв 
    /**
     * End-point markers, each linked to the ContItems touching it; addContItem removes markers as
     * it consumes them, so an empty list means every object has been placed in a chain.
     */
    private MarkerList m_markerList;  // Список всех точек по сбору элементов контура (концы отрезков)

    /**
     * Returns the normal of plane A-B-C or its opposite, whichever points closer to the Z axis of
     * inv_tform, so the new system keeps the same side up as the reference system.
     */
    private double[] getZAxis(double [] A, double [] B, double [] C, Tform inv_tform){
        // Определение ориентации оси Z новой СК    
        
        // Ориентация в глобальной СК
        double [] _Z = {0, 0, 1};
        // The reference Z axis is expressed through the inverse transform before the comparison.
        inv_tform.tform_Vector(_Z, _Z, true);
        
        // Перпендикуляр
        double [] Z = new double[3];
        Tform.calcNormal(Z, A, B, C);
        double [] Z_ = new double[]{-Z[0], -Z[1], -Z[2]};
        
        // The larger cosine wins; on a tie the flipped normal Z_ is returned.
        if(ContUtil.getCos(_Z, Z) > ContUtil.getCos(_Z, Z_))
            return Z;
        else
            return Z_;
    }

    /**
     * Copies each chain's shape into Shapes by index; Shapes must not be longer than m_contPath.
     */
    private void initShapes(double [][]Shapes){
        for(int i = 0; i < Shapes.length; i++)
            Shapes[i] = ((ContPath)m_contPath.elementAt(i)).getShape();
    }

    /**
     * Flattens the check points of all objects into one xyz array in input order; objects that are
     * neither XPLINE nor ELARC add nothing, so the result can be empty.
     */
    private double[] getObjectsBasePoints(OBJECT[] obj){
        // Собрать проверочные точки для каждого объекта:
        // XPLINE - все вершины, ELARC - центр и концы осей
        MemoryStream m_memstream = new MemoryStream();
        
        for(int i = 0; i < obj.length; i++){
            if(obj[i] instanceof XPLINE)
                ((DataStream)m_memstream).writeDoubles((((XPLINE)obj[i]).body));
            else if(obj[i] instanceof ELARC){
                ((DataStream)m_memstream).writeDoubles((((ELARC)obj[i]).center));
                ((DataStream)m_memstream).writeDoubles((((ELARC)obj[i]).X_axis));                
                ((DataStream)m_memstream).writeDoubles((((ELARC)obj[i]).Y_axis));                                
            }
        }

        return ContUtil.getDoubles(m_memstream);
    }

    
    /**
     * Collects the objects' base points and tests them in the local system of CS.
     */
    public boolean isObjectInOnePlane(OBJECT[] obj, Tform CS){
        // Лежат ли все точки образующих объектов в одной плоскости?
        
        if(obj == null || obj.length == 0)
            return false;
        
        // соберем базовые точки образущие данные объекты
        double []Vert = getObjectsBasePoints(obj);

        return isObjectInOnePlane(Vert, CS);
    }

    /**
     * Converts every point into CS's local system and compares each later point's z with the first
     * point's z within 0.001; a single point counts as planar. Example: local z values 0, 0.0005,
     * 0.002 fail on the third point, which is more than 0.001 away from 0.
     */
    private boolean isObjectInOnePlane(double []Vert, Tform CS){
        // Лежат ли все точки образующих объектов в одной плоскости?
        // Перевод.
        double [] VertLocal = new double[Vert.length]; 
        ContUtil.tform_Vector(CS, VertLocal, Vert, false);

        // Выводим z для проверки
        double Z = VertLocal[2];
        
        // Сравниваем
        for(int j = 5; j < VertLocal.length; j = j+3){
            // Index 5 is the z of the second point, and the step of 3 visits each later point's z.
            if(Math.abs(Z - VertLocal[j]) <= ContUtil.GEOM_TOLERANCE)
                continue;
            else
                return false; // не в одной плоскости
        }
        return true; // в одной плоскости лежат
    }

    /**
     * Dot product of the vectors A1→A2 and B1→B2 over x, y and z.
     */
    private double getUpScalarMul(double []A1, double []A2, double []B1, double []B2){
        // Скалярное умножение двух векторов
        double scalar = 0.0;
        for(int i = 0; i < 3; i++)
            scalar += (A2[i] - A1[i])*(B2[i] - B1[i]);
        return scalar;
    }
    
    /**
     * Builds every section of the sweep: at each path vertex it slides the profile points onto the
     * corner line there and appends them to that profile's stream, so allShapes[i] holds one copy
     * of Shapes[i] per path vertex, back to back. Shapes is changed in place and each step starts
     * from the previous step's points. Example: a path of 4 vertices gives 1 first, 2 middle and 1
     * last section, so allShapes[i].length is 4 times Shapes[i].length.
     */
    public double[][] getExtrudeVert(double [][]Shapes, double []visibleshape, double[] v1, double[] v2, boolean contourComplete){
        
        // Tolerance in radians for treating the start or end tangent as running along the path's
        // first or last segment.
        final double eps = 1e-4;

        double angle; // угол поворота исходной фигуры
        
        double []G0 = new double[3],
                    L0 = new double[3],
                    L,
                    G = new double[3],
                    A = new double[3],
                    B = new double[3],
                    Angles_B,
                    Angles_Shape;
                    
        // One output stream per profile contour; each receives one section per path vertex.
        MemoryStream[] E =  new MemoryStream[Shapes.length]; 
        
        for(int i = 0;  i < E.length;  i++)
            E[i] = new MemoryStream(Shapes.length*visibleshape.length*8);
            
        // формирование первого контура
        ContUtil.copyVect(G0, visibleshape, 0, 0);
        ContUtil.copyVect(L0, visibleshape, 0, 3);
        // G is the second-to-last vertex, used as the start's predecessor, which treats the last
        // vertex of a closed path as a repeat of the first.
        ContUtil.copyVect(G, visibleshape, 0, visibleshape.length-6);
        
        if(contourComplete){
            
            //  Прямая через G0 по биссектрисе угла L0-G0-G
            getPlaneLine(L0, G0, G, A, B);
            
            // Points slide along the start-to-second-vertex direction onto the bisector at the
            // start.
            getInterContour(getA_B(G0, L0), getA_B(A, B), A, Shapes, E, true);
        }
        else{   
            //  Вспомогательная прямая
            ContUtil.copyVect(L0, visibleshape, 0, 3);
            ContUtil.copyVect(G, visibleshape, 0, 0);

            L = ContUtil.sub(L0, G);
            L[0] = -L[0];
            L[1] = -L[1];
            L[2] = -L[2];
            // G0 becomes the mirror of the second vertex through the start, so G0-G-L0 is a
            // straight angle and getPlaneLine falls back to the line perpendicular to the first
            // segment.
            G0 = ContUtil.sum(L, G);
            
            // L is the start point moved by the start tangent v1, used only to measure the
            // tangent's direction.
            L = ContUtil.sum(v1, G);
            
            angle = ContUtil.getAbsoluteAngle(G[0], G[1], G0[0], G0[1]);            
            // angle is the turn from the backward extension of the first segment to the start
            // tangent; it is near 0 or π when the tangent runs along the segment.
            angle = ContUtil.getAbsoluteAngle(G[0], G[1], L[0], L[1]) - angle;
            
            //  Прямая через G по биссектрисе угла G0-G-L0
            getPlaneLine(G0, G, L0, A, B);

            Angles_B = getA_B(G, G0);
            Angles_Shape = getA_B(A, B);
            
            // When the tangent leaves the segment's line, the projection is done without writing
            // and the sections are written rotated about the start by angle; the unrotated
            // projection stays in Shapes as the base for the next vertex.
            if(Math.abs(angle) > eps && Math.abs(Math.abs(angle) - Math.PI) > eps){    
                getInterContour(Angles_B, Angles_Shape, A, Shapes, E, false);
                
                writeContours(rotateContours(Shapes, G, angle), E);
            }
            else{
                // Otherwise the perpendicular projection itself is written as the first section.
                getInterContour(Angles_B, Angles_Shape, A, Shapes, E, true);
            }        
        }
            
        // Заполнение всех контуров
        if(contourComplete){
            // Inner vertices from the second to the second-to-last; each gets a miter cut on the
            // bisector of its two neighbours.
            for(int i = 3; i < visibleshape.length-3; i=i+3){
                // Выбираем исходную точку G 
                ContUtil.copyVect(G, visibleshape, 0, i);

                //  Опорная на оси
                ContUtil.copyVect(G0, visibleshape, 0, i-3);

                //  Конечная на оси
                ContUtil.copyVect(L0, visibleshape, 0, i+3);
                        
                //  Прямая через G по биссектрисе угла G0-G-L0
                getPlaneLine(G0, G, L0, A, B);
                            
                // Points slide along the segment from the previous vertex, so each section depends
                // on the one before it.
                getInterContour(getA_B(G, G0), getA_B(A, B), A, Shapes, E, true); 
            }

            // Построение последнего контура
            // Выбираем исходную точку G0 и образующую контура 
            ContUtil.copyVect(G0, visibleshape, 0, 0);
            ContUtil.copyVect(G, visibleshape, 0, 3);
            ContUtil.copyVect(L0, visibleshape, 0, visibleshape.length-6);

            //  Прямая через G0 по биссектрисе угла L0-G0-G
            getPlaneLine(L0, G0, G, A, B);
            
            // The closing section is cut at the start again, so a closed path writes the start
            // corner first and last, keeping one section per path vertex.
            getInterContour(getA_B(G0, L0), getA_B(A, B), A, Shapes, E, true);
        }
        else{
            // Same inner-vertex pass as for a closed path.
            for(int i = 3; i < visibleshape.length-3; i=i+3){
                // Выбираем исходную точку G 
                ContUtil.copyVect(G, visibleshape, 0, i);

                //  Опорная на оси
                ContUtil.copyVect(G0, visibleshape, 0, i-3);

                //  Конечная на оси
                ContUtil.copyVect(L0, visibleshape, 0, i+3);
                        
                //  Прямая через G по биссектрисе угла G0-G-L0
                getPlaneLine(G0, G, L0, A, B);
                
                getInterContour(getA_B(G, G0), getA_B(A, B), A, Shapes, E, true);
            }
            
            // Построение последнего контура
            // Выбираем исходную точку G и образующую контура 
            ContUtil.copyVect(G, visibleshape, 0, visibleshape.length-3);
            // L0 is the vertex before the end; mirroring it through the end below gives an
            // extension past the path end, as at the start.
            ContUtil.copyVect(L0, visibleshape, 0, visibleshape.length-6);
            L = ContUtil.sub(L0, G);
            L[0] = -L[0];
            L[1] = -L[1];
            L[2] = -L[2];

            //  Вспомогательная прямая
            G0 = ContUtil.sum(L, G);
            // End tangent v2 taken from the end point, measured the same way as v1.
            L = ContUtil.sum(v2, G);
            
            angle = ContUtil.getAbsoluteAngle(G[0], G[1], G0[0], G0[1]);            
            angle = ContUtil.getAbsoluteAngle(G[0], G[1], L[0], L[1]) - angle;
            
            //  Прямая через G по биссектрисе угла G0-G-L0
            getPlaneLine(G0, G, L0, A, B);

            Angles_B = getA_B(G, G0);
            Angles_Shape = getA_B(A, B);
            
            // Same choice between rotated and plain output as at the start, using the end tangent.
            if(Math.abs(angle) > eps && Math.abs(Math.abs(angle) - Math.PI) > eps){    
                getInterContour(Angles_B, Angles_Shape, A, Shapes, E, false);
                
                writeContours(rotateContours(Shapes, G, angle), E);
            }
            else{
                getInterContour(Angles_B, Angles_Shape, A, Shapes, E, true);
            }        
        }
            
        double[][] allShapes = new double[Shapes.length][];

        for(int i = 0;  i < Shapes.length;  i++){
            // Each stream is read back as doubles, one array per profile.
            allShapes[i] = ContUtil.getDoubles(E[i]);
        }

        return allShapes;
    }

    /**
     * Walks a chain from marker m: while m has one or two items, it takes the first, unlinks it
     * from m on both sides, adds it to mc, then recurses from the item's remaining marker and
     * again from m to follow a second item the other way. A negative result from ContPath.addItem
     * stops the walk and is passed up. Recursion depth grows with chain length.
     */
    private int addContItem(Marker m, ContPath mc){
        // m leaves the global list first, so createPath's loop ends once every reachable marker is
        // consumed.
        m_markerList.removeItem(m);
        do{
            if(checkMarker(m)){
                ContItem ci = m.m_contItems.getItem(0);
                m.m_contItems.removeItem(ci);
                ci.m_markerList.removeItem(m);

                int error = mc.addItem(ci);
                if(error < 0)
                    return error;

                // With m removed, the item's first remaining marker is normally its other end;
                // null here makes the recursive call return 0 at once.
                Marker m2 = ci.m_markerList.getItem(0);
                if(m2 != null)
                    m2.m_contItems.removeItem(ci);

                error = addContItem(m2, mc);
                if(error < 0)
                    return error;
                else{
                        // The second recursion from m picks up an item on m's other side,
                        // extending the chain backward; the loop then retests m, which normally
                        // has no items left and breaks.
                        error = addContItem(m, mc);
                        if(error < 0)
                            return error;
                        else
                            continue;  
                    }
            }
            else
                break;
        } while(true);

        return 0;
    }

    /**
     * Unit left-hand normal (-dy, dx) of the direction from _A to _B in XY; the direction is
     * normalised in 3D first, so a slope in z shortens the result. Example: _A=(0,0,0), _B=(2,0,0)
     * gives (0,1).
     */
    public static double[] getA_B(double[] _A, double[] _B) {
        
        double []AB = ContUtil.sub(_B, _A);
        
        // Нормируем
        double conv = 1.0/ContUtil.length(AB);
        ContUtil.const_mul(AB, conv);
    
        return new double[] {-AB[1], AB[0]};
    }

    /**
     * A marker can continue a chain only with one or two attached items; zero or more than two
     * stops the walk there.
     */
    private boolean checkMarker(Marker m){
        // Проверка достаточного количества объектов в точке для формирования  цепочки 
        // или достроения контура
        if(m == null)
            return false;
        
        int count = m.m_contItems.getItemCount();

        if(count <= 0 || count >= 3)
            return false;

        return true;
    }

    /**
     * Returns a transform whose local XY plane holds all base points, or null when there are none,
     * fewer than two points, or no plane fits within 0.001. If the points already share a z in
     * geometricLocateFromBaseToUser, that system is reused and moved to the first point; otherwise
     * a plane is fitted by findContourTform and checked again.
     */
    public Tform getContourTform(OBJECT[] obj, Tform geometricLocateFromBaseToUser){
        
        if(obj == null || obj.length == 0)
            return null;

        // соберем базовые точки образущие данные объекты
        double []Vert = getObjectsBasePoints(obj);
        // Fewer than 6 doubles means fewer than two points.
        if(Vert.length<6)//Для понимания что точки не в одной плоскости.
            return null;
        
        Tform _CS;
        
        // а лежат ли они в одной плоскости?
        if(isObjectInOnePlane(Vert, geometricLocateFromBaseToUser)){
            _CS = new Tform();
            ContUtil.copyVect(_CS.dir, geometricLocateFromBaseToUser.dir, 0, 0, geometricLocateFromBaseToUser.dir.length);
            ContUtil.copyVect(_CS.inv, geometricLocateFromBaseToUser.inv, 0, 0, geometricLocateFromBaseToUser.inv.length);


            double []buf = new double[]{Vert[0], Vert[1], Vert[2]};
            // buf becomes the first point in local coordinates.
            geometricLocateFromBaseToUser.tform_Vector(buf, buf, false);
            // shift is applied to the passed-in Tform itself before its matrices are merged into
            // _CS.
            geometricLocateFromBaseToUser.shift(-buf[0], -buf[1],-buf[2]);

            // Соединяем матрицы
            Tform.matr_matrix(_CS.dir, _CS.dir, geometricLocateFromBaseToUser.dir);
            // The inverse is combined with the operands swapped, as the inverse of a product
            // reverses the order.
            Tform.matr_matrix(_CS.inv, geometricLocateFromBaseToUser.inv, _CS.inv);        
        
            return _CS;
        }
        else{
            _CS = findContourTform(Vert, geometricLocateFromBaseToUser);
            
            if(isObjectInOnePlane(Vert, _CS)){
                return _CS;
            }
            return null;
        }
    }

    /**
     * Fits a plane through the first point A, the first point differing from A, and the next point
     * off line A-B, falling back to getThirdPoint when every later point is collinear. Returns
     * null if all points coincide with A. getZAxis picks the Z side, and shiftTform moves the
     * system so A lies at local z = 0.
     */
    private Tform findContourTform(double []Vert, Tform geometricLocateFromBaseToUser){
                          
        // Определение матрицы трансформации
        double []A = {Vert[0], Vert[1], Vert[2]}, 
                    B = new double[3], 
                    C = new double[3];
          
        int i = 3;
        boolean found = false;
        // Поиск неповторящейся точки на соседнем объекте
        for(; i < Vert.length; i = i+3){
            ContUtil.copyVect(B, Vert, 0, i);
            
            if(!ContUtil.compareVert(A, B)){
                found = true;
                break;
            }            
        }
        
        if(!found)
            return null;
        
        // Проверка вектора 1-ого объекта на коллинеарность с последующими объектами
        double []vectX = ContUtil.sub(B, A), vectY;

        // Skips B itself so C is sought only among later points.
        i = i+3;
        
        boolean notCollinear = false;
        
        for(; i < Vert.length; i = i+3){
            ContUtil.copyVect(C, Vert, 0, i);
            vectY = ContUtil.sub(C, A);
            
            // A |cos| within 0.001 of 1 means C lies on line A-B in either direction.
            if(Math.abs(Math.abs(ContUtil.getCos(vectX, vectY))-1) < 0.001)
                continue;
            else{
                notCollinear = true;
                break;
            }
        }
        
        if(!notCollinear)
            C = getThirdPoint(A, B, geometricLocateFromBaseToUser);

        double []Z = getZAxis(A, B, C, geometricLocateFromBaseToUser);
        
        Tform _CS = new Tform();
        // Матрицы по базовой точке и оси Z
        Tform.matrNmatr(_CS.dir, A, Z[0], Z[1], Z[2], true);
        Tform.matrNmatr(_CS.inv, A, Z[0], Z[1], Z[2], false);

        // Смещение по оси Z (если requires)
        shiftTform(_CS, A);

        return _CS;
    }

    /**
     * Triangulates the main contour Shapes[0] with Shapes[1..] as holes through Polygons' static
     * calls, which run in this order: main contour, holes, Substruct, Triangulate, getEXT3D. Any
     * step that reports false makes the result null.
     */
    private EXT3D setContoursToPolygon(double[][] Shapes){
        
        
        // Создаем  основной контур
        if(Polygons.SetMainContour(Shapes[0].length, Shapes[0]) == false)
            return null;
        
        // Добавляем отверстия
        for(int i = 1; i < Shapes.length; i++){
            if(Polygons.SetHole(Shapes[i].length, Shapes[i]) == false)
                return null;
        }
        
        // Строим поверхность
        if(Polygons.Substruct() == false)
            return null;
        
        // Триангулим
        if(Polygons.Triangulate() == false)
            return null;
        
        // EXT3D
         return Polygons.getEXT3D();
    }

    /**
     * Returns false as soon as a marker has more than two attached items, since the objects then
     * branch instead of forming simple chains; markers with one item (open ends) pass.
     */
    private boolean checkMarkerList(){
        // Если есть объекты, кол-во которых в точке больше двух, то это не замкнутый контур

        Marker m;

        m_markerList.flush();

        for(int i = 0; i < m_markerList.getItemCount(); i++){
            m = m_markerList.getNext();
            if(m.m_contItems.getItemCount() > 2)
                return false;
        }

        return true;
    }

    /**
     * Resolves handles to geometry objects, keeping only polylines with at least two points and
     * arcs; returns null when none remain.
     */
    public static OBJECT[] getObjects(long docHandle, int[] objectHandleArray){
        
        if(objectHandleArray == null || objectHandleArray.length == 0)
            return null;
        int obj_type;
        
        XPLINE p = null;
        ELARC a = null;
        
        Vector MyVector = new Vector(objectHandleArray.length, 1);
        OBJECT []new_obj;
        
        OBJECT []obj = new OBJECT[objectHandleArray.length];
        
        for(int i = 0; i < objectHandleArray.length; i++){
            
            obj_type = bCAD.getObjectType(docHandle, objectHandleArray[i]);
            
            // Type 65537 is attached and cast as XPLINE, 65538 as ELARC; any other type is
            // skipped.
            switch(obj_type){
                case 65537:
                    p = (XPLINE)WIRE.attach(docHandle, objectHandleArray[i], 6);
                    a = null;
                    break;
                    
                case 65538:
                    a = (ELARC)WIRE.attach(docHandle, objectHandleArray[i], 0);
                    p = null;
                    break;
                    
                default:
                    p = null;
                    a = null;
                    break;
            }
            
            // A polyline body under 6 doubles has fewer than two points and is dropped.
            if((p == null && a == null) || (p != null && (p.body == null || p.body.length < 6)))
                continue;
            
            if(p == null)
                MyVector.addElement(a);
            else
                MyVector.addElement(p);
        }
        
        if(MyVector.size() == 0)
            return null;
        else{
            new_obj = new OBJECT[MyVector.size()];
            MyVector.copyInto(new_obj);
        
            return new_obj;
        }
    }

    /**
     * Returns the index in m_contPath of the outer contour or a negative code: -9 when only some
     * chains are closed, -11 when two chains cross, or a code from getExternalContourIndex. A
     * single chain is marked type 6 and taken as outer without further checks.
     */
    private int checkContours(){
        
        if(m_contPath.size() == 1){
            ((ContPath)m_contPath.elementAt(0)).setType(6);
            return 0;    
        }
        
        int count = 0;
        
        for(int i = 0; i < m_contPath.size(); i++){
          if(((ContPath)m_contPath.elementAt(i)).getComplete())
              count++;
        }
        
        // Either all chains are closed or none is; a count of 0 passes.
        if(count > 0 && count != m_contPath.size())
            return -9;

        double [][]shapes = new double[m_contPath.size()][];    
        double [][]boundMin = new double[shapes.length][3]; 
        double [][]boundMax = new double[shapes.length][3];

        initShapes(shapes);
        // Границы каждой фигуры
        initBounds(shapes, boundMin, boundMax);
       
        // проверяем, чтобы один контур не пересекал другой  
        
        for(int i = 0; i<shapes.length; i++){

            for(int j = i+1; j<shapes.length; j++){
                // The bounding-box overlap is a quick filter before the exact crossing test.
                if(ContUtil.isIntersects2D(boundMin[i], boundMax[i], boundMin[j], boundMax[j]) &&
                        (ContUtil.isCross(shapes[i], shapes[j])))
                    return -11;
            }
        }
        
        return getExternalContourIndex(shapes, boundMin, boundMax); 
    }

    /**
     * Appends one shape to each stream by index; newShapes must not have more entries than E.
     */
    private void writeContours(double [][] newShapes, MemoryStream [] E){
        for(int i = 0; i < newShapes.length; i++)
            ((DataStream)E[i]).writeDoubles(newShapes[i]);
    }

    /**
     * Marks each vertex of Shape with 0 when it matches the next expected vertex of VisibleShape
     * and 2 otherwise, walking both in order, so VisibleShape must list its vertices in Shape's
     * order; with v true every vertex gets 2. Example: Shape P0,P1,P2,P3 with VisibleShape P0,P2
     * gives 0,2,0,2. Once VisibleShape is used up its last vertex stays the target, so a repeat of
     * it is marked 0 again.
     */
    private int[] createVisibleParams(double[] Shape, double[] VisibleShape, boolean v){
        
        int index = 0, index_Shape = 0;
        int []visible = new int[Shape.length/3];
        
        if(v){
            for(int i = 0; i < visible.length; i++)
                visible[i] = 2;
            
            return visible;
        }
        
        double [] v1 = new double[3],
                     v2 = new double[3];
        
        ContUtil.copyVect(v1, VisibleShape, 0, 0);
        
        for(int i = 0; i < Shape.length; i = i+3){
            ContUtil.copyVect(v2, Shape, 0, i);
            
            if(ContUtil.compareVert(v2, v1)){
                visible[index_Shape] = 0;
                
                index = index+3;

                // Stops advancing at the end of VisibleShape instead of reading past it.
                if(index != VisibleShape.length)
                    ContUtil.copyVect(v1, VisibleShape, 0, index);
            }
            else
                visible[index_Shape] = 2;
            
            index_Shape++;
        }
        
        return visible;
    }

    /**
     * Builds a grid mesh from M sections of N points each, stored section after section in Vert.
     * Edges are triples (from, to, flag): first M*(N-1) edges along each section with that
     * section's path flag, then (M-1)*N lengthwise edges joining the same point in neighbouring
     * sections with that point's profile flag, then (M-1)*(N-1) diagonals flagged 2. Example: N=4,
     * M=3 gives 9+8+6=23 edges, matching 3*4*3-2*(4+3)+1.
     */
    private EXT3D getExtrudeEXT3D(double []Vert, int N, int M, int []visible_Shape, int []visible_Vis){
        
        EXT3D ext = new EXT3D();
        
        ext.M = 0;
        ext.N = 0;
        ext.vertices = Vert;
        
        // Two triangles per grid cell, three entries each.
        ext.faces = new int[(N - 1)*(M - 1)*2*3];
        ext.edges = new int[(3*N*M - 2*(N + M) + 1)*3];
        
        int i, j, u = 0, v = 0, li = 0, l_diag = 0;
        
        for(i = 0; i < M; i++){
            for(j = 0; j < N-1; j++){
                ext.edges[li++] = u++;
                ext.edges[li++] = u;
                ext.edges[li++] = visible_Vis[i];
            }
            // Steps past the section's last point so the next row starts at the next section's
            // first point.
            u++;
        }
        
        v = 0;
        
        for(i= 0; i< M-1; i++){
            for(j=0; j<N; j++){
                ext.edges[li++] = v++;
                // After v++ this is the original v plus N, the same point one section later.
                ext.edges[li++] = v+N-1;
                ext.edges[li++] = visible_Shape[j];
            }
        }
        
        l_diag = 0;
        
        for(i = 0; i < M-1; i++){
            for(j = 0; j < N-1; j++){
                ext.edges[li++] = l_diag++;
                // After l_diag++ this is the original index plus N+1, the next point in the
                // following section.
                ext.edges[li++] = l_diag+N;
                ext.edges[li++] = 2;
            }
            // Skips the section's last point, which starts no diagonal.
            l_diag++;
        }
        
        // M - 1    N - 1
        int fi = 0, fj = 0, flast = N-1;
        // Faces hold edge indices, not vertex indices: v starts at the first lengthwise edge, u at
        // the first diagonal, and fj walks the section edges.
        v = (N-1)*M;
        u = v + (M-1)*N;
        l_diag = 0;

        for(i = 0; i < M-1; i++){
            
            for(j = 0; j < N-1; j++){
                ext.faces[fi++] = v++;
                // fj + N-1 is the matching section edge in the next section.
                ext.faces[fi++] = fj + flast;
                ext.faces[fi++] = u;
                
                ext.faces[fi++] = fj++;
                ext.faces[fi++] = u++;
                // v has advanced, so the second triangle uses the lengthwise edge on the cell's
                // far side.
                ext.faces[fi++] = v;
            }
            // Each row has N lengthwise edges but only N-1 cells, so one edge is skipped per row.
            v++;
        }
        return ext;
    }
    
    private float[] getTextureXCoord(double[] textureXVerts, double textureScaleX){
        return getTextureAxisCoord(textureXVerts, textureScaleX);
    }
    
    /**
     * Returns the positions in In whose value is greater than index when more is true, or equal to
     * it otherwise, in ascending order.
     */
    private int[] getIndexes(int[] In, int index, boolean more){
        MemoryStream S = new MemoryStream(In.length*4);
        
        if(more){
            for(int i = 0; i < In.length; i++){
            if(In[i] > index)
                ((DataStream)S).writeInt(i);
            }
        }
        else{
            for(int i = 0; i < In.length; i++){
                if(In[i] == index)
                    ((DataStream)S).writeInt(i);
            }
        }
        
        return ContUtil.getInts(S);
    }

    /**
     * Builds flat end caps for an open sweep: triangulates the first section of all profiles into
     * the second-to-last slot of extrudeEXT3D and places a copy on the last section in the last
     * slot. The caps stay unset if the first profile has no third point off its first two, or if
     * triangulation fails; the caller checks for that.
     */
    private void getTopBottom(double[][] Shapes, double[][] newShapes, EXT3D[] extrudeEXT3D){
        
        double [][][] shapes = new double[2][Shapes.length][];
        int i = -1;

        int T = extrudeEXT3D.length-2, B = T+1;
        
        // Начальное и конечное сечения
        for(i = 0; i < Shapes.length; i++){
            shapes[0][i] = new double[Shapes[i].length];
            shapes[1][i] = new double[Shapes[i].length];
            
            ContUtil.copyVect(shapes[0][i], newShapes[i], 0, 0, Shapes[i].length);
            // The first section is the start of newShapes[i], the last section its final
            // Shapes[i].length doubles.
            ContUtil.copyVect(shapes[1][i], newShapes[i], 0, newShapes[i].length - Shapes[i].length, Shapes[i].length);
        }
        
        // Поиск точки 1-ого контура, не лежащей на одной прямой с двумя первыми
        double []D = new double[3], 
                B_ = new double[3], 
                A = new double[3];
        
        i = -1;
        
        // Searches from the third vertex of the first profile for a point off the line through its
        // first two; the same index is used in every section, which works because each section
        // keeps the profile's vertex order.
        for(int j = 6; j < Shapes[0].length; j = j+3){
            
            ContUtil.copyVect(D, Shapes[0], 0, 3);
            ContUtil.copyVect(B_, Shapes[0], 0, 0);
            ContUtil.copyVect(A, Shapes[0], 0, j);
            
            if(Math.abs(Math.abs(ContUtil.getCos(ContUtil.sub(B_, D), ContUtil.sub(A, D)))-1) > 0.001){
                i = j;
                break;
            }
        }
        
        if(i == -1)
            return;
        
        ContUtil.copyVect(D, shapes[0][0], 0, 3);
        ContUtil.copyVect(B_, shapes[0][0], 0, 0);
        ContUtil.copyVect(A, shapes[0][0], 0, i);

        // Перевод
        Tform b_tform = ContUtil.getTform(D, B_, A);    
        
        Tform tform = null;
        
        // Moves the first section into the local plane of its three reference points so Polygons
        // can triangulate it in 2D.
        for(int j = 0; j < shapes[0].length; j++)
            ContUtil.tform_Vector(b_tform, shapes[0][j], shapes[0][j], false);

        // Матрица для обратного перевода
        tform = ContUtil.getTform(D, B_, A);
        
        // ТОР
        extrudeEXT3D[T] = setContoursToPolygon(shapes[0]);
        
        if(extrudeEXT3D[T] == null)
            return;
        
        // БОТТОМ
        extrudeEXT3D[B] = new EXT3D();
        extrudeEXT3D[B].vertices = new double[extrudeEXT3D[T].vertices.length];
        ContUtil.copyVect(extrudeEXT3D[B].vertices, extrudeEXT3D[T].vertices, 0, 0, extrudeEXT3D[T].vertices.length);
        
        // The bottom shares the top's face and edge arrays; only its vertices are separate.
        extrudeEXT3D[B].faces = extrudeEXT3D[T].faces;
        extrudeEXT3D[B].edges = extrudeEXT3D[T].edges;
        
//---------------------------------------------------------------

        // Перевод ТОП
        ContUtil.tform_Vector(tform, extrudeEXT3D[T].vertices, extrudeEXT3D[T].vertices, true);
        
        // Определение БОТТОМа
        ContUtil.copyVect(D, shapes[1][0], 0, 3);
        ContUtil.copyVect(B_, shapes[1][0], 0, 0);
        ContUtil.copyVect(A, shapes[1][0], 0, i);
        
        Tform Local_Tform = ContUtil.getTform(D, B_, A);
        // The bottom's local vertices are placed with the frame of the last section's reference
        // points, so the same triangulation lands on the end section.
        ContUtil.tform_Vector(Local_Tform, extrudeEXT3D[B].vertices, extrudeEXT3D[B].vertices, true);
        return;
    }
    
    /**
     * Constant c of the line a·x + b·y + c = 0 with normal A through point B. Example: A=(0,1),
     * B=(3,2) gives c=-2, the line y=2.
     */
    public static double getC(double[] A, double[] B){
        return -(A[0] * B[0] + A[1] * B[1]);
    }
    
    /**
     * Builds the contours with no coordinate transform for the objects.
     */
    public int createContours(long docHandle, int []objectHandleArray, boolean b, Contour contour){
        
        return createContours(docHandle, objectHandleArray, b, contour, null);
    }
    
    /**
     * Returns 0 on success or a negative code: -6 for no input or no usable objects, -7 for a
     * branching point, -9 when the outer contour is not closed outside single mode, or a code from
     * createPath. On success the outer chain becomes contour_'s main contour and every other
     * chain, in order, a hole.
     */
    public int createContours(long docHandle, int []objectHandleArray, boolean b, Contour contour_, Tform geometricLocate){
        // Clears markers left from an earlier call, since the list is an instance field.
        m_markerList.clear();

        if(objectHandleArray == null || objectHandleArray.length == 0)
            return -6;

        initObjects(docHandle, objectHandleArray, geometricLocate);
        
        if(m_markerList.getItemCount() == 0)
            return -6;
         
        // проверка списка на замкнутость группирования объектов
        if(!checkMarkerList())
            return -7;

        // Формирование контуров (по пересечению)
        int status = createPath(b);

        if(status < 0)
            return status;

        // Outside single mode the outer contour must be closed.
        if(!b){
            if(!((ContPath)m_contPath.elementAt(status)).getComplete())
                return -9;
        }

        contour_.setMainContour(((ContPath)m_contPath.elementAt(status)));
        
        if(b)
            contour_.setType(1);
        else
            contour_.setType(2);
    
        
        // Определение отверстий (если множественное создание контуров)
        if(m_contPath.size() > 1){
            // Все контуры, кроме основного
            int k = 0;
            ContPath[] holeContours = null;
            
            // Связываем контуры
            holeContours = new ContPath[m_contPath.size() - 1];
            
            for(int j = 0; j < m_contPath.size(); j++){
                if(j != status)
                    holeContours[k++] = (ContPath)m_contPath.elementAt(j);
            }
            
            contour_.setHoleContours(holeContours);
        }
        
        return 0;
    }

    /**
     * Returns rotated copies of every shape, each vertex rotated about point vector by angle
     * through ContUtil.rotate; Shapes itself is not changed.
     */
    private double[][] rotateContours(double[][] Shapes, double[] vector, double angle){

        double [] V = new double[3];
        
        double [][]newShapes = new double[Shapes.length][];

        for(int i = 0; i < Shapes.length; i++){

            newShapes[i] = new double[Shapes[i].length];
            
            for(int j = 0; j < Shapes[i].length; j = j+3){
                ContUtil.copyVect(V, Shapes[i], 0, j);
                
                ContUtil.rotate(V, vector, angle);
                
                ContUtil.copyVect(newShapes[i], V, j, 0);
            }
        }
        return newShapes;
    }

    /**
     * Counts for each contour how many others contain its first vertex, with bounding boxes as a
     * filter. Only one count of 0 is allowed (-13 otherwise), and that contour is marked type 6.
     * Contours with a count above 1 are removed from m_contPath, and the outer contour's index in
     * the shortened list is returned. Example: A outer, B inside A, C inside B give counts 0, 1,
     * 2; C is removed and 0 is returned.
     */
    private int getExternalContourIndex(double[][] shapes, double[][] boundMin, double[][] boundMax){
        int [] inc = new int[shapes.length];
        
        for(int i = 0; i<shapes.length; i++){
            double[] v = new double[3];
            ContUtil.copyVect(v, shapes[i], 0, 0);

            for(int j = 0; j<i; j++){
                if(ContUtil.isIntersects2D(boundMin[i], boundMax[i], boundMin[j], boundMax[j]) &&
                ContUtil.pointInPolygon(v, shapes[j]) == 1)
                    inc[i]++;
            }
            
            for(int j = i+1; j<shapes.length; j++){
                if(ContUtil.isIntersects2D(boundMin[i], boundMax[i], boundMin[j], boundMax[j]) &&
                ContUtil.pointInPolygon(v, shapes[j]) == 1)
                    inc[i]++;
            }
        }

        int []ti = getIndexes(inc, 0, false);

        if(ti.length > 1)
            return -13;
        else{
            ((ContPath)m_contPath.elementAt(ti[0])).setType(6);
        }

        ti = getIndexes(inc, 1, true); // определяем индексы фигур, кот. включены в другой контур

        if(ti != null){
            // Removal runs from the highest index down so the remaining indices stay valid.
            for(int i = ti.length - 1; i != -1; i--){
                m_contPath.removeElementAt(ti[i]);
                inc[ti[i]] = -1;
            }
            // inc is compacted to match the shortened m_contPath so the final lookup gives an
            // index into it.
            int[] newInc = new int[m_contPath.size()];
            int j = 0;
            for(int i = 0; i < inc.length; i++){
                if(inc[i] >= 0)
                    newInc[j++] = inc[i];
            }
            inc = newInc;
        }
        
        return getIndexes(inc, 0, false)[0];
    }
    
    // Получение текстурных координат
    private float[] getTextureAxisCoord(double []textureAxisVert, double textureScaleAxis){
        
        // Cumulative length along the polyline from its first vertex, divided by the perimeter
        // when the scale is NaN or by the scale otherwise; the first value is 0 because v1 starts
        // equal to the first vertex. Example: vertices spaced 3 then 4 apart with scale 2 give 0,
        // 1.5, 3.5.
        double perimeter = ContUtil.getPerimeter(textureAxisVert);
        
        double r = Double.isNaN(textureScaleAxis) ? 1.0/perimeter : 1.0/textureScaleAxis;

        float []textureAxisCoord = new float[textureAxisVert.length/3];
        
        double sum = 0;
        double [] v = new double[3];
        double [] v1 = new double[3];
        double [] v2 = new double[3];
        
        ContUtil.copyVect(v1, textureAxisVert, 0, 0);
        
        for(int i = 0; i < textureAxisCoord.length; i++){
            ContUtil.copyVect(v2, textureAxisVert, 0, i*3);
            ContUtil.sub(v, v2, v1);
            sum += ContUtil.length(v);
            
            textureAxisCoord[i] = (float)(sum*r);
            
            ContUtil.copyVect(v1, v2, 0, 0);
        }
        
        return textureAxisCoord;
    }

// Перенос и поворот образующих контуров к началу траектории

    public double[][] getFirstContour(double [][]Shape, double []visibleShape){
        // Places the profiles at the path start: each copy is moved by the first path point and
        // rotated about it by the first segment's XY direction angle less a quarter turn; Shape is
        // left unchanged.
        double angle = ContUtil.getAbsoluteAngle(visibleShape[0], visibleShape[1], visibleShape[3], visibleShape[4])-ContUtil.PI_2;

        double []Vect = new double[]{visibleShape[0], visibleShape[1], visibleShape[2]};

        double [][]newShapes = new double[Shape.length][];

        for(int i = 0; i < Shape.length; i++){
            newShapes[i] = new double[Shape[i].length];
            ContUtil.copyVect(newShapes[i], Shape[i], 0, 0, Shape[i].length);         
            ContUtil.shift(newShapes[i], Vect);
            ContUtil.rotate(newShapes[i], Vect, angle);
        }
        return newShapes;
    }

    /**
     * Slides every point of every profile, in place, along (a_B[1], -a_B[0]) onto the line through
     * A whose normal is A_B, keeping z; when output is true the moved shape is appended to its
     * stream.
     */
    private void getInterContour(double[] a_B, double[] A_B, double[] A, double[][] Shapes, MemoryStream[] E, boolean output){

        double []T = new double[3];

        for(int i = 0; i < Shapes.length; i++){                
        
            for(int j = 0; j < Shapes[i].length; j = j+3){
            // T - заменяемая точка, затем результат пересечения
                ContUtil.copyVect(T, Shapes[i], 0, j);                    
                T = intersection(T, A, a_B, A_B);
                ContUtil.copyVect(Shapes[i], T, j, 0);
            }
            
            if(output)
                ((DataStream)E[i]).writeDoubles(Shapes[i]);
        }
    }

    /**
     * Creates a ContItem for each handle and links it both ways with markers at its two end
     * points. The marker returned by addItem, not the new one, is linked, so objects ending at the
     * same point can share one marker. Handles that give no item are skipped.
     */
    private void initObjects(long docHandle, int[] objectHandleArray, Tform geometricLocate){
        // Формирование списка точек для дальнейшего отсеивания на замкнутость 
        ContItem ti;
        Marker m1, m2, m3, m4;

        for(int i = 0; i < objectHandleArray.length; i++){

            ti = getObject(docHandle, objectHandleArray[i], geometricLocate);

            if(ti == null)
                continue;
            
            m1 = new Marker(ti.getFirstPoint());
            m2 = new Marker(ti.getLastPoint());

            m3 = m_markerList.addItem(m1);
            m4 = m_markerList.addItem(m2);

            ti.m_markerList.addItem(m3); // связка ContItem и Marker
            ti.m_markerList.addItem(m4);

            m3.m_contItems.addItem(ti);
            m4.m_contItems.addItem(ti);
        }        
    }

    /**
     * Moves T along d=(a_B[1], -a_B[0]) to the line through A with normal A_B by solving (T + t·d
     * - A)·A_B = 0 for t in XY; returns null when d is parallel to the line. Example: a_B=(0,1)
     * gives d=(1,0); with T=(0,0,5), A=(3,0) and A_B=(1,0), t=3 and the result is (3,0,5).
     */
    private double[] intersection(double []T, double []A, double []a_B, double []A_B){
        
        // Перенос точки T вдоль направления (a_B[1], -a_B[0]) на прямую через A с нормалью A_B
        double delta_x = A[0] - T[0];
        double delta_y = A[1] - T[1];
                    
        double delta_a = a_B[1]*A_B[0] - A_B[1]*a_B[0];
        
        if(Math.abs(delta_a) < 1e-100)
                return null;
        
        double delta_b = (delta_x*A_B[0] + A_B[1]*delta_y)/delta_a;
        
        return new double[] {T[0] + delta_b*a_B[1], T[1] - delta_b*a_B[0], T[2]};
    }

    private float[] getTextureYCoord(double []textureYVerts, double textureScaleY){
        return getTextureAxisCoord(textureYVerts, textureScaleY);
    }

//-------------------------------------------------------------------

    private void initBounds(double [][]shapes, double [][]boundMin, double [][]boundMax){
        // Fills the min and max corners of each contour's bounds via ContUtil.getVertexBound.
        for(int i = 0; i < shapes.length; i++){
            ContUtil.getVertexBound(shapes[i], boundMin[i], boundMax[i]);    
        }
    }

    /**
     * Builds (u, v) pairs laid out like getExtrudeEXT3D's vertices: for each Y coordinate n, one
     * pair per X coordinate l, giving X count × Y count × 2 floats.
     */
    private float[] getTextureVerts(double []x_textureVerts, double []y_textureVerts, double textureScaleX, double textureScaleY){
        // Определение текстурных координат    
        float []textureXVert = getTextureXCoord(x_textureVerts, textureScaleX);
        float []textureYVert = getTextureYCoord(y_textureVerts, textureScaleY);
        
        float []textureVert = new float[textureXVert.length*textureYVert.length*2];
        
        for(int n = 0; n < textureYVert.length; n++){
            int index = n*textureXVert.length*2;
                    
            for(int l = 0; l < textureXVert.length; l++){
                textureVert[index+l*2] = textureXVert[l];
                textureVert[index+l*2+1] = textureYVert[n];
            }        
        }
        
        return textureVert;
    }
//-------------------------------------------------------------------

    private int createPath(boolean b){
        Marker m1;
        ContPath mc;
        int error;

        // Builds chains until every marker is consumed, starting each from the first remaining
        // marker. In single mode (b) the first chain is typed 1 and any leftover marker gives -13;
        // otherwise chains are typed 10 and checkContours picks the outer one.
        m_markerList.flush();

        // A fresh vector each call, so chains from an earlier call are dropped.
        m_contPath = new Vector();

        while(m_markerList.getItemCount() > 0){
            m1 = m_markerList.getItem(0);
            mc = new ContPath();
            error = addContItem(m1, mc);
            if(error < 0)
                return error;

            m_contPath.addElement(mc);
            if(b){  // при построении одиночного контура дальнейшая проверка не нужна
                mc.setType(1);
                if(m_markerList.getItemCount() > 0) // но лишние точки еще остались =>
                    return -13;                     // объекты образуют больше одной цепочки
                else
                    return 0;
            }
            else{
                mc.setType(10);
            }
        }

        return checkContours();
    }

    /**
     * Only createPath sets m_contPath, so the chain readers need it to have run first.
     */
    public ContourCreator(){
        m_markerList = new MarkerList();
        m_contPath = null;
    }
//======================================================================


    private double[] getThirdPoint(double[] v1, double[] v2, Tform _CS){
        
        // Supplies a third point when all base points lie on one line: B is stepped by 10 along y
        // and passed through _CS until B - v1 is no longer parallel to v1→v2 within 0.001 of |cos|
        // = 1.
        double [] A = new double[3], B = new double[3];
        
        // направление исходных точек v1 & v2
        double [] vect = ContUtil.sub(v2, v1);
        
        // ищем точку, не лежащую на прямой v1-v2
        do{
            B[1]+= 10;
            
            _CS.tform_Vector(A, B, true);
        } while(Math.abs(Math.abs(ContUtil.getCos(vect, ContUtil.sub(A, v1))) - 1) < 0.001);

        return A;
    }
    
    /**
     * Sets M1 to the corner Base_p and M2 to a point 10 units away along the bisector of angle
     * Base-Base_p-A. When the two unit directions cancel in XY, a straight angle, the
     * perpendicular (-V1y, V1x) is used instead. Example: Base=(-1,0,0), Base_p=(0,0,0), A=(1,0,0)
     * gives M2=(0,-10,0).
     */
    private void getPlaneLine(double[] Base, double[] Base_p, double[] A, double []M1, double []M2){
        // M1 - точка Base_p, M2 - точка на биссектрисе угла Base-Base_p-A
        ContUtil.copyVect(M1, Base_p, 0, 0);

            double []V1 = ContUtil.sub(Base, Base_p);
            double []V2 = ContUtil.sub(A, Base_p);
            ContUtil.const_mul(V1, 1/(ContUtil.length(V1)));
            ContUtil.const_mul(V2, 1/(ContUtil.length(V2)));
        
        ContUtil.copyVect(M2, ContUtil.sum(V1, V2), 0, 0);
        
        if(Math.abs(M2[0]) < 1e-10 && Math.abs(M2[1]) < 1e-10){
            M2[0] = -V1[1];
            M2[1] = V1[0];
        }
        
        ContUtil.const_mul(M2, 10);
        ContUtil.copyVect(M2, ContUtil.sum(M2, M1), 0, 0);
    }
    
    /**
     * Creates a new mesh with no coordinate transform and returns its handle.
     */
    public int createExtrude(long docHandle, Contour contour, Contour visiblecontour){
        return createExtrude(docHandle, -1, contour, visiblecontour,null);
    }
    
    /**
     * Converts A into _CS's local system in place; when its local z is off by more than 0.001, a
     * shift by -z is combined into _CS so A sits at local z = 0.
     */
    private void shiftTform(Tform _CS, double [] A){
        // Матрица трансформации образущей точки (A) 
        _CS.tform_Vector(A, A, false);
            
        // Смещение по оси Z (если requires)
        if(Math.abs(A[2]) > ContUtil.GEOM_TOLERANCE){
           Tform shiftTform = new Tform();
           shiftTform.shift(0, 0, -A[2]);

           // Присоединение 
           shiftTform.tformTform(_CS, _CS);
        }
    }
    
    /**
     * Builds the sweep without texture coordinates.
     */
    public int createExtrude(long docHandle, int handle_mesh, Contour contour, Contour visiblecontour, Tform _CS){
        return createExtrude(docHandle, handle_mesh, contour, visiblecontour, _CS, false, Double.NaN, Double.NaN);
    }
    
    /**
     * Sweeps contour's profiles along the first shape of visiblecontour and writes the result into
     * a mesh, returning its handle, or -1 when end caps fail. handle_mesh -1 creates a new simple
     * mesh; otherwise the given mesh's EXT3D data is replaced. An open path with a closed profile
     * gets two cap entries after the one-per-profile sweep entries.
     */
    public int createExtrude(long docHandle, int handle_mesh, Contour contour, Contour visiblecontour,
                                Tform _CS, boolean textureSpecified, double textureScaleX, double textureScaleY){
        // Определение Расширенных структур (EXT3D) по заданным объектам (имеющим контур под собой)
        
        // Получение массива образущих контуров и видимого
        double [][]Shapes = contour.getAllShapes();
        double [] visibleShape = visiblecontour.getAllShapes()[0];

        double [][]visibleShapes = contour.getAllVisibleShapes();
        double [] visibleVisible = visiblecontour.getAllVisibleShapes()[0];
        
        double [][]newShapes, extrude_S;         
        double []textureXVert, textureYVert;
        int i;
        EXT3D []extrudeEXT3D;
        
        // extrude_S - вершины всех контуров на всех этапах их образования
        newShapes = getFirstContour(Shapes, visibleShape);
        // getExtrudeVert changes newShapes in place; extrude_S[i] holds M sections of profile i.
        extrude_S = getExtrudeVert(newShapes, visibleShape, visiblecontour.tangent(true), visiblecontour.tangent(false), visiblecontour.getComplete());
        
        if(!visiblecontour.getComplete() & contour.getComplete())
            extrudeEXT3D = new EXT3D[extrude_S.length + 2];
        else
            extrudeEXT3D = new EXT3D[extrude_S.length];      


        // M - кол-во вершин в контуре
        int M = visibleShape.length/3, N;
        // Flags per path vertex go to each section's edges, while flags per profile vertex below
        // go to the lengthwise edges.
        int []visible_Shape = createVisibleParams(visibleShape, visibleVisible, false);

        int []visible;
    
        for(i = 0; i < extrude_S.length; i++){
            visible = createVisibleParams(Shapes[i], visibleShapes[i], false);
            
            // Points per section: for example 60 doubles over M = 4 sections gives N = 5.
            N = extrude_S[i].length/3/M;

            extrudeEXT3D[i] = getExtrudeEXT3D(extrude_S[i], N, M, visible, visible_Shape);
        }

        // Для нулевого 
        if(textureSpecified){
            
            textureXVert = Shapes[0];
            textureYVert = visibleShape;
            
            // Texture coordinates are set only on the first profile's sweep.
            extrudeEXT3D[0].textureVerts = getTextureVerts(textureXVert, textureYVert, textureScaleX, textureScaleY);
        }
        
        if(!visiblecontour.getComplete() & contour.getComplete()){
            // Cap slots are cleared so a failure inside getTopBottom shows up as null.
            extrudeEXT3D[extrudeEXT3D.length-1] = null;
            extrudeEXT3D[extrudeEXT3D.length-2] = null;

            getTopBottom(Shapes, extrude_S, extrudeEXT3D);

            if(extrudeEXT3D[extrudeEXT3D.length-1] == null || extrudeEXT3D[extrudeEXT3D.length-2] == null)
                return -1;
        }

        // Перевод каркасов в заданную СК
        if(_CS!= null){
            // Cap vertices go through the same transform, since they are in extrudeEXT3D too.
            for(i = 0; i < extrudeEXT3D.length; i++)
               ContUtil.tform_Vector(_CS, extrudeEXT3D[i].vertices, extrudeEXT3D[i].vertices, true);
        }

        
        // Создание меша
        int handle = (handle_mesh == -1) ? ContUtil.createSimpleMesh(docHandle) : handle_mesh;        
        
        MESH3 m;        

        // Attaching and applying writes every EXT3D entry, caps included, to the mesh.
        m = MESH3.attach(docHandle, handle, 0);
        m.ext = extrudeEXT3D;
        m.apply();

        return handle;        
    }

    /**
     * Wraps a handle in a PolyLine or Arc ContItem by its object type; other types, and any
     * exception during lookup or construction, give null.
     */
    public static ContItem getObject(long docHandle, int handle_object, Tform geometricLocate){
                
        ContItem ti;
        int obj_type;
        
        try{
            obj_type = bCAD.getObjectType(docHandle, handle_object);
            
            switch(obj_type){
                case 65537:    
                    ti = new PolyLine(docHandle, handle_object, geometricLocate);
                    break;

                case 65538:
                    ti = new Arc(docHandle ,handle_object, geometricLocate);
                    break;

                default:
                    ti = null;
            }   
        }catch(Exception e){
            ti = null;
        }

        return ti;
    }
}

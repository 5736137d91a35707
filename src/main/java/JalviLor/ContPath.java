/*
 * Keeps a chain of contour items, such as polylines and arcs, as a singly linked list of
 * ContPathItem nodes. Each node is flagged with the direction in which the path runs through its
 * item, and the path grows only at its two open ends where an endpoint matches. addItem picks the
 * end with getInsertPoint and hands off to insertItemFirst or insertItemLast, which detect closing
 * and self-touching. A closed path can then be offset, reversed, measured or drawn. m_current is a
 * cyclic cursor used by getNext: bulk operations call flush, step m_itemCount times and mostly put
 * the cursor back. read and write store the path as a tagged, length-prefixed section.
 */
package JalviLor;

import com.ms.wfc.io.DataStream;
import com.ms.wfc.io.IByteStream;
import com.ms.wfc.io.IDataStream;
import com.ms.wfc.io.MemoryStream;

import java.util.Vector;

import unnamed.Tform;
import unnamed.bCAD;

public class ContPath extends JalviLorList {
  /**
   * Tags of the serialized section; END_SECTION is the negated SECTION tag and ends the tag loop
   * in read.
   */
  private final static int SECTION = 30000;
  private final static int END_SECTION = -30000;
  private final static int TYPE = 30001;
  private final static int COMPLETE = 30002;
  private final static int ITEMS = 30003;
  private final static int ITEMS_DIR = 30004;

  /**
   * Single-bit codes returned by getInsertPoint; the first word tells which end of the path
   * matched, the second which end of the new item.
   */
  public final static int FIRST_FIRST = 0x1;
  public final static int FIRST_LAST = 0x2;
  public final static int LAST_FIRST = 0x4;
  public final static int LAST_LAST = 0x8;
  public final static int NO_EQUALS = 0x10;

  private int m_type; //флаг типа

  private boolean m_complete;

  /**
   * Head and tail of the node chain; m_last.m_next is null and nodes are never shared between the
   * two ends.
   */
  private ContPathItem m_first;
  private ContPathItem m_last;
  /**
   * Cursor for getNext; it wraps from the tail back to m_first, so callers iterate by count rather
   * than by null.
   */
  private ContPathItem m_current;

  /**
   * Links the node in front of the head, then returns 1 if the new begin point meets the end point
   * (closing the path), -4 if it lands on an endpoint of any later item, which unlinks it again,
   * or 0 otherwise.
   */
  private int insertItemFirst(ContPathItem item) {
    if(m_first == null)
      return setFirstItem(item);
    item.m_next = m_first;
    m_first = item;
    double[] firstPoint = getBeginPoint();
    if(ContUtil.compareVert(firstPoint, getEndPoint())) {
      m_itemCount++;
      m_complete = true;
      return 1; // замыкание контура
    }
    // Starts after the new head, so the new item is never compared with itself.
    ContPathItem tmpItem = m_first.m_next;
    while(tmpItem != null) {
      if(ContUtil.compareVert(firstPoint, tmpItem.m_item.getFirstPoint())||
        (ContUtil.compareVert(firstPoint, tmpItem.m_item.getLastPoint())))
        {
          m_first = m_first.m_next;
          return -4;
        }
      tmpItem = tmpItem.m_next;
    }
    m_itemCount++;
    return 0;
  }

  /**
   * Gives the path's direction at its start or end; for a reversed item the item's tangent at its
   * opposite end is used, so the vector follows the path's running direction.
   */
  protected double[] tangent(boolean begin) {
    double[] ans;
    if(begin) {
      ContItem item = m_first.m_item;
      if(m_first.m_beginFirst)
        ans = item.tangent(true);
      else
        ans = item.tangent(false);
    }
    else {
      ContItem item = m_last.m_item;
      if(m_last.m_beginFirst)
        ans = item.tangent(false);
      else
        ans = item.tangent(true);
    }
    return ans;
  }

  /**
   * Only closed paths are offset; null means the path is open or some item failed its own offset.
   * The side flag starts from whether the shape's winding matches plus and is flipped once for
   * the first item. For an arc this happens when it turns clockwise inside a counter-clockwise
   * path; for another item, when it is run reversed; neither flip is made for a single item.
   */
  private ContPath offset0(double val, boolean plus) {
    if(!m_complete)
      return null;
    ContItem new_items[] = new ContItem[getItemCount()];
    ContPathItem tmpItem = m_first;
    ContPathItem prev = null;
    boolean clockWise =  ContUtil.clockWise(getShape());
    boolean side = false;
    if(clockWise == plus)
      side = true;
    //for ARC
    if((tmpItem.m_item) instanceof Arc) {
      if(!clockWise && ((Arc)tmpItem.m_item).clockWise() && getItemCount()>1)
        side = !side;
    }
    else {
      if(tmpItem.m_beginFirst == false && getItemCount()>1)
        side = !side;
    }
    boolean ok[] = new boolean[1];
    // Each item gets the inverted tangents at both joins. For the first and last items,
    // getTangentVect wraps to the other end of the chain because the path is closed.
    for(int i=0; i<getItemCount(); i++) {
      if(tmpItem.m_beginFirst) {
        new_items[i] = tmpItem.m_item.offset(val,
                                           getTangentVect(prev, tmpItem.m_next, true),
                                           getTangentVect(prev, tmpItem.m_next, false),
                                           side,
                                           ok);
      }
      else {
        // A reversed item sees its joins swapped and the side inverted, because its own first
        // point is the path's later join.
        new_items[i] = tmpItem.m_item.offset(val,
                                           getTangentVect(prev, tmpItem.m_next, false),
                                           getTangentVect(prev, tmpItem.m_next, true),
                                           !side,
                                           ok);
      }
      if(ok[0] == false)
        return null;
      prev = tmpItem;
      tmpItem = tmpItem.m_next;
    }
    // The offset pieces no longer meet at the old joins; createContPath reconnects them.
    return createContPath(new_items);
  }

  /**
   * Reads one section written by write: SECTION tag, a long length counting the tag, the length
   * and the body, then tagged values up to END_SECTION. If the first int is not SECTION, the
   * stream is rewound and null is returned.
   */
  public static ContPath read(IDataStream stream) {
    long begin_pos = ((IByteStream)stream).getPosition();
    if(stream.readInt()!=SECTION) {
      ((IByteStream)stream).setPosition(begin_pos);
      return null;
    }
    ContPath p0 = new ContPath();
    long section_len = stream.readLong();
    int parameter;
    while((parameter = stream.readInt())!=END_SECTION) {
      switch(parameter) {
        case TYPE:
          p0.m_type = stream.readInt();
          break;
        case COMPLETE:
          p0.m_complete = stream.readBoolean();
          break;
        case ITEMS:
          p0.m_itemCount = stream.readInt();
          // A bare node used only to reach readItem, since the inner class needs an enclosing
          // ContPath.
          ContPathItem tmpPItem = p0.new ContPathItem(null, false);
          for(int i=0; i<p0.m_itemCount; i++) {
            ContPathItem newItem = tmpPItem.readItem(stream);
            if(newItem == null) {
              p0 = null;
              ((IByteStream)stream).setPosition(begin_pos + section_len - 4);
              break;
            }
            if(p0.m_first==null) {
              p0.m_first = newItem;
              p0.m_current = newItem;
              p0.m_last = newItem;
            }
            else {
              p0.m_last.m_next = newItem;
              p0.m_last = newItem;
            }
          }
          break;
        // Any other tag, including the ITEMS_DIR block that write emits, jumps to the section end,
        // skipping the rest.
        default:
          ((IByteStream)stream).setPosition(begin_pos + section_len - 4);
      }
    }
    return p0;
  }

  /**
   * Walks to the second-to-last node (one step for three items) and makes it the tail, or empties
   * a path of one item; the cursor is reset to the head and the path is no longer closed.
   */
  public boolean removeLastItem() {
    if(m_itemCount == 0)
      return false;
    ContPathItem tempItem = m_first;
    for(int i=0; i<m_itemCount-2; i++)
      tempItem = tempItem.m_next;
    if(m_itemCount == 1)
      m_first = m_last = null;
    else {
      m_last = tempItem;
      m_last.m_next = null;
    }
    m_current = m_first;
    m_itemCount--;
    m_complete = false;
    return true;
  }

  /**
   * Starts a path with one item; the path counts as complete at once when bit 1 of the item's type
   * is set, as it is for a closed contour, and then 1 is returned.
   */
  private int setFirstItem(ContPathItem cpItem) {
    m_first = cpItem;
    m_last = m_first;
    m_current = m_first;
    m_itemCount++;
    m_complete = (m_first.m_item.getType()&(1<<1))>0;
    return (m_complete==true)?1:0;
  }

  /**
   * Returns the cursor's item and advances, wrapping to m_first after the tail.
   */
  public ContItem getNext() {
    ContItem ans = m_current.m_item;
    m_current = m_current.m_next;
    if(m_current == null)
      m_current = m_first;
    return ans;
  }

  /**
   * Concatenates the items' xyz point lists in path order, reversing reversed items. Each item's
   * last triple is dropped because the next item starts there, and only the final item's last
   * triple is appended. Two items of two vertices give 3+3+3 = 9 doubles. At least one item is
   * needed.
   */
  public double[] getShape() {
    MemoryStream stream = new MemoryStream();
    double[] dummy =  null;
    ContPathItem curItem = m_first;
    while(curItem!=null) {
      dummy = curItem.m_item.getShape();
      if(!curItem.m_beginFirst)
        curItem.m_item.changeDirection(dummy);
      ((DataStream)stream).writeDoubles(dummy, 0, dummy.length - 3);
      curItem = curItem.m_next;
    }
    ((DataStream)stream).writeDoubles(dummy, dummy.length - 3, 3);
    return ContUtil.getDoubles(stream);
  }

  public boolean getComplete() {
    return m_complete;
  }

  /**
   * The body is built in memory first so its length can be written before it; any exception yields
   * false. section_len adds 4 for the SECTION int and 8 for the length itself, matching the seek
   * arithmetic in read.
   */
  public boolean write(IDataStream stream) {
    try {
      MemoryStream dstream = new MemoryStream();
      SimpleData.writeSimpleData(dstream, TYPE, m_type);
      SimpleData.writeSimpleData(dstream, COMPLETE, m_complete);
      SimpleData.writeSimpleData(dstream, ITEMS, m_itemCount);
      boolean direction[] = new boolean[m_itemCount];
      ContPathItem tmpCPItem = m_first;
      while(tmpCPItem!=null) {
        tmpCPItem.writeItem(dstream);
        tmpCPItem = tmpCPItem.m_next;
      }
      SimpleData.writeSimpleData(dstream, ITEMS_DIR, direction);
      dstream.writeInt(END_SECTION);
      dstream.setPosition(0);
      stream.writeInt(SECTION);
      long section_len = 4 + 8 + dstream.getLength();
      stream.writeLong(section_len);
      stream.writeBytes(((DataStream)dstream).readBytes((int)dstream.getLength()));
      return true;
    }
    catch(Exception e) {
      return false;
    }
  }

  /**
   * Point indexes run over every item's points in turn, shared joins counted twice. For a reversed
   * item the index counts from its end: with 4 points, num_elem 0 and ind 1, point 4-1+0-1 = 2 is
   * fetched. null is returned past the last point.
   */
  public double[] getPoint(int ind) {
    ContPathItem tmpItem = m_first;
    int num_elem = 0;
    while(tmpItem!=null) {
      if((num_elem + tmpItem.m_item.getPointsNumber()) > ind) {
        if(tmpItem.m_beginFirst)
          return tmpItem.m_item.getPoint(ind-num_elem);
        else
          return tmpItem.m_item.getPoint(tmpItem.m_item.getPointsNumber() - ind + num_elem - 1);
      }
      num_elem += tmpItem.m_item.getPointsNumber();
      tmpItem = tmpItem.m_next;
    }
    return null;
  }

  /**
   * Each item reports its nearest sub-segment and writes the distance into dummy[0]; NaN distances
   * are ignored, and strict < keeps the earliest of equal distances. The cursor is not restored
   * afterwards.
   */
  public ContItem getNearestSegment(double[] point) {
    double[] dummy = new double[1];
    double dist = Double.MAX_VALUE;
    flush();
    ContItem ans = null;
    ContItem cntItem = getNext();
    for(int i=0; i<m_itemCount; i++) {
      ContItem tmpItem = cntItem.getNearestSegment(point, dummy);
      if(!Double.isNaN(dummy[0]))
        if(dummy[0]<dist) {
          dist = dummy[0];
          ans = tmpItem;
        }
      cntItem = getNext();
    }
    return ans;
  }

  /**
   * The path's begin point is tested before its end point, so an item touching both ends is
   * attached at the front.
   */
  private int getInsertPoint(ContItem item) {
    int ans;
    double[] begin_point = getBeginPoint();
    double[] end_point = getEndPoint();
    if(ContUtil.compareVert(begin_point, item.getFirstPoint()))
      ans = FIRST_FIRST;
    else if(ContUtil.compareVert(begin_point, item.getLastPoint()))
      ans = FIRST_LAST;
    else if(ContUtil.compareVert(end_point, item.getFirstPoint()))
      ans = LAST_FIRST;
    else if(ContUtil.compareVert(end_point, item.getLastPoint()))
      ans = LAST_LAST;
    else
      ans = NO_EQUALS;
    return ans;
  }

  private double[] getLastPoint(ContPathItem pItem) {
    double[] ans;
    if(pItem.m_beginFirst)
      ans = pItem.m_item.getLastPoint();
    else
      ans = pItem.m_item.getFirstPoint();
    return ans;
  }

  /**
   * Extends a polyline so it meets a neighbouring item. With begin set, the polyline's running
   * start is joined to the other item's running end; otherwise its running end is joined to the
   * other item's running start. Nothing is added when the points already coincide.
   */
  private void addPolyLinePoint(ContPathItem polyLine, ContPathItem other, boolean begin) {
    double[] polyLinePoint;
    double[] otherPoint;
    if(begin) {
      polyLinePoint = getFirstPoint(polyLine);
      otherPoint = getLastPoint(other);
    }
    else {
      polyLinePoint = getLastPoint(polyLine);
      otherPoint = getFirstPoint(other);
    }
    if(ContUtil.compareVert(polyLinePoint, otherPoint))
      return;
    // The flag passed to addVertex is false when the target is the polyline's own first point and
    // true when it is its own last point.
    if(begin) {
      if(polyLine.m_beginFirst)
        ((PolyLine)polyLine.m_item).addVertex(otherPoint, false);
      else
        ((PolyLine)polyLine.m_item).addVertex(otherPoint, true);
    }
    else {
      if(polyLine.m_beginFirst)
        ((PolyLine)polyLine.m_item).addVertex(otherPoint, true);
      else
        ((PolyLine)polyLine.m_item).addVertex(otherPoint, false);
    }
  }

  //Equals

  public boolean equals(Object obj) {
    // Paths are equal when they hold the same number of items and ContUtil.compareObject matches
    // them pairwise from the head; directions and type are not compared. Both cursors are saved
    // and restored, since the comparison runs through getNext.
    boolean ans;
    ContPath cPath;
    if(obj == null || !(obj instanceof ContPath))
      ans = false;
    else {
      cPath = (ContPath)obj;
      if(m_itemCount != cPath.m_itemCount) {
        ans = false;
      }
      else {
        ContPathItem currentThis = m_current;
        ContPathItem currentPath = cPath.m_current;
        flush();
        cPath.flush();
        ans = true;
        for(int i=0; i<m_itemCount; i++) {
          if((!ContUtil.compareObject(getNext(), cPath.getNext()))) {
            ans = false;
            break;
          }
        }
        m_current = currentThis;
        cPath.m_current = currentPath;
      }
    }
    return ans;
  }

  /**
   * Builds a path over the same ContItem objects, not copies, with nodes in reverse order and each
   * direction flag flipped, so begin and end points swap.
   */
  protected ContPath getReversePath() {
    ContPath ans = new ContPath();
    ans.m_type = m_type;
    ans.m_complete = m_complete;
    ans.m_itemCount = m_itemCount;
    ContPathItem []cpItems = getReversedContPathItems(); //Items !
    //change direction
    cpItems[0].m_beginFirst = !cpItems[0].m_beginFirst;
    for(int i=1; i<cpItems.length; i++) {
      cpItems[i - 1].m_next = cpItems[i];
      cpItems[i].m_beginFirst = !cpItems[i].m_beginFirst;
    }
    ans.m_first = cpItems[0]; //first
    ans.m_last = cpItems[cpItems.length - 1]; //last
    ans.m_current = ans.m_first; //current
    return ans;
  }

  /**
   * Wraps the offset items with the direction of the matching original node, then appends them one
   * by one to a new path with cyclic neighbours.
   */
  private ContPath createContPath(ContItem[] cItems) {
    ContPathItem curPItem = m_first;
    ContPath path = new ContPath();
    path.m_type = m_type;
    ContPathItem[] pathItems = new ContPathItem[cItems.length];
    for(int i=0; i<cItems.length; i++) {
      pathItems[i] = new ContPathItem(cItems[i], curPItem.m_beginFirst);
      curPItem = curPItem.m_next;
    }
    //начатая решетка
    for(int i=0; i<cItems.length; i++) {
      ContPathItem prev_ = null;
      ContPathItem next_ = null;
      // Index -1 or length throws, and the catch wraps to the other end of the array; with one
      // item, both neighbours are the item itself.
      try {
        prev_ = pathItems[i-1];
      }
      catch(Exception e) {
        prev_ = pathItems[pathItems.length - 1];
      }
      try {
        next_ = pathItems[i+1];
      }
      catch(Exception e) {
        next_ = pathItems[0];
      }
      addCrossLinkedItems(path, prev_, pathItems[i], next_);
    }
    //окончание решетки
    return path;
  }

  /**
   * Applies the transform to each item; the cursor is saved and restored around the
   * flush-and-iterate loop.
   */
  public void transform(Tform trf) {
    ContPathItem tmp = m_current;
    flush();
    for(int i=0; i<m_itemCount; i++)
        getNext().transform(trf);
    m_current = tmp;
  }

  public void setType(int type) {
    m_type = type;
  }

  public int getType() {
    return m_type;
  }

  /**
   * Returns the vector that moves the shape's minimum x and y to zero; z stays 0. The loop step is
   * 3: i+=2 plus the inner i++ per xyz triple, so z values are skipped.
   */
  public double[] getShift() {
    double dummy[] = getShape();
    if(dummy == null)
      return null;
    double min_x = Double.MAX_VALUE;
    double min_y = Double.MAX_VALUE;
    for(int i=0; i<dummy.length; i+=2) {
      if(min_x > dummy[i])
        min_x = dummy[i];
      i++;
      if(min_y > dummy[i])
        min_y = dummy[i];
    }
    double ans[] = new double[3];
    ans[0] = -min_x;
    ans[1] = -min_y;
    return ans;
  }

  public double getPerimeter() {
    double[] points = getShape();
    double ans = 0;
    if(points == null)
      return ans;
    return ContUtil.getPerimeter(points);
  }

  public void flush() {
    m_current = m_first;
  }

  /**
   * Appends the node at the tail. It returns 1 if the new end point meets the begin point, -4 if
   * it lands on an endpoint of an earlier item (m_last is set back), or 0 otherwise.
   */
  private int insertItemLast(ContPathItem cpItem) {
    if(m_first==null)
      return setFirstItem(cpItem);
    ContPathItem tmp_last = m_last;
    m_last.m_next = cpItem;
    m_last = cpItem;
    double[] lastPoint = getEndPoint();
    if(ContUtil.compareVert(lastPoint, getBeginPoint())) {
      m_itemCount++;
      m_complete = true;
      return 1; //замыкание контура
    }
    ContPathItem tmpItem = m_first;
    // Stops before the new tail so it is not compared with itself.
    while(tmpItem.m_next != null) {
      if(ContUtil.compareVert(lastPoint, tmpItem.m_item.getFirstPoint())||
         ContUtil.compareVert(lastPoint, tmpItem.m_item.getLastPoint()))
        {
          m_last = tmp_last;
          m_last.m_next = null;
          return -4;
        }
      tmpItem = tmpItem.m_next;
    }

    m_itemCount++;
    return 0;
  }

  /**
   * offset0 decides the side from winding, which may not hold; the x extent is used to check it.
   * With extent 10 and val 1, plus expects an extent of 8. If it comes out 12, |12+2-10| = 4 >
   * 0.001, and the offset is redone with -val.
   */
  public ContPath offset(double val, boolean plus) {
    double min[] = new double[3];
    double max[] = new double[3];
    getObjectBound(min, max);
    double ex1 = Math.abs(max[0] - min[0]);
    ContPath cp = offset0(val, plus);
    if(cp == null)
      return null;
    cp.getObjectBound(min, max);
    double ex2 = Math.abs(max[0] - min[0]);
    if(plus==true && Math.abs((ex2 + val*2) - ex1)>ContUtil.GEOM_TOLERANCE)
      cp = offset0(-val, plus);
    else if(plus==false && Math.abs((ex2 - val*2) - ex1)>ContUtil.GEOM_TOLERANCE)
      cp = offset0(-val, plus);
    return cp;
  }

  /**
   * Copies the node wrappers in reverse order with fresh, unlinked m_next fields, so the original
   * chain is left intact.
   */
  private ContPathItem[] getReversedContPathItems() {
    Vector items = new Vector(m_itemCount+1);
    ContPathItem tmpItem = m_first;
    while(tmpItem!=null) {
      items.addElement(new ContPathItem(tmpItem.m_item, tmpItem.m_beginFirst));
      tmpItem = tmpItem.m_next;
    }
    ContPathItem [] ans = new ContPathItem[items.size()];
    for(int i=0; i<ans.length; i++)
      ans[i] = (ContPathItem)items.elementAt(ans.length - i - 1);
    return ans;
  }

  public void scale(double[] pt, double factor) {
    ContPathItem tmp = m_current;
    flush();
    for(int i=0; i<m_itemCount; i++)
        getNext().scale(pt, factor);
    m_current = tmp;
  }

  /**
   * One point array per item in path order, reversed items already turned around.
   */
  public double[][] getItemsShape() {
    double dummy[][] = new double[m_itemCount][];
    int i=0;
    ContPathItem cp = m_first;
    while(cp!=null) {
      dummy[i] = getItemShape(cp);
      cp = cp.m_next;
      i++;
    }
    return dummy;
  }

  /**
   * Merges the item boxes coordinate by coordinate, starting from ±Double.MAX_VALUE; the cursor is
   * restored.
   */
  public void getObjectBound(double[] min, double[] max) {
    ContPathItem tmp = m_current;
    flush();
    min[2] = Double.MAX_VALUE;
    min[1] = Double.MAX_VALUE;
    min[0] = Double.MAX_VALUE;
    max[2] = -Double.MAX_VALUE;
    max[1] = -Double.MAX_VALUE;
    max[0] = -Double.MAX_VALUE;
    double dummyMin[] = new double[3];
    double dummyMax[] = new double[3];
    for(int i=0; i<m_itemCount; i++) {
      getNext().getObjectBound(dummyMin, dummyMax);
      for(int j=0; j<dummyMin.length; j++) {
        min[j] = Math.min(min[j], dummyMin[j]);
        max[j] = Math.max(max[j], dummyMax[j]);
      }
    }
    m_current = tmp;
  }

  public ContItem getItem(int ind) {
    if((ind<0) || (ind>=m_itemCount))
      return null;
    ContPathItem tmp = m_first;
    for(int i=0; i<ind; i++)
      tmp = tmp.m_next;
    return tmp.m_item;
  }

  /**
   * Returns each item's draw result in path order.
   */
  public int[] draw(long lpDraw, double[] controlPoint) {
    int ans[] = new int[m_itemCount];
    int i = 0;
    ContPathItem cp_item = m_first;
    while(cp_item!=null) {
      ans[i++] = cp_item.m_item.draw(lpDraw, controlPoint);
      cp_item = cp_item.m_next;
    }
    return ans;
  }

  public ContPath() {
    m_itemCount = 0;
    m_complete = false;
    m_first = null;
    m_last = null;
    m_current = null;
  }

  /**
   * Deep copy: items are duplicated with copy() and linked in the same order with the same
   * directions.
   */
  public ContPath(ContPath cPath) {
    this();
    ContPathItem tmp = cPath.m_first;
    while(tmp!=null) {
      ContPathItem tmpNew = new ContPathItem(tmp.m_item.copy(), tmp.m_beginFirst);
      if(m_first==null) {
        m_first = tmpNew;
        m_current = tmpNew;
      }
      else {
        m_last.m_next = tmpNew;
      }
      m_last = tmpNew;
      tmp = tmp.m_next;
    }
    m_type = cPath.m_type;
    m_complete = cPath.m_complete;
    m_itemCount = cPath.m_itemCount;
  }

  public double[] getBeginPoint() {
    return getFirstPoint(m_first);
  }

  public void shift(double[] dist) {
    ContPathItem tmp = m_first;
    while(tmp!=null) {
      tmp.m_item.shift(dist);
      tmp = tmp.m_next;
    }
  }

  /**
   * Same joining rule as getShape, applied to each item's visible shape.
   */
  public double[] getVisibleShape() {
    MemoryStream stream = new MemoryStream();
    double[] dummy =  null;
    ContPathItem curItem = m_first;
    while(curItem!=null) {
      dummy = curItem.m_item.getVisibleShape();
      if(!curItem.m_beginFirst)
        curItem.m_item.changeDirection(dummy);
      ((DataStream)stream).writeDoubles(dummy, 0, dummy.length - 3);
      curItem = curItem.m_next;
    }
    ((DataStream)stream).writeDoubles(dummy, dummy.length - 3, 3);
    return ContUtil.getDoubles(stream);
  }

  private double[] getItemShape(ContPathItem pItem) {
    double[] shape = pItem.m_item.getShape();
    if(!pItem.m_beginFirst)
      pItem.m_item.changeDirection(shape);
    return shape;
  }

  /**
   * m_beginFirst true means the path runs from the item's first point to its last; false means it
   * runs backwards through it.
   */
  private class ContPathItem {
    public ContItem m_item;
    public boolean m_beginFirst;
    public ContPathItem m_next;

    public ContPathItem(ContItem item, boolean bf) {
      m_next = null;
      m_item = item;
      m_beginFirst = bf;
    }

    /**
     * One stored item is its direction boolean followed by the item record read by JalviLorReader;
     * null means the record could not be read.
     */
    public ContPathItem readItem(IDataStream stream) {
      ContPathItem tmpItem = new ContPathItem(null, false);
      tmpItem.m_beginFirst = stream.readBoolean();
      tmpItem.m_item = JalviLorReader.readItem(stream);
      if(tmpItem.m_item == null)
        return null;
      return tmpItem;
    }

    public void writeItem(IDataStream stream) {
      stream.writeBoolean(m_beginFirst);
      m_item.writeItem(stream);

    }
  }

  /**
   * Sums item point counts, so a join shared by two items is counted twice, in line with getPoint.
   */
  public int getPointsNumber() {
    if(getItemCount()==0)
      return 0;
    ContPathItem tmp = m_first;
    int ans = 0;
    while(tmp!=null) {
      ans += tmp.m_item.getPointsNumber();
      tmp = tmp.m_next;
    }
    return ans;
  }

  public void removeBodyPoints() {
    ContPathItem tmp = m_first;
    while(tmp!=null) {
      tmp.m_item.removeBodyPoints();
      tmp = tmp.m_next;
    }
  }

  /**
   * Gives the direction flag of the item at that position; any index outside 0..count-1 throws.
   */
  public boolean getBeginFirst(int num) {
    if((num<0)||(num>=m_itemCount))
      throw new IndexOutOfBoundsException();
    ContPathItem tmp = m_first;
    for(int i=0; i<num; i++)
      tmp = tmp.m_next;
    return tmp.m_beginFirst;
  }

  /**
   * True when ContUtil.isCross reports a crossing with any item already in the path.
   */
  public boolean getCrossed(ContItem item) {
    ContPathItem tmp_item = m_first;
    while(tmp_item!=null) {
      if(ContUtil.isCross(tmp_item.m_item, item))
        return true;
      tmp_item = tmp_item.m_next;
    }
    return false;
  }

  /**
   * Any other object type returns -5 without adding.
   */
  public int addItem(long lpPoly, int ind) throws IllegalContourException {
    int obj_type = bCAD.getObjectType(lpPoly, ind);
    switch(obj_type) {
      case 65537: // polyline
        return addItem(new PolyLine(lpPoly, ind));
      case 65538: // arc
        return addItem(new Arc(lpPoly, ind));
    }
    return -5;
  }

  /**
   * Return codes: -14 null item, -1 closed item on a non-empty path, -2 crossing, -3 no shared
   * endpoint, -4 touches the inside of the chain, 1 closed, 0 appended.
   */
  public int addItem(ContItem item) {
    if(item == null)
      return -14;
    if(m_first==null)
      return setFirstItem(new ContPathItem(item, true));
    if((item.getType() & (1 << 1))>0) // closed contour cannot be appended
      return -1;
    if(getCrossed(item))
      return -2;
    // The direction is set so the item's shared point lies at the join. A FIRST_FIRST match is
    // stored reversed at the front, so the path then starts from the item's last point.
    int ins_p = getInsertPoint(item);
    int ans = -1;
    switch (ins_p) {
      case FIRST_FIRST:
        ans = insertItemFirst(new ContPathItem(item, false));
        break;
      case FIRST_LAST:
        ans = insertItemFirst(new ContPathItem(item, true));
        break;
      case LAST_FIRST:
        ans = insertItemLast(new ContPathItem(item, true));
        break;
      case LAST_LAST:
        ans = insertItemLast(new ContPathItem(item, false));
        break;
      default:
        ans = -3;
    }
    return ans;
  }

  /**
   * Unlinks the head and resets the cursor to the new head.
   */
  public boolean removeFirstItem() {
    if(m_itemCount == 0)
      return false;
    m_first = m_first.m_next;
    m_current = m_first;
    m_itemCount--;
    m_complete = false;
    return true;
  }

  public void mirrorX(double[] pt) {
    ContPathItem tmp = m_current;
    flush();
    for(int i=0; i<m_itemCount; i++)
        getNext().mirrorX(pt);
    m_current = tmp;
  }

  //lacing on path
  private void addLacingItem(ContPath cPath, ContPathItem lastItem, ContPathItem firstItem) {
    // Bridges a gap between two arcs with a straight two-vertex polyline, xyz of the first arc's
    // running end then the next arc's running start. If the polyline cannot be built, the gap is
    // left.
    double[] begin = getLastPoint(lastItem);
    double[] end = getFirstPoint(firstItem);
    if(ContUtil.compareVert(begin, end))
      return;
    double[] points = new double[6];
    points[0] = begin[0];
    points[1] = begin[1];
    points[2] = begin[2];
    points[3] = end[0];
    points[4] = end[1];
    points[5] = end[2];
    try {
      PolyLine lacing = new PolyLine(points);
      cPath.insertItemLast(new ContPathItem(lacing, true));
    }
    catch(Exception e) {}
  }

  /**
   * Arcs are appended unchanged, followed by a lacing line when the next item is also an arc.
   * Polylines are stretched to reach neighbouring arcs before being appended, since their own ends
   * can move freely. Any other item type throws.
   */
  private void addCrossLinkedItems(ContPath cPath, ContPathItem prev, ContPathItem cur, ContPathItem next) {
    if(cur.m_item instanceof Arc) {
      cPath.insertItemLast(cur);
      if(next.m_item instanceof Arc)
        addLacingItem(cPath, cur, next);
    }
    else if(cur.m_item instanceof PolyLine) {
      if(prev.m_item instanceof Arc)
        addPolyLinePoint(cur, prev, true);
      if(next.m_item instanceof Arc)
        addPolyLinePoint(cur, next, false);
      cPath.insertItemLast(cur);
    }
    else
      throw new Error("Unknown object type");
  }

  public double[] getEndPoint() {
    return getLastPoint(m_last);
  }

  private double[] getFirstPoint(ContPathItem pItem) {
    double[] ans;
    if(pItem.m_beginFirst)
      ans = pItem.m_item.getFirstPoint();
    else
      ans = pItem.m_item.getLastPoint();
    return ans;
  }

  /**
   * For the join before an item, takes the previous node's tangent at its running end; for the
   * join after, the next node's tangent at its running start. A null neighbour wraps to m_last or
   * m_first.
   */
  private double[] getTangentVect(ContPathItem prev, ContPathItem next, boolean first) {
    double[] ans;
    if(first) {
      ContPathItem item = (prev==null)?m_last:prev;
      ans = item.m_item.tangent(!item.m_beginFirst);
    }
    else {
      ContPathItem item = (next==null)?m_first:next;
      ans = item.m_item.tangent(item.m_beginFirst);
    }
    // The vector is passed through ContUtil.invert before being returned.
    ContUtil.invert(ans);
    return ans;
  }
}

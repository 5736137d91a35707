/*
 * The markers at the ends of contour items, one marker per distinct point.
 */
package JalviLor;

public class MarkerList extends JalviLorList {
  /**
   * Returns another marker already listed at the same point, or adds m and returns it, so that
   * items meeting at a point share one marker. The same marker is listed again: both ends of a
   * closed item are one marker, which its item lists twice as the marker lists the item.
   */
  public Marker addItem(Marker m) {
    for(int i = 0; i < m_itemCount; i++) {
      Marker old = getItem(i);
      if(old != m && old.equals(m))
        return old;
    }
    addElement(m);
    return m;
  }

  public void removeItem(Marker m) {
    removeElement(m);
  }

  public Marker getItem(int ind) {
    return (Marker)elementAt(ind);
  }

  public Marker getNext() {
    return (Marker)nextElement();
  }
}

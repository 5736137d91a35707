/*
 * The contour items that meet at one marker.
 */
package JalviLor;

public class ContItemsList extends JalviLorList {
  public void addItem(ContItem item) {
    addElement(item);
  }

  public void removeItem(ContItem item) {
    removeElement(item);
  }

  public ContItem getItem(int ind) {
    return (ContItem)elementAt(ind);
  }
}

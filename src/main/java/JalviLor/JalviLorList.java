/*
 * Base of the package's item lists: the item count that getItemCount reports, and for the lists
 * kept in a vector the item store with a cyclic cursor that flush resets and getNext advances.
 */
package JalviLor;

import java.util.Vector;

public class JalviLorList {
  protected int m_itemCount;

  private final Vector m_items = new Vector();
  private int m_cursor;

  public int getItemCount() {
    return m_itemCount;
  }

  public void flush() {
    m_cursor = 0;
  }

  public void clear() {
    m_items.removeAllElements();
    m_itemCount = 0;
    m_cursor = 0;
  }

  protected void addElement(Object item) {
    m_items.addElement(item);
    m_itemCount++;
  }

  protected void removeElement(Object item) {
    int i = m_items.indexOf(item);
    if(i < 0)
      return;
    m_items.removeElementAt(i);
    m_itemCount--;
    if(m_cursor > i)
      m_cursor--;
    if(m_cursor >= m_itemCount)
      m_cursor = 0;
  }

  /** The item at ind, or null past the ends. */
  protected Object elementAt(int ind) {
    return (ind < 0 || ind >= m_itemCount) ? null : m_items.elementAt(ind);
  }

  /** The cursor's item, moving the cursor on and back to the first item after the last. */
  protected Object nextElement() {
    Object ans = elementAt(m_cursor);
    m_cursor = (m_cursor + 1 < m_itemCount) ? m_cursor + 1 : 0;
    return ans;
  }
}

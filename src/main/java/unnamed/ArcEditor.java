/*
 * Base editor for building an arc from picked points. The mode constants number the input steps. A
 * left click in first-point mode records the snapped start point, takes the view transform as the
 * working transform and advances to second-point mode. Here isModeSupported accepts every mode,
 * while getContItem and getCurTformVert return null.
 */
package unnamed;

import JalviLor.ContItem;

public class ArcEditor extends ContItemEditor {
  /*****
   * Data section
   *****/

  protected final int FIRST_POINT_MODE = 1;
  /**
   * Modes count up from 1: first point 1, second 2, third 3, plane 4.
   */
  protected final int SECOND_POINT_MODE = FIRST_POINT_MODE + 1;
  protected final int THIRD_POINT_MODE = SECOND_POINT_MODE + 1;
  protected final int PLANE_MODE = THIRD_POINT_MODE + 1;

  protected double [] m_pointBeg, m_pointEnd, m_pointCenter; 
  protected Tform m_tf;

  /*****
   * Methods
   *****/

  public ArcEditor(long ctxt) {
    super(ctxt);
  }/* End of 'ArcEditor' constructor */


  /*****
   * "Virtual" methods
   *****/
  protected boolean isModeSupported(int mode) {return true;}

  protected double [] getCurTformVert(double [] mp) {
    return null;
    } /* End of 'getCurTformVert' function */

  /*****
   * Call virtual
   *****/

  public ContItem getContItem( Tform tf) {return null;}


  /*****
   * Message handlers
   *****/

  public void onLButtonDw(int bkeys, double [] mp) {
    applyObjectSnap(mp);

    if (m_mode == FIRST_POINT_MODE) {
      /* New input coordinates */
      m_pointBeg = new double [] { mp[0], mp[1], mp[2]};

      /* Create transformation */
      m_tf = bCAD.getViewTform(ctxt);
      // A start point with a z offset beyond 0.0001 has that offset moved into the transform: a z
      // shift is composed into the direct matrix and into the inverse matrix, so the two stay
      // matched, and the point's z is set to 0.
      if (Math.abs(m_pointBeg[2]) > 0.0001) {
        Tform addTf = new Tform();

        addTf.shift(0.0, 0.0, m_pointBeg[2]); 
        Tform.matr_matrix(m_tf.dir, m_tf.dir, addTf.dir); 
        Tform.matr_matrix(m_tf.inv, addTf.inv, m_tf.inv);
        m_pointBeg[2] = 0.0;
      }

      m_mode = SECOND_POINT_MODE;
    } /* End of if */
  } /* End of 'onLButtonDw' function */

  /*****
   * Shape section
   *****/

  public void drawCursor(int x, int y) {
    super.drawCursor(x, y);

    if (m_mode == SECOND_POINT_MODE) {
    }
  } /* End of 'drawCursor' function */


} /* End of 'ArcEditor' class */

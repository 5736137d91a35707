/*
 * Interactive editor that places a profile object. As the mouse moves, the object follows the
 * cursor through a RotateProfileTform, and the space key turns it a quarter turn. A left click
 * applies the transform to the object and fixes the state. Escape and a right click end with exit
 * code 1 and delete the object if no click has placed it yet; onOk exits with 0.
 */
package unnamed;

import JalviLor.ContUtil;

import fo.util.CurEditor;

public class InsertProfileEditor extends CurEditor {

  private RotateProfileTform m_rotTF;

  private Tform m_gtf;

  private double m_angle;

  private Tform m_tf;

  private int[] m_id;

  /**
   * True until the first left click; onCancel deletes the object only while this is still true,
   * and onLButtonDw passes its negation to bCAD.transform.
   */
  private boolean m_moveObject;

  private String m_insStr;

  /**
   * Updates are turned off while the object is transformed, then the editor restarts from the
   * placed pose: angle 0, work transform from getFullTform, and m_gtf refreshed before being set
   * again as the edit transform.
   */
  public void onLButtonDw(int bkeys, double[] mp) {
    applyObjectSnap(mp);

    // construction miracle :)
    m_rotTF.enableUpdate(false);
    Tform tf =  m_rotTF.getTformFromOrig(mp);
    bCAD.transform(ctxt, m_id, m_id, !m_moveObject, tf);

    bCAD.fixState(ctxt, 0);
    m_moveObject = false;
    m_angle = 0.0;
    tf = m_rotTF.getFullTform(mp);
    m_rotTF.setWorkTform( tf );
    m_rotTF.setRotateAngle(m_angle);
    m_rotTF.enableUpdate(true);
    m_rotTF.getGeneralizedTform(m_gtf);
    setEditObjects(m_id);
    setEditTransf(m_gtf);

  } /* End of 'onLButtonDw' function */

  public InsertProfileEditor(long ctxt, int id, Tform tf, String ins) {
    super(ctxt);

    m_tf =  tf;
    m_rotTF = new RotateProfileTform();
    m_rotTF.setWorkTform( m_tf );
    m_insStr = ins;
    m_angle = 0.0;
    setObjectID(id);
  } /* End of 'InsertProfileEditor' constructor */

  public void onRButtonDw(int bkeys, double[] mp) {
    onCancel();
  } /* End of 'onRButtonDw' function */ 

  void onOk() {
    onExit(0);
  } /* End of 'onOk' function */

  public void setObjectID(int id) {
    m_id = new int[] { id };
  }

  public void onChar(char ascii) {
    // 27 is the Escape character.
    if (ascii == 27) {
      onCancel();
      return;
    } /* End of if */
    if (ascii == ' ') {
      // Each space press adds π/2, so four presses give 2π, a full turn.
      m_angle += ContUtil.PI_2;
      m_rotTF.setRotateAngle(m_angle);
      m_rotTF.getGeneralizedTform(m_gtf);
    } /* End of if */
  } /* End of 'onChar' function */

  public void onInit() {
    m_moveObject = true;
    setCursor(0);
    setStatusString(m_insStr);
    setOnKeyboardDlg(1);
    // m_gtf is first created here; onMouseMove, onChar and onLButtonDw fill it in place, so they
    // rely on onInit having run.
    m_gtf = new Tform();
    m_rotTF.enableUpdate(true);
    m_rotTF.getGeneralizedTform(m_gtf);
    setEditObjects(m_id);
    setEditTransf(m_gtf);
  } /* End of 'onInit' function */

  void onCancel() {
     onExit(1);
     if (m_moveObject)
       bCAD.deleteObject(ctxt, m_id[0]);
  } /* End of 'onCancel' function */

  public void drawCursor(int x, int y) {
    super.drawCursor(x, y);

    /* Draw aim */
    drawLine(x - 2000, y, x + 2000, y);
    drawLine(x, y - 2000, x, y + 2000);
  } /* End of 'drawCursor' function */

  public void onMouseMove(int flags, double[] mp) {
    m_rotTF.setNewBase(mp);
    m_rotTF.getGeneralizedTform(m_gtf);
  } /* End of 'onMouseMove' function */

} /* End of 'InsertProfileEditor' class */

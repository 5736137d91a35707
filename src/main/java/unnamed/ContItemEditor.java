/*
 * Abstract base for editors that build a contour item. setMode stores a mode only when the
 * subclass's isModeSupported accepts it and reports whether it did. getContItem returns the built
 * item for a given transform.
 */
package unnamed;

import JalviLor.ContItem;

import fo.util.CurEditor;

public abstract class ContItemEditor extends CurEditor {
  /*****
   * Data section
   *****/

  protected String m_curMsg;
  protected int m_mode;

  /*****
   * Methods
   *****/

  public ContItemEditor(long ctxt) {
    super(ctxt);
  } /* End of 'ContItemEditor' constructor */

  /*****
   * "Virtual" methods
   *****/

  public boolean setMode(int mode) {
    if (isModeSupported(mode)) {
      m_mode = mode;
      return true;
    }
    else return false;
  } /* End of 'setMode' function */

  protected abstract boolean isModeSupported(int mode);  

  /*****
   * Call virtual
   *****/

  public abstract ContItem getContItem( Tform tf);


  /*****
   * Shape section
   *****/

  public void drawCursor(int x, int y) {
    super.drawCursor(x, y);

  } /* End of 'drawCursor' function */

} /* End of 'ContItemEditor' class */

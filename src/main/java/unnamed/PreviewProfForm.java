/*
 * Small fixed-size window that previews a profile contour in a picture box filling the form. Its
 * caption is a settable fixed part followed by the contour's overall width and height in
 * parentheses. Closing it only hides it, so the same instance can be shown again.
 */
package unnamed;

import JalviLor.Contour;

import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;

import fo.FurUtil;

public class PreviewProfForm
  extends Form {
  private String m_cap = "PreviewProfForm";
  Container components = new Container();
  PictureBox picBox = new PictureBox();

  /**
   * Setting cancel on the close event keeps the form alive, and it is hidden instead.
   */
  protected void onClosing(CancelEvent e) {
    e.cancel = true;
    setVisible(false);
    super.onClosing(e);
  }
  public PreviewProfForm() {
    // Required by the Visual Designer
    initForm();
  }

  /**
   * Width and height are the x and y differences between the contour's bounding corners, each
   * rounded by FurUtil.round. A null contour leaves the size part empty, so the title is the fixed
   * part plus a trailing space, and drawProfile is still called.
   */
  public void setContour(Contour cont) {
    String s = "";
    if (cont != null) {
      double[] p1 = new double[3];
      double[] p2 = new double[3];
      cont.getObjectBound(p1, p2);
      double x = p2[0] - p1[0];
      double y = p2[1] - p1[1];
      s = new StringBuffer().append('(')
        .append(FurUtil.round(x, 1, '.', false)).append(" X ")
        .append(FurUtil.round(y, 1, '.', false)).append(')').toString();
    }
    setText(new StringBuffer().append(m_cap).append(' ').append(s).toString());
    ProfileUtil.drawProfile(cont, picBox);
  }

  private void initForm() {
    setText("PreviewForm");
    setAutoScaleBaseSize(new Point(5, 13));
    setBorderStyle(5);
    setClientSize(new Point(218, 218));
    setShowInTaskbar(false);
    setStartPosition(0);

    picBox.setDock(5);
    picBox.setSize(new Point(218, 218));
    picBox.setTabIndex(0);
    picBox.setTabStop(false);
    picBox.setText("pictureBox1");

    setNewControls(new Control[] { picBox });
  }

  /**
   * Takes effect at the next setContour; the current title stays as it is until then.
   */
  public void setConstCaptionPart(String s) {
    m_cap = s;
  }

  /**
   * Form overrides dispose to clean up the component list.
   */
  public void dispose() {
    super.dispose();
    components.dispose();
  }
}

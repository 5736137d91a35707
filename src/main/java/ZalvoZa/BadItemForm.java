/*
 * Shows a modal warning dialog that lists the cut items which could not be placed and asks the
 * user whether to continue without them. The constructor lays out the controls in initForm and
 * then replaces their captions through setLanguage, so the texts set in initForm are overwritten.
 * Callers fill the list with setBadItems before showing the form, and the Yes and No buttons close
 * it with their dialog results.
 */
package ZalvoZa;

import com.ms.wfc.app.Application;
import com.ms.wfc.core.Container;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.Point;

public class BadItemForm extends Form
{
	Container components = new Container();
	Button butNo = new Button();
	Button butYes = new Button();
	ListBox lbItems = new ListBox();
	Label lblCapMsg = new Label();
	Label lblCont = new Label();

    public BadItemForm()
    {
        // Must run before setLanguage, because setLanguage only changes the text of controls that
        // initForm has already set up.
        this.initForm();
		setLanguage();
    }

	private void initForm()
	{
	    this.butNo.setLocation(new Point(156, 272));
	    this.butNo.setSize(new Point(75, 23));
	    this.butNo.setTabIndex(1);
	    this.butNo.setText("\u041d\u0435\u0442");
	    this.butNo.setDialogResult(7);
	    this.butYes.setLocation(new Point(72, 272));
	    this.butYes.setSize(new Point(75, 23));
	    this.butYes.setTabIndex(0);
	    this.butYes.setText("\u0414\u0430");
	    this.butYes.setDialogResult(6);
	    this.setText("\u041f\u0440\u0435\u0434\u0443\u043f\u0440\u0435\u0436\u0434\u0435\u043d\u0438\u0435");
	    // Accept and cancel buttons let Enter and Escape close the dialog with the same results as
	    // clicking Yes or No.
	    this.setAcceptButton(this.butYes);
	    this.setAutoScaleBaseSize(new Point(5, 13));
	    this.setBorderStyle(3);
	    this.setCancelButton(this.butNo);
	    this.setClientSize(new Point(302, 301));
	    this.setMaximizeBox(false);
	    this.setMinimizeBox(false);
	    this.setShowInTaskbar(false);
	    this.setStartPosition(0);
	    this.lbItems.setLocation(new Point(4, 24));
	    this.lbItems.setSize(new Point(292, 212));
	    this.lbItems.setTabIndex(3);
	    this.lbItems.setText("listBox1");
	    this.lbItems.setUseTabStops(true);
	    this.lblCapMsg.setLocation(new Point(8, 4));
	    this.lblCapMsg.setSize(new Point(284, 16));
	    this.lblCapMsg.setTabIndex(2);
	    this.lblCapMsg.setTabStop(false);
	    this.lblCapMsg.setText("\u042d\u0442\u0438 \u0434\u0435\u0442\u0430\u043b\u0438 \u043d\u0435 \u043f\u043e\u043c\u0435\u0441\u0442\u0438\u043b\u0438\u0441\u044c \u043d\u0430 \u0445\u043b\u044b\u0441\u0442\u0435");
	    this.lblCont.setLocation(new Point(8, 244));
	    this.lblCont.setSize(new Point(284, 16));
	    this.lblCont.setTabIndex(4);
	    this.lblCont.setTabStop(false);
	    this.lblCont.setText("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0431\u0435\u0437 \u043d\u0438\u0445?");
	    // Adds all five controls to the form at once; a control missing from this array is not
	    // shown.
	    this.setNewControls(new Control[]
	                        {this.lblCont, this.lblCapMsg, this.butYes, this.butNo, this.lbItems});
	  }

	/**
	 * Pulls captions from CutterString by index, so the shown texts follow whatever strings that
	 * table returns, not the literals in initForm.
	 */
	private void setLanguage()
	{
		this.setText(CutterString.Str(CutterString.ID_WARNING));
		this.butYes.setText(CutterString.Str(CutterString.ID_YES));
		this.butNo.setText(CutterString.Str(CutterString.ID_NO));
		this.lblCapMsg.setText(CutterString.Str(CutterString.ID_ERR_DET));
		this.lblCont.setText(CutterString.Str(CutterString.ID_CONTINUE));
	}

  /**
   * The main entry point for the application.
   */
  static public void main(String[] args)
  {
    Application.run(new BadItemForm());
  }

  /**
   * Clean up any resources being used.
   */
  public void dispose()
  {
    super.dispose();
    // The form's own resources are released before the components container.
    components.dispose();
  }

  public void setBadItems(CutItem[] items)
  {
    // beginUpdate and endUpdate bracket the refill so the list is redrawn once rather than once
    // per item; removeAll drops the entries from any earlier call, so the list shows only the
    // given array, and a null array throws at items.length.
    this.lbItems.beginUpdate();
    this.lbItems.removeAll();
    int n;
    for (n = 0; n < items.length; n++)
	    lbItems.addItem(items[n]);
    this.lbItems.endUpdate();
  }
}

// Replacement of the furniture library's name dialog: an edit for a name with OK and Cancel; OK
// with an empty name shows the error text and keeps the dialog open.
package fo.ui;

import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;

public class DesignationForm extends Form {
    private final Label m_label = new Label();
    private final Edit m_edit = new Edit();
    private final Button m_ok = new Button();
    private final Button m_cancel = new Button();
    private String m_errorCaption = "";
    private String m_errorText = "";

    public DesignationForm() {
        m_label.setLocation(8, 8);
        m_label.setSize(new Point(264, 16));
        m_edit.setLocation(8, 28);
        m_edit.setSize(new Point(264, 22));
        m_ok.setLocation(112, 60);
        m_ok.setSize(new Point(76, 24));
        m_cancel.setLocation(196, 60);
        m_cancel.setSize(new Point(76, 24));
        m_cancel.setDialogResult(2);
        m_ok.addOnClick(new com.ms.wfc.core.EventHandler(this, "ok_click"));
        setNewControls(new Control[] {m_label, m_edit, m_ok, m_cancel});
        setClientSize(new Point(280, 92));
        setAcceptButton(m_ok);
        setCancelButton(m_cancel);
    }

    private void ok_click(Object sender, com.ms.wfc.core.Event e) {
        if (m_edit.getText().trim().length() == 0)
            MessageBox.show(this, m_errorText, m_errorCaption, 48);
        else
            setDialogResult(1);
    }

    public void setOK_Text(String text) { m_ok.setText(text); }

    public void setCancel_Text(String text) { m_cancel.setText(text); }

    public void setDesidnation_Text(String text) { m_label.setText(text); }

    public void setErrorCaption_Text(String text) { m_errorCaption = text; }

    public void setErrorText_Text(String text) { m_errorText = text; }

    public void setDataString(String text) { m_edit.setText(text); }

    public String getDataString() { return m_edit.getText().trim(); }
}

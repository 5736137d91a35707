// Replacement of the furniture library's combo box: an editable text with a list of choices.
package fo.ui;

import com.ms.wfc.ui.Control;
import javax.swing.JComboBox;

public class ComboBoxEx extends Control {
    public ComboBoxEx() {
        super(new JComboBox<String>());
        ((JComboBox<?>)m_component).setEditable(true);
    }

    public void setText(String text) { ((JComboBox<?>)m_component).getEditor().setItem(text); }

    public String getText() { return String.valueOf(((JComboBox<?>)m_component).getEditor().getItem()); }

    public void setSorted(boolean value) { }
}

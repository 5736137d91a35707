// Replacement of the furniture library's message form: a small window that shows a warning
// (printed as well, so that a run without anyone at the screen shows it) until it is closed.
package fo.ui;

import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;

public class SimpleForm extends Form {
    private final Label m_text = new Label();

    public SimpleForm() {
        m_text.setLocation(8, 8);
        m_text.setSize(new Point(400, 40));
        setNewControls(new com.ms.wfc.ui.Control[] {m_text});
        setClientSize(new Point(416, 56));
    }

    public void showWarningMessage(String text, String caption) {
        setText(caption);
        m_text.setText(text);
        System.out.println("Warning (" + caption + "): " + text);
    }
}

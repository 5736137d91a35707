// Replacement of the control library's break line: a horizontal rule between parts of a form.
package cbut;

import com.ms.wfc.ui.Control;
import javax.swing.JSeparator;

public class BreakLine extends Control {
    public BreakLine() {
        super(new JSeparator());
    }
}

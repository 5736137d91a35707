// Replacement of the control library's colour button: it holds a colour number of the drawing's
// palette, which the user changes by a click.
package cbut;

import com.ms.wfc.ui.Control;
import javax.swing.JButton;
import javax.swing.JOptionPane;

public class ColorButton extends Control {
    private int m_color;

    public ColorButton() {
        super(new JButton());
        ((JButton)m_component).addActionListener(e -> {
            String s = JOptionPane.showInputDialog(m_component, "Colour number", m_color);
            if (s != null)
                try {
                    setColorNumber(Integer.parseInt(s.trim()));
                } catch (NumberFormatException ex) {
                    // not a number: the colour stays
                }
        });
    }

    public int getColorNumber() { return m_color; }

    public void setColorNumber(int color) {
        m_color = color;
        ((JButton)m_component).setText(Integer.toString(color));
    }
}

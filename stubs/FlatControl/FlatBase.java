// Replacement of the flat control library's base: a flat button that can stay pushed.
package FlatControl;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ImageList;
import javax.swing.JToggleButton;

public class FlatBase extends Control {
    private int m_style;

    public FlatBase() {
        super(new JToggleButton());
        button().addActionListener(e -> {
            if (m_style != 4)
                button().setSelected(false);
        });
    }

    private JToggleButton button() { return (JToggleButton)m_component; }

    public void setText(String text) { button().setText(text); }

    public String getText() { return button().getText(); }

    /** Style 4 toggles: a click pushes or releases the button; any other style springs back up. */
    public void setStyle(int style) { m_style = style; }

    public boolean getPushed() { return button().isSelected(); }

    public void setPushed(boolean value) { button().setSelected(value); }

    public void setAutoUp(boolean value) { }

    public void setTextAlign(int align) { }

    public void setImageAlign(int align) { }

    public void setImageIndex(int index) { }

    public void setImageList(ImageList list) { }

    public void addOnClick(EventHandler handler) {
        button().addActionListener(e -> handler.invoke(this, Event.EMPTY));
    }

    /** The handler hears each change of the pushed state. */
    public void addOnCheckedChanged(EventHandler handler) {
        button().addItemListener(e -> handler.invoke(this, Event.EMPTY));
    }
}

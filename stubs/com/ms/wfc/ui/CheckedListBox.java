// Replacement of the old UI framework's checked list box: a list box whose items carry a check
// box. A click toggles the check; the item check handlers see the change before it is made.
package com.ms.wfc.ui;

import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;

public class CheckedListBox extends ListBox {
    private final List<Boolean> m_checked = new ArrayList<>();
    private final List<ItemCheckEventHandler> m_handlers = new ArrayList<>();

    public CheckedListBox() {
        JCheckBox box = new JCheckBox();
        m_list.setCellRenderer((list, value, index, selected, focus) -> {
            box.setText(value.toString());
            box.setSelected(m_checked.get(index));
            box.setBackground(selected ? list.getSelectionBackground() : list.getBackground());
            return box;
        });
        m_list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                int i = m_list.locationToIndex(e.getPoint());
                if (i >= 0 && m_list.isEnabled())
                    setItemChecked(i, !m_checked.get(i));
            }
        });
    }

    public int addItem(Object item) { return addItem(item, false); }

    public int addItem(Object item, boolean checked) {
        int i = super.addItem(item);
        m_checked.add(i, checked);
        m_list.repaint();
        return i;
    }

    public void removeItem(Object item) {
        int i = m_items.indexOf(item);
        if (i >= 0) {
            m_checked.remove(i);
            m_items.remove(i);
        }
    }

    public void removeAll() {
        m_checked.clear();
        super.removeAll();
    }

    /** Tells the handlers, then checks or clears the item. */
    public void setItemChecked(int index, boolean value) {
        ItemCheckEvent e = new ItemCheckEvent(index, value ? 1 : 0, m_checked.get(index) ? 1 : 0);
        for (ItemCheckEventHandler h : m_handlers)
            h.invoke(this, e);
        m_checked.set(index, e.newValue == 1);
        m_list.repaint();
    }

    public int[] getCheckedIndices() {
        return java.util.stream.IntStream.range(0, m_checked.size()).filter(m_checked::get).toArray();
    }

    /**
     * This stub ignores the value, so a click on an item always toggles its check; in the
     * framework, false makes the first click only select the item, and a later click toggles the
     * check.
     */
    public void setCheckOnClick(boolean value) { }

    public void addOnItemCheck(ItemCheckEventHandler handler) { m_handlers.add(handler); }
}

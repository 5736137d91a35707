// Replacement of the old UI framework's list view in report view, on a JTable: column 0 shows the
// item's text, column j its sub-item j-1.
package com.ms.wfc.ui;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class ListView extends Control {
    private final List<ListItem> m_items = new ArrayList<>();
    private final List<ColumnHeader> m_columns = new ArrayList<>();
    private final Model m_model = new Model();
    private final JTable m_table = new JTable(m_model);

    public ListView() {
        super(new JScrollPane());
        m_table.setAutoCreateColumnsFromModel(false);
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        ((JScrollPane)m_component).setViewportView(m_table);
    }

    private class Model extends AbstractTableModel {
        public int getRowCount() { return m_items.size(); }
        public int getColumnCount() { return m_columns.size(); }
        public String getColumnName(int c) { return m_columns.get(c).getText(); }
        public Object getValueAt(int r, int c) {
            ListItem item = m_items.get(r);
            return c == 0 ? item.getText() : c <= item.getSubItemCount() ? item.getSubItem(c - 1) : "";
        }
    }

    /**
     * The align argument is ignored; WFC aligns the column's text by it.
     */
    public void addColumn(String text, int width, int align) {
        TableColumn column = new TableColumn(m_columns.size(), width);
        column.setHeaderValue(text);
        m_columns.add(new ColumnHeader(column));
        m_table.addColumn(column);
    }

    public ColumnHeader getColumn(int index) { return m_columns.get(index); }

    public int getColumnCount() { return m_columns.size(); }

    public void addItem(ListItem item) {
        m_items.add(item);
        m_model.fireTableDataChanged();
    }

    public void addItem(String text) { addItem(new ListItem(text)); }

    public ListItem getItem(int index) { return m_items.get(index); }

    public int getItemCount() { return m_items.size(); }

    public void removeAllItems() {
        m_items.clear();
        m_model.fireTableDataChanged();
    }

    /**
     * Empty, so changes repaint at once; WFC suspends redrawing until endUpdate.
     */
    public void beginUpdate() { }

    public void endUpdate() { }

    /** A graphics that measures text in the list's font. */
    public Graphics createGraphics() {
        Graphics g = new Graphics(0);
        g.setFont(m_table.getFont());
        return g;
    }

    /**
     * Ignored; this always shows report view, while WFC switches the view style.
     */
    public void setView(int view) { }

    public void setFullRowSelect(boolean value) { m_table.setRowSelectionAllowed(value); }

    public void setGridLines(boolean value) { m_table.setShowGrid(value); }

    public void setHeaderStyle(int style) { }
}

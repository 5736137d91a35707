// Replacement of the old UI framework's list view column header, over a table column.
package com.ms.wfc.ui;

import javax.swing.table.TableColumn;

public class ColumnHeader {
    final TableColumn m_column;

    ColumnHeader(TableColumn column) {
        m_column = column;
    }

    public String getText() { return (String)m_column.getHeaderValue(); }

    public int getWidth() { return m_column.getPreferredWidth(); }

    public void setWidth(int width) {
        m_column.setPreferredWidth(width);
        m_column.setWidth(width);
    }
}

// Replacement of the old UI framework's save file dialog, on a JFileChooser. The filter is
// "description|*.ext" as the framework took it; showDialog returns 1 for OK and 2 for cancel.
package com.ms.wfc.ui;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class SaveFileDialog {
    private final JFileChooser m_chooser = new JFileChooser();
    private String m_defaultExt;

    public void setFileName(String name) { m_chooser.setSelectedFile(new java.io.File(name)); }

    public String getFileName() {
        String name = m_chooser.getSelectedFile().getPath();
        return m_defaultExt != null && !name.contains(".") ? name + "." + m_defaultExt : name;
    }

    public void setTitle(String title) { m_chooser.setDialogTitle(title); }

    public void setFilter(String filter) {
        String[] parts = filter.split("\\|");
        if (parts.length >= 2)
            m_chooser.setFileFilter(new FileNameExtensionFilter(parts[0], parts[1].replace("*.", "").split(";")));
    }

    public void setDefaultExt(String ext) { m_defaultExt = ext; }

    public int showDialog() {
        return m_chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION ? 1 : 2;
    }
}
